/*
 * Holds the suspended state of ImageLoaderLocal.loadImage, with fields for the source, request,
 * stream, decode result and bitmap kept across suspension, so that resuming the load re-enters
 * loadImage with this same frame.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.graphics.Bitmap;

public final class BitmapLoadContinuation extends ContinuationImpl {
    public ImageLoaderLocal source;
    public LoadOptions request;
    public ImageStream stream;
    public DecodeResult decoded;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final ImageLoaderLocal flowOwner;

    public BitmapLoadContinuation(ImageLoaderLocal imageLoaderLocal, ContinuationImpl completion) {
        super(completion);
        this.flowOwner = imageLoaderLocal;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit flags this frame as being resumed before loadImage is re-entered
        // with it.
        this.label |= Integer.MIN_VALUE;
        return ImageLoaderLocal.loadImage(this.flowOwner, null, 0, this);
    }
}
