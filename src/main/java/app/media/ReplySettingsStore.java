package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import types.TypeCapture;

/**
 * The auto-reply settings: switches as booleans, lists as JSON read back through a TypeCapture
 * token (e.g. StringListToken for the selected contact names).
 */
public final class ReplySettingsStore {

    public static final String FILE = "reply_settings";
    /** Whether auto-reply is on. */
    public static final String AUTO_REPLY = "AutoReplyEnable";
    /** The contact names that get replies, a List of String. */
    public static final String CONTACT_NAMES = "ContactNames";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public ReplySettingsStore(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putList(String key, List<?> list) {
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /** The stored list, or an empty one when nothing is stored under the key. */
    public <T> List<T> getList(String key, TypeCapture<List<T>> token) {
        String json = prefs.getString(key, null);
        List<T> list = json == null ? null : gson.fromJson(json, token.getType());
        return list != null ? list : new ArrayList<>();
    }
}
