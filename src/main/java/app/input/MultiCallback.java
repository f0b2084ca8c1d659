/*
 * Packs many unrelated one-method callbacks into one class. Each instance keeps a target object
 * and an int mode, and whichever interface method gets called casts the target to the type it
 * expects. The methods with several uses (apply, attachCompleter, create, invoke) branch on mode,
 * and a mode without its own case falls to the default branch; the other methods ignore mode. Mode
 * and target are fixed at construction, so whoever builds an instance must pair them correctly,
 * because a mismatched target fails with a ClassCastException only when the callback runs.
 */
package app.input;

import activity.ActivityCallback;

import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.Context;
import android.graphics.RectF;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.inputmethod.InputContentInfo;

import androidx.compose.runtime.State;
import androidx.media3.common.Metadata;

import app.media.layout.MatrixUtils;
import app.util.AppUtils;
import app.util.DirectExecutor;
import app.vision.AsyncTransform;
import app.vision.ButtonLabels;
import app.vision.CameraRuntime;

import async.PendingResult;

import callbacks.ResultCallback;

import cards.AnimalItemCardRecomposer;
import cards.DialogState;

import codecs.ArrivalState;
import codecs.AuthBrandHeroRestart;
import codecs.CodecInfo;

import common.Analytics;

import compat.PlatformContentBuilder;

import concurrent.CompletionHandle;
import concurrent.CurrentAnimalCardUpdate;

import consumers.ItemConsumer;

import dispatch.Dispatcher;

import engine.FilterToggleContent;
import engine.PlayerCore;

import frames.DefaultValueCallback;

import functions.ValueCallback;

import futures.ChainStep;
import futures.FutureChains;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.H2_2;
import io.appmetrica.analytics.impl.Y5;
import io.appmetrica.analytics.impl.p2_2;
import io.appmetrica.analytics.location.impl.u_2;

import java.util.Map;
import java.util.Set;

import lifecycle.CameraProviderHolder;

import mediautil.ListenerEvent;
import mediautil.MediaCallback;
import mediautil.Preconditions2;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import payload.Payload;

import player.RecordingListener;
import player.RouteController;
import player.ScrollToSelectedEffect;
import player.TrackSet;

import preview.ToggleButtonContent;

import processing.OutputConfig;
import processing.SettableResult;
import processing.SurfaceOutput;
import processing.SurfaceOutputSession;

import stats.EventStats;
import stats.StatsListener;
import stats.StatsSource;

import text.Lambdas;

public final class MultiCallback implements OnCommitContentListener, CurrentAnimalCardUpdate, EventListener.Factory, ItemConsumer, AsyncTransform, MediaCallback, ChainStep, ResultCallback, FunctionWithThrowable, ListenerEvent, ActivityCallback, AuthBrandHeroRestart, ActivationBarrierCallback {
    /**
     * Selects the branch in the multi-use methods; the values named in cases are 1 to 5, 9, 12 and
     * 14 to 20, and each value only has meaning for the method whose switch names it.
     */
    public final int mode;
    /**
     * The object the callbacks act on; the type it must have depends on the method called and, for
     * the switching methods, on mode.
     */
    public final Object target;

    public MultiCallback(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final PendingResult applyAsync(Object input) {
        // The input is only cast to Void, so a caller must pass null or a Void; the result is
        // whatever the target runtime's initFuture field holds at call time.
        Void unused = (Void) input;
        return ((CameraRuntime) this.target).initFuture;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 3:
                {
                    // Mode 3 only null-checks the DialogState target through getClass and hands
                    // the input back unchanged.
                    AnimalItemCardRecomposer animalItemCardRecomposer = (AnimalItemCardRecomposer) obj;
                    ((DialogState) this.target).getClass();
                    return animalItemCardRecomposer;
                }
            case 9:
                {
                    // The runtime is stored in the shared CameraProviderHolder singleton before
                    // the context is registered, so the returned holder already carries it, and
                    // every other user of INSTANCE sees the new runtime as well.
                    CameraRuntime runtime = (CameraRuntime) obj;
                    CameraProviderHolder holder = CameraProviderHolder.INSTANCE;
                    holder.runtime = runtime;
                    AppUtils.registerContext((Context) this.target);
                    return holder;
                }
            case 12:
                return u_2.a((u_2) this.target, (LocationManager) obj);
            // Every mode other than 3, 9 and 12, including 21, reaches this usage-stats branch.
            default:
                return H2_2.c((p2_2) this.target, (UsageStatsManager) obj);
        }
    }

