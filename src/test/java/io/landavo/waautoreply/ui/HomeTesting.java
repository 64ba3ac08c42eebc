/*
 * Gathers the shared setup and helpers used by the Home tests, plus a minimal HTTP proxy. reset
 * must run before each test: on its first call it starts the proxy thread, and on every call it
 * points the JVM's http proxy properties at that thread, zeroes the lookup counter, clears the
 * fake ad and consent state, and sets the device offline. The other helpers toggle premium,
 * permissions, accessibility and the network, launch Home, and drive the main looper. The proxy
 * answers every plain-http request with REPLY and counts IP-lookup requests in lookups.
 */
package io.landavo.waautoreply.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.widget.*;
import app.media.*;
import com.fyber.fairbid.ads.*;
import io.landavo.waautoreply.R;
import java.io.*;
import java.net.*;
import java.util.concurrent.atomic.*;
import java.util.function.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Shared steps of Home's tests. HTTP goes to a proxy on loopback that answers every request itself. */
final class HomeTesting {
    /**
     * Interstitial placement id that the tests pass to the fake Interstitial counters.
     */
    static final String AD = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    static final String REPLY = "{\"countryCode\":\"DE\"}";
    static final AtomicInteger lookups = new AtomicInteger();
    /**
     * Created once per JVM and reused by later tests; only its port is reapplied on each reset.
     */
    private static ServerSocket proxy;

    private HomeTesting() {
    }

    static synchronized void reset() throws Exception {
        if (proxy == null) {
            // Port 0 picks a free ephemeral port, and the backlog is 5; binding to loopback keeps
            // the proxy local to the test machine.
            proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
            Thread t = new Thread(HomeTesting::serve);
            // A daemon thread, so the endless accept loop does not keep the JVM alive after the
            // tests.
            t.setDaemon(true);
            t.start();
        }
        // These properties apply to plain-http URL connections, so the lookup goes to this proxy
        // instead of the network.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
        lookups.set(0);
        Interstitial.reset();
        com.fyber.a_2.startedAppId = null;
        ha.a_2.a().d = null;
        ha.a_2.a().e = null;
        ShadowLog.clear();
        app().getSharedPreferences("fairbid_user_info", Context.MODE_PRIVATE).edit().clear().commit();
        // Every test starts offline; tests call online(true) themselves where needed.
        online(false);
    }

    private static void serve() {
        while (true) {
            try (Socket s = proxy.accept()) {
                InputStream in = s.getInputStream();
                String head = "";
                // Reads byte by byte until the blank line that ends the headers, or until end of
                // stream; any request body is ignored.
                for (int c; !head.endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) head += (char) c;
                // Through a proxy the request line carries the absolute URL, so only IP-lookup
                // GETs are counted; other requests still get REPLY.
                if (head.startsWith("GET http://ip-api.com/json")) lookups.incrementAndGet();
                // Content-Length uses the character count, which equals the byte count because
                // REPLY is ASCII encoded as ISO-8859-1. Connection: close makes each request open
                // a new socket.
                s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + REPLY.length()
                        + "\r\nConnection: close\r\n\r\n" + REPLY).getBytes("ISO-8859-1"));
            } catch (Exception ignored) {
            }
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report offline.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void premium(boolean on) {
        // The premium flag lives in preferences named by the app_name string, under
        // isPremiumUnlocked.
        app().getSharedPreferences(app().getString(R.string.app_name), 0).edit().putBoolean("isPremiumUnlocked", on).commit();
    }

    static boolean isPremium() {
        return app().getSharedPreferences(app().getString(R.string.app_name), 0).getBoolean("isPremiumUnlocked", false);
    }

    static void grantPermissions() {
        shadowOf(app()).grantPermissions(PermissionHelper.requiredPermissions);
    }

    static void accessibility(boolean on) {
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, on ? 1 : 0);
        // Marks the app's .ReplyService as an enabled accessibility service, or clears the list.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? app().getPackageName() + "/.ReplyService" : "");
    }

    static Home launch() {
        // setup runs create, start, postCreate, resume and visible, so Home's start-up work has
        // run when this returns.
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /** Runs the main looper until the condition holds, letting background threads work meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of idle plus 10 ms sleep; a condition of () -> true idles the
        // looper once and returns.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    static void click(View view) {
        view.performClick();
        // Idles the main looper so that work posted by the click handler runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean logged(String text) {
        // Only log entries under the tag "tag" are searched.
        return ShadowLog.getLogsForTag("tag").stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Whether the view tree shows a TextView with the text. */
    static boolean shows(View v, String text) {
        // The |= keeps searching every child, with no short-circuit; visibility is not checked.
        boolean found = v instanceof TextView && text.contentEquals(((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found |= shows(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }
}
