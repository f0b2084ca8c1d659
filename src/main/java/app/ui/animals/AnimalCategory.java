package app.ui.animals;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

/**
 * Immutable category value, compared by all six fields.
 */
public final class AnimalCategory {
    /**
     * Stored as a packed Color value, so it is compared and hashed through Color's helpers, not as
     * a plain long.
     */
    public final long backgroundColor;
    public final String icon;
    public final String id;
    /**
     * Stored as a raw Dp float and compared through Dp's helpers.
     */
    public final float iconSize;
    public final String name;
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
        String color = Color.toString_impl(this.backgroundColor);
        String size = Dp.toString_impl(this.iconSize);
        StringBuilder stringBuilder = new StringBuilder("AnimalCategory(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", classId=");
        stringBuilder.append(this.classId);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", icon=");
        // Output has the form AnimalCategory(id=…, classId=…, name=…, icon=…, backgroundColor=…,
        // iconSize=…).
        androidx.compose.ui.focus.a_2.z(stringBuilder, this.icon, ", backgroundColor=", color, ", iconSize=");
        return androidx.compose.ui.focus.a_2.s(stringBuilder, size, ")");
    }

    @Override
    public final int hashCode() {
        // Combines id, classId, name, icon, backgroundColor and iconSize with multiplier 31,
        // matching the fields equals compares. Adding a field to one of the two methods requires
        // adding it to the other.
        return (androidx.compose.animation.b_2.h(this.backgroundColor, androidx.compose.animation.b_2.e(androidx.compose.animation.b_2.e(androidx.compose.animation.b_2.c(this.classId, this.id.hashCode() * 31, 31), 31, this.name), 31, this.icon), 31) + Dp.hashCode_impl(this.iconSize));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimalCategory)) {
            return false;
        }
        // id, name and icon are dereferenced directly, so none may be null.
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
        if (!(Color.equals_impl0(this.backgroundColor, ((AnimalCategory) other).backgroundColor))) {
            return false;
        }
        if (!(Dp.equals_impl0(this.iconSize, ((AnimalCategory) other).iconSize))) {
            return false;
        }
        return true;
    }
}
