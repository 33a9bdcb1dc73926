/*
 * Wraps one Composer and forwards every call to it, while keeping the inserting flag and compound
 * key hash as plain fields that callers can read without a call. Calls that start or end a group
 * or node, or skip ahead, re-read both values into both pairs of fields once the wrapped call
 * returns. Calls for providers, movable content, markers, remembered values and change checks
 * forward without a refresh. So between group or node calls, the fields show the position after
 * the last such call. Callers get one through of(), which reuses an existing wrapper rather than
 * nesting a second one.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;

/**
 * The composer as the fully obfuscated files (SheetContent) address it: compose-runtime's
 * Composer under R8's member names (C skipping, P() skipToGroupEnd, L rememberedValue, f0
 * updateRememberedValue, f/d/h changed, k consume, m currentCompositionLocalMap, V
 * startReplaceGroup, p endNode/endReplaceGroup, Z startReusableNode, l createNode, i0 useNode). It
 * is a Composer itself, every call going to the composer it wraps, so it is handed on as one. O
 * (inserting) and P (compoundKeyHash) are fields there; they are read again after each group,
 * node or skip call.
 */
public class Gf implements Composer {
    /**
     * The wrapped composer. It is set once in the constructor, and every method, including the
     * live getters, reads through it.
     */
    public final Composer composer;
    /** inserting */
    public boolean O;
    /** compoundKeyHash */
    public int P;
    /** inserting, as ParseHistoryContent reads it */
    public boolean inserting;
    /** compoundKeyHash, as ParseHistoryContent reads it */
    public int compositeKeyHash;

    /**
     * The fields are filled here, before any caller can read them, so O and P are never left at
     * their defaults on a fresh wrapper.
     */
    protected Gf(Composer composer) {
        this.composer = composer;
        sync();
    }

    /** The composer a composable lambda was given, as a Gf. */
    public static Gf of(Object composer) {
        // A null argument passes the instanceof test as false and reaches sync, where it throws
        // NullPointerException. A non-Composer argument throws ClassCastException.
        return composer instanceof Gf ? (Gf) composer : new Gf((Composer) composer);
    }

    /**
     * Both pairs get the same two reads, so after each sync O equals inserting and P equals
     * compositeKeyHash.
     */
    protected void sync() {
        O = composer.getInserting();
        P = composer.getCompoundKeyHash();
        inserting = O;
        compositeKeyHash = P;
    }

    // ParseHistoryContent's names: isSkipping, getCompositionLocalMap, endGroup(node), changedInt.

    public boolean isSkipping() {
        // Reads the wrapped composer live, as C() and getSkipping() do, so it is never stale the
        // way the cached fields can be.
        return composer.getSkipping();
    }

    public CompositionLocalMap getCompositionLocalMap() {
        return composer.getCurrentCompositionLocalMap();
    }

    /**
     * Goes through p so that ending a node and ending a replace group keep a single path, which
     * also refreshes the fields.
     */
    public void endGroup(boolean node) {
        p(node);
    }

    /**
     * Binds to the int overload of changed, so the value is compared as a primitive and not boxed.
     */
    public boolean changedInt(int value) {
        return composer.changed(value);
    }

    /**
     * The skipping check read at the top of a composable body. When it is true, callers go on to
     * P() and leave the body unrun.
     */
    public boolean C() {
        return composer.getSkipping();
    }

    /**
     * The method P and the int field P are separate members, told apart by the call parentheses.
     * This one forwards the skip without refreshing the fields, unlike the overridden
     * skipToGroupEnd.
     */
    public void P() {
        composer.skipToGroupEnd();
    }

    /**
     * Hands back whatever the slot holds, unchanged. A caller compares it against Composer.Empty
     * and stores a new value with f0 if there is none.
     */
    public Object L() {
        return composer.rememberedValue();
    }

    public void f0(Object value) {
        composer.updateRememberedValue(value);
    }

    /**
     * Goes through changed(Object), which compares with equals. h below goes through
     * changedInstance instead.
     */
    public boolean f(Object value) {
        return composer.changed(value);
    }

    public boolean d(int value) {
        return composer.changed(value);
    }

    public boolean h(Object value) {
        return composer.changedInstance(value);
    }

    public Object k(CompositionLocal local) {
        return composer.consume(local);
    }

