/*
 * Inflates every XML file in the app's layout resource folder under the app theme, finding each id
 * by reflection on R.layout. Failures are collected rather than thrown, so one run reports every
 * broken layout at once.
 */
package com.renlano.coltengineering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout the app ships, each found through R.layout, inflates with the app's theme. */
    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        // The path is relative, so the test must run with the module folder as its working
        // directory.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String name = file.replace(".xml", "");
            try {
                // A file with no matching R.layout field makes getField throw, and that is
                // recorded in failed like an inflation error.
                int id = R.layout.class.getField(name).getInt(null);
                // A parent with attachToRoot false lets the root's layout params resolve without
                // adding the view anywhere.
                LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            } catch (Exception | Error e) {
                failed.add(name + ": " + e);
            }
        }
        // Keeps a near-empty listing from passing with almost nothing checked.
        assertTrue(files.length > 100);
        // Comparing against an empty list puts every recorded failure into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
