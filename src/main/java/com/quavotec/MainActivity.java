package com.quavotec;

import androidx.activity.ComponentActivity;

/**
 * The app's one activity. Its screens come with the app shell; for now it holds only what
 * DownloadService names (the class, for the notification's fallback intent, and $stable).
 */
public class MainActivity extends ComponentActivity {
    public static final int $stable = 0;
}
