/*
 * Holds a context, a Handler bound to the main looper, and two case-sensitive URL patterns. One
 * matches a media extension followed by ?, #, / or the end, so ".mp4?x=1" matches but ".MP4" does
 * not. The other matches stream words bounded by separators, such as "/hls/".
 */
package com.quavotec.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewEngine {

    public final Context context;

    public final Handler handler;

    public static final Pattern mediaUrlPattern = Pattern.compile("\\.(?:mp4|m4v|mkv|webm|mov|avi|flv|mpeg|mpg|m3u8|mpd|m4s|ts|mp3|m4a|aac|flac|wav|opus|ogg|mka|weba)(?:[?#/]|$)",
            0);

    public static final Pattern streamHintPattern = Pattern.compile("(?:[/?&=.]|^)(?:m3u8|hls|dash|mpd|vod|live|audio|music|track|podcast|mp3|mp4|video|m4a|opus|flac|aac)(?:[/?&=.]|$)",
            0);
    public WebViewEngine(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }
}
