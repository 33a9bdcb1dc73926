package app.download;

import android.content.Context;
import coil.request.ImageRequest;
import java.util.Map;

/**
 * coil's ImageRequest.Builder under R8's member names as the result grid fills it: c data, g size,
 * h the header builder (a PathBuilder(0) holding the headers), a() build.
 */
public final class ImageRequest$Builder {
    private final Context context;
    public Object c;
    public ImageSize g;
    public PathBuilder h;

    public ImageRequest$Builder(Context context) {
        this.context = context;
    }

    public ImageRequest a() {
        ImageRequest.Builder builder = new ImageRequest.Builder(context).data(c);
        if (g != null) {
            builder.size(g.px);
        }
        if (h != null) {
            for (Map.Entry<String, String> header : h.headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }
}