    public CompositionLocalMap m() {
        return composer.getCurrentCompositionLocalMap();
    }

    /**
     * Refreshes after the group starts, so P then carries the hash that includes this key.
     */
    public void V(int key) {
        composer.startReplaceGroup(key);
        sync();
    }

    /**
     * The flag picks which kind of group to close. true closes a node opened by Z or startNode,
     * and false closes a group opened by V. Calls must nest in the order they were opened.
     */
    public void p(boolean node) {
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        sync();
    }

    /**
     * After this the caller reads O. If it is true, l builds the node from the factory; if false,
     * i0 reuses the existing node. p(true) then closes it.
     */
    public void Z() {
        composer.startReusableNode();
        sync();
    }

    /**
     * Only valid while inserting. The factory is run by the wrapped composer to make the node.
     */
    public void l(Function0 factory) {
        composer.createNode(factory);
        sync();
    }

    /**
     * The non-inserting branch of the Z pattern: it takes the node already in the slot table
     * instead of creating one.
     */
    public void i0() {
        composer.useNode();
        sync();
    }

    // Composer, delegated.

    @Override
    public androidx.compose.runtime.Applier<?> getApplier() {
        return composer.getApplier();
    }

    @Override
    public boolean getInserting() {
        // A live read, which can differ from O if the composer moved since the last sync.
        return composer.getInserting();
    }

    @Override
    public boolean getSkipping() {
        return composer.getSkipping();
    }

    @Override
    public boolean getDefaultsInvalid() {
        return composer.getDefaultsInvalid();
    }

    @Override
    public androidx.compose.runtime.RecomposeScope getRecomposeScope() {
        return composer.getRecomposeScope();
    }

    @Override
    public java.lang.Object getRecomposeScopeIdentity() {
        return composer.getRecomposeScopeIdentity();
    }

    @Override
    public int getCompoundKeyHash() {
        return composer.getCompoundKeyHash();
    }

    @Override
    public void startReplaceableGroup(int a0) {
        // The older replaceable-group pair also refreshes the fields, so callers using either pair
        // see the same state.
        composer.startReplaceableGroup(a0);
        sync();
    }

    @Override
    public void endReplaceableGroup() {
        composer.endReplaceableGroup();
        sync();
    }

    @Override
    public void startReplaceGroup(int a0) {
        composer.startReplaceGroup(a0);
        sync();
    }

    @Override
    public void endReplaceGroup() {
        composer.endReplaceGroup();
        sync();
    }

    @Override
    public void startMovableGroup(int a0, java.lang.Object a1) {
        composer.startMovableGroup(a0, a1);
        sync();
    }

    @Override
    public void endMovableGroup() {
        composer.endMovableGroup();
        sync();
    }

    @Override
    public void startDefaults() {
        composer.startDefaults();
        sync();
    }

    @Override
    public void endDefaults() {
        composer.endDefaults();
        sync();
    }

    @Override
    public androidx.compose.runtime.Composer startRestartGroup(int a0) {
        // Returns what the wrapped composer returns, not this wrapper. Passing that result to of()
        // wraps it again.
        androidx.compose.runtime.Composer result = composer.startRestartGroup(a0);
        sync();
        return result;
    }

    @Override
    public androidx.compose.runtime.ScopeUpdateScope endRestartGroup() {
        // Compose may return null here. The result is handed back as is.
        androidx.compose.runtime.ScopeUpdateScope result = composer.endRestartGroup();
        sync();
        return result;
    }

    @Override
    public void insertMovableContent(androidx.compose.runtime.MovableContent<?> a0, java.lang.Object a1) {
        // Movable content calls change no group state that is cached here, so they skip sync.
        composer.insertMovableContent(a0, a1);
    }

    @Override
    public void insertMovableContentReferences(java.util.List<kotlin.Pair<androidx.compose.runtime.MovableContentStateReference, androidx.compose.runtime.MovableContentStateReference>> a0) {
        composer.insertMovableContentReferences(a0);
    }

    @Override
    public void sourceInformation(java.lang.String a0) {
        composer.sourceInformation(a0);
    }

    @Override
    public void sourceInformationMarkerStart(int a0, java.lang.String a1) {
        composer.sourceInformationMarkerStart(a0, a1);
    }

    @Override
    public void sourceInformationMarkerEnd() {
        composer.sourceInformationMarkerEnd();
    }

