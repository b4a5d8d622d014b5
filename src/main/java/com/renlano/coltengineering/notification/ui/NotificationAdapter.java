/*
 * Binds a list of notification history models into RecyclerView rows. Each row shows the title,
 * the body and a time formatted by AppUtils, and its background is white for seen items and orange
 * for the rest. The list is shared by reference, so the owner changes it and then calls
 * notifyDataSetChanged. Row clicks go to an optional OnRowClickListener with the position and the
 * model.
 */
package com.renlano.coltengineering.notification.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.notification.model.NotificationHisModel;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.util.List;
import java.util.TimeZone;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so getItemCount reads the live size of the caller's list.
     */
    private List<NotificationHisModel> notificationModels;

    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    /**
     * May be null, and clicks are then ignored.
     */
    private OnRowClickListener onRowClickListener;

    public NotificationAdapter(Context context, List<NotificationHisModel> notificationModels) {
        this.context = context;
        this.notificationModels = notificationModels;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_row_2, parent, false);
        NotificationHolder notificationHolder = new NotificationHolder(view);
        return notificationHolder;
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, final int position) {
        final NotificationHisModel notificationModel = notificationModels.get(position);

        // String.valueOf turns a null title into the text null, so the empty check here only skips
        // an empty string.
        String title = String.valueOf(notificationModel.getTitle());
        if (!TextUtils.isEmpty(title)) {
            holder.tvTitle.setText(title);
        }
        String description = String.valueOf(notificationModel.getBody());
        if (!TextUtils.isEmpty(description)) {
            holder.tvDescription.setText(description);
        }
        String receivedTime = notificationModel.getLastUpdated();
        if (!TextUtils.isEmpty(receivedTime)) {
            try {
                // Parses the stored timestamp as UTC in the yyyy-MM-dd HH:mm:ss pattern. A value
                // that fails to parse blanks the time field instead of failing the bind.
                holder.tvReceivedTime.setText(AppUtils.getDateTextFromDateText("yyyy-MM-dd HH:mm:ss", receivedTime, TimeZone.getTimeZone("UTC")));
            } catch (ParseException e) {
                holder.tvReceivedTime.setText("");
            }
        }
        // Only the exact text true counts as seen and gives white. Empty, null or any other value,
        // such as false or TRUE, gives orange.
        if (!TextUtils.isEmpty(notificationModel.getNotificationSeen())) {
            if (notificationModel.getNotificationSeen().equals(String.valueOf(true))) {
                holder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.orange_color_picker));
            }
        } else {
            holder.outerLayout.setBackgroundColor(context.getResources().getColor(R.color.orange_color_picker));
        }

        // The listener captures the position and model at bind time, and each rebind replaces it
        // with a new one.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRowClickListener != null) {
                    onRowClickListener.OnRowClick(position, notificationModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationModels.size();
    }


    public interface OnRowClickListener {
        void OnRowClick(int position, NotificationHisModel notificationModel);
    }

    /**
     * Looks up the row's views once per inflation so that binding does not repeat findViewById.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDescription, tvReceivedTime;
        /**
         * rootLayout receives clicks, while outerLayout carries the seen or unseen colour.
         */
        View rootLayout, outerLayout;

        public NotificationHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.root_layout);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_notification_title_value);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_notification_description_value);
            tvReceivedTime = itemView.findViewById(R.id.tv_received_time);
            outerLayout = itemView.findViewById(R.id.outer_layout);
        }
    }
}
