/*
 * Entry screen that picks where to go from the stored user. If the user is logged in, the
 * authentication navigation manager handles navigation; if the user is stored but logged out,
 * LoginActivity opens. The splash finishes in both cases.
 */
package com.renlano.coltengineering.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.authentication.AuthenticationNavigationMgr;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.utility.AppUtils;

public class SplashActivity extends BaseActivity {

    private Context mContext;
    private AuthenticationNavigationMgr mAuthenticationNavMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // mContext must be set before initObjects, which builds the navigation manager from it.
        mContext = this;
        applyLanguage(SharedPreferencesManager.loadSelectedLanguage(this));
        initObjects();
        initView();

    }
    private void initView() {

        User storedUser = SharedPreferencesManager.getUserValue(getApplicationContext());
        // When no user is stored, neither branch runs, so no navigation happens and the splash
        // stays open.
        if (storedUser!=null){
            if(storedUser.loggedInStatus){
                mAuthenticationNavMgr.navigate();
                // Finishing after navigating keeps the splash out of the back stack.
                finish();
            }
            else{
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        }

    }

    private void initObjects() {
        mAuthenticationNavMgr = new AuthenticationNavigationMgr(mContext);
    }

    private void applyLanguage(String languageCode)
    {
        AppUtils.applyLanguage(getApplicationContext(),languageCode);

    }

}
