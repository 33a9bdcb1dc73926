/*
 * Used as a DrawScope callback, it draws up to five segments across a track from the current
 * values of four animated fractions. Segments drawn with firstDuration are trimmed by a gap at
 * their inner ends, and those drawn with secondDuration span from one state down to the next.
 */
package app.download;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SegmentDrawFunction extends Lambda implements Function1 {
    public final float baseOffset;
    public final long firstDuration;
    public final int flags;
    public final AnimatableNumberState startState;
    public final long secondDuration;
    public final AnimatableNumberState middleState;
    public final AnimatableNumberState endState;
    public final AnimatableNumberState finalState;

    public SegmentDrawFunction(int i, float f, AnimatableNumberState animatableNumberState, long j, AnimatableNumberState animatableNumberState2, long j2, AnimatableNumberState animatableNumberState3, AnimatableNumberState animatableNumberState4) {
        super(1);
        this.flags = i;
        this.baseOffset = f;
        this.startState = animatableNumberState;
        this.firstDuration = j;
        this.middleState = animatableNumberState2;
        this.secondDuration = j2;
        this.endState = animatableNumberState3;
        this.finalState = animatableNumberState4;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawBehind = (DrawScope) obj;
        float height = Geometry.height(Geometry.size(drawBehind));
        boolean sameFlags = BitFlags.matches(this.flags, 0);
        // The gap gains the track height in dp only when BitFlags.matches(flags, 0) is false and
        // the area is not taller than it is wide; otherwise it is baseOffset alone.
        float f = !sameFlags && !(Geometry.height(Geometry.size(drawBehind)) > Geometry.width(Geometry.size(drawBehind))) ? this.baseOffset + Geometry.toDp(drawBehind, height) : this.baseOffset;
        float widthPx = Geometry.toDp(drawBehind, Geometry.width(Geometry.size(drawBehind)));
        AnimatableNumberState animatableNumberState = this.startState;
        // The states are fractions of the width, so the gap is made one too. A gap of 4 over a
        // width of 200 gives 0.02.
        float f2 = f / widthPx;
        // Runs from just past startState to the right end, unless startState is within the gap of
        // the end. At 0 or below it starts flush at the left edge.
        if (((Number) animatableNumberState.valueState.getValue()).floatValue() < 1.0f - f2) {
            float rawCurrentValue = ((Number) animatableNumberState.valueState.getValue()).floatValue() > 0.0f ? f2 + ((Number) animatableNumberState.valueState.getValue()).floatValue() : 0.0f;
            SegmentRenderer.drawSegment(drawBehind, rawCurrentValue, 1.0f, this.firstDuration, height, this.flags);
        }
        // Drawn only while startState exceeds middleState, covering the span between them.
        if (((Number) animatableNumberState.valueState.getValue()).floatValue() - ((Number) this.middleState.valueState.getValue()).floatValue() > 0.0f) {
            SegmentRenderer.drawSegment(drawBehind, ((Number) animatableNumberState.valueState.getValue()).floatValue(), ((Number) this.middleState.valueState.getValue()).floatValue(), this.secondDuration, height, this.flags);
        }
        // Spans from just past endState to just before middleState, but reaches the left edge when
        // endState is 0 or below and the right edge when middleState is 1 or above. Example: end
        // 0.3, middle 0.8 and gap 0.02 draw from 0.32 to 0.78.
        if (((Number) this.middleState.valueState.getValue()).floatValue() > f2) {
            float rawCurrentValue2 = ((Number) this.endState.valueState.getValue()).floatValue() > 0.0f ? f2 + ((Number) this.endState.valueState.getValue()).floatValue() : 0.0f;
            float rawCurrentValue3 = ((Number) this.middleState.valueState.getValue()).floatValue() < 1.0f ? ((Number) this.middleState.valueState.getValue()).floatValue() - f2 : 1.0f;
            SegmentRenderer.drawSegment(drawBehind, rawCurrentValue2, rawCurrentValue3, this.firstDuration, height, this.flags);
        }
        if (((Number) this.endState.valueState.getValue()).floatValue() - ((Number) this.finalState.valueState.getValue()).floatValue() > 0.0f) {
            SegmentRenderer.drawSegment(drawBehind, ((Number) this.endState.valueState.getValue()).floatValue(), ((Number) this.finalState.valueState.getValue()).floatValue(), this.secondDuration, height, this.flags);
        }
        // The last segment runs from the left edge to just before finalState, or to the right edge
        // once finalState reaches 1.
        if (((Number) this.finalState.valueState.getValue()).floatValue() > f2) {
            float rawCurrentValue4 = ((Number) this.finalState.valueState.getValue()).floatValue() < 1.0f ? ((Number) this.finalState.valueState.getValue()).floatValue() - f2 : 1.0f;
            SegmentRenderer.drawSegment(drawBehind, 0.0f, rawCurrentValue4, this.firstDuration, height, this.flags);
        }
        return Unit.INSTANCE;
    }
}
