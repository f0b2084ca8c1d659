/*
 * ShadowExoPlayerBuilder replaces ExoPlayer.Builder.build through Robolectric. It calls the real
 * build through a reflector and records every player in a shared list, so tests can inspect the
 * player the screen created. AnimalDetailScreenTest starts the stub, runs syncAnimals and clears
 * that list before each test. It then renders AnimalDetailScreen for a cached animal. The player
 * works on its own thread, so waitFor polls in real time instead of relying on Compose idling.
 */
package app.ui.animals

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.AnimalRepository
import app.sync.startBackend
import backend.BackendStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** Keeps the players that the screen builds, so the test can read what the screen handed them. */
@Implements(ExoPlayer.Builder::class)
class ShadowExoPlayerBuilder {
    @RealObject
    lateinit var builder: ExoPlayer.Builder

    @Implementation
    fun build(): ExoPlayer = reflector(BuilderReflector::class.java, builder).build().also { built += it }

    @ForType(ExoPlayer.Builder::class)
    interface BuilderReflector {
        @Direct
        fun build(): ExoPlayer
    }

    companion object {
        /**
         * The list is shared by all tests, which is why setUp clears it; the audio test expects
         * exactly one entry.
         */
        val built = mutableListOf<ExoPlayer>()
    }
}

/** The animal detail (animal_detail/{animalId}) on a cached animal and its downloaded media. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp", shadows = [ShadowExoPlayerBuilder::class])
class AnimalDetailScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer

    @Before
    fun setUp() {
        server = startBackend(context)
        syncAnimals(context)
        ShadowExoPlayerBuilder.built.clear()
    }

    @After
    fun tearDown() = server.stop()

    private fun showAnimal(id: Int) {
        // findById fails the test if the animal was not cached; the two callbacks do nothing.
        compose.setContent { AnimalDetailScreen(AnimalRepository.findById(id)!!, {}, {}) }
        compose.waitForIdle()
    }

    /** The inline player's play / pause / restart button, beside its seek bar. */
    private val playButton = hasClickAction() and hasAnySibling(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))

    /** The player works on its own thread and reports to the main looper: wait in real time. */
    private fun waitFor(condition: () -> Boolean) {
        // waitFor makes up to 100 attempts 100 ms apart, about ten seconds plus idle waits, before
        // failing.
        repeat(100) {
            compose.waitForIdle()
            // waitForIdle runs first, so the player's callbacks on the main looper are processed
            // before the condition is read.
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("the player did not get there")
    }

    @Test
    fun galleryCountsThePhotos() {
        showAnimal(3)
        // The node is found by the animal's name as its content description, and clicking it opens
        // the gallery.
        compose.onNodeWithContentDescription("Королевский пингвин").performClick()

        // The counter starts at 1 and shows the total of two photos.
        compose.onNodeWithText("1 / 2").assertExists()
        // The only node that can scroll to an index is the gallery, and moving it to index 1 must
        // update the counter.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        compose.onNodeWithText("2 / 2").assertExists()
    }

    @Test
    fun audioGuidePlaysTheDownloadedFile() {
        showAnimal(1)
        compose.onNodeWithText("Капибара").assertExists()
        compose.onNodeWithText("Крупнейший из современных грызунов.").assertExists()
        compose.onNodeWithText("Свинковые").assertExists()
        compose.onNodeWithText("Берега рек и озёр Южной Америки.").assertExists()

        compose.onNodeWithText("Аудио гид").performClick()
        compose.waitForIdle()
        // Opening the audio guide builds exactly one player.
        val player = ShadowExoPlayerBuilder.built.single()
        val capybara = AnimalRepository.findById(1)!!
        val downloaded = AnimalRepository.routeImageSync!!.imageRepository.getAudioLocalPath(capybara.audioUrl)
        // The media item's path must equal the downloaded file's local path, so the player uses
        // the download rather than a remote address.
        assertEquals(downloaded, player.currentMediaItem!!.localConfiguration!!.uri.path)

        // The same button toggles play and pause; playButton finds it as the clickable sibling of
        // the seek bar.
        compose.onNode(playButton).performClick()
        waitFor { player.isPlaying }
        compose.onNodeWithText("0:01").assertExists()

        compose.onNode(playButton).performClick()
        waitFor { !player.isPlaying }
        // Pausing clears playWhenReady as well as stopping playback.
        assertFalse(player.playWhenReady)

        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        waitFor { player.currentPosition in 400L..700L }

        // Played to its end, the button starts the guide again from the beginning.
        compose.onNode(playButton).performClick()
        // This click resumes playback, which then runs until the player reports STATE_ENDED.
        waitFor { player.playbackState == Player.STATE_ENDED }
        compose.onNode(playButton).performClick()
        waitFor { player.isPlaying }
        // A position under 500 ms shows that playback restarted from the beginning rather than
        // from the end.
        assertTrue(player.currentPosition < 500L)
    }

    @Test
    fun animalWithoutAudioShowsTheUnavailableText() {
        showAnimal(2)
        compose.onNodeWithText("Аудио гид").performClick()

        // Animal 2 has no audio, so the text explaining that the guide is unavailable is shown.
        compose.onNodeWithText("Для этого животного аудиодорожка пока недоступна.").assertExists()
        // No player is built when there is no audio.
        assertTrue(ShadowExoPlayerBuilder.built.isEmpty())
    }
}
