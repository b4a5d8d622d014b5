/*
 * Turns the filter choices from the task filter dialog into Solr request parameter strings and,
 * while doing so, ticks the matching checkboxes on the DialogFilter. createQuery hands each
 * FilterType list to a private builder; every builder returns an empty string when nothing in its
 * list applies, and only non-empty parts are stored in the returned FilterQueryString. The type,
 * status and date builders produce fq clauses, the sort builder a sort parameter and the search
 * builder a q, qf and defType block. The search part reads searchParam, which
 * setSearchFilters(FilterType, String) must set before the text is built.
 */
package com.renlano.coltengineering.tasks.filter;

import android.content.Context;
import android.net.Uri;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.tasks.ui.dialogs.DialogFilter;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds solr query for filter request
 * <p>
 * Task routine filter:
 * fq=REQUEST_TYPE_s:(POM)
 * <p>
 * STATUS Filter:
 * fq=STATUS_s:(New,Planned)
 * <p>
 * Date filter:
 * fq=START_TIMESTAMP_dt:[start%20TO%20end]
 * <p>
 * SORT
 * sort=field%20desc
 *
 * Search
 * q=string*&qf=...&defType=edismax
 */

public class TaskFilteryQueryMgr {
    /**
     * Pattern handed to the date converter; getUtcDate builds its input as year-month-day with a
     * fixed 00:00:00 time, so the HH:mm:ss part is always midnight.
     */
    private final String NEXT_DAYS_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Used to read the Solr field names for sorting from string resources.
     */
    private Context context;
    /**
     * Dialog whose checkboxes the builders tick to mirror the filters applied, and the source of
     * the search id passed to the search step.
     */
    private DialogFilter mFilterDialog;
    private FilterQueryString queryString;
    /**
     * Search text stored by setSearchFilters(FilterType, String) and URI-encoded into the q
     * parameter.
     */
    private String searchParam;
    /**
     * Holds at most the one search FilterType kept by setSearchFilters; createQuery clears it at
     * the start of its search step so a search from an earlier call does not leak into a new
     * query.
     */
    private List<FilterType> searchFilters;

    /**
     * mFilterDialog must be non-null whenever any list passed to createQuery holds a FilterType
     * that ticks a checkbox, or the search list is non-empty.
     */
    public TaskFilteryQueryMgr(Context context, DialogFilter mFilterDialog) {
        this.context = context;
        this.mFilterDialog = mFilterDialog;
        searchFilters = new ArrayList<>();
    }

    /**
     * Create query string from lists
     *
     * @param taskTypes task type filters
     * @param statusTypes task status filters
     * @param sortTypes sort filters
     * @param dateTypes date filters
     * @param searchTypes search filters (the first one, with the dialog's search text)
     * @return query data model holding the non-empty filter parts
     */
    public FilterQueryString createQuery(List<FilterType> taskTypes, List<FilterType> statusTypes,
                                         List<FilterType> sortTypes, List<FilterType> dateTypes, List<FilterType> searchTypes) {


        // Built fresh on each call; a part is set only when its builder returns non-empty text, so
        // an empty taskTypes list leaves the request type part unset.
        FilterQueryString queryString = new FilterQueryString();

        // Each builder runs once for this test and again for the stored value, so its dialog
        // checkbox calls also run twice per createQuery.
        if (!setTaskTypeFilters(taskTypes).equals("")) {
            queryString.setRequestType(setTaskTypeFilters(taskTypes));
        }

        if (!setStatusFilters(statusTypes).equals("")) {
            queryString.setStatus(setStatusFilters(statusTypes));
        }

        // With both TODAY and NEXT_7_DAYS selected, this part holds two ranges joined with OR in a
        // single fq.
        if (!setDateFilters(dateTypes).equals("")) {
            queryString.setDate(setDateFilters(dateTypes));
        }

        // Unlike the other parts, the sort text starts with sort= rather than fq=.
        if (!setSortFilters(sortTypes).equals("")) {
            queryString.setSort(setSortFilters(sortTypes));
        }

        // The dialog's checked search field and the text typed in it make the search part.
        searchFilters.clear();
        // Only the first search FilterType is used; any further entries in searchTypes have no
        // effect.
        if (searchTypes.size() > 0) {
            setSearchFilters(searchTypes.get(0), mFilterDialog.getSearchId());
        }
        // The list was just cleared, so it is non-empty only when searchTypes supplied a filter
        // above.
        if (searchFilters.size() > 0) {
            queryString.setSearch(setSearchFilters(searchFilters));
        }

        return queryString;
    }

