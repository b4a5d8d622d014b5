/*
 * Exercises the notification settings screen reached through the drawer's Settings item and then
 * the Notifications row, which loads the registration status and three topics from the gateway.
 * One test takes the gateway down between those two steps and expects an error toast, with saving
 * and the register switch left disabled. The other test flips a topic and the register switch,
 * saves, checks the JSON the gateway stored, then goes back and reopens the screen to see the
 * saved choices shown again.
 */
package com.renlano.coltengineering.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.renlano.coltengineering.AppTestBase;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.screen.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NotificationSettingsFragmentTest extends AppTestBase {

    /** Settings in the drawer, then Notifications; returns once the topics from the gateway are shown. */
    private RecyclerView openNotificationSettings(HomeActivity home) {
        waitFor(() -> home.findViewById(R.id.pref_notification) != null);
        home.findViewById(R.id.pref_notification).findViewById(R.id.root_layout).performClick();
        waitFor(() -> home.findViewById(R.id.recycler_view_topics) != null);
        RecyclerView topics = home.findViewById(R.id.recycler_view_topics);
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 3);
        // Gives the list a size so that it lays out and binds its rows; without a layout,
        // findViewHolderForAdapterPosition has no holders to return and topic() would fail.
        topics.measure(0, 0);
        topics.layout(0, 0, 1080, 1920);
        return topics;
    }

    /**
     * Works only for a position whose row has been laid out, as openNotificationSettings ensures
     * for all three; for any other position the holder is null and this throws.
     */
    private static CheckBox topic(RecyclerView topics, int position) {
        return topics.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chk_topic);
    }

    @Test
    public void failedStatusLoadLeavesNothingToSave() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        waitFor(() -> home.findViewById(R.id.pref_notification) != null);
        // The gateway goes down only after the Settings list has loaded, so the failure hits just
        // the registration status load started by the next click.
        gatewayDown(); // the status can't be loaded
        home.findViewById(R.id.pref_notification).findViewById(R.id.root_layout).performClick();

        waitFor(() -> "Could not load notification registration status.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.findViewById(R.id.btn_save).isEnabled());
        assertFalse(home.findViewById(R.id.switch_register).isEnabled());
    }

    @Test
    public void switchesLoadFromTheGatewayAndSavedChoicesComeBack() {
        HomeActivity home = logIn(PLAIN, PLAIN_PASSWORD, HomeActivity.class);
        ((NavigationView) home.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        RecyclerView topics = openNotificationSettings(home);
        Switch register = home.findViewById(R.id.switch_register);
        assertTrue(register.isChecked()); // the login registered the device
        assertEquals("PLANNED WORK", ((TextView) topics.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_topic)).getText().toString());
        assertTrue(topic(topics, 0).isChecked() && topic(topics, 1).isChecked() && !topic(topics, 2).isChecked());

        // The checkbox is given the pressed state first, as a touch would give it, before the
        // click toggles it on.
        topic(topics, 2).setPressed(true);
        topic(topics, 2).performClick();
        register.setChecked(false);
        home.findViewById(R.id.btn_save).performClick();
        // The save is asynchronous, so the payload is read only after the gateway has stored one.
        waitFor(() -> !gateway.stored("notification").isEmpty());
        JsonObject sent = gateway.stored("notification").get(0);
        assertEquals("disable", sent.get("status").getAsString());
        assertEquals("pat.plain@fieldco.example", sent.get("userId").getAsString());
        // Index 2 in the sent topics is the same row the test toggled, the "PLANNED WORK" row, so
        // it is now sent as enabled.
        assertEquals("enable", sent.getAsJsonArray("notificationTopics").get(2).getAsJsonObject().get("notificationStatus").getAsString());
        // Once the save succeeds, the button goes back to disabled, so nothing is left to save.
        waitFor(() -> !home.findViewById(R.id.btn_save).isEnabled());

        home.onBackPressed();
        topics = openNotificationSettings(home);
        assertFalse(((Switch) home.findViewById(R.id.switch_register)).isChecked());
        // On reopening, the topic turned on before saving is shown checked but can no longer be
        // changed.
        assertTrue(topic(topics, 2).isChecked() && !topic(topics, 2).isEnabled());
    }
}
