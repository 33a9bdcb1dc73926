/*
 * Sizes a layout node to its largest child in each dimension and records that size in shared
 * snapshot state. measure gives every child the same incoming constraints, then takes the width
 * from the widest placeable and the height from the tallest, which may be different children. The
 * four intrinsic queries return the largest matching intrinsic of the children, or 0 when there
 * are none. The measured size is written to sizeState.measuredSize. The lookahead pass wins once
 * it has run, and placement is handed to a MeasureBlock over the placeables.
 */
package app.download;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import java.util.ArrayList;
import java.util.List;

public final class IntrinsicMaxMeasurePolicy implements MeasurePolicyHolder {
   /**
    * This flag is set by the first lookahead measure and never cleared here; after that, regular
    * passes no longer write the size.
    */
   public boolean lookaheadDone;
   /**
    * Its measuredSize state receives the packed width and height so that other code can read the
    * last published size.
    */
   public final SizeStateHolder sizeState;

   public IntrinsicMaxMeasurePolicy(SizeStateHolder sizeState) {
      this.sizeState = sizeState;
   }

   @Override
   public final int minIntrinsicHeight(NodeMeasureScope scope, List measurables, int width) {
      boolean empty = measurables.isEmpty();
      int fallback = 0;
      Integer max;
      if (empty) {
         max = null;
      } else {
         max = ((Measurable)measurables.get(0)).minIntrinsicHeight(width);
         int lastIndex = Lists.lastIndex(measurables);
         int index = 1;
         if (1 <= lastIndex) {
            while (true) {
               Integer candidate = ((Measurable)measurables.get(index)).minIntrinsicHeight(width);
               // The strict comparison keeps the earlier child on ties, which does not change the
               // returned value.
               if (candidate.compareTo(max) > 0) {
                  max = candidate;
               }
               if (index == lastIndex) {
                  break;
               }
               index++;
            }
         }
      }

      return max != null ? max.intValue() : fallback;
   }

   @Override
   public final int minIntrinsicWidth(NodeMeasureScope scope, List measurables, int height) {
      boolean empty = measurables.isEmpty();
      int fallback = 0;
      Integer max;
      if (empty) {
         max = null;
      } else {
         max = ((Measurable)measurables.get(0)).minIntrinsicWidth(height);
         int lastIndex = Lists.lastIndex(measurables);
         int index = 1;
         if (1 <= lastIndex) {
            while (true) {
               Integer candidate = ((Measurable)measurables.get(index)).minIntrinsicWidth(height);
               if (candidate.compareTo(max) > 0) {
                  max = candidate;
               }
               if (index == lastIndex) {
                  break;
               }
               index++;
            }
         }
      }

      return max != null ? max.intValue() : fallback;
   }

   @Override
   public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
      // Each child is measured exactly once, with the unchanged constraints, and in list order.
      ArrayList placeables = new ArrayList<>(measurables.size());
      int size = measurables.size();
      int height = 0;
      for (int index = 0; index < size; index++) {
         placeables.add(((Measurable)measurables.get(index)).measure(constraints));
      }

      boolean empty = placeables.isEmpty();
      Object tallest = null;
      Object widest;
      if (empty) {
         widest = null;
      } else {
         // The scan for the widest placeable keeps the first one on ties; its width becomes the
         // layout width.
         widest = placeables.get(0);
         int maxWidth = ((SizedPlaceable)widest).width;
         int lastIndex = Lists.lastIndex(placeables);
         if (1 <= lastIndex) {
            int index = 1;
            while (true) {
               Object candidate = placeables.get(index);
               int candidateWidth = ((SizedPlaceable)candidate).width;
               if (maxWidth < candidateWidth) {
                  widest = candidate;
                  maxWidth = candidateWidth;
               }
               if (index == lastIndex) {
                  break;
               }
               index++;
            }
         }
      }

      SizedPlaceable widestPlaceable = (SizedPlaceable)widest;
      int width;
      // With no children, the width falls back to 0; the height keeps its initial 0 the same way.
      if (widestPlaceable != null) {
         width = widestPlaceable.width;
      } else {
         width = 0;
      }

      // This separate scan finds the tallest child. For example, children of 100x20 and 40x60 give
      // a layout of 100x60.
      if (!placeables.isEmpty()) {
         tallest = placeables.get(0);
         int maxHeight = ((SizedPlaceable)tallest).height;
         int lastIndex = Lists.lastIndex(placeables);
         if (1 <= lastIndex) {
            int index = 1;
            while (true) {
               Object candidate = placeables.get(index);
               int candidateHeight = ((SizedPlaceable)candidate).height;
               if (maxHeight < candidateHeight) {
                  tallest = candidate;
                  maxHeight = candidateHeight;
               }
               if (index == lastIndex) {
                  break;
               }
               index++;
            }
         }
      }

      SizedPlaceable tallestPlaceable = (SizedPlaceable)tallest;
      if (tallestPlaceable != null) {
         height = tallestPlaceable.height;
      }

      boolean lookingAhead = scope.isLookingAhead();
      SizeStateHolder holder = this.sizeState;
      // The size is published by the lookahead pass, or by a normal pass while no lookahead has run.
      if (lookingAhead) {
         this.lookaheadDone = true;
         SnapshotState state = holder.measuredSize;
         // Width and height are packed into one long and wrapped in PackedSize before the snapshot
         // state is set.
         long packed = IntSizes.pack(width, height);
         state.setValue(new PackedSize(packed));
      } else if (!this.lookaheadDone) {
         SnapshotState state = holder.measuredSize;
         long packed = IntSizes.pack(width, height);
         state.setValue(new PackedSize(packed));
      }

      MeasureBlock placeAll = new MeasureBlock(2, placeables);
      // The layout takes the computed size, the EmptyLines alignment lines and a placement block
      // that holds the placeables measured above.
      return scope.layout(width, height, EmptyLines.INSTANCE, placeAll);
   }

   @Override
   public final int maxIntrinsicHeight(NodeMeasureScope scope, List measurables, int width) {
      boolean empty = measurables.isEmpty();
      int fallback = 0;
      Integer max;
      if (empty) {
         max = null;
      } else {
         max = ((Measurable)measurables.get(0)).maxIntrinsicHeight(width);
         int lastIndex = Lists.lastIndex(measurables);
         int index = 1;
         if (1 <= lastIndex) {
            while (true) {
               Integer candidate = ((Measurable)measurables.get(index)).maxIntrinsicHeight(width);
               if (candidate.compareTo(max) > 0) {
                  max = candidate;
               }
               if (index == lastIndex) {
                  break;
               }
               index++;
            }
         }
      }

      return max != null ? max.intValue() : fallback;
   }

   @Override
   public final int maxIntrinsicWidth(NodeMeasureScope scope, List measurables, int height) {
      boolean empty = measurables.isEmpty();
      int fallback = 0;
      Integer max;
      if (empty) {
         max = null;
      } else {
         max = ((Measurable)measurables.get(0)).maxIntrinsicWidth(height);
         int lastIndex = Lists.lastIndex(measurables);
         int index = 1;
         if (1 <= lastIndex) {
            while (true) {
               Integer candidate = ((Measurable)measurables.get(index)).maxIntrinsicWidth(height);
               if (candidate.compareTo(max) > 0) {
                  max = candidate;
               }
               if (index == lastIndex) {
                  break;
               }
               index++;
            }
         }
      }

      return max != null ? max.intValue() : fallback;
   }
}
