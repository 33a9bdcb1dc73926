/*
 * Backs a graphics layer with a LayerView child of a DrawChildContainer, and each property setter
 * keeps its value for the getter and also applies it to the view. layout places the view from a
 * packed size. record hands the view its draw inputs and runs a draw pass through the container
 * with a placeholder canvas, and draw renders the view onto a hardware-accelerated canvas.
 * Clipping is shared state: clipToOutline and hasOutline choose between a rectangle clip and the
 * view's outline clip, and isDirty tells draw to reapply the clip bounds.
 */
package app.download;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.graphics.layer.view.DrawChildContainer;

public final class ViewGraphicsLayer implements LayerBackend {
    public final DrawChildContainer container;
    public final Resources resources;
    public final Rect clipRect;
    public final CanvasSlot canvasHolder;
    public final LayerView view;
    public final int renderMode;
    /**
     * Set when the clip bounds may be stale: after a size change while clipping, a clip toggle, or
     * an outline taking over from the rectangle clip.
     */
    public boolean isDirty;
    public float alpha;
    public int compositingStrategy;
    /**
     * Requests a rectangle clip to the view's bounds. It is used only while no outline is set,
     * because with an outline the view's own outline clip does the clipping.
     */
    public boolean clipToOutline;
    public boolean hasOutline;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float elevation;
    public long ambientShadowColor;
    public long spotShadowColor;
    public int offsetX;
    public int offsetY;
    public long size;

    /**
     * One placeholder canvas, shared by all instances and swapped into the holder only during
     * record.
     */
    public static final PlaceholderCanvas DefaultCanvas = new PlaceholderCanvas();

    public ViewGraphicsLayer(DrawChildContainer container) {
        CanvasSlot holder = new CanvasSlot();
        LayerDrawScope drawScope = new LayerDrawScope();
        this.container = container;
        this.canvasHolder = holder;

        LayerView v = new LayerView(container, holder, drawScope);
        this.view = v;

        this.resources = container.getResources();
        this.clipRect = new Rect();

        container.addView(v);
        v.setClipBounds(null);

        this.size = 0L;
        View.generateViewId();
        this.renderMode = 3;
        this.compositingStrategy = 0;
        this.alpha = 1.0F;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;

        this.spotShadowColor = this.ambientShadowColor = ShadowColors.DEFAULT;
    }

    /**
     * Strategy 1 gives the view a hardware layer (type 2) and allows compositing layers. Strategy
     * 2 removes the layer (type 0) and disallows them. Any other value removes the layer but still
     * allows them.
     */
    public final void setLayerMode(int strategy) {
        boolean layerTypeUseCompositionLayers = true;
        if (IntUtil.intEquals(strategy, 1)) {
            view.setLayerType(2, null);
        } else if (IntUtil.intEquals(strategy, 2)) {
            view.setLayerType(0, null);
            layerTypeUseCompositionLayers = false;
        } else {
            view.setLayerType(0, null);
        }

        view.setCanUseCompositingLayer$ui_graphics_release(layerTypeUseCompositionLayers);
    }