    public MultiCallback(StatsSource source, Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    /**
     * Fixes mode at 21, which no switch names, so apply, attachCompleter, create and invoke all
     * take their default branches.
     */
    public MultiCallback(StatsSource source, Object obj, long value) {
        this.mode = 21;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // A non-Payload input fails this cast before anything reaches the dispatcher.
        Payload payload = (Payload) obj;
        ((Dispatcher) this.target).accept(payload);
    }

    /**
     * The State is read at delivery time, so obj goes to whichever callback the State holds then,
     * not to the one present when this object was built.
     */
    @Override
    public final void deliver(Object obj) {
        ((ValueCallback) ((State) this.target).getValue()).invoke(obj);
    }

    @Override
    public final int score(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        // getClass throws NullPointerException on a null codec before any field is read.
        codecInfo.getClass();
        androidx.media3.common.b_2 format = (androidx.media3.common.b_2) this.target;
        String sampleMimeType = format.l;
        String mimeType = codecInfo.mimeType;
        // A codec scores 1 only when its MIME type equals the format's sample MIME type or the
        // alternative one from getAlternativeMimeType, and isFormatSupported also accepts the
        // format with false as its flag; any other codec scores 0.
        if ((mimeType.equals(sampleMimeType) || mimeType.equals(ArrivalState.getAlternativeMimeType(format)))
                && codecInfo.isFormatSupported(format, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final Object attachCompleter(CompletionHandle completer) {
        switch (this.mode) {
            case 1:
                {
                    // Hands the target future, the completer and a direct executor to
                    // FutureChains.propagate with false as the first argument; the returned string
                    // embeds the future's own toString.
                    DirectExecutor executor = Analytics.directExecutor();
                    PendingResult future = (PendingResult) this.target;
                    FutureChains.propagate(false, future, completer, executor);
                    return "nonCancellationPropagating[" + future + "]";
                }
            case 4:
                {
                    // Stores the completer in the result's completer field, replacing any earlier
                    // one; the returned string carries the result's hashCode.
                    SettableResult result = (SettableResult) this.target;
                    result.completer = completer;
                    return "SettableFuture hashCode: " + result.hashCode();
                }
            // Mode 5 stores the completer as the session's closeCompleter and returns a fixed
            // string.
            case 5:
                ((SurfaceOutputSession) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            // Any other mode, including 21, passes the completer to the target's
            // nextFrameCompleter.set.
            default:
                ((ToggleButtonContent) this.target).nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final boolean onCommitContent(ContentInfoWrapper inputContentInfo, int flags, Bundle opts) {
        // Flag value 1 asks for a read permission grant on the content before it is passed on.
        if ((flags & 1) != 0) {
            // If the permission request throws, the method returns false at once and builds no
            // content.
            try {
                ((InputContentInfo) inputContentInfo.info.platformInfo).requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo info = (InputContentInfo) inputContentInfo.info.platformInfo;
            // The caller's bundle is copied rather than written to, so adding the extra below
            // leaves the passed-in opts untouched; a null opts just gets a fresh empty bundle.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            // Only this permission branch adds the platform content info under the androidx extra
            // key; without flag bit 1 the extras are opts exactly as given.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        BufferPool content = inputContentInfo.info;
        // The clip takes the content's description and holds a single item with the content URI,
        // so each commit carries exactly one URI.
        ClipData clip = new ClipData(((InputContentInfo) content.platformInfo).getDescription(),
                new ClipData.Item(((InputContentInfo) content.platformInfo).getContentUri()));
        androidx.core.view.d_2 builder;
        // From API level 31 the platform-backed builder is used; below that, the compat builder's
        // fields are set directly with the same clip and the same int 2 that the platform builder
        // receives.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new PlatformContentBuilder(clip, 2);
        } else {
            androidx.core.view.e_2 compatBuilder = new androidx.core.view.e_2();
            builder = compatBuilder;
            compatBuilder.b = clip;
            compatBuilder.c = 2;
        }
        // The link URI and the extras are applied the same way whichever builder was chosen.
        builder.k(((InputContentInfo) content.platformInfo).getLinkUri());
        builder.setExtras(opts);
        androidx.core.view.g_2 contentInfo = builder.build();
        // The commit counts as handled, and true is returned, only when the helper called with the
        // target and the built content returns null.
        return androidx.core.view.P_2.g((androidx.appcompat.widget.u_2) this.target, contentInfo) == null;
    }

    @Override
    public final EventListener create(Call call) {
        switch (this.mode) {
            case 2:
                // Mode 2 hands the target EventListener and the call to Util.a; every other mode
                // goes to the other helper, so each Call gets a listener from whichever helper the
                // mode picks.
                return Util.a((EventListener) this.target, call);
            default:
                return io.appmetrica.analytics.networkokhttp.impl.c_2.a((io.appmetrica.analytics.networkokhttp.impl.d_2) this.target, call);
        }
    }

    @Override
    public final void onRotationUpdate(ButtonLabels buttonLabels) {
        // Each entry pairs an OutputConfig with its SurfaceOutput, and each output gets a rotation
        // relative to its own config.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.target).entrySet()) {
            // Worked example: labels at 0 degrees and a config at 90 give -90. A mirrored config
            // flips that to 90; otherwise the normalization below turns -90 into 270.
            int rotation = buttonLabels.rotationDegrees - ((OutputConfig) entry.getKey()).rotationDegrees;
            if (((OutputConfig) entry.getKey()).mirrored) {
                rotation = -rotation;
            }
            RectF normalizedRect = MatrixUtils.NORMALIZED_RECT;
            // Java's % keeps the sign of the dividend, so adding 360 before the second % brings
            // any int into the range 0 to 359.
            int normalizedRotation = (rotation % 360 + 360) % 360;
            ((SurfaceOutput) entry.getValue()).setRotation(normalizedRotation, -1);
        }
    }

    /**
     * Derives vsync timings from the display's refresh rate and writes both into the target.
     */
    public void updateRefreshRate(Display display) {
        DefaultValueCallback frameTiming = (DefaultValueCallback) this.target;
        frameTiming.getClass();
        if (display != null) {
            // For a 60 Hz display the period is 1e9 / 60, truncated to 16,666,666 ns, and the
            // offset is 16,666,666 * 80 / 100 = 13,333,332; the multiply runs in long arithmetic.
            long j = (long) ((1.0E9d / display.getRefreshRate()) * 1.0d);
            frameTiming.vsyncDurationNs = j;
            frameTiming.vsyncOffsetNs = (j * 80) / 100;
        } else {
            // Without a display, both fields get the same large negative value instead of a
            // computed timing.
            Preconditions2.warn("Unable to query display refresh rate");
            frameTiming.vsyncDurationNs = -9223372036854775807L;
            frameTiming.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Modes 14 to 18 each pass the target to one RecordingListener method; the listener is the
        // argument and the event data is the target.
        switch (this.mode) {
            case 14:
                ((RecordingListener) obj).onError((ScrollToSelectedEffect) this.target);
                return;
            case 15:
                ((RecordingListener) obj).onTracks((TrackSet) this.target);
                return;
            case 16:
                ((RecordingListener) obj).onCues((Lambdas) this.target);
                return;
            // Mode 17 reads playbackError from the player's playbackInfo at invoke time, so each
            // listener gets the error current at that moment.
            case 17:
                ((RecordingListener) obj).onError(((PlayerCore) this.target).playbackInfo.playbackError);
                return;
            case 18:
                ((RecordingListener) obj).onMetadata((Metadata) this.target);
                return;
            case 19:
                {
                    // Mode 19 shifts the stats position in place by the target's offsets; for
                    // example, x of 10 with offsetX of 5 becomes 15, and y is shifted the same
                    // way.
                    EventStats stats = (EventStats) obj;
                    int x = stats.x;
                    FilterToggleContent offsets = (FilterToggleContent) this.target;
                    stats.x = x + offsets.offsetX;
                    stats.y += offsets.offsetY;
                    return;
                }
            // Mode 20 replaces the stats object's routeController with the target.
            case 20:
                ((EventStats) obj).routeController = (RouteController) this.target;
                return;
            // Any other mode only null-checks the argument as a StatsListener and does nothing
            // else.
            default:
                ((StatsListener) obj).getClass();
                return;
        }
    }

    @Override
    public void onWaitFinished() {
        Y5.a((Y5) this.target);
    }
}
