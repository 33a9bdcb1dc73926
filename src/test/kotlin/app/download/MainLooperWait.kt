package app.download

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waits up to [seconds] for [what], letting the main looper (the view models' scope) run meanwhile. */
fun waitFor(seconds: Int = 30, what: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!what()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
