/*
 * Lets the user pick delay reasons for a task in two categories, reaching the site and during the
 * job, and returns them to the caller. onCreate reads the task and any earlier delayReach and
 * delayJob categories from the intent extras. It builds the reason lists from string arrays, marks
 * reasons raised before as selected and locked, and hands the categories to a
 * DelayCategoryAdapter. On submit, newly selected reasons and the typed comment are added to
 * delayReach or delayJob according to the category title, and both categories are sent back with
 * RESULT_OK. Cancel finishes without setting a result.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.data.dataconverter.DelayReasonConverter;
import com.renlano.coltengineering.tasks.data.model.DelayCategory;
import com.renlano.coltengineering.tasks.data.model.DelayReason;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.enums.TaskStatus;
import com.renlano.coltengineering.tasks.listadapters.DelayCategoryAdapter;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class RaiseDelayActivity extends BaseActivity{

    /**
     * currentCategory is the category last chosen in the list. delayReach and delayJob hold the
     * reasons raised so far and are the two values this screen returns.
     */
    private DelayCategory currentCategory,delayReach,delayJob;
    private EditText etDelayComment;
    private TextInputLayout tiDelayComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_delay);
        initViews();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_delays);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        TaskModel task = null;
        if (getIntent().getExtras() != null) {
            // The task and both categories are read under the same extras keys that submit writes
            // back, so a caller can pass the returned categories in again on the next visit.
            task = (TaskModel) getIntent().getExtras().getSerializable(getString(R.string.task));
            delayReach = (DelayCategory) getIntent().getExtras().getSerializable(getString(R.string.delay_reach));
            delayJob = (DelayCategory) getIntent().getExtras().getSerializable(getString(R.string.delay_job));
        }

        // These are the default reason lists; a task whose request type equals the INSTALLATION
        // value switches both lists to the task_pom arrays.
        String[] reachVal = getResources().getStringArray(R.array.task_delay_reasons_reaching_site);
        String[] jobVal = getResources().getStringArray(R.array.task_delay_reasons);
        if(task.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())){
            reachVal = getResources().getStringArray(R.array.task_pom_delay_reasons_reaching_site);
            jobVal = getResources().getStringArray(R.array.task_pom_delay_reasons);
        }

        // The last reason of each list takes a free-text entry
        DelayReasonConverter delayReasonConverterForReach = new DelayReasonConverter(reachVal);
        List<DelayReason> delayReasonList = delayReasonConverterForReach.getDelayReasons();
        delayReasonList.get(delayReasonList.size()-1).setHasOtherOptions(true);

        DelayReasonConverter delayReasonConverterForJob = new DelayReasonConverter(jobVal);
        List<DelayReason> delayReasonForJobList = delayReasonConverterForJob.getDelayReasons();
        delayReasonForJobList.get(delayReasonForJobList.size()-1).setHasOtherOptions(true);

        // The reaching-site category is always offered. The job category is added only when the
        // task status matches IP_IN_PROGRESS ignoring case, so a task that is not in progress
        // shows a single category.
        DelayCategory delayCategory = new DelayCategory("Delays reaching site", delayReasonList);
        DelayCategory delayCategory2 = new DelayCategory("Delays during job", delayReasonForJobList);
        List<DelayCategory> delayCategoryList = new ArrayList<>();
        delayCategoryList.add(delayCategory);

        if(task.getSTATUSS().equalsIgnoreCase(TaskStatus.IP_IN_PROGRESS.getValue()))
            delayCategoryList.add(delayCategory2);

        DelayCategoryAdapter adapter = new DelayCategoryAdapter(delayCategoryList);
        recyclerView.setAdapter(adapter);
        // Choosing a category stores it in currentCategory and makes the comment input visible;
        // nothing in this screen hides the input again.
        adapter.setOnCategorySelectListener(new DelayCategoryAdapter.OnCategorySelectListener() {
            @Override
            public void onSelect(final DelayCategory category) {
                currentCategory = category;
                showDelayCommentField();
            }
        });

        Button submitButton = (Button) findViewById(R.id.btn_submit);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isReasonAdded = false;
                // The category to submit comes from the adapter's selection, not from
                // currentCategory.
                DelayCategory delayCategory = adapter.getSelectedCategory();
                if(delayCategory == null){
                    showAlert(getString(R.string.error),getString(R.string.please_select_delay_category));
                    return ;
                }
                // In this first pass, a newly selected free-text reason with empty text stops the
                // submit before anything is added to delayReach or delayJob.
                for(DelayReason reason : delayCategory.getReasons()){
                    if(reason.isSelected() && !reason.isLocked() && reason.hasOtherOptions()
                            && TextUtils.isEmpty(reason.getOtherOptions())){
                        showAlert(getString(R.string.error),getString(R.string.please_enter_other_reason));
                        return ;
                    }
                }
                // Locked reasons were raised before and are already in delayReach or delayJob, so
                // only selected, unlocked reasons are appended. The category title picks the
                // target; a title that matches neither string resource adds nothing and ends at
                // the no-reason alert below.
                for(int i=0;i<delayCategory.getReasons().size();i++){
                    DelayReason delayReason = delayCategory.getReasons().get(i);
                    if(delayReason.isSelected() && !delayReason.isLocked()){
                        if(delayCategory.getTitle().equalsIgnoreCase(getString(R.string.delays_reaching_site))){
                            delayReach.getReasons().add(delayReason);
                            isReasonAdded = true;
                        }else if(delayCategory.getTitle().equalsIgnoreCase(getString(R.string.delays_during_job))){
                            delayJob.getReasons().add(delayReason);
                            isReasonAdded = true;
                        }
                    }
                }
                if(!isReasonAdded){
                    showAlert(getString(R.string.error),getString(R.string.please_select_delay_reason));
                    return ;
                }else {
                    // From here delayCategory points at delayReach or delayJob, so the comment is
                    // stored on the returned category rather than on the list's own copy.
                    if(delayCategory.getTitle().equalsIgnoreCase(getString(R.string.delays_reaching_site)))
                        delayCategory = delayReach;
                    else if(delayCategory.getTitle().equalsIgnoreCase(getString(R.string.delays_during_job)))
                        delayCategory = delayJob;
                }
                // A new comment is joined to an earlier one with a comma: "road closed" followed
                // by "no access" gives "road closed,no access". An empty input leaves the stored
                // comment unchanged.
                if (!TextUtils.isEmpty(etDelayComment.getText().toString())) {
                    if(TextUtils.isEmpty(delayCategory.getCommmentText())) {
                        delayCategory.setCommmentText(etDelayComment.getText().toString());
                    }else{
                        delayCategory.setCommmentText(delayCategory.getCommmentText().concat(",").concat(etDelayComment.getText().toString()));
                    }
                }
                // Both categories are returned even when only one changed, so the caller always
                // receives the full set.
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.delay_reach),delayReach);
                intent.putExtra(getString(R.string.delay_job),delayJob);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Cancel calls finish without setResult, so the caller gets the default canceled result.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reasons raised earlier are shown as selected and locked
        if(delayReach!=null && delayReach.getReasons() !=null){
            // Earlier reasons are matched to list entries by exact title. For a free-text reason
            // the stored text is copied as well, so it shows again next to the locked entry.
            for(DelayReason delayReason : delayReach.getReasons()){
                for(DelayReason reason : delayReasonList){
                    if(delayReason.getTitle().equals(reason.getTitle())){
                        reason.setSelected(true);
                        reason.setLocked(true);
                        if(delayReason.hasOtherOptions()){
                            reason.setHasOtherOptions(true);
                            reason.setOtherOptions(delayReason.getOtherOptions());
                        }
                    }
                }
            }
        }else{
            // With no earlier reasons, an empty category titled from the string resource is made.
            // This runs at the end of onCreate, before any click can arrive, so the submit handler
            // finds a non-null target.
            delayReach = new DelayCategory(getString(R.string.delays_reaching_site),new ArrayList<DelayReason>());
        }

        // The job reasons are restored the same way, even when the job category is not shown.
        if(delayJob!=null && delayJob.getReasons() !=null){
            for(DelayReason delayReason : delayJob.getReasons()){
                for(DelayReason reason : delayReasonForJobList){
                    if(delayReason.getTitle().equals(reason.getTitle())){
                        reason.setSelected(true);
                        reason.setLocked(true);
                        if(delayReason.hasOtherOptions()){
                            reason.setHasOtherOptions(true);
                            reason.setOtherOptions(delayReason.getOtherOptions());
                        }
                    }
                }
            }
        }else{
            delayJob = new DelayCategory(getString(R.string.delays_during_job),new ArrayList<DelayReason>());
        }
    }

    /**
     * The toolbar is optional in the layout. When it is present it shows the delays title and
     * hides both the back and home icons.
     */
    private void initViews() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ((TextView) toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.any_delays));
            ImageView imageView = toolbar.findViewById(R.id.img_back);
            imageView.setVisibility(View.GONE);
            imageView = toolbar.findViewById(R.id.img_home);
            imageView.setVisibility(View.GONE);
        }
        etDelayComment = (EditText) findViewById(R.id.et_delay_comment);
        tiDelayComment = (TextInputLayout) findViewById(R.id.ti_delay_comment);
    }

    /**
     * Builds a summary of the selected reasons. With title "Reach", a selected "Traffic", a
     * selected free-text "Other" holding "flood" and the comment "late", the result is
     * "Reach:Traffic,Other:flood|late". It returns a resource message instead when the category is
     * null, when a selected free-text reason has no text, or when nothing is selected.
     */
    private String createContent(DelayCategory currentCategory){
        if(currentCategory == null)
            return getString(R.string.delay_category_empty);

        final List<DelayReason> delayReasons = currentCategory.getReasons();
        String content = currentCategory.getTitle()+":";
        String temp = content;
        for(int i=0;i<delayReasons.size();i++){
            DelayReason delayReason = delayReasons.get(i);
            if(delayReason.isSelected()){
                // temp keeps the bare "Title:" prefix, so content still equal to temp means no
                // reason has been added yet and no leading comma is needed.
                if(temp.equals(content))
                    content = content + delayReason.getTitle();
                else
                    content = content + "," + delayReason.getTitle();

                if(delayReason.hasOtherOptions()) {
                    if(TextUtils.isEmpty(delayReason.getOtherOptions()))
                        return getString(R.string.other_reason_empty);
                    else
                        content = content + ":" + delayReason.getOtherOptions();
                }
            }
        }
        if(content.equals(temp))
            content = getString(R.string.delay_reason_empty);
        else if(!TextUtils.isEmpty(etDelayComment.getText().toString())) {
            content = content + "|" + etDelayComment.getText().toString();
        }
        return content;
    }
    private void showDelayCommentField(){
        tiDelayComment.setVisibility(View.VISIBLE);
    }
    private void hideDelayCommentField(){

        tiDelayComment.setVisibility(View.GONE);
    }
}
