/*
 * Shows the customer support page in a WebView with a progress bar, and sets the host activity's
 * toolbar title. The page URL is read from a string resource. onCreateView wires things up in a
 * fixed order: it finds the views, reads the URL, configures settings, attaches the chrome and
 * page clients, and then loads the page. The page client shows an indeterminate bar when a page
 * starts and hides it when the page finishes, while the chrome client feeds determinate progress
 * and hides the bar at 100. A back press removes this fragment as the activity's back listener and
 * passes the press on. Whenever the fragment pauses or is hidden, it re-applies the stored
 * language choice.
 */
package com.renlano.coltengineering.support;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.navigation.IOnBackPressListener;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.HomeActivity;
import com.renlano.coltengineering.utility.AppUtils;

public class SupportFragment extends Fragment implements IOnBackPressListener {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    private String mUrl;
    private WebViewClient mWebClient;
    private WebChromeClient mChromeClient;
    private String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a HomeActivity; any other host throws ClassCastException.
        if(getActivity()!=null){
            ((HomeActivity)getActivity()).setToolbarTitle(getString(R.string.title_customer_support));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        initViews(view);
        initObjects();
        setWebViewProperties();
        // Both clients are attached before loadUrlInWebView, so page-start and progress callbacks
        // from the very first load reach them.
        setChromeClient();
        setWebViewClient();
        loadUrlInWebView();
        return view;
    }

    @Override
    public void onBackPress() {
        // Without a host activity the press is ignored. With one, the listener is detached before
        // onBackPressed, so the activity handles this press without the fragment registered.
        if (getActivity() != null){
            ((HomeActivity)getActivity()).detachOnBackListener();
            getActivity().onBackPressed();
        }

    }

    private void initViews(View view) {
        mWebView = (WebView) view.findViewById(R.id.webview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    }

    private void initObjects() {
        mUrl = getString(R.string.customer_support_url);

    }

    private void setWebViewProperties() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Pinch zoom stays available through the built-in controls, while the on-screen zoom
        // buttons are hidden.
        webSettings.setDisplayZoomControls(false);

        webSettings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms out so it fits the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAppCacheEnabled(false);

    }

    private void setWebViewClient() {
        mWebClient = new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page switches the bar to indeterminate and makes it visible again, even
                // if an earlier load hid it.
                setProgressBarIndet(true);
                showProgressBar();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Indeterminate mode is cleared before hiding, so the bar starts in determinate
                // mode when it is next shown.
                setProgressBarIndet(false);
                hideProgressBar();
            }
        };
        mWebView.setWebViewClient(mWebClient);
    }

    private void setChromeClient() {
        mChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden even if onPageFinished has
                // not arrived yet.
                mProgressBar.setProgress(newProgress);
                if(newProgress == 100) {
                    hideProgressBar();
                }
            }
        };
        mWebView.setWebChromeClient(mChromeClient);
    }

    public void loadUrlInWebView(){
        // A null or empty URL resource leaves the WebView blank instead of starting a load.
        if(!TextUtils.isEmpty(mUrl)) {
           mWebView.loadUrl(mUrl);
        }
    }

    /**
     * True switches the bar to an indeterminate animation, and false switches it back to
     * determinate progress.
     */
    private void setProgressBarIndet(boolean visible) {
        mProgressBar.setIndeterminate(visible);
    }

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to hidden re-applies the saved language code to the context; becoming
        // visible changes nothing.
        if (!isVisibleToUser) {
            String selectedLanguageCode = SharedPreferencesManager.loadSelectedLanguage(getContext());
            AppUtils.applyLanguage(getContext(), selectedLanguageCode);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-applies the saved language on every pause, the same as when the fragment is hidden.
        String selectedLanguageCode = SharedPreferencesManager.loadSelectedLanguage(getContext());
        AppUtils.applyLanguage(getContext(), selectedLanguageCode);
    }
}
