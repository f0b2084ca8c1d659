package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.events.ViewToggleIcon
import o4.PermissionBlockedDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * First-commit screen pieces drawn with the shared theme objects, resources and dialog: a missing
 * drawable, font or theme value, or a dialog that loses its buttons, fails here.
 */
@RunWith(AndroidJUnit4::class)
class SharedUiPiecesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun eventsViewToggleShowsTheIconOfTheCurrentView() {
        val isListView = mutableStateOf(true)
        compose.setContent { ViewToggleIcon(isListView) }

        compose.onNodeWithContentDescription("Список").assertIsDisplayed()
        isListView.value = false
        compose.onNodeWithContentDescription("Календарь").assertIsDisplayed()
    }

    @Test
    fun cameraBlockedDialogShowsItsTextAndBothButtonsAct() {
        var opened = 0
        var dismissed = 0
        compose.setContent { PermissionBlockedDialog(onDismiss = { dismissed++ }, onOpenSettings = { opened++ }) }

        compose.onNodeWithText("Доступ к камере заблокирован").assertIsDisplayed()
        compose.onNodeWithText("Разрешите доступ к камере вручную в настройках приложения.").assertIsDisplayed()
        compose.onNodeWithText("Открыть настройки").performClick()
        compose.onNodeWithText("Понятно").performClick()
        assertEquals(1, opened)
        assertEquals(1, dismissed)
    }
}
