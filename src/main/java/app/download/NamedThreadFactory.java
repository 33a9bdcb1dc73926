/*
 * Thread factory whose kind picks the naming scheme. Kind 0 numbers threads arch_disk_io_0,
 * arch_disk_io_1 and so on. Any other kind uses "ModernAsyncTask #" plus a number.
 */
package app.download;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger counter;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
        // Kind 1 counts from 1 and every other kind from 0, so kind 2 would name its first thread
        // ModernAsyncTask #0.
        switch (kind) {
            case 1:
                this.counter = new AtomicInteger(1);
                return;
            default:
                this.counter = new AtomicInteger(0);
                return;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement is atomic, so concurrent calls get distinct numbers; with kind 1 the
        // first two threads are ModernAsyncTask #1 and #2.
        switch (kind) {
            case 0: {
                Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + this.counter.getAndIncrement());
                return thread;
            }
            default:
                return new Thread(runnable, "ModernAsyncTask #" + this.counter.getAndIncrement());
        }
    }
}
