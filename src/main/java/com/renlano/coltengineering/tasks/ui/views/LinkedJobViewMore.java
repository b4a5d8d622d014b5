package com.renlano.coltengineering.tasks.ui.views;

import com.renlano.coltengineering.tasks.data.model.response.RelatedJobViewMoreResponse;

/**
 * Contract for the screen that shows the related-job popup built from one response model.
 */
public interface LinkedJobViewMore {
    /**
     * Shows the related job popup.
     *
     * @param mUserLinkedJobModel User Linked job response model.
     */
    void showRelatedJobPopup(RelatedJobViewMoreResponse mUserLinkedJobModel);

}
