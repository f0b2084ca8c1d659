package ru.alneria.sdk.map;

import android.view.View;

public final class CopyrightClickListener implements android.view.View.OnClickListener {
    public final int field;
    public final DGisCopyrightView $owner;

    public CopyrightClickListener(DGisCopyrightView $owner, int index) {
        field = index;
        this.$owner = $owner;
    }
    
    @Override
    public final void onClick(final View view) {
        // Only 0 is special: every other value, including negatives, takes the privacy policy
        // branch.
        switch (field) {
            case 0: {
                final DGisCopyrightView access$onCopyrightClick = $owner;
                access$onCopyrightClick.onCopyrightClick(view);
                return;
            }
            default: {
                final DGisCopyrightView access$onPrivacyPolicyClick = $owner;
                access$onPrivacyPolicyClick.onPrivacyPolicyClick(view);
            }
        }
    }
}
