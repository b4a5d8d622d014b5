/*
 * Runs a six-step raise wizard in a ViewPager that cannot be swiped, moving between steps only
 * through the Previous and Next buttons and mirroring the step on a progress bar. Next first
 * notifies the current section, which may set the error flag, and advances only while that flag is
 * clear. On the last step Submit replaces Next. Submit asks the submit listener to validate and
 * fill the shared request builder, then opens the preview with the built request; an OK result
 * from the preview closes the wizard. Fragments register themselves as listeners or subscribers as
 * they attach.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.NonSwipeViewPager;
import com.renlano.coltengineering.custom.stateprogressbar.StateProgressBar;
import com.renlano.coltengineering.home.data.response.CategoryValue;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.model.response.RaiseGetResponse;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.Vector;

public class RaisePlanWorkActivity extends BaseActivity implements View.OnClickListener {

    private StateProgressBar mStepsView;
    private Fragment[] mSections;
    private Toolbar mToolbar;
    private NonSwipeViewPager mViewPager;
    private RaisePlanWorkPagerAdapter mFragmentAdapter;

    /**
     * Fragments implementing ITemplateSubscriber, collected in onAttachFragment and each updated
     * by notifyTemplateSubscribers.
     */
    private Vector<ITemplateSubscriber> mTemplateSubscribers;

    private Button btnPrevious;
    private Button btnNext;
    private Button btnSubmit;
    /**
     * onActivityResult closes this screen only for this request code together with RESULT_OK.
     */
    private final int REQUEST_CODE_PREVIEW = 100;

    /**
     * Index of the visible page in mSections, from 0 to 5; the progress bar shows it as 1 to 6.
     */
    private int mCurrentFragmentPosition = 0;
    /**
     * Points at the current section and is reset on every page move, so Next notifies the page
     * being left.
     */
    private IFragmentSwichListener onFragmentSwichListener;
    private ISubmitListener onSubmitListener;
    private IConfigIdTypeSelectListener configIdTypeSelectListener;

    private RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder;

    private RaiseGetResponse mSavedTemplateData;
    /**
     * Set by fragments through setError. While it is true, Next does not advance; going back
     * clears it.
     */
    private boolean isError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String lang = SharedPreferencesManager.loadSelectedLanguage(RaisePlanWorkActivity.this);
        // Language is applied before super.onCreate and setContentView so the layout and strings
        // resolve in the saved language.
        AppUtils.applyLanguage(getBaseContext(), lang);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_plan_work);

        initObjects();
        initViews();
        setEvents();

        // The Template extra carries a saved raise used to prefill the steps; fragments read it
        // through getSavedTemplateData.
        if (getIntent().getExtras() != null) {
            mSavedTemplateData = (RaiseGetResponse) getIntent().getExtras().get("Template");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_previous:
                moveToPreviousScreen();
                break;
            case R.id.btn_next:
                if (onFragmentSwichListener != null) {
                    // The current section runs first so it can call setError, which
                    // moveToNextScreen then checks.
                    onFragmentSwichListener.onClick();
                }
                moveToNextScreen();
                break;
            case R.id.btn_submit:
                if (onSubmitListener != null) {
                    // onSubmit validates and fills the shared builder; only then is the built
                    // request passed to the preview screen.
                    if (onSubmitListener.onSubmit()) {
                        Intent previewIntent = new Intent(getBaseContext(), PlanWorkPreviewActivity.class);
                        previewIntent.putExtra("PlanWork", raisePostRequestBuilder.build());
                        startActivityForResult(previewIntent, REQUEST_CODE_PREVIEW);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PREVIEW) {
            finish();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // One fragment can match several checks. Each later submit or config listener replaces the
        // earlier one, so the last one attached wins.
        if (fragment instanceof ITemplateSubscriber) {
            mTemplateSubscribers.add((ITemplateSubscriber) fragment);
        }

        if (fragment instanceof ISubmitListener) {
            onSubmitListener = (ISubmitListener) fragment;
        }

        if (fragment instanceof IConfigIdTypeSelectListener) {
            configIdTypeSelectListener = (IConfigIdTypeSelectListener) fragment;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, so no menu event is passed on.
        return true;
    }

    private void initObjects() {

        // The array order is the step order for the pager, the buttons and the progress labels.
        // Each entry must implement IFragmentSwichListener, because setNextPreviousClickListener
        // casts it.
        mSections = new Fragment[6];
        mSections[0] = new TemplateFragment();
        mSections[1] = new LocationTierFragment();
        mSections[2] = new PlannedScheduleFragment();
        mSections[3] = new PersonalInfoFragment();
        mSections[4] = new OperationalTierFragment();
        mSections[5] = new ProductTierFragment();

        mFragmentAdapter = new RaisePlanWorkPagerAdapter(getSupportFragmentManager());
        mTemplateSubscribers = new Vector<>();
        raisePostRequestBuilder = new RaisePostRequest.RaisePostRequestBuilder();

    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView title = mToolbar.findViewById(R.id.tv_title);
            title.setText(getString(R.string.raise_planned_work_screen_title));
            ImageView backArrow = mToolbar.findViewById(R.id.img_back);
            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(mFragmentAdapter);
        // With six pages and a limit of 6, every page stays within reach of the current one. Each
        // fragment is therefore created and attached early and keeps its entries while the user
        // moves between steps.
        mViewPager.setOffscreenPageLimit(6);//TODO static array size has to be fixed

        btnPrevious = findViewById(R.id.btn_previous);
        btnNext = findViewById(R.id.btn_next);
        btnSubmit = findViewById(R.id.btn_submit);

        mStepsView=findViewById(R.id.steps_view);

        //convert dp to pixel
        float stateDescriptionSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.getResources().getDimension(R.dimen.sv_step_title),
                this.getResources().getDisplayMetrics());
        mStepsView.setStateDescriptionSize(stateDescriptionSize);
        // Six states, matching mSections.length.
        mStepsView.setMaxStateNumber(StateProgressBar.StateNumber.SIX);
        mStepsView.setStateDescriptionData(new String[]{
                getString(R.string.template),
                getString(R.string.location_tier),
                getString(R.string.planned_schedule),
                getString(R.string.personal_info),
                getString(R.string.operational_tier),
                getString(R.string.product_tier)
        });

    }

    private void setEvents() {
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The first section is the Next target at the start, matching a mCurrentFragmentPosition
        // of 0.
        setNextPreviousClickListener(mSections[0]);
    }

    private void moveToNextScreen() {
        if (isError) return;

        // Example: at position 4, Next moves to 5, the last index, so Submit replaces Next. At
        // position 5, Next does nothing.
        if (mCurrentFragmentPosition < (mSections.length - 1)) {

            mCurrentFragmentPosition = mCurrentFragmentPosition + 1;
            mViewPager.setCurrentItem(mCurrentFragmentPosition);

            setNextPreviousClickListener(mSections[mCurrentFragmentPosition]);
            // States are numbered from 1, so position 5 shows step 6.
            mStepsView.setCurrentStateNumber(mCurrentFragmentPosition + 1);

            if (mCurrentFragmentPosition == (mSections.length - 1)) {
                notifyForSection(true);
            }
        }
    }

    private void moveToPreviousScreen() {
        isError = false;
        if (mCurrentFragmentPosition > 0) {
            mCurrentFragmentPosition = mCurrentFragmentPosition - 1;
            mViewPager.setCurrentItem(mCurrentFragmentPosition);
            setNextPreviousClickListener(mSections[mCurrentFragmentPosition]);
            mStepsView.setCurrentStateNumber(mCurrentFragmentPosition + 1);//get current position start from 0 so incement to 1
            // Any backward move leaves the last step, so Next is restored.
            notifyForSection(false);
        }
    }

    public void notifyForSection(boolean isLastSection) {
        if (isLastSection) {
            btnNext.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            // Only the move back from the last step needs the buttons swapped; in every other case
            // they are already set.
            if (btnNext.getVisibility() != View.VISIBLE) {
                btnNext.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            }
        }
    }


    public void setError(boolean isError) {
        this.isError = isError;
    }

    /**
     * Throws ClassCastException if the section does not implement IFragmentSwichListener.
     */
    private void setNextPreviousClickListener(Fragment fragment) {
        onFragmentSwichListener = (IFragmentSwichListener) fragment;
    }

    /**
     * Passes the chosen category's config type to the attached IConfigIdTypeSelectListener, if one
     * has attached.
     */
    public void onCategoryValueSelect(CategoryValue categoryValue) {
        if (configIdTypeSelectListener != null) {
            configIdTypeSelectListener.onSelect(categoryValue.getConfigType());
        }
    }

    /**
     * Pushes the template to each subscribed fragment in the order they attached.
     */
    public void notifyTemplateSubscribers(TemplateData templateData) {
        for (ITemplateSubscriber subscriber : mTemplateSubscribers) {
            subscriber.updateTemplate(templateData);
        }
    }

    /**
     * Serves the prebuilt fragments from mSections by position rather than creating new ones, so
     * the activity's references and the pager's pages are the same instances.
     */
    private class RaisePlanWorkPagerAdapter extends FragmentStatePagerAdapter {

        public RaisePlanWorkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mSections[position];
        }

        @Override
        public int getCount() {
            return mSections.length;
        }
    }

    /**
     * Fragments fetch this one builder and add their fields to it, and Submit builds the request
     * from it.
     */
    public RaisePostRequest.RaisePostRequestBuilder getRaisePostRequestBuilder() {
        return raisePostRequestBuilder;
    }

    public void setRaisePostRequestBuilder(RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder) {
        this.raisePostRequestBuilder = raisePostRequestBuilder;
    }

    public RaiseGetResponse getSavedTemplateData() {
        return this.mSavedTemplateData;
    }

}
