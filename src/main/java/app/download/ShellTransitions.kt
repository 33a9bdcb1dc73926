package app.download

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec as RealSpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.EnterTransition as RealEnter
import androidx.compose.animation.ExitTransition as RealExit

// The animation pieces the shell's transition lambdas (MainScreenContent's bottom bar,
// NavigationLambda, NavGraphLambdas) build: slides and fades, under the names those callers use.

/** An easing curve (the shell's standard one is FastOutSlowInEasing). */
fun interface EasingCurve : Easing

/** A spring spec; the bottom bar keeps Transitions.DEFAULT_SPRING without using it. */
class SpringAnimationSpec(@JvmField val spec: RealSpringSpec<IntOffset>)

/** The transform origin of scale transitions; unused by the shell. */
class OriginPoint

/** animation's Slide(slideOffset, animationSpec). */
class SlideSpec(@JvmField val slideOffset: (IntSize) -> IntOffset, @JvmField val animationSpec: FiniteAnimationSpec<IntOffset>)

/** animation's TransitionData; only the slide part is used by the shell. */
class TransitionData(
    fade: Any?, @JvmField val slide: SlideSpec?, changeSize: Any?, scale: Any?, hold: Boolean, effects: Any?, mask: Int,
)

private fun enterOf(data: TransitionData): RealEnter =
    data.slide?.let { slideIn(it.animationSpec, it.slideOffset) } ?: RealEnter.None

private fun exitOf(data: TransitionData): RealExit =
    data.slide?.let { slideOut(it.animationSpec, it.slideOffset) } ?: RealExit.None

/** The bottom bar's enter transition (animation's EnterTransitionImpl). */
class EnterTransitionImpl(@JvmField val transition: RealEnter) {
    constructor(data: TransitionData) : this(enterOf(data))
    fun plus(other: RealEnter): EnterTransitionImpl = EnterTransitionImpl(transition + other)
    companion object { @JvmField val NONE: RealEnter = RealEnter.None }
}

/** The bottom bar's exit transition (animation's ExitTransitionImpl). */
class ExitTransitionImpl(@JvmField val transition: RealExit) {
    constructor(data: TransitionData) : this(exitOf(data))
    fun plus(other: RealExit): ExitTransitionImpl = ExitTransitionImpl(transition + other)
    companion object { @JvmField val NONE: RealExit = RealExit.None }
}

/** A route's enter transition as NavigationLambda builds it; JobRunner hands the real one to navigation. */
class EnterTransition(@JvmField val transition: RealEnter) {
    constructor(data: TransitionData) : this(enterOf(data))
    fun plus(other: EnterTransition): EnterTransition = EnterTransition(transition + other.transition)
}

/** A route's exit transition as NavigationLambda builds it. */
class ExitTransition(@JvmField val transition: RealExit) {
    constructor(data: TransitionData) : this(exitOf(data))
    fun plus(other: ExitTransition): ExitTransition = ExitTransition(transition + other.transition)
}

/** The receiver of a route's transition lambdas (AnimatedContentTransitionScope of the back stack entry). */
class TransitionScope(@JvmField val scope: AnimatedContentTransitionScope<NavBackStackEntry>)

/**
 * Offsets of the slides, from the full size: kind 8 is the whole height (the bottom bar slides
 * fully out of view); 17-21 are the player route's horizontal slides (19 and 21 the whole width,
 * 17 and 18 a quarter width to the left).
 */
class OffsetLambda(@JvmField val kind: Int) : (Int) -> Int {
    override fun invoke(size: Int): Int = when (kind) {
        17, 18 -> -size / 4
        else -> size
    }
}

/** slideInVertically (3) / slideOutVertically (5): the offset function applied to the height. */
class SlideOffsetLambda(@JvmField val kind: Int, @JvmField val offset: (Int) -> Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(0, offset(size.height))
}

/** slideInHorizontally (2) / slideOutHorizontally (4): the offset function applied to the width. */
class WrappedFunction(@JvmField val kind: Int, @JvmField val offset: (Int) -> Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(offset(size.width), 0)
}

/** animation-core's tween(duration, delay, easing); a null easing is the default FastOutSlowInEasing. */
object AnimationSpecs {
    @JvmStatic fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> =
        tween(durationMillis, delayMillis, easing ?: FastOutSlowInEasing)
}

object Easings {
    @JvmField val STANDARD: Easing = FastOutSlowInEasing
    /** The linear easing a ripple fades out with (ProgressAnimator). */
    @JvmField val primary: Easing = androidx.compose.animation.core.LinearEasing
}

/** fadeIn / fadeOut with the default initial and target alpha (mask 2). */
object TransitionFactory {
    @JvmField val DEFAULT_ORIGIN = OriginPoint()
    @JvmStatic fun fadeIn(spec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = EnterTransition(androidx.compose.animation.fadeIn(spec))
    @JvmStatic fun fadeOut(spec: FiniteAnimationSpec<Float>, mask: Int): ExitTransition = ExitTransition(androidx.compose.animation.fadeOut(spec))
}

/** The shell's shared transitions: the standard easing and the default route slides and fades. */
object Transitions {
    @JvmField val EASING: EasingCurve = EasingCurve { FastOutSlowInEasing.transform(it) }
    @JvmField val DEFAULT_SPRING = SpringAnimationSpec(spring(stiffness = Spring.StiffnessMediumLow))

    @JvmStatic fun fadeIn(spec: FiniteAnimationSpec<Float>, mask: Int): RealEnter = androidx.compose.animation.fadeIn(spec)
    @JvmStatic fun fadeOut(spec: FiniteAnimationSpec<Float>, mask: Int): RealExit = androidx.compose.animation.fadeOut(spec)

    @JvmStatic fun defaultEnter(): EnterTransition = EnterTransition(
        slideIn(tween(300, 0, EASING)) { IntOffset(it.width, 0) } + androidx.compose.animation.fadeIn(tween(240, 0, EASING)))
    @JvmStatic fun defaultExit(): ExitTransition = ExitTransition(
        slideOut(tween(300, 0, EASING)) { IntOffset(-it.width / 4, 0) } + androidx.compose.animation.fadeOut(tween(220, 0, EASING)))
    @JvmStatic fun defaultPopEnter(): EnterTransition = EnterTransition(
        slideIn(tween(300, 0, EASING)) { IntOffset(-it.width / 4, 0) } + androidx.compose.animation.fadeIn(tween(240, 0, EASING)))
    @JvmStatic fun defaultPopExit(): ExitTransition = ExitTransition(
        slideOut(tween(300, 0, EASING)) { IntOffset(it.width, 0) } + androidx.compose.animation.fadeOut(tween(220, 0, EASING)))

    /** The real transition behind any of the shell's transition objects. */
    @JvmStatic fun real(value: Any?): Any? = when (value) {
        is EnterTransition -> value.transition
        is ExitTransition -> value.transition
        is EnterTransitionImpl -> value.transition
        is ExitTransitionImpl -> value.transition
        else -> value
    }
}
