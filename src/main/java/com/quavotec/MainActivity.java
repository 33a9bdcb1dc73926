package com.quavotec;

import androidx.activity.ComponentActivity;

import app.download.SingletonComponentImpl;
import com.quavotec.data.repository.SettingsRepository;

/**
 * The app's one activity. Its screens come with the app shell; for now it holds only what
 * DownloadService names (the class, for the notification's fallback intent, and $stable) and the
 * settings store.
 */
public class MainActivity extends ComponentActivity {
    public static final int $stable = 0;

    /**
     * The settings store, the app's one SettingsRepository from JiquApp's component (SettingsLoadTask
     * records the first-run consent through it).
     */
    public final SettingsRepository getSettingsRepository() {
        return ((SingletonComponentImpl) ((JiquApp) getApplication()).generatedComponent()).settingsRepositoryProvider.get();
    }
}
