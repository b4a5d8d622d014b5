/*
 * Shows the app name, the version and the current release's description, with an update button
 * when that release is not the latest. The description is read from a JSON copy cached in shared
 * preferences. When nothing usable is cached, it is fetched through UserDataRepository, cached as
 * JSON, and loadsAppDescription runs again to display it. initViews must run before both loaders,
 * because they write into the views it looks up.
 */
package com.renlano.coltengineering.screen;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.response.VersionDescriptionResponse;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

public class AboutVersionActivity extends BaseActivity {

    private Toolbar mToolbar;
    private Context mContext;
    private TextView tvAppName, tvAppVersion, tvAppSize;
    private AppCompatTextView tv_description;
    /**
     * Set when the server returns a null body. Gson then caches the text "null", which reads back
     * as null, and this flag stops loadsAppDescription from fetching in a loop.
     */
    private boolean isFetchedDescriptionNull = false;
    private AppCompatButton btn_updateNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_version);
        initViews();
        loadsAppDetails();
        loadsAppDescription();
    }


    private void initViews() {

        /* Assigning toolbar */
        mToolbar = findViewById(R.id.toolbar);
        // The toolbar is optional in the layout, so the title and the back and home buttons are
        // wired only when it exists.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText("About Field Experts V2.9");
            ((ImageView) mToolbar.findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            // The home button is hidden, so its listener below only takes effect if something
            // makes it visible again.
            imgHome.setVisibility(View.GONE);
            imgHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.navigateToHome(mContext);
                }
            });
        }

        tv_description = findViewById(R.id.tv_description);

        tvAppName = findViewById(R.id.tv_app_name);
        tvAppVersion = findViewById(R.id.tv_app_version);
        tvAppSize = findViewById(R.id.tv_app_size);
    }

    /**
     * Uses the stored user's token. The progress dialog is hidden on both the success and the
     * failure path.
     */
    private void fetchCurrentVersionDescription() {
        String token = SharedPreferencesManager.getUserValue(this).token;
        showProgressDialog(getString(R.string.version_des_loading_msg));
        UserDataRepository.getInstance(getApplication()).getVersionDescription(token, "2.9", new RepoCallback<VersionDescriptionResponse>() {
            @Override
            public void onSuccess(VersionDescriptionResponse versionDescriptionResponse) {
                hideProgressDialog();
                // A null response is still cached, as the JSON "null", after the flag is set.
                if (versionDescriptionResponse == null) {
                    isFetchedDescriptionNull = true;
                }
                Gson gson = new Gson();
                String allDataJson = gson.toJson(versionDescriptionResponse);
                SharedPreferencesManager.saveCurrentVersionData(getApplicationContext(), allDataJson);
                // Re-reads the cache just written. For a null response, the flag makes this second
                // pass return without another fetch.
                loadsAppDescription();
            }

            @Override
            public void onFailure(RepositoryError error) {
                hideProgressDialog();
                // Nothing is cached on failure, so the next time the screen opens, the description
                // is fetched again.
                showAlert(getString(R.string.error), error.getMessage());
            }
        });
    }

    private void loadsAppDescription() {
        Gson gson = new Gson();
        // Yields null when no usable JSON is cached, and that sends control into the fetch path
        // below.
        VersionDescriptionResponse versionDescriptionResponse = gson.fromJson(SharedPreferencesManager.getCurrentVersionData(getApplicationContext()), VersionDescriptionResponse.class);
        if (versionDescriptionResponse == null) {
            // Fetch from the server once; skip if the server already returned nothing
            if (!isFetchedDescriptionNull) {
                fetchCurrentVersionDescription();
            }
            return;
        }
        // A missing description becomes "", so the span bounds below stay valid even when there is
        // no text.
        SpannableStringBuilder str = new SpannableStringBuilder(versionDescriptionResponse.getDescription() == null ? "" : versionDescriptionResponse.getDescription());
        // This span covers at most the first 10 characters of the description. The styled text
        // is never shown, because the plain description is set on the next line.
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(10, str.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_description.setText(versionDescriptionResponse.getDescription());
        // The button is looked up only once a description exists. Until then, it keeps its layout
        // visibility and has no listener.
        btn_updateNow = findViewById(R.id.btn_update_now);
        if (versionDescriptionResponse != null && versionDescriptionResponse.isLatest()) {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout when the installed
            // release is already the latest.
            btn_updateNow.setVisibility(View.INVISIBLE);
        } else if (versionDescriptionResponse != null && !versionDescriptionResponse.isLatest()) {
            btn_updateNow.setVisibility(View.VISIBLE);
        }
        // Clicks go to this activity's onClick, which reacts only to this button's id.
        btn_updateNow.setOnClickListener(this);
    }

    private void loadsAppDetails() {
        tvAppName.setText(getString(R.string.app_name));
        // The version label uses the same release string as the toolbar title and the description
        // request.
        tvAppVersion.setText(getString(R.string.version) + " 2.9");
    }


    @Override
    public void onClick(View view) {

        // Other views that share this listener are ignored.
        if (view.getId() == R.id.btn_update_now) {
            goToPayStore();
        }
    }
}