    /**
     * Fill search filter list in order
     * to keep only selected one
     *
     * @param searchFilter
     */
    public void setSearchFilters(FilterType searchFilter, String searchParam) {
        // Clearing first keeps the list to the single filter passed in, whatever earlier calls
        // added.
        searchFilters.clear();
        searchFilters.add(searchFilter);
        // Stored for the search builder, which takes its text from this field.
        this.searchParam = searchParam;
    }

    /**
     * Builds fq=REQUEST_TYPE_s:(...) from INSTALLATION and MAINTENANCE only; for example,
     * MAINTENANCE alone gives fq=REQUEST_TYPE_s:(SBL), and any other FilterType in the list has no
     * effect.
     */
    private String setTaskTypeFilters(List<FilterType> types) {

        // The bare prefix doubles as the empty marker: a comma is added only once something
        // follows the parenthesis, and if the prefix is still unchanged at the end the method
        // returns an empty string.
        String filter = "fq=" + FilterHeader.REQUEST_TYPE.getValue() + ":(";

        if (types.contains(FilterType.INSTALLATION)) {
            if (!filter.equals("fq=" + FilterHeader.REQUEST_TYPE.getValue() + ":(")) {
                filter += ",";
            }

            filter += TaskRequestType.INSTALLATION.getValue().replace(" ", "%20");

            //select installation checkbox on sbl
            mFilterDialog.checkPom();

        }

        if (types.contains(FilterType.MAINTENANCE)) {
            if (!filter.equals("fq=" + FilterHeader.REQUEST_TYPE.getValue() + ":(")) {
                filter += ",";
            }

            filter += TaskRequestType.MAINTENANCE.getValue().replace(" ", "%20");

            //select maintenance checbox on sbl
            mFilterDialog.checkSbl();

        }

        //both task request types selected: no request type restriction
        if (types.contains(FilterType.INSTALLATION) && types.contains(FilterType.MAINTENANCE)) {

            //select operational tasks checkbox on sbl
            mFilterDialog.checkSbl();
            //select installation tasks checkbox on sbl
            mFilterDialog.checkPom();
            // Resetting to the bare prefix makes the empty check below return an empty string, so
            // createQuery sends no request type clause at all while both checkboxes stay ticked.
            filter = "fq=" + FilterHeader.REQUEST_TYPE.getValue() + ":(";
        }

        filter.trim();

        if (filter.equals("fq=" + FilterHeader.REQUEST_TYPE.getValue() + ":(")) {
            return "";
        }

        // Closes the group; INSTALLATION alone ends as fq=REQUEST_TYPE_s:(POM).
        filter += ")";
        return filter;
    }

