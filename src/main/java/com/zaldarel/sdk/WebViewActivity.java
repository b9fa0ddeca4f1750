package com.zaldarel.sdk;

/**
 * The web page screen under the name the other version starts it by: the app's browser, which
 * shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends com.zaldarel.face.module.webview.WebViewActivity {
}
