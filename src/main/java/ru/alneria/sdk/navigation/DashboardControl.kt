/*
 * A bottom-sheet navigation dashboard view that shows a remaining-route header and, when expanded,
 * a content panel with finish, sound and show-route tiles. Once attached, it looks up the
 * BottomSheetBehavior of its parent and mirrors the sheet's slide into an expanded state: the
 * header's expanded flag, content visibility and the sound tile refresh. A collapse request can
 * carry an action, which runs once the sheet reports STATE_COLLAPSED, or immediately if the sheet
 * is already collapsed. The audio and show-route tiles are re-evaluated whenever isFreeRoam,
 * onShowRouteClicked or the route's transport type changes. attachToModel subscribes to the route
 * and header-height channels and keeps both subscriptions in closeables.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.alneria.sdk.R
import ru.alneria.sdk.platform.DirectUiThreadExecutor
import ru.alneria.sdk.ui.dp

class DashboardControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NavigationControl(context, attrs, defStyleAttr) {

    /**
     * Режим свободной навигации
     */
    var isFreeRoam: Boolean = false
        set(isFreeRoam) {
            field = isFreeRoam
            if (isFreeRoam) {
                remainingRouteInfoControl.visibility = View.GONE
                freeRoamControl.visibility = View.VISIBLE
            } else {
                remainingRouteInfoControl.visibility = View.VISIBLE
                freeRoamControl.visibility = View.GONE
            }
            // Both tiles are hidden in free roam, so their visibility is recomputed here after
            // field has been assigned, which lets the update methods read the new value.
            updateAudioControlVisibility()
            updateShowRouteControlVisibility()
        }

    /**
     * Обработчик нажатия на кнопку завершения навигации
     */
    var onFinishClicked: (() -> Unit)? = null
        set(onFinishClicked) {
            field = onFinishClicked
            // The finish button is shown only while a handler is set; assigning null hides it.
            finishButton.visibility = if (onFinishClicked != null) View.VISIBLE else View.GONE
        }

    /**
     * Обработчик нажатия на кнопку "Показать маршрут"
     * Если обработчик == null, кнопка "Показать маршрут" скрыта
     */
    var onShowRouteClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // The show-route tile also depends on isFreeRoam, so the shared update method decides
            // rather than this setter.
            updateShowRouteControlVisibility()
        }

    /**
     * Верхняя строка с временем, расстоянием и временем прибытия
     */
    val remainingRouteInfoControl: RemainingRouteInfoControl

    /**
     * Панель режима свободной навигации
     */
    private val freeRoamControl: View

    /**
     * Развернутое состояние
     */
    private val contentView: View

    /**
     * Кнопка завершения навигации
     */
    private val finishButton: View

    /**
     * Кнопка вкл/выкл звука в развернутом состоянии
     */
    private val soundIcon: ImageView

    /**
     * Подзаголовок плитки настроек звука
     */
    private val soundSettingsSubtitle: TextView

    /**
     * Плитка настроек звука
     */
    private val audioControlView: View

    /**
     * Кнопка "Показать маршрут"
     */
    private val showRouteControl: View

    /**
     * Stays null until the view is attached under a parent that provides a BottomSheetBehavior;
     * toggleExpandedState and collapse do nothing while it is null.
     */
    private var behavior: BottomSheetBehavior<DashboardControl>? = null
    /**
     * Pending action for the sheet-state callback; it is invoked once on STATE_COLLAPSED and then
     * cleared.
     */
    private var afterCollapsedAction: (() -> Unit)? = null
    /**
     * Set from the route's search options in attachToModel; it starts false, so the audio tile
     * starts hidden.
     */
    private var hasAudioInstructions = false

    init {
        // Inflating with this view as the root adds the layout's children to it, which is why the
        // findViewById calls below can resolve them.
        inflate(context, R.layout.dgis_navigator_dashboard_control, this)

        remainingRouteInfoControl = findViewById(R.id.dgisNavigatorRemainingRouteInfoControl)
        freeRoamControl = findViewById(R.id.dgisNavigatorFreeRoamControl)
        contentView = findViewById(R.id.dgisNavigatorDashboardContent)
        // The content stays invisible until setExpanded(true) is called from the sheet state or
        // slide.
        contentView.visibility = View.INVISIBLE
        finishButton = findViewById(R.id.dgisNavigatorDashboardFinishButton)
        finishButton.setOnClickListener(::handleFinishClick)
        soundIcon = findViewById(R.id.dgisNavigatorDashboardAudioIcon)
        soundSettingsSubtitle = findViewById(R.id.dgisNavigatorDashboardSoundSettingsSubtitle)

        // The free-roam hide button only collapses the sheet, while the tap area toggles between
        // collapsed and expanded.
        findViewById<View>(R.id.dgisNavigatorFreeRoamHideButton).setOnClickListener(::handleTapAreaClick)
        findViewById<View>(R.id.dgisNavigatorDashboardTapArea).setOnClickListener(::handleToggleExpandedClick)

        audioControlView = findViewById(R.id.dgisNavigatorDashboardAudioTile)
        audioControlView.setOnClickListener(::handleSoundSettingsClick)

        showRouteControl = findViewById(R.id.dgisNavigatorDashboardShowRouteTile)
        showRouteControl.setOnClickListener(::handleShowRouteClick)

        // Initial pass: with isFreeRoam false, no audio instructions and no show-route handler,
        // both tiles start GONE.
        updateAudioControlVisibility()
        updateShowRouteControlVisibility()
    }

    private fun handleTapAreaClick(@Suppress("UNUSED_PARAMETER") view: View) {
        collapse()
    }

    private fun handleToggleExpandedClick(@Suppress("UNUSED_PARAMETER") view: View) {
        toggleExpandedState()
    }

    private fun handleFinishClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onFinishClicked?.invoke()
    }

    private fun handleShowRouteClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The sheet collapses first, and the show-route handler runs only after it has collapsed,
        // or at once if it already was.
        collapse {
            onShowRouteClicked?.invoke()
        }
    }

    private fun handleSoundSettingsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        toggleSoundSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lookup is deferred to attach because BottomSheetBehavior.from needs the view's
        // layout params from its parent.
        initBottomSheetBehavior()
    }

    private fun initBottomSheetBehavior() {
        // Guards against repeated attaches registering a second sheet callback.
        if (behavior != null) {
            return
        }

        val behavior = try {
            BottomSheetBehavior.from(this)
        } catch (e: Exception) {
            // BottomSheetBehavior.from throws when the view has no bottom-sheet behavior; behavior
            // then stays null and the lookup is retried on the next attach.
            return
        }
        this.behavior = behavior
        // Any state other than collapsed, such as expanded or settling, is treated as expanded.
        setExpanded(behavior.state != BottomSheetBehavior.STATE_COLLAPSED)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    afterCollapsedAction?.invoke()
                    afterCollapsedAction = null
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The slide offset is 0 when collapsed and 1 when expanded; anything above 0.001
                // counts as expanded. For example, 0.0005 keeps the content hidden, while 0.01
                // shows it.
                setExpanded(slideOffset > 0.001)
            }
        })
    }

    private fun setExpanded(value: Boolean) {
        // onSlide fires on every drag frame, so this early return skips the icon refresh unless
        // the expanded flag actually flips.
        if (remainingRouteInfoControl.expanded == value) {
            return
        }

        remainingRouteInfoControl.expanded = value
        contentView.visibility = if (value) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // The sound icon is re-read from the settings on each expand/collapse, so changes made
        // while collapsed appear when the sheet opens.
        updateSoundIconAndSubtitle()
    }

    fun toggleExpandedState() {
        val behavior = behavior ?: return
        // Any non-collapsed state, including dragging or settling, is turned into a collapse.
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun collapse(afterCollapsedAction: (() -> Unit)? = null) {
        val behavior = behavior ?: return

        // Clearing first drops any earlier pending action, so only the latest request's action
        // runs. For example, collapse(a) followed by collapse(b) before the sheet settles runs
        // only b.
        this.afterCollapsedAction = null
        if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            this.afterCollapsedAction = afterCollapsedAction
        } else {
            // When the sheet is already collapsed, no state change and no callback would follow,
            // so the action runs immediately.
            afterCollapsedAction?.invoke()
        }
    }

    val headerHeight: Int
        get() = remainingRouteInfoControl.heightChannel.value.toInt()

    private fun toggleSoundSettings() {
        // Flips INSTRUCTIONS in the enabled categories and assigns the set back through
        // enabledSoundCategories; if either the manager or its sound settings is null, nothing
        // changes.
        val navigationManager = getNavigationManager(this)
        navigationManager?.apply {
            navigationManager.soundNotificationSettings?.apply {
                val enabledCategories = enabledSoundCategories
                if (enabledCategories.contains(SoundCategory.INSTRUCTIONS)) {
                    enabledCategories.remove(SoundCategory.INSTRUCTIONS)
                } else {
                    enabledCategories.add(SoundCategory.INSTRUCTIONS)
                }
                enabledSoundCategories = enabledCategories
                updateSoundIconAndSubtitle()
            }
        }
    }

    private fun updateAudioControlVisibility() {
        // Visible only outside free roam and only for routes whose search options are car, truck
        // or pedestrian.
        audioControlView.visibility = if (isFreeRoam || !hasAudioInstructions) View.GONE else View.VISIBLE
    }

    private fun updateShowRouteControlVisibility() {
        showRouteControl.visibility = if (isFreeRoam || onShowRouteClicked == null) View.GONE else View.VISIBLE
    }

    private fun updateSoundIconAndSubtitle() {
        val navigationManager = getNavigationManager(this) ?: return
        val soundNotificationSettings = navigationManager.soundNotificationSettings ?: return

        val enabledCategories = soundNotificationSettings.enabledSoundCategories
        // The icon, both tints and the subtitle are all chosen from the single INSTRUCTIONS check:
        // enabled selects the active colours and the "on" text.
        var resourceId = if (enabledCategories.contains(SoundCategory.INSTRUCTIONS)) {
            R.drawable.dgis_navi_ic_audio_on
        } else {
            R.drawable.dgis_navi_ic_audio_off
        }
        soundIcon.setImageResource(resourceId)
        soundIcon.imageTintList =
            if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                soundIcon.context.getThemeColorStateList(R.attr.dgis_tileIconActiveColor)
            } else {
                soundIcon.context.getThemeColorStateList(R.attr.dgis_tileIconDeactiveColor)
            }
        soundIcon.backgroundTintList =
            if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
                soundIcon.context.getThemeColorStateList(R.attr.dgis_tileIconBackgroundActiveColor)
            } else {
                soundIcon.context.getThemeColorStateList(R.attr.dgis_tileIconBackgroundDeactiveColor)
            }
        resourceId = if (soundNotificationSettings.enabledSoundCategories.contains(SoundCategory.INSTRUCTIONS)) {
            R.string.dgis_navi_sound_settings_subtitle_on
        } else {
            R.string.dgis_navi_sound_settings_subtitle_off
        }
        soundSettingsSubtitle.setText(context.getString(resourceId))
    }

    override fun attachToModel(model: Model) {
        closeables.add(model.routeChannel.connect { route ->
            val buildOptions = route.routeBuildOptions
            val searchOptions = buildOptions?.routeSearchOptions
            // Comparing with == true makes null build options or null search options yield false.
            hasAudioInstructions =
                searchOptions?.isCar == true || searchOptions?.isTruck == true || searchOptions?.isPedestrian == true
            updateAudioControlVisibility()
        })
        closeables.add(remainingRouteInfoControl.heightChannel.connect(DirectUiThreadExecutor) { routeInfoHeight ->
            val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
            // topMargin equals the header height minus dp(context, HEADER_HEIGHT). For example, a
            // header value of 120 and a dp result of 16 give a margin of 104.
            params.topMargin = routeInfoHeight - dp(context, HEADER_HEIGHT)
            // Assigning layoutParams back is what makes the view request a new layout with the
            // changed margin.
            contentView.layoutParams = params
        })
    }

    private companion object {
        val HEADER_HEIGHT = 8
    }
}
