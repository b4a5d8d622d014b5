/*
 * Runs the main signed-in screen: a toolbar with help menu items, and a navigation drawer whose
 * items swap fragments into one container, open other activities or log out. onCreate applies the
 * saved language, builds the views, shows the home fragment, then starts one of several chains of
 * AsyncTasks chosen by intent extras and the stored version. Each chain ends by hiding the
 * progress dialog it opened. A Stack of fragments and a SparseArray cache keyed by drawer position
 * drive back navigation. Network changes reach the activity through a static listener on
 * NetworkReceiver, set in onStart, and are passed on to the status bar and to an attached fragment
 * listener.
 */
package com.renlano.coltengineering.screen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.categorylistview.CategoryOption;
import com.renlano.coltengineering.custom.categorylistview.OnCategoryOptionClickListener;
import com.renlano.coltengineering.dao.SharedPrefData;
import com.renlano.coltengineering.global.NetworkReceiver;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.home.ui.HomeScreenFragment;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.model.response.Version;
import com.renlano.coltengineering.model.response.VersionDescriptionResponse;
import com.renlano.coltengineering.navigation.IOnBackPressListener;
import com.renlano.coltengineering.network.WebserviceManager;
import com.renlano.coltengineering.notification.ui.NotificationListActivity;
import com.renlano.coltengineering.planworks.ui.raise.RaisePlanWorkActivity;
import com.renlano.coltengineering.planworks.ui.view.PlannedWorkListActivity;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.profile.ui.ProfileFragment;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.settings.LogoutHandler;
import com.renlano.coltengineering.settings.SettingsContainerFragment;
import com.renlano.coltengineering.tasks.filter.TaskFilterManager;
import com.renlano.coltengineering.tasks.ui.TaskHelpActivity;
import com.renlano.coltengineering.tasks.ui.UserGuideActivity;
import com.renlano.coltengineering.user.repository.UserDataRepository;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.gson.Gson;

import java.util.Stack;

public class HomeActivity extends BaseActivity implements OnCategoryOptionClickListener,NetworkStatusChangeListener {

