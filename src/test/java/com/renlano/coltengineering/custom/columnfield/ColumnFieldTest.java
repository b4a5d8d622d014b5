/*
 * Checks the column field view inside an inflated task layout. Its title comes from layout
 * attributes. A long value shows cut short with a tappable "...View More" that expands to the full
 * text followed by "...Show Less". A second value set on the same field must be cut from its own
 * text, not from the first one's.
 */
package com.renlano.coltengineering.custom.columnfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renlano.coltengineering.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColumnFieldTest {

    /**
     * Wrapping the application in the app theme lets theme attributes used by the layout resolve;
     * no parent is given.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null);
    }

    @Test
    public void readsItsTitleFromTheLayoutAttributes() {
        ColumnField field = inflate(R.layout.fragment_task_fibre).findViewById(R.id.cf_activity_no);
        TextView title = field.findViewById(R.id.tv_title);
        assertEquals("Activity number", field.getTitle());
        assertEquals("Activity number", title.getText().toString());
    }

    @Test
    public void longValueCollapsesToViewMoreAndExpandsToShowLess() {
        ColumnField field = inflate(R.layout.fragment_task_fibre).findViewById(R.id.cf_subject);
        TextView value = field.findViewById(R.id.tv_value);
        // Builds a 150-character string of 'x' from a char array of zeros.
        String text = new String(new char[150]).replace('\0', 'x');

        field.setValue(text);
        CharSequence collapsed = value.getText();
        // 150 characters collapse to 120: 108 of the value plus the 12 of "...View More".
        assertEquals(120, collapsed.length());
        assertTrue(collapsed.toString().endsWith("...View More"));

        ((Spanned) collapsed).getSpans(0, collapsed.length(), ClickableSpan.class)[0].onClick(value);
        assertEquals(text + "...Show Less", value.getText().toString());
    }

    @Test
    public void secondLongValueIsNotCutByTheFirstOnesLimit() {
        ColumnField field = inflate(R.layout.fragment_task_fibre).findViewById(R.id.cf_subject);
        TextView value = field.findViewById(R.id.tv_value);
        // The first value is set only so that the field already holds a collapsed long value when
        // the second arrives.
        field.setValue(new String(new char[150]).replace('\0', 'x'));
        String text = new String(new char[150]).replace('\0', 'y');

        field.setValue(text);
        CharSequence collapsed = value.getText();
        // The text is the failure message; a leftover of the first value would start with x
        // instead of y.
        assertTrue(collapsed.toString(), collapsed.toString().startsWith("y") && collapsed.toString().endsWith("...View More"));

        ((Spanned) collapsed).getSpans(0, collapsed.length(), ClickableSpan.class)[0].onClick(value);
        assertEquals(text + "...Show Less", value.getText().toString());
    }
}
