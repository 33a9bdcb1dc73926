package com.quavotec.data.repository;

import android.content.Context;

import app.download.DataFlow;
import app.download.DerivedFlow;
import app.download.Intrinsics;
import app.download.PreferencesStore;
import app.download.SettingFlow;
import app.download.SettingsStore;

/**
 * Every flow gets its own getData() call on the same store. The indices 0 to 6 go to SettingFlow
 * once each, and derivedFlow also gets 6.
 */
public final class SettingsRepository {
    public final Context context;
    public final SettingFlow settingFlow0;
    public final SettingFlow settingFlow1;
    public final SettingFlow settingFlow2;
    public final SettingFlow settingFlow3;
    public final DerivedFlow derivedFlow;
    public final SettingFlow settingFlow4;
    public final SettingFlow settingFlow5;
    public final SettingFlow settingFlow6;

    public SettingsRepository(Context context) {
        // A null context throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        DataFlow source0 = ((PreferencesStore) SettingsStore.of(context).store).getData();
        settingFlow0 = new SettingFlow(source0, 0);
        DataFlow source1 = ((PreferencesStore) SettingsStore.of(context).store).getData();
        settingFlow1 = new SettingFlow(source1, 1);
        // Read whose result is not kept.
        ((PreferencesStore) SettingsStore.of(context).store).getData();
        DataFlow source2 = ((PreferencesStore) SettingsStore.of(context).store).getData();
        settingFlow2 = new SettingFlow(source2, 2);
        DataFlow source3 = ((PreferencesStore) SettingsStore.of(context).store).getData();
        settingFlow3 = new SettingFlow(source3, 3);
        DataFlow derivedSource = ((PreferencesStore) SettingsStore.of(context).store).getData();
        // `this` is passed out before settingFlow4 to settingFlow6 are assigned, so DerivedFlow
        // must not read those fields while it is being constructed.
        derivedFlow = new DerivedFlow(derivedSource, 6, this);
        DataFlow source4 = ((PreferencesStore) SettingsStore.of(context).store).getData();
        settingFlow4 = new SettingFlow(source4, 4);
        DataFlow source5 = ((PreferencesStore) SettingsStore.of(context).store).getData();
        settingFlow5 = new SettingFlow(source5, 5);
        DataFlow source6 = ((PreferencesStore) SettingsStore.of(context).store).getData();
        settingFlow6 = new SettingFlow(source6, 6);
    }
}