    /**
     * Picks one sort parameter. Later checks overwrite earlier ones, so ASC beats DESC when both
     * start date sorts are present, and any of the last date, order number, date order, ticket or
     * date ticket sorts overrides both. Within that final else-if chain only the first match
     * counts: SORT_BY_ORDER_NUMBER together with SORT_BY_TICKET_NUM sorts by order number. Returns
     * an empty string when nothing matches.
     */
    private String setSortFilters(List<FilterType> types) {
        String filter = "";

        if (types.contains(FilterType.SORT_BY_START_DATE_DESC)) {
            // Gives sort=<start date field>%20desc,<start time field>%20desc, so tasks sharing a
            // start date are ordered by start time.
            filter = new UrlParamQuery(FilterHeader.SORT.getValue(),
                    context.getString(R.string.fltr_start_date) + "%20desc," + context.getString(R.string.fltr_start_time) + "%20desc").getQuery();
            //select sort by task start date checkbox on sbl
            mFilterDialog.checkSortByStartDate();
        }

        if (types.contains(FilterType.SORT_BY_START_DATE_ASC)) {

            filter = new UrlParamQuery(FilterHeader.SORT.getValue(),
                    context.getString(R.string.fltr_start_date) + "%20asc," + context.getString(R.string.fltr_start_time) + "%20asc").getQuery();
            //select sort by task start date checkbox on sbl
            mFilterDialog.checkSortByStartDate();
        }

        if (types.contains(FilterType.SORT_BY_LAST_DATE)) {
            filter = new UrlParamQuery(FilterHeader.SORT.getValue(),
                    context.getString(R.string.fltr_last_date) + "%20desc").getQuery();
            //select sort by last update date checkbox on sbl
            mFilterDialog.checkSortByLastDate();
        } else if (types.contains(FilterType.SORT_BY_ORDER_NUMBER)) {
            // Only the start date and last date sorts tick a dialog checkbox; this and the
            // following sorts change only the query text, and the order number resource is used as
            // is, with no direction appended.
            filter = new UrlParamQuery(FilterHeader.SORT.getValue(),
                    context.getString(R.string.fltr_order_number)).getQuery();
        } else if (types.contains(FilterType.SORT_BY_DATE_ORDER)) {
            // Sorts by start date descending, then by order number descending among tasks with the
            // same date.
            filter = new UrlParamQuery(FilterHeader.SORT.getValue(),
                    context.getString(R.string.fltr_start_date) + "%20desc,"
                            + context.getString(R.string.fltr_order_number) + "%20desc").getQuery();
        } else if (types.contains(FilterType.SORT_BY_TICKET_NUM)) {
            filter = new UrlParamQuery(FilterHeader.SORT.getValue(),
                    context.getString(R.string.fltr_sort_ticket_s) + "%20desc").getQuery();
        } else if (types.contains(FilterType.SORT_BY_DATE_TICKET)) {
            // Same shape as the date order sort, with the ticket field as the secondary key.
            filter = new UrlParamQuery(FilterHeader.SORT.getValue(),
                    context.getString(R.string.fltr_start_date) + "%20desc,"
                            + context.getString(R.string.fltr_sort_ticket_s) + "%20desc").getQuery();
        }
        return filter;
    }

    /**
     * Returns an empty string when the list holds none of TODAY, TOMORROW, NEXT_7_DAYS or
     * NEXT_14_DAYS. Solr [a TO b] ranges include both ends, so a range also matches a start time
     * exactly at its closing midnight.
     */
    private String setDateFilters(List<FilterType> types) {
        // Each matching range is appended without a separator. Selecting more than one period
        // then has the ranges joined with OR in a single fq before it is returned.
        String filter = "fq=" + FilterHeader.NEXT_DAYS.getValue() + ":";

        // One Calendar is shared by every block, and each block resets it to the current time
        // before shifting it, so the add calls of an earlier block do not carry over.
        Calendar calendar = Calendar.getInstance();


        if (types.contains(FilterType.TODAY)) {

            // TODAY runs from the midnight that starts today to the midnight that starts tomorrow,
            // both as converted by getUtcDate.
            calendar.setTimeInMillis(System.currentTimeMillis());
            String startDate = getUtcDate(calendar);

            calendar.add(Calendar.DATE, 1);
            String endDate = getUtcDate(calendar);

            filter += "[" + startDate + "%20TO%20" + endDate + "]";

            //select today checkbox on sbl
            mFilterDialog.checkToday();
        }

        if (types.contains(FilterType.TOMORROW)) {

            // TOMORROW is shifted one day ahead before its start is taken, then one more day for
            // its end, covering the whole of the next day.
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DATE, 1);
            String startDate = getUtcDate(calendar);

            calendar.add(Calendar.DATE, 1);
            String endDate = getUtcDate(calendar);

            filter += "[" + startDate + "%20TO%20" + endDate + "]";


            //select tomorrow checkbox on sbl
            mFilterDialog.checkTomorrow();
        }

