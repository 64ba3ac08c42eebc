/*
 * Reports whether accessibility is switched on system-wide and whether at least one enabled
 * service belongs to this app's package. It reads two secure settings to decide.
 */
package helpers;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Tells whether one of this app's accessibility services is switched on in the system settings.
 */
public final class AccessibilityChecker {
    public final Context context;

    public AccessibilityChecker(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        // A missing setting reads as 0, so it counts as off.
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        // The setting is a colon-separated list of flattened component names. Entries that do not
        // parse are skipped, and the first one whose package matches this app ends the search with
        // true.
        for (String name : services.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            if (component != null && context.getPackageName().equals(component.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
