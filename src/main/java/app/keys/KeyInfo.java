/*
 * Immutable description of one key: its Tink KeyStatus, numeric id, type and prefix. Equality,
 * hashing and text are built from all four fields.
 */
package app.keys;

import java.util.Objects;

import com.google.crypto.tink.KeyStatus;

public final class KeyInfo {

    public final KeyStatus status;
    public final String keyType;
    public final int keyId;
    public final String keyPrefix;

    public KeyInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyInfo)) {
            return false;
        }
        KeyInfo keyInfo = (KeyInfo) obj;
        // status compares by identity and the strings by content; a null keyType or keyPrefix on
        // this object throws NullPointerException here.
        return this.status == keyInfo.status &&
                this.keyId == keyInfo.keyId &&
                this.keyType.equals(keyInfo.keyType) &&
                this.keyPrefix.equals(keyInfo.keyPrefix);
    }

    public final int hashCode() {

        // Hashes the same four fields that equals compares, so equal objects share a hash.
        return Objects.hash(status, Integer.valueOf(keyId), keyType, keyPrefix);
    }

    public final String toString() {
        // For keyId 7, type A and prefix B this gives (status=<status>, keyId=7, keyType='A',
        // keyPrefix='B').
        StringBuilder sb = new StringBuilder("(status=").append(this.status).append(", keyId=").append(this.keyId).append(", keyType='").append(this.keyType).append("', keyPrefix='");
        return sb.append(this.keyPrefix).append("')").toString();
    }
}
