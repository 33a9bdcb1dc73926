/*
 * Wraps an Android Drawable as a painter. The constructor records the drawable's intrinsic size
 * and sets its bounds when both intrinsic dimensions are known. a() attaches the callback, shows
 * the drawable and starts it if it is Animatable. c() reverses those steps, and b() runs c(). d, e
 * and f pass alpha, color filter and layout direction to the drawable. i resizes the drawable to
 * the draw area on every call and draws it onto the canvas.
 */
package app.download;

import android.graphics.ColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import app.download.C9;
import app.download.CD;
import app.download.DQ;
import app.download.IC;
import app.download.Jb;
import app.download.O2;
import app.download.Rb;
import app.download.TQ;
import app.download.UY;
import app.download.aa0;
import app.download.lD;
import app.download.mD;
import app.download.pI;
import kotlin.jvm.internal.Intrinsics;
import app.download.sY;
import app.download.v60;
import app.download.ve;
import app.download.wD;
import app.download.wp;

public final class DrawablePainter extends DQ implements UY {
    public final Drawable drawable;
    public final TQ invalidateCount;
    public final TQ intrinsicSize;
    public final aa0 callbackHolder;

    public DrawablePainter(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.drawable = drawable;
        sY mutationPolicy = sY.m;
        this.invalidateCount = wD.G(0, mutationPolicy);
        Object unused = wp.a;
        // Kept when either intrinsic dimension is negative, meaning the drawable reports no
        // intrinsic size.
        long packedSize = 9205357640488583168L;
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            packedSize = wD.e(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        this.intrinsicSize = wD.G(new v60(packedSize), mutationPolicy);
        this.callbackHolder = IC.Q(new CallbackFactory(12, this));
        // Bounds are set only for a known size; otherwise they stay as they are until the first
        // draw in i sets them.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final void a() {
        Drawable drawable = this.drawable;
        drawable.setCallback((Drawable.Callback) this.callbackHolder.getValue());
        drawable.setVisible(true, true);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public final void b() {
        c();
    }

    @Override
    public final void c() {
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        drawable.setVisible(false, false);
        drawable.setCallback(null);
    }

    @Override
    public final void d(float alpha) {
        this.drawable.setAlpha(lD.q(pI.h0(alpha * 255), 0, 255));
    }

    @Override
    public final void e(C9 colorFilterHolder) {
        // A null holder clears any filter on the drawable.
        ColorFilter filter = colorFilterHolder != null ? colorFilterHolder.a : null;
        this.drawable.setColorFilter(filter);
    }

    @Override
    public final void f(mD layoutDirection) {
        // Ordinal 0 maps to 0 and ordinal 1 to 1, the two direction values that
        // Drawable.setLayoutDirection takes; any other ordinal throws.
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        int ordinal = layoutDirection.ordinal();
        int i = 0;
        if (ordinal != 0) {
            if (ordinal == 1) {
                i = 1;
            } else {
                throw new ve(0);
            }
        }
        this.drawable.setLayoutDirection(i);
    }

    @Override
    public final long h() {
        return ((v60) this.intrinsicSize.getValue()).a;
    }

    @Override
    public final void i(CD drawScope) {
        Rb drawParams = drawScope.a;
        Jb nativeCanvas = drawParams.b.m();
        ((Number) this.invalidateCount.getValue()).intValue();
        Drawable drawable = this.drawable;
        // Bounds are reset from v60.d and v60.b of drawParams.c() each time, so the drawable fills
        // the current draw area whatever its intrinsic size.
        drawable.setBounds(0, 0, pI.h0(v60.d(drawParams.c())), pI.h0(v60.b(drawParams.c())));
        // q() runs before the draw and j() sits in finally, so the pair stays matched even if draw
        // throws.
        try {
            nativeCanvas.q();
            drawable.draw(O2.a(nativeCanvas));
        } finally {
            nativeCanvas.j();
        }
    }
}
