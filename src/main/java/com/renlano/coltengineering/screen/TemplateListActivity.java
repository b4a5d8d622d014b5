/*
 * Shows a list of templates fetched from the web service, and opens RaisePlanWorkActivity with the
 * tapped template. onCreate first checks the stored auth token in the background. An invalid token
 * marks the user logged out and restarts at LoginActivity in a cleared task. A valid token starts
 * FetchTemplatesTask, which parses the JSON response into templateList and refreshes the adapter.
 * The adapter is built in initView around that same list object, so filling the list and calling
 * notifyDataSetChanged is enough to show the data.
 */
package com.renlano.coltengineering.screen;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.adapter.TemplateAdapter;
import com.renlano.coltengineering.listener.RecyclerViewClickListener;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.model.response.RaiseGetResponse;
import com.renlano.coltengineering.network.WebserviceManager;
import com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateListActivity extends BaseActivity {

    RelativeLayout mRelativeLayout;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Shared between the adapter and the click listener: item positions index straight into this
     * list.
     */
    private List<RaiseGetResponse> templateList = new ArrayList<>();
    private TextView tvAlert;
    private TextView tvTotalPlanWorks;
    RecyclerViewClickListener listener;
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = SharedPreferencesManager.loadSelectedLanguage(this);
        AppUtils.applyLanguage(getBaseContext(), lang);
        setContentView(R.layout.activity_template_list);
        // The application context is kept rather than the activity.
        mContext = getApplicationContext();

        showProgressDialog("Fetching...");
        // The task's onPostExecute runs on the main thread after onCreate returns, so initView has
        // assigned every view before the results are used.
        new MyTokenValidateAsyncTask().execute();
        initView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every menu item, but only the home item closes the screen.
        return true;
    }


    private void initView() {
        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        TextView tvTitle =  toolBar.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.templates));
        ImageView back = toolBar.findViewById(R.id.img_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvAlert = (TextView) findViewById(R.id.tv_alert);
        tvTotalPlanWorks = (TextView) findViewById(R.id.tv_total_value);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_template_list);
         listener=new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {


                // The position comes from the adapter, which shows the same templateList, so it
                // matches the list order after reversal.
                RaiseGetResponse response = templateList.get(position);

                startActivity(new Intent(getApplicationContext(),RaisePlanWorkActivity.class).putExtra("Template",response));



            }
        };

        mAdapter = new TemplateAdapter(this, templateList, listener);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Downloads templates with the stored token and fills templateList. It is started only from
     * MyTokenValidateAsyncTask after a successful check.
     */
    private class FetchTemplatesTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // The stored user is assumed to exist here: the validation task returns true only when
            // a user was found, so this task runs only in that case.
            String token = SharedPreferencesManager.getUserValue(getApplicationContext()).token;
            return WebserviceManager.fetchData(token, "WITH_TEMP_REQUEST");
        }

        @Override
        protected void onPostExecute(String response) {
            hideProgressDialog();
            if(response!=null) {
                try {
                    // Each array element is converted to a RaiseGetResponse with Gson by way of
                    // its JSON string.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        RaiseGetResponse raiseGetResponse = new Gson().fromJson(object.toString(), RaiseGetResponse.class);
                        templateList.add(raiseGetResponse);

                    }
                    // The order is reversed, so the last element in the response is shown first.
                    // Example: [A, B, C] becomes C, B, A.
                    Collections.reverse(templateList);
                } catch (JSONException e) {

                }
            }
                    // Runs even when the response was null. An empty list shows the alert text
                    // instead of a count.
                    if (templateList.size() > 0) {
                        tvTotalPlanWorks.setText(templateList.size() + "");
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        tvAlert.setVisibility(View.VISIBLE);
                    }



        }

    }

    /**
     * Checks the saved token with the server before any data is fetched.
     */
    private class MyTokenValidateAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean isValid = false;
            User user = SharedPreferencesManager.getUserValue(getApplicationContext());
            if (user != null) {
                // With no stored user the result stays false, which sends the screen to login.
                isValid = WebserviceManager.validateAuthToken(user.token);

            }
            // An invalid token is recorded as logged out so other screens reading the stored user
            // also treat it as signed out.
            if (!isValid && user != null) {
                user.loggedInStatus = false;
                SharedPreferencesManager.setUserValue(getApplicationContext(), user);
            }
            return isValid;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            if (b == false) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back
                // cannot return to this list after the redirect.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                new FetchTemplatesTask().execute();
            }

        }
    }
}
