/*
 * Builds a Media3 media source for a media item from a location hint. For hints starting with http
 * that have a RefererLookup entry, it swaps in a DefaultDataSource built on an HTTP data source
 * with cross-protocol redirects, fixed timeouts, and the entry's user agent and Referer header.
 * Otherwise it keeps the injected data source factory. Hints ending in .m3u8 produce an HLS
 * source; all others produce a progressive source that uses the shared extractors factory.
 */
package app.download;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaSourceFactory implements Function2 {
    public final DefaultDataSource.Factory dataSourceFactory;
    public final Context context;
    public final DefaultExtractorsFactory extractorsFactory;

    public MediaSourceFactory(DefaultExtractorsFactory extractorsFactory, DefaultDataSource.Factory dataSourceFactory, Context context) {
        this.extractorsFactory = extractorsFactory;
        this.dataSourceFactory = dataSourceFactory;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MediaItem mediaItem = (MediaItem) p1;
        String hint = (String) p2;
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        Intrinsics.checkNotNullParameter(hint, "hint");
        DefaultDataSource.Factory ds = this.dataSourceFactory;
        // The prefix check ignores case, so http, https and upper-case forms all qualify.
        if (StringsKt.startsWith(hint, "http", true)) {
            RefererHeaders entry = RefererLookup.lookup(hint);
            // Without a lookup entry, the injected factory stays in use.
            if (entry != null) {
                // Timeouts are in milliseconds: 15 seconds to connect and 20 seconds to read.
                DefaultHttpDataSource.Factory connTimeoutMs = new DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true)
                        .setConnectTimeoutMs(15000)
                        .setReadTimeoutMs(20000);
                
                Intrinsics.checkNotNullExpressionValue(connTimeoutMs, "setReadTimeoutMs(...)");
                // A blank user agent leaves the library default in place.
                if (!StringsKt.isBlank(entry.userAgent)) {
                    connTimeoutMs.setUserAgent(entry.userAgent);
                }
                Map<String, String> requestHeaders = new LinkedHashMap<>();
                if (!StringsKt.isBlank(entry.referer)) {
                    requestHeaders.put("Referer", entry.referer);
                }
                // The map can hold only the Referer, so default properties are set only when one
                // was added.
                if (!requestHeaders.isEmpty()) {
                    connTimeoutMs.setDefaultRequestProperties(requestHeaders);
                }
                // Wrapping in DefaultDataSource keeps non-HTTP URIs working while HTTP goes
                // through the configured factory.
                ds = new DefaultDataSource.Factory(this.context, connTimeoutMs);
            }
        }
        BaseMediaSource mediaSource;
        // The type is chosen from the hint, not the media item, and the check ignores case, so a
        // hint ending in live.M3U8 also gives HLS.
        if (StringsKt.endsWith(hint, ".m3u8", true)) {
            mediaSource = new HlsMediaSource.Factory(ds).createMediaSource(mediaItem);
            Intrinsics.checkNotNull(mediaSource);
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(ds, this.extractorsFactory).createMediaSource(mediaItem);
            Intrinsics.checkNotNull(mediaSource);
        }
        return mediaSource;
    }
}