    @Override
    public void skipToGroupEnd() {
        // Unlike P(), this override refreshes O and P after the skip.
        composer.skipToGroupEnd();
        sync();
    }

    @Override
    public void deactivateToEndGroup(boolean a0) {
        // Forwards without a refresh.
        composer.deactivateToEndGroup(a0);
    }

    @Override
    public void skipCurrentGroup() {
        composer.skipCurrentGroup();
        sync();
    }

    @Override
    public void startNode() {
        composer.startNode();
        sync();
    }

    @Override
    public void startReusableNode() {
        composer.startReusableNode();
        sync();
    }

    @Override
    public <T> void createNode(kotlin.jvm.functions.Function0<? extends T> a0) {
        composer.createNode(a0);
        sync();
    }

    @Override
    public void useNode() {
        composer.useNode();
        sync();
    }

    @Override
    public void endNode() {
        composer.endNode();
        sync();
    }

    @Override
    public void startReusableGroup(int a0, java.lang.Object a1) {
        composer.startReusableGroup(a0, a1);
        sync();
    }

    @Override
    public void endReusableGroup() {
        composer.endReusableGroup();
        sync();
    }

    @Override
    public void disableReusing() {
        composer.disableReusing();
    }

    @Override
    public void enableReusing() {
        composer.enableReusing();
    }

    @Override
    public int getCurrentMarker() {
        // The marker from here and endToMarker below work as a pair. Neither refreshes the fields.
        return composer.getCurrentMarker();
    }

    @Override
    public void endToMarker(int a0) {
        composer.endToMarker(a0);
    }

    @Override
    public <V, T> void apply(V a0, kotlin.jvm.functions.Function2<? super T, ? super V, kotlin.Unit> a1) {
        // Queues the change on the wrapped composer's applier.
        composer.apply(a0, a1);
    }

    @Override
    public java.lang.Object joinKey(java.lang.Object a0, java.lang.Object a1) {
        return composer.joinKey(a0, a1);
    }

    @Override
    public java.lang.Object rememberedValue() {
        return composer.rememberedValue();
    }

    @Override
    public void updateRememberedValue(java.lang.Object a0) {
        composer.updateRememberedValue(a0);
    }

    @Override
    public boolean changed(java.lang.Object a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changed(boolean a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changed(char a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changed(byte a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changed(short a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changed(int a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changed(float a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changed(long a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changed(double a0) {
        return composer.changed(a0);
    }

    @Override
    public boolean changedInstance(java.lang.Object a0) {
        return composer.changedInstance(a0);
    }

    @Override
    public void recordUsed(androidx.compose.runtime.RecomposeScope a0) {
        composer.recordUsed(a0);
    }

    @Override
    public void recordSideEffect(kotlin.jvm.functions.Function0<kotlin.Unit> a0) {
        composer.recordSideEffect(a0);
    }

    @Override
    public androidx.compose.runtime.CompositionLocalMap getCurrentCompositionLocalMap() {
        return composer.getCurrentCompositionLocalMap();
    }

    @Override
    public <T> T consume(androidx.compose.runtime.CompositionLocal<T> a0) {
        return composer.consume(a0);
    }

    @Override
    public void startProviders(androidx.compose.runtime.ProvidedValue<?>[] a0) {
        // Provider groups forward without a refresh, so O and P keep the values from before the
        // providers started.
        composer.startProviders(a0);
    }

    @Override
    public void endProviders() {
        composer.endProviders();
    }

    @Override
    public void startProvider(androidx.compose.runtime.ProvidedValue<?> a0) {
        composer.startProvider(a0);
    }

    @Override
    public void endProvider() {
        composer.endProvider();
    }

    @Override
    public androidx.compose.runtime.tooling.CompositionData getCompositionData() {
        return composer.getCompositionData();
    }

    @Override
    public void collectParameterInformation() {
        composer.collectParameterInformation();
    }

    @Override
    public androidx.compose.runtime.CompositionContext buildContext() {
        return composer.buildContext();
    }

    @Override
    public kotlin.coroutines.CoroutineContext getApplyCoroutineContext() {
        return composer.getApplyCoroutineContext();
    }

    @Override
    public androidx.compose.runtime.ControlledComposition getComposition() {
        return composer.getComposition();
    }

    @Override
    public void disableSourceInformation() {
        composer.disableSourceInformation();
    }
}
