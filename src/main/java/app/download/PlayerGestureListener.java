/*
 * Turns raw touches on the player view into gestures. A press posts a delayed long-press task. A
 * move past the touch slop locks one drag mode (seek, brightness or volume) for the rest of the
 * gesture. A release or cancel commits a seek, undoes a speed boost, resolves single and double
 * taps and clears the overlay. All gesture state lives in the Ref holders and Compose states
 * passed in, which the posted runnables also receive, so the listener keeps nothing of its own
 * between events. Every path returns true, so the view consumes the whole touch stream.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class PlayerGestureListener implements View.OnTouchListener {
    public final Ref.FloatRef downX;
    public final Ref.FloatRef lastY;
    public final Ref.BooleanRef dragging;
    public final Ref.ObjectRef gestureMode;
    public final Ref.ObjectRef longPressRunnable;
    public final int touchSlop;
    public final ExoPlayer player;
    public final AudioManager audioManager;
    public final Context context;
    public final Ref.LongRef lastTapTime;
    public final Ref.ObjectRef singleTapRunnable;
    public final MutableState speedBoosted;
    public final MutableFloatState playbackSpeed;
    public final MutableState overlayType;
    public final MutableState overlayText;
    public final MutableState playingState;
    public final MutableState controlsVisible;
    public final MutableIntState controlsTimer;

    public PlayerGestureListener(
        Ref.FloatRef downX, 
        Ref.FloatRef lastY, 
        Ref.BooleanRef dragging, 
        Ref.ObjectRef gestureMode, 
        Ref.ObjectRef longPressRunnable, 
        int touchSlop, 
        ExoPlayer player, 
        AudioManager audioManager, 
        Context context, 
        Ref.LongRef lastTapTime, 
        Ref.ObjectRef singleTapRunnable, 
        MutableState speedBoosted, 
        MutableFloatState playbackSpeed, 
        MutableState overlayType, 
        MutableState overlayText, 
        MutableState playingState, 
        MutableState controlsVisible, 
        MutableIntState controlsTimer
    ) {
        this.downX = downX;
        this.lastY = lastY;
        this.dragging = dragging;
        this.gestureMode = gestureMode;
        this.longPressRunnable = longPressRunnable;
        this.touchSlop = touchSlop;
        this.player = player;
        this.audioManager = audioManager;
        this.context = context;
        this.lastTapTime = lastTapTime;
        this.singleTapRunnable = singleTapRunnable;
        this.speedBoosted = speedBoosted;
        this.playbackSpeed = playbackSpeed;
        this.overlayType = overlayType;
        this.overlayText = overlayText;
        this.playingState = playingState;
        this.controlsVisible = controlsVisible;
        this.controlsTimer = controlsTimer;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Width and height are clamped to at least 1 so the ratios below stay finite when the view
        // has not been laid out yet.
        int width = view.getWidth();
        if(width < 1) {
            width = 1;
        }

        int height = view.getHeight();
        if(height < 1) {
            height = 1;
        }

        int actionMasked = event.getActionMasked();
        Ref.FloatRef downX = this.downX;
        Ref.FloatRef lastY = this.lastY;
        Ref.BooleanRef dragging = this.dragging;
        Ref.ObjectRef gestureMode = this.gestureMode;
        Ref.ObjectRef longPressRunnable = this.longPressRunnable;
        Player player = this.player;
        GestureMode none = GestureMode.NONE;
        MutableState speedBoosted = this.speedBoosted;
        // Action 0 is ACTION_DOWN, handled in the else branch. 1 (UP), 2 (MOVE) and 3 (CANCEL) are
        // handled here, and any other action just returns true.
        if(actionMasked != 0) {
            GestureMode seek = GestureMode.SEEK;
            MutableFloatState playbackSpeed = this.playbackSpeed;
            MutableState overlayType = this.overlayType;
            MutableState overlayText = this.overlayText;
            // This is the fallback level when the window follows the system brightness and the
            // system setting cannot be read.
            float brightness = 0.5f;
            if(actionMasked != 1) {
                if(actionMasked == 2) {
                    // deltaX is measured from the press point. deltaY is measured from lastY,
                    // which the brightness and volume branches advance as they apply changes.
                    float deltaX = event.getX() - downX.element;
                    float deltaY = event.getY() - lastY.element;
                    if(!dragging.element) {
                        float absX = Math.abs(deltaX);
                        float slop = this.touchSlop;
                        // Crossing the slop on either axis starts a drag exactly once. The mode
                        // picked below then stays fixed until release or cancel, even if the
                        // finger changes direction. Starting a drag also withdraws the pending
                        // long press and undoes a boost it may already have applied.
                        if(absX > slop || Math.abs(deltaY) > slop) {
                            dragging.element = true;
                            Runnable pending = (Runnable) longPressRunnable.element;
                            if(pending != null) {
                                view.removeCallbacks(pending);
                            }

                            if((Boolean) speedBoosted.getValue()) {
                                speedBoosted.setValue(Boolean.FALSE);
                                player.setPlaybackSpeed(playbackSpeed.getFloatValue());
                            }

                            // Horizontal drags seek; vertical drags change brightness on the left half, volume on the right
                            gestureMode.element = Math.abs(deltaX) > Math.abs(deltaY) ? seek
                                    : downX.element < width / 2.0f ? GestureMode.BRIGHTNESS : GestureMode.VOLUME;
                        }
                    }

                    if(dragging.element) {
                        // Ordinal 3 runs the brightness branch, 2 the volume branch and 1 the seek
                        // preview. Ordinal 0 does nothing, and any other value throws.
                        int ordinal = ((GestureMode) gestureMode.element).ordinal();
                        if(ordinal != 0) {
                            if(ordinal != 1) {
                                if(ordinal != 2) {
                                    if(ordinal != 3) {
                                        throw new NoWhenBranchMatchedException();
                                    }

                                    // Brightness is set on the hosting window, so the context must
                                    // be an Activity. Otherwise no brightness changes and only
                                    // lastY moves.
                                    Context context = this.context;
                                    Activity activity;
                                    if(context instanceof Activity) {
                                        activity = (Activity) context;
                                    }
                                    else {
                                        activity = null;
                                    }

                                    Window window;
                                    if(activity != null) {
                                        window = activity.getWindow();
                                    }
                                    else {
                                        window = null;
                                    }

                                    WindowManager.LayoutParams attributes;
                                    if(window != null) {
                                        attributes = window.getAttributes();
                                    }
                                    else {
                                        attributes = null;
                                    }

                                    if(attributes != null) {
                                        float screenBrightness = attributes.screenBrightness;
                                        if(screenBrightness < 0f) {
                                            // The window follows the system brightness; start from the system setting
                                            try {
                                                // The system value is divided by 255 to give 0..1.
                                                // If the read throws, the 0.5 fallback is kept.
                                                brightness = Settings.System.getInt(((Activity) context).getContentResolver(), "screen_brightness") / 255f;
                                            }
                                            catch(Exception ignored) {
                                            }

                                            screenBrightness = brightness;
                                        }

                                        // Upward motion gives a negative deltaY and raises
                                        // brightness, and a drag over the full height shifts it by
                                        // 1.5. Example: height 1000, deltaY -100 and start 0.5
                                        // give about 0.65. The result is kept within 0.01 to 1.
                                        float newBrightness = attributes.screenBrightness = RangesKt.coerceIn(screenBrightness
                                                - deltaY / height * 1.5f, 0.01f, 1f);
                                        window.setAttributes(attributes);
                                        overlayType.setValue(OverlayType.Brightness);
                                        // The text is a fixed label followed by the level
                                        // truncated to a whole percent.
                                        overlayText.setValue("\u4EAE\u5EA6 " + (int) (newBrightness * 100) + "%");
                                    }

                                    // lastY is advanced on every brightness move and on a volume
                                    // move that covers a whole step, so both
                                    // react to each step, while seek measures from the original
                                    // down point.
                                    lastY.element = event.getY();
                                    return true;
                                }

                                // Stream 3 is the music stream. Without an AudioManager, the
                                // maximum is taken as 15, the current level as 0, and no volume is
                                // set.
                                AudioManager audioManager = this.audioManager;
                                int streamMaxVolume;
                                if(audioManager != null) {
                                    streamMaxVolume = audioManager.getStreamMaxVolume(3);
                                }
                                else {
                                    streamMaxVolume = 15;
                                }

                                int currentVolume = audioManager != null ? audioManager.getStreamVolume(3) : 0;
                                float maxVolume = streamMaxVolume;
                                // A drag over the full height moves 1.5 times the maximum,
                                // truncated to a whole step and kept within 0..max. Example: max
                                // 15, height 1000, current 7 and deltaY -50 give 7 + 1.125, set as
                                // 8.
                                int newVolume = RangesKt.coerceIn((int) (currentVolume + -(deltaY / height) * maxVolume * 1.5f), 0, streamMaxVolume);
                                if(audioManager != null) {
                                    audioManager.setStreamVolume(3, newVolume, 0);
                                }

                                overlayType.setValue(OverlayType.Volume);
                                overlayText.setValue("\u97F3\u91CF " + (int) (newVolume * 100f / maxVolume) + "%");
                                // lastY advances only once the scaled movement reaches a whole
                                // step, so small moves accumulate against the old lastY. With max
                                // 15 and height 1000, deltaY -20 scales to 0.45 and lastY stays
                                // put.
                                if((int) (-(deltaY / height) * maxVolume * 1.5f) != 0) {
                                    lastY.element = event.getY();
                                }
                                return true;
                            }

                            // This is skipped when the duration is unknown or zero. During the
                            // move it only previews the target in the overlay; the seek happens on
                            // release. A full-width drag moves half the duration: width 1000,
                            // duration 600000 ms and deltaX 200 give +60000 ms, clamped to
                            // 0..duration.
                            if(player.getDuration() > 0L) {
                                long offset = (long) (deltaX / width * player.getDuration() * 0.5f);
                                long target = RangesKt.coerceIn(player.getCurrentPosition() + offset, 0L, player.getDuration());
                                overlayType.setValue(OverlayType.Seek);
                                overlayText.setValue(PlayerUtils.formatDuration(target) + " / " + PlayerUtils.formatDuration(player.getDuration()));
                            }

                            return true;
                        }
                    }

                    return true;
                }

                if(actionMasked != 3) {
                    return true;
                }
            }

            // Release and cancel both land here. The long-press task is withdrawn, and any boost
            // it applied is undone by restoring playbackSpeed.
            Runnable pending = (Runnable) longPressRunnable.element;
            if(pending != null) {
                view.removeCallbacks(pending);
            }

            // wasBoosted is captured before the reset so that lifting the finger after a long
            // press is not also handled as a tap.
            boolean wasBoosted = (Boolean) speedBoosted.getValue();
            if(wasBoosted) {
                speedBoosted.setValue(Boolean.FALSE);
                player.setPlaybackSpeed(playbackSpeed.getFloatValue());
            }

            // The seek is committed with the same formula as the preview, but from the release X.
            if(dragging.element && gestureMode.element == seek && player.getDuration() > 0L) {
                long offset = (long) ((event.getX() - downX.element) / width * player.getDuration() * 0.5f);
                player.seekTo(RangesKt.coerceIn(player.getCurrentPosition() + offset, 0L, player.getDuration()));
            }

            // Only a release counts as a tap. A cancel, a drag or the end of a boosted long press
            // does not.
            if(!dragging.element && !wasBoosted && event.getActionMasked() == 1) {
                long currentTimeMillis = System.currentTimeMillis();
                Ref.LongRef lastTapTime = this.lastTapTime;
                long sinceLastTap = currentTimeMillis - lastTapTime.element;
                Ref.ObjectRef singleTapRunnable = this.singleTapRunnable;
                MutableState controlsVisible = this.controlsVisible;
                MutableIntState controlsTimer = this.controlsTimer;
                // Two releases less than 300 ms apart form a double tap. The single-tap task
                // posted by the first release is removed, so the controls are not toggled as well.
                if(sinceLastTap < 300L) {
                    // Double tap toggles playback
                    Runnable scheduled = (Runnable) singleTapRunnable.element;
                    if(scheduled != null) {
                        view.removeCallbacks(scheduled);
                    }

                    singleTapRunnable.element = null;
                    boolean playing = player.isPlaying();
                    if(playing) {
                        player.pause();
                    }
                    else {
                        player.play();
                    }

                    Boolean nowPlaying = !playing;
                    this.playingState.setValue(nowPlaying);
                    PlayerUtils.showOverlay(controlsVisible, controlsTimer);
                }
                else {
                    Runnable scheduled = (Runnable) singleTapRunnable.element;
                    if(scheduled != null) {
                        view.removeCallbacks(scheduled);
                    }

                    // A single tap posts ControlsToggle with a 300 ms delay, the same window in
                    // which a second tap can remove it and act as a double tap.
                    ControlsToggle runnable = new ControlsToggle(controlsVisible, controlsTimer);
                    singleTapRunnable.element = runnable;
                    view.postDelayed(runnable, 300L);
                }

                // lastTapTime is updated on single and double taps alike. Taps at 0, 200 and 400
                // ms therefore toggle playback twice, because the second and third each fall
                // within 300 ms of the one before.
                lastTapTime.element = currentTimeMillis;
            }

            dragging.element = false;
            gestureMode.element = none;
            overlayText.setValue(null);
            overlayType.setValue(OverlayType.None);
        }
        else {
            // ACTION_DOWN records the press point, clears any drag, and posts the long-press task
            // after the system long-press timeout. The task only runs if no drag, release or
            // cancel removes it first.
            downX.element = event.getX();
            lastY.element = event.getY();
            dragging.element = false;
            gestureMode.element = none;
            LongPressRunnable longPress = new LongPressRunnable(dragging, player, speedBoosted, 7);
            longPressRunnable.element = longPress;
            view.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        }

        return true;
    }
}