    public final boolean shouldClip() {
        boolean clip;
        // True when the rectangle clip is requested or the view already clips to its outline.
        if (!this.clipToOutline && !this.view.getClipToOutline()) {
            clip = false;
        } else {
            clip = true;
        }

        return clip;
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final long getAmbientShadowColor() {
        return this.ambientShadowColor;
    }

    /**
     * The view stores the distance multiplied by densityDpi, so dividing here undoes
     * setCameraDistance: at 440 dpi a stored 3520 reads back as 8.
     */
    @Override
    public final float getCameraDistance() {
        return this.view.getCameraDistance() / this.resources.getDisplayMetrics().densityDpi;
    }

    @Override
    public final int getCompositingStrategy() {
        return this.compositingStrategy;
    }

    @Override
    public final float getElevation() {
        return this.elevation;
    }

    @Override
    public final Matrix getMatrix() {
        return this.view.getMatrix();
    }

    @Override
    public final int getRenderMode() {
        return this.renderMode;
    }

    @Override
    public final float getRotationX() {
        return this.rotationX;
    }

    @Override
    public final float getRotationY() {
        return this.rotationY;
    }

    @Override
    public final float getRotationZ() {
        return this.rotationZ;
    }

    @Override
    public final float getScaleX() {
        return this.scaleX;
    }

    @Override
    public final float getScaleY() {
        return this.scaleY;
    }

    @Override
    public final long getSpotShadowColor() {
        return this.spotShadowColor;
    }

    @Override
    public final float getTranslationX() {
        return this.translationX;
    }

    @Override
    public final float getTranslationY() {
        return this.translationY;
    }

    @Override
    public final void layout(int x, int y, long packedSize) {
        // On a size change the view is laid out again and the size is stored; for example, width
        // 200 and height 100 at (10, 20) give bounds 10, 20, 210, 120. Otherwise only the position
        // change is applied: going from offsetX 10 to x 15 moves the view by 5.
        if (!PackedSizes.same(this.size, packedSize)) {
            // The rectangle clip depends on the view's size, so a new size marks it dirty.
            if (this.shouldClip()) {
                this.isDirty = true;
            }
            // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
            this.view.layout(x, y, (int) (packedSize >> 32) + x, (int) (0xffffffffL & packedSize) + y);
            this.size = packedSize;
        } else {
            int previousX = this.offsetX;
            if (previousX != x) {
                this.view.offsetLeftAndRight(x - previousX);
            }

            int previousY = this.offsetY;
            if (previousY != y) {
                this.view.offsetTopAndBottom(y - previousY);
            }
        }

        // Offsets are recorded in both cases so the next call can compute its change.
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public final void draw(DrawCanvas canvas) {
        if (this.isDirty) {
            Rect bounds;
            // The rectangle clip is set only when clipping without an outline. Otherwise the
            // bounds are cleared so the outline clip, if there is one, applies alone.
            if (this.shouldClip() && !this.hasOutline) {
                bounds = this.clipRect;
                bounds.left = 0;
                bounds.top = 0;
                bounds.right = this.view.getWidth();
                bounds.bottom = this.view.getHeight();
            } else {
                bounds = null;
            }
            this.view.setClipBounds(bounds);
        }
        // Nothing is drawn onto a canvas that is not hardware-accelerated.
        if (CanvasAccess.nativeCanvas(canvas).isHardwareAccelerated()) {
            long drawingTime = this.view.getDrawingTime();
            this.container.a(canvas, this.view, drawingTime);
        }
    }

    @Override
    public final void record(DensitySource canvasDrawScope, MeasureContext measureScope, LayerOwner layer, DrawLambda block) {
        ViewParent parent = this.view.getParent();
        DrawChildContainer drawChildContainer = this.container;
        // The view is added back if remove took it out of the container.
        if (parent == null) {
            drawChildContainer.addView(this.view);
        }

        LayerView layerView = this.view;
        layerView.drawDensity = canvasDrawScope;
        layerView.measureContext = measureScope;
        layerView.drawBlock = block;
        layerView.owner = layer;
        // The draw pass runs only while the view is attached to a window, and the visibility
        // toggle leaves the view visible.
        if (layerView.isAttachedToWindow()) {
            this.view.setVisibility(4);
            this.view.setVisibility(0);

            try {
                // The holder's real canvas is swapped for the placeholder during the container
                // call and put back after it. Anything the call throws is swallowed.
                CanvasSlot slot = this.canvasHolder;
                PlaceholderCanvas defaultCanvas = DefaultCanvas;
                AndroidCanvasWrapper paintingCanvas = slot.canvas;
                Canvas internalCanvas = paintingCanvas.nativeCanvas;
                paintingCanvas.nativeCanvas = defaultCanvas;
                drawChildContainer.a(paintingCanvas, this.view, this.view.getDrawingTime());
                slot.canvas.nativeCanvas = internalCanvas;
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void remove() {
        this.container.removeViewInLayout(this.view);
    }

    @Override
    public final void setAlpha(float value) {
        this.alpha = value;
        this.view.setAlpha(value);
    }

    @Override
    public final void setAmbientShadowColor(long color) {
        this.ambientShadowColor = color;
        int argb = ColorConversion.toArgb(color);
        this.view.setOutlineAmbientShadowColor(argb);
    }

    @Override
    public final void setCameraDistance(float density) {
        // Example: at 440 dpi a distance of 8 becomes 3520 on the view.
        float distance = density * this.resources.getDisplayMetrics().densityDpi;
        this.view.setCameraDistance(distance);
    }

    @Override
    public final void setClipToBounds(boolean clipToBounds) {
        // With an outline set, clipping goes to the view's outline clip and the rectangle flag
        // stays off. Without one, the flag carries the request and the view's outline clip is
        // turned off.
        this.clipToOutline = clipToBounds && !this.hasOutline;
        this.isDirty = true;
        boolean clipViewToOutline = clipToBounds && this.hasOutline;

        this.view.setClipToOutline(clipViewToOutline);
    }

    @Override
    public final void setCompositingStrategy(int compositingStrategy) {
        this.compositingStrategy = compositingStrategy;
        // Strategy 1 always leads to setLayerMode(1). Any other strategy is applied as is when
        // renderMode passes the check against 3, and is replaced by 1 when it does not.
        if (!IntUtil.intEquals(compositingStrategy, 1) && PluginUiUtils.intsEqual(this.renderMode, 3)) {
            this.setLayerMode(this.compositingStrategy);
        } else {
            this.setLayerMode(1);
        }
    }

    @Override
    public final void setElevation(float value) {
        this.elevation = value;
        this.view.setElevation(value);
    }

    @Override
    public final void setOutline(Outline outline, long outlineSize) {
        LayerView layerView = this.view;
        layerView.outline = outline;
        layerView.invalidateOutline();
        // An outline that arrives while clipping switches the view to outline clipping. If the
        // rectangle clip was on, it is turned off and the bounds are marked dirty so draw clears
        // them.
        if (this.shouldClip() && outline != null) {
            layerView.setClipToOutline(true);
            if (this.clipToOutline) {
                this.clipToOutline = false;
                this.isDirty = true;
            }
        }

        this.hasOutline = outline != null;
    }

    @Override
    public final void setPivot(long offset) {
        // An unspecified offset restores the view's default pivot instead of setting coordinates.
        if (OffsetChecks.isUnspecified(offset)) {
            this.view.resetPivot();
        } else {
            this.view.setPivotX(Offsets.x(offset));
            this.view.setPivotY(Offsets.y(offset));
        }
    }

    @Override
    public final void setRotationX(float value) {
        this.rotationX = value;
        this.view.setRotationX(value);
    }

    @Override
    public final void setRotationY(float value) {
        this.rotationY = value;
        this.view.setRotationY(value);
    }

    @Override
    public final void setRotationZ(float value) {
        this.rotationZ = value;
        this.view.setRotation(value);
    }

    @Override
    public final void setScaleX(float value) {
        this.scaleX = value;
        this.view.setScaleX(value);
    }

    @Override
    public final void setScaleY(float value) {
        this.scaleY = value;
        this.view.setScaleY(value);
    }

    @Override
    public final void setSpotShadowColor(long color) {
        this.spotShadowColor = color;
        int argb = ColorConversion.toArgb(color);
        this.view.setOutlineSpotShadowColor(argb);
    }

    @Override
    public final void setTranslationX(float value) {
        this.translationX = value;
        this.view.setTranslationX(value);
    }

    @Override
    public final void setTranslationY(float value) {
        this.translationY = value;
        this.view.setTranslationY(value);
    }

    @Override
    public final void discard() {
        // Below API 31, discarding does nothing.
        if (Build.VERSION.SDK_INT >= 31) {
            Api31ViewHelper.reset(this.view);
        }
    }
}
