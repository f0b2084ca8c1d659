/*
 * Binds the zoom control layout and exposes its zoom-in and zoom-out image buttons next to the
 * LinearLayout root. inflate loads the layout and hands it to bind. bind requires both buttons and
 * otherwise throws a NullPointerException naming the missing id.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import ru.alneria.sdk.R;

public final class DgisZoomControlBinding {
    private final LinearLayout rootView;

    public final ImageButton dgisZoomIn;

    public final ImageButton dgisZoomOut;

    private DgisZoomControlBinding(LinearLayout rootView,
            ImageButton dgisZoomIn, ImageButton dgisZoomOut) {
        this.rootView = rootView;
        this.dgisZoomIn = dgisZoomIn;
        this.dgisZoomOut = dgisZoomOut;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller decides where the control goes.
     */
    public static DgisZoomControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DgisZoomControlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the control's root reaches bind. Attaching is a separate
        // addView that needs a non-null parent.
        View root = inflater.inflate(R.layout.dgis_zoom_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DgisZoomControlBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        missingId: {
            // The resource ids here use underscores while the fields are camel case, so the layout
            // must declare exactly these underscore names.
            id = R.id.dgis_zoom_in;
            ImageButton dgisZoomIn = (ImageButton) rootView.findViewById(id);
            if (dgisZoomIn == null) {
                break missingId;
            }

            id = R.id.dgis_zoom_out;
            ImageButton dgisZoomOut = (ImageButton) rootView.findViewById(id);
            if (dgisZoomOut == null) {
                break missingId;
            }

            // Only reached when both buttons were found; the root must be a LinearLayout or the
            // cast throws.
            return new DgisZoomControlBinding((LinearLayout) rootView, dgisZoomIn, dgisZoomOut);
        }
        // Runs only after a break, with id naming the button that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
