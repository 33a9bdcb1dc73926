package app.download;

import com.quavotec.data.remote.AppConfig;
import com.quavotec.data.remote.PluginInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * One class serves five behaviours chosen by variant. Four filter the plugins of an AppConfig
 * against a Set of ids. Any other variant builds an IndexedPair from a String and an oL entry.
 */
public final class PluginFilterFunction extends O90 implements TripleArgFunction {
    public Object first;
    public Object second;
    public final int variant;

    public PluginFilterFunction(int i2, yh continuation, int i3) {
        super(i2, continuation);
        this.variant = i3;
    }

    @Override // app.download.TripleArgFunction
    public final Object applyAll(Object obj, Object obj2, Object obj3) {
        // Each call builds a fresh instance with the same variant, stores the arguments in its
        // first and second, then runs p on it. This instance's own fields are never written here.
        switch (this.variant) {
            case 0:
                AppConfig appConfig = (AppConfig) obj;
                Set set = (Set) obj2;
                yh continuation = (yh) obj3;
                PluginFilterFunction instance = new PluginFilterFunction(3, continuation, 0);
                instance.first = appConfig;
                instance.second = set;
                return instance.p(Ng0.a);
            case 1:
                AppConfig appConfig2 = (AppConfig) obj;
                Set set2 = (Set) obj2;
                yh continuation2 = (yh) obj3;
                PluginFilterFunction instance2 = new PluginFilterFunction(3, continuation2, 1);
                instance2.first = appConfig2;
                instance2.second = set2;
                return instance2.p(Ng0.a);
            case 2:
                AppConfig appConfig3 = (AppConfig) obj;
                Set set3 = (Set) obj2;
                yh continuation3 = (yh) obj3;
                PluginFilterFunction instance3 = new PluginFilterFunction(3, continuation3, 2);
                instance3.first = appConfig3;
                instance3.second = set3;
                return instance3.p(Ng0.a);
            case 3:
                AppConfig appConfig4 = (AppConfig) obj;
                Set set4 = (Set) obj2;
                yh continuation4 = (yh) obj3;
                PluginFilterFunction instance4 = new PluginFilterFunction(3, continuation4, 3);
                instance4.first = appConfig4;
                instance4.second = set4;
                return instance4.p(Ng0.a);
            default:
                String str = (String) obj;
                oL entry = (oL) obj2;
                yh continuation5 = (yh) obj3;
                PluginFilterFunction instance5 = new PluginFilterFunction(3, continuation5, 4);
                instance5.first = str;
                instance5.second = entry;
                return instance5.p(Ng0.a);
        }
    }

    @Override
    public final Object p(Object obj) {
        ArrayList arrayList;
        switch (this.variant) {
            case 0:
                // Every branch calls jD.T on the incoming value before reading first and second.
                jD.T(obj);
                AppConfig appConfig = (AppConfig) this.first;
                Set set = (Set) this.second;
                Iterable plugins;
                // A null config or a null plugin list returns rq.a rather than a new list.
                if (appConfig == null || (plugins = appConfig.getPlugins()) == null) {
                    return rq.a;
                }
                arrayList = new ArrayList();
                // Keeps plugins whose id is in the set and which are enabled, in the order
                // getPlugins yields them. The set must not be null once there are plugins. An
                // empty set keeps nothing.
                for (Object obj2 : plugins) {
                    PluginInfo pluginInfo = (PluginInfo) obj2;
                    if (set.contains(pluginInfo.getId()) && pluginInfo.getEnabled()) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
            case 1:
                jD.T(obj);
                AppConfig appConfig2 = (AppConfig) this.first;
                Set set2 = (Set) this.second;
                Iterable plugins2;
                if (appConfig2 == null || (plugins2 = appConfig2.getPlugins()) == null) {
                    return rq.a;
                }
                arrayList = new ArrayList();
                for (Object obj3 : plugins2) {
                    PluginInfo pluginInfo2 = (PluginInfo) obj3;
                    // Same filter as variant 0, plus the type test against "search".
                    if (set2.contains(pluginInfo2.getId()) && pluginInfo2.getEnabled() && rB.i(pluginInfo2.getType(), "search")) {
                        arrayList.add(obj3);
                    }
                }
                return arrayList;
            case 2:
                jD.T(obj);
                AppConfig appConfig3 = (AppConfig) this.first;
                Set set3 = (Set) this.second;
                Iterable plugins3;
                if (appConfig3 == null || (plugins3 = appConfig3.getPlugins()) == null) {
                    return rq.a;
                }
                arrayList = new ArrayList();
                for (Object obj4 : plugins3) {
                    PluginInfo pluginInfo3 = (PluginInfo) obj4;
                    // A type that passes rB.i against either "tool" or "function" is kept.
                    if (set3.contains(pluginInfo3.getId()) && pluginInfo3.getEnabled() && (rB.i(pluginInfo3.getType(), "tool") || rB.i(pluginInfo3.getType(), "function"))) {
                        arrayList.add(obj4);
                    }
                }
                return arrayList;
            case 3:
                jD.T(obj);
                AppConfig appConfig4 = (AppConfig) this.first;
                Set set4 = (Set) this.second;
                Iterable plugins4;
                if (appConfig4 == null || (plugins4 = appConfig4.getPlugins()) == null) {
                    return rq.a;
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj5 : plugins4) {
                    PluginInfo pluginInfo4 = (PluginInfo) obj5;
                    if (set4.contains(pluginInfo4.getId()) && pluginInfo4.getEnabled() && rB.i(pluginInfo4.getType(), "parse")) {
                        arrayList2.add(obj5);
                    }
                }
                // Unlike the other filters, this variant returns the names of the matching "parse"
                // plugins, not the PluginInfo objects. Duplicate names are kept.
                ArrayList list = new ArrayList(td.V(arrayList2, 10));
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    list.add(((PluginInfo) it.next()).getName());
                }
                return list;
            default:
                jD.T(obj);
                String str = (String) this.first;
                oL entry = (oL) this.second;
                // The Boolean is the result of rB.i on entry.b.g and "main_tabs". The String
                // passes through unchanged.
                return new IndexedPair(str, Boolean.valueOf(rB.i(entry.b.g, "main_tabs")));
        }
    }
}
