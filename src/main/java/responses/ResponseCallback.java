package responses;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.landavo.waautoreply.ui.Home;

/**
 * The reply of Home's ip lookup: what came back (or the error) is logged under Home's logTag.
 */
public final class ResponseCallback implements Response.Listener<String>, Response.ErrorListener {
    public final Home home;
    public final int kind;

    public ResponseCallback(Home home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        Log.e(home.logTag, "onResponse: " + response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(home.logTag, "onErrorResponse: " + error);
    }
}
