/*
 * Shows the remaining route distance and duration in two text views, fed by a model's route and
 * route position channels. Subscriptions exist only while a model is set and the view is visible,
 * and both model attachment and visibility changes go through one reconnect check. The route
 * channel caches the total length, and each position update subtracts the distance already covered
 * from it; a missing position or duration shows "--".
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ru.alneria.sdk.databinding.DgisRouteOverviewControlBinding
import ru.alneria.sdk.formatMeters
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.meters
import ru.alneria.sdk.routing.minus
import ru.alneria.sdk.toFormattedMeasure

/**
 * UI controller designed for displaying the remaining length of a route.
 *
 * Just pass it to your user interface and it will display information about the remaining distance and duration.
 */
public class RouteOverviewControl @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : NavigationControl(context, attrs, defStyleAttr) {
    private val binding = DgisRouteOverviewControlBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    /**
     * Stays 0 until the route channel first emits.
     */
    private var routeLength: RouteDistance = RouteDistance(0L)

    override fun attachToModel(model: Model) { updateModelConnection() }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        updateModelConnection()
    }

    // Connects only while a model is set and the control is visible, otherwise drops all subscriptions.
    private fun updateModelConnection() {
        val model = this.model
        if (model != null && visibility == View.VISIBLE) {
            // Skipping when subscriptions already exist avoids duplicate connections on repeated
            // visible callbacks.
            if (closeables.isEmpty()) {
                connectToModel(model)
            }
            return
        }
        closeables.forEach { it.close() }
        closeables.clear()
    }

    private fun connectToModel(model: Model) {
        // Only caches the length; the distance text changes on the next position update.
        closeables.add(model.routeChannel.connect { info -> routeLength = info.route.geometry.length })

        // Example: a length of 5000 m with 1200 m covered gives 3800 m, which formatMeters turns
        // into a value and a unit.
        val routePositionCloseable = model.routePositionChannel.connect { position ->
            binding.dgisNavigatorRouteOverviewDistanceTextView.text =
                position?.let {
                    (routeLength - it.distance).meters.toInt().formatMeters(context).let { measure ->
                        "${measure.value} ${measure.unit}"
                    }
                } ?: "--"

            // Duration is read from the model on each position update, not from a channel of its
            // own.
            binding.dgisNavigatorRouteOverviewDurationTextView.text =
                model.duration?.toFormattedMeasure(context)?.let { measure ->
                    "${measure.value} ${measure.unit}"
                } ?: "--"
        }

        closeables.add(routePositionCloseable)
    }
}
