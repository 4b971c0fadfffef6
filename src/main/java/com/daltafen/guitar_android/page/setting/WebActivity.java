/*
 * Shows the page given by the "url" extra in a web view, with the "title" extra on the toolbar.
 */
package com.daltafen.guitar_android.page.setting;

import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.basic.ClickDispatcher;
import com.daltafen.guitar_android.databinding.ActivityWebBinding;

/**
 * 网页页面. Shows the "url" extra in the web view under the "title" extra.
 */
public class WebActivity extends CSCBasicActivity<ActivityWebBinding> {

    @Override
    public final void initViews() {
        // Kind 2 falls to ClickDispatcher's default branch, which goes back from this activity.
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 2));
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));

        WebSettings settings = binding.webView.getSettings();
        // The page's scripts run, and DOM storage is on for pages that need it.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this web view instead of opening a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url the web view stays empty, but the toolbar still works.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }
}
