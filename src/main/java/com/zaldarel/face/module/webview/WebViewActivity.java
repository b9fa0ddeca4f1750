/*
 * createIntent packs a url and a title as extras, and onCreate reads them back: the title into the
 * toolbar's text view and the url into a WebView.
 */
package com.zaldarel.face.module.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaldarel.face.R;
import com.zaldarel.face.base.BaseSubToolbarActivity;

/**
 * The app's browser: shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseSubToolbarActivity {

    /**
     * Building intents here keeps the extra keys the same as those onCreate reads.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.webTitle)).setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webView);
        // links open in this view, not in another browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
