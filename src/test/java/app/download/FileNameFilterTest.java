package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileNameFilterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The local-file lookup walks the download folder and takes the first file with the name. */
    @Test
    public void walkFindsFileByNameAndKindDecidesWhetherEmptyFilesCount() throws Exception {
        File base = tmp.newFolder("JiQu");
        File episode = new File(new File(base, "show"), "ep1.mp4");
        episode.getParentFile().mkdirs();
        Files.write(episode.toPath(), new byte[0]);
        new File(base, "other.mp4").createNewFile();

        // Kind 2 (the player lookup) accepts the empty file still being downloaded.
        assertEquals(episode, SequencesKt.firstOrNull(SequencesKt.filter(FilesKt.walk(base, kotlin.io.FileWalkDirection.TOP_DOWN), new FileNameFilter("ep1.mp4", 2))));
        // Kind 1 wants data in it; a folder of the same name never matches.
        assertNull(SequencesKt.firstOrNull(SequencesKt.filter(FilesKt.walk(base, kotlin.io.FileWalkDirection.TOP_DOWN), new FileNameFilter("ep1.mp4", 1))));
        assertFalse(new FileNameFilter("show", 2).invoke(episode.getParentFile()));
        // Kind 0 compares the text before the first '|'.
        assertEquals(Boolean.TRUE, new FileNameFilter("ep1.mp4", 0).invoke("ep1.mp4|1024"));
    }
}
