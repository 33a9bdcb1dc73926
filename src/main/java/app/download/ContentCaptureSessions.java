/*
 * Returns the given view's ContentCaptureSession, a platform call available from API 29.
 */
package app.download;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public abstract class ContentCaptureSessions {
    public static ContentCaptureSession getSession(View view) {
        return view.getContentCaptureSession();
    }
}
