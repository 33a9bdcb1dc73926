package app.download;

import com.quavotec.data.repository.SettingsRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Saves a setting from a test (Kotlin's compiler can't call the generic save directly). */
final class SettingsWriter {
    static void wifiOnly(SettingsRepository settings, boolean value) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> settings.save(SettingsRepository.WIFI_ONLY, value, continuation));
    }
}
