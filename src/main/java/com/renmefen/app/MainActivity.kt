/*
 * Hosts the app's Compose UI and turns incoming deep links into the animal id in selectedAnimalId.
 * Links are read both when the activity is created and when a new intent reaches a running
 * instance. onCreate secures the window and draws behind the system bars. It then either reuses a
 * ComposeView already in the content frame, or builds one and installs the view tree owners before
 * setting it as content.
 */
package com.renmefen.app

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.ui.MainActivityContent

class MainActivity : ComponentActivity() {
    /**
     * Holds the id from the last valid animal link. It is null until one arrives, and a link that
     * fails any check leaves the previous value. As Compose state, composables that read it
     * recompose when it changes.
     */
    val selectedAnimalId = mutableStateOf<Int?>(null)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles a link delivered to an instance that is already running, so a second link
        // replaces the selection without recreating the activity.
        handleIntent(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A secure window keeps the system from taking screenshots of it and hides its content in
        // the recents preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The launching intent is parsed before any content is set, so the first composition
        // already sees an id from the link.
        handleIntent(intent)
        
        // 1. Create style objects
        val detectDarkMode: (Resources) -> Boolean = {
            (it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        // Both colours are transparent. auto picks light or dark bar icons from the lambda, which
        // keeps only the night bits of uiMode, so UI_MODE_NIGHT_YES counts as dark.
        val statusBarStyle = SystemBarStyle.auto(0, 0, detectDarkMode)
        // EdgeToEdge's default scrims (DefaultLightScrim, DefaultDarkScrim, internal to androidx.activity)
        val navigationBarStyle = SystemBarStyle.auto(
            Color.argb(0xe6, 0xFF, 0xFF, 0xFF),
            Color.argb(0x80, 0x1b, 0x1b, 0x1b),
            detectDarkMode
        )

        // 2-4. Detect dark mode for each bar, then select and run the controller for this OS
        // version (newest API first) and its window setup: androidx.activity's EdgeToEdge does
        // these steps itself.
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)

        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rootViewGroup = findViewById<ViewGroup>(android.R.id.content)
        // Only the first child of the content frame is checked. If it is a ComposeView it gets new
        // content; any other child, or an empty frame, leads to a new view.
        val existingComposeView = rootViewGroup.getChildAt(0) as? ComposeView

        if (existingComposeView != null) {
            // With no parent context, the view does not join an outer composition and takes its
            // recomposer from its own window.
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent { MainActivityContent(this@MainActivity, 1).invoke(currentComposer, 0) }
        } else {
            val composeView = ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent { MainActivityContent(this@MainActivity, 1).invoke(currentComposer, 0) }
            }
            
            // Set up the view tree owners for the new ComposeView
            val root = window.decorView
            // Each owner is set on the decor view only if none is found, so owners already
            // installed stay. ComposeView looks these up through the view tree when it is
            // attached.
            if (root.findViewTreeLifecycleOwner() == null) {
                root.setViewTreeLifecycleOwner(this)
            }
            if (root.findViewTreeViewModelStoreOwner() == null) {
                root.setViewTreeViewModelStoreOwner(this)
            }
            if (root.findViewTreeSavedStateRegistryOwner() == null) {
                root.setViewTreeSavedStateRegistryOwner(this)
            }

            // This runs after the owners are set, so the view finds them when it is attached to
            // the window.
            setContentView(composeView, layoutParams)
        }
    }

    fun handleIntent(intent: Intent?) {
        val appLinkData = intent?.data
        if (appLinkData != null) {
            // Проверяем, что ссылка принадлежит нашему домену
            if (appLinkData.scheme == "https" && appLinkData.host == "links.example") {
                appLinkData.toString()
                // The path must start with animals followed by an integer segment. For example,
                // /animals/42/photos sets 42, while /animals alone or /animals/abc changes
                // nothing.
                val segments = appLinkData.pathSegments
                if (segments.size >= 2 && segments[0] == "animals") {
                    // toIntOrNull gives null for text that is not a number or is outside Int
                    // range, so such ids are ignored instead of throwing.
                    val id = segments[1].toIntOrNull()
                    if (id != null) {
                        selectedAnimalId.value = id
                    }
                }
            }
        }
    }
}
