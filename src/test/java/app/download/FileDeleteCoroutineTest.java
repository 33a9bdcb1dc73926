/*
 * Tests FileDeleteCoroutine's rename step on real files in a temporary folder. A run renames the
 * file inside its own folder, and a failure passed into the step is rethrown before any rename
 * happens.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import kotlin.ResultKt;
import kotlin.Unit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDeleteCoroutineTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The file keeps its folder and content and only takes the new name. */
    @Test
    public void renamesWithinTheSameFolder() throws Exception {
        File dir = tmp.newFolder("JiQu");
        File file = new File(dir, "old.mp4");
        Files.write(file.toPath(), new byte[] {1, 2, 3});

        // Invoking with null scope and continuation runs the step at once; the Unit result shows
        // it completed without suspending.
        assertEquals(Unit.INSTANCE, new FileDeleteCoroutine(file, "new.mp4", null).invoke(null, null));

        assertFalse(file.exists());
        assertEquals(3, new File(dir, "new.mp4").length());
    }

    /** A failed previous step is rethrown and the file stays as it was. */
    @Test
    public void failureFromThePreviousStepStopsTheRename() throws Exception {
        File file = tmp.newFile("keep.mp4");
        try {
            // createFailure wraps the exception as a failed Result, the way a resumed coroutine
            // receives its previous step's failure.
            new FileDeleteCoroutine(file, "gone.mp4", null).invokeSuspend(ResultKt.createFailure(new IllegalStateException("boom")));
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(file.exists());
        }
    }
}
