/*
 * Checks the merged manifest under Robolectric by querying the package manager, and expects each
 * intent to resolve to exactly one component in this package.
 */
package com.quavotec;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manifest hands links to the main screen and the notification's actions to the receiver. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    private final PackageManager pm = ApplicationProvider.getApplicationContext().getPackageManager();

    @Test
    public void magnetLinkAndSharedTextOpenMainActivity() {
        // ACTION_VIEW with a magnet URI checks that the activity's view filter takes the magnet
        // scheme; the text/plain SEND intent checks the share filter.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("magnet:?xt=urn:btih:abc"))
                .setPackage("com.quavotec");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.quavotec");
        for (Intent intent : new Intent[]{view, send}) {
            List<ResolveInfo> found = pm.queryIntentActivities(intent, 0);
            assertEquals(1, found.size());
            assertEquals("com.quavotec.MainActivity", found.get(0).activityInfo.name);
        }
    }

    @Test
    public void pauseAndResumeAllReachTheReceiver() {
        // Both notification actions must reach the same receiver; queryBroadcastReceivers returns
        // receiver entries, whose activityInfo carries the receiver's class name.
        for (String action : new String[]{"com.quavotec.action.PAUSE_ALL", "com.quavotec.action.RESUME_ALL"}) {
            List<ResolveInfo> found = pm.queryBroadcastReceivers(new Intent(action).setPackage("com.quavotec"), 0);
            assertEquals(1, found.size());
            assertEquals("com.quavotec.service.DownloadNotificationReceiver", found.get(0).activityInfo.name);
        }
    }
}
