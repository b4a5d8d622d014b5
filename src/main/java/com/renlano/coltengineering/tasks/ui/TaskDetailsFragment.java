/*
 * Shows the details of one task chosen in the hosting TaskDetailsActivity, using one of two
 * layouts picked by the task's request type. initObjects, called from onCreate, stores the task
 * and context. onCreateView inflates either the maintenance layout or the dynamic installation
 * layout, binds its fields, and then attaches email, call and related-jobs actions to whichever of
 * those views the layout provided. Data arrives later through the DetailsView callbacks:
 * showMaintenanceDetails merges the task with ticket details, while showTaskDetails stores an
 * installation response and loadDataIntoFields fills the fixed fields and appends one row per
 * remaining job detail. Each callback assumes its matching layout has already been bound.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlano.coltengineering.BasicFragment;
import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.columnfield.ColumnField;
import com.renlano.coltengineering.tasks.data.model.response.InstallationTaskDetail;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsParam;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.enums.SiteType;
import com.renlano.coltengineering.tasks.enums.TaskRequestType;
import com.renlano.coltengineering.tasks.ui.views.DetailsView;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.util.List;
import java.util.TimeZone;

public class TaskDetailsFragment extends BasicFragment implements OnStatusUpdateListener, PomDetailsListener, DetailsView {
    private final int REQUEST_CODE_CALL_PHONE = 105;
    /**
     * The task selected in the hosting activity. Its request type decides which layout
     * onCreateView inflates, and its getters feed both fill methods.
     */
    private TaskModel mTask;
    /**
     * Set only by showTaskDetails, immediately before loadDataIntoFields reads its job details.
     */
    private TaskDetailsResponse mTaskDetails;
    /**
     * Only tvRelatedActivities (maintenance layout) and tvRelatedJobs (dynamic installation
     * layout) are assigned in this class. The others stay null here, which is why onUpdate checks
     * tvActivityStatus before using it.
     */
    private TextView tvRelatedActivities, tvRelatedJobs, tvCompanyName, tvDescription, tvActivityPriority, tvActivityStatus, tvOcn, tvServiceId, tvTicketId, tvTicketStatus, tvTicketPriority;
    private TextView tvActivityId, tvType;
    /**
     * Each ColumnField is bound by findViewById in one of the init methods, so which ones are
     * non-null depends on the layout last inflated. Code that writes to a field only one layout
     * provides relies on that layout being current.
     */
    private ColumnField cfTaskId, cfTaskType, cfSubType, cfActivityId, cfDescription, cfAddress, cfStatus, cfPriority, cfActivityType, cfTicketNumber,
            cfCircuitId, cfServiceIdOps, cfTicketType, cfEngineerId, cfCompanyName, cfOcn, cfGroupName, cfOwner, cfEmail, cfTestEquipment, cfCriticalCare,
            cfCity, cfCountry, cfComments, cfOrderNumber, cfProvider, cfReportedBy, cfEta, cfJobStatus, cfJobRemarks, cfDueDateTime, cfCreatedOn, cfProductName, cfSubject, cfTown, cfPostCode, cfCustomer,
            cfJobId, cfJobReference, cfLegalCustomer, cfService, cfServiceReference, cfCpd, cfCrd, cfRemarks, cfTelephone, cfContact, cfSiteName;
    private ColumnField cfColtContact, cfPlannedStartTime, cfPlannedEndTime, cfJobLink, cfJobLinkStatus, cfCoopTeam, cfCoopTech, cfCoopTechMobile, cfCoopTechEmail;
    private ColumnField cfSiteAddressB, cfContactAccessAEnd, cfContactAccessBEnd, cfCustomerChecks, cfEro, cfOloInvolved;
    private ColumnField cfSiteAddressA, cfServiceRef, cfRequiredSparedBEnd, cfRequiredSpareAEnd, cfSvRequested;
    private ColumnField cfJobOwnerId, cfRequiredTestEquipment, cfSiteVisitTicket, cfCircuitReference, cfPopCabinetDetailsA, cfPopCabinetDetailsB;
    private ColumnField cfActionRequired, cfServiceRemotely, cfLonglineChecked, cfCircuitReferenceNocA, cfCircuitReferenceNocB, cfInterfaceType, cfPortBounded, cfTaskRemarks;
    private ColumnField cfPortSettings, cfScreenDumpOfTheCircuitXNG, cfY564Test, cfName, cfVisitReference, cfFaultDetails;
    private ColumnField cfIvr, cfCustomerContact, cfPopCabinet, cfCabinetDetails, cfSparePartReq;
    private ColumnField cfExternalComments, cfCustomerComments, cfBandwidth, cfCategory, cfColtSupport;
    /**
     * Container in the dynamic installation layout. loadDataIntoFields clears it and refills it
     * with one ColumnField per job detail that no fixed field consumed.
     */
    private LinearLayout layoutMoreDetails;
    /**
     * The hosting activity, captured in initObjects. It is used to build intents, create dynamic
     * ColumnFields and run the network check.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so mContext and mTask are already set from the activity when
        // the layout is chosen.
        initObjects();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;
        // The hosting activity must be a TaskDetailsActivity or the cast throws. The task is read
        // again here so a model set after onCreate is picked up, while a null one leaves the
        // earlier mTask in place.
        if (((TaskDetailsActivity) getActivity()).getSelectedTaskModel() != null) {
            mTask = ((TaskDetailsActivity) getActivity()).getSelectedTaskModel();
        }
        // The request type picks the layout and its binder: maintenance gets the fixed layout,
        // installation the one with a container for server-driven rows. Any other type leaves
        // rootView null, so setEvents finds no bound views and the fragment returns no view.
        if (mTask.getREQUESTTYPES().equals(TaskRequestType.MAINTENANCE.getValue())) {
            rootView = inflater.inflate(R.layout.fragment_maintenance_details, container, false);
            initMaintenanceViews(rootView);
        } else if (mTask.getREQUESTTYPES().equals(TaskRequestType.INSTALLATION.getValue())) {
            rootView = inflater.inflate(R.layout.fragment_installation_dynamic, container, false);
            initInstallationViewsDynamic(rootView);
        }
        // Listeners are attached only after a binder has run, because setEvents checks each view
        // for null to tell which layout is in use.
        setEvents();
        return rootView;

    }


    /**
     * Does nothing; views are bound instead by initMaintenanceViews or
     * initInstallationViewsDynamic, chosen in onCreateView.
     */
    @Override
    public void initViews(View rootView) {

    }


    @Override
    public void initObjects() {
        // The context is the activity itself, so it is only valid while the fragment is attached.
        mContext = getActivity();
        if (((TaskDetailsActivity) getActivity()).getSelectedTaskModel() != null) {
            mTask = ((TaskDetailsActivity) getActivity()).getSelectedTaskModel();
        }
    }

    @Override
    public void setEvents() {
        // The email action is wired only when the current layout has an email field. An empty
        // value still opens a mailto: URI with no address.
        if (cfEmail != null) {
            cfEmail.enableEvent(getResources().getDrawable(R.drawable.ic_baseline_email_24));
            cfEmail.setEventListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String email = "";
                    if (!TextUtils.isEmpty(cfEmail.getValue())) {
                        email = cfEmail.getValue();
                    }
                    sendEmail(email);
                }
            });
        }
        // cfTelephone is assigned only in initInstallationViews, so this block runs only after
        // that binder has set it.
        if (cfTelephone != null) {
            cfTelephone.enableEvent(getResources().getDrawable(R.drawable.ic_baseline_call_24));
            cfTelephone.setEventListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateToDial(cfTelephone.getValue());
                }
            });
        }
        // Both dynamic and maintenance binders find cfColtContact, but the installation binders
        // hide it, so its call icon is reachable only on the maintenance layout.
        if (cfColtContact != null) {
            cfColtContact.enableEvent(getResources().getDrawable(R.drawable.ic_baseline_call_24));
            cfColtContact.setEventListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateToDial(cfColtContact.getValue());
                }
            });
        }


        // Opening linked jobs needs a network connection. With one, the task is passed as an extra
        // keyed by the R.string.task text, which requires TaskModel to be Serializable or
        // Parcelable for putExtra to accept it. Without one, an error alert is shown and nothing
        // opens.
        if (tvRelatedActivities != null) {
            tvRelatedActivities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNetworkConnected(mContext)) {
                        Intent intent = new Intent(mContext, MaintLinkJobsActivity.class);
                        intent.putExtra(getString(R.string.task), mTask);
                        startActivity(intent);
                    } else {
                        showAlert(getString(R.string.error), getString(R.string.error_network_not_available));
                    }

                }
            });
        }

        // Same flow for installation tasks, opening InstLinkJobsActivity instead of
        // MaintLinkJobsActivity.
        if (tvRelatedJobs != null) {
            tvRelatedJobs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNetworkConnected(mContext)) {
                        Intent intent = new Intent(mContext, InstLinkJobsActivity.class);
                        intent.putExtra(getString(R.string.task), mTask);
                        startActivity(intent);
                    } else {
                        showAlert(getString(R.string.error), getString(R.string.error_network_not_available));
                    }

                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Binds the maintenance layout's fields. Every id looked up here must exist in
     * fragment_maintenance_details, since the setSelectable calls below dereference most of them
     * and a missing id would throw.
     */
    private void initMaintenanceViews(View view) {
        cfEngineerId = view.findViewById(R.id.cf_engineer_id);
        cfActivityId = view.findViewById(R.id.cf_activity_id);
        cfDescription = view.findViewById(R.id.cf_description);
        cfAddress = view.findViewById(R.id.cf_address);
        cfTaskType = view.findViewById(R.id.cf_task_type);
        cfStatus = view.findViewById(R.id.cf_status);
        cfPriority = view.findViewById(R.id.cf_priority);
        cfActivityType = view.findViewById(R.id.cf_activity_type);
        cfTicketNumber = view.findViewById(R.id.cf_ticket_number);
        cfCompanyName = view.findViewById(R.id.cf_company_name);
        cfOcn = view.findViewById(R.id.cf_ocn);
        cfCircuitId = view.findViewById(R.id.cf_circuit_id);
        cfServiceIdOps = view.findViewById(R.id.cf_service_id);
        cfTicketType = view.findViewById(R.id.cf_ticket_type);
        cfCompanyName = view.findViewById(R.id.cf_company_name);
        cfGroupName = view.findViewById(R.id.cf_group_name);
        cfOwner = view.findViewById(R.id.cf_owner);
        cfReportedBy = view.findViewById(R.id.cf_reported_by);
        cfEmail = view.findViewById(R.id.cf_email);
        cfComments = view.findViewById(R.id.cf_comments);
        cfTestEquipment = view.findViewById(R.id.cf_test_equipment);
        cfCriticalCare = view.findViewById(R.id.cf_critical_care);
        cfCity = view.findViewById(R.id.cf_city);
        cfCountry = view.findViewById(R.id.cf_country);
        cfExternalComments = view.findViewById(R.id.cf_external_comments);
        cfOrderNumber = view.findViewById(R.id.cf_order_number);
        cfCreatedOn = view.findViewById(R.id.cf_created_on);
        cfEta = view.findViewById(R.id.cf_eta);
        cfCustomerComments = view.findViewById(R.id.cf_customer_comments);
        cfPlannedStartTime = view.findViewById(R.id.cf_plan_start_date_time);
        cfPlannedEndTime = view.findViewById(R.id.cf_plan_end_date_time);
        cfSiteVisitTicket = view.findViewById(R.id.cf_site_visit_ticket);
        cfProvider = view.findViewById(R.id.cf_provider);
        cfSiteVisitTicket = view.findViewById(R.id.cf_site_visit_ticket);
        cfColtContact = view.findViewById(R.id.cf_colt_contact);
        // A non-null tvRelatedActivities is what makes setEvents attach the maintenance
        // related-activities link.
        tvRelatedActivities = view.findViewById(R.id.tv_related_activities);

        cfIvr = view.findViewById(R.id.cf_ivr);
        cfCustomerContact = view.findViewById(R.id.cf_customer_contact);
        cfPopCabinet = view.findViewById(R.id.cf_pop_cabinet);
        cfCabinetDetails = view.findViewById(R.id.cf_cabinet_details);
        cfSparePartReq = view.findViewById(R.id.cf_spare_part_req);

        // Only the fields listed below are made selectable; cfIvr, cfCustomerContact, cfPopCabinet
        // and cfCabinetDetails are bound above but are not in this list.
        cfEngineerId.setSelectable();
        cfActivityId.setSelectable();
        cfDescription.setSelectable();
        cfAddress.setSelectable();
        cfTaskType.setSelectable();
        cfStatus.setSelectable();
        cfPriority.setSelectable();
        cfActivityType.setSelectable();
        cfTicketNumber.setSelectable();
        cfCompanyName.setSelectable();
        cfOcn.setSelectable();
        cfCircuitId.setSelectable();
        cfServiceIdOps.setSelectable();
        cfTicketType.setSelectable();
        cfCompanyName.setSelectable();
        cfGroupName.setSelectable();
        cfOwner.setSelectable();
        cfReportedBy.setSelectable();
        cfEmail.setSelectable();
        cfComments.setSelectable();
        cfTestEquipment.setSelectable();
        cfCriticalCare.setSelectable();
        cfCity.setSelectable();
        cfCountry.setSelectable();
        cfExternalComments.setSelectable();
        cfOrderNumber.setSelectable();
        cfCreatedOn.setSelectable();
        cfEta.setSelectable();
        cfCustomerComments.setSelectable();
        cfPlannedStartTime.setSelectable();
        cfPlannedEndTime.setSelectable();
        cfSiteVisitTicket.setSelectable();
        cfProvider.setSelectable();
        cfColtContact.setSelectable();
        cfSparePartReq.setSelectable();

    }

    /**
     * Binds a fuller set of installation fields, including cfTelephone and cfSiteAddressB, then
     * hides the call field. Unlike initInstallationViewsDynamic, it makes no field selectable and
     * binds no container for extra rows.
     */
    private void initInstallationViews(View view) {
        cfEngineerId = view.findViewById(R.id.cf_engineer_id);
        cfOrderNumber = view.findViewById(R.id.cf_order_number);
        cfProductName = view.findViewById(R.id.cf_product_name);
        cfTaskId = view.findViewById(R.id.cf_task_id);
        cfStatus = view.findViewById(R.id.cf_status);
        cfTaskType = view.findViewById(R.id.cf_task_type);
        cfSubject = view.findViewById(R.id.cf_subject);
        cfTown = view.findViewById(R.id.cf_town);
        cfPostCode = view.findViewById(R.id.cf_post_code);
        cfCustomer = view.findViewById(R.id.cf_customer);
        cfCountry = view.findViewById(R.id.cf_country);
        cfAddress = view.findViewById(R.id.cf_address);
        cfJobId = view.findViewById(R.id.cf_job_id);
        cfJobReference = view.findViewById(R.id.cf_job_ref);
        cfLegalCustomer = view.findViewById(R.id.cf_legal_customer);
        cfService = view.findViewById(R.id.cf_service);
        cfServiceReference = view.findViewById(R.id.cf_service_ref);
        cfCpd = view.findViewById(R.id.cf_Cpd);
        cfCrd = view.findViewById(R.id.cf_Crd);
        cfSubType = view.findViewById(R.id.cf_subtype);
        cfRemarks = view.findViewById(R.id.cf_remarks);
        cfContact = view.findViewById(R.id.cf_contact);
        cfSiteName = view.findViewById(R.id.cf_site_name);
        cfTelephone = view.findViewById(R.id.cf_telephone);
        cfEmail = view.findViewById(R.id.cf_email);
        cfEro = view.findViewById(R.id.cf_ero);
        cfSiteAddressB = view.findViewById(R.id.cf_site_address_b);
        cfProvider = view.findViewById(R.id.cf_provider);
        cfJobLink = view.findViewById(R.id.cf_job_link);
        cfJobLinkStatus = view.findViewById(R.id.cf_job_link_status);

        cfJobRemarks = view.findViewById(R.id.cf_job_remarks);
        cfCoopTeam = view.findViewById(R.id.cf_job_remarks);
        cfCoopTech = view.findViewById(R.id.cf_job_remarks);
        cfCoopTechMobile = view.findViewById(R.id.cf_coop_tech_mobile);
        cfCoopTechEmail = view.findViewById(R.id.cf_coop_tech_email);
        cfDueDateTime = view.findViewById(R.id.cf_due_date_time);
        cfColtContact = view.findViewById(R.id.cf_colt_contact);

        cfPlannedStartTime = view.findViewById(R.id.cf_plan_start_date_time);
        cfPlannedEndTime = view.findViewById(R.id.cf_plan_end_date_time);

        cfColtContact.setVisibility(View.GONE);
    }

    /**
     * Binds the fixed fields of fragment_installation_dynamic that loadDataIntoFields fills, plus
     * the container for per-detail rows.
     */
    private void initInstallationViewsDynamic(View view) {
        cfEngineerId = view.findViewById(R.id.cf_engineer_id);
        cfProductName = view.findViewById(R.id.cf_product_name);
        cfOrderNumber = view.findViewById(R.id.cf_order_number);
        cfTaskType = view.findViewById(R.id.cf_task_type);
        cfSubType = view.findViewById(R.id.cf_subtype);
        cfService = view.findViewById(R.id.cf_service);

        cfTaskId = view.findViewById(R.id.cf_task_id);
        cfStatus = view.findViewById(R.id.cf_status);
        cfSubject = view.findViewById(R.id.cf_subject);
        cfAddress = view.findViewById(R.id.cf_address);
        cfJobId = view.findViewById(R.id.cf_job_id);
        cfJobReference = view.findViewById(R.id.cf_job_ref);
        cfColtContact = view.findViewById(R.id.cf_colt_contact);
        cfPlannedStartTime = view.findViewById(R.id.cf_plan_start_date_time);
        cfPlannedEndTime = view.findViewById(R.id.cf_plan_end_date_time);
        // Setting tvRelatedJobs lets setEvents attach the related-jobs link for installation
        // tasks.
        tvRelatedJobs = view.findViewById(R.id.tv_related_jobs);
        // cfServiceRef, cfEro and cfTaskRemarks get values only from matching labels in the job
        // details, and they are not made selectable below.
        cfServiceRef = view.findViewById(R.id.cf_service_ref);
        cfEro = view.findViewById(R.id.cf_ero);
        cfTaskRemarks = view.findViewById(R.id.cf_task_remarks);
        cfCustomer = view.findViewById(R.id.cf_customer);

        // Job id, subject and the call field are hidden, although loadDataIntoFields still writes
        // values into them.
        cfColtContact.setVisibility(View.GONE);
        cfJobId.setVisibility(View.GONE);
        cfSubject.setVisibility(View.GONE);
        layoutMoreDetails = view.findViewById(R.id.layout_more_details);

        cfEngineerId.setSelectable();
        cfProductName.setSelectable();
        cfTaskType.setSelectable();
        cfStatus.setSelectable();
        cfSubject.setSelectable();
        cfAddress.setSelectable();
        cfJobId.setSelectable();
        cfJobReference.setSelectable();
        cfColtContact.setSelectable();
        cfPlannedStartTime.setSelectable();
        cfPlannedEndTime.setSelectable();
        cfSubType.setSelectable();
        cfService.setSelectable();
        cfOrderNumber.setSelectable();
        cfCustomer.setSelectable();

    }


    /**
     * Builds a tel: URI from the given text, whatever the parameter is named. ACTION_DIAL opens
     * the dialer with the number filled in rather than placing the call, and an empty value gives
     * a bare tel: URI.
     */
    private void navigateToDial(final String emailId) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + emailId));
        startActivity(intent);
    }

    /**
     * Opens a mailto: URI with ACTION_VIEW. Callers pass an empty string when the field is empty,
     * which yields a mailto: with no recipient.
     */
    private void sendEmail(String emailId) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse("mailto:" + emailId));
        startActivity(emailIntent);
    }


    /**
     * Fills the dynamic installation layout, first from mTask and then from mTaskDetails' job
     * details, so a detail with a matching label overwrites what mTask set. For example, a "Task
     * Type" detail replaces the fixed "Installation". Needs the views from
     * initInstallationViewsDynamic and a non-null mTaskDetails.
     */
    private void loadDataIntoFields() {
        // Only the engineer id, contact, address and customer keep the field's previous text when
        // their source is empty. The five setValue calls that follow write whatever mTask returns.
        if (!TextUtils.isEmpty(mTask.getENGINEERIDS())) {
            cfEngineerId.setValue(mTask.getENGINEERIDS());
        }
        cfJobReference.setValue(mTask.getID2S());
        cfJobId.setValue(mTask.getId());
        cfStatus.setValue(mTask.getSTATUSS());
        cfProductName.setValue(mTask.getPRODUCTS());
        cfTaskType.setValue("Installation");
        cfSubject.setValue(mTask.getDESCRIPTIONS());

        // Both times are passed to AppUtils.getDateInGivenFormat with an input pattern that has
        // seconds, the UTC zone, and an output pattern without seconds. A ParseException from
        // either clears both fields, so a good start time is lost if the end time fails.
        try {
            if (!TextUtils.isEmpty(mTask.getSTARTTIMES())) {
                cfPlannedStartTime.setValue(AppUtils.getDateInGivenFormat("yyyy-MM-dd HH:mm:ss", mTask.getSTARTTIMES(), TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm"));
            }
            if (!TextUtils.isEmpty(mTask.getEndTime())) {
                cfPlannedEndTime.setValue(AppUtils.getDateInGivenFormat("yyyy-MM-dd HH:mm:ss", mTask.getEndTime(), TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm"));
            }
        } catch (ParseException e) {
            cfPlannedStartTime.setValue("");
            cfPlannedEndTime.setValue("");
        }
        if (!TextUtils.isEmpty(mTask.getColtContact())) {
            cfColtContact.setValue(mTask.getColtContact());
        }
        String address = "";
        String siteType = mTask.getSITETYPES();

        // The address is built from the B-end parts when the site type equals SiteType.B_END's
        // value, and from the A-end parts for any other non-empty type. An empty type leaves
        // address empty and the field untouched. Example: address X, postcode P and an empty
        // country give "X, P".
        cfAddress.setSelectable();
        if (!TextUtils.isEmpty(siteType)) {
            if (siteType.equals(SiteType.B_END.getValue())) {
                address = mTask.getADDRESSBS();
                if (!TextUtils.isEmpty(mTask.getPOSTCODEBS())) {
                    address = address + ", " + mTask.getPOSTCODEBS();
                }
                if (!TextUtils.isEmpty(mTask.getCOUNTRYBS())) {
                    address = address + ", " + mTask.getCOUNTRYBS();
                }
            } else {
                address = mTask.getADDRESSAS();
                if (!TextUtils.isEmpty(mTask.getPOSTCODEAS())) {
                    address = address + ", " + mTask.getPOSTCODEAS();
                }
                if (!TextUtils.isEmpty(mTask.getCOUNTRYAS())) {
                    address = address + ", " + mTask.getCOUNTRYAS();
                }
            }
        }
        if (!TextUtils.isEmpty(address)) {
            cfAddress.setValue(address);
        }
        if (!TextUtils.isEmpty(mTask.getCUSTOMERS())) {
            cfCustomer.setValue(mTask.getCUSTOMERS());
        }
        // Clearing first keeps repeated calls from stacking duplicate rows in the container.
        layoutMoreDetails.removeAllViews();
        // A null or empty job list leaves the container empty after the clear.
        if (mTaskDetails.getJobDetails() != null && mTaskDetails.getJobDetails().size() > 0) {
            for (int i = 0; i < mTaskDetails.getJobDetails().size(); i++) {
                InstallationTaskDetail taskDetail = mTaskDetails.getJobDetails().get(i);
                // Known labels fill the fixed fields; every other detail becomes a dynamic row
                if (!TextUtils.isEmpty(taskDetail.getLabel())) {
                    String fieldName = taskDetail.getLabel();
                    // The first four labels match exactly, while "Service Ref", " Task Remarks"
                    // (leading space included) and "ERO" match ignoring case. A matched detail
                    // goes only to its fixed field and gets no dynamic row.
                    if (fieldName.equals("Task Type")) {
                        // String.valueOf turns a null value into the text "null" for these fixed
                        // fields, whereas the dynamic rows below skip null values.
                        cfTaskType.setValue(String.valueOf(taskDetail.getValue()));
                        continue;
                    }
                    if (fieldName.equals("Sub Type")) {
                        cfSubType.setValue(String.valueOf(taskDetail.getValue()));
                        continue;
                    }
                    if (fieldName.equals("Service")) {
                        cfService.setValue(String.valueOf(taskDetail.getValue()));
                        continue;
                    }
                    if (fieldName.equals("Order Number")) {
                        cfOrderNumber.setValue(String.valueOf(taskDetail.getValue()));
                        continue;
                    }
                    if (fieldName.equalsIgnoreCase("Service Ref")) {
                        cfServiceRef.setValue(String.valueOf(taskDetail.getValue()));
                        continue;
                    }
                    if (fieldName.equalsIgnoreCase(" Task Remarks")) {
                        cfTaskRemarks.setValue(String.valueOf(taskDetail.getValue()));
                        continue;
                    }
                    if (fieldName.equalsIgnoreCase("ERO")) {
                        cfEro.setValue(String.valueOf(taskDetail.getValue()));
                        continue;
                    }
                }


                // Every detail not consumed above, including one with no label, becomes a
                // selectable row. A missing label or null value just leaves that part of the row
                // unset.
                final ColumnField columnField = new ColumnField(mContext);
                columnField.setSelectable();
                if (!TextUtils.isEmpty(taskDetail.getLabel())) {
                    columnField.setTitle(taskDetail.getLabel().trim());
                }
                if (taskDetail.getValue() != null) {
                    columnField.setValue(String.valueOf(taskDetail.getValue()));
                }
                // The type drives both side effects and the row's action. Details with an empty
                // type get a plain row and never update the activity's owner id or archiving flag.
                if (!TextUtils.isEmpty(taskDetail.getType())) {
                    // The owner id and job-archiving flag are copied to the hosting activity
                    // whenever their keys appear with a value, even for rows later hidden.
                    if (taskDetail.getKey().equals(getString(R.string.pom_owner_id)) && taskDetail.getValue() != null) {
                        ((TaskDetailsActivity) getActivity()).setTaskOwnerId(String.valueOf(taskDetail.getValue()));
                    }
                    if (taskDetail.getKey().equals(getString(R.string.pom_job_archiving)) && taskDetail.getValue() != null) {
                        ((TaskDetailsActivity) getActivity()).setJobArchivingAllowed(String.valueOf(taskDetail.getValue()));
                    }
                    // EMAIL and PHONE rows reuse sendEmail and navigateToDial with the row's
                    // current value. HIDDEN rows are still added to the container but take no
                    // space.
                    if (taskDetail.getType().equals("EMAIL")) {
                        columnField.enableEvent(getResources().getDrawable(R.drawable.ic_baseline_email_24));
                        columnField.setEventListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String email = "";
                                if (!TextUtils.isEmpty(columnField.getValue())) {
                                    email = columnField.getValue();
                                }
                                sendEmail(email);
                            }
                        });
                    } else if (taskDetail.getType().equals("PHONE")) {
                        columnField.enableEvent(getResources().getDrawable(R.drawable.ic_baseline_call_24));
                        columnField.setEventListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                navigateToDial(columnField.getValue());
                            }
                        });
                    } else if (taskDetail.getType().equals("HIDDEN")) {
                        columnField.setVisibility(View.GONE);
                    }
                }
                // Each row is full width with height fitted to its content, appended in job-detail
                // order.
                columnField.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layoutMoreDetails.addView(columnField);

            }
        }

    }

    /**
     * Shows the status string it is given; while tvActivityStatus is null this does nothing.
     */
    @Override
    public void onUpdate(String taskStatusInDB) {
        if (tvActivityStatus != null) {
            tvActivityStatus.setText(taskStatusInDB);
        }
    }

    /**
     * Has no effect in this fragment.
     */
    @Override
    public void OnLoaded(List<TaskDetailsParam> taskDetailsParams) {

    }

    /**
     * Entry point for installation data. The response must be stored before loadDataIntoFields
     * runs, because that method reads mTaskDetails.
     */
    @Override
    public void showTaskDetails(TaskDetailsResponse taskDetailsResponse) {
        mTaskDetails = taskDetailsResponse;
        loadDataIntoFields();
    }

    /**
     * Fills the maintenance layout from two sources: task-level values from mTask and ticket-level
     * values from maintenanceDetails. Most writes are guarded so an empty source leaves the
     * field's previous text.
     */
    @Override
    public void showMaintenanceDetails(TaskMaintenanceDetails maintenanceDetails) {
        if (!TextUtils.isEmpty(mTask.getENGINEERIDS())) {
            cfEngineerId.setValue(mTask.getENGINEERIDS());
        }
        if (!TextUtils.isEmpty(mTask.getIvr())) {
            cfIvr.setValue(mTask.getIvr());
        }
        if (!TextUtils.isEmpty(mTask.getCustomerContact())) {
            cfCustomerContact.setValue(mTask.getCustomerContact());
        }
        if (!TextUtils.isEmpty(mTask.getPopCabinet())) {
            cfPopCabinet.setValue(mTask.getPopCabinet());
        }
        if (!TextUtils.isEmpty(mTask.getCabinetDetails())) {
            cfCabinetDetails.setValue(mTask.getCabinetDetails());
        }
        if (!TextUtils.isEmpty(mTask.getSparePartReq())) {
            cfSparePartReq.setValue(mTask.getSparePartReq());
        }
        if (!TextUtils.isEmpty(mTask.getId())) {
            cfActivityId.setValue(mTask.getId());
        }
        if (!TextUtils.isEmpty(mTask.getDESCRIPTIONS())) {
            cfDescription.setValue(mTask.getDESCRIPTIONS());
        }
        // The type label is fixed here, unlike the installation path, where a job detail can
        // replace it.
        cfTaskType.setValue("Maintenance");
        if (!TextUtils.isEmpty(mTask.getColtContact())) {
            cfColtContact.setValue(mTask.getColtContact());
        }
        String siteType = mTask.getSITETYPES();
        if (!TextUtils.isEmpty(siteType)) {
            // A_END and BOTH show the full A address, and B_END the B address. Any other or empty
            // type leaves the address unset.
            if (siteType.equals(SiteType.A_END.getValue()) || siteType.equals(SiteType.BOTH.getValue())) {
                cfAddress.setValue(mTask.getFull_address_a());
            } else if (siteType.equals(SiteType.B_END.getValue())) {
                cfAddress.setValue(mTask.getFull_address_b());
            }
        }

        if (!TextUtils.isEmpty(mTask.getProvider())) {
            cfProvider.setValue(mTask.getProvider());
        }

        if (!TextUtils.isEmpty(mTask.getSiteVisitTicket())) {
            cfSiteVisitTicket.setValue(mTask.getSiteVisitTicket());
        }

        if (!TextUtils.isEmpty(maintenanceDetails.getActivityType())) {
            cfActivityType.setValue(maintenanceDetails.getActivityType());
        }


        if (!TextUtils.isEmpty(mTask.getID2S())) {
            cfTicketNumber.setValue(mTask.getID2S());
        }

        // When getCircuitId yields null, String.valueOf gives the text "null", which this check
        // rejects so the field stays unset. The same test guards service id, order number, owner
        // and reported-by.
        String circuitTd = String.valueOf(maintenanceDetails.getCircuitId());
        if (!TextUtils.isEmpty(circuitTd) && !circuitTd.equals("null")) {
            cfCircuitId.setValue(circuitTd);
        }

        String ServiceIdOps = String.valueOf(maintenanceDetails.getServiceIdOps());
        if (!TextUtils.isEmpty(ServiceIdOps) && !ServiceIdOps.equals("null")) {
            cfServiceIdOps.setValue(ServiceIdOps);
        }

        if (!TextUtils.isEmpty(maintenanceDetails.getPriority())) {
            cfPriority.setValue(maintenanceDetails.getPriority());

        }
        if (!TextUtils.isEmpty(maintenanceDetails.getEmailAddr())) {
            cfEmail.setValue(maintenanceDetails.getEmailAddr());
        }

        if (!TextUtils.isEmpty(maintenanceDetails.getComments())) {
            cfComments.setValue(maintenanceDetails.getComments());
        }

        if (!TextUtils.isEmpty(mTask.getTestEquipment())) {
            cfTestEquipment.setValue(mTask.getTestEquipment());
        }
        if (!TextUtils.isEmpty(maintenanceDetails.getStatus())) {
            cfStatus.setValue(maintenanceDetails.getStatus());
        }


        if (!TextUtils.isEmpty(maintenanceDetails.getCountry())) {
            cfCountry.setValue(maintenanceDetails.getCountry());
        }

        String orderNumber = String.valueOf(maintenanceDetails.getOrderNumber());
        if (!TextUtils.isEmpty(orderNumber) && !orderNumber.equals("null")) {
            cfOrderNumber.setValue(orderNumber);
        }


        // OCN comes from the task's getSvOcn rather than from the ticket details.
        if (!TextUtils.isEmpty(mTask.getSvOcn())) {
            cfOcn.setValue(mTask.getSvOcn());
        }
        if (!TextUtils.isEmpty(maintenanceDetails.getCustomerComments())) {
            cfCustomerComments.setValue(maintenanceDetails.getCustomerComments());
        }

        if (!TextUtils.isEmpty(maintenanceDetails.getExternalComments())) {
            cfExternalComments.setValue(maintenanceDetails.getExternalComments());
        }


        String owner = String.valueOf(maintenanceDetails.getOwner());
        if (!TextUtils.isEmpty(owner) && !owner.equals("null")) {
            cfOwner.setValue(owner);
        }
        String reportedBy = String.valueOf(maintenanceDetails.getReportedBy());
        if (!TextUtils.isEmpty(reportedBy) && !reportedBy.equals("null")) {
            cfReportedBy.setValue(reportedBy);
        }


        if (!TextUtils.isEmpty(maintenanceDetails.getGroupname())) {
            cfGroupName.setValue(maintenanceDetails.getGroupname());
        }

        // The company-name field shows the task's customer value.
        if (!TextUtils.isEmpty(mTask.getCUSTOMERS())) {
            cfCompanyName.setValue(mTask.getCUSTOMERS());
        }

        // Each timestamp is passed to AppUtils.getDateTextFromDateText with a day-first pattern
        // and UTC. The four run in order, so a ParseException skips the later ones. The handler
        // clears only the planned start and end, leaving created-on and ETA as already set.
        try {
            if (!TextUtils.isEmpty(maintenanceDetails.getCreatedOn())) {
                cfCreatedOn.setValue(AppUtils.getDateTextFromDateText("dd-MM-yyyy HH:mm:ss", maintenanceDetails.getCreatedOn(), TimeZone.getTimeZone("UTC")));
            }
            if (!TextUtils.isEmpty(maintenanceDetails.getEta())) {
                cfEta.setValue(AppUtils.getDateTextFromDateText("dd-MM-yyyy HH:mm:ss", maintenanceDetails.getEta(), TimeZone.getTimeZone("UTC")));

            }
            if (!TextUtils.isEmpty(maintenanceDetails.getStartDate())) {
                cfPlannedStartTime.setValue(AppUtils.getDateTextFromDateText("dd-MM-yyyy HH:mm:ss", maintenanceDetails.getStartDate(), TimeZone.getTimeZone("UTC")));
            }
            if (!TextUtils.isEmpty(maintenanceDetails.getEndDate())) {
                cfPlannedEndTime.setValue(AppUtils.getDateTextFromDateText("dd-MM-yyyy HH:mm:ss", maintenanceDetails.getEndDate(), TimeZone.getTimeZone("UTC")));
            }
        } catch (ParseException e) {
            cfPlannedStartTime.setValue("");
            cfPlannedEndTime.setValue("");

        }

    }
}
