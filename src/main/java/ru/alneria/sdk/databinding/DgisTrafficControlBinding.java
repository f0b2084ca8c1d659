/*
 * Gives typed access to the traffic control layout: a root frame, an image button, a plain circle
 * view, a progress bar and a text view. inflate loads the layout and delegates to bind. bind first
 * casts the root to FrameLayout, then finds the four children in order and stops on the first
 * missing one with a NullPointerException naming its id. The root is kept twice: as the private
 * rootView returned by getRoot and as the public dgisTrafficControl field. Both refer to the same
 * object.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.alneria.sdk.R;

public final class DgisTrafficControlBinding {
    private final FrameLayout rootView;

    /**
     * Identical to rootView; it exposes the layout root under its own name alongside getRoot.
     */
    public final FrameLayout dgisTrafficControl;

    public final ImageButton dgisTrafficControlButton;

    /**
     * Typed as a plain View because bind does no cast for it, so any widget type carrying this id
     * is accepted.
     */
    public final View dgisTrafficControlCircle;

    public final ProgressBar dgisTrafficControlLoadingIndicator;

    public final TextView dgisTrafficControlText;

    private DgisTrafficControlBinding(FrameLayout rootView,
            FrameLayout dgisTrafficControl, ImageButton dgisTrafficControlButton,
            View dgisTrafficControlCircle,
            ProgressBar dgisTrafficControlLoadingIndicator,
            TextView dgisTrafficControlText) {
        this.rootView = rootView;
        this.dgisTrafficControl = dgisTrafficControl;
        this.dgisTrafficControlButton = dgisTrafficControlButton;
        this.dgisTrafficControlCircle = dgisTrafficControlCircle;
        this.dgisTrafficControlLoadingIndicator = dgisTrafficControlLoadingIndicator;
        this.dgisTrafficControlText = dgisTrafficControlText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the control unattached with no parent, so it gets no layout params from a container.
     */
    public static DgisTrafficControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DgisTrafficControlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The frame is inflated detached so bind gets the control's own root. If attachToParent is
        // true it is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.dgis_traffic_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DgisTrafficControlBinding bind(View rootView) {
        // The root view itself is the traffic control frame.
        FrameLayout dgisTrafficControl = (FrameLayout) rootView;

        // The cast above runs before any child lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when all children exist.
        int id;
        missingId: {
            id = R.id.dgisTrafficControlButton;
            ImageButton dgisTrafficControlButton = (ImageButton) rootView.findViewById(id);
            if (dgisTrafficControlButton == null) {
                break missingId;
            }

            id = R.id.dgisTrafficControlCircle;
            // Unlike the other lookups this result is not cast, so only the presence of the id is
            // checked.
            View dgisTrafficControlCircle = rootView.findViewById(id);
            if (dgisTrafficControlCircle == null) {
                break missingId;
            }

            id = R.id.dgisTrafficControlLoadingIndicator;
            ProgressBar dgisTrafficControlLoadingIndicator = (ProgressBar) rootView.findViewById(id);
            if (dgisTrafficControlLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.dgisTrafficControlText;
            TextView dgisTrafficControlText = (TextView) rootView.findViewById(id);
            if (dgisTrafficControlText == null) {
                break missingId;
            }

            // The rootView argument and dgisTrafficControl are the same object.
            return new DgisTrafficControlBinding((FrameLayout) rootView, dgisTrafficControl,
                    dgisTrafficControlButton, dgisTrafficControlCircle,
                    dgisTrafficControlLoadingIndicator, dgisTrafficControlText);
        }
        // id still holds the lookup that failed; its resource name is used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
