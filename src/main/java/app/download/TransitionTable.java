package app.download;

/**
 * Lookup table of transitions between elevation levels, keyed by one packed int per source and
 * target pair.
 */
public abstract class TransitionTable {
    public static final TransitionMap TRANSITIONS;

    static {
        ElevationLevel low = ElevationLevels.LOW;
        int lowLevel = low.level;
        FadeTransition lowToLow = new FadeTransition(low, low, 1);
        ElevationLevel high = ElevationLevels.HIGH;
        int highShifted = high.level << 6;
        int lowLevelAgain = low.level;
        SlideTransition lowToHigh = new SlideTransition(low, high, 0);
        int lowShiftedHigh = lowLevelAgain << 6 | high.level;
        SlideTransition highToLow = new SlideTransition(high, low, 0);
        TransitionMap empty = TransitionMaps.EMPTY;
        // Keys hold the source level in the low six bits and the target level above them.
        TransitionMap map = new TransitionMap();
        // Packing assumes each level fits in six bits (0..63). For example, source 1 and target 2
        // give 2 << 6 | 1 = 129.
        map.put(lowLevel | lowLevel << 6, lowToLow);
        map.put(highShifted | lowLevelAgain, lowToHigh);
        map.put(lowShiftedHigh, highToLow);
        TRANSITIONS = map;
    }
}
