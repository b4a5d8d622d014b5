/*
 * Builds and drives a task filter dialog: the constructor inflates a layout, binds its checkboxes,
 * radio buttons, text fields and action labels, and wires a listener on each. When the user
 * presses a task type, status, date, sort or search control, its listener adds or removes a
 * FilterType in one of five lists fetched from the shared TaskFilterManager instance, so the
 * choices land in those lists. Listeners skip changes not made by a press, so the public check and
 * uncheck methods move only the views, except for the status and start date boxes, whose listeners
 * have no press guard. The clear labels reset views and empty lists directly, Apply hands the
 * filters list to the OnFilterApplyListener and closes the dialog, and getSearchId reads the text
 * field of the checked search radio.
 */
package com.renlano.coltengineering.tasks.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.filter.FilterType;
import com.renlano.coltengineering.tasks.filter.TaskFilterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance builds its AlertDialog once, in the constructor, and show and dismiss reuse it, so
 * view states left by one showing are still there at the next unless a clear, discard or uncheck
 * call resets them.
 */
public class DialogFilter {

    /**
     * Used only by init, to inflate the layout and to create the dialog builder.
     */
    private Context context;
    /**
     * May be null; the Apply handler checks it before calling onApply.
     */
    private OnFilterApplyListener onFilterApplyListener;
    /**
     * Set at the end of init; show and dismiss use it without a null check, which holds because
     * the constructor always runs init.
     */
    private AlertDialog mFilterDialog;
    /**
     * chkStatus and chkStartDate only show or hide a child layout; each other box stands for one
     * FilterType in either the task type list or the status list.
     */
    private CheckBox chkPom, chkSbl, chkStartDate, chkStatus, chkNew, chkNotStarted, chkStatusDone, chkStatusInProgress, chkPlanned, chkFeedback, chkResolved;
    /**
     * Only the field matching the checked search radio is made visible, and getSearchId reads its
     * text from that same field.
     */
    private EditText etJobRef, etActivityId, etOrderNumber;
    /**
     * radToday is bound to the view id rad_next_5_days and radTomorrow to rad_next_ten_days, so
     * checkToday and checkNext5Days drive the same radio, as do checkTomorrow and checkNext10Days.
     */
    private RadioButton radNext14Days, radNext7Days, radToday, radTomorrow, radSortStartDate, radSortLastDate, radSearchJobRef, radSearchActivityId, radSearchOrderNumber;
    private RadioButton radSortOrderNum, radSortDateOrder, radSortTicketNum, radSortDateTicketNum;
    /**
     * clearCheck on these groups unchecks radios by code, so the press-guarded listeners of those
     * radios do not run and the matching lists must be edited by hand.
     */
    private RadioGroup radioGroupDays, radioGroupSort, radioGroupSearch;
    /**
     * Created empty in the constructor; the Apply handler passes this same instance to the
     * listener, and getFilters returns it rather than a copy.
     */
    private List<FilterType> filters;
    /**
     * Caches the last text read by getSearchId; it keeps that value while no search radio is
     * checked and is set to null only by the clear search label.
     */
    private String searchId;
    /**
     * Set when a search radio is pressed on and set to null when one is pressed off; programmatic
     * checks leave it unchanged.
     */
    private FilterType searchType;
    /**
     * Starts as SORT_BY_START_DATE_DESC; only presses on the start date and last date sort radios
     * change it, and a pressed uncheck of either sets it to null.
     */
    private FilterType sortType;
    private TextView tvClearSearch, tvClearFilter;
    /**
     * Singleton whose five dialog lists (task type, status, date, sort, search) the listeners edit
     * in place.
     */
    private TaskFilterManager mFilterManager;

    /**
     * Fields are assigned before init runs, because init inflates with context and builds the
     * dialog at once.
     */
    public DialogFilter(Context context, OnFilterApplyListener onFilterApplyListener) {
        this.context = context;
        this.onFilterApplyListener = onFilterApplyListener;
        this.filters = new ArrayList<>();
        this.mFilterManager = TaskFilterManager.getInstance();
        this.sortType = FilterType.SORT_BY_START_DATE_DESC;
        // Must stay last in the constructor: it reads context and leaves mFilterDialog ready for
        // show.
        init();
    }

