/*
 * Screen that shows one page in a WebView filling the whole screen, titled and addressed by the
 * two extras that start writes.
 */
package cn.bd.magicbox.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import cn.bd.magicbox.abs.AbsActivity;

/**
 * Shows a web page under the given title.
 */
public class WebViewActivity extends AbsActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initActivity() {
        // Both extras come from start; a screen started any other way gets null for them.
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
