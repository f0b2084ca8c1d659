/*
 * Immutable value for a denied permission that carries whether a rationale should be shown; two
 * instances are equal exactly when the flags match.
 */
package app.effects;

import app.media.layout.CommonUtils;

public final class PermissionDenied implements PermissionState {

    public final boolean shouldShowRationale;


    public PermissionDenied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionDenied)) {
            return false;
        }
        PermissionDenied permissionDenied = (PermissionDenied) obj;
        return this.shouldShowRationale == permissionDenied.shouldShowRationale;
    }

    public final int hashCode() {
        // Maps true to 1 and false to 0, so equal values always share a hash.
        int value = this.shouldShowRationale ? 1 : 0;
        return value != 0 ? 1 : 0;
    }

    public final String toString() {
        // Starts from the Denied(shouldShowRationale= prefix and passes the flag and ')' to
        // CommonUtils.appendBooleanChar.
        return CommonUtils.appendBooleanChar(new StringBuilder("Denied(shouldShowRationale="), this.shouldShowRationale, ')');
    }
}
