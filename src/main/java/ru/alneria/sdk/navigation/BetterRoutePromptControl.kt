/*
 * Shows a better-route prompt with accept and deny buttons and a progress bar that fills over 30
 * seconds, after which it answers the model with TIMEOUT. attachToModel creates a main-thread
 * coroutine scope, registers its cancellation in closeables, subscribes to the model's
 * better-route channel and wires the two buttons. Each channel value goes through
 * applyVisibleState, which first cancels any running countdown. It then either reports the prompt
 * hidden (null) or sets the text and starts a new countdown. visibilityChannel mirrors whether a
 * prompt is shown.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.alneria.sdk.Duration
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.R
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.getSeconds

class BetterRoutePromptControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationControl(context, attrs, defStyleAttr) {

    /**
     * Backing state for visibilityChannel, starting false; only applyVisibleState writes it.
     */
    private val _visibilityChannel = MutableStatefulChannel(false)

    /**
     * The channel [Channel] for the Better Route Prompt visibility.
     *
     * Emits `true` if a Better Route prompt is displayed (shown to the user), `false` otherwise.
     */
    val visibilityChannel = _visibilityChannel as StatefulChannel<Boolean>

    /**
     * Non-null only between attachToModel and closing; while null, applyVisibleState still sets
     * the text but launches no countdown.
     */
    private var coroutineScope: CoroutineScope? = null
    private var progressJob: Job? = null
    private val progressBar: ProgressBar

    init {
        inflate(context, R.layout.dgis_navigator_better_route_prompt_control, this)
        progressBar = findViewById(R.id.dgisNavigatorBetterRoutePromptProgressBar)
    }

    private fun applyVisibleState(betterRouteInfo: BetterRouteInfo?, routeDuration: Duration?) {
        // Cancelling first keeps at most one countdown alive, so a replacement route restarts the
        // timer and a stale one cannot send TIMEOUT.
        progressJob?.cancel()
        progressJob = null
        if (betterRouteInfo == null) {
            _visibilityChannel.value = false
            progressBar.progress = 0
            return
        }

        val textView = findViewById<TextView>(R.id.dgisNavigatorBetterRoutePromptApplyText)
        // Minutes saved equal the model's current duration minus the offered route's duration from
        // its start point; e.g. 25 current against 20 offered gives 5, the "better by 5" text. A
        // negative delta is shown negated with the longer-route text, and a missing model duration
        // picks a text without time.
        textView.text = routeDuration?.let {
            val deltaMins =
                (it - betterRouteInfo.trafficRoute.traffic.durations.calculateDuration(betterRouteInfo.startPoint)).inMinutes
            when {
                deltaMins > 0 -> textView.context.getString(
                    R.string.dgis_navi_better_route_found_with_time,
                    deltaMins
                )
                deltaMins < 0 -> textView.context.getString(
                    R.string.dgis_navi_longer_route_found_with_time,
                    -deltaMins
                )
                else -> textView.context.getString(R.string.dgis_navi_route_found_same_time)
            }
        } ?: textView.context.getString(R.string.dgis_navi_better_route_found_without_time)

        // Progress is elapsed time over 30 seconds, rechecked once per animation frame; e.g. 12
        // seconds gives 0.4, which shows 40 on a bar with max 100. Reaching 1.0 sends TIMEOUT, and
        // cancelling the job skips it.
        progressJob = coroutineScope?.launch {
            val duration = getSeconds(30)
            val startTime = TimePoint.now()

            while (true) {
                val elapsed = TimePoint.now() - startTime
                val progress = elapsed.inMilliseconds.toDouble() / duration.inMilliseconds
                if (progress >= 1.0) {
                    break
                }
                progressBar.progress = (progress * progressBar.max).toInt()
                awaitAnimationFrame(this@BetterRoutePromptControl)
            }
            model?.betterRouteResponse(BetterRouteResponse.TIMEOUT)
        }

        _visibilityChannel.value = true
    }

    override fun attachToModel(model: Model) {
        coroutineScope = MainScope()
        // Closing cancels the scope, which stops any countdown before it can send TIMEOUT.
        closeables.add {
            coroutineScope?.cancel()
            coroutineScope = null
        }

        closeables.add(model.betterRouteChannel.connect {
            applyVisibleState(it, model.duration)
        })

        val applyButton =
            findViewById<ImageButton>(R.id.dgisNavigatorBetterRoutePromptApplyButton)
        applyButton.setOnClickListener { model.betterRouteResponse(BetterRouteResponse.ACCEPT) }
        val denyButton =
            findViewById<ImageButton>(R.id.dgisNavigatorBetterRoutePromptDenyButton)
        denyButton.setOnClickListener { model.betterRouteResponse(BetterRouteResponse.REJECT) }
    }
}
