package com.renlano.coltengineering;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.renlano.coltengineering.authentication.AuthenticationType;
import com.renlano.coltengineering.network.RetrofitInstanceCreator;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.roles.AppUiLoader;
import com.renlano.coltengineering.screen.LoginActivity;
import com.renlano.coltengineering.screen.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import gateway.GatewayServer;

/**
 * Shared set-up for the job tests: the gateway stand-in on loopback with the app pointed at it,
 * WorkManager initialised as the host's start-up provider would, and the user's own steps from the
 * launcher (log in, choose no app lock) that lead to a screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSystemConnectivity.class)
public abstract class AppTestBase {
    /**
     * Accounts the tests log in with; the account sets what Home shows, e.g. LEAD sees the task
     * counters and PLAIN does not.
     */
    public static final String PLAIN = "pat.plain", PLAIN_PASSWORD = "Plain#2024";
    public static final String LEAD = "sam.lead", LEAD_PASSWORD = "Lead#2024x";
    public static final String SA = "alex.sa", SA_PASSWORD = "Desk#2024y";

    /**
     * Names are relative to com.renlano.coltengineering and each class must have a static INSTANCE
     * field, or set-up fails on reflection before the test runs.
     */
    private static final String[] SINGLETONS = {"global.AppWorkManager", "database.AppDatabase",
            "user.repository.UserDataRepository", "tasks.ui.TaskAttachmentStorageManager",
            "tasks.actions.data.repository.ActionsRepository", "tasks.actions.data.repository.ActionsRemoteSource",
            "tasks.actions.data.repository.ActionsLocalSource", "tasks.data.repository.TaskDataRepository",
            "tasks.data.repository.TaskLocalDataSource", "tasks.data.repository.TaskRemoteDataSource",
            "tasks.filter.TaskFilterManager", "notification.repository.NotificationLocalSource",
            "notification.repository.NotificationRepository", "notification.repository.NotificationRemoteSource",
            "home.repository.TemplateDataRepository", "home.repository.TemplateLocalDataSource",
            "home.repository.TemplateRemoteDataSource", "planworks.data.repository.PlanWorkLocalDataSource",
            "planworks.data.repository.PlanWorkRepository", "planworks.data.repository.PlanWorkRemoteDataSource"};

    protected static GatewayServer gateway;
    protected Application app;

    @Before
    public void startGateway() {
        // A stand-in of its own for each test, so that a late call of an earlier test can't reach it.
        gateway = GatewayServer.start(0);
        // Background tasks of an earlier test can't hold up this test's own.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        // Set on every test, and gatewayDown() points the same property elsewhere, so a test that
        // calls it leaves nothing behind for the next.
        System.setProperty("coltengineering.gateway", gateway.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // The app keeps these in statics; each test is a new process.
        for (String holder : SINGLETONS) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                    "com.renlano.coltengineering." + holder), "INSTANCE", null);
        }
        // These statics hold the last login's roles; left over, a PLAIN login would still get the
        // admin counters and queries.
        AppUiLoader.roleFilterQuery = AppUiLoader.adminQuery = AppUiLoader.saSblQuery = "";
        AppUiLoader.isAdmin = AppUiLoader.isSaSblRole = false;
        // WorkManager.initialize refuses a second default instance, so the delegate, the default
        // instance and the trackers holding the old context are dropped first.
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Trackers.setInstance(null);
        // Naming the app's own process as the default lets WorkManager schedule and run its work
        // in this process.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
    }

    /** Lets the test's own server calls finish before its stand-in stops. */
    @After
    public void stopGateway() {
        // Waits at most 10 s; after that the server is stopped even if a call is still running.
        Dispatcher calls = RetrofitInstanceCreator.getClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        // Both must settle: a finished call may still have its callback queued on the main looper,
        // which can start another call.
        while ((calls.runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        gateway.stop();
    }

    /** Idles the main looper until the condition holds, e.g. while a server call is answered. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 60 s. The condition is checked only after an idle, so main-thread
        // callbacks that satisfy it run first.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Lets OkHttp's worker threads run between idles.
            Thread.yield();
        }
    }

    /**
     * The device loses or regains its network (a validated internet connection); the host tells
     * those listening (e.g. WorkManager) on the main looper, and tells a listener that registers
     * later the state at once, as the system does.
     */
    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the older NetworkInfo and the capabilities are set, so a reader of either sees the
        // same state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, online));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Offline leaves the capabilities empty, so neither INTERNET nor VALIDATED holds and a
        // connected-network constraint is not met.
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The gateway can't be reached: the app is pointed at a port where nothing listens any more. */
    protected static void gatewayDown() {
        // Starting on port 0 and stopping at once yields a port the system just handed out, with
        // no listener left on it.
        GatewayServer down = GatewayServer.start(0);
        down.stop();
        System.setProperty("coltengineering.gateway", down.baseUrl());
    }

    /** Starts the launcher activity and returns the screen it opens, started as the system would. */
    protected <T extends Activity> T launch(Class<T> expected) {
        // The splash screen chooses the next screen; follow() catches whichever activity it
        // starts.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(expected);
    }

    /** Waits for the app to start the given activity and creates it from the intent the app sent. */
    protected <T extends Activity> T follow(Class<T> expected) {
        // A one-element array, since the lambda can capture only effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains every started intent and keeps the last one for the expected class; other
            // activities started on the way are skipped.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(expected, next[0]).setup();
        return controller.get();
    }

    /** Logs in on the login screen as a user would, with no app lock chosen, and returns the screen that follows. */
    protected <T extends Activity> T logIn(String user, String password, Class<T> expected) {
        // Set before the login screen is launched, so the whole flow runs with no app lock chosen.
        SharedPreferencesManager.setAuthenticationType(app, AuthenticationType.NONE.getValue());
        LoginActivity login = launch(LoginActivity.class);
        EditText name = login.findViewById(R.id.et_username), pass = login.findViewById(R.id.et_new_password);
        name.setText(user);
        pass.setText(password);
        login.findViewById(R.id.btn_login).performClick();
        T next = follow(expected);
        assertNotNull(next);
        return next;
    }
}
