/*
 * Zero-argument function that runs one of five actions chosen by kind, using four untyped slots
 * whose meaning depends on kind. Kind 0 and the default branch forward the slots to a collect or
 * settle call. Kind 1 dismisses and may dispatch through a host handle, and kind 2 restarts a
 * numeric animation when its bounds change. Kind 3 drives a sheet state by launching coroutines in
 * the given scope. The typed four-argument constructor fixes kind 3, placing the callback in
 * second and the scope in third.
 */
package app.download;

import androidx.compose.animation.core.AnimationSpec;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

public final class DispatchLambda extends Lambda implements Function0 {
   /**
    * Selects the branch in invoke; any value other than 0 to 3 takes the default branch.
    */
   public final int kind;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object first;

   public DispatchLambda(Object first, Object second, Object third, Object fourth, int kind) {
      super(0);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   public DispatchLambda(SheetState sheetState, CoroutineScope scope, AnimationRunner runner, Function0 callback) {
      super(0);
      this.kind = 3;
      this.first = sheetState;
      this.third = scope;
      this.fourth = runner;
      this.second = callback;
   }

   public final Object invoke() {
      switch(this.kind) {
      case 0:
         ((StateCollector)this.first).collect((Function0)this.second,(CollectionSink)this.third,(SuspendContinuation)this.fourth);
         return Unit.INSTANCE;
      case 1: {
         final DismissState dismissState;
         dismissState = (DismissState)this.first;
         // Dismissal is requested only while the state is not already dismissed.
         if (!dismissState.isDismissed()) {
           ((Dismisser)this.second).dismiss();
         }
         int flags = ((Slot)this.third).flags;
         // The handle dispatch is skipped when flag 7 or flag 8 is set on the slot, or when the
         // host has no handle.
         if (!FlagUtils.hasFlag(flags,7) && !FlagUtils.hasFlag(flags,8)) {
           Handle handle = ((Host)this.fourth).getHandle();
           if (handle != null) {
             ((Dispatcher)handle).dispatch(Unit.INSTANCE);
           }
         }
         // This branch returns Boolean.TRUE, while every other branch returns Unit.
         return Boolean.TRUE;
      }
      case 2: {
         AnimatableNumberState numberState = (AnimatableNumberState)this.second;
         Number currentStart = numberState.startValue;
         Number newStart = (Number)this.first;
         boolean sameStart = newStart.equals(currentStart);
         Number newEnd = (Number)this.third;
         // Equal start and end values mean there is nothing to change, so an unchanged animation
         // is not restarted.
         if (sameStart && newEnd.equals(numberState.endValue)) {
            return Unit.INSTANCE;
         }
         numberState.startValue = newStart;
         numberState.endValue = newEnd;
         AnimationSpec spec = (AnimationSpec)this.fourth;
         // Builds a new target animation over the updated bounds, then marks the owner's value
         // state true and flags the animation to start on the next frame.
         numberState.animation = new TargetAnimation(spec, numberState.typeConverter, numberState.startValue, numberState.endValue, null);
         AnimationOwner animationOwner = numberState.owner;
         animationOwner.valueState.setValue(Boolean.TRUE);
         numberState.isFinished = false;
         numberState.startOnTheNextFrame = true;
         return Unit.INSTANCE;
      }
      case 3: {
         final SheetState sheetState;
         sheetState = (SheetState)this.first;
         SheetValue currentValue = (SheetValue)sheetState.anchoredState.currentValueState.getValue();
         SheetValue expanded = SheetValue.Expanded;
         final CoroutineScope scope = (CoroutineScope)this.third;
         // From Expanded with a PartiallyExpanded anchor present, two jobs run concurrently, one
         // on the animation runner and one moving the sheet to partial expansion. The callback in
         // second is not attached on this path.
         if (currentValue == expanded) {
           if (((Map)sheetState.anchoredState.anchors().positions).containsKey(SheetValue.PartiallyExpanded)) {
             BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExpandJob((AnimationRunner)this.fourth,null));
             BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PartialExpandJob(sheetState,null));
             return Unit.INSTANCE;
           }
         }
         // Otherwise a delayed-start job runs, and the callback in second is attached to its
         // completion.
         BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedStart(sheetState,null)).invokeOnCompletion(new CompletionCallback((Function0)this.second,0));
         return Unit.INSTANCE;
      }
      default:
         ((SheetSettler)this.first).settle((Function0)this.second,(SettleTarget)this.third,(SuspendContinuation)this.fourth);
         return Unit.INSTANCE;
      }
   }
}
