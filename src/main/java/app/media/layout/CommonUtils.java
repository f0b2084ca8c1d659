/*
 * Collects stateless static helpers: string-building shortcuts that join their arguments, small
 * Compose node and measuring steps, map fillers, and closeQuietly, which releases several kinds of
 * resource. No helper keeps state between calls, but those that take a StringBuilder write into
 * the caller's builder.
 */
package app.media.layout;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.util.ComposeCalls;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import androidx.media3.common.util.Log;

public abstract class CommonUtils {

    /** Ends the current replace group and node, then reports whether tracing is in progress. */
    public static boolean endNodeAndCheckTrace(Composer composer) {
        composer.endReplaceGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Shifts f by f2, scales by f3, then adds f4; for example, (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * Adds i to the float's hash before multiplying by i2; int overflow wraps silently, and an i2
     * of 0 always yields 0.
     */
    public static int hashCombine(float f, int i, int i2) {
        return (Float.hashCode(f) + i) * i2;
    }

    public static int measureAndAdd(
            Measurable measurable,
            long j,
            ArrayList arrayList,
            int i,
            int i2) {
        // The measured result is appended to arrayList, and the returned i + i2 does not depend on
        // the measurement.
        arrayList.add(ComposeCalls.measure(measurable, j));
        return i + i2;
    }

    public static void rememberAndApply(
            int i, Composer composer, int i2, Function2 block) {
        // The int is stored as the composer's remembered value before block is applied with i2.
        composer.updateRememberedValue(Integer.valueOf(i));
        composer.apply(i2, block);
    }

    public static Function2
                    setMeasureAndLocals(
                            ComposeUiNode.Companion companion,
                            Composer composer,
                            MeasurePolicy measurePolicy,
                            Composer composer2,
                            CompositionLocalMap compositionLocalMap) {
        // The measure policy goes to composer and the composition locals to composer2; the key
        // hash setter is returned rather than applied, so applying it is left to the caller.
        ComposeCalls.updaterSet(
                composer,
                measurePolicy,
                companion.getSetMeasurePolicy());
        ComposeCalls.updaterSet(
                composer2,
                compositionLocalMap,
                companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    public static String appendFloatAndString(
            float f, String str, StringBuilder sb) {
        // The builder is changed in place, so the returned string also includes anything sb
        // already held before f and str.
        sb.append(f);
        sb.append(str);
        return sb.toString();
    }

    public static String concatIntWithString(int i, String str) {
        // The string comes first and the int after it, despite the parameter order: 5 and "n="
        // give "n=5".
        return new StringBuilder(str).append(i).toString();
    }

    public static String appendLongAndString(
            long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String concatFloatBetween(String str, float f, String str2) {
        return new StringBuilder(str)
                .append(f)
                .append(str2)
                .toString();
    }

    public static String concatLongWithString(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String concatObjectBetween(
            String str, Object obj, String str2) {
        return new StringBuilder(str)
                .append(obj)
                .append(str2)
                .toString();
    }

    public static String concatStrings(
            String str, String str2, String str3) {
        // A null argument turns into the text null here, just as StringBuilder.append does it.
        return str + str2 + str3;
    }

    public static String concat5(
            String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str)
                .append(str2)
                .append(str3)
                .append(str4)
                .append(str5)
                .toString();
    }

    /**
     * Like the other append helpers, this returns the builder's whole content, not only the part
     * appended now.
     */
    public static String appendFloatChar(
            StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendLongChar(
            StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanChar(
            StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanString(
            StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the builder itself, so more pieces can be appended before toString.
     */
    public static StringBuilder buildIntStrings(
            int i, String str, String str2) {
        return new StringBuilder(str)
                .append(i)
                .append(str2);
    }

    public static StringBuilder buildMixedStrings(
            String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str)
                .append(i)
                .append(str2)
                .append(i2)
                .append(str3);
    }

    public static StringBuilder newBuilderPair(
            String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder buildFiveStrings(
            String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str)
                .append(str2)
                .append(str3)
                .append(str4)
                .append(str5);
    }

    public static void logMessageWithInt(int i, String str) {
        // Logs a warning under the tag CommonUtils, with the message followed by the int.
        Log.w("CommonUtils", new StringBuilder(str).append(i).toString());
    }

    public static void putTwoInts(
            int i, HashMap hashMap, String str, int i2, String str2) {
        // If str equals str2, the second put overwrites the first and the map ends up holding i2.
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    public static void closeQuietly(AutoCloseable autoCloseable) throws Exception {
        // Any non-null argument matches here because the parameter type is AutoCloseable, and it
        // is closed with any exception from close propagated; a null argument matches none of the
        // checks and ends at the IllegalArgumentException.
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            // The common pool is left running; only other executors are shut down.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean zIsTerminated = executorService.isTerminated();
                if (!zIsTerminated) {
                    executorService.shutdown();
                    int interrupted = 0;
                    // Waits in one-day slices until the executor reports termination; the first
                    // interrupt switches to shutdownNow, and later interrupts are absorbed.
                    while (!zIsTerminated) {
                        try {
                            zIsTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException unused) {
                            if (interrupted == 0) {
                                executorService.shutdownNow();
                                interrupted = 1;
                            }
                        }
                    }
                    // The interrupt absorbed during the wait is restored on the current thread
                    // before returning.
                    if (interrupted != 0) {
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            }
            return;
        }
        if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        } else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        } else {
            // Any remaining type that is not a MediaDrm is rejected with IllegalArgumentException.
            if (!(autoCloseable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) autoCloseable).release();
        }
    }

    public static void appendIntStringIntString(
            StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    public static void putIntegerAndInt(
            HashMap hashMap, String str, Integer num, int i, String str2) {
        // num is stored as given, so a null Integer becomes a null value, which HashMap accepts.
        hashMap.put(str, num);
        hashMap.put(str2, Integer.valueOf(i));
    }
}
