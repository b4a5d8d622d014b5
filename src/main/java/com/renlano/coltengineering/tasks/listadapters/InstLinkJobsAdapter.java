/*
 * Shows a scrollable list of linked installation jobs, one inst_link_job_row per TaskModel.
 * onBindViewHolder copies the job reference, owner name and mobile, start date, start and end
 * times, status and sub type into the holder's views. Each of these is cleared when its source
 * value is empty, so a reused row does not keep old text. showDate, showTime and getTime parse
 * dates and times from server strings and reformat them through AppUtils in UTC. Taps on the call
 * icon and on the view-more text are passed, with the row's TaskModel, to the listeners set
 * through the two setters.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class InstLinkJobsAdapter extends RecyclerView.Adapter<InstLinkJobsAdapter.InstJobHolder> {

    private Context context;
    /**
     * Held by reference. Nothing here calls a notify method, so callers that change this list must
     * notify the adapter themselves.
     */
    private List<TaskModel> taskModelList;

    private OnRowClickListener onRowClickListener;
    private OnViewMoreClickListener onViewMoreClickListener;

    public interface OnRowClickListener {
        void onCallClick(TaskModel taskModel);
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick(TaskModel taskModel);
    }

    public InstLinkJobsAdapter(Context context, List<TaskModel> taskModelList) {
        this.context = context;
        this.taskModelList = taskModelList;
    }

    /**
     * Listeners may be set before or after binding, because each click handler reads the field at
     * tap time. A null listener makes the tap do nothing.
     */
    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    public void setOnViewMoreClickListener(OnViewMoreClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    @NonNull
    @Override
    public InstJobHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inst_link_job_row, parent, false);
        return new InstJobHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstJobHolder holder, int position) {
        final TaskModel taskModel = taskModelList.get(position);

        if (!TextUtils.isEmpty(taskModel.getJobReference())) {
            holder.tvTaskId.setText(taskModel.getJobReference());
        } else {
            holder.tvTaskId.setText("");
        }

        if (!TextUtils.isEmpty(taskModel.getJobOwner())) {
            holder.tvEngName.setText(taskModel.getJobOwner());
        } else {
            holder.tvEngName.setText("");
        }

        if (!TextUtils.isEmpty(taskModel.getJobOwnerMobile())) {
            holder.tvEngMobile.setText(taskModel.getJobOwnerMobile());
            // The call icon shows only when a mobile number exists. INVISIBLE rather than GONE
            // keeps the row's layout spacing unchanged.
            holder.imgCall.setVisibility(View.VISIBLE);
        } else {
            holder.tvEngMobile.setText("");
            holder.imgCall.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(taskModel.getStartTimeDate())) {
            showDate(holder, taskModel.getStartTimeDate());
        } else {
            holder.tvDate.setText("");
        }

        // Both times are needed; if either is empty, the whole time range is cleared rather than
        // half shown.
        if (!TextUtils.isEmpty(taskModel.getSTARTTIMES()) && !TextUtils.isEmpty(taskModel.getEndTime())) {
            showTime(holder, taskModel.getSTARTTIMES(), taskModel.getEndTime());
        } else {
            holder.tvJobTime.setText("");
        }

        if (!TextUtils.isEmpty(taskModel.getSTATUSS())) {
            String message = taskModel.getSTATUSS();
            // Completed-success and completed-failed values, matched ignoring case, get fixed
            // labels. Any other status is shown as received, and an empty one as dashes.
            if (taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.CMP_SUCCESS.getValue())) {
                message = "Ar..(Success)";
            } else if (taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.CMP_FAILED.getValue())) {
                message = "Ar..(Fail)";
            }
            holder.tvStatus.setText(message);
        } else {
            holder.tvStatus.setText("----");
        }

        if (!TextUtils.isEmpty(taskModel.getSubType())) {
            holder.tvSubType.setText(taskModel.getSubType());
        } else {
            holder.tvSubType.setText("");
        }

        // A new listener is attached on every bind so that it captures this position's taskModel,
        // replacing the one left from the holder's earlier row.
        holder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRowClickListener != null) {
                    onRowClickListener.onCallClick(taskModel);
                }
            }
        });

        holder.tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewMoreClickListener != null) {
                    onViewMoreClickListener.onViewMoreClick(taskModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskModelList.size();
    }

    public class InstJobHolder extends RecyclerView.ViewHolder {

        private TextView tvTaskId;
        private TextView tvEngId;
        private TextView tvSubType;
        private TextView tvDate;
        private TextView tvJobTime;
        private TextView tvStatus;
        private TextView tvEngName;
        private TextView tvEngMobile;
        private TextView tvEndTime;
        private TextView tvViewMore;
        private ImageView imgCall;


        public InstJobHolder(@NonNull View itemView) {
            super(itemView);

            tvTaskId = itemView.findViewById(R.id.tv_task_id);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvJobTime = itemView.findViewById(R.id.tv_job_time);
            tvStatus = itemView.findViewById(R.id.tv_job_status);
            tvEngName = itemView.findViewById(R.id.tv_job_eng_name_val);
            tvSubType = itemView.findViewById(R.id.tv_job_task_sub_type_val);

            tvEngMobile = itemView.findViewById(R.id.tv_job_eng_mob_val);
            imgCall = itemView.findViewById(R.id.img_call);
            tvViewMore = itemView.findViewById(R.id.tv_job_view_more);
        }
    }


    private void showDate(InstJobHolder holder, String time) {
        // The X pattern accepts an ISO 8601 zone such as Z or +01:00 after the seconds, so the
        // parsed instant is absolute. A fresh formatter is built on each call, so no
        // SimpleDateFormat is shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
        Date date;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            // An unparsable date returns early and leaves tvDate with whatever text it already
            // had.
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The instant is rendered in UTC rather than the device zone, using the "dd MMM, yyyy "
        // pattern with its trailing space.
        String dateText = AppUtils.getDateTextFromMillis("dd MMM, yyyy ", calendar.getTimeInMillis(), TimeZone.getTimeZone("UTC"));
        holder.tvDate.setText(dateText);
    }


    private void showTime(InstJobHolder holder, String startTime, String endTime) {
        String startTimeText = getTime(startTime);
        String endTimeText = getTime(endTime);
        // A time that fails to parse becomes an empty string, so the result can be just " - "
        // followed by the other time.
        String text = startTimeText + " - " + endTimeText;
        holder.tvJobTime.setText(text);
    }

    private String getTime(String times) {
        Date date;
        try {
            // Times here use the year-first "yyyy-MM-dd HH:mm:ss" layout read as UTC, whereas
            // MaintLinkJobsAdapter expects day-first text.
            date = AppUtils.getDateFromDateText("yyyy-MM-dd HH:mm:ss", times, TimeZone.getTimeZone("UTC"));
        } catch (ParseException e) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.getInstance uses the device's default zone, and AppUtils builds the 24-hour
        // text from this calendar.
        return AppUtils.getStringTimeIn24Hrs(calendar);
    }
}
