/*
 * Shows a brief public transport card from a model: a title, a row of transports and a
 * bullet-joined description. Setting the model applies it at once if the view is attached;
 * otherwise onAttachedToWindow applies it later. The transports row depends on its width, so
 * layout changes rebuild it. Each rebuild is posted to run after layout and is skipped when the
 * width is zero or unchanged since the last build.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.joinByBulletSeparator

class BriefPublicTransportCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val transportsView: ViewGroup
    private val descriptionView: TextView

    /**
     * Width the transports row was last built for; the model setter clears it so the next nonzero
     * width forces a rebuild for the new model.
     */
    private var updateTransportsViewWidth: Int? = null

    /**
     * Модель.
     */
    var model: BriefPublicTransportCardModel? = null
        set(value) {
            if (field != value) {
                field = value

                updateTransportsViewWidth = null
                if (value != null && isAttachedToWindow) {
                    attachToModel(value)
                }
            }
        }

    init {
        inflate(context, R.layout.dgis_brief_public_transport_card, this)
        titleView = findViewById(R.id.dgisPublicTransportCardTitle)
        transportsView = findViewById(R.id.dgisPublicTransportCardTransports)
        descriptionView = findViewById(R.id.dgisPublicTransportCardDescription)

        transportsView.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            post {
                updateTransportsView(right - left)
            }
        }
    }

    private fun attachToModel(model: BriefPublicTransportCardModel) {
        titleView.text = model.title
        updateTransportsView(transportsView.width)
        descriptionView.text = model.description.joinByBulletSeparator(context)
    }

    private fun updateTransportsView(width: Int) {
        val model = model ?: return

        // Before the first layout the width is 0; returning without caching it lets the first real
        // width trigger the build.
        if (width <= 0) {
            return
        }

        if (updateTransportsViewWidth == null || width != updateTransportsViewWidth) {
            updateTransportsViewWidth = width

            transportsView.removeAllViews()
            buildPublicTransportRow(transportsView, model.transports, width)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        model?.let {
            attachToModel(it)
        }
    }
}
