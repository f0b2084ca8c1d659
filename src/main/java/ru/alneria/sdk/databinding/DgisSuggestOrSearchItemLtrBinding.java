package ru.alneria.sdk.databinding;

import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.alneria.sdk.Resources2;

/**
 * Holds the views of the left-to-right suggestion item. Every field is non-null once bind returns.
 */
public final class DgisSuggestOrSearchItemLtrBinding {
    private final ConstraintLayout rootView;

    public final TextView itemAddressView;

    public final TextView itemDistanceView;

    public final TextView itemTitleView;

    public final ImageView searchIconImageView;

    private DgisSuggestOrSearchItemLtrBinding(ConstraintLayout rootView,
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

    public static DgisSuggestOrSearchItemLtrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and then added by hand. Passing attachToParent true with a
     * null parent throws NullPointerException at addView.
     */
    public static DgisSuggestOrSearchItemLtrBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Resources2.layout.dgis_suggest_or_search_item_ltr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the same four ids as the right-to-left binding, so both layouts must define all of
     * them.
     */
    public static DgisSuggestOrSearchItemLtrBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // Lookups run in this fixed order. When several views are missing, only the first one in
        // this order is named.
        missingId: {
            id = Resources2.id.itemAddressView;
            TextView itemAddressView = (TextView) b_2.p(id, rootView);
            if (itemAddressView == null) {
                break missingId;
            }

            id = Resources2.id.itemDistanceView;
            TextView itemDistanceView = (TextView) b_2.p(id, rootView);
            if (itemDistanceView == null) {
                break missingId;
            }

            id = Resources2.id.itemTitleView;
            TextView itemTitleView = (TextView) b_2.p(id, rootView);
            if (itemTitleView == null) {
                break missingId;
            }

            id = Resources2.id.searchIconImageView;
            ImageView searchIconImageView = (ImageView) b_2.p(id, rootView);
            if (searchIconImageView == null) {
                break missingId;
            }

            // A view with the right id but the wrong type fails its cast with ClassCastException,
            // not NullPointerException.
            return new DgisSuggestOrSearchItemLtrBinding((ConstraintLayout) rootView, itemAddressView,
                    itemDistanceView, itemTitleView, searchIconImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
