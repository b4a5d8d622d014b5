/*
 * Runs the login screen: it restores any remembered credentials, applies a 15-minute lockout after
 * repeated failures, and shows the terms-of-use and privacy links. A tap on the login button
 * checks that both fields are filled and that the device is online, then hands the credentials to
 * LoginPresenter. The presenter reports back through the LoginView callbacks. On success
 * navigateToHome saves the user, registers the notification token and leaves for the authenticated
 * screens. The activity itself acts as the button's click listener, so onClick below is where the
 * login flow starts.
 */
package com.renlano.coltengineering.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.application.ColtApplication;
import com.renlano.coltengineering.authentication.AuthenticationNavigationMgr;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.network.WebserviceManager;
import com.renlano.coltengineering.notification.model.NotificationRequest;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.data.repository.TaskDataRepository;
import com.renlano.coltengineering.tasks.data.repository.TaskLocalDataSource;
import com.renlano.coltengineering.tasks.data.repository.TaskRemoteDataSource;
import com.renlano.coltengineering.user.login.ui.LoginPresenter;
import com.renlano.coltengineering.user.login.ui.LoginView;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.user.webview.WebviewActivity;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Login screen.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Failed attempts counted by LoginTask; when it reaches exactly 10 the button is disabled and
     * the lock time is saved.
     */
    private int loginAttemptCounter = 0;
    private Context mContext;
    private TextInputEditText tiUsername, tiPassword;
    // Non editable WebView showing static terms-of-use content
    private WebView webView;
    private TextView tvForgotPassword, tvTermsOfUse, tvSignUp;
    private Button btn_login;
    private CheckBox cbRememberMe;
    /**
     * User loaded from preferences in initObjects; its isChecked flag follows the remember-me
     * checkbox and is copied into the saved user after a successful login.
     */
    private User mUser;
    private String selectedLanguage;


    // Handles navigation to application for Authentication
    private AuthenticationNavigationMgr mAuthenticationNavMgr;
    private LoginPresenter mPresenter;
    private UserDataRepository mDataRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the stored language is applied to the base context before
        // the layout is inflated.
        setLanguage();

        setContentView(R.layout.activity_login);
        // initObjects must come first because initView reads mUser, and createTermsOfUseEvents
        // needs tvTermsOfUse, which initView assigns.
        initObjects();
        initView();
        initWebView();
        createTermsOfUseEvents();


    }

    private void setLanguage()
    {

        selectedLanguage = SharedPreferencesManager.loadSelectedLanguage(this);
        applyLanguage(selectedLanguage);
    }

    private void applyLanguage(String languageCode)
    {
       AppUtils.applyLanguage(getBaseContext(),languageCode);

    }

    /**
     * mContext is set before the navigation manager is built because that manager is constructed
     * with it.
     */
    private void initObjects() {
        mContext = this;
        mUser = SharedPreferencesManager.getUserValue(this);
        mAuthenticationNavMgr = new AuthenticationNavigationMgr(mContext);
        mDataRepository = UserDataRepository.getInstance(getApplication());
        mPresenter = new LoginPresenter(this,mDataRepository);
    }

    private void initView() {
        tiUsername = (TextInputEditText) findViewById(R.id.et_username);
        tiPassword = (TextInputEditText) findViewById(R.id.et_new_password);
        tvForgotPassword = (TextView) findViewById(R.id.tv_forgot_password);
        tvTermsOfUse = (TextView) findViewById(R.id.tv_terms_of_use);
        tvSignUp = (TextView) findViewById(R.id.tv_sign_up);
        cbRememberMe = (CheckBox) findViewById(R.id.cbRememberMe);

        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToForgotPassword();
            }
        });

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToWebView(getString(R.string.signup_url), getString(R.string.app_name));
            }
        });

        // Lockout check: a saved lock time disables the login button while fewer than 16 minutes
        // have passed since it.
        if(SharedPreferencesManager.fetchLoginLockedStatus(getApplicationContext())!=null)
        {
            String currentTime = AppUtils.getCurrentTime();
            // Both the current time and the saved lock time are parsed with this pattern, so
            // AppUtils.getCurrentTime must produce strings in the same form.
            DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm a");
            String lastLockedTime = SharedPreferencesManager.fetchLoginLockedStatus(getApplicationContext());
            Date previousDate=null,CurrentDate=null;
            try {
                previousDate = format.parse(currentTime);
                CurrentDate = format.parse(lastLockedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Stays -1 when either time fails to parse, which is outside the 0..15 window, so the
            // button stays enabled.
            int diffInMins=-1;

            if (previousDate != null && CurrentDate != null) {
                long diff = previousDate.getTime() - CurrentDate.getTime(); //result in millis
                // Elapsed minutes are now minus lock time, truncated. A lock at 10:00 read at
                // 10:07 gives 7 and disables login. At 10:16 it gives 16 and login stays enabled.
                diffInMins = (int) (diff / (60 * 1000));
            }

            if((diffInMins<=15)&&(diffInMins>=0))
            {
                btn_login.setEnabled(false);
            }

        }

        // Credentials are prefilled only when the remember-me flag was saved as checked, and each
        // field is filled only if its stored value is non-null.
        if(mUser!=null &&mUser.isChecked)
        {
            cbRememberMe.setChecked(mUser.isChecked);
            if(mUser.userName!=null)
            tiUsername.setText(mUser.userName);
            if(mUser.password!=null)
                tiPassword.setText(mUser.password);
        }
        // Only mUser changes here; nothing is persisted until navigateToHome writes the user back.
        cbRememberMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                mUser.isChecked = isChecked;
            }
        });

    }

    /**
     * Turns two ranges of the terms_of_use string into tappable links, one for terms of use and
     * one for the privacy page, both opened in WebviewActivity.
     */
    private void createTermsOfUseEvents() {

        SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.terms_of_use));


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                navigateToWebView(getString(R.string.terms_of_use_url), getString(R.string.title_terms_of_use));

            }
        };

        // Span offsets depend on the language: if the resource text equals this fixed sentence,
        // characters 10 to 14 become the terms link. Otherwise characters 31 to 43 do. End indexes
        // are exclusive.
        if(spannableString.toString().equalsIgnoreCase("ログインすることで、利用規約と弊社のプライバシーおよびCookieポリシーに同意したことになります")) {
            spannableString.setSpan(clickableSpan, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else{
            spannableString.setSpan(clickableSpan, 31, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    navigateToWebView(getString(R.string.privacy_url), getString(R.string.title_privacy_policy));

                }
            };



            // The same comparison picks the privacy range: 19 to 37 for the fixed sentence, 55 to
            // 80 otherwise.
            if(spannableString.toString().equalsIgnoreCase("ログインすることで、利用規約と弊社のプライバシーおよびCookieポリシーに同意したことになります")) {
                spannableString.setSpan(clickableSpan1, 19, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else{
                spannableString.setSpan(clickableSpan1, 55, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }




        tvTermsOfUse.setText(spannableString);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        tvTermsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void navigateToForgotPassword() {
        // Opens the forgot-password page through an ACTION_VIEW intent, so another app such as a
        // browser handles it rather than WebviewActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.forgot_password_url)));
        startActivity(intent);
    }

    /**
     * WebviewActivity receives the URL and title under keys that are themselves string resources,
     * so both sides must use the same resource values.
     */
    private void navigateToWebView(String url, String title) {
        Intent intent = new Intent(getBaseContext(), WebviewActivity.class);
        intent.putExtra(getString(R.string.web_view_url), url);
        intent.putExtra(getString(R.string.web_view_title), title);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Validation runs first, so an empty field is reported even while offline. The network
        // check happens only after both fields are non-empty.
        if(validateFields()) {
            if (AppUtils.isNetworkConnected(this)) {
                String username = tiUsername.getText().toString();
                String password = tiPassword.getText().toString();
                // From here LoginPresenter drives showProgress, hideProgress, the error callbacks
                // and navigateToHome.
                mPresenter.login(username,password);


            } else {
                showToast("Device is not connected to Network");

            }
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog(getResources().getString(R.string.login_progress_message));
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showHttpError(RepositoryError error) {
        // The RepositoryError is not inspected; every HTTP failure shows the same message.
        showSnackBar(tiUsername, "Login Failed");
    }


    @Override
    public void showInvalidUsernameOrPasswordError() {
        showSnackBar(tiUsername, "Invalid Username/password , please try again");
    }


    /**
     * Success path: marks the returned user logged in, copies in the remember-me flag and the
     * typed credentials, and persists it.
     */
    @Override
    public void navigateToHome(User user) {
        // login is success now you can navigate to next screen

        user.loggedInStatus=true;
        user.isChecked= mUser.isChecked;
        user.userName = tiUsername.getText().toString();
        user.password = tiPassword.getText().toString();
        // Saving must come before registerToken, which reads the user back from preferences and
        // only proceeds when loggedInStatus is true.
        SharedPreferencesManager.setUserValue(getApplicationContext(),user);
        registerToken();
        mAuthenticationNavMgr.navigate();
        // Finishing removes the login screen, so Back from the next screen does not return here.
        finish();
    }

    /**
     * Sends the stored notification token, the user's email and the enable and platform strings to
     * the task repository, authorised with the saved user's token.
     */
    private void registerToken() {
        User user = SharedPreferencesManager.getUserValue(getApplicationContext());
        if(user!=null && user.loggedInStatus) {
            NotificationRequest notificationRequest =
                    new NotificationRequest(
                            SharedPreferencesManager.getNotificationToken(mContext),
                            user.email,
                            getString(R.string.noti_enable),
                            getString(R.string.android));
            TaskDataRepository.getInstance(TaskRemoteDataSource.getInstance(mContext), TaskLocalDataSource.getInstance(getApplication())).sendNotificationToken(user.token, notificationRequest);
        }
    }

    private boolean validateFields() {
        // Username is checked first, so when both fields are empty only the username message
        // appears.
        if (tiUsername.getText().length() < 1) {
            // User ID is empty
            showSnackBar(tiUsername, "User ID is empty");
            return false;
        } else if (tiPassword.getText().length() < 1) {
            // Password is empty
            showSnackBar(tiPassword, "Password is empty");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Fills the WebView with a locally built HTML page of the terms text and routes taps on its
     * links to in-app screens.
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        ColtApplication.getApplication().changeLocale(SharedPreferencesManager.loadSelectedLanguage(getBaseContext()));

        String text;

         // The page is built by concatenation: a header with inline styles, then one paragraph
         // made of five string resources with two links between them.
         text = "<!DOCTYPE html>\n" +
                 "<html>\n"+
                 "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                 "<head>\n" +
                 "    <link href='fonts/opensans_regular.ttf' rel='stylesheet'>\n    <style> p{color:#000000; font-family: 'Open Sans';font-size:3.5vw\n;margin-bottom:10px}\n  li{color:#000000; font-family: 'Open Sans';font-size:3.5vw\n;margin-bottom:10px} body{padding-left:10px;padding-right:10px} a:link{\n" +
                 "  color:#00A59B;\n" +
                 "}\n" +

                 "a:visited{\n" +
                 "  color:#00A59B;\n" +
                 "}\n"+
                 "\n"+


                 "    </style>\n</head>\n"+
                 "<body bgcolor=\"#EDF0F3\">\n" +
                 "\n" +
                 "\n" +
                 "<p align=\"left\">";

        // Resource parts 1, 3 and 5 are plain text; parts 2 and 4 become the link texts for the
        // terms and privacy addresses.
        text=text+getString(R.string.terms_of_use_1);
        text=text+"<a style=\"text-decoration:none;\" href=\"https://www.company.example/legal/terms-and-conditions/\">";
        text=text+getString(R.string.terms_of_use_2)+"</a>";
        text=text+getString(R.string.terms_of_use_3);
        text=text+"<a style=\"text-decoration:none;\" href=\"https://www.company.example/legal/data-privacy-statement/\n\">";
        text=text+getString(R.string.terms_of_use_4)+"</a>";
        text=text+getString(R.string.terms_of_use_5)+"</p>\n" +

                 "\n" +
                 "</body>\n" +
                 "</html>\n";


        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
        ColtApplication.getApplication().changeLocale(SharedPreferencesManager.loadSelectedLanguage(getBaseContext()));

        // Every link tap is intercepted here instead of loading inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tap acts only when its URL exactly equals the terms_of_use_url or privacy_url
                // resource; any other URL does nothing.
                if (url.equals(getString(R.string.terms_of_use_url))) {

                    navigateToWebView(getString(R.string.terms_of_use_url), getString(R.string.title_terms_of_use));

                } else if (url.equals(getString(R.string.privacy_url))) {
                    navigateToWebView(getString(R.string.privacy_url), getString(R.string.title_privacy_policy));
                }
                ColtApplication.getApplication().changeLocale(SharedPreferencesManager.loadSelectedLanguage(getBaseContext()));
                // Returning true stops the WebView from loading the tapped URL itself.
                return true;
            }
        });
        ColtApplication.getApplication().changeLocale(SharedPreferencesManager.loadSelectedLanguage(getBaseContext()));
    }

    /**
     * Background login that calls WebserviceManager directly, saves a successful user and opens
     * HomeActivity. Failures are counted towards the 10-attempt lock.
     */
    private class LoginTask extends AsyncTask<Void, Void, User> {


        @Override
        protected User doInBackground(Void... voids) {
            return WebserviceManager.doLogin(tiUsername.getText().toString(), tiPassword.getText().toString());
        }

        @Override
        protected void onPostExecute(User user) {
            hideProgressDialog();
            if (user != null) {
                // Success only when auth equals "True", ignoring case; any other value, including
                // null, counts as a failure.
                if (user.auth != null && user.auth.equalsIgnoreCase("True"))
                {
                    user.loggedInStatus=true;
                    SharedPreferencesManager.setUserValue(getApplicationContext(),user);
                    //Received Valid Authentication Token, saved into SharedPreferences
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    //Received Invalid Message
                    if (user.msg != null) {
                        //Invalid credential
                        loginAttemptCounter++;
                        showSnackBar(tiUsername, "Invalid Username/password , please try again");
                    } else {
                        loginAttemptCounter++;
                        showSnackBar(tiUsername, "Login Failed");
                    }
                }

            } else {
                loginAttemptCounter++;
                //Received Null from server
                showSnackBar(tiUsername, "Login Failed");

            }

            // The check is for equality with 10 and the counter is never reset, so the lock is
            // written once, at the tenth failure.
            if(loginAttemptCounter==10)
            {
                showSnackBar(tiUsername, "10 wrong attempts , please try after 15 mins");
                btn_login.setEnabled(false);
                // The lock time is persisted so that initView's lockout check still applies when
                // the screen is created again.
                SharedPreferencesManager.saveLoginLockedStatus(getApplicationContext(),AppUtils.getCurrentTime());

            }

        }
    }



}
