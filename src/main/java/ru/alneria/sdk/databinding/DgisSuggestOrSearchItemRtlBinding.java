/*
 * Mirrors the left-to-right row binding field for field, but inflates the right-to-left row
 * layout, so the two layouts must keep the same four child ids. The inflate overloads create the
 * row and delegate to bind. bind resolves address, distance, title and icon views in that order,
 * casts the root to ConstraintLayout and returns the holder. If any id is absent, bind throws a
 * NullPointerException carrying that id's resource name and builds no binding.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.alneria.sdk.R;

public final class DgisSuggestOrSearchItemRtlBinding {
    private final ConstraintLayout rootView;

    public final TextView itemAddressView;

    public final TextView itemDistanceView;

    public final TextView itemTitleView;

    public final ImageView searchIconImageView;

    private DgisSuggestOrSearchItemRtlBinding(ConstraintLayout rootView,
            TextView itemAddressView, TextView itemDistanceView,
            TextView itemTitleView, ImageView searchIconImageView) {
        this.rootView = rootView;
        this.itemAddressView = itemAddressView;
        this.itemDistanceView = itemDistanceView;
        this.itemTitleView = itemTitleView;
        this.searchIconImageView = searchIconImageView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The row is inflated with a null parent and not attached, leaving placement and layout params
     * to the caller.
     */
    public static DgisSuggestOrSearchItemRtlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DgisSuggestOrSearchItemRtlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the row, not the parent, as the returned view
        // passed to bind. Attachment, when requested, is done explicitly by the next step and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dgis_suggest_or_search_item_rtl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DgisSuggestOrSearchItemRtlBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // Each failed lookup breaks here with id naming that view, so the order below decides
        // which missing view is reported first.
        missingId: {
            id = R.id.itemAddressView;
            TextView itemAddressView = (TextView) rootView.findViewById(id);
            if (itemAddressView == null) {
                break missingId;
            }

            id = R.id.itemDistanceView;
            TextView itemDistanceView = (TextView) rootView.findViewById(id);
            if (itemDistanceView == null) {
                break missingId;
            }

            id = R.id.itemTitleView;
            TextView itemTitleView = (TextView) rootView.findViewById(id);
            if (itemTitleView == null) {
                break missingId;
            }

            id = R.id.searchIconImageView;
            ImageView searchIconImageView = (ImageView) rootView.findViewById(id);
            if (searchIconImageView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the right-to-left layout's root is
            // anything other than a ConstraintLayout.
            return new DgisSuggestOrSearchItemRtlBinding((ConstraintLayout) rootView, itemAddressView,
                    itemDistanceView, itemTitleView, searchIconImageView);
        }
        // The numeric id is resolved to its full resource name so the failure points at the exact
        // view in this layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
