/*
 * Wraps the search input layout so callers reach its cancel image, text field and voice button
 * through typed fields instead of repeated lookups. Either inflate overload loads the layout and
 * hands the new root to bind, which finds the three children, casts the root to LinearLayout and
 * builds the holder. bind can also be called directly on a view inflated elsewhere. The
 * constructor is private and only bind calls it, after every lookup succeeded, so a built binding
 * never holds a null view.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.alneria.sdk.R;

public final class DgisSearchInputControlBinding {
    private final LinearLayout rootView;

    public final ImageView cancelButtonImageView;

    public final EditText searchEditText;

    public final ImageButton voiceButtonImageButton;

    private DgisSearchInputControlBinding(LinearLayout rootView,
            ImageView cancelButtonImageView, EditText searchEditText,
            ImageButton voiceButtonImageButton) {
        this.rootView = rootView;
        this.cancelButtonImageView = cancelButtonImageView;
        this.searchEditText = searchEditText;
        this.voiceButtonImageButton = voiceButtonImageButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no parent layout params and stays detached
     * until the caller adds it somewhere.
     */
    public static DgisSearchInputControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DgisSearchInputControlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root rather than the
        // parent, which is what bind needs. The parent still supplies layout params, and attaching
        // happens separately through addView. With attachToParent true, parent must be non-null or
        // addView fails.
        View root = inflater.inflate(R.layout.dgis_search_input_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DgisSearchInputControlBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // A break out of this labelled block skips the return and leaves id holding the lookup
        // that failed, which the code after the block reports.
        missingId: {
            id = R.id.cancelButtonImageView;
            ImageView cancelButtonImageView = (ImageView) rootView.findViewById(id);
            if (cancelButtonImageView == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            EditText searchEditText = (EditText) rootView.findViewById(id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.voiceButtonImageButton;
            ImageButton voiceButtonImageButton = (ImageButton) rootView.findViewById(id);
            if (voiceButtonImageButton == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException here rather than the missing-view error.
            return new DgisSearchInputControlBinding((LinearLayout) rootView, cancelButtonImageView,
                    searchEditText, voiceButtonImageButton);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // names the view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
