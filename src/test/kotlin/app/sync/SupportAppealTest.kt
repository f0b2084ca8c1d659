/*
 * Tests support appeals with attachments given as content URIs. The nested provider answers
 * getType from the URI's type parameter. Robolectric's ContentResolver shadow supplies each URI's
 * bytes, which are generated lazily, so even a file over 25 MiB costs no memory. The stub records
 * appeals and the uploaded media, and the tests compare the uploads with bytes regenerated from
 * the same name and size. Each test signs in during setUp and then submits through submit.
 */
package app.sync

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStubServer
import com.renmefen.app.data.models.ApiResult
import java.io.InputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SupportAppealTest {
    /** Picked attachments: the type comes from the URI's "type" parameter. */
    class Attachments : ContentProvider() {
        /**
         * onCreate returns true, so the provider counts as started.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = uri.getQueryParameter("type")
        /**
         * Only getType is used; query, insert, delete and update do nothing.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendStubServer
    private lateinit var repository: AppealRepository

    @Before
    fun setUp() {
        server = startBackend(context)
        // The provider is registered under the authority that attachment puts into each URI.
        Robolectric.setupContentProvider(Attachments::class.java, "test.attachments")
        repository = AppealRepository(context)
        // runBlocking is needed because signIn suspends and setUp does not.
        runBlocking { signIn(server, repository, "+79130000031") }
    }

    @After
    fun tearDown() = server.stop()

    private fun attachment(name: String, type: String, size: Long): Uri {
        // The MIME type goes into the query, so getType returns exactly the type the test chose.
        val uri = Uri.parse("content://test.attachments/$name?type=$type")
        // The supplier hands out a new stream from position 0 every time the URI is opened.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { bytes(name, size) }
        return uri
    }

    /** size bytes derived from the name, made as they are read. */
    private fun bytes(name: String, size: Long): InputStream = object : InputStream() {
        private var position = 0L
        // Each byte is (name.hashCode() + position) masked to its low 8 bits. For a hash h, the
        // stream starts h & 0xff, (h+1) & 0xff, and so on, then returns -1 after size bytes. The
        // bytes are deterministic, so content can reproduce them.
        override fun read(): Int = if (position < size) (name.hashCode() + position++).toInt() and 0xff else -1
    }

    /**
     * content materializes the whole stream; it is called only for the small attachments.
     */
    private fun content(name: String, size: Long) = bytes(name, size).readBytes()

    private suspend fun submit(vararg attachments: Uri) =
        repository.submitAppeal(attachments.toList(), "Не работает аудиогид", "У рыси не играет запись", "app", "+79130000031")

    @Test
    fun appealWithTwoAttachmentsUploadsThemAndIsCreated() = runBlocking {
        // These are two images of 3000 and 1200 bytes.
        val result = submit(attachment("photo.jpg", "image/jpeg", 3000), attachment("screen.png", "image/png", 1200))

        assertTrue(result is ApiResult.Success)
        val appeal = server.appeals.single()
        assertEquals("Не работает аудиогид", appeal["title"])
        val urls = appeal["media_url"] as List<*>
        assertEquals(2, urls.size)
        // The media_url entries are expected in the order the attachments were passed.
        assertArrayEquals(content("photo.jpg", 3000), server.media(urls[0] as String))
        assertArrayEquals(content("screen.png", 1200), server.media(urls[1] as String))
    }

    @Test
    fun attachmentsOfAnotherTypeOrOver25MiBAreLeftOut() = runBlocking {
        // The limit is 25 × 1024 × 1024 = 26,214,400 bytes; huge.jpg is one byte over it.
        val maxSize = 25L * 1024 * 1024
        val result = submit(
            attachment("notes.txt", "text/plain", 100),
            attachment("huge.jpg", "image/jpeg", maxSize + 1),
            attachment("clip.mp4", "video/mp4", 500)
        )

        assertTrue(result is ApiResult.Success)
        val urls = server.appeals.single()["media_url"] as List<*>
        // Only the video remains. The text file is refused by type and the JPEG by size, and the
        // appeal is still created.
        assertEquals(1, urls.size)
        assertArrayEquals(content("clip.mp4", 500), server.media(urls[0] as String))
    }

    @Test
    fun onlyRefusedAttachmentsSendNothing() = runBlocking {
        // When every attachment is refused, submit returns an error.
        assertEquals(ApiResult.Error("Не удалось подготовить вложения"), submit(attachment("notes.txt", "text/plain", 100)))
        // No appeal reaches the server in that case.
        assertTrue(server.appeals.isEmpty())
    }

    @Test
    fun attachmentsPastTheTenthAreDropped() = runBlocking {
        // These are eleven images of 64 bytes each.
        val picked = (1..11).map { attachment("photo$it.jpg", "image/jpeg", 64) }.toTypedArray()

        assertTrue(submit(*picked) is ApiResult.Success)
        // Only ten are uploaded; the eleventh is dropped without failing the appeal.
        assertEquals(10, (server.appeals.single()["media_url"] as List<*>).size)
    }
}
