/*
 * Loads one URL in a WebView under a toolbar titled from the launching intent. onCreate reads both
 * extras, makes the back icon finish the screen and hides the home icon, then sets up the WebView
 * and loads the url. The WebViewClient toggles the progress bar around each page load, and the
 * WebChromeClient fills it as the page loads.
 */
package com.renlano.coltengineering.user.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;

/**
 * Shows one web page (terms of use, privacy policy, sign-up, customer support) with its title in
 * the toolbar. Extras: web_view_url and web_view_title.
 */
public class WebviewActivity extends AppCompatActivity {

    /**
     * A field because the anonymous clients update it after onCreate has returned.
     */
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // The extra keys are string resources, so the sender must use the same resources; a
        // missing extra leaves url or title null.
        String url = getIntent().getStringExtra(getString(R.string.web_view_url));
        String title = getIntent().getStringExtra(getString(R.string.web_view_title));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView imgBack = toolbar.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.findViewById(R.id.img_home).setVisibility(View.GONE);

        mProgressBar = findViewById(R.id.progress_bar);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With the wide viewport, the page is laid out at its own viewport width and zoomed out to
        // fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown at each page start, so a redirect or a tapped link shows it
                // again.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, matching a ProgressBar's default maximum.
                mProgressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(url);
    }
}