        if (types.contains(FilterType.NEXT_7_DAYS)) {

            calendar.setTimeInMillis(System.currentTimeMillis());
            String startDate = getUtcDate(calendar);

            // NEXT_7_DAYS starts at today's midnight, so it includes today and ends at the
            // midnight seven days on.
            calendar.add(Calendar.DATE, 7);
            String endDate = getUtcDate(calendar);

            filter += "[" + startDate + "%20TO%20" + endDate + "]";

            //select next 7 days checkbox on sbl
            mFilterDialog.checkNext7Days();
        }

        if (types.contains(FilterType.NEXT_14_DAYS)) {

            calendar.setTimeInMillis(System.currentTimeMillis());
            String startDate = getUtcDate(calendar);

            // NEXT_14_DAYS works the same way with a fourteen-day span; with both NEXT_7_DAYS and
            // NEXT_14_DAYS selected, the ranges overlap and the OR simply yields the wider one.
            calendar.add(Calendar.DATE, 14);
            String endDate = getUtcDate(calendar);

            filter += "[" + startDate + "%20TO%20" + endDate + "]";

            //select next 14 days checkbox on sbl
            mFilterDialog.checkNext14Days();
        }


        filter.trim();
        // The prefix alone means no period matched.
        if (filter.equals("fq=" + FilterHeader.NEXT_DAYS.getValue() + ":")) {
            return "";
        }

