/*
 * Collects a planned start and end date-time for a raise request, and derives a backout start at
 * 70% of the way between them. Tapping the start icon asks for GMT or the device's default zone,
 * then opens a date picker and then a time picker. The end icon skips the zone choice and only
 * acts once a start is shown. Both pickers report to onDateSet and onTimeSet, which share one
 * Calendar and the onStartDateClick flag. Each accepted time is shown as GMT text in a label and
 * in the device zone in the edit field, and the GMT labels are what get copied into the activity's
 * request builder.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.model.response.RaiseGetResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fragment to hold the planned schedule from user
 */
public class PlannedScheduleFragment extends Fragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, DialogInterface.OnDismissListener, View.OnClickListener, IFragmentSwichListener {

    /**
     * Root view passed to the activity's snackbar calls in validateFields.
     */
    private View rootLayout;
    private EditText etPlannedStart, etPlannedEnd, etBlackoutStart;
    private ImageView imgPlannedStart, imgPlannedEnd, imgBlackoutStart;
    private TextView tvGmtInfoStartDate, tvGmtInfoEndDate, tvGmtInfoBackStartDate;
    private DatePickerDialog mDatePickerDialog;
    private TimePickerDialog mTimePickerDialog;
    private Calendar mCalendar;
    /**
     * The view rows below hold the three GMT labels; each is made visible the first time its date
     * is assigned.
     */
    private String mBackoutStartDateText, mPlanEndDateText, mPlanStartDateText;
    private View gmtInfoLayout1, gmtInfoLayout2, gmtInfoLayout3;
    /**
     * mStartTime holds the accepted planned start in epoch milliseconds and is what createData
     * sends as startTime.
     */
    private long mStartTime, mPlandEndTime, mPlanStartTime;
    /**
     * Three minutes in milliseconds: a new start must be at least this far past now, and a third
     * of it (60000 ms, one minute) seeds the end picker after the start.
     */
    private final long TIME_DIFFERENCE = 180000;

    private final TimeZone mTimeZoneGMT = TimeZone.getTimeZone("GMT");
    /**
     * Despite the name, this is the device's default zone; convertToBST formats the edit-field
     * text in it.
     */
    private final TimeZone mTimeZoneBST = TimeZone.getDefault();
    /**
     * Starts as GMT until the user picks a zone in the dialog; the pickers read their fields
     * through mCalendar, which is set to this zone.
     */
    private TimeZone mSelectedTimeZone = mTimeZoneGMT;

    private AlertDialog mTimeZoneDialog;

    private final int STATE_START_DATE_ON_CLICK = 1;
    private final int STATE_END_DATE_ON_CLICK = 2;
    private final int STATE_NONE = 0;
    /**
     * mSelectedDateState is only read and written through its getter and setter; the pickers
     * branch on onStartDateClick instead.
     */
    private int mSelectedDateState = STATE_NONE;
    /**
     * Set by onClick before a picker opens; onTimeSet uses it to decide whether the chosen time is
     * the start or the end.
     */
    private boolean onStartDateClick = false;
    /**
     * Hour bounds used by isTimeBetweenBusinessHours, both excluded, so only hours 11 to 18 count.
     */
    private long mBusinessStartDateTime = 10; //in 24hrs format
    private long mBusinessEndDateTime = 19; //in 24hrs format
    /**
     * Accepted start and end in epoch milliseconds; 0 means not chosen, and resetFields puts the
     * end back to 0.
     */
    private long mPlanStartDate = 0, mPlandEndDate = 0;
    /**
     * Builder fetched from the host activity; createData writes the chosen dates into it.
     */
    private RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder;
    private RaiseGetResponse mSavedTemplateData = null;

