/*
 * Checks the Solr query parts that TaskFilteryQueryMgr builds from the chosen task types,
 * statuses, sorts, dates and search type, and checks how TaskQueryGenerator joins filters. The
 * manager is built with a DialogFilter and reads the search text from that dialog's field, so the
 * first test fills in the dialog before calling createQuery. Each part comes back as its own
 * string in FilterQueryString, with spaces written as %20.
 */
package com.renlano.coltengineering.tasks.filter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.ui.dialogs.DialogFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Solr query parts TaskFilteryQueryMgr and TaskQueryGenerator build from the chosen filters. */
@RunWith(RobolectricTestRunner.class)
public class TaskFilteryQueryMgrTest {

    private DialogFilter dialog;
    private TaskFilteryQueryMgr mgr;

    @Before
    public void setUp() {
        // Clears the singleton filter state so choices from an earlier test do not reach this one.
        TaskFilterManager.getInstance().destroy();
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        dialog = new DialogFilter(context, null);
        mgr = new TaskFilteryQueryMgr(context, dialog);
    }

    /** Local midnight of today plus the given days, written in UTC. */
    private static String midnight(int days) {
        // For example, in a zone two hours ahead of UTC, today's local midnight is written as
        // 22:00:00Z on the previous day, which matches the bounds createQuery puts in the date
        // range.
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }

    private static List<FilterType> of(FilterType... types) {
        return Arrays.asList(types);
    }

    @Test
    public void eachChosenFilterBecomesItsQueryPart() {
        // Choosing the job reference search and its text happens in the dialog's own views, where
        // the manager reads them.
        dialog.show();
        View view = ShadowDialog.getLatestDialog().findViewById(R.id.rad_job_ref);
        view.setPressed(true);
        view.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_job_ref)).setText("job-4001");

        // The lists are task types, statuses, sorts, date ranges and search types, in that order.
        FilterQueryString q = mgr.createQuery(of(FilterType.MAINTENANCE), of(FilterType.STATUS_PLANNED, FilterType.STATUS_SUCCESS),
                of(FilterType.SORT_BY_START_DATE_DESC), of(FilterType.NEXT_7_DAYS), of(FilterType.SEARCH_BY_JOB_REF));

        assertEquals("fq=REQUEST_TYPE_s:(SBL)", q.getRequestType());
        assertEquals("fq=STATUS_s:(Planned,Archived(Success))", q.getStatus());
        // NEXT_7_DAYS runs from today's local midnight to the midnight seven days later, both in
        // UTC.
        assertEquals("fq=START_TIMESTAMP_dt:[" + midnight(0) + "%20TO%20" + midnight(7) + "]", q.getDate());
        assertEquals("sort=START_TIMESTAMP_dt%20desc,START_TIME_s%20desc", q.getSort());
        // The typed "job-4001" is sent upper-cased with a trailing wildcard and searched over the
        // listed fields, each with its own weight, using edismax.
        assertEquals("q=JOB-4001*&qf=id^1%20ID2_s^2%20PRIORITY_s^7%20STATUS_s^3%20FULL_ADDRESS_A_s^5%20FULL_ADDRESS_B_s^5"
                + "%20COUNTRY_B_s^5%20COUNTRY_A_s^5%20DESCRIPTION_s^3%20TASKTYPE_s^6%20SITE_VISIT_TICKET_s^7%20JOB_OWNER_s^6"
                + "%20ORDER_NUMBER_s^4%20SV_OCN_s^6&defType=edismax", q.getSearch());
    }

    @Test
    public void bothTaskTypesMeanNoTypePartAndLastDateSortWins() {
        List<FilterType> none = Collections.emptyList();
        FilterQueryString q = mgr.createQuery(of(FilterType.INSTALLATION, FilterType.MAINTENANCE), none,
                of(FilterType.SORT_BY_START_DATE_DESC, FilterType.SORT_BY_LAST_DATE), none, none);

        // Choosing both task types adds no request type filter, and empty lists give empty parts
        // instead of bare keys.
        assertEquals("", q.getRequestType());
        assertEquals("", q.getStatus());
        assertEquals("", q.getDate());
        // When two sorts are chosen, the later one in the list decides the result, here sorting by
        // _version_.
        assertEquals("sort=_version_%20desc", q.getSort());
        assertEquals("", q.getSearch());
    }

    private static TaskFilter filter(String query) {
        // A minimal TaskFilter whose id and query are the same string, enough for the generator to
        // join.
        return new TaskFilter() {
            public String getId() {
                return query;
            }

            public String getQuery() {
                return query;
            }
        };
    }

    @Test
    public void generatorJoinsFiltersAfterOneFq() {
        TaskQueryGenerator generator = new TaskQueryGenerator();
        generator.addFilter(filter("REQUEST_TYPE_s:POM"));
        generator.addFilter(filter("STATUS_s:New"));
        // Each filter's query is added after a single "fq=" and followed by "&", including the
        // last.
        assertEquals("fq=REQUEST_TYPE_s:POM&STATUS_s:New&", generator.getQuery());
        generator.clear();
        assertEquals("fq=", generator.getQuery());
    }
}
