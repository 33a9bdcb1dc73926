/*
 * Each instance runs one fixed behaviour without ever suspending. invoke builds a fresh instance
 * with the same variant, stores its two arguments in first and second, and calls invokeSuspend
 * directly. Variants 0 to 3 keep enabled plugins whose id is in the set: variants 1 to 3 also
 * narrow by type, and variant 3 returns names instead of PluginInfo objects. Results come back as
 * a list or a Pair, never as a suspension marker.
 */
package app.download;

import com.quavotec.data.remote.AppConfig;
import com.quavotec.data.remote.PluginInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import androidx.navigation.NavBackStackEntry;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves five behaviours chosen by variant. Four filter the plugins of an AppConfig
 * against a Set of ids. Any other variant builds a Pair from a String and a NavBackStackEntry.
 */
public final class PluginFilterFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the first invoke argument on the new instance: an AppConfig for variants 0 to 3, a
     * String otherwise.
     */
    public Object first;
    /**
     * Holds the second invoke argument: the Set of ids for variants 0 to 3, the NavBackStackEntry
     * otherwise.
     */
    public Object second;
    /**
     * Copied unchanged into each instance that invoke creates, so the new object runs the same
     * invokeSuspend branch.
     */
    public final int variant;

    /**
     * The first argument is the SuspendLambda arity. Every instance made by invoke passes 3,
     * matching the three Function3 parameters.
     */
    public PluginFilterFunction(int i2, Continuation continuation, int i3) {
        super(i2, continuation);
        this.variant = i3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                AppConfig appConfig = (AppConfig) obj;
                Set set = (Set) obj2;
                Continuation continuation = (Continuation) obj3;
                // A new instance is made because first and second hold per-call arguments; reusing
                // this object would let overlapping calls overwrite each other's inputs.
                PluginFilterFunction instance = new PluginFilterFunction(3, continuation, 0);
                instance.first = appConfig;
                instance.second = set;
                // invokeSuspend is called directly with Unit rather than through a coroutine
                // start. No branch suspends, so the list or Pair is returned at once.
                return instance.invokeSuspend(Unit.INSTANCE);
            case 1:
                AppConfig appConfig2 = (AppConfig) obj;
                Set set2 = (Set) obj2;
                Continuation continuation2 = (Continuation) obj3;
                PluginFilterFunction instance2 = new PluginFilterFunction(3, continuation2, 1);
                instance2.first = appConfig2;
                instance2.second = set2;
                return instance2.invokeSuspend(Unit.INSTANCE);
            case 2:
                AppConfig appConfig3 = (AppConfig) obj;
                Set set3 = (Set) obj2;
                Continuation continuation3 = (Continuation) obj3;
                PluginFilterFunction instance3 = new PluginFilterFunction(3, continuation3, 2);
                instance3.first = appConfig3;
                instance3.second = set3;
                return instance3.invokeSuspend(Unit.INSTANCE);
            case 3:
                AppConfig appConfig4 = (AppConfig) obj;
                Set set4 = (Set) obj2;
                Continuation continuation4 = (Continuation) obj3;
                PluginFilterFunction instance4 = new PluginFilterFunction(3, continuation4, 3);
                instance4.first = appConfig4;
                instance4.second = set4;
                return instance4.invokeSuspend(Unit.INSTANCE);
            default:
                // Any variant above 3 lands here, so such an instance must be given a String and a
                // NavBackStackEntry, or the casts throw ClassCastException.
                String str = (String) obj;
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                Continuation continuation5 = (Continuation) obj3;
                PluginFilterFunction instance5 = new PluginFilterFunction(3, continuation5, 4);
                instance5.first = str;
                instance5.second = entry;
                return instance5.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        switch (this.variant) {
            case 0:
                // Every branch calls ResultKt.throwOnFailure on the incoming value before reading first and second.
                ResultKt.throwOnFailure(obj);
                AppConfig appConfig = (AppConfig) this.first;
                Set set = (Set) this.second;
                Iterable plugins;
                // A null config or a null plugin list returns EmptyList.INSTANCE rather than a new list.
                if (appConfig == null || (plugins = appConfig.getPlugins()) == null) {
                    return EmptyList.INSTANCE;
                }
                arrayList = new ArrayList();
                for (Object obj2 : plugins) {
                    PluginInfo pluginInfo = (PluginInfo) obj2;
                    // Both conditions must hold. For example, ids {a, b} with plugins a enabled, b
                    // disabled and c enabled yield [a]. Order follows getPlugins, and duplicate
                    // plugins whose ids match are all kept.
                    if (set.contains(pluginInfo.getId()) && pluginInfo.getEnabled()) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
            case 1:
                ResultKt.throwOnFailure(obj);
                AppConfig appConfig2 = (AppConfig) this.first;
                Set set2 = (Set) this.second;
                Iterable plugins2;
                if (appConfig2 == null || (plugins2 = appConfig2.getPlugins()) == null) {
                    return EmptyList.INSTANCE;
                }
                arrayList = new ArrayList();
                for (Object obj3 : plugins2) {
                    PluginInfo pluginInfo2 = (PluginInfo) obj3;
                    // Intrinsics.areEqual accepts a null type, which just fails the match, so
                    // plugins without a type are left out.
                    if (set2.contains(pluginInfo2.getId()) && pluginInfo2.getEnabled() && Intrinsics.areEqual(pluginInfo2.getType(), "search")) {
                        arrayList.add(obj3);
                    }
                }
                return arrayList;
            case 2:
                ResultKt.throwOnFailure(obj);
                AppConfig appConfig3 = (AppConfig) this.first;
                Set set3 = (Set) this.second;
                Iterable plugins3;
                if (appConfig3 == null || (plugins3 = appConfig3.getPlugins()) == null) {
                    return EmptyList.INSTANCE;
                }
                arrayList = new ArrayList();
                for (Object obj4 : plugins3) {
                    PluginInfo pluginInfo3 = (PluginInfo) obj4;
                    // A type that passes Intrinsics.areEqual against either "tool" or "function" is kept.
                    if (set3.contains(pluginInfo3.getId()) && pluginInfo3.getEnabled() && (Intrinsics.areEqual(pluginInfo3.getType(), "tool") || Intrinsics.areEqual(pluginInfo3.getType(), "function"))) {
                        arrayList.add(obj4);
                    }
                }
                return arrayList;
            case 3:
                ResultKt.throwOnFailure(obj);
                AppConfig appConfig4 = (AppConfig) this.first;
                Set set4 = (Set) this.second;
                Iterable plugins4;
                if (appConfig4 == null || (plugins4 = appConfig4.getPlugins()) == null) {
                    return EmptyList.INSTANCE;
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj5 : plugins4) {
                    PluginInfo pluginInfo4 = (PluginInfo) obj5;
                    // Same filter as the other list branches, restricted to type "parse".
                    if (set4.contains(pluginInfo4.getId()) && pluginInfo4.getEnabled() && Intrinsics.areEqual(pluginInfo4.getType(), "parse")) {
                        arrayList2.add(obj5);
                    }
                }
                // The second pass maps each kept PluginInfo to getName, and the list is pre-sized
                // to the kept count. The result is a new list, possibly empty, rather than
                // EmptyList.INSTANCE.
                ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    list.add(((PluginInfo) it.next()).getName());
                }
                return list;
            default:
                ResultKt.throwOnFailure(obj);
                String str = (String) this.first;
                // The destination route may be null, in which case areEqual yields false.
                NavBackStackEntry entry = (NavBackStackEntry) this.second;
                // The Boolean is the result of Intrinsics.areEqual on the destination route and "main_tabs". The String
                // passes through unchanged.
                return new Pair(str, Boolean.valueOf(Intrinsics.areEqual(entry.getDestination().getRoute(), "main_tabs")));
        }
    }
}
