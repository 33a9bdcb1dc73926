/*
 * Exercises the download task table through the DAO from JiquApp's SingletonComponentImpl: insert,
 * observe, update and delete, pause reasons and errors, and database files written directly with
 * SQLiteDatabase. The migration test writes a version-1 table that has no pauseReason and
 * errorMessage columns, and it expects the row to come back with 0 and an empty string. The schema
 * test writes two version-3 files that differ only in the identity_hash stored in
 * room_master_table and checks which one opens. closeDatabase runs after every test, so a later
 * test or file write does not meet a connection left open.
 */
package com.quavotec

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadTaskEntity
import app.download.SingletonComponentImpl
import app.download.insertRecord
import app.download.updateProgress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The task table through the DAO that JiquApp's component provides. */
@RunWith(RobolectricTestRunner::class)
class TaskDatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<JiquApp>()
    /**
     * Each test instance takes JiquApp's component; the database it provides is closed after every
     * test.
     */
    private val component = app.generatedComponent() as SingletonComponentImpl

    @After
    fun closeDatabase() = component.databaseProvider.get().close()

    /**
     * Every task made here has savePath /downloads and name movie.mkv, which findPath later joins
     * into /downloads/movie.mkv.
     */
    private fun newTask() = DownloadTaskEntity("magnet:?xt=urn:btih:abc", "movie.mkv", 100L, "/downloads", "0", "", "movie")

    @Test
    fun taskIsInsertedObservedUpdatedAndDeleted() = runBlocking {
        val dao = component.downloadTaskDaoProvider.get()
        val id = dao.insertEntity(newTask())
        // first suspends until observeAllTasks emits a non-empty list, and withTimeout ends the
        // wait after five seconds instead of hanging.
        val listed = withTimeout(5000) { dao.observeAllTasks().first { it.isNotEmpty() } }
        assertEquals(listOf(id), listed.map { it.id })

        dao.updateProgress(id = id, progress = 0.5f, downloadedSize = 50L, speed = 10L)
        dao.updateStatus(id, 3)
        // After the status is set to 3, the observed row must keep the earlier progress and size
        // and carry a non-null completedTime.
        val done = withTimeout(5000) { dao.observeTaskById(id).first { it?.status == 3 } }
        assertEquals(0.5f, done.progress)
        assertEquals(50L, done.downloadedSize)
        assertNotNull(done.completedTime)

        dao.deleteById(id)
        // Passes only once the deleted row has dropped out of the observed list.
        withTimeout(5000) { dao.observeAllTasks().first { it.isEmpty() } }
        // runBlocking returns its last expression, so Unit keeps this test method's return type
        // Unit.
        Unit
    }

    @Test
    fun pauseReasonAndErrorAreStoredWithoutACompletionTime() = runBlocking {
        val dao = component.downloadTaskDaoProvider.get()
        val wifi = dao.insertEntity(newTask())
        val failed = dao.insertEntity(newTask())
        // One task is given status 2 with reason 2, the other status 4 with the message "boom".
        dao.insertRecord(wifi, 2, 2)
        dao.insertRecord(failed, 4, errorMessage = "boom")

        // getPausedTasksByReason(2) returns only the task stored with reason 2.
        assertEquals(listOf(wifi), dao.database.getPausedTasksByReason(2).map { it.id })
        val error = dao.database.getTaskById(failed)
        assertEquals("boom", error.errorMessage)
        // Status 4 with an error leaves completedTime null, unlike status 3 in the test above.
        assertNull(error.completedTime)
        assertEquals("/downloads/movie.mkv", dao.findPath(wifi))
    }

    @Test
    fun versionOneFileIsMigratedAndKeepsItsTasks() = runBlocking {
        // The database name is the one the component's database opens, so the DAO reads this
        // hand-written file.
        val file = app.getDatabasePath("jiqu_db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE download_tasks (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, magnetUri TEXT NOT NULL, name TEXT NOT NULL, totalSize INTEGER NOT NULL, downloadedSize INTEGER NOT NULL, progress REAL NOT NULL, speed INTEGER NOT NULL, status INTEGER NOT NULL, savePath TEXT NOT NULL, addedTime INTEGER NOT NULL, completedTime INTEGER, seeders INTEGER NOT NULL, leechers INTEGER NOT NULL, infoHash TEXT NOT NULL, selectedFileIndices TEXT NOT NULL, torrentPath TEXT NOT NULL, groupName TEXT NOT NULL)")
            // A single row with id 7, with values in the column order of the table above.
            db.execSQL("INSERT INTO download_tasks VALUES (7, 'magnet:?old', 'old.mkv', 1, 0, 0.0, 0, 2, '/d', 1, NULL, 0, 0, '', '0', '', 'old')")
            // Setting user_version to 1 marks the file as version 1 when the component opens it.
            db.version = 1
        }
        val task = component.downloadTaskDaoProvider.get().database.getTaskById(7)
        assertEquals("old.mkv", task.name)
        // Neither column existed in the version-1 table; after opening they read 0 and an empty
        // string.
        assertEquals(0, task.pauseReason)
        assertEquals("", task.errorMessage)
    }

    @Test
    fun fileOfAnotherSchemaIsRefusedButTheOlderHashIsAccepted() = runBlocking {
        // The first file carries an identity hash that the database refuses.
        writeVersionThreeFile("0123456789abcdef0123456789abcdef")
        try {
            // The file is first opened by this query, so the refusal surfaces here as an
            // IllegalStateException.
            component.downloadTaskDaoProvider.get().findTasksByStatus(0)
            fail("a file with an unknown identity hash must not open")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.startsWith("Room cannot verify the data integrity"))
        }
        // The first component's database is closed before the file is replaced.
        component.databaseProvider.get().close()

        // A new SingletonComponentImpl, so the second file is opened by a database that never
        // opened the refused one.
        val other = SingletonComponentImpl(app)
        writeVersionThreeFile("e4174b5f2063885f60dbacfa208980d2")
        // The accepted file opens, and with no rows written, status 0 finds nothing.
        assertEquals(emptyList<DownloadTaskEntity>(), other.downloadTaskDaoProvider.get().findTasksByStatus(0))
        other.databaseProvider.get().close()
    }

    private fun writeVersionThreeFile(identityHash: String) {
        val file = app.getDatabasePath("jiqu_db")
        // deleteDatabase also removes the journal files, so each call starts from a fresh file.
        SQLiteDatabase.deleteDatabase(file)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE download_tasks (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, magnetUri TEXT NOT NULL, name TEXT NOT NULL, totalSize INTEGER NOT NULL, downloadedSize INTEGER NOT NULL, progress REAL NOT NULL, speed INTEGER NOT NULL, status INTEGER NOT NULL, savePath TEXT NOT NULL, addedTime INTEGER NOT NULL, completedTime INTEGER, seeders INTEGER NOT NULL, leechers INTEGER NOT NULL, infoHash TEXT NOT NULL, selectedFileIndices TEXT NOT NULL, torrentPath TEXT NOT NULL, groupName TEXT NOT NULL, pauseReason INTEGER NOT NULL, errorMessage TEXT NOT NULL)")
            // Both files get the same room_master_table row 42; only the identity_hash written
            // into it differs between the two calls.
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table VALUES (42, ?)", arrayOf(identityHash))
            // Both files are stored as version 3, which leaves the identity hash as the only
            // difference between them.
            db.version = 3
        }
    }
}
