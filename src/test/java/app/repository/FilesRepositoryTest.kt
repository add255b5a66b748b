package app.repository

import android.app.Application
import app.di.AppExecutors
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.GenericResourceTransformer
import com.ixretec.ixretec.mvp.Resource
import java.io.StringReader
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J46: one file opened by id, and an unknown one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilesRepositoryTest {
    private val backend = BackendStandIn(StringReader("""
        {
          "resources": [{"id": "f-9", "resource_type": "File", "name": "Map.png", "mime_type": "image/png"}]
        }
    """.trimIndent()))
    private val db = memoryDatabase()
    private val repository = FilesRepository(
        AppExecutors(), db.filesDao(), standInRetrofit(backend.start(0)).create(FilesApi::class.java),
        GenericResourceTransformer(ConfiguredGsonBuilder().getBuilder().create()),
    )

    @After
    fun stop() {
        backend.stop()
        db.close()
    }

    @Test
    fun aFileIsFetchedOnceAndAnUnknownOneIsAnError() {
        // first suspends until a state other than LOADING arrives, while awaitSuspend idles the
        // main looper for the answer.
        val file = awaitSuspend { repository.getFileById("f-9").first { it.status != Resource.Status.LOADING } }
        assertEquals("Map.png", file.data!!.name)
        assertEquals("image/png", file.data!!.mimeType)

        // f-404 has no seed entry, so the first state past LOADING is expected to be ERROR.
        val missing = awaitSuspend { repository.getFileById("f-404").first { it.status != Resource.Status.LOADING } }
        assertEquals(Resource.Status.ERROR, missing.status)
    }
}
