// Stand-in for the Play Billing library's internal helper: logging, reading the store's answers
// and building the extra params of a purchase.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import u2.d_2;

public final class zza {
    private zza() {
    }

    /** The RESPONSE_CODE of a store answer; a missing answer or a code of the wrong type is 6 (error). */
    public static int zza(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            zzj(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzk(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The DEBUG_MESSAGE of a store answer, or "". */
    public static String zzh(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** The extra params of a purchase flow. */
    public static Bundle zze(d_2 params, boolean sendAccountIds, boolean enablePendingPurchases, String libraryVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        if (params.e != 0) {
            bundle.putInt("prorationMode", params.e);
        }
        if (sendAccountIds && params.b != null) {
            bundle.putString("accountId", params.b);
        }
        if (sendAccountIds && params.d != null) {
            bundle.putString("obfuscatedProfileId", params.d);
        }
        if (params.c != null) {
            bundle.putString("oldSkuPurchaseToken", params.c);
        }
        if (params.g) {
            bundle.putBoolean("vr", true);
        }
        if (enablePendingPurchases) {
            bundle.putBoolean("enablePendingPurchases", true);
        }
        return bundle;
    }
}