        // Example with TODAY and TOMORROW: fq=START_TIMESTAMP_dt:[a%20TO%20b][b%20TO%20c] becomes
        // fq=START_TIMESTAMP_dt:[a%20TO%20b]%20OR%20START_TIMESTAMP_dt:[b%20TO%20c].
        filter = filter.replace("][", "]%20OR%20" + FilterHeader.NEXT_DAYS.getValue() + ":[");
        return filter;
    }

    /**
     * The search text is URI-encoded and followed by *, which makes it a prefix match. qf lists
     * the searched fields with ^ weights for the edismax parser, so a hit in PRIORITY_s^7 counts
     * seven times more than one in id^1. The text comes from searchParam, so
     * setSearchFilters(FilterType, String) has to run first.
     */
    private String setSearchFilters(List<FilterType> types) {
        String query = "q=" + Uri.encode(searchParam) + "*&qf="+
                "id^1%20ID2_s^2%20PRIORITY_s^7%20STATUS_s^3%20FULL_ADDRESS_A_s^5%20FULL_ADDRESS_B_s^5%20COUNTRY_B_s^5%20COUNTRY_A_s^5%20DESCRIPTION_s^3" +
                "%20TASKTYPE_s^6%20SITE_VISIT_TICKET_s^7%20JOB_OWNER_s^6%20ORDER_NUMBER_s^4%20SV_OCN_s^6&defType=edismax";

        return query;
    }

    /**
     * Joins the texts of matching statuses with commas inside fq=STATUS_s:(...), in the fixed
     * order of the checks below rather than list order: STATUS_PLANNED and STATUS_NEW give
     * fq=STATUS_s:(New,Planned). Returns an empty string when nothing matches, and a repeated
     * entry still appears only once because each check uses contains.
     */
    private String setStatusFilters(List<FilterType> types) {

        // As in the type builder, the unchanged prefix tells the comma checks and the final empty
        // check that no status has been added yet.
        String filter = "fq=" + FilterHeader.STATUS.getValue() + ":(";

        if (types.contains(FilterType.STATUS_NEW)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.NW_NEW.getValue().replace(" ", "%20");
        }

        if (types.contains(FilterType.STATUS_ACK)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.NW_ACK.getValue().replace(" ", "%20");
        }

        if (types.contains(FilterType.STATUS_NOT_STARTED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            // Spaces become %20 so the text fits the URL, giving Not%20Started; this status, along
            // with planned, in progress and feedback, also ticks the status group checkbox.
            filter += TaskStatus.NW_NOT_STARTED.getValue().replace(" ", "%20");

            //select status checkbox on sbl
            mFilterDialog.checkStatus();
            //select not started checkbox on sbl
            mFilterDialog.checkStatusNotStarted();

        }

        if (types.contains(FilterType.STATUS_PLANNED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.NW_PLANNED.getValue().replace(" ", "%20");

            //select status checkbox on sbl
            mFilterDialog.checkStatus();
            //select planned checkbox on sbl
            mFilterDialog.checkStatusPlanned();


        }

        if (types.contains(FilterType.STATUS_TO_BE_PLANNED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.NW_TO_BE_PLANNED.getValue().replace(" ", "%20");
        }

        if (types.contains(FilterType.STATUS_PRE_PLANNED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.NW_PRE__PLANNED.getValue().replace(" ", "%20");
        }

        if (types.contains(FilterType.STATUS_IN_PROGRESS)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.IP_IN_PROGRESS.getValue().replace(" ", "%20");

            //select status checkbox on sbl
            mFilterDialog.checkStatus();
            //select in progress checkbox on sbl
            mFilterDialog.checkStatusInProgress();
        }

        if (types.contains(FilterType.STATUS_FEEDBACK)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.IP_FEEDBACK.getValue().replace(" ", "%20");


            //select status checkbox on sbl
            mFilterDialog.checkStatus();
            //select feedback checkbox on sbl
            mFilterDialog.checkStatusFeedback();
        }

        if (types.contains(FilterType.STATUS_TEST_STATUS)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.IP_TEST_STATUS.getValue().replace(" ", "%20");
        }

        if (types.contains(FilterType.STATUS_EN_ROUTE)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.IP_EN_ROUTE.getValue().replace(" ", "%20");
        }

        // Resolved ticks only its own checkbox, not the status group; the statuses without any
        // dialog call change only the query.
        if (types.contains(FilterType.STATUS_RESOLVED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.IP_RESOLVED.getValue().replace(" ", "%20");

            //select resolved checkbox on sbl
            mFilterDialog.checkStatusResolved();


        }

        if (types.contains(FilterType.STATUS_DELAYED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.IP_DELAYED.getValue().replace(" ", "%20");

        }

        if (types.contains(FilterType.STATUS_DONE)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.CMP_DONE.getValue().replace(" ", "%20");
        }

        if (types.contains(FilterType.STATUS_CANCELLED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            // The texts from here on are appended without space replacement; the cancelled,
            // archived, accepted and assigned texts contain no spaces.
            filter += TaskStatus.CMP_CANCELLED.getValue();
        }

        if (types.contains(FilterType.STATUS_SUCCESS)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.CMP_SUCCESS.getValue();
        }

        if (types.contains(FilterType.STATUS_FAILED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.CMP_FAILED.getValue();
        }

        if (types.contains(FilterType.STATUS_ACCEPTED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.ACCEPTED.getValue();
        }

        if (types.contains(FilterType.STATUS_ASSIGNED)) {
            if (!filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
                filter += ",";
            }
            filter += TaskStatus.ASSIGNED.getValue();
        }

        filter.trim();

        if (filter.equals("fq=" + FilterHeader.STATUS.getValue() + ":(")) {
            return "";
        }

        filter += ")";
        return filter;
    }

    /**
     * Uses only the calendar's local year, month and day, fixes the time at 00:00:00, and has
     * AppUtils.convertDateTextToTimeZone render the result for UTC. The space is then replaced
     * with T and Z is appended. Calendar months count from 0, hence the +1, and the day and month
     * are not zero-padded in the text handed over.
     */
    private String getUtcDate(Calendar calendar) {
        String fDate;
        try {
            fDate = AppUtils.convertDateTextToTimeZone(NEXT_DAYS_DATE_FORMAT,
                    calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) +
                            "-" + calendar.get(Calendar.DATE) + " 00:00:00",
                    TimeZone.getTimeZone("UTC"));

        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the text becomes empty, so the
            // method returns just Z.
            e.printStackTrace();
            fDate = "";
        }
        return fDate.replace(" ", "T") + "Z";
    }

}
