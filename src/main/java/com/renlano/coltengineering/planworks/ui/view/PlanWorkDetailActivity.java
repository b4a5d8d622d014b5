/*
 * Shows one planned-work record passed in by the caller. onCreate inflates a data-binding layout
 * and hands it the RaiseGetResponse stored under the "item" extra, so the layout reads its fields
 * from that object. initViews then sets the toolbar title and makes both the toolbar's back image
 * and the action bar's home item close the screen.
 */
package com.renlano.coltengineering.planworks.ui.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.databinding.ActivityPlanWorkDetailBinding;
import com.renlano.coltengineering.model.response.RaiseGetResponse;

public class PlanWorkDetailActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private RaiseGetResponse mData;
    private Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPlanWorkDetailBinding mBinding = DataBindingUtil.setContentView(this, R.layout.activity_plan_work_detail);
        if (getIntent() != null) {
            // The key "item" must match the one the list screen uses in putExtra; the object
            // arrives as a plain Object and is cast back to RaiseGetResponse.
            mData = (RaiseGetResponse) getIntent().getExtras().get("item");
            mBinding.setPlanworkdetail(mData);
        }
        // Runs after setContentView, because the toolbar is looked up in the inflated layout.
        initViews();
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            TextView mTittle = (TextView) mToolbar.findViewById(R.id.tv_title);
            mTittle.setText(getString(R.string.planned_work_detail));
            ImageView mBackArrow = (ImageView) mToolbar.findViewById(R.id.img_back);
            mBackArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // This call is made even when no toolbar was found, in which case null is passed.
        setSupportActionBar(mToolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // handle arrow click here
        if (menuItem.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
        }

        // Returns true for every menu item, so the event counts as handled whether or not it was
        // the home item.
        return true;
    }
}
