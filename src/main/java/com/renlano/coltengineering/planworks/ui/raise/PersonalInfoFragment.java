/*
 * In onCreate the fragment takes the request builder from its host activity. In onCreateView it
 * binds five text fields and, when the raise starts from a saved template, fills them from it.
 * Only when the activity calls onClick are the field values written into the builder. onClick
 * therefore needs both earlier steps to have run; otherwise the builder or the fields are still
 * null.
 */
package com.renlano.coltengineering.planworks.ui.raise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.model.request.RaisePostRequest;
import com.renlano.coltengineering.model.response.RaiseGetResponse;

/**
 * Step 4 of the raise flow: order number, configuration id and the requestor's and implementer's
 * contact details, written into the activity's shared request builder.
 */
public class PersonalInfoFragment extends Fragment implements IFragmentSwichListener {

    /**
     * Bound in onCreateView; each one is null before then.
     */
    private EditText etOrderNo, etConfigId, etRequesterEmail, etImplementerEmail, etImplementerMobile;
    /**
     * Taken from the host in onCreate; it stays null if no activity was attached at that moment.
     */
    private RaisePostRequest.RaisePostRequestBuilder raisePostRequestBuilder;

    public PersonalInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is RaisePlanWorkActivity; any other host would throw
        // ClassCastException.
        if (getActivity() != null) {
            raisePostRequestBuilder = ((RaisePlanWorkActivity) getActivity()).getRaisePostRequestBuilder();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        etOrderNo = view.findViewById(R.id.et_order_no);
        etConfigId = view.findViewById(R.id.et_config_id);
        etRequesterEmail = view.findViewById(R.id.et_requester_email_id);
        etImplementerEmail = view.findViewById(R.id.et_implementer_email_id);
        etImplementerMobile = view.findViewById(R.id.et_implementer_mobile);

        // A raise started from a saved template opens with that template's values.
        if (getActivity() != null && ((RaisePlanWorkActivity) getActivity()).getSavedTemplateData() != null) {
            // This only fills the text fields; the template's values reach the builder when
            // onClick later reads the fields, after any edits the user has made.
            loadDataIntoFields(((RaisePlanWorkActivity) getActivity()).getSavedTemplateData());
        }
        return view;
    }

    /**
     * Parent-triggered step. Every field here is optional, so the step always passes.
     */
    @Override
    public void onClick() {
        ((RaisePlanWorkActivity) getActivity()).setError(false);
        // The error flag is cleared first, before the builder is written. Empty fields are written
        // as empty strings, not null. Each call overwrites the builder's earlier values, so
        // passing this step again replaces them.
        raisePostRequestBuilder.orderno(etOrderNo.getText().toString())
                .configid(etConfigId.getText().toString())
                .requestoremailid(etRequesterEmail.getText().toString())
                .implementeremailid(etImplementerEmail.getText().toString())
                .implementermobile(etImplementerMobile.getText().toString());
    }

    /**
     * TextView shows a null value as empty text, so a template field that is null appears blank
     * and is later written to the builder as "".
     */
    private void loadDataIntoFields(RaiseGetResponse item) {
        etOrderNo.setText(item.getOrderno());
        etConfigId.setText(item.getConfigid());
        etRequesterEmail.setText(item.getRequestoremailid());
        etImplementerEmail.setText(item.getImplementeremailid());
        etImplementerMobile.setText(item.getImplementermobile());
    }
}
