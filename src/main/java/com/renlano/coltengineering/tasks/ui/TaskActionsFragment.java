/*
 * Drives a field job's step checklist. The user records an expected arrival time, an optional
 * delay with a reason, and the time of reaching the customer site, all through one shared
 * TimePickerDialog, then picks photos in a separate activity. Each tap sets userTimeState and
 * shows the picker. onTimeSet reads that state to choose which earlier time the pick must beat; on
 * success it writes the time label, ticks the checkbox and enables the next step's row. mCalender
 * is shared scratch state for every time calculation, and initObjects must run in onCreate before
 * onCreateView wires views, listeners and the delay-reason dialog.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.actionbutton.ActionButtonView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TaskActionsFragment extends BasicFragment implements TimePickerDialog.OnTimeSetListener {

    private View rootLayout;
    private ActionButtonView mBtnEnterExpectedTime;
    private ActionButtonView mBtnEnterDelayTime;
    private ActionButtonView mCaptureImage;
    private ActionButtonView mBtnEnterReachedTime;

    /**
     * Clickable step rows; each row and its matching ActionButtonView are wired in setEvents to
     * the same handler, so both triggers behave identically.
     */
    private View actionExpectedTime;
    private View actionDelayToReachCustomer;
    private View actionReachedCustomerSite;
    private View actionUploadPhotos;
    private View actionGenerateSiteReport;
    private View actionCompleteJob;

    /**
     * Ticked by onTimeSet or onActivityResult once the matching step's input has been accepted.
     */
    private CheckBox chkExpectedTime;
    private CheckBox chkDelayTime;
    private CheckBox chkReachedCustomerSite;
    private CheckBox chkUploadPhotos;
    private CheckBox chkGenerateReport;
    private CheckBox chkCompleteJob;

    /**
     * Each shows a step's recorded time as 12-hour text from convertHourTimeToString followed by
     * an AM or PM suffix.
     */
    private TextView tvExpectedTime;
    private TextView tvDelaTime;
    private TextView tvReachedCustomerTime;
    private TextView tvUploadPhotosTime;
    private TextView tvGenerateSiteReportTime;
    private TextView tvCompleteJobTime;

    private Context mContext;

    /**
     * Shared scratch calendar: onTimeSet and every setter overwrite it, so nothing read from it is
     * meant to survive between calls.
     */
    private Calendar mCalender;
    /**
     * Built once in initObjects and reused for all three time steps; userTimeState tells onTimeSet
     * which step a pick answers.
     */
    private TimePickerDialog mTimePickerDialog;

    /**
     * Values of userTimeState; NONE matches no case in onTimeSet, so a pick made while no step is
     * selected is ignored.
     */
    private final int NONE = 0;
    private final int STATE_EXPECTED_TIME = 1;
    private final int STATE_DELAY_TIME = 2;
    private final int STATE_REACHED_CUSTOMER_SITE = 3;
    /**
     * Created by setUpDelayReasonDialog during onCreateView; showDialogToEnterDelayReason assumes
     * it already exists.
     */
    private AlertDialog mDelayReasonDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onCreateView, so the context and time picker exist before any listener can
        // fire.
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_task_actions, parent, false);
        initViews(v);
        // Must follow initViews because setEvents dereferences the views found there.
        setEvents();
        setUpDelayReasonDialog();
        return v;
    }

    @Override
    public void initViews(View v) {

        rootLayout = v.findViewById(R.id.root_layout);

        mBtnEnterExpectedTime = v.findViewById(R.id.btn_expected_time);
        mBtnEnterDelayTime = v.findViewById(R.id.btn_delay_time);
        mBtnEnterReachedTime = v.findViewById(R.id.btn_reached_time);
        mCaptureImage = v.findViewById(R.id.btn_capture_image);

        actionExpectedTime = v.findViewById(R.id.ac_expected_time);
        actionDelayToReachCustomer = v.findViewById(R.id.ac_delay_time);
        actionReachedCustomerSite = v.findViewById(R.id.ac_reached_customer);
        actionUploadPhotos = v.findViewById(R.id.ac_upload_photos);
        actionGenerateSiteReport = v.findViewById(R.id.ac_generate_report);
        actionCompleteJob = v.findViewById(R.id.ac_complete_job);

        chkExpectedTime = v.findViewById(R.id.chk_expected_time);
        chkDelayTime = v.findViewById(R.id.chk_delay_time);
        chkReachedCustomerSite = v.findViewById(R.id.chk_reached_time);
        chkUploadPhotos = v.findViewById(R.id.chk_upload_photos);
        chkGenerateReport = v.findViewById(R.id.chk_generate_site_report);
        chkCompleteJob = v.findViewById(R.id.chk_job_completed);

        tvExpectedTime = v.findViewById(R.id.tv_expected_time);
        tvDelaTime = v.findViewById(R.id.tv_delay_time);
        tvReachedCustomerTime = v.findViewById(R.id.tv_reached_time);
        tvUploadPhotosTime = v.findViewById(R.id.tv_upload_time);
        tvGenerateSiteReportTime = v.findViewById(R.id.tv_generate_site_report);
        tvCompleteJobTime = v.findViewById(R.id.tv_job_completed);

        // Only the expected-time row starts enabled; onTimeSet and onActivityResult enable later
        // rows as each earlier step succeeds.
        actionDelayToReachCustomer.setEnabled(false);
        actionReachedCustomerSite.setEnabled(false);
        actionUploadPhotos.setEnabled(false);

    }

    @Override
    public void initObjects() {
        // The host activity serves as the context for the picker and for inflating the delay
        // dialog.
        mContext = getActivity();

        mCalender = Calendar.getInstance();
        mCalender.setTimeInMillis(System.currentTimeMillis());

        int hour = mCalender.get(Calendar.HOUR_OF_DAY);
        int minute = mCalender.get(Calendar.MINUTE);

        // Passing false selects 12-hour mode; the picker's starting time is the hour and minute
        // when the fragment was created.
        mTimePickerDialog = new TimePickerDialog(mContext, this, hour, minute, false);
    }

    @Override
    public void setEvents() {

        mBtnEnterExpectedTime.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                enterExpectedTime();
            }
        });

        actionExpectedTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterExpectedTime();
            }
        });

        // The delay button opens the reason dialog first; the time picker appears only after a
        // non-empty reason is submitted.
        mBtnEnterDelayTime.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                showDialogToEnterDelayReason();
            }
        });

        actionDelayToReachCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogToEnterDelayReason();
            }
        });

        mBtnEnterReachedTime.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                enterReachedCustomerSite();
            }
        });

        actionReachedCustomerSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterReachedCustomerSite();
            }
        });

        mCaptureImage.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                uploadPhotos();
            }
        });

        actionUploadPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPhotos();
            }
        });
    }

    /**
     * Records which step the open picker belongs to; it is set just before show() and read in
     * onTimeSet.
     */
    private int userTimeState = NONE;

    /**
     * Each enter method records its step, resets mCalender to now and shows the picker; the chosen
     * time arrives later in onTimeSet.
     */
    public void enterExpectedTime() {
        userTimeState = STATE_EXPECTED_TIME;
        mCalender.setTimeInMillis(System.currentTimeMillis());
        mTimePickerDialog.show();
    }

    public void enterDelayTime() {
        userTimeState = STATE_DELAY_TIME;
        mCalender.setTimeInMillis(System.currentTimeMillis());
        mTimePickerDialog.show();
    }

    public void enterReachedCustomerSite() {
        userTimeState = STATE_REACHED_CUSTOMER_SITE;
        mCalender.setTimeInMillis(System.currentTimeMillis());
        mTimePickerDialog.show();
    }

    /**
     * Epoch millis of accepted picks, 0 until the step is accepted; the date part is whatever
     * mCalender held when onTimeSet accepted the pick.
     */
    private long mEnteredExpectedTime;
    private long mEnteredDelayTime;
    private long mEnteredReachedTime;

    /**
     * Keeps mCalender's date and seconds and replaces only hour and minute, then derives AM/PM
     * from the result; e.g. 15:07 is shown as "3:07 PM".
     */
    private void setExpectedTime(int hourOfDay, int minute) {
        mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mCalender.set(Calendar.MINUTE, minute);

        mEnteredExpectedTime = mCalender.getTimeInMillis();

        String amPm = mCalender.get(Calendar.AM_PM) == 1 ? "PM" : "AM";

        tvExpectedTime.setText(convertHourTimeToString(hourOfDay+":"+minute)+" "+amPm);

    }

    private void setDelayTime(int hourOfDay, int minute) {
        mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mCalender.set(Calendar.MINUTE, minute);

        mEnteredDelayTime = mCalender.getTimeInMillis();
        // Also overwrites mEnteredExpectedTime, so once a delay is accepted, later delay and
        // reached checks in onTimeSet compare against the delay time.
        mEnteredExpectedTime = mCalender.getTimeInMillis();

        String amPm = mCalender.get(Calendar.AM_PM) == 1 ? "PM" : "AM";

        tvDelaTime.setText(convertHourTimeToString(hourOfDay+":"+minute)+" "+amPm);

    }

    private void setReachedTime(int hourOfDay, int minute) {
        mCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mCalender.set(Calendar.MINUTE, minute);

        mEnteredReachedTime = mCalender.getTimeInMillis();

        String amPm = mCalender.get(Calendar.AM_PM) == 1 ? "PM" : "AM";

        tvReachedCustomerTime.setText(convertHourTimeToString(hourOfDay+":"+minute)+" "+amPm);

    }

    /**
     * Stamps the current wall-clock time, because photo upload has no picker step.
     */
    private void setUploadPhotosTime(){
        mCalender.setTimeInMillis(System.currentTimeMillis());

        String amPm = mCalender.get(Calendar.AM_PM) == 1 ? "PM" : "AM";
        int hourOfDay = mCalender.get(Calendar.HOUR_OF_DAY);
        int minute = mCalender.get(Calendar.MINUTE);

        tvUploadPhotosTime.setText(convertHourTimeToString(hourOfDay+":"+minute)+" "+amPm);
    }

    private void setReportGeneratedPhotosTime(){
        // Shows the current time shifted forward by a fixed millisecond offset rather than a
        // picked time.
        mCalender.setTimeInMillis(System.currentTimeMillis()+19000000L);

        String amPm = mCalender.get(Calendar.AM_PM) == 1 ? "PM" : "AM";
        int hourOfDay = mCalender.get(Calendar.HOUR_OF_DAY);
        int minute = mCalender.get(Calendar.MINUTE);

        tvGenerateSiteReportTime.setText(convertHourTimeToString(hourOfDay+":"+minute)+" "+amPm);
    }

    private void setJobCompleteTime(){
        mCalender.setTimeInMillis(System.currentTimeMillis()+20000000L);

        String amPm = mCalender.get(Calendar.AM_PM) == 1 ? "PM" : "AM";
        int hourOfDay = mCalender.get(Calendar.HOUR_OF_DAY);
        int minute = mCalender.get(Calendar.MINUTE);

        tvCompleteJobTime.setText(convertHourTimeToString(hourOfDay+":"+minute)+" "+amPm);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Dismisses the picker and resets mCalender to now; the expected-time case compares
        // against this clock reading.
        mTimePickerDialog.dismiss();

        mCalender.setTimeInMillis(System.currentTimeMillis());

        int currentUserTimeState = userTimeState;

        switch (currentUserTimeState) {
            // Accepts only a time strictly later than now, compared by hour and then minute within
            // the same day. At 14:30, picks of 14:45 or 15:00 pass, while 14:30 and 13:59 fail. A
            // pick past midnight counts as earlier and is rejected.
            case STATE_EXPECTED_TIME: {

                int curMinute = mCalender.get(Calendar.MINUTE);
                int curHour = mCalender.get(Calendar.HOUR_OF_DAY);

                boolean isHourGreaterThanCurrent = hourOfDay > curHour;
                boolean isHourEqualsCurrent = hourOfDay == curHour;

                if(isHourGreaterThanCurrent || (isHourEqualsCurrent && minute > curMinute)){
                    setExpectedTime(hourOfDay, minute);

                    chkExpectedTime.setChecked(true);

                    // An accepted expected time unlocks both the delay and reached-site steps.
                    actionDelayToReachCustomer.setEnabled(true);
                    actionReachedCustomerSite.setEnabled(true);
                }else{
                    showError(rootLayout, "Enter correct time");
                }

            }

            break;
            case STATE_DELAY_TIME: {

                // The baseline is the stored expected time, not the clock, with the same
                // strictly-later hour/minute rule. With an expected time of 10:15, 10:16 passes
                // and 10:15 fails.
                mCalender.setTimeInMillis(mEnteredExpectedTime);

                int curMinute = mCalender.get(Calendar.MINUTE);
                int curHour = mCalender.get(Calendar.HOUR_OF_DAY);

                boolean isHourGreaterThanCurrent = hourOfDay > curHour;
                boolean isHourEqualsCurrent = hourOfDay == curHour;

                if(isHourGreaterThanCurrent || (isHourEqualsCurrent && minute > curMinute)){
                    setDelayTime(hourOfDay, minute);

                    chkDelayTime.setChecked(true);
                }else{
                    showError(rootLayout, "Delay time must be greater than expected time");
                }
            }

            break;
            case STATE_REACHED_CUSTOMER_SITE: {

                // Also measured from mEnteredExpectedTime, so the reached time must be strictly
                // after it; success unlocks the photo upload row.
                mCalender.setTimeInMillis(mEnteredExpectedTime);

                int curMinute = mCalender.get(Calendar.MINUTE);
                int curHour = mCalender.get(Calendar.HOUR_OF_DAY);

                boolean isHourGreaterThanCurrent = hourOfDay > curHour;
                boolean isHourEqualsCurrent = hourOfDay == curHour;

                if(isHourGreaterThanCurrent || (isHourEqualsCurrent && minute > curMinute)){
                    setReachedTime(hourOfDay, minute);

                    chkReachedCustomerSite.setChecked(true);

                    actionUploadPhotos.setEnabled(true);
                }else{
                    showError(rootLayout, "Customer destination time must be greater than entered expected time");
                }
            }

            break;
        }

    }

    /**
     * Reformats 24-hour "H:mm" text into 0–11 hour "K:mm" with padded minutes: "13:5" gives
     * "1:05", "0:0" gives "0:00", and hour 12 also yields "0:..". It returns null if parsing
     * throws.
     */
    private String convertHourTimeToString(String time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date dt = sdf.parse(time);

            SimpleDateFormat sdfs = new SimpleDateFormat("K:mm");

            return sdfs.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Identifies the photo-picking result in onActivityResult.
     */
    private final int REQUEST_CODE_UPLOAD_PHOTOS = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();

        // Both a matching request code and RESULT_OK are required; otherwise the upload step stays
        // unticked and the report row stays disabled.
        if(resultCode == activity.RESULT_OK && requestCode == REQUEST_CODE_UPLOAD_PHOTOS){
            chkUploadPhotos.setChecked(true);
            setUploadPhotosTime();
            actionGenerateSiteReport.setEnabled(true);
        }

    }

    private void uploadPhotos() {
        // Opens ChooseImageActivity; completion is reported back only through onActivityResult.
        startActivityForResult(new Intent(getActivity(), ChooseImageActivity.class), REQUEST_CODE_UPLOAD_PHOTOS);
    }

    /**
     * Inflated once with a null parent; the reason text is checked only for emptiness and is not
     * kept by this class.
     */
    private void setUpDelayReasonDialog(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delay_reason, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext)
                .setView(view);
        EditText etReason = view.findViewById(R.id.et_reason);
        Button btnSubmit = view.findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason keeps the dialog open and shows an error; otherwise the picker
                // opens in delay mode and the dialog closes.
                if(TextUtils.isEmpty(etReason.getText().toString())){
                    showError(rootLayout, "Please enter reason for delay");
                } else{
                    enterDelayTime();
                    if(mDelayReasonDialog!=null){
                        mDelayReasonDialog.dismiss();
                    }
                }
            }
        });
        mDelayReasonDialog = alertDialogBuilder.create();
    }

    private void showDialogToEnterDelayReason(){
        mDelayReasonDialog.show();
    }

    private void dismissDialogToEnterDelayReason(){
        mDelayReasonDialog.dismiss();
    }
}
