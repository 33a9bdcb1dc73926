/*
 * Renders one of two Compose screens from a single content lambda, choosing the branch by tag and
 * casting its untyped fields to the types that branch needs. The main-screen branch remembers a
 * saveable navigation controller and reads the installed version once. It runs an update check
 * keyed on a flag state and shows an update dialog when update info is present. It then hosts
 * navigation in a full-size box, with an animated bottom bar that appears only on the main tabs
 * route. The dialog branch builds a rounded card holding a column with a header, hint, input
 * field, one status area and a row of two buttons.
 */
package app.download;

import android.content.Context;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import com.quavotec.MainActivity;
import com.quavotec.data.remote.UpdateInfo;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Tag 0 draws the main screen; any other tag draws the tool plugin dialog.
public final class MainScreenContent implements Function2 {
    /**
     * Read only inside invoke: the main branch passes it to the back-press action, and the dialog
     * branch to the paste and copy actions.
     */
    public final Context context;
    /**
     * Cast per branch: to OverlayState on the main screen, whose shown flag hides the tab bar
     * while true, and to the Function0 handed to the run button in the dialog.
     */
    public final Object viewModel;
    /**
     * Zero selects the main-screen branch; every other value falls through to the default branch.
     */
    public final int tag;
    /**
     * A MutableState holding a Boolean update-check flag on the main screen; otherwise the
     * ToolPluginState whose fields fill the dialog.
     */
    public final Object state;
    /**
     * The MainActivity on the main screen; in the dialog, the Function0 close callback used by
     * both the header and the dismiss button.
     */
    public final Object activity;
    /**
     * The AppState on the main screen; in the dialog, the Function1 that receives input text,
     * which the paste and clear actions also wrap.
     */
    public final Object navState;