    private void init() {
        // Inflated with a null root; the dialog supplies the parent once setView attaches the
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_filter, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(view);
        TextView tvApply = view.findViewById(R.id.tv_apply);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvDiscard = view.findViewById(R.id.tv_discard);
        chkPom = view.findViewById(R.id.chk_pom);
        chkSbl = view.findViewById(R.id.chk_sbl);
        chkStartDate = view.findViewById(R.id.chk_start_date);
        chkStatus = view.findViewById(R.id.chk_status);
        chkNew = view.findViewById(R.id.chk_status_new);
        chkStatusDone = view.findViewById(R.id.chk_status_done);
        chkStatusInProgress = view.findViewById(R.id.chk_status_in_progress);
        chkPlanned = view.findViewById(R.id.chk_planned);
        chkFeedback = view.findViewById(R.id.chk_feedback);
        chkResolved = view.findViewById(R.id.chk_resolved);
        chkNotStarted = view.findViewById(R.id.chk_not_started);
        radTomorrow = view.findViewById(R.id.rad_next_ten_days);
        radToday = view.findViewById(R.id.rad_next_5_days);
        radNext7Days = view.findViewById(R.id.rad_next_7_days);
        radNext14Days = view.findViewById(R.id.rad_next_14_days);
        radSearchJobRef = view.findViewById(R.id.rad_job_ref);
        radSearchActivityId = view.findViewById(R.id.rad_activity_id);
        radSortStartDate = view.findViewById(R.id.rad_sort_date);
        radSortLastDate = view.findViewById(R.id.rad_last_date);
        radSortOrderNum = view.findViewById(R.id.rad_order_number);
        radSortDateOrder = view.findViewById(R.id.rad_date_order_num);
        radSortTicketNum = view.findViewById(R.id.rad_ticket_number);
        radSortDateTicketNum = view.findViewById(R.id.rad_date_ticket_num);
        radSearchOrderNumber = view.findViewById(R.id.rad_search_order_number);
        tvClearFilter = view.findViewById(R.id.tv_clear_filter);
        tvClearSearch = view.findViewById(R.id.tv_clear_search);
        radioGroupSearch = view.findViewById(R.id.rdgrp_search);
        radioGroupSort = view.findViewById(R.id.rdgrp_sort);
        radioGroupDays = view.findViewById(R.id.rdgrp_days);
        radSortTicketNum = view.findViewById(R.id.rad_ticket_number);
        radSortDateTicketNum = view.findViewById(R.id.rad_date_ticket_num);
        etJobRef = view.findViewById(R.id.et_job_ref);
        etActivityId = view.findViewById(R.id.et_activity_id);
        etOrderNumber = view.findViewById(R.id.et_order_number);
        // These two layouts are captured by the anonymous listeners below, so the locals must stay
        // effectively final.
        View statusLayout = view.findViewById(R.id.layout_status);
        View startDateLayout = view.findViewById(R.id.layout_start_date);
        ImageView imgCalendar = view.findViewById(R.id.img_calendar);

        chkPom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only while the user is touching the box, so a setChecked call
                // made from code (checkPom, unCheckPom, discard) changes the view but leaves the
                // task type list as it was.
                if (!buttonView.isPressed())
                    return;
                // The add below does not test for an existing INSTALLATION entry, and
                // List.remove(Object) drops only the first match, so a duplicate left by an
                // earlier add would survive one uncheck.
                final List<FilterType> dialogTaskTypeFilters = mFilterManager.getDialogTaskTypeFilters();
                if (isChecked) {
                    dialogTaskTypeFilters.add(FilterType.INSTALLATION);
                } else {
                    if (dialogTaskTypeFilters.indexOf(FilterType.INSTALLATION) != -1) {
                        dialogTaskTypeFilters.remove(FilterType.INSTALLATION);
                    }
                }
            }
        });
        chkSbl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same press guard as the pom box: only a user touch edits the task type list.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogTaskTypeFilters = mFilterManager.getDialogTaskTypeFilters();
                if (isChecked) {
                    // A pressed check appends MAINTENANCE; with INSTALLATION already present the
                    // list becomes [INSTALLATION, MAINTENANCE].
                    dialogTaskTypeFilters.add(FilterType.MAINTENANCE);
                } else {
                    if (dialogTaskTypeFilters.indexOf(FilterType.MAINTENANCE) != -1) {
                        dialogTaskTypeFilters.remove(FilterType.MAINTENANCE);
                    }
                }
            }
        });
        chkStartDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // No press guard here, so both user presses and programmatic setChecked calls
                // (discard) show or hide the start date layout; the box edits no filter list.
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                startDateLayout.setVisibility(visibility);
            }
        });
        chkStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unguarded, so checkStatus, unCheckStatus, discard and clear filter all run this
                // listener and toggle the status layout.
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                statusLayout.setVisibility(visibility);

                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                // Checking the box only reveals the children and adds nothing; the status list
                // fills only as each child box is pressed.
                if (!isChecked) {
                    // Clearing the list first and then unchecking the boxes is safe in either
                    // order, because the child listeners ignore programmatic changes. New and done
                    // are unchecked here as well.
                    dialogStatusFilters.clear();
                    unCheckStatusNew();
                    unCheckDone();
                    unCheckStatusInProgress();
                    unCheckStatusPlanned();
                    unCheckStatusFeedback();
                    unCheckStatusResolved();
                    unCheckStatusNotStarted();
                }
            }
        });
        chkNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Pressed-only, like every status child; programmatic unchecks from the parent's
                // listener are skipped here, which is why that listener clears the list itself.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                if (isChecked) {
                    // A pressed check appends STATUS_NEW; checking new and then done by touch
                    // gives [STATUS_NEW, STATUS_DONE].
                    dialogStatusFilters.add(FilterType.STATUS_NEW);
                } else {
                    if (dialogStatusFilters.indexOf(FilterType.STATUS_NEW) != -1) {
                        dialogStatusFilters.remove(FilterType.STATUS_NEW);
                    }
                }
            }
        });
        chkStatusInProgress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Press guard as for the other status boxes; checkStatusInProgress and
                // unCheckStatusInProgress move only the view.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                if (isChecked) {
                    dialogStatusFilters.add(FilterType.STATUS_IN_PROGRESS);
                } else {
                    if (dialogStatusFilters.indexOf(FilterType.STATUS_IN_PROGRESS) != -1) {
                        dialogStatusFilters.remove(FilterType.STATUS_IN_PROGRESS);
                    }
                }
            }
        });
        chkStatusDone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for done: a press adds or removes STATUS_DONE, and code-driven
                // changes leave the list alone.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                if (isChecked) {
                    dialogStatusFilters.add(FilterType.STATUS_DONE);
                } else {
                    if (dialogStatusFilters.indexOf(FilterType.STATUS_DONE) != -1) {
                        dialogStatusFilters.remove(FilterType.STATUS_DONE);
                    }
                }
            }
        });
        chkPlanned.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for planned, editing STATUS_PLANNED in the status list.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                if (isChecked) {
                    dialogStatusFilters.add(FilterType.STATUS_PLANNED);
                } else {
                    if (dialogStatusFilters.indexOf(FilterType.STATUS_PLANNED) != -1) {
                        dialogStatusFilters.remove(FilterType.STATUS_PLANNED);
                    }
                }
            }
        });
        chkFeedback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for feedback, editing STATUS_FEEDBACK in the status list.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                if (isChecked) {
                    dialogStatusFilters.add(FilterType.STATUS_FEEDBACK);
                } else {
                    if (dialogStatusFilters.indexOf(FilterType.STATUS_FEEDBACK) != -1) {
                        dialogStatusFilters.remove(FilterType.STATUS_FEEDBACK);
                    }
                }
            }
        });
        chkResolved.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for resolved, editing STATUS_RESOLVED in the status list.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                if (isChecked) {
                    dialogStatusFilters.add(FilterType.STATUS_RESOLVED);
                } else {
                    if (dialogStatusFilters.indexOf(FilterType.STATUS_RESOLVED) != -1) {
                        dialogStatusFilters.remove(FilterType.STATUS_RESOLVED);
                    }
                }
            }
        });
        chkNotStarted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern for not started, editing STATUS_NOT_STARTED in the status list.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                if (isChecked) {
                    dialogStatusFilters.add(FilterType.STATUS_NOT_STARTED);
                } else {
                    if (dialogStatusFilters.indexOf(FilterType.STATUS_NOT_STARTED) != -1) {
                        dialogStatusFilters.remove(FilterType.STATUS_NOT_STARTED);
                    }
                }
            }
        });

        radToday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the user presses another radio in the same group, the group unchecks this
                // one by code, so its unchecked branch does not run; each checked branch therefore
                // removes the other three day entries itself.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogDateFilters = mFilterManager.getDialogDateFilters();
                if (isChecked) {
                    dialogDateFilters.add(FilterType.TODAY);
                    // Options 2, 3 and 4 drop TOMORROW, NEXT_7_DAYS and NEXT_14_DAYS; starting
                    // from [NEXT_14_DAYS], a press here leaves [TODAY].
                    removeDayFilters(dialogDateFilters, 2);
                    removeDayFilters(dialogDateFilters, 3);
                    removeDayFilters(dialogDateFilters, 4);
                } else {
                    if (dialogDateFilters.indexOf(FilterType.TODAY) != -1) {
                        dialogDateFilters.remove(FilterType.TODAY);
                    }
                }
            }
        });

        radTomorrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The view behind radTomorrow has id rad_next_ten_days; the entry it adds is
                // FilterType.TOMORROW.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogDateFilters = mFilterManager.getDialogDateFilters();
                if (isChecked) {
                    dialogDateFilters.add(FilterType.TOMORROW);
                    // Options 1, 3 and 4 clear every other day entry, so the date list ends with
                    // TOMORROW as its single day entry.
                    removeDayFilters(dialogDateFilters, 1);
                    removeDayFilters(dialogDateFilters, 3);
                    removeDayFilters(dialogDateFilters, 4);
                } else {
                    if (dialogDateFilters.indexOf(FilterType.TOMORROW) != -1) {
                        dialogDateFilters.remove(FilterType.TOMORROW);
                    }
                }
            }
        });

        radNext7Days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed())
                    return;
                // Pressing this radio while [TOMORROW] is in the list adds NEXT_7_DAYS, then
                // removes TODAY (absent), TOMORROW and NEXT_14_DAYS, leaving [NEXT_7_DAYS].
                final List<FilterType> dialogDateFilters = mFilterManager.getDialogDateFilters();
                if (isChecked) {
                    dialogDateFilters.add(FilterType.NEXT_7_DAYS);
                    removeDayFilters(dialogDateFilters, 1);
                    removeDayFilters(dialogDateFilters, 2);
                    removeDayFilters(dialogDateFilters, 4);
                } else {
                    if (dialogDateFilters.indexOf(FilterType.NEXT_7_DAYS) != -1) {
                        dialogDateFilters.remove(FilterType.NEXT_7_DAYS);
                    }
                }
            }
        });

        radNext14Days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed())
                    return;
                // Same pattern for NEXT_14_DAYS; options 1, 2 and 3 clear the other three day
                // entries.
                final List<FilterType> dialogDateFilters = mFilterManager.getDialogDateFilters();
                if (isChecked) {
                    dialogDateFilters.add(FilterType.NEXT_14_DAYS);
                    removeDayFilters(dialogDateFilters, 1);
                    removeDayFilters(dialogDateFilters, 2);
                    removeDayFilters(dialogDateFilters, 3);
                } else {
                    if (dialogDateFilters.indexOf(FilterType.NEXT_14_DAYS) != -1) {
                        dialogDateFilters.remove(FilterType.NEXT_14_DAYS);
                    }
                }
            }
        });

        radSortStartDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogSortFilters = mFilterManager.getDialogSortFilters();
                if (isChecked) {
                    // Clearing first leaves the sort list with exactly one entry, and that entry
                    // matches the radio just pressed.
                    dialogSortFilters.clear();
                    dialogSortFilters.add(FilterType.SORT_BY_START_DATE_DESC);
                    removeSortFilters(dialogSortFilters, 2);
                    // sortType is kept in step only by this radio and the last date radio; the
                    // four order and ticket sort radios below leave it unchanged.
                    sortType = FilterType.SORT_BY_START_DATE_DESC;
                } else {
                    // Reached only on a pressed uncheck; a sibling taking over the check goes
                    // through that sibling's checked branch instead.
                    sortType = null;
                    if (dialogSortFilters.indexOf(FilterType.SORT_BY_START_DATE_DESC) != -1) {
                        dialogSortFilters.remove(FilterType.SORT_BY_START_DATE_DESC);
                    }
                }
            }
        });

        radSortLastDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogSortFilters = mFilterManager.getDialogSortFilters();
                if (isChecked) {
                    // As with start date, the list is reset to the single SORT_BY_LAST_DATE entry
                    // and sortType follows it.
                    dialogSortFilters.clear();
                    dialogSortFilters.add(FilterType.SORT_BY_LAST_DATE);
                    removeSortFilters(dialogSortFilters, 1);
                    sortType = FilterType.SORT_BY_LAST_DATE;
                } else {
                    sortType = null;
                    if (dialogSortFilters.indexOf(FilterType.SORT_BY_LAST_DATE) != -1) {
                        dialogSortFilters.remove(FilterType.SORT_BY_LAST_DATE);
                    }
                }
            }
        });

        // Each sort replaces every other sort entry, as the radios share one group and only one
        // shows checked.
        radSortOrderNum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Pressed-only; checkSortByStartDate and similar calls elsewhere do not reach
                // these lists.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogSortFilters = mFilterManager.getDialogSortFilters();
                if (isChecked) {
                    dialogSortFilters.clear();
                    dialogSortFilters.add(FilterType.SORT_BY_ORDER_NUMBER);
                } else {
                    if (dialogSortFilters.indexOf(FilterType.SORT_BY_ORDER_NUMBER) != -1) {
                        dialogSortFilters.remove(FilterType.SORT_BY_ORDER_NUMBER);
                    }
                }
            }
        });

        radSortDateOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed())
                    return;
                // Same clear-then-add pattern; the list becomes [SORT_BY_DATE_ORDER] and sortType
                // is untouched.
                final List<FilterType> dialogSortFilters = mFilterManager.getDialogSortFilters();
                if (isChecked) {
                    dialogSortFilters.clear();
                    dialogSortFilters.add(FilterType.SORT_BY_DATE_ORDER);
                } else {
                    if (dialogSortFilters.indexOf(FilterType.SORT_BY_DATE_ORDER) != -1) {
                        dialogSortFilters.remove(FilterType.SORT_BY_DATE_ORDER);
                    }
                }
            }
        });

        radSortTicketNum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed())
                    return;
                // Same clear-then-add pattern for SORT_BY_TICKET_NUM.
                final List<FilterType> dialogSortFilters = mFilterManager.getDialogSortFilters();
                if (isChecked) {
                    dialogSortFilters.clear();
                    dialogSortFilters.add(FilterType.SORT_BY_TICKET_NUM);
                } else {
                    if (dialogSortFilters.indexOf(FilterType.SORT_BY_TICKET_NUM) != -1) {
                        dialogSortFilters.remove(FilterType.SORT_BY_TICKET_NUM);
                    }
                }
            }
        });

        radSortDateTicketNum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed())
                    return;
                // Same clear-then-add pattern for SORT_BY_DATE_TICKET.
                final List<FilterType> dialogSortFilters = mFilterManager.getDialogSortFilters();
                if (isChecked) {
                    dialogSortFilters.clear();
                    dialogSortFilters.add(FilterType.SORT_BY_DATE_TICKET);
                } else {
                    if (dialogSortFilters.indexOf(FilterType.SORT_BY_DATE_TICKET) != -1) {
                        dialogSortFilters.remove(FilterType.SORT_BY_DATE_TICKET);
                    }
                }
            }
        });

        radSearchJobRef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A programmatic checkSearchByJobId returns here, so it neither shows the job ref
                // field nor adds the search entry.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogSearchFilters = mFilterManager.getDialogSearchFilters();
                if (isChecked) {
                    // Pressing job ref while the list holds [SEARCH_BY_ORDER_NUMBER] first
                    // appends, then options 2 and 3 remove activity id and order number, leaving
                    // [SEARCH_BY_JOB_REF] with only etJobRef visible.
                    dialogSearchFilters.add(FilterType.SEARCH_BY_JOB_REF);
                    searchType = FilterType.SEARCH_BY_JOB_REF;
                    showJobRefField();
                    hideActivityIdField();
                    hideOrderNumberField();
                    removeSearchFilters(dialogSearchFilters, 2);
                    removeSearchFilters(dialogSearchFilters, 3);
                } else {
                    // The unchecked branch runs only on a pressed uncheck; in the normal case,
                    // where a sibling takes over, the sibling hides the old field.
                    hideJobRefField();
                    searchType = null;
                    if (dialogSearchFilters.indexOf(FilterType.SEARCH_BY_JOB_REF) != -1) {
                        dialogSearchFilters.remove(FilterType.SEARCH_BY_JOB_REF);
                    }
                }
            }
        });

        radSearchActivityId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same press guard; the checked branch shows only etActivityId and keeps only the
                // activity id entry.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogSearchFilters = mFilterManager.getDialogSearchFilters();
                if (isChecked) {
                    dialogSearchFilters.add(FilterType.SEARCH_BY_ACTIVITY_ID);
                    searchType = FilterType.SEARCH_BY_ACTIVITY_ID;
                    showActivityIdField();
                    hideJobRefField();
                    hideOrderNumberField();
                    // Options 1 and 3 drop the job ref and order number entries, so one search
                    // entry remains.
                    removeSearchFilters(dialogSearchFilters, 1);
                    removeSearchFilters(dialogSearchFilters, 3);
                } else {
                    hideActivityIdField();
                    searchType = null;
                    if (dialogSearchFilters.indexOf(FilterType.SEARCH_BY_ACTIVITY_ID) != -1) {
                        dialogSearchFilters.remove(FilterType.SEARCH_BY_ACTIVITY_ID);
                    }
                }
            }
        });

        radSearchOrderNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same press guard; the checked branch shows only etOrderNumber and keeps only the
                // order number entry.
                if (!buttonView.isPressed())
                    return;
                final List<FilterType> dialogSearchFilters = mFilterManager.getDialogSearchFilters();
                if (isChecked) {
                    dialogSearchFilters.add(FilterType.SEARCH_BY_ORDER_NUMBER);
                    searchType = FilterType.SEARCH_BY_ORDER_NUMBER;
                    showOrderNumberField();
                    hideJobRefField();
                    hideActivityIdField();
                    // Options 1 and 2 drop the job ref and activity id entries.
                    removeSearchFilters(dialogSearchFilters, 1);
                    removeSearchFilters(dialogSearchFilters, 2);
                } else {
                    hideOrderNumberField();
                    searchType = null;
                    if (dialogSearchFilters.indexOf(FilterType.SEARCH_BY_ORDER_NUMBER) != -1) {
                        dialogSearchFilters.remove(FilterType.SEARCH_BY_ORDER_NUMBER);
                    }
                }
            }
        });

        tvClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearCheck unchecks by code, so the radio listeners skip it; the field hiding
                // and list clearing below therefore have to be done here.
                radioGroupSearch.clearCheck();
                etJobRef.setText("");
                etActivityId.setText("");
                etOrderNumber.setText("");
                hideActivityIdField();
                hideJobRefField();
                hideOrderNumberField();
                // With searchId null and no radio checked, the next getSearchId call returns ""
                // rather than the last typed value.
                searchId = null;
                final List<FilterType> dialogSearchFilters = mFilterManager.getDialogSearchFilters();
                // searchType keeps its value through this clear; only the lists, fields and
                // searchId are reset.
                dialogSearchFilters.clear();
            }
        });

        tvClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the day radios by code, so their listeners skip it and the date list is
                // emptied at the end of this handler.
                radioGroupDays.clearCheck();
                unCheckSbl();
                unCheckPom();
                // This runs the unguarded status listener, which hides the status layout, clears
                // the status list and unchecks every status child box.
                unCheckStatus();

                // Unchecking pom and sbl by code does not edit the task type list, so it is
                // emptied here.
                final List<FilterType> dialogTaskTypeFilters = mFilterManager.getDialogTaskTypeFilters();
                dialogTaskTypeFilters.clear();

                // The status list was already cleared through unCheckStatus; this second clear
                // leaves it empty in either case.
                final List<FilterType> dialogStatusFilters = mFilterManager.getDialogStatusFilters();
                dialogStatusFilters.clear();

                // Sort and search choices are outside this handler; the clear search label and the
                // sort radios handle those.
                final List<FilterType> dialogDateFilters = mFilterManager.getDialogDateFilters();
                dialogDateFilters.clear();
            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same filters instance returned by getFilters; the manager lists
                // edited by the other listeners are not passed here.
                if (onFilterApplyListener != null)
                    onFilterApplyListener.onApply(filters);

                if (mFilterDialog != null)
                    mFilterDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; nothing here reverts entries already added to or removed
                // from the manager lists.
                if (mFilterDialog != null)
                    mFilterDialog.dismiss();
            }
        });

        tvDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each setChecked(false) here is made by code, so the press-guarded listeners skip
                // it and their lists keep their entries.
                chkPom.setChecked(false);
                chkSbl.setChecked(false);
                chkStartDate.setChecked(false);
                // Unlike the others, this call runs the unguarded status listener, which clears
                // the status list and unchecks all status children.
                chkStatus.setChecked(false);
                chkStatusInProgress.setChecked(false);
                radToday.setChecked(false);
                radTomorrow.setChecked(false);
                radSortStartDate.setChecked(false);
                radSortOrderNum.setChecked(false);
                radSortDateOrder.setChecked(false);
                radSortTicketNum.setChecked(false);
                radSortDateTicketNum.setChecked(false);
                radSearchJobRef.setChecked(false);
                radSearchActivityId.setChecked(false);
                if (mFilterDialog != null)
                    mFilterDialog.dismiss();
            }
        });
        // Created only after every listener is wired; show and dismiss depend on this assignment.
        mFilterDialog = builder.create();
    }

    /**
     * Removes one day entry chosen by option: 1 TODAY, 2 TOMORROW, 3 NEXT_7_DAYS, 4 NEXT_14_DAYS;
     * any other number does nothing.
     */
    private void removeDayFilters(List<FilterType> dialogDateFilters, int option) {
        switch (option) {
            case 1:
                // indexOf returns -1 when absent, so a missing entry is a no-op; when present,
                // remove(Object) drops only its first occurrence.
                if (dialogDateFilters.indexOf(FilterType.TODAY) != -1) {
                    dialogDateFilters.remove(FilterType.TODAY);
                }
                break;
            case 2:
                if (dialogDateFilters.indexOf(FilterType.TOMORROW) != -1) {
                    dialogDateFilters.remove(FilterType.TOMORROW);
                }
                break;
            case 3:
                if (dialogDateFilters.indexOf(FilterType.NEXT_7_DAYS) != -1) {
                    dialogDateFilters.remove(FilterType.NEXT_7_DAYS);
                }
                break;
            case 4:
                if (dialogDateFilters.indexOf(FilterType.NEXT_14_DAYS) != -1) {
                    dialogDateFilters.remove(FilterType.NEXT_14_DAYS);
                }
                break;
        }
    }

    /**
     * Removes one sort entry: 1 SORT_BY_START_DATE_DESC, 2 SORT_BY_LAST_DATE; other values,
     * including 3, do nothing.
     */
    private void removeSortFilters(List<FilterType> dialogSortFilters, int option) {
        switch (option) {
            case 1:
                if (dialogSortFilters.indexOf(FilterType.SORT_BY_START_DATE_DESC) != -1) {
                    dialogSortFilters.remove(FilterType.SORT_BY_START_DATE_DESC);
                }
                break;
            case 2:
                if (dialogSortFilters.indexOf(FilterType.SORT_BY_LAST_DATE) != -1) {
                    dialogSortFilters.remove(FilterType.SORT_BY_LAST_DATE);
                }
                break;
        }
    }

    /**
     * Removes one search entry: 1 SEARCH_BY_JOB_REF, 2 SEARCH_BY_ACTIVITY_ID, 3
     * SEARCH_BY_ORDER_NUMBER; other numbers are ignored.
     */
    private void removeSearchFilters(List<FilterType> dialogSearchFilters, int option) {
        switch (option) {
            case 1:
                if (dialogSearchFilters.indexOf(FilterType.SEARCH_BY_JOB_REF) != -1) {
                    dialogSearchFilters.remove(FilterType.SEARCH_BY_JOB_REF);
                }
                break;
            case 2:
                if (dialogSearchFilters.indexOf(FilterType.SEARCH_BY_ACTIVITY_ID) != -1) {
                    dialogSearchFilters.remove(FilterType.SEARCH_BY_ACTIVITY_ID);
                }
                break;
            case 3:
                if (dialogSearchFilters.indexOf(FilterType.SEARCH_BY_ORDER_NUMBER) != -1) {
                    dialogSearchFilters.remove(FilterType.SEARCH_BY_ORDER_NUMBER);
                }
                break;
        }
    }

    /**
     * Sets the view only; because the listener needs a press, the task type list is not changed by
     * this call.
     */
    public void checkPom() {
        chkPom.setChecked(true);
    }

    public void checkSbl() {
        chkSbl.setChecked(true);
    }

    /**
     * This one does run its listener, which shows the status layout; checking adds nothing to the
     * status list.
     */
    public void checkStatus() {
        chkStatus.setChecked(true);
    }

    /**
     * Moves the radio only; the sort list and sortType keep their values because the listener
     * needs a press.
     */
    public void checkSortByStartDate() {
        radSortStartDate.setChecked(true);
    }

    /**
     * Checks the radio and lets the group uncheck the others, but the job ref field's visibility
     * and the search list stay as they were; getSearchId still reads etJobRef once this radio is
     * checked.
     */
    public void checkSearchByJobId() {
        radSearchJobRef.setChecked(true);
    }

    public void checkSearchByActivityId() {
        radSearchActivityId.setChecked(true);
    }


    /**
     * Same as the other search setters: the radio moves, etOrderNumber's visibility and the search
     * list do not.
     */
    public void checkSearchByOrderNumber() {
        radSearchOrderNumber.setChecked(true);
    }

    public void checkSortByLastDate() {
        radSortLastDate.setChecked(true);
    }

    /**
     * Drives the radio bound to rad_next_ten_days; checkNext10Days drives the same one.
     */
    public void checkTomorrow() {
        radTomorrow.setChecked(true);
    }

    /**
     * Drives the radio bound to rad_next_5_days; checkNext5Days drives the same one.
     */
    public void checkToday() {
        radToday.setChecked(true);
    }

    /**
     * Status child setters change only the box; to match the list, the status list has to be set
     * up by the caller.
     */
    public void checkStatusNew() {
        chkNew.setChecked(true);
    }

    public void checkStatusInProgress() {
        chkStatusInProgress.setChecked(true);
    }

    public void checkStatusPlanned() {
        chkPlanned.setChecked(true);
    }

    public void checkStatusFeedback() {
        chkFeedback.setChecked(true);
    }

    public void checkStatusResolved() {
        chkResolved.setChecked(true);
    }

    public void checkStatusNotStarted() {
        chkNotStarted.setChecked(true);
    }

    public void checkDone() {
        chkStatusDone.setChecked(true);
    }

    /**
     * Same radio as checkToday.
     */
    public void checkNext5Days() {
        radToday.setChecked(true);
    }

    /**
     * Same radio as checkTomorrow.
     */
    public void checkNext10Days() {
        radTomorrow.setChecked(true);
    }

    public void unCheckPom() {
        chkPom.setChecked(false);
    }

    public void unCheckSbl() {
        chkSbl.setChecked(false);
    }

    /**
     * Unlike the other unchecks, this runs the status listener, emptying the status list and
     * unchecking each child.
     */
    public void unCheckStatus() {
        chkStatus.setChecked(false);
    }

    public void unCheckStatusNew() {
        chkNew.setChecked(false);
    }

    public void unCheckSortByStartDate() {
        radSortStartDate.setChecked(false);
    }

    public void unCheckToday() {
        radToday.setChecked(false);
    }

    public void unCheckStatusPlanned() {
        chkPlanned.setChecked(false);
    }

    public void unCheckStatusFeedback() {
        chkFeedback.setChecked(false);
    }

    public void unCheckStatusResolved() {
        chkResolved.setChecked(false);
    }

    public void unCheckStatusNotStarted() {
        chkNotStarted.setChecked(false);
    }

    public void unCheckStatusInProgress() {
        chkStatusInProgress.setChecked(false);
    }

    public void unCheckDone() {
        chkStatusDone.setChecked(false);
    }

    /**
     * Same radio as unCheckToday.
     */
    public void unCheckNext5Days() {
        radToday.setChecked(false);
    }

    /**
     * Same radio as the one checkTomorrow and checkNext10Days drive.
     */
    public void unCheckNext10Days() {
        radTomorrow.setChecked(false);
    }

    /**
     * Programmatic check in the day group: the group clears any other day radio by code, and the
     * date list is not edited.
     */
    public void checkNext7Days() {
        radNext7Days.setChecked(true);
    }

    public void checkNext14Days() {
        radNext14Days.setChecked(true);
    }

    public void unCheckNext7Days() {
        radNext7Days.setChecked(false);
    }

    /**
     * Visibility only; the box's checked state and any INSTALLATION entry in the task type list
     * remain.
     */
    public void showChkPom() {
        chkPom.setVisibility(View.VISIBLE);
    }

    public void hideChkPom() {
        chkPom.setVisibility(View.GONE);
    }

    public void showChkSbl() {
        chkSbl.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the box leaves its checked state and any MAINTENANCE entry as they were.
     */
    public void hideChkSbl() {
        chkSbl.setVisibility(View.GONE);
    }

    /**
     * Shows the dialog built in init; the views keep whatever states the previous showing or
     * setter calls left.
     */
    public void show() {
        mFilterDialog.show();
    }

    public void dismiss() {
        mFilterDialog.dismiss();
    }

    /**
     * GONE removes a field from layout space; the search listeners call these to show one field
     * and hide the other two.
     */
    private void showJobRefField() {
        etJobRef.setVisibility(View.VISIBLE);
    }

    private void showActivityIdField() {
        etActivityId.setVisibility(View.VISIBLE);
    }

    private void showOrderNumberField() {
        etOrderNumber.setVisibility(View.VISIBLE);
    }

    private void hideOrderNumberField() {
        etOrderNumber.setVisibility(View.GONE);
    }

    private void hideJobRefField() {
        etJobRef.setVisibility(View.GONE);
    }

    private void hideActivityIdField() {
        etActivityId.setVisibility(View.GONE);
    }

    /**
     * Reads the text of whichever search radio is checked. If none is checked, searchId keeps its
     * previous value until a clear-search resets it. Null or empty text
     * returns "". Otherwise the text is upper-cased with the default locale, for example "ab12"
     * becomes "AB12".
     */
    public String getSearchId() {
        // Reads radio states directly, so a radio checked by code counts here even though its
        // listener ignored the change.
        if (radSearchJobRef.isChecked()) {
            searchId = etJobRef.getText().toString();
        } else if (radSearchActivityId.isChecked()) {
            searchId = etActivityId.getText().toString();
        } else if (radSearchOrderNumber.isChecked()) {
            searchId = etOrderNumber.getText().toString();
        }

        return !TextUtils.isEmpty(searchId) ? searchId.toUpperCase() : "";
    }

    /**
     * Returns the live instance, so changes made to it by a caller are what the Apply handler
     * later passes on.
     */
    public List<FilterType> getFilters() {
        return filters;
    }

    /**
     * Called from the Apply handler before the dialog is dismissed.
     */
    public interface OnFilterApplyListener {
        void onApply(List<FilterType> filters);
    }
}
