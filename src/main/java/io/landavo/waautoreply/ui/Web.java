/*
 * Loads one fixed page in a WebView, with scripts and DOM storage turned on. The back key steps
 * through the view's own history before it leaves the activity.
 */
package io.landavo.waautoreply.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import io.landavo.waautoreply.R;

/** Opens the chat service's web client inside the app; links stay in the same view. */
public class Web extends AppCompatActivity {

    public static final String URL = "https://web.whatsapp.com/";

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps page navigation in this view instead of handing each link to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URL);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the view is at the start of its history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
