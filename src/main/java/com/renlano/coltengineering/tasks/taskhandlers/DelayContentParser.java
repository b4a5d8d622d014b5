/*
 * Converts delay text of the form title:reason,reason:other|comment into a DelayCategory with its
 * DelayReason list, and converts it back again. getCategory keeps the comment it splits off in a
 * field, so the parser holds state between calls.
 */
package com.renlano.coltengineering.tasks.taskhandlers;

import android.text.TextUtils;

import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.DelayReason;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DelayContentParser implements Serializable {

    private String delayComment;

    public DelayCategory getCategory(String delayText) {

        // Text after the first "|" becomes the comment, so "Access:Key,Other:Gate shut|Waited"
        // keeps "Waited". The comment field is cleared on each call, so text without "|" has no
        // comment.
        delayComment = null;
        if (delayText.contains("|")) {

            // split takes a regex, where a bare | means alternation, so it is quoted; only the
            // first two parts are used, so "a:b|c|d" keeps comment "c".
            String commentCategories[] = delayText.split(Pattern.quote("|"));

            delayText = commentCategories[0];
            delayComment = commentCategories[1];
        }

        DelayCategory delayCategory = null;

        // Text with no ":" once the comment is removed yields null rather than a category.
        if (delayText.contains(":")) {

            // Limit 2 splits at the first colon only, so "Access:Key,Other:Gate shut" gives title
            // "Access" and reasons "Key,Other:Gate shut".
            String categories[] = delayText.split(":", 2);

            String reasons[] = categories[1].split(",");

            List<DelayReason> delayReasons = new ArrayList<DelayReason>();


            for (String reason : reasons) {

                // A colon inside a reason marks free text: "Other:Gate shut" becomes reason
                // "Other" with other options "Gate shut".
                if (reason.contains(":")) {
                    String otherReasons[] = reason.split(":");
                    DelayReason delayReason = new DelayReason(otherReasons[0]);
                    delayReason.setHasOtherOptions(true);
                    delayReason.setOtherOptions(otherReasons[1]);
                    delayReasons.add(delayReason);
                } else {
                    delayReasons.add(new DelayReason(reason));
                }

            }

            delayCategory = new DelayCategory(categories[0], delayReasons);
            delayCategory.setCommmentText(delayComment);
        }

        return delayCategory;
    }

    /**
     * Writes the same format getCategory reads; the title is written only with the first reason,
     * so a category with no reasons yields "" before any comment.
     */
    public String createDelayText(DelayCategory delayCategory) {
        String delayText = "";

        for (int i = 0; i < delayCategory.getReasons().size(); i++) {

            DelayReason reason = delayCategory.getReasons().get(i);

            if (i == 0) {
                delayText = delayCategory.getTitle() + ":" + reason.getTitle();
            } else {
                delayText = delayText + "," + reason.getTitle();
            }
            if (reason.hasOtherOptions()) {
                delayText = delayText + ":" + reason.getOtherOptions();
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so no "|" is written for either.
        if (!TextUtils.isEmpty(delayCategory.getCommmentText())) {
            delayText = delayText + "|" + delayCategory.getCommmentText();
        }

        return delayText;
    }

    public String getDelayComment() {
        return delayComment;
    }

    public void setDelayComment(String delayComment) {
        this.delayComment = delayComment;
    }
}
