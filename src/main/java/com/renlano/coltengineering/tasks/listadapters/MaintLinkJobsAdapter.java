/*
 * Lists linked maintenance jobs, one maint_link_job_row per TaskModel. onBindViewHolder fills in
 * the task id, lowercased engineer ids, owner name and mobile, a site address chosen by
 * showLocation, the start date, start and end times, and the status. Empty dates, times and
 * statuses get dash placeholders. showDate, showTime and getTime parse date and time text from
 * server strings and reformat it in UTC with AppUtils. Only the call icon reports taps, handing
 * the row's TaskModel to the listener set by setOnRowClickListener.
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
import com.renlano.coltengineering.tasks.enums.SiteType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MaintLinkJobsAdapter extends RecyclerView.Adapter<MaintLinkJobsAdapter.MaintJobHolder> {

    private Context context;
    /**
     * Held by reference. Nothing here calls a notify method, so callers that change this list must
     * notify the adapter themselves.
     */
    private List<TaskModel> taskModelList;

    private OnRowClickListener onRowClickListener;

    public interface OnRowClickListener {
        void onCallClick(TaskModel taskModel);
    }

    public MaintLinkJobsAdapter(Context context, List<TaskModel> taskModelList) {
        this.context = context;
        this.taskModelList = taskModelList;
    }

    /**
     * The click handler reads this field at tap time, so it may be set before or after binding. A
     * null listener makes the tap do nothing.
     */
    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    @NonNull
    @Override
    public MaintJobHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.maint_link_job_row, parent, false);
        return new MaintJobHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaintJobHolder holder, int position) {
        final TaskModel taskModel = taskModelList.get(position);

        if (!TextUtils.isEmpty(taskModel.getId())) {
            holder.tvTaskId.setText(taskModel.getId());
        } else {
            holder.tvTaskId.setText("");
        }

        if (!TextUtils.isEmpty(taskModel.getENGINEERIDS())) {
            // Engineer ids are lowercased only for display; the string in the model is left
            // unchanged.
            holder.tvEngId.setText(taskModel.getENGINEERIDS().toLowerCase());
        } else {
            holder.tvEngId.setText("");
        }

        if (!TextUtils.isEmpty(taskModel.getJobOwnerMobile())) {
            holder.tvEngMobile.setText(taskModel.getJobOwnerMobile());
            // The call icon shows only when a mobile number exists. INVISIBLE rather than GONE
            // keeps the row's spacing.
            holder.imgCall.setVisibility(View.VISIBLE);
        } else {
            holder.tvEngMobile.setText("");
            holder.imgCall.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(taskModel.getJobOwner())) {
            holder.tvEngName.setText(taskModel.getJobOwner());
        } else {
            holder.tvEngName.setText("");
        }

        // This call always runs, and the method clears the location itself before choosing an
        // address.
        showLocation(holder, taskModel);

        if (!TextUtils.isEmpty(taskModel.getStartTimeDate())) {
            showDate(holder, taskModel.getStartTimeDate());
        } else {
            // Here empty values get dash placeholders, whereas InstLinkJobsAdapter blanks the same
            // fields.
            holder.tvDate.setText("----");
        }

        if (!TextUtils.isEmpty(taskModel.getSTARTTIMES()) && !TextUtils.isEmpty(taskModel.getEndTime())) {
            showTime(holder, taskModel.getSTARTTIMES(), taskModel.getEndTime());
        } else {
            // Shown when either time is missing, so the row keeps a start-end shape instead of
            // going blank.
            holder.tvJobTime.setText("--:-- - --:--");
        }

        if (!TextUtils.isEmpty(taskModel.getSTATUSS())) {
            String message = taskModel.getSTATUSS();
            // Completed-success and completed-failed values, matched ignoring case, get fixed
            // labels. Other statuses are shown as received.
            if (taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.CMP_SUCCESS.getValue())) {
                message = "Ar..(Success)";
            } else if (taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.CMP_FAILED.getValue())) {
                message = "Ar..(Fail)";
            }
            holder.tvStatus.setText(message);
        } else {
            holder.tvStatus.setText("----");
        }

        // A new listener is attached on every bind so that it captures this position's taskModel
        // rather than the holder's previous one.
        holder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRowClickListener != null) {
                    onRowClickListener.onCallClick(taskModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskModelList.size();
    }

    public class MaintJobHolder extends RecyclerView.ViewHolder {
        private TextView tvTaskId;
        private TextView tvEngId;
        private TextView tvDate;
        private TextView tvJobTime;
        private TextView tvStatus;
        private TextView tvEngName;
        private TextView tvLocation;
        private TextView tvEngMobile;
        private TextView tvEndTime;
        private ImageView imgCall;


        public MaintJobHolder(@NonNull View itemView) {
            super(itemView);

            tvTaskId = itemView.findViewById(R.id.tv_task_id);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvJobTime = itemView.findViewById(R.id.tv_job_time);
            tvStatus = itemView.findViewById(R.id.tv_job_status);
            tvEngId = itemView.findViewById(R.id.tv_job_eng_id_val);
            tvEngName = itemView.findViewById(R.id.tv_job_eng_name_val);
            tvLocation = itemView.findViewById(R.id.tv_job_location_val);

            tvEngMobile = itemView.findViewById(R.id.tv_job_eng_mob_val);
            imgCall = itemView.findViewById(R.id.img_call);
        }
    }

    private void showDate(MaintJobHolder holder, String time) {
        // The X pattern takes an ISO 8601 zone such as Z or +01:00 after the seconds. A fresh
        // formatter is built on each call, so no SimpleDateFormat is shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
        Date date;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            // An early return leaves tvDate untouched, so it keeps whatever text it held before,
            // such as a date bound earlier.
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The date is rendered in UTC with the "dd MMM, yyyy " pattern, trailing space included.
        String dateText = AppUtils.getDateTextFromMillis("dd MMM, yyyy ", calendar.getTimeInMillis(), TimeZone.getTimeZone("UTC"));
        holder.tvDate.setText(dateText);
    }

    private void showTime(MaintJobHolder holder, String startTime, String endTime) {
        String startTimeText = getTime(startTime);
        String endTimeText = getTime(endTime);
        // A time that fails to parse becomes an empty string, leaving that side of the " - " range
        // blank.
        String text = startTimeText + " - " + endTimeText;
        holder.tvJobTime.setText(text);
    }

    /**
     * A site type of A end or both shows address A, and B end shows address B. Any other or empty
     * value clears tvLocation.
     */
    private void showLocation(MaintJobHolder holder, TaskModel taskModel) {
        String siteType = taskModel.getSITETYPES();
        holder.tvLocation.setText("");
        if (!TextUtils.isEmpty(siteType)) {
            // Site types are matched with case-sensitive equals, unlike the case-insensitive
            // status checks in onBindViewHolder.
            if (siteType.equals(SiteType.A_END.getValue()) || siteType.equals(SiteType.BOTH.getValue())) {
                holder.tvLocation.setText(taskModel.getFull_address_a());
            } else if (siteType.equals(SiteType.B_END.getValue())) {
                holder.tvLocation.setText(taskModel.getFull_address_b());
            }
        }
    }

    private String getTime(String times) {
        Date date;
        try {
            // Times here are day-first "dd-MM-yyyy HH:mm:ss" read as UTC, a different layout from
            // the one InstLinkJobsAdapter parses.
            date = AppUtils.getDateFromDateText("dd-MM-yyyy HH:mm:ss", times, TimeZone.getTimeZone("UTC"));
        } catch (ParseException e) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.getInstance uses the device's default zone, and AppUtils builds the 24-hour
        // text from this calendar.
        return AppUtils.getStringTimeIn24Hrs(calendar);
    }

    /**
     * Builds "hh:mm AM/PM" text from a Calendar. Calendar.HOUR runs from 0 to 11, so 0 is shown as
     * 12, and an AM_PM value of 0 means AM. For example, 00:05 gives "12:05 AM", 12:30 gives
     * "12:30 PM" and 13:07 gives "01:07 PM".
     */
    private String getStringTime(Calendar time1) {
        int hours = time1.get(Calendar.HOUR);
        if (time1.get(Calendar.HOUR) == 0) {
            hours = 12;
        } else {
            hours = time1.get(Calendar.HOUR);
        }
        int minutes = time1.get(Calendar.MINUTE);
        String timeSet = "";
        if (time1.get(Calendar.AM_PM) == 0) {
            timeSet = "AM";
        } else {
            timeSet = "PM";
        }
        String hour = "";
        // Hours and minutes below 10 get a leading zero, so both parts are always two digits.
        if (hours < 10) {
            hour = "0" + hours;
        } else {
            hour = hours + "";
        }
        String min = "";
        if (minutes < 10) {
            min = "0" + minutes;
        } else {
            min = minutes + "";
        }
        return hour + ":" + min + " " + timeSet;
    }
}
