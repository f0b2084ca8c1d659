/*
 * Shows a transient message over the navigator, either a route re-search notice or a
 * missing-location warning. Both the model's state channel and its location availability channel
 * feed updateMessage. updateMessage asks getMessage which message applies, then sets the text,
 * colour and background before fading the view in, or fades it out when none applies.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisNavigatorMessageControlBinding
import ru.alneria.sdk.milliseconds
import ru.alneria.sdk.ui.FadeAnimator

public class MessageControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationControl(context, attrs, defStyleAttr) {

    private val binding: DgisNavigatorMessageControlBinding
    private val fadeAnimator: FadeAnimator

    /**
     * The last state received from the state channel, passed as the previous state when a message
     * is computed; it stays null until the first update.
     */
    private var state: State? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DgisNavigatorMessageControlBinding.inflate(
            inflater,
            this,
            true
        )
        // Kept hidden until a message appears, so the fade animator starts from an invisible view.
        binding.root.visibility = View.INVISIBLE
        fadeAnimator = FadeAnimator(binding.root,
            fadeInTime = 200.milliseconds,
            fadeOutTime = 500.milliseconds,
            visibilityMaxTime = 2000.milliseconds)
    }

    override fun attachToModel(model: Model) {
        // Passes the stored state as the old one before replacing it, so getMessage sees the
        // transition.
        closeables.add(model.stateChannel.connect { newState ->
            updateMessage(newState, state, !model.locationAvailable)
            state = newState
        })
        // Location changes reuse the stored state as the previous one and read the current state
        // from the model.
        closeables.add(model.locationAvailableChannel.connect { locationAvailable ->
            updateMessage(model.state, state, !locationAvailable)
        })
    }

    private fun updateMessage(newState: State, oldState: State?, locationError: Boolean) {
        val message = getMessage(newState, oldState, locationError)
        // NONE only fades the view out; the text and colour of the last message stay as they were.
        if (message == Message.NONE) {
            fadeAnimator.setVisible(false)
            return
        }
        when (message) {
            Message.ROUTE_RESEARCH -> {
                binding.dgisNavigatorMessageText.setTextColor(getThemeColor(
                    binding.root.context,
                    R.attr.dgis_positiveTextColor
                ))
                binding.dgisNavigatorMessageText.text = context.getString(R.string.dgis_navi_route_re_search)
            }
            Message.BAD_LOCATION -> {
                binding.dgisNavigatorMessageText.setTextColor(getThemeColor(
                    binding.root.context,
                    R.attr.dgis_negativeTextColor
                ))
                binding.dgisNavigatorMessageText.text = context.getString(R.string.dgis_navi_missing_gps)
            }
            else -> {}
        }
        // The background is chosen after the when block, so the no-GPS drawable is used only for
        // BAD_LOCATION.
        binding.root.setBackgroundResource(if (message == Message.BAD_LOCATION) R.drawable.dgis_navigator_message_background_no_gps else R.drawable.dgis_navigator_message_background)
        fadeAnimator.setVisible(true)
    }

}
