package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.debug.UMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng analytics SDK's configuration entry point (an outside analytics service
 * that no registry serves). It sends nothing anywhere: it records the calls the app makes, in
 * order, so a run or a test can see that analytics were set up once and with what.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static UMLog umDebugLog = new UMLog();
    /** The calls made so far, e.g. "init:<appKey>:<channel>:1". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        calls.add("submitPolicyGrantResult:" + granted);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        calls.add("init:" + appKey + ":" + channel + ":" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        calls.add("setLogEnabled:" + enabled);
    }
}