    public PlannedScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so the pickers and builder are ready before onCreateView
        // wires the click listeners.
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_planned_schedule, container, false);
        initViews(view);
        setEvents();
        // The zone dialog is built once here; showTimeZoneDialog needs it before the start icon
        // can be used.
        setUpTimeZoneDialog();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_plan_start:
                onStartDateClick = true;
                // Seeds the shared calendar before the zone dialog; showDatePicker later
                // overwrites it with now plus three minutes.
                mCalendar.setTimeInMillis(getCurrentTime());
                showTimeZoneDialog();
                break;
            case R.id.img_date_plan_end:
                // An end can only be picked after a start is shown, so the end picker is never
                // seeded from an unset start of 0.
                if (!TextUtils.isEmpty(etPlannedStart.getText().toString())) {
                    onStartDateClick = false;
                    mCalendar.setTimeInMillis(mPlanStartDate);
                    showDatePicker();
                }
                break;
        }
    }

    /**
     * Called by the host activity when leaving this page: it sets the activity's error flag from
     * validation and, only when valid, writes the dates into the builder.
     */
    @Override
    public void onClick() {
        //create data from the fields & send to parent activity
        if (!validateFields()) {
            ((RaisePlanWorkActivity)getActivity()).setError(true);
        } else {
            ((RaisePlanWorkActivity)getActivity()).setError(false);
            createData();
        }
    }

    /**
     * Parses "dd/MM/yyyy HH:mm" with US locale; on a parse failure it prints the stack trace and
     * returns null. Note the slashes differ from the dashes used by the display formatters.
     */
    private Date getDateFromString(String input) {
        Date parsedDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        try {
            parsedDate = simpleDateFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        etPlannedStart = view.findViewById(R.id.et_planned_start);
        etPlannedEnd = view.findViewById(R.id.et_planned_end);
        etBlackoutStart = view.findViewById(R.id.et_backout_start);
        imgPlannedStart = view.findViewById(R.id.img_date_plan_start);
        imgPlannedEnd = view.findViewById(R.id.img_date_plan_end);
        imgBlackoutStart = view.findViewById(R.id.img_date_backout);
        tvGmtInfoStartDate = view.findViewById(R.id.tv_gmt_info_start_date);
        tvGmtInfoEndDate = view.findViewById(R.id.tv_gmt_info_end_date);
        tvGmtInfoBackStartDate = view.findViewById(R.id.tv_gmt_info_backstart_date);
        gmtInfoLayout1 = view.findViewById(R.id.gmt_info_layout_1);
        gmtInfoLayout2 = view.findViewById(R.id.gmt_info_layout_2);
        gmtInfoLayout3 = view.findViewById(R.id.gmt_info_layout_3);
    }

    private void initObjects() {
        mCalendar = Calendar.getInstance(mSelectedTimeZone);
        // Picker dialogs built here from the calendar's current fields; dismissDatePickerPicker
        // and dismissTimePicker close these instances, while showDatePicker and showTimePicker
        // open new ones.
        mDatePickerDialog = new DatePickerDialog(getActivity(), this,
                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        mTimePickerDialog = new TimePickerDialog(getActivity(), this,
                mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
        mTimePickerDialog.setOnDismissListener(this);
        // The cast means the host activity must be a RaisePlanWorkActivity; with no activity
        // attached the builder stays null.
        if (getActivity() != null) {
            raisePostRequestBuilder = ((RaisePlanWorkActivity)getActivity()).getRaisePostRequestBuilder();
        }
    }

    private void setEvents() {
        imgPlannedStart.setOnClickListener(this);
        imgPlannedEnd.setOnClickListener(this);
    }

    /**
     * Method to pass the selected dates to the request builder
     */
    private void createData() {
        // Sends the GMT label text ("dd-MM-yyyy HH:mm" in GMT), not the device-zone edit-field
        // text, together with the start as epoch milliseconds.
        raisePostRequestBuilder.plannedstartdate(tvGmtInfoStartDate.getText().toString())
                .plannedenddate(tvGmtInfoEndDate.getText().toString())
                .backoutstartdate(tvGmtInfoBackStartDate.getText().toString())
                .startTime(mStartTime);
    }

    /**
     * Method to validate the fields
     * @return true if planned start and end dates are filled
     */
    private boolean validateFields() {
        String planStart = etPlannedStart.getText().toString();
        String planEnd = etPlannedEnd.getText().toString();
        // Checks the start first, so when both are empty only the start message is shown.
        if (TextUtils.isEmpty(planStart)) {
            ((RaisePlanWorkActivity) getActivity()).showSnackBar(rootLayout, getString(R.string.info_fill_plan_start));
            return false;
        } else if (TextUtils.isEmpty(planEnd)) {
            ((RaisePlanWorkActivity) getActivity()).showSnackBar(rootLayout, getString(R.string.info_fill_plan_end));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Sets only year, month and day; the hour and minute kept from seeding are replaced once
        // the time picker reports back.
        mCalendar.set(year, month, dayOfMonth);
        dismissDatePickerPicker();
        showTimePicker();
    }

    @Override
    public void onTimeSet(TimePicker view, int hour_of_day, int minutes) {
        dismissTimePicker();
        mCalendar.set(Calendar.HOUR_OF_DAY, hour_of_day);
        mCalendar.set(Calendar.MINUTE, minutes);
        long selectedTime = mCalendar.getTimeInMillis();
        // Start branch: the time must be at least three minutes past now. For example, at 12:00:00
        // a choice of 12:02 is rejected and 12:03 is accepted.
        if (onStartDateClick) {
            //validate time
            if (selectedTime < getCurrentTimeForStartDateForValidation()) {
                //show error
                ((RaisePlanWorkActivity)getActivity()).showAlert("Invalid planned start time", getString(R.string.error_incorrect_plan_start_date));
            } else {
                mStartTime = selectedTime;
                assignPlanStartDate(selectedTime);
                // An existing end and backout were derived from the old start, so they are cleared
                // and must be picked again.
                if (!TextUtils.isEmpty(etPlannedEnd.getText().toString())) {
                    //need to reset endtime
                    resetFields();
                }
            }
        } else {
            // End branch: compares against the stored start, so an end equal to the start is
            // accepted.
            if (selectedTime < mPlanStartDate) {
                //show error
                showError(getString(R.string.error_incorrect_plan_end_date));
                ((RaisePlanWorkActivity)getActivity()).showAlert("Invalid planned end time", getString(R.string.error_incorrect_plan_end_date));
            } else {
                assignPlanEndDate(selectedTime);
                // Must follow assignPlanEndDate, which sets mPlandEndDate, the value passed here
                // as the end.
                assignBackOutStartDate(mPlanStartDate, mPlandEndDate);
            }
        }
    }

    /**
     * method to reset the date fields.
     * this is to make sure the planned end date & backout start date
     * are set only based on startDate
     */
    private void resetFields() {
        mPlandEndDate = 0;
        etBlackoutStart.setText("");
        etPlannedEnd.setText("");
        // INVISIBLE keeps the labels' space in the layout; the surrounding info layouts stay
        // visible.
        tvGmtInfoBackStartDate.setVisibility(View.INVISIBLE);
        tvGmtInfoEndDate.setVisibility(View.INVISIBLE);
    }

    /**
     * Each of these helpers, when the device zone is selected, briefly switches the shared
     * calendar to GMT and then back, so the calendar is left in the chosen zone afterwards.
     */
    private long getCurrentTime() {
        long time = System.currentTimeMillis();
        if (mSelectedTimeZone == mTimeZoneBST){
            mCalendar.setTimeZone(mTimeZoneGMT);
            mCalendar.setTimeInMillis(time);
            time = mCalendar.getTimeInMillis();
            mCalendar.setTimeZone(mSelectedTimeZone);
        }
        return time;
    }

    private long getCurrentTimeForStartDateForValidation() {
        long time = System.currentTimeMillis() + TIME_DIFFERENCE; //current GMT time + delta difference
        if (mSelectedTimeZone == mTimeZoneBST) {
            mCalendar.setTimeZone(mTimeZoneGMT);
            mCalendar.setTimeInMillis(time);
            time = mCalendar.getTimeInMillis();
            mCalendar.setTimeZone(mSelectedTimeZone);
        }
        return time;
    }

    private long getCurrentTimeForEndDateForValidation() {
        // Start plus 60000 ms; for a start at 09:00 this gives 09:01.
        long time = mPlanStartDate + TIME_DIFFERENCE/3; //planned start time + one minute
        if (mSelectedTimeZone == mTimeZoneBST) {
            mCalendar.setTimeZone(mTimeZoneGMT);
            mCalendar.setTimeInMillis(time);
            time = mCalendar.getTimeInMillis();
            mCalendar.setTimeZone(mSelectedTimeZone);
        }
        return time;
    }

    private long getCurrentTimeForStartDateForCalendar() {
        long time = System.currentTimeMillis() + TIME_DIFFERENCE; //current GMT time + delta difference
        if (mSelectedTimeZone == mTimeZoneBST) {
            mCalendar.setTimeZone(mTimeZoneGMT);
            mCalendar.setTimeInMillis(time);
            time = mCalendar.getTimeInMillis();
            mCalendar.setTimeZone(mSelectedTimeZone);
        }
        return time;
    }

    private long getCurrentTimeForEndDateForCalendar() {
        // Seeds the end date picker one minute after the planned start, so it opens on the start's
        // day unless the start is at 23:59.
        long time = mPlanStartDate + TIME_DIFFERENCE/3; //planned start time + one minute
        if (mSelectedTimeZone == mTimeZoneBST) {
            mCalendar.setTimeZone(mTimeZoneGMT);
            mCalendar.setTimeInMillis(time);
            time = mCalendar.getTimeInMillis();
            mCalendar.setTimeZone(mSelectedTimeZone);
        }
        return time;
    }

    /**
     * Reads the hour in the calendar's current zone and accepts it only when it lies strictly
     * between the two bounds, so 10:30 fails (hour 10) and 18:59 passes (hour 18).
     */
    private boolean isTimeBetweenBusinessHours(long time) {
        //check for 24hrs format
        mCalendar.setTimeInMillis(time);
        long hours = mCalendar.get(Calendar.HOUR_OF_DAY);
        // Note that mCalendar is left at the checked time afterwards.
        if (hours <= mBusinessStartDateTime || hours >= mBusinessEndDateTime) return false;
        return true;
    }

    /**
     * Method to assign the val data to plan start date
     * @param time
     */
    private void assignPlanStartDate(long time) {
        // Stored before formatting so the end picker and backout calculation use the new start.
        mPlanStartDate = time;
        //display in UI
        String dateGMT = convertToGMT(time); //date info to GMT
        tvGmtInfoStartDate.setText(dateGMT);
        if (gmtInfoLayout1.getVisibility() == View.INVISIBLE) {
            gmtInfoLayout1.setVisibility(View.VISIBLE);
        }
        String tToBST = convertToBST(time);
        etPlannedStart.setText(tToBST);
        //allow selection of planned end dates
        imgPlannedEnd.setEnabled(true);
    }

    /**
     * Method to assign planned end date
     * @param time
     */
    private void assignPlanEndDate(long time) {
        mPlandEndDate = time;
        //display in UI
        String dateGMT = convertToGMT(time); //date info to GMT
        tvGmtInfoEndDate.setText(dateGMT);
        tvGmtInfoEndDate.setVisibility(View.VISIBLE);
        if (gmtInfoLayout2.getVisibility() == View.INVISIBLE) {
            gmtInfoLayout2.setVisibility(View.VISIBLE);
        }
        String tToBST = convertToBST(time);
        etPlannedEnd.setText(tToBST);
    }

    private String convertToDate(long timestamp) {
        // Formats in the formatter's default zone; unlike the two below, no zone is set.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date resultdate = new Date(timestamp);
        return simpleDateFormat.format(resultdate);
    }

    private String convertToGMT(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        simpleDateFormat.setTimeZone(mTimeZoneGMT);
        Date resultdate = new Date(timestamp);
        return simpleDateFormat.format(resultdate);
    }

    private String convertToBST(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        simpleDateFormat.setTimeZone(mTimeZoneBST);
        Date resultdate = new Date(timestamp);
        return simpleDateFormat.format(resultdate);
    }

    /**
     * method to assign the backout date which is at 70% of the difference
     * between starttime & endtime
     * @param startTime
     * @param endTime
     */
    private void assignBackOutStartDate(long startTime, long endTime) {
        // Offset is 70% of the span, in integer milliseconds. Example: start 10:00 and end 20:00
        // give a 10-hour span, a 7-hour offset and a backout at 17:00.
        long diff = endTime - startTime;
        long backOutOffset = (diff * 70) / 100;
        long backOutTime = startTime + backOutOffset;
        String dateGMT = convertToGMT(backOutTime);
        tvGmtInfoBackStartDate.setText(dateGMT);
        tvGmtInfoBackStartDate.setVisibility(View.VISIBLE);
        if (gmtInfoLayout3.getVisibility() == View.INVISIBLE) {
            gmtInfoLayout3.setVisibility(View.VISIBLE);
        }
        String tToBST = convertToBST(backOutTime);
        etBlackoutStart.setText(tToBST);
    }

    /**
     * method to display error in an alert.
     * @param message
     */
    private void showError(String message) {
        ((RaisePlanWorkActivity)getActivity()).showAlert("Error", message);
    }

    private int getSelectedDateState() {
        return mSelectedDateState;
    }

    private void setSelectedDateSet(int dateState) {
        mSelectedDateState = dateState;
    }

    private void showDatePicker() {
        // Overwrites the calendar so the picker opens on now plus three minutes for a start, or on
        // the start plus one minute for an end.
        if (onStartDateClick) {
            mCalendar.setTimeInMillis(getCurrentTimeForStartDateForCalendar());
        } else {
            mCalendar.setTimeInMillis(getCurrentTimeForEndDateForCalendar());
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this,
                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void dismissDatePickerPicker() {
        mDatePickerDialog.dismiss();
    }

    private void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this,
                mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    private void dismissTimePicker() {
        mTimePickerDialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    private void setUpTimeZoneDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.choose_timezone_title));
        // Negative button selects GMT and the positive button the device zone; either one sets the
        // calendar's zone, closes the dialog and continues to the date picker.
        alertDialog.setNegativeButton(getString(R.string.gmt), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSelectedTimeZone = mTimeZoneGMT;
                mCalendar.setTimeZone(mSelectedTimeZone);
                dismissTimeZoneDialog();
                showDatePicker();
            }
        });

        alertDialog.setPositiveButton(getTimeZoneShortName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSelectedTimeZone = mTimeZoneBST;
                mCalendar.setTimeZone(mSelectedTimeZone);
                dismissTimeZoneDialog();
                showDatePicker();
            }
        });

        mTimeZoneDialog = alertDialog.create();
    }

    private String getTimeZoneShortName() {
        // Builds the button label from the first letter of each word in the device zone's display
        // name, e.g. "Greenwich Mean Time" becomes "GMT".
        String timeZoneLongName = mTimeZoneBST.getDisplayName();
        String[] splits = timeZoneLongName.split(" ");
        StringBuilder stringBuilder = new StringBuilder();
        if (splits.length > 0) {
            for (int i = 0; i < splits.length; i++) {
                char ch = splits[i].charAt(0);
                stringBuilder.append(ch);
            }
            timeZoneLongName = stringBuilder.toString();
        }
        return timeZoneLongName;
    }

    private void showTimeZoneDialog() {
        mTimeZoneDialog.show();
    }

    private void dismissTimeZoneDialog() {
        mTimeZoneDialog.dismiss();
    }

    private TimeZone getSelectedTimeZone() {
        return mSelectedTimeZone;
    }

    private void setSelectedTimeZone(TimeZone timeZone) {
        mSelectedTimeZone = timeZone;
    }

    private void loadDataIntoFields(RaiseGetResponse item) {
        // Fills each edit field and its GMT label with the same stored string and shows all three
        // info rows; the stored epoch times are not set here.
        etPlannedStart.setText(item.getPlannedstartdate());
        tvGmtInfoStartDate.setText(item.getPlannedstartdate());
        gmtInfoLayout1.setVisibility(View.VISIBLE);
        etPlannedEnd.setText(item.getPlannedenddate());
        tvGmtInfoEndDate.setText(item.getPlannedenddate());
        gmtInfoLayout2.setVisibility(View.VISIBLE);
        etBlackoutStart.setText(item.getBackoutstartdate());
        tvGmtInfoBackStartDate.setText(item.getBackoutstartdate());
        gmtInfoLayout3.setVisibility(View.VISIBLE);
    }
}
