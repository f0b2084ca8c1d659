package com.renmefen.app

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.W_2
import app.ui.MainActivityContent
import contentview.HeaderContent
import edgetoedge.ComposableCache
import edgetoedge.ContextCallback
import edgetoedge.DefaultValueCallback
import edgetoedge.DialogState
import edgetoedge.FilterChipAction
import edgetoedge.ScrimColors
import edgetoedge.SystemBarsController
import edgetoedge.ThemeFlags
import helpers.Analytics
import strings.StringUtils2

class MainActivity : DialogState() {
    /**
     * Null until a link selects an animal. Because this is Compose state, setting it recomposes
     * the content that reads it.
     */
    val selectedAnimalId = mutableStateOf<Int?>(null)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Handles the launching intent. Intents delivered later to this running instance arrive
        // through onNewIntent.
        handleIntent(intent)
        
        // 1. Create style objects
        val detectDarkMode = ThemeFlags.isNightMode
        val statusBarStyle = FilterChipAction(0, 0, detectDarkMode)
        val navigationBarStyle = FilterChipAction(
            ScrimColors.lightScrim,
            ScrimColors.darkScrim,
            detectDarkMode
        )

        // 2. Detect dark mode for each bar
        val decorView = window.decorView
        // ThemeFlags.isNightMode is called with the resources, and any result that is not a
        // Boolean throws ClassCastException here.
        val statusBarDark = detectDarkMode.invoke(decorView.resources) as Boolean
        val navBarDark = detectDarkMode.invoke(decorView.resources) as Boolean

        // 3. Select and execute the best controller for this OS version
        val controller: SystemBarsController = when {
            // Branches are checked newest API first, so each device gets the most recent
            // controller its version supports.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> ContextCallback()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> DefaultValueCallback()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> ComposableCache()
            else -> SystemBarsController()
        }
        
        controller.applyStyles(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navBarDark)

        // 4. Apply the controller's window setup
        controller.setupWindow(window)

        val layoutParams = HeaderContent.layoutParams
        val rootViewGroup = findViewById<ViewGroup>(android.R.id.content)
        // Reusing a ComposeView already in the content frame replaces its content instead of
        // stacking a second view.
        val existingComposeView = rootViewGroup.getChildAt(0) as? ComposeView

        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent { MainActivityContent(selectedAnimalId) }
        } else {
            val composeView = ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent { MainActivityContent(selectedAnimalId) }
            }
            
            // Set up the view tree owners for the new ComposeView
            val root = window.decorView
            // Each owner is attached to the decor view only when none is set, and before
            // setContentView, because the ComposeView looks them up once attached.
            if (W_2.f(root) == null) {
                W_2.i(root, this)
            }
            if (W_2.g(root) == null) {
                W_2.j(root, this)
            }
            if (Analytics.getSavedStateOwner(root) == null) {
                Analytics.setSavedStateOwner(root, this)
            }

            setContentView(composeView, layoutParams)
        }
    }

    fun handleIntent(intent: Intent?) {
        val appLinkData = intent?.data
        if (appLinkData != null) {
            // Проверяем, что ссылка принадлежит нашему домену
            if (appLinkData.scheme == "https" && appLinkData.host == "links.example") {
                appLinkData.toString()
                val segments = appLinkData.pathSegments
                if (segments.size >= 2 && segments[0] == "animals") {
                    val id = StringUtils2.parseIntOrNull(segments[1])
                    if (id != null) {
                        selectedAnimalId.value = id
                    }
                }
            }
        }
    }
}
