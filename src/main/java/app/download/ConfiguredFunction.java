/*
 * One-argument Kotlin function whose behaviour is chosen by a mode number at construction, with an
 * input object and an integer offset that all modes share. Mode 0 tests an element at the offset
 * and stores the result in a holder. Mode 1 queues pending requests for a run of indices. Mode 2
 * places a layout item at the negated offset. Any other mode inserts a collection into a list at
 * the offset. The (index, collection) constructor always selects list insertion.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.List;

public final class ConfiguredFunction extends FunctionBase implements Function1 {
   // Selects which body invoke() runs.
   public final int querySortBy;
   public final Object queryInput;
   public final int memorySize;

   public ConfiguredFunction(int index, Collection collection) {
      super(1);
      this.querySortBy = 3;
      this.queryInput = collection;
      this.memorySize = index;
   }

   public ConfiguredFunction(Object task, int startForegroundService, int dispatchTask) {
      super(1);
      this.querySortBy = dispatchTask;
      this.queryInput = task;
      this.memorySize = startForegroundService;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.querySortBy) {
      case 0: {
         Boolean localSparseBooleanArray = Support.testAt((Element)argument, this.memorySize);
         ((ObjectHolder)this.queryInput).value = localSparseBooleanArray;
         if (localSparseBooleanArray != null) {
            return localSparseBooleanArray.booleanValue();
         } else {
            return false;
         }
      }
      case 1: {
         RequestCollector cacheKey = (RequestCollector)argument;
         CountInfo point = ((CountSource)this.queryInput).info;
         StateSnapshot nextPageParams = SnapshotSupport.current();
         Function1 mutableValue2 = null;
         if (nextPageParams != null) {
            mutableValue2 = nextPageParams.observer();
         }
         SnapshotSupport.restore(nextPageParams, SnapshotSupport.enter(nextPageParams), mutableValue2);
         // Produces one request per index from memorySize to memorySize + count - 1. For example,
         // offset 10 and count 3 give indices 10, 11 and 12. Nothing is queued when the source has
         // no target.
         for (int offset = 0; offset < point.count; offset++) {
            int index = this.memorySize + offset;
            long defaultValue = Defaults.DEFAULT;
            RequestSource source = cacheKey.source;
            FlowStateFlow urlTracker = source.target;
            if (urlTracker != null) {
               cacheKey.requests.add(new PendingRequest(urlTracker, index, defaultValue, source.extra));
            }
         }
         return Unit.INSTANCE;
      }
      case 2: {
         LayoutArea area = (LayoutArea)argument;
         int offset = -this.memorySize;
         LayoutArea.placeAt(area, (LayoutItem)this.queryInput, 0, offset);
         return Unit.INSTANCE;
      }
      default:
         List keywordVariants = (List)argument;
         // Returns the Boolean from List.addAll, which is true only when the inserted collection
         // was non-empty.
         return keywordVariants.addAll(this.memorySize, (Collection)this.queryInput);
      }
   }
}
