/*
 * Helpers shared by navigation views. One chooses the themed context a navigation view is inflated
 * with. The other walks a view tree depth-first, in child order, and applies an action to each
 * attached NavigationControl it finds.
 */
package ru.alneria.sdk.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import ru.alneria.sdk.R;

public final class NavigationViewKt {
    // Applies the default navigation theme unless the attributes already name one.
    static final Context contextWrapper(final Context context, final AttributeSet set) {
        // Reads only the internal theme-name attribute from the given set, with no default style
        // attribute or resource to fall back on.
        final TypedArray array = context.getTheme().obtainStyledAttributes(set, R.styleable.DGisThemeNavigation, 0, 0);
        final CharSequence themeName = array.getString(R.styleable.DGisThemeNavigation_dgis_navigatorThemeNameInternal);
        // The array is recycled at once because only the copied string is needed afterward.
        array.recycle();
        // A null or empty name counts as unset and leads to wrapping in DGisTheme_Navigation; any
        // non-empty name returns the caller's context untouched.
        if (themeName != null && themeName.length() != 0) {
            return context;
        }
        return new ContextThemeWrapper(context, R.style.DGisTheme_Navigation);
    }

    static final void forEachNavigationControl(final ViewGroup group, final Function1 action) {
        for (int childCount = group.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = group.getChildAt(i);
            // A detached child is skipped together with its whole subtree, because the recursion
            // below is never reached for it.
            if (!child.isAttachedToWindow()) {
                continue;
            }
            if (child instanceof NavigationControl) {
                action.invoke(child);
            }
            // A view that is both a NavigationControl and a ViewGroup gets the action first, and
            // then its descendants are visited.
            if (child instanceof ViewGroup) {
                forEachNavigationControl((ViewGroup)child, action);
            }
        }
    }
}
