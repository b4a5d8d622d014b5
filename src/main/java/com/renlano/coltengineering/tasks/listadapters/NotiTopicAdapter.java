/*
 * Shows notification topics as rows with a name, a description and a checkbox that reflects each
 * topic's status, and reports user toggles to a listener by row position. The adapter-wide
 * notificationsEnabled flag disables every checkbox when false; otherwise only "always on" topics
 * are locked. The context used to read the status strings is captured in onCreateViewHolder, so
 * binding relies on RecyclerView creating a holder first. Toggles are not written back to the
 * topics; the listener's owner decides what to do with them.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.notification.model.NotificationTopic;

import java.util.List;

public class NotiTopicAdapter extends RecyclerView.Adapter<NotiTopicAdapter.TopicHolder> {

    private OnSwitchListener onSwitchListener;
    private List<NotificationTopic> topics;
    /**
     * Read on each bind; setNotificationsEnabled does not refresh rows, so a change shows only on
     * rows bound after it.
     */
    private boolean notificationsEnabled = false;
    private Context context;

    public NotiTopicAdapter(List<NotificationTopic> topics, boolean notificationsEnabled) {
        this.topics = topics;
        this.notificationsEnabled = notificationsEnabled;
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Kept for onBindViewHolder, which compares topic statuses against localized string
        // resources.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.noti_topic_row, parent, false);
        return new TopicHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        NotificationTopic topic = topics.get(position);
        if (!TextUtils.isEmpty(topic.getNotificationType())) {
            // Underscores become spaces, so a type such as A_B is shown as "A B".
            holder.tvTopic.setText(topic.getNotificationType().replace("_", " "));
        }

        if (!TextUtils.isEmpty(topic.getNotificationDescription())) {
            holder.tvDescription.setText(topic.getNotificationDescription());
        }

        if (!TextUtils.isEmpty(topic.getNotificationStatus())) {
            // Matching ignores case, and both "enabled" and "always on" show as checked. A status
            // that matches none of the three strings leaves the checkbox as it was.
            if (topic.getNotificationStatus().equalsIgnoreCase(context.getString(R.string.noti_enable)) ||
                    topic.getNotificationStatus().equalsIgnoreCase(context.getString(R.string.noti_always_on))) {
                holder.chkTopic.setChecked(true);
            } else if (topic.getNotificationStatus().equalsIgnoreCase(context.getString(R.string.noti_disable))) {
                holder.chkTopic.setChecked(false);
            }
        }

        if (!notificationsEnabled) {
            // With notifications off for the whole app, every row is read-only whatever its
            // status.
            holder.chkTopic.setEnabled(false);
        } else {
            // An "always on" topic stays checked and cannot be toggled. A missing status counts
            // as not "always on".
            if (context.getString(R.string.noti_always_on).equalsIgnoreCase(topic.getNotificationStatus())) {
                holder.chkTopic.setEnabled(false);
            } else {
                holder.chkTopic.setEnabled(true);
            }
        }

        // A new listener replaces the one from the holder's previous binding, so a tap reports
        // this row's position.
        holder.chkTopic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only during a user touch, so setChecked calls made while
                // binding never reach the listener.
                if (buttonView.isPressed()) {
                    if (onSwitchListener != null) {
                        onSwitchListener.onSwitch(position, isChecked);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    /**
     * Receives the adapter position and the new checked state after a user tap.
     */
    public interface OnSwitchListener {
        void onSwitch(int position, boolean value);
    }

    public class TopicHolder extends RecyclerView.ViewHolder {
        private TextView tvDescription;
        private TextView tvTopic;
        private CheckBox chkTopic;

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            tvDescription = itemView.findViewById(R.id.tv_topic_description);
            tvTopic = itemView.findViewById(R.id.tv_topic);
            chkTopic = itemView.findViewById(R.id.chk_topic);
        }
    }
}
