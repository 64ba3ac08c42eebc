// Stand-in for the lock-screen library's key store. A random key is made when the first code is
// encoded and kept in the library's own preferences file; a code is encoded as the Base64 HMAC of
// its digits under that key. The lock counts as enabled while the key exists.
package lockstate;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LockRepository {

    private static final String FILE = "lockscreen_keystore";
    private static final String KEY = "key";

    private SharedPreferences store() throws LockException {
        // The library has no init call, so it reaches the app's storage through the running
        // application.
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            throw new LockException("No application to read the key store from", null);
        }
        return app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean isEnabled() throws LockException {
        return store().contains(KEY);
    }

    /** Drops the key, so codes encoded so far no longer match and the next screen creates one. */
    public void reset() throws LockException {
        store().edit().remove(KEY).commit();
    }

    public String encode(String code) throws LockException {
        SharedPreferences store = store();
        String key = store.getString(KEY, null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            store.edit().putString(KEY, key).commit();
        }
        return hmac(key, code);
    }

    public boolean matches(String code, String encoded) throws LockException {
        String key = store().getString(KEY, null);
        return key != null && encoded != null && encoded.equals(hmac(key, code));
    }

    private static String hmac(String key, String code) throws LockException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(code.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new LockException("Can not encode the code", e);
        }
    }
}
