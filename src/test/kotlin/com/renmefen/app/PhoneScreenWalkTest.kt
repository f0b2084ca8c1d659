/*
 * Walks the start of the app by touch on a small phone, from onboarding through registration to
 * each tab and several screens. It renders in native graphics mode, so captured images hold drawn
 * pixels. Every step goes through tap, which first runs checkScreen over each root's semantics
 * tree and scrolls the control into view when it sits in a scrollable. tap then asserts that the
 * control lies in the window, touches it and waits for the text that should open. back presses the
 * system back and waits the same way, and assertReadable measures a text's contrast from its
 * captured pixels.
 */
package com.renmefen.app

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.AnimalRepository
import app.sync.startBackend
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app on a phone of 360 by 740 dp, walked by touch from its start as a new user: onboarding,
 * log in and registration, the startup dialogs, the tabs and the screens they open. On every
 * screen each control and text has a size and, unless a list scrolls it, lies in the window; a
 * control is scrolled into view before it is touched, and what it opens must follow.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PhoneScreenWalkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // AnimalRepository outlives the test's application (one process runs every test): its
        // RouteImageSync would read the previous test's storage.
        AnimalRepository::class.java.getDeclaredField("routeImageSync").apply { isAccessible = true }.set(AnimalRepository, null)
    }

    @Test
    fun eachScreenNearTheStartShowsItsControlsInTheWindowAndTheyTakeTouches() {
        // Started outside the try, so finally always has a server to stop.
        val server = startBackend(context)
        // The location that the app asks for after the log in is allowed.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        try {
            ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use {
                waitFor("Продолжить")
                // Onboarding has four pages, and each Продолжить must reveal the next page
                // counter.
                tap("Продолжить", "Страница 2 из 4")
                tap("Продолжить", "Страница 3 из 4")
                tap("Продолжить", "Страница 4 из 4")
                tap("Начать", "Номер телефона")
                // onNode requires exactly one match, so each of these steps relies on a single
                // text field being on screen.
                compose.onNode(hasSetTextAction()).performTextInput("9130000109")
                waitFor("Код подтверждения")
                checkScreen()
                // The server records the sent code under the full number with its prefix.
                compose.onNode(hasSetTextAction()).performTextInput(server.lastCode("+79130000109")!!)
                waitFor("Регистрация")
                assertReadable("создайте аккаунт для использования приложения")
                compose.onNode(hasSetTextAction() and hasText("Имя")).performTextInput("Иван")
                compose.onNode(hasSetTextAction() and hasText("Email")).performTextInput("ivan@mail.ru")
                // Touches the first toggleable control on the form; the awaited text is the
                // register button itself.
                tap(isToggleable(), "Зарегистрироваться")
                tap("Зарегистрироваться", "Уведомление")
                // Dismisses the startup dialogs in turn until the home screen's news link appears.
                tap("Понятно", "Не сейчас")
                tap("Не сейчас", "Все новости →")

                tap("Все новости →", "Новый вольер для рысей")
                back("Посмотреть все")
                tap("Посмотреть все", "Найти мероприятие")
                back("Все новости →")
                tap(hasContentDescription("Животные"), "Млекопитающие")
                tap("Млекопитающие", "Все животные")
                // Narrowed to the entry inside a scrollable list, since onFirst would otherwise
                // take whichever match comes first.
                tap(hasText("Капибара") and hasAnyAncestor(hasScrollAction()), "Информация")
                back("Все животные")
                tap(hasContentDescription("Камера"), "Нужно разрешение")
                tap(hasContentDescription("Карта"), "Карта 2ГИС временно недоступна")
                assertReadable("Карта 2ГИС временно недоступна")
                tap(hasContentDescription("Профиль"), "Личный кабинет")
                assertReadable("Выйти из аккаунта")
                tap("Личный кабинет", "Личные данные")
                back("Тех. Поддержка")
                tap("Тех. Поддержка", "Задать вопрос")
                back("Меню заведений")
                tap("Меню заведений", "Предложения для вас")
                back("Выйти из аккаунта")
                tap("Выйти из аккаунта", "Добро пожаловать!")
                // Checked explicitly, because no further tap runs checkScreen on the welcome
                // screen.
                checkScreen()
            }
        } finally {
            server.stop()
        }
    }

    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String, opens: String) = tap(hasText(text), opens)

    /** Checks the screen, touches the first [control] (in view) and waits for [opens]. */
    private fun tap(control: SemanticsMatcher, opens: String) {
        // Waits for idle first, so checkScreen sees the settled screen left by the previous step.
        compose.waitForIdle()
        checkScreen()
        val target = compose.onAllNodes(control).onFirst()
        // Scrolls only when the control sits inside a scrollable, since performScrollTo fails on a
        // node with no scrollable ancestor.
        if (compose.onAllNodes(control and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) {
            target.performScrollTo()
        }
        val node = target.fetchSemanticsNode()
        // Checked after scrolling, so a control that a list brought into view passes.
        assertTrue("${describe(node)} is not in the window to be touched", inWindow(node))
        target.performClick()
        waitFor(opens)
    }

    private fun back(opens: String) {
        // Unlike pressBack, this does not throw when back leaves the activity.
        Espresso.pressBackUnconditionally()
        waitFor(opens)
    }

    /** Each control and text of every window has a size and, outside a scrolled list, lies in the window. */
    private fun checkScreen() {
        compose.waitForIdle()
        for (root in compose.onAllNodes(isRoot()).fetchSemanticsNodes()) {
            // Only nodes that are clickable or have non-blank text are checked. inList turns true
            // below any node with ScrollBy, because its children may legitimately lie scrolled out
            // of the window.
            fun visit(node: SemanticsNode, inList: Boolean) {
                val shown = node.config.contains(SemanticsActions.OnClick) ||
                    node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.isNotBlank() }
                if (shown) {
                    assertTrue("${describe(node)} is 0 px", node.size.width > 0 && node.size.height > 0)
                    assertTrue("${describe(node)} lies off the screen", inList || inWindow(node))
                }
                node.children.forEach { visit(it, inList || node.config.contains(SemanticsActions.ScrollBy)) }
            }
            visit(root, false)
        }
    }

    private fun inWindow(node: SemanticsNode): Boolean {
        // The window is the bounds of the node's topmost ancestor, its root, so a node in a dialog
        // is measured against the dialog's own window.
        val window = generateSequence(node) { it.parent }.last().boundsInWindow
        val at = node.positionInWindow
        // One pixel of slack on each side absorbs rounding. For example, a node at x = -0.5 with
        // width 100 in a window from 0 to 360 passes: -0.5 ≥ -1 and 99.5 ≤ 361.
        return at.x >= window.left - 1 && at.y >= window.top - 1 &&
            at.x + node.size.width <= window.right + 1 && at.y + node.size.height <= window.bottom + 1
    }

    /**
     * Names a node in failure messages by its text, else its content description, else its
     * semantics id.
     */
    private fun describe(node: SemanticsNode) =
        "'" + (node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString()
            ?: node.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.joinToString()
            ?: "control #${node.id}") + "'"

    /** Fails when [text] is drawn in (nearly) the colour of what lies behind it. */
    private fun assertReadable(text: String) {
        compose.waitForIdle()
        val pixels = compose.onNodeWithText(text).captureToImage().toPixelMap()
        // Luminance runs from 0 to 1, and the spread between the darkest and lightest pixel must
        // exceed 0.3. White text at 1.0 on a 0.6 grey passes with 0.4, while on a 0.8 grey it
        // fails with 0.2.
        val luminances = (0 until pixels.width).flatMap { x -> (0 until pixels.height).map { y -> pixels[x, y].luminance() } }
        assertTrue("'$text' is drawn in the colour of its background", luminances.max() - luminances.min() > 0.3f)
    }
}
