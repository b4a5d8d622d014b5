/*
 * A Robolectric test that a search from the maintenance task list opens the results screen with
 * matching tasks. The test types the query into the list's SearchView and submits it. The results
 * screen's title and rows are then checked, and tapping a row is expected to start the details
 * screen for that task. searchable() supplies the SearchableInfo that the SearchView needs to send
 * ACTION_SEARCH to the results activity.
 */
package com.renlano.coltengineering.tasks.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

/** Task search: the list's search view sends ACTION_SEARCH to the results screen. */
public class TaskSearchResultActivityTest extends TaskListTestBase {

    /**
     * The system's SearchManager reads this from the manifest's searchable meta-data; Robolectric's
     * shadow answers null, so the host builds it from the same XML with SearchableInfo's own parser.
     */
    private SearchableInfo searchable() {
        // getActivityMetaData is a hidden static method, so it is reached through
        // ReflectionHelpers. It gets the context, a parser over R.xml.searchable and the results
        // activity's component name.
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, app),
                ClassParameter.from(XmlPullParser.class, app.getResources().getXml(R.xml.searchable)),
                ClassParameter.from(ComponentName.class, new ComponentName(app, TaskSearchResultActivity.class)));
    }

    @Test
    public void searchFindsMatchingTasksAndRowOpensDetails() {
        TaskListActivity list = openList(LEAD, LEAD_PASSWORD, R.id.layout_maintainence);
        // The maintenance list must have loaded before searching, which also shows that the search
        // results draw from more than this tile's three rows.
        expectRows(list, "800205", "800201", "800202");
        menu(list, R.id.menu_search);
        SearchView search = list.findViewById(R.id.searchview);
        assertEquals(View.VISIBLE, search.getVisibility());
        // The searchable info has to be set before the query is submitted, or the SearchView has
        // no activity to send the search to.
        search.setSearchableInfo(searchable());
        // Passing true submits the query as the keyboard's search key would, instead of only
        // filling in the text.
        search.setQuery("example street", true);

        TaskSearchResultActivity results = follow(TaskSearchResultActivity.class);
        assertEquals("Search Results for \"example street\"",
                ((TextView) results.findViewById(R.id.toolbar).findViewById(R.id.tv_title)).getText().toString());
        // The results mix installation jobs and maintenance tasks whose data matches the query, in
        // this order.
        expectRows(results, "JOB-400101", "JOB-400102", "800203");

        row(results, "800203").findViewById(R.id.root_layout).performClick();
        // The details screen is not launched. The test only checks the intent the row tap started
        // and the TaskModel carried in its "task" extra.
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("800203", ((TaskModel) details.getSerializableExtra("task")).getId());
    }
}
