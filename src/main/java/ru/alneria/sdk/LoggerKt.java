/*
 * Maps SDK log levels to a one-letter tag and to Android log priority numbers.
 */
package ru.alneria.sdk;

import kotlin.NoWhenBranchMatchedException;

import ru.alneria.sdk.platform.LogLevel;

public final class LoggerKt {

    static final char toChar(LogLevel $this$toChar) {
        switch ($this$toChar) {
            case VERBOSE:
                return 'V';
            case INFO:
                return 'I';
            case WARNING:
                return 'W';
            case ERROR:
                return 'E';
            case FATAL:
                return 'F';
            // OFF has no letter of its own and is shown as a dash.
            case OFF:
                return '-';
            // Switching on a null level throws NullPointerException before this branch is reached.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * VERBOSE maps to 2 and INFO to 4, the Android constants of those names, and WARNING maps to
     * 5. ERROR, FATAL and OFF all map to 6, so these three cannot be told apart on the Android
     * side.
     */
    static final int toAndroid(LogLevel $this$toAndroid) {
        switch ($this$toAndroid) {
            case VERBOSE:
                return 2;
            case INFO:
                return 4;
            case WARNING:
                return 5;
            case ERROR:
                return 6;
            case FATAL:
                return 6;
            case OFF:
                return 6;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
