/*
 * Inflates the fibre task layout and keeps references to its ColumnField views. onCreate stores
 * the activity as context, and onCreateView inflates the layout and binds each field by view id in
 * initViews. setEvents wires no listeners.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.columnfield.ColumnField;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;

public class TaskFibreFragment extends BasicFragment {

    private Context mContext;

    private TaskModel mTaskModel;

    /**
     * Assigned in initViews on each view inflation; null before onCreateView runs.
     */
    private ColumnField cfTicketNumber;
    private ColumnField cfActivityNumber;
    private ColumnField cfColtSupport;
    private ColumnField cfCircuitReference;
    private ColumnField cfBandwidth;
    private ColumnField cfInterventionRequest;
    private ColumnField cfFaultDetails;
    private ColumnField cfPhotometerTests;
    private ColumnField cfOloInvolved;
    private ColumnField cfAEndCustomer;
    private ColumnField cfContactAccessAEnd;
    private ColumnField cfSiteAddressA;
    private ColumnField cfBEndCustomer;
    private ColumnField cfContactAccessBEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs from onCreate so the context is stored before any view is created.
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_task_fibre, container, false);
        initViews(mView);
        return mView;
    }

    @Override
    public void initViews(View v) {
        // Each field's pairing with a layout id is fixed here, and a field name need not match its
        // id; findViewById returns null if an id is absent from the inflated layout.
        cfTicketNumber = v.findViewById(R.id.cf_product_name);
        cfActivityNumber = v.findViewById(R.id.cf_activity_no);
        cfColtSupport = v.findViewById(R.id.cf_subject);
        cfCircuitReference = v.findViewById(R.id.cf_town);
        cfBandwidth = v.findViewById(R.id.cf_post_code);
        cfInterventionRequest = v.findViewById(R.id.cf_intervention_request_description);
        cfFaultDetails = v.findViewById(R.id.cf_country);
        cfPhotometerTests = v.findViewById(R.id.cf_photometer);
        cfOloInvolved = v.findViewById(R.id.cf_job_ref);
        cfAEndCustomer = v.findViewById(R.id.cf_a_end_customer);
        cfContactAccessAEnd = v.findViewById(R.id.cf_ero);
        cfSiteAddressA = v.findViewById(R.id.cf_site_name);
        cfBEndCustomer = v.findViewById(R.id.cf_b_end_customer);
        cfContactAccessBEnd = v.findViewById(R.id.cf_contact_access_b_end);
    }

    @Override
    public void initObjects() {
        // The activity serves as the Context, so this needs the fragment attached, as it is during
        // onCreate.
        mContext = getActivity();
    }

    @Override
    public void setEvents() {

    }
}
