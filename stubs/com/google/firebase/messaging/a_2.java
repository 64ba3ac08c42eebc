// Stand-in for Firebase messaging's token store: tokens kept as JSON text in shared preferences (a),
// one key per app prefix and sender (a(prefix, entity)); a_3 is one stored token.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    public final SharedPreferences a;
    final Context context;

    public a_2(Context context) {
        this.context = context;
        a = context.getSharedPreferences("firebase_messaging_tokens", Context.MODE_PRIVATE);
    }

    public String a(String prefix, String entity) {
        return prefix + "|token|" + entity;
    }

    /** The token stored for this prefix and sender, or null. */
    public synchronized a_3 b(String prefix, String entity) {
        return a_3.b(a.getString(a(prefix, entity), null));
    }

    public static final class a_3 {
        public final String a;
        public final String b;
        public final long c;

        a_3(String token, String appVersion, long timestamp) {
            a = token;
            b = appVersion;
            c = timestamp;
        }

        /** JSON text of a token, its app version and time; null when it cannot be written. */
        public static String a(String token, String appVersion, long timestamp) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }

        public static a_3 b(String text) {
            if (text == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(text);
                return new a_3(json.getString("token"), json.getString("appVersion"), json.getLong("timestamp"));
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
