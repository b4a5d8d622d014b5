/*
 * Shows the signed-in user's planned works in a list. onCreate applies the saved language, shows a
 * progress dialog and starts a token check in the background. If the token is valid, a second task
 * downloads a JSON array, parses each element into a RaiseGetResponse and adds it to the list the
 * adapter shows. If the token is not valid, the user is marked logged out and sent to the login
 * screen. Tapping a row opens the detail screen with that record.
 */
package com.renlano.coltengineering.planworks.ui.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.adapter.RaiseListAdapter;
import com.renlano.coltengineering.listener.RecyclerViewClickListener;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.model.response.RaiseGetResponse;
import com.renlano.coltengineering.network.WebserviceManager;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.screen.LoginActivity;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlannedWorkListActivity extends BaseActivity {
    private Toolbar toolBar;
    private RecyclerView rv_raise_list;
    private RaiseListAdapter adapter;
    RecyclerViewClickListener listener;
    private TextView tvAlert, tvTotalPlanWorks;
    /**
     * Shared with the adapter built in initView, so items added after the fetch appear once the
     * adapter is notified.
     */
    private List<RaiseGetResponse> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String selectedLanguage = SharedPreferencesManager.loadSelectedLanguage(PlannedWorkListActivity.this);
        // Applied before setContentView so that strings loaded with the layout use the chosen
        // language.
        AppUtils.applyLanguage(getBaseContext(), selectedLanguage);
        setContentView(R.layout.activity_view);
        // Either task's onPostExecute hides this dialog: the token task hides it on failure, the
        // fetch task on completion.
        showProgressDialog("Fetching...");
        //call this method to check the token validation
        new MyTokenValidateAsyncTask().execute();
        // Runs straight after the task starts, so the adapter is built around the still-empty list
        // long before any result arrives.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // handle arrow click here
        if (menuItem.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
        }
        return true;
    }

    private void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        TextView mTittle = (TextView) toolBar.findViewById(R.id.tv_title);
        mTittle.setText(getString(R.string.planned_works_list));
        ImageView mBackArrow = (ImageView) toolBar.findViewById(R.id.img_back);
        mBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAlert = (TextView) findViewById(R.id.tv_alert);
        tvTotalPlanWorks = (TextView) findViewById(R.id.tv_total_value);
        rv_raise_list = (RecyclerView) findViewById(R.id.rv_raise_list);
        listener = new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The row position indexes the same list the adapter shows, so it points at the
                // tapped record.
                RaiseGetResponse item = data.get(position);
                // putExtra needs the record to be Serializable or Parcelable; the detail screen
                // reads it back under the key "item".
                PlannedWorkListActivity.this.startActivity(new Intent(PlannedWorkListActivity.this.getApplicationContext(), PlanWorkDetailActivity.class)
                        .putExtra("item", item));
            }
        };
        adapter = new RaiseListAdapter(PlannedWorkListActivity.this, data, listener);
        rv_raise_list.setAdapter(adapter);
        rv_raise_list.setLayoutManager(new LinearLayoutManager(PlannedWorkListActivity.this));

    }

    /**
     * Started only by the token task after a successful check, so the request always follows
     * validation.
     */
    private class FetchPlannedWorksTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // The token check only returns true when a stored user exists, so this lookup follows
            // a run where the user was present.
            String authToken = SharedPreferencesManager.getUserValue(PlannedWorkListActivity.this.getApplicationContext()).token;
            return WebserviceManager.fetchData(authToken, "WITHOUT_TEMP_REQUEST");
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressDialog();

            if (result != null) {
                try {
                    // Each array element is turned back into text and parsed by Gson into one
                    // RaiseGetResponse; for example "[{...},{...}]" adds two records.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_itemObject = jsonArray.getJSONObject(i);
                        RaiseGetResponse obj = new Gson().fromJson(json_itemObject.toString(), RaiseGetResponse.class);
                        // Records are appended without clearing the list first, so every
                        // successful fetch adds to what is already there.
                        data.add(obj);

                    }
                } catch (JSONException e) {
                }
            }
            // A null result, an empty array, or an error on the first element all leave the list
            // empty and show the alert instead.
            if (data.size() > 0) {
                // Shows the count as text, for example "2" after two records are parsed.
                tvTotalPlanWorks.setText("" + data.size());
                rv_raise_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                tvAlert.setVisibility(View.VISIBLE);
            }
        }

    }

    //check for the token validation
    private class MyTokenValidateAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Stays false when no user is stored, so the screen goes to login without calling the
            // server.
            boolean isValid = false;
            User user = SharedPreferencesManager.getUserValue(PlannedWorkListActivity.this.getApplicationContext());
            if (user != null) {
                isValid = WebserviceManager.validateAuthToken(user.token);
            }
            // A failed check saves the user as logged out, so the stored login state matches the
            // server's answer.
            if (!isValid && user != null) {
                user.loggedInStatus = false;
                SharedPreferencesManager.setUserValue(PlannedWorkListActivity.this.getApplicationContext(), user);
            }
            return isValid;
        }

        @Override
        protected void onPostExecute(Boolean aVoid) {
            if (!aVoid) {
                hideProgressDialog();
                Intent intent = new Intent(PlannedWorkListActivity.this.getApplicationContext(), LoginActivity.class);
                // These flags start login as a fresh task and clear the old back stack, so back
                // does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PlannedWorkListActivity.this.startActivity(intent);
            } else {
                // The fetch starts only here, after a valid token.
                new FetchPlannedWorksTask().execute();
            }
        }
    }
}
