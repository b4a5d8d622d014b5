/*
 * Walks the user through three dialogs in turn: a two-button time zone chooser, a date picker,
 * then a 24-hour time picker. It hands the result to the listener as a "day/month/year
 * hour:minute" string. A zone button sets the shared calendar, and the chooser's dismissal then
 * opens the date picker. onDateSet starts the string and opens the time picker, and onTimeSet
 * completes it and calls back. The calendar pre-fills both pickers and sets the zone getTime
 * parses in.
 */
package com.renlano.coltengineering.custom.timepicker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.renlano.coltengineering.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimerPickerDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private Context context;

    private AlertDialog.Builder alertDialogBuilder;
    private AlertDialog alertDialog;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;

    /**
     * Null until a zone button is pressed. Each press replaces it with a new instance at the
     * current moment in that zone, which the pickers pre-fill from.
     */
    private Calendar calendar;
    private OnDateTimeSetListener onDateTimeSetListener;

    /**
     * Built in two steps: onDateSet replaces it with the date and onTimeSet appends the time.
     */
    private String selectedDateTime;


    public interface OnDateTimeSetListener {
        void onDateTimeSet(String dateTime);
    }

    public DateTimerPickerDialog(Context context, OnDateTimeSetListener onDateTimeSetListener) {
        this.context = context;
        this.onDateTimeSetListener = onDateTimeSetListener;
        initDialog();
    }

    private void initDialog() {

        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.choose_timezone_title));

        alertDialogBuilder.setNegativeButton(context.getString(R.string.gmt),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The calendar is set before dismissing because the dismiss listener reads
                        // it to decide whether to open the date picker.
                        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                        alertDialog.dismiss();
                    }
                });

        alertDialogBuilder.setPositiveButton(context.getString(R.string.ist), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
                alertDialog.dismiss();
            }
        });

        // The dismiss listener fires however the chooser closes; the date picker opens only once
        // a calendar has been set.
        alertDialog = alertDialogBuilder.create();
        // Once a time zone is chosen, continue with the date picker
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // After one earlier choice the calendar stays set, so a later dismissal by back
                // press or hideTimeZoneChooser still opens the date picker in the old zone.
                if (calendar != null) {
                    showDatePickerDialog();
                }
            }
        });

    }

    public void openTimeZoneChooser() {
        alertDialog.show();
    }

    public void hideTimeZoneChooser() {
        alertDialog.dismiss();
    }

    /**
     * Skips the chooser and reuses the zone from an earlier choice; showDatePickerDialog reads the
     * calendar, so a zone must have been chosen first.
     */
    public void openDateTimePickerDialog() {
        showDatePickerDialog();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, the "dd/MM/yyyy" format is not
        selectedDateTime = dayOfMonth + "/" + (month + 1) + "/" + year;

        showTimePickerDialog();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // For example, hour 9 and minute 5 append " 9:5" without padding.
        selectedDateTime = selectedDateTime + " " + hourOfDay + ":" + minute;

        if (onDateTimeSetListener != null) {
            onDateTimeSetListener.onDateTimeSet(selectedDateTime);
        }

    }

    private void showDatePickerDialog() {
        // The first call builds the dialog with this as listener; later calls only move it to the
        // calendar's date, keeping any limits set on its DatePicker.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(context, this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog.updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
    }

    private void showTimePickerDialog() {
        if (timePickerDialog == null) {
            // true selects 24-hour mode, matching the HH in the pattern getDateFromString parses.
            timePickerDialog = new TimePickerDialog(context, this,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), true);
        } else {
            timePickerDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
        }
        timePickerDialog.show();
    }

    /**
     * The four limit methods act on the date picker made by the first showDatePickerDialog call;
     * limits are epoch milliseconds.
     */
    public long getMinDate() {
        return datePickerDialog.getDatePicker().getMinDate();
    }

    public long getMaxDate() {
        return datePickerDialog.getDatePicker().getMaxDate();
    }

    public void setMinDate(long milliseconds) {
        datePickerDialog.getDatePicker().setMinDate(milliseconds);
    }

    public void setMaxDate(long milliseconds) {
        datePickerDialog.getDatePicker().setMaxDate(milliseconds);
    }

    public long getTime() {
        // Parsing in the chosen zone means the same text gives different instants for the two
        // zones.
        return getDateFromString(selectedDateTime.toString()).getTime();
    }

    private Date getDateFromString(String dateString) {
        Date dateTime = null;
        DateFormat dateFormat;
        // Uses the zone chosen in the chooser.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        dateFormat.setTimeZone(calendar.getTimeZone());
        try {
            dateTime = dateFormat.parse(dateString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // Copies the parsed hour and minute into the shared calendar so the next time picker opens
        // at the last chosen time; its date fields are left unchanged.
        Calendar parsed = Calendar.getInstance(calendar.getTimeZone());
        parsed.setTime(dateTime);
        calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));

        return dateTime;
    }
}
