package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.MainTestClock
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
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

/** The device's network becomes Wi-Fi or a mobile one; the system tells the app's network callbacks. */
fun moveToNetwork(context: Context, wifi: Boolean) {
    val cm = context.getSystemService(ConnectivityManager::class.java)!!
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
    // What an app's request asks of a network by default (internet, not restricted, trusted, not a VPN…), as a working network has.
    NetworkRequest.Builder().build().capabilities.forEach { shadowOf(caps).addCapability(it) }
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** The root views of every window the app shows, in z-order: the activity's, then dialogs, sheets and menus. */
fun windows(): List<View> = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")

/**
 * Runs [frames] frames on the held [clock], then lays out every compose root of every window. Under
 * Robolectric a dialog window holding a text field leaves its compose view with a layout requested
 * inside each window layout pass, which no further pass picks up, so Compose would never report
 * idle: with the clock held, this settles it.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun runFramesAndLayOut(clock: MainTestClock, frames: Int) {
    repeat(frames) {
        clock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idle()
    }
    fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
    }
    windows().forEach(::layOut)
}
