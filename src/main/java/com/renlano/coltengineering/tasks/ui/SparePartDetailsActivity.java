/*
 * Collects spare part answers for a maintenance site report and returns the updated report.
 * onCreate reads the report and a part count from the extras, then either reuses the report's
 * spare part list or fills a new list with that many blank SparePartModel entries.
 * SparePartDetailsCreator builds the form into root_layout. Submit checks every model and returns
 * the report with RESULT_OK only when all of them pass, while back returns RESULT_CANCELED. A scan
 * request from the form records which EditText asked, starts the barcode scanner, and writes the
 * scanned serial into that field when the result arrives.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.viewcreator.OnScanClickListener;
import com.renlano.coltengineering.custom.viewcreator.SparePartDetailsCreator;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.data.model.MaintenanceSiteReport;
import com.renlano.coltengineering.tasks.data.model.SparePartModel;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SparePartDetailsActivity extends BaseActivity implements OnScanClickListener {

    /**
     * mContext is the activity itself; initObjects sets it before initViews and the form creator
     * use it.
     */
    private Context mContext;
    private Toolbar toolbar;
    private ConstraintLayout rootLayout;
    private Button btnSubmit;
    private MaintenanceSiteReport mSiteReport;
    private List<SparePartModel> sparePartModels;
    /**
     * mEditText is the field that last asked for a scan. It stays set after the result arrives and
     * is replaced by the next request.
     */
    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_part_details);
        initObjects();
        initViews();
        if (getIntent().getExtras() != null) {
            final int sparePartCount = getIntent().getExtras().getInt(getString(R.string
                    .spare_parts_count));
            mSiteReport = (MaintenanceSiteReport) getIntent().getExtras().getSerializable(getString
                    (R.string.site_report));
            // An existing list takes priority over the count, so a report that already carries
            // parts keeps its earlier answers and spare_parts_count is ignored.
            if (mSiteReport.getSparePartDetails() != null) {
                sparePartModels = mSiteReport.getSparePartDetails();
            } else {
                sparePartModels = new ArrayList<>();
                // initializeSparePartList replaces the field with a list of its own, so
                // setSparePartDetails must come after it. With a count of 3, the report gets a
                // list of three blank models.
                initializeSparePartList(sparePartCount);
                mSiteReport.setSparePartDetails(sparePartModels);
            }
            createSparePartsUI(sparePartModels);
        }
        setEvents();
    }

    private void initObjects() {
        mContext = this;
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.spare_parts_info));

        ImageView imgBack = (ImageView) toolbar.findViewById(R.id.img_back);
        final ImageView imgHome = (ImageView) toolbar.findViewById(R.id.img_home);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.navigateToHome(mContext);
            }
        });
        rootLayout = findViewById(R.id.root_layout);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    private void setEvents() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePartDetails();
            }
        });
    }

    /**
     * A count of zero or less leaves the list empty; submit then returns the report at once
     * because there is nothing to check.
     */
    private void initializeSparePartList(int defaultCount) {
        sparePartModels = new ArrayList<>();
        for (int i = 0; i < defaultCount; i++) {
            sparePartModels.add(new SparePartModel());
        }
    }

    private void createSparePartsUI(List<SparePartModel> sparePartModels) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The form view fills the root layout and receives this activity as its
        // OnScanClickListener, which routes scan taps to onScan.
        final SparePartDetailsCreator viewCreator = new SparePartDetailsCreator(mContext, this);
        View view = viewCreator.createView(sparePartModels);
        view.setLayoutParams(layoutParams);
        rootLayout.addView(view);
    }

    /**
     * Checking stops at the first model that fails, so only one alert appears. When every model
     * passes, the report goes back under the site_report key.
     */
    private void savePartDetails() {
        boolean result = true;
        for (int i = 0; i < sparePartModels.size(); i++) {
            if (!validate(sparePartModels.get(i))) {
                result = false;
                break;
            }
        }
        if (result == true) {
            Intent intent = new Intent(mContext, MaintSiteReportActivity.class);
            intent.putExtra(getString(R.string.site_report), mSiteReport);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * A model passes only when wasPartUsed, getSparePartRepaired and getSpareOnArrival are all
     * non-empty; TextUtils.isEmpty treats null as empty.
     */
    private boolean validate(SparePartModel sparePartModel) {
        if (TextUtils.isEmpty(sparePartModel.wasPartUsed()) ||
                TextUtils.isEmpty(sparePartModel.getSparePartRepaired()) || TextUtils.isEmpty
                (sparePartModel.getSpareOnArrival())) {
            showAlert(getString(R.string.error), "Please answer all questions");
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onScan(EditText editText) {
        mEditText = editText;
        startBarcodeScanner();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_CODE_BARCODE_SCANNER is used. The serial is read
        // under the part_serial_no key and written into the field that asked for the scan.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BARCODE_SCANNER) {
            if (data != null) {
                String qrCode = data.getExtras().getString(getString(R.string.part_serial_no));
                if (mEditText != null) {
                    mEditText.setText(qrCode);
                }
            }
        }
        // The parent class is called for every result, including the scanner result handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
