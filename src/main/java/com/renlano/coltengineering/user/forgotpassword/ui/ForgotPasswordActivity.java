/*
 * Collects a user id, asks the presenter to request a verification code for it, and reacts to the
 * presenter's callbacks through the ForgotPasswordView methods. onCreate applies the saved
 * language, inflates the layout, builds the presenter over the shared user repository, binds the
 * views, creates the snackbar, wires the send button and fills the help web view. On success it
 * opens the reset screen with the entered id and waits for its result. A RESULT_OK from that
 * screen also closes this one, so the user goes back past both screens.
 */
package com.renlano.coltengineering.user.forgotpassword.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.TealSnackBar;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.user.resetpassword.ui.ResetPasswordActivity;
import com.renlano.coltengineering.user.webview.WebviewActivity;
import com.renlano.coltengineering.utility.AppUtils;

/**
 * @brief This class provides functionality to enter user id for generating OTP.
 */
public class ForgotPasswordActivity extends AppCompatActivity
        implements ForgotPasswordView, View.OnClickListener {

    /**
     * Tags the reset-screen launch so onActivityResult can tell its result apart from any other.
     */
    private final int REQUEST_CODE_RESET_PASSWORD = 1;
    private EditText etUserId;
    private ForgotPasswordPresenter mPresenter;
    private ProgressBar mProgressBar;
    private View rootLayout;
    private TealSnackBar mSnackBar;
    private UserDataRepository mRepository;
    private TextView tvHelp;
    private WebView webView;
    private Button btnSendVerificationCode;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView, so the layout is inflated after the
        // change.
        String language = SharedPreferencesManager.loadSelectedLanguage(this);
        AppUtils.applyLanguage(getBaseContext(), language);
        setContentView(R.layout.activity_forgot_password);

        mRepository = UserDataRepository.getInstance(getApplication());
        // The activity passes itself as the view, so presenter callbacks land in showProgress,
        // hideProgress, setUserIdError, showHttpError and navigateToChangePasswordView below.
        mPresenter = new ForgotPasswordPresenter(this, mRepository);

        initViews();
        // Needs rootLayout, which initViews sets, so this must stay after initViews.
        mSnackBar = new TealSnackBar(getBaseContext(), rootLayout);
        // Needs btnSendVerificationCode from initViews, so this also depends on that call coming
        // first.
        setEvents();
        initWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item closes the screen, but every item returns true and is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setUserIdError() {
        // Reached when the data source rejects the id; an empty field is caught earlier in
        // requestVerificationCode and never reaches the presenter.
        mSnackBar.show(getString(R.string.fp_error_invalid_user_id));
    }

    @Override
    public void showHttpError(RepositoryError httpError) {
        // Shows the repository error's own message text, unlike the other errors, which come from
        // string resources.
        mSnackBar.show(httpError.getMessage());
    }

    @Override
    public void navigateToChangePasswordView() {
        AppUtils.showLongToast(getBaseContext(), getString(R.string.fp_otp_generation_success));
        Intent changePasswordIntent = new Intent(this, ResetPasswordActivity.class);
        // The extra carries the field's text as it is when the success callback arrives, read
        // under the key "username".
        changePasswordIntent.putExtra("username", etUserId.getText().toString());
        startActivityForResult(changePasswordIntent, REQUEST_CODE_RESET_PASSWORD);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_verification_code) {
            requestVerificationCode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match; a cancelled reset screen returns here so
        // the user can request a code again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_RESET_PASSWORD) {
            finish();
        }
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView txtTitle = mToolbar.findViewById(R.id.tv_title);
            txtTitle.setText(getString(R.string.title_forgot_password));
            ImageView backImage = mToolbar.findViewById(R.id.img_back);
            // The toolbar's back image closes the screen the same way as the home menu item.
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            // The home icon is hidden, so back is the only toolbar action here.
            imgHome.setVisibility(View.GONE);

        }
        rootLayout = findViewById(R.id.root_layout);
        tvHelp = findViewById(R.id.tv_help);

        etUserId = findViewById(R.id.et_user_id);
        btnSendVerificationCode = findViewById(R.id.btn_send_verification_code);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    private void setEvents() {
        btnSendVerificationCode.setOnClickListener(this);
    }

    private void setCustomerSupportSpan() {
        SpannableString spannableString = new SpannableString(getString(R.string.fp_help));
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                navigateToWebView(getString(R.string.customer_support_url),
                        getString(R.string.title_customer_support));
            }
        };

        spannableString.setSpan(clickableSpan, 60, 94,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setText(spannableString);
        tvHelp.setMovementMethod(new LinkMovementMethod());
    }

    private void requestVerificationCode() {
        // Example: an empty field shows the empty-id snackbar and returns, so no progress bar
        // appears. A field holding only spaces is not empty and is sent to the presenter.
        if (TextUtils.isEmpty(etUserId.getText().toString())) {
            mSnackBar.show(getString(R.string.fp_error_empty_user_id));
            return;
        }
        mPresenter.requestVerificationCode(etUserId.getText().toString());
    }

    private void navigateToWebView(String url, String title) {
        Intent intent = new Intent(getBaseContext(),
                WebviewActivity.class);
        // Both extra keys come from string resources, so the receiving screen must read them with
        // the same resource strings.
        intent.putExtra(getString(R.string.web_view_url), url);
        intent.putExtra(getString(R.string.web_view_title), title);
        startActivity(intent);
    }

    private void initWebView() {
        webView=findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        String htmlString ="<!DOCTYPE html>\n" +
                "<html>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "<head>\n" +
                "    <link href='fonts/opensans_regular.ttf' rel='stylesheet'>\n" +
                "    <style> p{color:#000000; font-family: 'Open Sans';font-size:3.5vw\n;margin-bottom:10px}\n"+
                "  li{color:#000000; font-family: 'Open Sans';font-size:3.5vw\n" +
                ";margin-bottom:10px} body{padding-left:10px;padding-right:10px} a:link{\n" +
                "  color:#00A59B;\n" +
                "}\n" +
                "a:visited{\n" +
                "  color:#00A59B;\n" +
                "}\n" +
                "\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body bgcolor=\"#EDF0F3\">\n" +
                "\n" +
                "\n" +
                "<p align=\"left\">"+getString(R.string.customer_help_1)+"<a style=\"text-decoration:none;\"  href=\"https://www.vendor.example/support\">"+getString(R.string.customer_help_2)+"</a> </p>\n" +
                "\n" +
                "</body>\n" +
                "</html>\n";

        // loadDataWithBaseURL takes the content as-is, so '#' in colour values is not read as a fragment.
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);

        // Link taps in the help HTML go through this client instead of loading inside the small
        // web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only a URL equal to the customer support resource opens WebviewActivity; any
                // other link is dropped.
                if(url.equals(getString(R.string.customer_support_url))){
                    navigateToWebView(getString(R.string.customer_support_url),
                            getString(R.string.title_customer_support));
                }
                // Returning true for every URL means the embedded web view never navigates away
                // from the help text.
                return true;
            }
        });
    }

}
