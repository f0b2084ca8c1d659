/*
 * Displays the current ground speed, the speed limit at the current route position and a camera
 * indicator, all driven by model channels subscribed in attachToModel. The callbacks share state
 * through three fields: the route's speed limits, stored when a route arrives and looked up on
 * each position; the latest camera progress; and whether the limit is being exceeded. The camera
 * indicator is recomputed from those last two whenever either changes. Every subscription, and the
 * camera notifier, is added to closeables.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import ru.alneria.sdk.R
import ru.alneria.sdk.metersPerSecondToKilometersPerHour
import ru.alneria.sdk.routing.FloatRouteLongAttribute
import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RouteCameraDirection

/**
 * View виджета с текущей скоростью, ограничением скорости на текущем участке маршрута
 * и индикатором приближения к камере.
 */
public class SpeedInfoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationControl(context, attrs, defStyleAttr) {
    /**
     * Written by the camera callback and the exceeding-limit callback, and read together by
     * checkAndShowCameraControl. Both callbacks call it, so the indicator follows the newer of the
     * two values.
     */
    private var cameraProgress: CameraProgressInfo? = null
    private var isExceedingSpeedLimit: Boolean = false
    /**
     * Stays null until the first route arrives, so any position reported before then hides the
     * limit text.
     */
    private var maxSpeedLimits: FloatRouteLongAttribute? = null

    private val currentSpeedTextView: TextView
    private val maxAllowedSpeedTextView: TextView
    private val speedExceededTextViewAnimation: Animation

    private val cameraControlGroup: Group
    private val cameraControlProgress: ProgressBar
    private val cameraControlImage: ImageView

    init {
        // The layout is inflated into this view before the lookups below, because findViewById
        // searches this view's children.
        inflate(context, R.layout.dgis_navigator_speed_info_control, this)

        currentSpeedTextView = findViewById(R.id.dgisNavigatorCurrentSpeedTextView)
        maxAllowedSpeedTextView = findViewById(R.id.dgisNavigatorMaxAllowedSpeedTextView)
        // Loaded once and reused every time pulsing starts because the limit is exceeded.
        speedExceededTextViewAnimation = AnimationUtils.loadAnimation(context, R.anim.dgis_pulsate)

        cameraControlGroup = findViewById(R.id.dgisNavigatorCameraControlGroup)
        cameraControlProgress = findViewById(R.id.dgisNavigatorCameraControlProgress)
        cameraControlImage = findViewById(R.id.dgisNavigatorCameraControlImage)
    }

    private fun checkAndShowCameraControl() {
        // With no camera progress stored, the indicator is hidden.
        val cameraProgress = cameraProgress ?: let {
            resetCameraControl()
            return
        }

        val camera = cameraProgress.camera

        // Only speed cameras and no-stopping cameras are shown, and any other camera hides the
        // indicator.
        if(!camera.isSpeedCamera && !camera.isNoStoppingCamera) {
            resetCameraControl()
            return
        }

        setCameraImage(camera)
        setProgress(cameraProgress.progress)

        cameraControlGroup.visibility = View.VISIBLE
        // The progress bar is highlighted only for a speed camera while the limit is exceeded, so
        // a no-stopping camera is never highlighted.
        cameraControlProgress.isActivated = isExceedingSpeedLimit && camera.isSpeedCamera
    }

    private fun resetCameraControl() {
        // INVISIBLE, rather than GONE, keeps the group's space in the layout, and the Group
        // applies it to every view it references.
        cameraControlGroup.visibility = View.INVISIBLE
        cameraControlProgress.isActivated = false
    }

    private fun setCameraImage(camera: RouteCamera) {
        // A speed camera gets one icon per direction, and as an expression the when must cover
        // every direction. Given the filter in checkAndShowCameraControl, any other camera
        // reaching here is a no-stopping camera and gets the parking icon.
        val drawableId = if(camera.isSpeedCamera) {
            when(camera.direction) {
                RouteCameraDirection.ALONG -> R.drawable.dgis_navi_ic_camera_along
                RouteCameraDirection.AGAINST -> R.drawable.dgis_navi_ic_camera_against
                RouteCameraDirection.BOTH -> R.drawable.dgis_navi_ic_camera_both
            }
        } else {
            R.drawable.dgis_navi_ic_camera_parking
        }

        cameraControlImage.setImageResource(drawableId)
    }

    private fun setProgress(progress: Float) {
        // Scales the fraction to a whole percent by truncating, so 0.375 becomes 37.
        val percent = (100 * progress).toInt()

        cameraControlProgress.progress = percent
    }

    override fun attachToModel(model: Model) {
        // The notifier goes into closeables so it is released together with the channel
        // connections below.
        val cameraNotifier = CameraNotifier(model).also(closeables::add)

        closeables.add(cameraNotifier.cameraProgressChannel.connect { cameraProgressInfo ->
            cameraProgress = cameraProgressInfo
            checkAndShowCameraControl()
        })

        closeables.add(model.locationChannel.connect { location ->
            val groundSpeed = location?.groundSpeed

            // A null location, or one without ground speed, clears the text so no stale value
            // stays on screen.
            if (groundSpeed == null) {
                currentSpeedTextView.text = ""
                return@connect
            }

            // toInt truncates the converted speed toward zero.
            val speedKph = groundSpeed.value.metersPerSecondToKilometersPerHour().toInt()
            currentSpeedTextView.text = speedKph.toString()
        })

        closeables.add(model.routeChannel.connect { routeInfo ->
            maxSpeedLimits = routeInfo.route.maxSpeedLimits
        })

        closeables.add(model.routePositionChannel.connect { position ->
            if (position == null) {
                return@connect
            }

            val maxSpeed = maxSpeedLimits?.entry(position)
            // With no limit at this position, the text is hidden with GONE.
            if (maxSpeed == null) {
                maxAllowedSpeedTextView.visibility = View.GONE
                return@connect
            }

            maxAllowedSpeedTextView.visibility = View.VISIBLE
            val speedKph = maxSpeed.value.metersPerSecondToKilometersPerHour().toInt()
            maxAllowedSpeedTextView.text = speedKph.toString()
        })

        closeables.add(model.exceedingMaxSpeedLimitChannel.connect { isExceeding ->
            isExceedingSpeedLimit = isExceeding

            // Background, text colour and pulsing all switch on the same flag.
            maxAllowedSpeedTextView.setBackgroundResource(if (isExceeding) R.drawable.dgis_speed_limit_background_active else R.drawable.dgis_speed_limit_background)

            val textColor = maxAllowedSpeedTextView.context.getThemeColor(
                if (isExceeding) R.attr.dgis_speedExceededTextColor else R.attr.dgis_currentSpeedTextColor
            )
            maxAllowedSpeedTextView.setTextColor(textColor)

            if (isExceeding) maxAllowedSpeedTextView.startAnimation(speedExceededTextViewAnimation)
            else {
                maxAllowedSpeedTextView.clearAnimation()
            }

            // Re-run so the progress highlight follows the new exceeding state.
            checkAndShowCameraControl()
        })
    }
}
