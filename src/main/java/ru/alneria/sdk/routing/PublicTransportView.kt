/*
 * Inflates the info view for one transport of a brief card: a title from the transport type, an
 * icon and a row of route-name views. Each name view gets a generated id and is added to the root
 * group and then to the ConstraintLayout Flow, which lays out the views it references by id.
 */
package ru.alneria.sdk.routing

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import ru.alneria.sdk.R
import ru.alneria.sdk.routing.BriefPublicTransportCardModel.TransportIcon

@SuppressLint("InflateParams")
internal fun PublicTransportView(context: Context, model: BriefPublicTransportCardModel.Transport) =
    LayoutInflater.from(context).inflate(R.layout.dgis_public_transport_info, null).apply {
        // Requires an OfType icon; for any other icon kind this cast throws ClassCastException.
        findViewById<TextView>(R.id.dgisPublicTransportTitle).text = (model.icon as TransportIcon.OfType).type.toUiString(context)
        findViewById<ImageView>(R.id.dgisPublicTransportIcon).setTransportIcon(model.icon)

        val group = this as ViewGroup
        val flow = findViewById<Flow>(R.id.dgisPublicTransportNames)
        buildPublicTransportNamesRow(context, model) { nameView ->
            nameView.id = View.generateViewId()
            group.addView(nameView)
            flow.addView(nameView)
        }
    }
