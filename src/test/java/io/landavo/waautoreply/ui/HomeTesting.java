package io.landavo.waautoreply.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fyber.fairbid.ads.Interstitial;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.media.PermissionHelper;
import io.landavo.waautoreply.R;

/** Shared steps of Home's tests. HTTP goes through a proxy on loopback that answers every request itself. */
final class HomeTesting {
    static final String AD = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    static final String REPLY = "{\"status\":\"success\",\"countryCode\":\"DE\"}";
    static final AtomicInteger lookups = new AtomicInteger();
    private static ServerSocket proxy;

    private HomeTesting() {
    }

    static synchronized void reset() throws Exception {
        if (proxy == null) {
            proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
            Thread t = new Thread(HomeTesting::serve);
            t.setDaemon(true);
            t.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
        lookups.set(0);
        Interstitial.reset();
        com.fyber.a_2.startedAppId = null;
        ha.a_2.a().d = null;
        ha.a_2.a().e = null;
        ShadowLog.clear();
        app().getSharedPreferences("fairbid_user_info", Context.MODE_PRIVATE).edit().clear().commit();
        online(false);
    }

    private static void serve() {
        while (true) {
            try (Socket s = proxy.accept()) {
                InputStream in = s.getInputStream();
                byte[] buf = new byte[4096];
                String head = "";
                while (!head.contains("\r\n\r\n")) {
                    int n = in.read(buf);
                    if (n < 0) break;
                    head += new String(buf, 0, n, StandardCharsets.ISO_8859_1);
                }
                if (head.startsWith("GET http://ip-api.com/json")) {
                    lookups.incrementAndGet();
                }
                byte[] body = REPLY.getBytes(StandardCharsets.UTF_8);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (Exception e) {
                if (proxy.isClosed()) return;
            }
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void premium(boolean on) {
        app().getSharedPreferences(app().getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putBoolean("isPremiumUnlocked", on).commit();
    }

    static boolean isPremium() {
        return app().getSharedPreferences(app().getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("isPremiumUnlocked", false);
    }

    static void grantPermissions() {
        shadowOf(app()).grantPermissions(PermissionHelper.requiredPermissions);
    }

    static void accessibility(boolean on) {
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, on ? 1 : 0);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                on ? app().getPackageName() + "/.ReplyService" : "");
    }

    static Home launch() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /** Runs the main looper until the condition holds, letting background threads work meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view tree shows a TextView with the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
