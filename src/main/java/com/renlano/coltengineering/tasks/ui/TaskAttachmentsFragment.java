/*
 * Hosts a tabbed ViewPager of attachment pages for the task shown by TaskDetailsActivity and
 * passes TaskAttachmentsView calls on to the child pages. initObjects, run in onCreate, decides
 * which tabs exist and builds the adapter; initViews later binds that adapter to the pager and tab
 * strip. Child pages announce themselves through onAttachFragment, which fills mDownloadView and
 * mUploadView. Each forwarding method does nothing while its target is still null.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.ui.views.TaskAttachmentDownloadView;
import com.renlano.coltengineering.tasks.ui.views.TaskAttachmentUploadView;
import com.renlano.coltengineering.tasks.ui.views.TaskAttachmentsView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TaskAttachmentsFragment extends BasicFragment implements TaskAttachmentsView {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel with mFragments: index i gives both a tab's title and its page, so the two arrays
     * must keep the same length.
     */
    private String[] mFragmentTitles;

    private Fragment[] mFragments;

    private Context mContext;

    /**
     * Set by onAttachFragment, so null until the child page attaches; mUploadView stays null in
     * the download-only layout.
     */
    private TaskAttachmentDownloadView mDownloadView;
    private TaskAttachmentUploadView mUploadView;
    private AttachmentFragmentAdapter mFragmentAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_task_attachments, parent, false);
        initViews(v);
        return v;
    }

    @Override
    public void initViews(View v) {
        viewPager = v.findViewById(R.id.viewpager);
        // A limit of 2 keeps both possible pages alive, so neither child view is destroyed while
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // mFragmentAdapter was built in initObjects during onCreate, so it already exists here.
        viewPager.setAdapter(mFragmentAdapter);

        tabLayout = v.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initObjects() {
        mContext = getActivity();

        // Requires the host activity to be TaskDetailsActivity; any other host causes a
        // ClassCastException.
        TaskDetailsActivity taskDetailsActivity = (TaskDetailsActivity) mContext;
        // Installation tasks whose ID2S ends in "_S" get only a Downloads tab. Every other task,
        // and the case with no selected task, gets Downloads and Uploaded.
        if (taskDetailsActivity.getSelectedTaskModel() != null &&
                taskDetailsActivity.getSelectedTaskModel().getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue()) &&
                taskDetailsActivity.getSelectedTaskModel().getID2S().endsWith("_S")) {

            mFragmentTitles = new String[1];
            mFragmentTitles[0] = "Downloads";

            mFragments = new Fragment[1];
            mFragments[0] = new AttachmentDownloadFragment();

            // The child manager nests the pages inside this fragment, which makes their attachment
            // reach onAttachFragment.
            mFragmentAdapter = new AttachmentFragmentAdapter(getChildFragmentManager());

        } else {

            mFragmentTitles = new String[2];
            mFragmentTitles[0] = "Downloads";
            mFragmentTitles[1] = "Uploaded";

            mFragments = new Fragment[2];
            mFragments[0] = new AttachmentDownloadFragment();
            mFragments[1] = new AttachmentUploadFragment();

            mFragmentAdapter = new AttachmentFragmentAdapter(getChildFragmentManager());

        }

    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void showDownloadedAttachments(List<ActionAttachment> attachments) {
        // If the download page has not attached yet, the list is dropped rather than queued.
        if(mDownloadView !=null)
            mDownloadView.showDownloadedAttachments(attachments);
    }


    @Override
    public void showUploadedAttachments(List<ActionAttachment> attachments) {
        if(mUploadView !=null)
            mUploadView.showUploadedAttachments(attachments);
    }

    @Override
    public void hideDemarcationPointOption() {
        if(mUploadView !=null){
            mUploadView.hideDemarcationPointOption();
        }
    }

    @Override
    public void shouldLoadAttachments() {
        // No upload tab exists for the download-only layout
        if(mUploadView !=null){
            mUploadView.shouldLoadAttachments();
        }
    }

    @Override
    public void enableReadOnlyMode() {
        if(mUploadView !=null){
            mUploadView.enableReadOnlyMode();
        }
    }

    @Override
    public void showRepositoryError(RepositoryError repositoryError) {

    }

    @Override
    public void showEmptyListError() {

    }

    @Override
    public void hideEmptyListError() {

    }

    @Override
    public void downloadFile(String fileName) {

    }

    @Override
    public void setEvents() {

    }

    @Override
    public void showStoragePermissionError() {

    }

    @Override
    public void hideStoragePermissionError() {

    }

    @Override
    public void downloadAttachment(ActionAttachment attachment) {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // The checks are not exclusive: a child implementing both interfaces fills both fields.
        if (fragment instanceof TaskAttachmentDownloadView)
            mDownloadView = (TaskAttachmentDownloadView) fragment;

        if (fragment instanceof TaskAttachmentUploadView)
            mUploadView = (TaskAttachmentUploadView) fragment;
    }

    /**
     * Serves the pre-built instances from mFragments instead of creating pages on demand; the
     * count and titles come from the same arrays.
     */
    class AttachmentFragmentAdapter extends FragmentStatePagerAdapter {

        public AttachmentFragmentAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the other page stops at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }

}
