package com.prinetix.www.activity;

import android.os.Bundle;

import com.prinetix.www.api.Api;
import com.zaldarel.face.module.webview.WebViewActivity;

/**
 * The page of the package whose id is the "articleId" extra, in the app's browser.
 */
public class DetailActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", Api.getRequsetUrl("/api/bq/article/detail.html?id=" + getIntent().getStringExtra("articleId")));
        super.onCreate(savedInstanceState);
    }
}
