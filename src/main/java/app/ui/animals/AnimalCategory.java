/*
 * Immutable value type for an animal category with six fields: a string id, a numeric classId, a
 * display name, an icon string, a background color packed into a long and an icon size held as a
 * float. equals, hashCode and toString each use all six fields. Two categories built from equal
 * values are therefore interchangeable as map keys, as set members or in list lookups.
 */
package app.ui.animals;

import app.util.ComposeCalls;

public final class AnimalCategory {
    /**
     * Stored as a packed Color value, compared and hashed as Color does it (by the long).
     */
    public final long backgroundColor;
    public final String icon;
    public final String id;
    /**
     * Stored as a raw Dp float and compared as Dp does it (Float.compare).
     */
    public final float iconSize;
    public final String name;
    /**
     * Compared with == in equals and added into the hash as its raw int value.
     */
    public final int classId;

    public AnimalCategory(String id, int classId, String name, String icon, long backgroundColor, float iconSize) {
        this.id = id;
        this.classId = classId;
        this.name = name;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.iconSize = iconSize;
    }

    @Override
    public final String toString() {
        // The color and size are formatted by ComposeCalls helpers, so the output shows readable
        // values instead of the raw long and float.
        String color = ComposeCalls.colorToString(this.backgroundColor);
        String size = ComposeCalls.dpToString(this.iconSize);
        StringBuilder stringBuilder = new StringBuilder("AnimalCategory(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", classId=");
        stringBuilder.append(this.classId);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", icon=");
        stringBuilder.append(this.icon).append(", backgroundColor=").append(color).append(", iconSize=");
        return stringBuilder.append(size).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 scheme over id, classId, name, icon, backgroundColor and
        // iconSize, in that order. Every field that equals compares feeds in here, so equal
        // objects always get equal hashes. Long.hashCode folds the 64-bit color into an int by
        // XORing its two halves.
        return ((((((this.id.hashCode() * 31 + this.classId) * 31 + this.name.hashCode()) * 31 + this.icon.hashCode()) * 31 + Long.hashCode(this.backgroundColor)) * 31) + Float.hashCode(this.iconSize));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false at this point.
        if (!(other instanceof AnimalCategory)) {
            return false;
        }
        // Fields are checked one at a time, and the first mismatch returns false without comparing
        // the rest.
        if (!this.id.equals(((AnimalCategory) other).id)) {
            return false;
        }
        if (!(this.classId == ((AnimalCategory) other).classId)) {
            return false;
        }
        if (!(this.name.equals(((AnimalCategory) other).name))) {
            return false;
        }
        if (!(this.icon.equals(((AnimalCategory) other).icon))) {
            return false;
        }
        if (!(this.backgroundColor == ((AnimalCategory) other).backgroundColor)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0. This matches
        // Float.hashCode, which an == comparison would not.
        if (!(Float.compare(this.iconSize, ((AnimalCategory) other).iconSize) == 0)) {
            return false;
        }
        return true;
    }
}
