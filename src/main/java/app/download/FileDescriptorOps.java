/*
 * Static wrappers over android.system.Os that close, duplicate and reposition a raw file
 * descriptor; each failure surfaces as ErrnoException.
 */
package app.download;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorOps {
    public static void close(FileDescriptor descriptor) throws ErrnoException {
        Os.close(descriptor);
    }

    public static FileDescriptor dup(FileDescriptor descriptor) throws ErrnoException {
        return Os.dup(descriptor);
    }

    /**
     * whence is an lseek mode such as OsConstants.SEEK_SET, and the return value is the new offset
     * from the start of the file.
     */
    public static long seek(FileDescriptor descriptor, long offset, int whence) throws ErrnoException {
        return Os.lseek(descriptor, offset, whence);
    }
}