    /**
     * Set to this in initObjects and used as the Context for drawer and menu intents;
     * releaseResources nulls it, so those handlers must not run after onDestroy.
     */
    private Context mContext;
    /**
     * Loaded from preferences in initObjects; fetchVersionDescription reads its token, and the
     * logout dialog writes it back with loggedInStatus false.
     */
    private User mUser;
    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private NavigationView mNaivgationView;
    /**
     * Caches drawer fragments by fixed key: 0 home, 1 profile, 2 settings. Reusing the same
     * instance lets the stack search in the drawer listener find a fragment that was already
     * shown.
     */
    private SparseArray<Fragment> fragmentSparseArray;
    private LogoutHandler mLogoutHandler;
    /**
     * Holds the fragment last chosen from the drawer; while it is non-null, back presses go only
     * to it and the fragment stack is not touched, until detachOnBackListener clears it.
     */
    private IOnBackPressListener onBackPressListener;
    /**
     * Back history of container fragments, with the one on screen at the top; onCreate pushes home
     * first, so a stack of size 1 means back finishes the activity.
     */
    private Stack<Fragment> mStackFragments;
    private NetworkReceiver mNetworkReceiver;
    /**
     * Set by onAttachFragment to the most recently attached fragment that implements
     * NetworkStatusChangeListener; it receives every connectivity change forwarded by
     * toggleInternetBar.
     */
    private NetworkStatusChangeListener mHomeFragmentNetworkListener;
    private static int REQUEST_CODE_UPDATE = 100;
    /**
     * Becomes true once any version response says the app is not latest; the update alert is only
     * shown when a later response in the same chain is latest and this is set.
     */
    private boolean canVersionUpdateAlertOpen=false;
    /**
     * Static and true only between onStart and onStop, so an async version callback shows the
     * update alert only while this screen is visible.
     */
    static boolean isActive;
    TextView tvNetworkStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language must be applied before setContentView, so that the layout inflates with
        // strings in the chosen locale.
        String code = SharedPreferencesManager.loadSelectedLanguage(this);
        AppUtils.applyLanguage(getBaseContext(), code);
        setContentView(R.layout.activity_home_drawer);
        // Order matters: initObjects loads mUser for fetchVersionDescription, initViews finds the
        // navigation view that setHeaderLayoutData and setUpNavigationView use, and the toolbar
        // must exist before setSupportActionBar.
        initObjects();
        initViews();
        setHeaderLayoutData();
        setSupportActionBar(mToolbar);
        setUpNavigationDrawer();
        setUpNavigationView();
            // Starts the version description chain with "2.9" as the version to describe; it runs
            // alongside whichever startup task is chosen below.
            fetchVersionDescription("2.9");
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            HomeScreenFragment homeScreenFragment = new HomeScreenFragment();
            // Home goes to the bottom of the stack and into cache key 0, so choosing Home in the
            // drawer reuses this instance and a back press with only home left finishes.
            mStackFragments.push(homeScreenFragment);
            transaction.replace(R.id.container_home, homeScreenFragment);
            fragmentSparseArray.append(0, homeScreenFragment);
            transaction.commit();
            // Chooses the startup chain: an in-app navigation extra does nothing and shows no
            // dialog; a "logged in status" extra validates the token and then checks the version;
            // a stored version runs only the version check; otherwise categories and dropdown
            // values are fetched directly.
            if (getIntent()!=null && getIntent().hasExtra(getString(R.string.home_navigation))){
                // returning from in-app navigation: no data refresh
            }else if (getIntent()!=null && getIntent().hasExtra("logged in status")) {
                showProgressDialog(getResources().getString(R.string.checking_for_update_message));
                ValidateAuthTokenAsyncTask obj = new ValidateAuthTokenAsyncTask();
                obj.execute();
            } else if (SharedPrefData.getVersion(getApplicationContext()) != null) {
                showProgressDialog(getResources().getString(R.string.checking_for_update_message));
                VersionAsyncTask obj = new VersionAsyncTask();
                obj.execute();
            } else {
                showProgressDialog(getResources().getString(R.string.checking_for_update_message));
                new CategoryValuesAsyncTask().execute();
            }


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the dashboard menu and gives its two help items their own click listeners; each
        // returns true so the click counts as handled.
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_home_dashboard, menu);

        MenuItem taskHelpMenuItem = menu.findItem(R.id.task_help);
        MenuItem userGuideMenuItem = menu.findItem(R.id.user_guide);
        taskHelpMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                navigateToHelpScreen();
                return true;
            }
        });

        userGuideMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                navigateToUserGuide();

                return true;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Example with the stack [Home, Profile] and no listener: Profile is popped and Home is shown
     * again; with only [Home], the activity finishes. openFragment leaves onBackPressListener
     * unchanged.
     */
    @Override
    public void onBackPressed() {
        if (onBackPressListener != null) {
//      need to override in fragment for backpress
            onBackPressListener.onBackPress();

        } else {
            if (mStackFragments.size() > 1) {
                mStackFragments.pop();
                openFragment(mStackFragments.lastElement());
            } else {
                finish();
            }
        }
    }

    private void navigateToHelpScreen() {
        Intent openHelpActivityIntent = new Intent(mContext, TaskHelpActivity.class);
        startActivity(openHelpActivityIntent);
    }

    private void navigateToUserGuide(){
        Intent openUserGuideActivityIntent = new Intent(mContext, UserGuideActivity.class);
        startActivity(openUserGuideActivityIntent);
    }

    public void detachOnBackListener() {
        this.onBackPressListener = null;
    }

    /**
     * Replaces the container without adding to the FragmentManager back stack, so mStackFragments
     * alone records this history.
     */
    private void openFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_home, fragment);
        transaction.commit();
    }

    /**
     * Does nothing before initViews or after releaseResources has cleared mToolbar.
     */
    public void setToolbarTitle(String title) {
        if (mToolbar != null) {
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
    }





    @Override
    public void showAlertDialog(String title,String msg){
        // Reuses the builder field inherited from BaseActivity; Ok signs the user out and goes to
        // LoginActivity, Cancel only dismisses.
        this.builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The stored user is marked logged out before LoginActivity starts, so relaunching
                // the app does not treat the session as active.
                mUser.loggedInStatus=false;
                SharedPreferencesManager.setUserValue(getApplicationContext(),mUser);
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                builder.create().cancel();
                finish();
            }

        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                builder.create().cancel();
            }

        });

        builder.show();
    }

    @Override
    public void onClick(int position) {

    }
    @Override
    public void onClick(CategoryOption categoryOption) {
        Intent intent;
        // Matches exact, case-sensitive titles; any other title starts nothing.
        switch (categoryOption.getTitle())
        {
            case "Templates":
                intent = new Intent(getApplicationContext(),
                        TemplateListActivity.class);
                startActivity(intent);
                break;
            case "Raise":
                intent = new Intent(getApplicationContext(),
                        RaisePlanWorkActivity.class);
                startActivity(intent);
                break;
            case "View":
                intent = new Intent(getApplicationContext(),
                        PlannedWorkListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Walks the version chain recursively: a response that is not latest is saved as current
     * version data, sets the alert flag and triggers a new request for its latest version. The
     * first latest or null response is saved as update data and ends the chain. Example: "2.9" is
     * not latest and names "3.0", and "3.0" is latest, so the alert shows with not-now count + 1.
     * If "2.9" is already latest, the flag stays false and no alert shows.
     */
    private void fetchVersionDescription(String latestVersion) {
        UserDataRepository.getInstance(getApplication())
                .getVersionDescription(mUser.token,
                        latestVersion, new RepoCallback<VersionDescriptionResponse>() {
                            @Override
                            public void onSuccess(VersionDescriptionResponse result) {
                                if(result!=null && !result.isLatest()){
                                    canVersionUpdateAlertOpen=true;
                                    Gson gson = new Gson();
                                    SharedPreferencesManager.saveCurrentVersionData(getApplicationContext(),gson.toJson(result));
                                    // The null check on mUser stops the recursion once
                                    // releaseResources has cleared the user, because the next
                                    // request would read its token.
                                    if (mUser != null)
                                        fetchVersionDescription(result.getLatestVersion());
                                }else {
                                    Gson gson = new Gson();
                                    SharedPreferencesManager.saveVersionUpdateData(getApplicationContext(),gson.toJson(result));
                                    if (canVersionUpdateAlertOpen && result != null) {
                                        int countData = SharedPreferencesManager.getVersionUpdateNotNowCount(getApplicationContext());
                                        if (isActive)
                                            showVersionUpdateAlert(countData + 1, result.getLatestVersion(), result.getDescription());
                                    }
                                }
                            }

                            // A failed request ends the chain quietly: nothing is saved and no
                            // alert is shown.
                            @Override
                            public void onFailure(RepositoryError error) {

                            }
                        });
    }

    private void setHeaderLayoutData() {
        View headerView = mNaivgationView.getHeaderView(0);
        TextView tvUserName = headerView.findViewById(R.id.tv_username);
        TextView tvVersion = headerView.findViewById(R.id.tv_version);
        String version = "2.9";
        tvVersion.setText(version);
        // Reads the user from preferences again into a local variable that shadows the field. The
        // header shows the full name when both parts exist, only the first name when the last name
        // is missing, and keeps its default text otherwise.
        User mUser = SharedPreferencesManager.getUserValue(getApplicationContext());
        if(mUser!=null) {
            if (mUser.firstName != null)
                tvUserName.setText(mUser.firstName);
            if (mUser.firstName != null && mUser.lastName != null) {
                tvUserName.setText(mUser.firstName + " " + mUser.lastName);
            }
        }

    }

    private void initObjects() {
        mContext = this;
        mUser = SharedPreferencesManager.getUserValue(getApplicationContext());
        fragmentSparseArray = new SparseArray<>();
        mLogoutHandler = new LogoutHandler(this);
        mStackFragments = new Stack<>();

    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        // The help icon is set as the overflow icon because the overflow menu holds only the task
        // help and user guide items.
        mToolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_baseline_help_outline_32));

        TextView title = mToolbar.findViewById(R.id.tv_title);
        String mTitle = getString(R.string.app_name);
        title.setText(mTitle);

        // remove back button
        ImageView backButton = mToolbar.findViewById(R.id.img_back);
        backButton.setVisibility(View.GONE);

        //remove home button
        ImageView homeButton = mToolbar.findViewById(R.id.img_home);
        homeButton.setVisibility(View.GONE);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNaivgationView = findViewById(R.id.navigation_menu);
        tvNetworkStatus=findViewById(R.id.tv_network_status);
        // Called here because it needs mNaivgationView, which is found just above.
        addMenuItemInNavMenuDrawer();

    }

    private void setUpNavigationDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Setting the actionbarToggle to drawer layout
        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        //calling sync state is necessary or else your hamburger icon wont show up
        actionBarDrawerToggle.syncState();
    }


    /**
     * Cached drawer items (home, profile, settings) fall through to a shared block that updates
     * the stack and replaces the container. Items that start an activity or log out set fragment
     * to null, so the container and the stack stay as they are.
     */
    private void setUpNavigationView() {
        mNaivgationView.setNavigationItemSelectedListener(new NavigationView
                .OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Fragment fragment;

                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        int homePosition = 0;
                        fragment = fragmentSparseArray.get(homePosition);
                        if (fragment == null) {
                            fragment = new HomeScreenFragment();
                            fragmentSparseArray.append(homePosition, fragment);
                        } else {
                            manager.popBackStackImmediate("HomeScreenFragment", 0);
                        }
                        break;
                    case R.id.nav_logout:
                        mLogoutHandler.logout();
                        fragment = null;
                        break;
                    case R.id.nav_help:
                        navigateToHelpScreen();
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                        fragment = null;
                        break;
                    case R.id.nav_notifications:
                        Intent openNotificationIntent = new Intent(mContext, NotificationListActivity.class);
                        startActivity(openNotificationIntent);
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                        fragment = null;
                        break;
                    case R.id.nav_profile:
                        int profilePosition = 1;
                        fragment = fragmentSparseArray.get(profilePosition);
                        if (fragment == null) {
                            fragment = new ProfileFragment();
                            fragmentSparseArray.append(profilePosition, fragment);
                        } else {
                            manager.popBackStackImmediate("ProfileFragment", 0);
                        }
                        break;
                    case R.id.nav_settings:
                        int settingsPosition = 2;
                        fragment = fragmentSparseArray.get(settingsPosition);
                        if (fragment == null) {
                            fragment = new SettingsContainerFragment();
                            fragmentSparseArray.append(settingsPosition, fragment);
                        } else {
                            manager.popBackStackImmediate("SettingsFragment", 0);
                        }
                        break;
                    case R.id.nav_user_guide:
                        navigateToUserGuide();
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                        fragment = null;
                        break;

                    default:
                        fragment = null;
                        break;
                }
                if (fragment != null) {


                    // Stack.search counts from the top starting at 1. Example: with [Home,
                    // Profile, Settings], choosing Home gives 3 and the loop pops twice, leaving
                    // [Home]; choosing the fragment already on top gives 1 and pops nothing; a
                    // fragment not in the stack is pushed.
                    if (!mStackFragments.empty()) {
                        int resultIndex = mStackFragments.search(fragment);
                        if (resultIndex == -1) {
                            mStackFragments.push(fragment);
                        } else {
                            for (int i = 1; i < resultIndex; i++) {
                                mStackFragments.pop();
                            }
                        }
                    } else {
                        mStackFragments.push(fragment);
                    }

                    // Every fragment that reaches this point must implement IOnBackPressListener,
                    // or the cast throws ClassCastException; from now on that fragment handles
                    // back presses.
                    onBackPressListener = (IOnBackPressListener) fragment;
                    transaction.replace(R.id.container_home, fragment);
                    transaction.commit();
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }

                return true;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    /**
     * The offline bar is visible only while disconnected, and the same state is passed to the
     * attached fragment listener, if any.
     */
    private void toggleInternetBar(boolean connected){
        tvNetworkStatus.setVisibility(connected?View.GONE:View.VISIBLE);
        if(mHomeFragmentNetworkListener!=null)
        mHomeFragmentNetworkListener.onChange(connected);
    }

    /**
     * Asks Play for update info asynchronously and starts the update flow with REQUEST_CODE_UPDATE
     * only when the two conditions in the check hold; if the flow cannot start, the stack trace is
     * printed and nothing else happens.
     */
    private void checkForUpdateOnPlayStore() {
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getBaseContext());
        final HomeActivity activity = this;
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {
                // update available and immediate update allowed
                if (result.updateAvailability() == 2 && result.isUpdateTypeAllowed(1)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, 1, activity, REQUEST_CODE_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Any attached fragment that implements NetworkStatusChangeListener replaces the previous one,
     * so only the last one attached gets network changes.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof NetworkStatusChangeListener) {
            this.mHomeFragmentNetworkListener = (NetworkStatusChangeListener) fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so no view or handler set up here is used past this point;
        // the TaskFilterManager singleton is destroyed along with this screen.
        releaseResources();
    }

    @Override
    public void onChange(boolean connected) {
        toggleInternetBar(connected);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on every start, and the static listener points at this
        // activity. onStop must unregister the same instance, so the two calls stay paired.
        mNetworkReceiver = new NetworkReceiver();
        NetworkReceiver.networkStatusChangeListener=this;
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        isActive=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mNetworkReceiver);
        isActive=false;
    }

    /**
     * Drops the references to views, the user, the caches and the listeners. Any async callback
     * that runs after this sees null fields.
     */
    private void releaseResources() {
        mContext = null;
        tvNetworkStatus=null;
        mUser = null;
        mToolbar = null;
        mDrawerLayout = null;
        mNaivgationView = null;
        fragmentSparseArray = null;
        mLogoutHandler = null;
        onBackPressListener = null;
        mStackFragments = null;
        mNetworkReceiver = null;
        mHomeFragmentNetworkListener = null;
        TaskFilterManager.getInstance().destroy();
    }

    /**
     * The added item's id and order both equal the number of items already in the menu; with five
     * items, for example, it gets id and order 5 and is fetched by index 5. Its own click listener
     * returns true, so it opens AboutVersionActivity and closes the drawer itself.
     */
    private void addMenuItemInNavMenuDrawer() {
        Menu m = mNaivgationView.getMenu();
        int position=m.size();
        m.add(0, position, position, "About 2.9");
        m.getItem(position).setIcon(R.drawable.info);
        m.getItem(position).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(getApplicationContext(),AboutVersionActivity.class));
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });
        mNaivgationView.invalidate();
    }

    /**
     * Fetches the server version list for the stored user's token. When the first entry differs
     * from the stored version, categories and dropdown values are refreshed; when they match, or
     * the fetch or the user is missing, the dialog is just hidden.
     */
    private class VersionAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            User userValue = SharedPreferencesManager.getUserValue(getApplicationContext());
            if (userValue != null) {
                return WebserviceManager.fetchVersion(userValue.token, "ONLINE");
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // When the fetch returns null, nothing follows, and the progress dialog is hidden.
            if (s != null) {
                if (SharedPrefData.getVersion(getApplicationContext()) != null) {
                    Gson gson = new Gson();
                    Version[] versionArr = gson.fromJson(s, Version[].class);
                    // Only the first array element is compared, without regard to case, against
                    // the stored version.
                    if (!versionArr[0].getVersion().equalsIgnoreCase(SharedPrefData.getVersion(getApplicationContext()))) {
                        new CategoryValuesAsyncTask().execute();
                    } else {
                        hideProgressDialog();
                    }
                } else {
                    new CategoryValuesAsyncTask().execute();
                }

            } else {
                hideProgressDialog();
            }

        }
    }

    /**
     * Saves the category JSON only when the fetch returned something, but always goes on to the
     * dropdown task, so the progress dialog is hidden even when this step fails.
     */
    private class CategoryValuesAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            User userValue = SharedPreferencesManager.getUserValue(getApplicationContext());
            if (userValue != null) {
                return WebserviceManager.fetchCategoryValues(userValue.token, "ONLINE");
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {
                SharedPreferencesManager.saveCategory(getApplicationContext(), s);
            }
            new DropDownValuesAsyncTask().execute();
        }
    }

    /**
     * Last link of every fetch chain: it saves the dropdown values when present and always hides
     * the progress dialog.
     */
    private class DropDownValuesAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            User userValue = SharedPreferencesManager.getUserValue(getApplicationContext());
            if (userValue != null) {
                return WebserviceManager.fetchDropDownValues(userValue.token, "ONLINE");
            } else {
                return null;
            }

        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {
                SharedPreferencesManager.saveDropDownValues(getApplicationContext(), s);
            }
            hideProgressDialog();
        }


    }

    /**
     * Returns false both when no user is stored and when the server rejects the token; in either
     * case with a stored user, the user is marked logged out in preferences on the background
     * thread, before the UI reacts.
     */
    private class ValidateAuthTokenAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean tokenValidationStatus = false;
            User userValue = SharedPreferencesManager.getUserValue(getApplicationContext());
            if (userValue != null) {
                tokenValidationStatus = WebserviceManager.validateAuthToken(userValue.token);
            }

            if (!tokenValidationStatus && userValue != null) {
                userValue.loggedInStatus = false;
                SharedPreferencesManager.setUserValue(getApplicationContext(), userValue);
            }

            return tokenValidationStatus;
        }

        @Override
        protected void onPostExecute(Boolean tokenStatus) {
            // A rejected token sends the user to LoginActivity and closes this screen; a valid one
            // starts the version check. hideProgressDialog runs in both branches, so the dialog
            // closes here while that version check is still running.
            if (!tokenStatus) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                VersionAsyncTask obj = new VersionAsyncTask();
                obj.execute();
            }
            hideProgressDialog();
        }
    }
}
