/*
 * Binds a list of RaiseGetResponse records into RecyclerView rows that all use one cell layout,
 * showing id, category, planned start and end dates, Seibel reference and description.
 * onCreateViewHolder inflates the cell and builds a RaiseViewHolder, which looks up its six text
 * views once and wires the row click. onBindViewHolder then fills those views from the record at
 * the given position, and getItemCount sizes the list from the same data list. Row taps go to the
 * listener given at construction, together with the holder's adapter position.
 */
package com.renlano.coltengineering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.listener.RecyclerViewClickListener;
import com.renlano.coltengineering.model.response.RaiseGetResponse;

import java.util.Collections;
import java.util.List;

public class RaiseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor overwrites this with the caller's list by plain assignment, so the adapter
     * reads the caller's list directly.
     */
    List<RaiseGetResponse> data = Collections.emptyList();
    RecyclerViewClickListener listener;
    private LayoutInflater inflater;
    private Context context;


    public RaiseListAdapter(Context context, List<RaiseGetResponse> data, RecyclerViewClickListener _listener) {
        this.context = context;
        // The inflater is created once from the context and reused for every row that is created.
        inflater = LayoutInflater.from(context);
        this.data = data;
        listener = _listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot uses the parent only for layout parameters, because
        // RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.planwork_list_cell, parent, false);
        RaiseViewHolder holder = new RaiseViewHolder(view,listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only RaiseViewHolder is ever created here, so this cast holds for every view type.
        RaiseViewHolder raiseHolder = (RaiseViewHolder) holder;
        RaiseGetResponse raiseGetResponse = data.get(position);
        raiseHolder.textId.setText(raiseGetResponse.getChangerequestid());
        raiseHolder.textCategory.setText(raiseGetResponse.getCategory());
        raiseHolder.textPlannedStartDate.setText(raiseGetResponse.getPlannedstartdate());
        // The Seibel reference may be null and is rendered through toString, so a null value shows
        // "NA" instead of calling toString on null.
        if(raiseGetResponse.getSeibelref() !=null) {
            raiseHolder.textSeibel.setText(raiseGetResponse.getSeibelref().toString());
        }
        else
        {
            raiseHolder.textSeibel.setText("NA");
        }
            raiseHolder.textPlannedEndDate.setText(raiseGetResponse.getPlannedenddate());
            raiseHolder.textDescription.setText(raiseGetResponse.getDescription());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //Holder
    class RaiseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textId;
        TextView textCategory;
        TextView textPlannedStartDate;
        TextView textSeibel;
        TextView textPlannedEndDate;
        TextView textDescription;

        private RecyclerViewClickListener mListener;

        public RaiseViewHolder(View itemView,RecyclerViewClickListener listener)
        {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
            textId = (TextView) itemView.findViewById(R.id.id_value);
            textCategory = (TextView) itemView.findViewById(R.id.category_value);
            textPlannedStartDate = (TextView) itemView.findViewById(R.id.start_date_value);
            textSeibel = (TextView) itemView.findViewById(R.id.seibel_ref_value);
            textPlannedEndDate = (TextView) itemView.findViewById(R.id.end_date_value);
            textDescription = (TextView) itemView.findViewById(R.id.description_value);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer
            // bound to a valid item, and the listener gets that value unchanged.
            mListener.onClick(view,getAdapterPosition());
        }



    }//end Holder

}