    /**
     * Parameter order differs from field order: context and viewModel come near the end and tag
     * comes last.
     */
    public MainScreenContent(Object state, Object activity, Object navState, Context context, Object viewModel, int tag) {
        this.tag = tag;
        this.state = state;
        this.activity = activity;
        this.navState = navState;
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * Called by the runtime with the composer and a changed bitmask, and returns Unit on every
     * path. Each rememberedValue call reads the next slot of the current group. Adding, removing
     * or reordering any remembered read or group therefore shifts every later slot in that group,
     * and the code casts those slots to the wrong types.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        Object viewModel = this.viewModel;
        // The composer returns this sentinel for a slot that has never been written, so each
        // comparison against it marks the first composition of that slot.
        Object emptyKey = ComposerEmpty.EMPTY_KEY;
        Object navState = this.navState;
        Object state = this.state;
        Object activity = this.activity;
        switch (tag) {
            case 0:
                {
                    Composer composer2 = (Composer) composer;
                    int intValue = ((Number) changed).intValue();
                    // Fallback version name, kept when the package lookup throws or yields a null
                    // versionName.
                    String version = "1.0.0";
                    // The low two bits of changed equal 2 when the caller reports no changed
                    // input; only then, and only if the composer may skip, is the whole body
                    // skipped. For example, changed = 6 gives 6 & 3 = 2 and can skip, while
                    // changed = 1 gives 1 and always composes.
                    if ((intValue & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        NavigatorSpec[] navigators = new NavigatorSpec[0];
                        Context localContext = (Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                        // An empty input array goes to rememberSaveable, so the controller comes
                        // only from its saver or factory and is never rebuilt because an input
                        // changed.
                        Object[] navigatorArgs = Arrays.copyOf(navigators, 0);
                        SaveStateFunction saveState = SaveStateFunction.NAV_STATE;
                        ContextFunction restoreState = new ContextFunction(27, localContext);
                        SaverImpl autoSaver = SaverDefaults.AUTO_SAVER;
                        // The saver pairs a save function with a restore function bound to the
                        // local context, so a restored controller is rebuilt against the current
                        // context.
                        SaverImpl navSaver = new SaverImpl(saveState, 20, restoreState);
                        boolean contextChanged = composer2.changedInstance(localContext);
                        Object navFactory = composer2.rememberedValue();
                        // The factory is recreated whenever the local context instance changes, so
                        // a new controller is never built from a stale context.
                        if (contextChanged || navFactory == emptyKey) {
                            navFactory = new ContextFactoryLambda(28, localContext);
                            composer2.updateRememberedValue(navFactory);
                        }
                        NavHostController controller = (NavHostController) SaveableHelpers.rememberSaveable(navigatorArgs,
                                navSaver, (Function0) navFactory, composer2, 0, 4);
                        // Group keys are fixed integers, and each startReplaceGroup must meet its
                        // matching end on every path, including conditionals that draw nothing.
                        composer2.startReplaceGroup(-1904076814);
                        Object rememberedVersion = composer2.rememberedValue();
                        MainActivity mainActivity = (MainActivity) activity;
                        // The version name is fetched only while this slot is empty. The result,
                        // possibly the fallback, is stored, so later recompositions skip the
                        // package manager call.
                        if (rememberedVersion == emptyKey) {
                            try {
                                String installedVersion = mainActivity.getPackageManager()
                                        .getPackageInfo(mainActivity.getPackageName(), 0).versionName;
                                if (installedVersion != null) {
                                    version = installedVersion;
                                }
                            } catch (Exception ignored) {}
                            composer2.updateRememberedValue(version);
                            rememberedVersion = version;
                        }
                        String versionName = (String) rememberedVersion;
                        // Its return value is treated as the first slot of the version-code group
                        // and tested against the sentinel like the other slots.
                        Object rememberedCode = ComposerGroups.restartReplaceGroup(-1904069475, composer2, false);
                        if (rememberedCode == emptyKey) {
                            int code = 1;
                            try {
                                // getLongVersionCode returns a long, and the cast keeps only its
                                // low 32 bits. Any exception leaves the code at 1, which is then
                                // remembered.
                                code = (int) mainActivity.getPackageManager()
                                        .getPackageInfo(mainActivity.getPackageName(), 0).getLongVersionCode();
                            } catch (Exception ignored) {}
                            rememberedCode = code;
                            composer2.updateRememberedValue(rememberedCode);
                        }
                        int versionCode = ((Number) rememberedCode).intValue();
                        composer2.endReplaceGroup();
                        composer2.startReplaceGroup(-1904053330);
                        Object rememberedUpdate = composer2.rememberedValue();
                        EqualityPolicy policy = EqualityPolicy.INSTANCE;
                        if (rememberedUpdate == emptyKey) {
                            // Passed to the check task and read by the dialog condition below;
                            // while it holds null, no update dialog is drawn.
                            rememberedUpdate = SnapshotStates.mutableStateOf(null, policy);
                            composer2.updateRememberedValue(rememberedUpdate);
                        }
                        MutableState updateInfoState = (MutableState) rememberedUpdate;
                        composer2.endReplaceGroup();
                        MutableState checkState = (MutableState) state;
                        Boolean checkRequested = (Boolean) checkState.getValue();
                        composer2.startReplaceGroup(-1904048572);
                        // The task is rebuilt when the flag state or the activity instance
                        // changes, so it captures the current version name, version code and both
                        // states.
                        boolean checkChanged = composer2.changed(checkState) | composer2.changedInstance(mainActivity);
                        Object rememberedCheck = composer2.rememberedValue();
                        if (checkChanged || rememberedCheck == emptyKey) {
                            MainActivity checkActivity = (MainActivity) activity;
                            rememberedCheck = new CheckUpdateTask(checkActivity, versionCode, versionName, checkState,
                                    updateInfoState, null);
                            composer2.updateRememberedValue(rememberedCheck);
                        }
                        Function2 checkTask = (Function2) rememberedCheck;
                        composer2.endReplaceGroup();
                        // The flag's current value is the effect key: a new value restarts the
                        // effect with the remembered task, while recomposing with the same value
                        // leaves it running.
                        Effects.launchedEffect(checkRequested, composer2, checkTask);
                        composer2.startReplaceGroup(-1903994795);
                        // The dialog needs the flag to equal TRUE exactly, so null counts as
                        // false, and it also needs a non-null UpdateInfo.
                        if (Intrinsics.areEqual((Boolean) checkState.getValue(), Boolean.TRUE)) {
                            UpdateInfo updateInfo = (UpdateInfo) updateInfoState.getValue();
                            if (updateInfo != null) {
                                composer2.startReplaceGroup(90588826);
                                Object rememberedDismiss = composer2.rememberedValue();
                                if (rememberedDismiss == emptyKey) {
                                    // The dismiss action depends only on updateInfoState, so it is
                                    // built once and kept for the lifetime of the slot.
                                    rememberedDismiss = new MainViewModelImpl(updateInfoState, 15);
                                    composer2.updateRememberedValue(rememberedDismiss);
                                }
                                Function0 onDismiss = (Function0) rememberedDismiss;
                                composer2.endReplaceGroup();
                                composer2.startReplaceGroup(90590941);
                                // The confirm action is rebuilt when either the activity or the
                                // UpdateInfo changes, so it never holds an outdated update.
                                boolean updateChanged = composer2.changedInstance(mainActivity) | composer2.changed(updateInfo);
                                Object rememberedConfirm = composer2.rememberedValue();
                                if (updateChanged || rememberedConfirm == emptyKey) {
                                    rememberedConfirm = new ClickActionTask(mainActivity, updateInfo, updateInfoState, 9);
                                    composer2.updateRememberedValue(rememberedConfirm);
                                }
                                Function0 onConfirm = (Function0) rememberedConfirm;
                                composer2.endReplaceGroup();
                                UpdateDialogKt.UpdateDialog(updateInfo, versionName, onDismiss, onConfirm, composer2, 432);
                            }
                        }
                        composer2.endReplaceGroup();
                        // Starts as null before the controller emits, so route stays null until a
                        // back-stack entry with a destination exists.
                        NavBackStackEntry currentEntry = (NavBackStackEntry) SnapshotStates
                                .collectAsState(controller.getCurrentBackStackEntryFlow(), null, null, composer2, 48, 2).getValue();
                        NavDestination destination;
                        String route;
                        if (currentEntry != null && (destination = currentEntry.getDestination()) != null) {
                            route = destination.getRoute();
                        } else {
                            route = null;
                        }
                        composer2.startReplaceGroup(-1903953116);
                        boolean navChanged = composer2.changedInstance(mainActivity) | composer2.changedInstance(controller);
                        Object rememberedNavEffect = composer2.rememberedValue();
                        if (navChanged || rememberedNavEffect == emptyKey) {
                            // The effect below is keyed on Unit, so it starts once when its group
                            // enters composition. Rebuilding this task after an activity or
                            // controller change does not restart it.
                            rememberedNavEffect = new MainViewImpl(mainActivity, controller, null);
                            composer2.updateRememberedValue(rememberedNavEffect);
                        }
                        Function2 navEffect = (Function2) rememberedNavEffect;
                        composer2.endReplaceGroup();
                        Effects.launchedEffect(unit, composer2, navEffect);
                        composer2.startReplaceGroup(-1903896265);
                        Object rememberedPageCount = composer2.rememberedValue();
                        if (rememberedPageCount == emptyKey) {
                            // Remembered once, so the same page-count function instance is set
                            // into the pager state on every composition.
                            rememberedPageCount = new NoArgAction(5);
                            composer2.updateRememberedValue(rememberedPageCount);
                        }
                        Function0 pageCount = (Function0) rememberedPageCount;
                        composer2.endReplaceGroup();
                        float threshold = PagerConstants.THRESHOLD;
                        Object[] pagerInputs = new Object[0];
                        SaverImpl pagerSaver = TabPagerState.SAVER;
                        // Compares the constant 0.0 against its slot, which reports a change only
                        // on the first composition, so the factory is built once.
                        boolean offsetChanged = composer2.changed(0.0F);
                        Object rememberedPagerFactory = composer2.rememberedValue();
                        if (offsetChanged || rememberedPagerFactory == emptyKey) {
                            // Starts at page 0 with offset 0.0 and reads the page count through
                            // the remembered function.
                            rememberedPagerFactory = new PagerStateFactory(0, 0.0F, pageCount);
                            composer2.updateRememberedValue(rememberedPagerFactory);
                        }
                        TabPagerState pagerState = (TabPagerState) SaveableHelpers.rememberSaveable(pagerInputs, pagerSaver,
                                (Function0) rememberedPagerFactory, composer2, 0, 4);
                        // Written on every composition, including after a restore by the saver, so
                        // the pager reads from the current page-count function.
                        pagerState.pageCountState.setValue(pageCount);
                        composer2.startReplaceGroup(-1903893816);
                        Object rememberedTab = composer2.rememberedValue();
                        if (rememberedTab == emptyKey) {
                            rememberedTab = SnapshotStates.mutableStateOf(HomeTab.INITIAL, policy);
                            composer2.updateRememberedValue(rememberedTab);
                        }
                        MutableState selectedTab = (MutableState) rememberedTab;
                        composer2.endReplaceGroup();
                        // The tab bar and the back handling apply only on the main_tabs route; a
                        // null route counts as any other route.
                        boolean onMainTabs = Intrinsics.areEqual(route, "main_tabs");
                        composer2.startReplaceGroup(-1903884926);
                        Object rememberedTabsReady = composer2.rememberedValue();
                        if (rememberedTabsReady == emptyKey) {
                            // Starts false and is handed to the effect below, which is relaunched
                            // each time onMainTabs flips.
                            rememberedTabsReady = SnapshotStates.mutableStateOf(Boolean.FALSE, policy);
                            composer2.updateRememberedValue(rememberedTabsReady);
                        }
                        MutableState tabsReady = (MutableState) rememberedTabsReady;
                        composer2.endReplaceGroup();
                        Boolean onMainTabsKey = onMainTabs;
                        composer2.startReplaceGroup(-1903881937);
                        boolean routeChanged = composer2.changed(onMainTabs);
                        Object rememberedTabsEffect = composer2.rememberedValue();
                        if (routeChanged || rememberedTabsEffect == emptyKey) {
                            rememberedTabsEffect = new TabsVisibleEffect(onMainTabs, tabsReady, null);
                            composer2.updateRememberedValue(rememberedTabsEffect);
                        }
                        Function2 tabsEffect = (Function2) rememberedTabsEffect;
                        composer2.endReplaceGroup();
                        Effects.launchedEffect(onMainTabsKey, composer2, tabsEffect);
                        int showTabs;
                        // Needs both conditions. For example, onMainTabs true with tabsReady still
                        // false gives 0, so the bar waits for the ready flag.
                        if (onMainTabs && (Boolean) tabsReady.getValue()) {
                            showTabs = 1;
                        } else {
                            showTabs = 0;
                        }
                        composer2.startReplaceGroup(-1903870973);
                        Object rememberedBackTime = composer2.rememberedValue();
                        if (rememberedBackTime == emptyKey) {
                            // A remembered long state starting at 0 that the back action receives.
                            // Because it is remembered, it keeps its value across recompositions.
                            rememberedBackTime = LongStates.longStateOf(0L);
                            composer2.updateRememberedValue(rememberedBackTime);
                        }
                        MutableLongState lastBackPress = (MutableLongState) rememberedBackTime;
                        composer2.endReplaceGroup();
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        Modifier fillMaxSize = androidx.compose.foundation.layout.c.c;
                        MeasurePolicy boxPolicy = BoxMeasure.measurePolicy(Alignments.TOP_START, false);
                        int keyHash = composer2.getCompoundKeyHash();
                        CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ModifierMaterializer.materialize(composer2, fillMaxSize);
                        LayoutNodes.COMPANION.getClass();
                        ComposeUiNodeFactory constructor = LayoutNodeSetters.CONSTRUCTOR;
                        // Emits the box layout node. The node is created with the factory while
                        // inserting and reused otherwise; its measure policy, locals, key hash and
                        // modifier are then set, and it stays open until endNode at the end of
                        // this branch.
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        NodeUpdater.set(boxPolicy, composer2, LayoutNodeSetters.SET_MEASURE_POLICY);
                        NodeUpdater.set(locals, composer2, LayoutNodeSetters.SET_LOCALS);
                        NodeSetter setKeyHash = LayoutNodeSetters.SET_KEY_HASH;
                        // The key hash is written only while inserting or when the stored value
                        // differs, which avoids a node update on every recomposition.
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash)) {
                            NodeKeyHelpers.updateKeyHash(keyHash, composer2, keyHash, setKeyHash);
                        }
                        NodeUpdater.set(boxModifier, composer2, LayoutNodeSetters.SET_MODIFIER);
                        androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
                        composer2.startReplaceGroup(90714162);
                        Object rememberedTabSelect = composer2.rememberedValue();
                        if (rememberedTabSelect == emptyKey) {
                            // Built once around selectedTab and passed on as the tab-selection
                            // callback.
                            rememberedTabSelect = new StateUpdateLambda(selectedTab, 3);
                            composer2.updateRememberedValue(rememberedTabSelect);
                        }
                        Function1 onTabSelected = (Function1) rememberedTabSelect;
                        composer2.endReplaceGroup();
                        Boolean checkValue = (Boolean) checkState.getValue();
                        composer2.startReplaceGroup(90718426);
                        AppState appState = (AppState) navState;
                        boolean appStateChanged = composer2.changedInstance(appState) | composer2.changedInstance(mainActivity);
                        Object rememberedAppAction = composer2.rememberedValue();
                        // Rebuilt when the AppState or activity instance changes, so it never
                        // captures an old instance.
                        if (appStateChanged || rememberedAppAction == emptyKey) {
                            rememberedAppAction = new TaskAction(appState, 5, mainActivity);
                            composer2.updateRememberedValue(rememberedAppAction);
                        }
                        Function0 appAction = (Function0) rememberedAppAction;
                        composer2.endReplaceGroup();
                        composer2.startReplaceGroup(90725643);
                        boolean activityChanged = composer2.changedInstance(mainActivity);
                        Object rememberedActivityAction = composer2.rememberedValue();
                        if (activityChanged || rememberedActivityAction == emptyKey) {
                            rememberedActivityAction = new ActivityAction(7, mainActivity);
                            composer2.updateRememberedValue(rememberedActivityAction);
                        }
                        Function0 activityAction = (Function0) rememberedActivityAction;
                        composer2.endReplaceGroup();
                        // Navigation receives the controller, pager state, tab callback, current
                        // flag value and both actions. It is emitted before the bar, so the bar is
                        // drawn above it inside the box.
                        MainNavigation.host(controller, pagerState, onTabSelected, null, checkValue, appAction,
                                activityAction, composer2, 384);
                        // This group wraps the conditional, so the slots after it keep their
                        // positions whether or not the back handler is composed.
                        composer2.startReplaceGroup(90728124);
                        if (showTabs != 0) {
                            composer2.startReplaceGroup(90729869);
                            boolean backActivityChanged = composer2.changedInstance(mainActivity);
                            Context context = this.context;
                            boolean backChanged = backActivityChanged | composer2.changedInstance(context);
                            Object rememberedBack = composer2.rememberedValue();
                            // Rebuilt when the activity or context instance changes; it receives
                            // both, together with the back-press state.
                            if (backChanged || rememberedBack == emptyKey) {
                                rememberedBack = new ClickActionTask(mainActivity, context, lastBackPress, 10, false);
                                composer2.updateRememberedValue(rememberedBack);
                            }
                            Function0 onBack = (Function0) rememberedBack;
                            composer2.endReplaceGroup();
                            // Composed only while showTabs is 1, so this handler is absent outside
                            // the main tabs route or before tabsReady turns true.
                            BackPressHandler.handle(true, onBack, composer2, 0);
                        }
                        composer2.endReplaceGroup();
                        // Visible only when the tabs show and the overlay's shown flag is false;
                        // for example, showTabs 1 with shown true hides the bar.
                        boolean barVisible = showTabs != 0 && !(Boolean) ((OverlayState) viewModel).shown.getValue();
                        Modifier barModifier = boxScope.a(modifier, Alignments.BOTTOM_CENTER);
                        Easing easing = Easings.STANDARD;
                        // Enter slides over 280 ms and adds a 95 ms fade-in; the exit below slides
                        // over 240 ms with an 85 ms fade-out, all with the same easing.
                        TweenSpec enterSlideSpec = AnimationSpecs.tween(280, 0, easing, 2);
                        composer2.startReplaceGroup(90765915);
                        Object rememberedEnterOffset = composer2.rememberedValue();
                        if (rememberedEnterOffset == emptyKey) {
                            // Remembered once, like the exit offset function below, so both
                            // transitions keep the same offset function instances across
                            // recompositions.
                            rememberedEnterOffset = new OffsetLambda(8);
                            composer2.updateRememberedValue(rememberedEnterOffset);
                        }
                        Function1 enterOffset = (Function1) rememberedEnterOffset;
                        composer2.endReplaceGroup();
                        SpringAnimationSpec defaultSpring = Transitions.DEFAULT_SPRING;
                        SlideOffsetLambda enterSlideOffset = new SlideOffsetLambda(3, enterOffset);
                        Object noEnter = EnterTransitionImpl.NONE;
                        SlideSpec enterSlide = new SlideSpec(enterSlideOffset, enterSlideSpec);
                        TransitionData enterData = new TransitionData(null, enterSlide, null, null, false, null, 61);
                        EnterTransitionImpl enter = new EnterTransitionImpl(enterData)
                                .plus(Transitions.fadeIn(AnimationSpecs.tween(95, 0, easing, 2), 2));
                        TweenSpec exitSlideSpec = AnimationSpecs.tween(240, 0, easing, 2);
                        composer2.startReplaceGroup(90775099);
                        Object rememberedExitOffset = composer2.rememberedValue();
                        if (rememberedExitOffset == emptyKey) {
                            rememberedExitOffset = new OffsetLambda(8);
                            composer2.updateRememberedValue(rememberedExitOffset);
                        }
                        Function1 exitOffset = (Function1) rememberedExitOffset;
                        composer2.endReplaceGroup();
                        SlideOffsetLambda exitSlideOffset = new SlideOffsetLambda(5, exitOffset);
                        Object noExit = ExitTransitionImpl.NONE;
                        SlideSpec exitSlide = new SlideSpec(exitSlideOffset, exitSlideSpec);
                        TransitionData exitData = new TransitionData(null, exitSlide, null, null, false, null, 61);
                        // Receives the visibility flag, the bottom-centered modifier, both
                        // transitions, and content remembered under a fixed key that is given the
                        // AppState, pager state and selected tab.
                        androidx.compose.animation.a.c(barVisible, barModifier, enter,
                                new ExitTransitionImpl(exitData).plus(Transitions.fadeOut(AnimationSpecs.tween(85, 0, easing, 2), 2)),
                                null,
                                ComposableLambdas.remember(721455693,
                                        new ComposableContentLambda(appState, pagerState, selectedTab, 3), composer2),
                                composer2, 196608, 16);
                        // Closes the box node opened by startReusableNode above.
                        composer2.endNode();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer2 = (Composer) composer;
                    // Same skip test as the main branch: 2 in the low two bits, with skipping
                    // allowed, skips the whole dialog.
                    if ((3 & ((Number) changed).intValue()) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        // 8 is passed to the shadow step and spaces the buttons; 20 sizes the
                        // rounded card shape and is passed to the inner column modifier.
                        float smallSpacing = 8;
                        float largeSpacing = 20;
                        // The shadow step and the clip step both use a rounded shape of 20, and
                        // that result is combined with the card background color and a rectangle
                        // shape.
                        Modifier cardModifier = androidx.compose.foundation.b.b(
                                Clips.clip(PluginDialogParts.shadow(modifier, smallSpacing, RoundedCorners.shape(largeSpacing), 0L, 28),
                                        RoundedCorners.shape(largeSpacing)),
                                AppColors.cardBackground(composer2), Shapes.RECTANGLE);
                        MeasurePolicy boxPolicy = BoxMeasure.measurePolicy(Alignments.TOP_START, false);
                        int keyHash = composer2.getCompoundKeyHash();
                        CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ModifierMaterializer.materialize(composer2, cardModifier);
                        LayoutNodes.COMPANION.getClass();
                        ComposeUiNodeFactory constructor = LayoutNodeSetters.CONSTRUCTOR;
                        // Outer card box node; the column and row nodes below nest inside it, and
                        // all three close together at the end.
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        NodeSetter setMeasurePolicy = LayoutNodeSetters.SET_MEASURE_POLICY;
                        NodeUpdater.set(boxPolicy, composer2, setMeasurePolicy);
                        NodeSetter setLocals = LayoutNodeSetters.SET_LOCALS;
                        NodeUpdater.set(locals, composer2, setLocals);
                        NodeSetter setKeyHash = LayoutNodeSetters.SET_KEY_HASH;
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash)) {
                            NodeKeyHelpers.updateKeyHash(keyHash, composer2, keyHash, setKeyHash);
                        }
                        NodeSetter setModifier = LayoutNodeSetters.SET_MODIFIER;
                        NodeUpdater.set(boxModifier, composer2, setModifier);
                        Modifier paddedModifier = androidx.compose.foundation.layout.a.j(modifier, largeSpacing);
                        // Children are spaced by 12 and aligned to the start edge.
                        ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(12),
                                Alignments.START, composer2, 6);
                        int columnKeyHash = composer2.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer2.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ModifierMaterializer.materialize(composer2, paddedModifier);
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        NodeUpdater.set(columnPolicy, composer2, setMeasurePolicy);
                        NodeUpdater.set(columnLocals, composer2, setLocals);
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), columnKeyHash)) {
                            NodeKeyHelpers.updateKeyHash(columnKeyHash, composer2, columnKeyHash, setKeyHash);
                        }
                        NodeUpdater.set(columnModifier, composer2, setModifier);
                        // Every text and flag shown below comes from this one state object.
                        ToolPluginState pluginState = (ToolPluginState) state;
                        String title = pluginState.title;
                        // A blank title falls back to a fixed default label; the hint and
                        // placeholder below follow the same rule.
                        String shownTitle = Strings.isBlank(title) ? "工具插件" : title;
                        boolean running = pluginState.running;
                        // While running, the header, input field and dismiss button all receive
                        // enabled = false.
                        boolean enabled = !running;
                        String description = pluginState.description;
                        Function0 onClose = (Function0) activity;
                        PluginDialogParts.Header(shownTitle, description, enabled, onClose, composer2, 0);
                        String inputHint = pluginState.inputHint;
                        String shownHint = Strings.isBlank(inputHint)
                                ? "输入参数（任意字符串 / JSON / URL 等，将作为 run(input) 的参数传入）"
                                : inputHint;
                        TextStyle hintStyle = ((Typography) composer2.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).getBodySmall();
                        // Drawn in the secondary text color with the bodySmall style taken from
                        // the current typography.
                        Texts.Text(shownHint, null, AppColors.secondaryText(composer2), 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, hintStyle, composer2, 0, 0, 65530);
                        String placeholder = pluginState.placeholder;
                        String shownPlaceholder = Strings.isBlank(placeholder) ? "粘贴 magnet / URL / hash / JSON ..." : placeholder;
                        composer2.startReplaceGroup(516578441);
                        Context context = this.context;
                        boolean contextChanged = composer2.changedInstance(context);
                        Function1 onInputChange = (Function1) navState;
                        // The paste action is rebuilt when the context or input callback changes;
                        // the clear action below is rebuilt only when the callback changes.
                        boolean pasteChanged = contextChanged | composer2.changed(onInputChange);
                        Object rememberedPaste = composer2.rememberedValue();
                        if (pasteChanged || rememberedPaste == emptyKey) {
                            rememberedPaste = new TaskAction(context, onInputChange);
                            composer2.updateRememberedValue(rememberedPaste);
                        }
                        Function0 onPaste = (Function0) rememberedPaste;
                        composer2.endReplaceGroup();
                        composer2.startReplaceGroup(516589809);
                        boolean inputChanged = composer2.changed(onInputChange);
                        Object rememberedClear = composer2.rememberedValue();
                        if (inputChanged || rememberedClear == emptyKey) {
                            rememberedClear = new InputAction(4, onInputChange);
                            composer2.updateRememberedValue(rememberedClear);
                        }
                        Function0 onClear = (Function0) rememberedClear;
                        composer2.endReplaceGroup();
                        // Shows the current input text and is disabled while running.
                        PluginDialogParts.InputField(pluginState.input, enabled, shownPlaceholder, onInputChange, onPaste,
                                onClear, composer2, 0);
                        String result = pluginState.result;
                        String error = pluginState.error;
                        // At most one status area shows, by priority: running indicator, then a
                        // non-blank error, then a non-blank result. For example, running false,
                        // error " " and result "ok" shows the result box, because the blank error
                        // is passed over.
                        if (running) {
                            composer2.startReplaceGroup(516594766);
                            PluginDialogParts.RunningIndicator(0, composer2);
                            composer2.endReplaceGroup();
                        } else if (error != null && !Strings.isBlank(error)) {
                            composer2.startReplaceGroup(516597042);
                            PluginDialogParts.ErrorText(error, composer2, 0);
                            composer2.endReplaceGroup();
                        } else if (!Strings.isBlank(result)) {
                            composer2.startReplaceGroup(516599631);
                            composer2.startReplaceGroup(516602399);
                            // Rebuilt when the context or plugin state changes, so it acts on the
                            // current state.
                            boolean resultChanged = composer2.changedInstance(context) | composer2.changed(pluginState);
                            Object rememberedCopy = composer2.rememberedValue();
                            if (resultChanged || rememberedCopy == emptyKey) {
                                rememberedCopy = new TaskAction(context, 13, pluginState);
                                composer2.updateRememberedValue(rememberedCopy);
                            }
                            Function0 onCopy = (Function0) rememberedCopy;
                            composer2.endReplaceGroup();
                            PluginDialogParts.ResultBox(result, onCopy, composer2, 0);
                            composer2.endReplaceGroup();
                        } else {
                            // An empty group keeps the group structure alike on the path that
                            // shows nothing.
                            composer2.startReplaceGroup(-1164967738);
                            composer2.endReplaceGroup();
                        }
                        Modifier rowWidth = androidx.compose.foundation.layout.c.c(modifier, 1.0F);
                        RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(smallSpacing),
                                Alignments.TOP, composer2, 6);
                        int rowKeyHash = composer2.getCompoundKeyHash();
                        CompositionLocalMap rowLocals = composer2.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ModifierMaterializer.materialize(composer2, rowWidth);
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        NodeUpdater.set(rowPolicy, composer2, setMeasurePolicy);
                        NodeUpdater.set(rowLocals, composer2, setLocals);
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), rowKeyHash)) {
                            NodeKeyHelpers.updateKeyHash(rowKeyHash, composer2, rowKeyHash, setKeyHash);
                        }
                        NodeUpdater.set(rowModifier, composer2, setModifier);
                        RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                        // Labelled 完成 only when the result is non-blank and error is exactly null,
                        // otherwise 关闭. For example, result "ok" with error "" shows the result
                        // box yet keeps the 关闭 label.
                        PluginDialogParts.DismissButton(!Strings.isBlank(result) && error == null ? "完成" : "关闭", enabled,
                                rowScope.weight(1.0F, true), onClose, composer2, 0);
                        // The run button receives the whole state and the run action; no enabled
                        // flag is passed to it here.
                        PluginDialogParts.RunButton(pluginState, rowScope.weight(1.0F, true), (Function0) viewModel,
                                composer2, 0);
                        // Closes the row, column and card box nodes opened above.
                        ComposerGroups.endNodes(composer2, true, true, true);
                    }
                    return unit;
                }
        }
    }
}
