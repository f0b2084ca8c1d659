/*
 * A no-argument callback whose mode, fixed at construction, picks one of three actions on the
 * given Context. Modes 0 and 1 open the AppUrls ticket address with a VIEW intent, and mode 1 logs
 * an analytics event first. Any other mode reads a stored counter.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.analytics.Analytics;

import kotlin.Unit;

public final class SiteLinkOrPermissionAction implements Function0 {
    public final int mode;
    public final Context context;

    public SiteLinkOrPermissionAction(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override // d5.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppUrls.INSTANCE.getTICKET()));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                // The event is logged before the activity starts, so it is recorded even if
                // starting the activity fails.
                Analytics.logEvent("profile", "tap_buy_ticket", MapsKt.emptyMap());
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(AppUrls.INSTANCE.getTICKET()));
                this.context.startActivity(intent2);
                return Unit.INSTANCE;
            default:
                // Access mode 0 is private. A missing counter reads as 0, and the value is
                // returned wrapped in a Compose int state instead of Unit.
                SharedPreferences prefs = this.context.getSharedPreferences("permission_settings", 0);
                return SnapshotIntStateKt.mutableIntStateOf(prefs.getInt("camera_permission_denied_count", 0));
        }
    }
}
