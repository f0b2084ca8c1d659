/*
 * Compose UI tests on createComposeRule, which renders single composables without any screen
 * around them. The events view toggle is checked against its state, and the camera-blocked dialog
 * against its texts and callbacks. A set of composable lambdas held in objects is drawn in one
 * tree, and its text nodes are counted.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.map.components.MapSearchBarSingletons
import app.map.components.StaticMapInfoCardSingletons
import app.ui.animalcard.GoalReachedDialogLambdas
import app.ui.animals.ComposableSingletonsMisc
import app.ui.animalcard.GoalReachedLambdas
import app.ui.animalcard.OtherLambdas
import app.ui.compose.ComposeLambdaHolderOne
import app.ui.compose.ComposeLambdaHolderTwo
import app.ui.events.MainComposableSingletons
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
        // The state is passed in, so assigning it later recomposes the icon.
        compose.setContent { ViewToggleIcon(isListView) }

        compose.onNodeWithContentDescription("Список").assertIsDisplayed()
        isListView.value = false
        // The finder waits for the UI to go idle, so the recomposition after the assignment
        // happens before the check.
        compose.onNodeWithContentDescription("Календарь").assertIsDisplayed()
    }

    @Test
    fun cameraBlockedDialogShowsItsTextAndBothButtonsAct() {
        var opened = 0
        var dismissed = 0
        // Each button has its own counter, so a swapped or shared callback shows up in the counts.
        compose.setContent { PermissionBlockedDialog(onDismiss = { dismissed++ }, onOpenSettings = { opened++ }) }

        compose.onNodeWithText("Доступ к камере заблокирован").assertIsDisplayed()
        compose.onNodeWithText("Разрешите доступ к камере вручную в настройках приложения.").assertIsDisplayed()
        compose.onNodeWithText("Открыть настройки").performClick()
        compose.onNodeWithText("Понятно").performClick()
        assertEquals(1, opened)
        // Each counter is exactly 1, so each click reached only its own callback.
        assertEquals(1, dismissed)
    }

    @Test
    fun labelLambdaSingletonsDrawTheirTexts() {
        // These eight lambdas take a Row scope as receiver.
        val rowLabels = listOf(
            StaticMapInfoCardSingletons.outlinedButton, StaticMapInfoCardSingletons.closeButton,
            MapSearchBarSingletons.textButton, GoalReachedDialogLambdas.dialogLambda, GoalReachedLambdas.composable,
            OtherLambdas.composable, ComposeLambdaHolderOne.composable, ComposeLambdaHolderTwo.composable,
        )
        compose.setContent {
            Column {
                // Each lambda is called with the Row's scope, the current composer and 0.
                Row { rowLabels.forEach { it.invoke(this, currentComposer, 0) } }
                LazyColumn {
                    // These three lambdas take the lazy item scope and are placed one per item.
                    listOf(MapSearchBarSingletons.emptyText, MainComposableSingletons.tertiaryLambda, ComposableSingletonsMisc.lambda)
                        .forEach { lambda -> item { lambda.invoke(this, currentComposer, 0) } }
                }
            }
        }

        // The tree must hold 9 text nodes: one more than the eight row lambdas.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).assertCountEquals(rowLabels.size + 1)
    }
}
