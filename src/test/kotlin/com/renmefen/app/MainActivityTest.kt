package com.renmefen.app

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.startBackend
import backend.BackendStubServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aNewUserSeesOnboarding() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Продолжить")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Пропустить").assertExists()
        }
    }
}
