/*
 * Checks the delay text format both ways. createDelayText flattens a category into one string: its
 * reasons, the free text of a reason that takes other options, and its comment. getCategory parses
 * that string back into the same title, reasons, flags and comment. It also pins the edge cases:
 * text that parses to null, and a category with no reasons, which gives an empty string.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.DelayReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The delay text the app sends and reads back: "category:reason1,reason2:other text|comment". */
@RunWith(RobolectricTestRunner.class)
public class DelayContentParserTest {

    @Test
    public void categoryReasonsOtherTextAndCommentMakeOneTextAndComeBack() {
        DelayReason other = new DelayReason("Other");
        // Only a reason flagged as having other options carries free text, and the expected string
        // shows that text after the reason's title, set off by a colon.
        other.setHasOtherOptions(true);
        other.setOtherOptions("Gate shut");
        DelayCategory category = new DelayCategory("Delays reaching site", new ArrayList<>(Arrays.asList(new DelayReason("Heavy traffic"), other)));
        category.setCommmentText("Waited 20 min");

        String text = new DelayContentParser().createDelayText(category);
        // Traced from the inputs: the title, a colon, the two reason titles joined by a comma, a
        // colon and the other-options text, then a bar before the comment.
        assertEquals("Delays reaching site:Heavy traffic,Other:Gate shut|Waited 20 min", text);

        DelayCategory read = new DelayContentParser().getCategory(text);
        assertEquals("Delays reaching site", read.getTitle());
        assertEquals("Waited 20 min", read.getCommmentText());
        assertEquals(2, read.getReasons().size());
        assertEquals("Heavy traffic", read.getReasons().get(0).getTitle());
        // The plain reason comes back unflagged, so parsing sets the flag only on the reason
        // followed by free text.
        assertFalse(read.getReasons().get(0).hasOtherOptions());
        assertEquals("Other", read.getReasons().get(1).getTitle());
        assertTrue(read.getReasons().get(1).hasOtherOptions());
        assertEquals("Gate shut", read.getReasons().get(1).getOtherOptions());
    }

    @Test
    public void textWithoutACategoryIsNoDelayAndNoReasonsIsNoText() {
        // Text with no colon after a category title parses to null, with or without a comment
        // after the bar.
        assertNull(new DelayContentParser().getCategory("Heavy traffic"));
        assertNull(new DelayContentParser().getCategory("Heavy traffic|late"));
        assertEquals("", new DelayContentParser().createDelayText(new DelayCategory("Delays during job", new ArrayList<>())));
    }
}
