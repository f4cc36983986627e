/*
 * Full-screen activity that shows the address passed in its launching Intent's "url" extra, in a
 * WebView with JavaScript enabled. Ordinary web links keep loading inside the view. Any other
 * scheme is handed to the system as a view Intent. The close button ends the activity.
 */
package sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class UrlView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("0","显示网页链接UrlView1");
        setContentView(R.layout.url_view);
        Log.e("0","显示网页链接UrlView2");

        // getStringExtra returns null when the launcher sets no "url" extra.
        String url = getIntent().getStringExtra("url");
        Log.e("0","显示网页链接UrlView"+url);
        final WebView webview = findViewById(R.id.webview);
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-web schemes are handed to other apps
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    // Returns true even when startActivity fails, for example with no matching
                    // app, because the WebView cannot render a non-web scheme itself.
                    return true;
                } else {
                    // Returning false lets the WebView load http and https pages within this
                    // activity.
                    return false;
                }
            }
        });
        final Button btn = findViewById(R.id.close);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing finishes only this activity, returning to whatever screen launched it.
                finish();
            }
        });
    }
}
