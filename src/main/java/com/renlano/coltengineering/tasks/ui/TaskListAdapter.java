/*
 * Binds a list of task models into RecyclerView rows, all inflated from one row layout, showing
 * maintenance tasks (request type "SBL") and installation tasks ("POM") with different labels,
 * colours and time fields. onBindViewHolder fills a row in a fixed order: the type block, job
 * link, selection checkbox, site addresses, engineer, colour strip, status, click handlers and,
 * last, hold status. Later steps can override visibility that earlier steps set. Single selection
 * is shared state: rowIndex marks the ticked row, and each model's selected flag is what
 * getSelectedTasks reads back. Clicks are passed to the OnRowClickListener given through
 * setOnRowClickListener.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.enums.SiteType;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {
    /**
     * The caller's list itself is stored, not a copy, so the adapter and its owner see the same
     * models; the checkbox handler writes selected flags into them and getItemCount reads the
     * list's size on each call.
     */
    private List<TaskModel> orderModels;
    private Context context;
    private String taskStatus = "new";

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    private OnRowClickListener onRowClickListener;
    /**
     * Read on every bind; while false, every row's checkbox is hidden and unticked.
     */
    private boolean multipleSelection = false;
    private TaskModel mSelectedTask = null;
    /**
     * Adapter position of the one ticked maintenance row, or -1 while none is ticked; binding
     * ticks the checkbox only at this position.
     */
    private int rowIndex = -1;

    public TaskListAdapter(Context context, List<TaskModel> orderModels) {
        this.context = context;
        this.orderModels = orderModels;

    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets this same layout, because viewType is not read.
        View view = LayoutInflater.from(context).inflate(R.layout.task_row_layout_2, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, final int position) {
        TaskModel taskModel = orderModels.get(position);

        // Stays empty for any request type other than the two handled below, and an empty value
        // clears the engineer field further down.
        String engineerId = "";

        String requesttype = taskModel.getREQUESTTYPES();
        if (!TextUtils.isEmpty(requesttype)) {
            // Request types are compared case-sensitively, and any type other than "SBL" or "POM"
            // sets none of the views in these two blocks.
            if (requesttype.equals("SBL")) {
                // Maintenance
                engineerId = taskModel.getENGINEERIDS();
                holder.tvType.setText(context.getString(R.string.maintenance));
                String activityId = taskModel.getId();
                if (!TextUtils.isEmpty(activityId)) {
                    holder.tvActivityId.setText(activityId);
                } else {
                    holder.tvActivityId.setText("");
                }

                String time = taskModel.getSTARTTIMES();
                if (!TextUtils.isEmpty(time)) {
                    Date date = null;
                    try {
                        // The start text is read as day-month-year with a UTC zone; a
                        // ParseException leaves date null, so the day number and both times are
                        // not set.
                        date = AppUtils.getDateFromDateText("dd-MM-yyyy HH:mm:ss", time, TimeZone.getTimeZone("UTC"));
                    } catch (ParseException e) {}
                    // Calendar.getInstance uses the device's default time zone, so the day of
                    // month and hours read below are in that zone.
                    Calendar cal = Calendar.getInstance();
                    if (null != date) {
                        cal.setTime(date);
                        holder.tvDayNum.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                        // The time makes a round trip: getStringTime builds "hh:mm AM" and this
                        // parses it back with "h:mm a" into "HH:mm", e.g. 14:05 becomes "02:05 PM"
                        // and then "14:05". The parse reads the "AM"/"PM" markers in US English,
                        // so they match whatever the default locale is.
                        String stringTimeIn24HrsFormat = getStringTimeIn24HrsFormat(getStringTime(cal));
                        holder.tvTime.setText(stringTimeIn24HrsFormat);
                        // The maintenance end time is the start plus two hours, for example 14:05
                        // gives 16:05, and 23:30 rolls over to 01:30.
                        cal.add(Calendar.HOUR_OF_DAY,2);
                        String endTimeIn24Hrs = getStringTimeIn24HrsFormat(getStringTime(cal));
                        holder.tvEndTime.setText(endTimeIn24Hrs);
                    }

                    try {
                        time = AppUtils.getDateInGivenFormat("dd-MM-yyyy HH:mm:ss", time,
                                TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The month is the middle dash field in both "dd-MM-yyyy" and "yyyy-MM-dd", so
                    // even when the reformat throws and time keeps its first form, split1[1] is
                    // still the month; "03" picks MONTH_ARRAY[2].
                    String[] split = time.split(" ");
                    String[] split1 = split[0].split("-");
                    holder.tvDay.setText(AppUtils.MONTH_ARRAY[Integer.parseInt(split1[1]) - 1]);
                } else {
                    // With no start time, every date and time view is blanked so a recycled row
                    // keeps none of its previous task's values.
                    holder.tvDay.setText("");
                    holder.tvDayNum.setText("");
                    holder.tvTime.setText("");
                    holder.tvEndTime.setText("");

                }

                // A maintenance row with a null status takes the visible branch.
                if(taskModel.getSTATUSS() != null && (taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.ON_HOLD.getValue()) ||
                        taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.NW_NEW.getValue())  ||
                        taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.NW_NOT_STARTED.getValue())  ||
                        taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.ASSIGNED.getValue()) ||
                        taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.ACCEPTED.getValue()))) {
                    holder.tvTime.setVisibility(View.INVISIBLE);
                    holder.tvEndTime.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvEndTime.setVisibility(View.VISIBLE);
                }

                holder.tvActivityPriorityTitle.setText("PRIORITY : ");

                String priority = taskModel.getPriority();
                if (!TextUtils.isEmpty(priority)) {
                    holder.tvActivityPriority.setText(taskModel.getPriority());
                }

                // This runs after the status check so that a "4-Low" priority shows the times even
                // for the statuses that hid them above.
                if(!TextUtils.isEmpty(priority) && priority.equalsIgnoreCase("4-Low")) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvEndTime.setVisibility(View.VISIBLE);
                }

                holder.tvDescriptionTitle.setText("DESCRIPTION : ");

                String desc = taskModel.getDESCRIPTIONS();
                if (!TextUtils.isEmpty(desc)) {
                    holder.tvDescription.setText(desc);
                } else {
                    holder.tvDescription.setText("");
                }

                // Maintenance rows have no sub-type; inflateTaskHoldStatus may show these two
                // views again for a task on hold.
                holder.tvSubTypeTitle.setVisibility(View.GONE);
                holder.tvSubType.setVisibility(View.GONE);

                holder.tvType.setTextColor(context.getResources().getColor(R.color.orange_color_picker));
                holder.tvType.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.orange_color_picker)));

                holder.imgEngineerId.setVisibility(View.VISIBLE);

                // A non-null second engineer id, even an empty one, shows the "more" link; its
                // click hands the model at this bind's position to onViewMoreClick.
                if(null != taskModel.getSecEngineerId()) {
                    holder.tvEngineerIdMore.setVisibility(View.VISIBLE);
                    holder.tvEngineerIdMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRowClickListener.onViewMoreClick(orderModels.get(position));
                        }
                    });
                }else{
                    holder.tvEngineerIdMore.setVisibility(View.GONE);
                }


            } else if (requesttype.equals("POM")) {
                // Installation
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvEndTime.setVisibility(View.VISIBLE);
                // Installation rows never show the second-engineer link, and the engineer field
                // below shows the customer contact instead.
                holder.tvEngineerIdMore.setVisibility(View.GONE);
                engineerId = taskModel.getCustomerContact();
                holder.tvType.setTextColor(context.getResources().getColor(R.color.blue_900));
                holder.tvType.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue_900)));

                String id2 = taskModel.getID2S();

                if (!TextUtils.isEmpty(id2)) {
                    holder.tvActivityId.setText(id2);
                } else {
                    holder.tvActivityId.setText("");
                }

                holder.tvType.setText(context.getString(R.string.installation));

                String time = taskModel.getSTARTTIMES();

                if (!TextUtils.isEmpty(time)) {
                    Date date = null;
                    try {
                        // Installation start times arrive year-first, unlike the day-first
                        // maintenance text.
                        date = AppUtils.getDateFromDateText("yyyy-MM-dd HH:mm:ss", time, TimeZone.getTimeZone("UTC"));
                    } catch (ParseException e) {}
                    Calendar cal = Calendar.getInstance();
                    if (null != date) {
                        cal.setTime(date);
                        holder.tvDayNum.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                        // No fixed offset is added here; the end time comes from the task's own
                        // end time further down.
                        String stringTimeIn24HrsFormat = getStringTimeIn24HrsFormat(getStringTime(cal));
                        holder.tvTime.setText(stringTimeIn24HrsFormat);
                    }

                    try {
                        // The pattern is the same in and out; if it throws, time already has the
                        // year-first form that the month lookup below splits.
                        time = AppUtils.getDateInGivenFormat("yyyy-MM-dd HH:mm:ss", time,
                                TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String[] split = time.split(" ");
                    String[] split1 = split[0].split("-");
                    holder.tvDay.setText(AppUtils.MONTH_ARRAY[Integer.parseInt(split1[1]) - 1]);
                } else {
                    holder.tvDay.setText("");
                    holder.tvDayNum.setText("");
                    holder.tvTime.setText("");
                }

                String endTime = taskModel.getEndTime();
                if (!TextUtils.isEmpty(endTime)) {
                    Date date1 = null;
                    try {
                        // The end time uses the same year-first UTC reading; a parse failure
                        // leaves the end time view unset.
                        date1 = AppUtils.getDateFromDateText("yyyy-MM-dd HH:mm:ss", endTime, TimeZone.getTimeZone("UTC"));
                    } catch (ParseException e) {}
                    Calendar cal1 = Calendar.getInstance();
                    if (null != date1) {
                        cal1.setTime(date1);
                        String stringTimeIn24HrsFormat = getStringTimeIn24HrsFormat(getStringTime(cal1));
                        holder.tvEndTime.setText(stringTimeIn24HrsFormat);
                    }
                } else {
                    holder.tvEndTime.setText("");
                }


                holder.tvDescriptionTitle.setText("SUBJECT : ");

                String subject = taskModel.getDESCRIPTIONS();
                if (!TextUtils.isEmpty(subject)) {
                    holder.tvDescription.setText(subject);
                } else {
                    holder.tvDescription.setText("");
                }

                holder.tvActivityPriorityTitle.setText("PRODUCT : ");
                String product = taskModel.getPRODUCTS();
                if (!TextUtils.isEmpty(product)) {
                    holder.tvActivityPriority.setText(product);
                } else {
                    holder.tvActivityPriority.setText("");
                }
                // Both sub-type views are made visible here because a recycled row may have come
                // from a maintenance task that hid them.
                holder.tvSubTypeTitle.setVisibility(View.VISIBLE);
                holder.tvSubType.setVisibility(View.VISIBLE);
                holder.tvSubTypeTitle.setText(context.getString(R.string.subtype));
                String subType = taskModel.getSubType();
                if (!TextUtils.isEmpty(subType)) {
                    holder.tvSubType.setText(subType);
                } else {
                    holder.tvSubType.setText("");
                }
            }
        }

        String jobLink = taskModel.getLinkedJob();
        String jobLinkStatus = taskModel.getLINKEDJOBSTATUSS();
        // The linked-job status only picks the icon colour ("r" red, "g" green, in any case); the
        // link check below sets the layout's visibility on every path, so it decides whether the
        // layout shows.
        if(!TextUtils.isEmpty(jobLinkStatus)) {
            if(jobLinkStatus.toLowerCase().equals("r")) {
                holder.jobLinkLayout.setVisibility(View.VISIBLE);
                holder.imgJobLinkStatus.setColorFilter(context.getResources().getColor(R.color.job_link_red));
            }else if(jobLinkStatus.toLowerCase().equals("g")){
                holder.jobLinkLayout.setVisibility(View.VISIBLE);
                holder.imgJobLinkStatus.setColorFilter(context.getResources().getColor(R.color.job_link_green));
            }
        }else{
            holder.jobLinkLayout.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(jobLink)) {
            // A link of "0" counts as no linked job, so the layout ends visible only for a
            // non-empty link other than "0".
            if (!jobLink.equals("0")) {
                holder.jobLinkLayout.setVisibility(View.VISIBLE);
                holder.tvJobLink.setText(jobLink);
            } else {
                holder.jobLinkLayout.setVisibility(View.GONE);
            }
        } else {
            holder.jobLinkLayout.setVisibility(View.GONE);
            holder.tvJobLink.setText("");
        }

        if (multipleSelection) {
                // A row with a null request type gets no checkbox here, just as the type checks
                // above skip such
                // rows.
                if (TaskRequestType.MAINTENANCE.getValue().equals(taskModel.getREQUESTTYPES())) {
                    holder.chkSelect.setVisibility(View.VISIBLE);
                    // Single selection: only the row at rowIndex is bound ticked, and every other
                    // maintenance row is bound unticked.
                    if (rowIndex == position) {
                        holder.chkSelect.setChecked(true);
                    } else {
                        holder.chkSelect.setChecked(false);
                    }
                }else {
                    holder.chkSelect.setVisibility(View.GONE);
                    holder.chkSelect.setChecked(false);

                }
        }else {
            holder.chkSelect.setVisibility(View.GONE);
            holder.chkSelect.setChecked(false);
        }

        String siteType = taskModel.getSITETYPES();

        // Both ends are hidden first so a recycled row drops the addresses of its previous task;
        // an empty or unrecognised site type leaves both hidden.
        hideEndAAddress(holder);
        hideEndBAddress(holder);

        if(!TextUtils.isEmpty(siteType)) {
            if(siteType.equals(SiteType.A_END.getValue())) {
                showEndAAddress(holder, taskModel);
                hideEndBAddress(holder);
            }else if(siteType.equals(SiteType.B_END.getValue())) {
                showEndBAddress(holder, taskModel);
                hideEndAAddress(holder);
            }else if(siteType.equals(SiteType.BOTH.getValue())) {
                showEndAAddress(holder, taskModel);
                showEndBAddress(holder, taskModel);
            }
        }

        // Maintenance rows show the engineer ids, installation rows the customer contact, and
        // other types an empty field.
        if (!TextUtils.isEmpty(engineerId)) {
            holder.tvEngineerId.setText(engineerId);
        } else {
            holder.tvEngineerId.setText("");
        }

        // To identify the Task / Event color ...
        String colorCode = taskModel.getColorCode();
        if (!TextUtils.isEmpty(colorCode)) {
            // Only codes longer than six characters are applied: "#1A2B3C" is used as given, and
            // "FF1A2B3C" becomes "#FF1A2B3C" with alpha first, while a bare "1A2B3C" is skipped
            // and leaves the strip's colour unchanged. A value Color.parseColor rejects throws
            // IllegalArgumentException, which is caught and likewise leaves the colour as it was.
            if (colorCode.length() > 6) {
                String color = "";
                try {
                    if (colorCode.startsWith("#")) {
                        color = colorCode;
                    } else {
                        color = "#" + colorCode;
                    }
                    holder.viewStatus.setBackgroundColor(Color.parseColor(color.trim()));
                } catch (IllegalArgumentException e) {}
            }
        } else {
            // An empty code falls back to the primary colour.
            holder.viewStatus.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // To set the TaskStatus
        String tStatus = taskModel.getSTATUSS();
            if(!TextUtils.isEmpty(tStatus)) {
                // The two completed statuses are shortened to fixed labels; any other non-empty
                // status is shown as it comes.
                if(taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.CMP_SUCCESS.getValue()))
                    tStatus = "Ar..(Success)";
                else if(taskModel.getSTATUSS().equalsIgnoreCase(TaskStatus.CMP_FAILED.getValue()))
                    tStatus = "Ar..(Fail)";
                holder.tvStatus.setText(tStatus);
            }else{
                holder.tvStatus.setText("");
            }

        // Each click listener captures the position from this bind and looks the model up in the
        // list at click time.
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRowClickListener != null) {
                    onRowClickListener.OnRowClick(position, orderModels.get(position));
                }
            }
        });

        holder.imgLocation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRowClickListener != null) {
                    onRowClickListener.onLocationClick(position, orderModels.get(position));
                }
            }
        });

        holder.chkSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click toggles the box before this runs, so forcing it back to ticked means a
                // second click on the chosen row cannot untick it and one maintenance task stays
                // selected.
                holder.chkSelect.setChecked(true);
                if (rowIndex != position) {// Check for already selected Task
                    // Asks for the previously ticked row to be rebound; that rebind happens after
                    // this handler has moved rowIndex, so the old row then binds unticked.
                    notifyItemChanged(rowIndex);
                    // The ticked row's task carries the selected flag that getSelectedTasks reads.
                    for (TaskModel model : orderModels) {
                        model.setSelected(false);
                    }
                    orderModels.get(position).setSelected(true);
                    rowIndex = position;
                    // Called only when the ticked row changes, and only the position is passed, so
                    // the receiver reads the task through getSelectedTasks.
                    onRowClickListener.onTaskSelection(position);
                }
            }
        });

        // This runs last so that, for a task on hold, the hold reason can take over the sub-type
        // views that the type blocks set.
        inflateTaskHoldStatus(holder, taskModel);
    }

    /**
     * Shows the A-end pin and address, with an empty name blanking the text of a recycled row.
     */
    private void showEndAAddress(TaskViewHolder holder, TaskModel taskModel) {

        holder.imgLocation1.setVisibility(View.VISIBLE);
        holder.tvLocationName1.setVisibility(View.VISIBLE);

        String locationName1 = taskModel.getFull_address_a();
        if (!TextUtils.isEmpty(locationName1)) {
            holder.tvLocationName1.setText(locationName1);
        } else {
            holder.tvLocationName1.setText("");
        }

    }

    /**
     * Compares getOnHold, ignoring case, to the hold_status_y string; an on-hold task gets a grey
     * inner background and its sub-type row relabelled with the hold reason, and any other value
     * gets a white background. With an empty reason, the sub-type value keeps whatever text the
     * type block set.
     */
    private void inflateTaskHoldStatus(TaskViewHolder holder, TaskModel taskModel) {

        String status = taskModel.getOnHold();
        if (status != null &&
                status.equalsIgnoreCase(context.getString(R.string.hold_status_y)) ) {
            holder.innerLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
            holder.tvSubTypeTitle.setVisibility(View.VISIBLE);
            holder.tvSubType.setVisibility(View.VISIBLE);
            holder.tvSubTypeTitle.setText(context.getString(R.string.hold_reason));
            if(!TextUtils.isEmpty(taskModel.getOnHoldReason())) {
                holder.tvSubType.setText(taskModel.getOnHoldReason());
            }
        }else{
            holder.innerLayout.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Same as the A-end method but for the second pin and the B-end address.
     */
    private void showEndBAddress(TaskViewHolder holder, TaskModel taskModel) {
        holder.imgLocation2.setVisibility(View.VISIBLE);
        holder.tvLocationName2.setVisibility(View.VISIBLE);

        String locationName2 = taskModel.getFull_address_b();
        if (!TextUtils.isEmpty(locationName2)) {
            holder.tvLocationName2.setText(locationName2);
        } else {
            holder.tvLocationName2.setText("");
        }
    }

    private void hideEndAAddress(TaskViewHolder holder) {
        holder.imgLocation1.setVisibility(View.GONE);
        holder.tvLocationName1.setVisibility(View.GONE);
    }

    private void hideEndBAddress(TaskViewHolder holder) {
        holder.imgLocation2.setVisibility(View.GONE);
        holder.tvLocationName2.setVisibility(View.GONE);
    }

    /**
     * Keeps the first ten and last ten characters joined by "..", so a 25-character id keeps
     * characters 0 to 9 and 15 to 24; an id shorter than ten characters throws
     * StringIndexOutOfBoundsException.
     */
    private String trimId(String mTaskId) {
        String start = mTaskId.substring(0, 10);
        String end = mTaskId.substring(mTaskId.length() - 10);
        return start.concat("..").concat(end);
    }

    /**
     * Builds 12-hour text padded to two digits; Calendar.HOUR runs 0 to 11, so hour 0 becomes 12,
     * giving "12:07 AM" for 00:07 and "01:05 PM" for 13:05.
     */
    private String getStringTime(Calendar cal) {
        int hours = cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        String amPmal = cal.get(Calendar.AM_PM) == 0 ? "AM" : "PM";
        String min = minutes < 10 ? "0" + minutes : "" + minutes;
        String hr = hours < 10 ? "0" + hours : "" + hours;
        return hr + ":" + min + " " + amPmal;
    }

    /**
     * Parses that text with "h:mm a", which also accepts the zero-padded hour, and formats it as
     * "HH:mm", so "12:07 AM" becomes "00:07" and "01:05 PM" becomes "13:05". Any failure is
     * printed and returns an empty string, which blanks the time view.
     */
    private String getStringTimeIn24HrsFormat(String timeInString) {
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("h:mm a", Locale.US);
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
        try {
            Date _24HourDt = _12HourSDF.parse(timeInString);
            return _24HourSDF.format(_24HourDt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return orderModels.size();
    }


    public boolean isMultipleSelection() {
        return multipleSelection;
    }

    /**
     * Nothing is notified here; rows show the new mode only when they are bound again.
     */
    public void setMultipleSelection(boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
    }

    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    /**
     * Looks up the row's views once per inflated layout so that every later bind reuses the same
     * references.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCompanyName;
        private TextView tvTicketId;
        private TextView tvTitle;
        private TextView tvTicketStatus;
        private TextView tvTicketPriority;
        private View cardLayout;
        private View innerLayout;
        private TextView tvAlphabet;
        private TextView tvServiceId;
        private TextView tvOcn;
        private View viewStatus;
        private TextView tvTime;
        private TextView tvEndTime;
        private TextView tvDayNum;
        private TextView tvDay;
        private TextView tvDescription;
        private TextView tvEngineerId;
        private TextView tvActivityId;
        private TextView tvDescriptionTitle;
        private TextView tvType;
        private TextView tvSubType;
        private TextView tvSubTypeTitle;
        private TextView tvActivityPriority;
        private TextView tvActivityPriorityTitle;
        private TextView tvStatus;
        private TextView tvStatusValue;
        private ImageView imgLocation1;
        private ImageView imgLocation2;
        private CheckBox chkSelect;
        private TextView tvLocationName1;
        private TextView tvLocationName2;
        private TextView tvJobLink;
        private View jobLinkLayout;
        private ImageView imgJobLinkStatus;
        private TextView tvHoldStatus;
        private TextView tvEngineerIdMore;
        private ImageView imgEngineerId;

        public TaskViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.root_layout);
            innerLayout = itemView.findViewById(R.id.inner_layout);
            viewStatus = itemView.findViewById(R.id.view_status);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvDayNum = itemView.findViewById(R.id.tv_date_no);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvDescription = itemView.findViewById(R.id.tv_description_value);
            tvEngineerId = itemView.findViewById(R.id.tv_engineer_id_value);
            tvActivityId = itemView.findViewById(R.id.tv_activity_id);
            tvDescriptionTitle = itemView.findViewById(R.id.tv_description_title);
            tvType = itemView.findViewById(R.id.tv_type);
            tvSubType = itemView.findViewById(R.id.tv_subtype_value);
            tvSubTypeTitle = itemView.findViewById(R.id.tv_subtype_title);
            tvActivityPriority = itemView.findViewById(R.id.tv_priority_value);
            tvActivityPriorityTitle = itemView.findViewById(R.id.tv_priority_title);
            tvStatus = itemView.findViewById(R.id.tv_status_title);
            tvStatusValue = itemView.findViewById(R.id.tv_status_value);
            imgLocation1 = itemView.findViewById(R.id.img_location_1);
            imgLocation2 = itemView.findViewById(R.id.img_location_2);
            chkSelect = itemView.findViewById(R.id.chk_select);
            tvLocationName1 = itemView.findViewById(R.id.tv_location_name_1);
            tvLocationName2 = itemView.findViewById(R.id.tv_location_name_2);
            tvJobLink = itemView.findViewById(R.id.tv_job_link);
            jobLinkLayout = itemView.findViewById(R.id.layout_job_link);
            imgJobLinkStatus = itemView.findViewById(R.id.img_job_link);
            tvHoldStatus = itemView.findViewById(R.id.tv_hold_status);
            tvEngineerIdMore = itemView.findViewById(R.id.tv_engineer_id_more);
            imgEngineerId = itemView.findViewById(R.id.tv_engineer_id);
        }
    }

    /**
     * Receives row, location, checkbox and second-engineer clicks; the positions passed are the
     * ones from the bind that set each listener.
     */
    public interface OnRowClickListener {
        void OnRowClick(int position, TaskModel taskModel);

        void onLocationClick(int position, TaskModel taskModel);

        void onTaskSelection(int position);

        void onViewMoreClick(TaskModel sharedEngineerModel);
    }

    /**
     * This reads each model's own selected flag, which the checkbox click sets on the ticked row.
     */
    public List<TaskModel> getSelectedTasks() {
        List<TaskModel> selectedTask = new ArrayList<>();

        // The tasks are returned in list order; an empty list means no model has its selected flag
        // set.
        for (int i = 0; i < orderModels.size(); i++) {
            if(orderModels.get(i).isSelected()) {
                selectedTask.add(orderModels.get(i));
            }
        }

        return selectedTask;
    }


}
