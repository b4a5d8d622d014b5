/*
 * Lists saved templates by name in a RecyclerView and lets the caller delete one after a
 * confirmation dialog. Each row fills only the template-name text view and has a row-wide click
 * handler that reports the tapped position to the listener given at construction.
 * wantToDeleteTemplate shows an Ok/Cancel dialog. Ok removes the item from the data list, notifies
 * RecyclerView and deletes the template with the same name from shared preferences under
 * "TEMPLATE_KEY". The data list is the caller's own list, so removals change it for the caller
 * too.
 */
package com.renlano.coltengineering.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.listener.RecyclerViewClickListener;
import com.renlano.coltengineering.model.response.RaiseGetResponse;
import com.renlano.coltengineering.preference.SharedPreferencesManager;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {

    /**
     * Held by reference to the caller's list, so deletions modify that list in place.
     */
    private List<RaiseGetResponse> mDataSet;
    RecyclerViewClickListener listener;
    private Context mContext;
    /**
     * Rebuilt on each wantToDeleteTemplate call, and both button callbacks read this field when
     * they are clicked.
     */
    AlertDialog.Builder mBuilder = null;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTempName;
        public TextView mTempCreatedTime;
        public TextView mCreatedBy;
        public ImageButton mRemoveButton;
        public View mRelativeLayout;

        public RecyclerViewClickListener mListener;


        public ViewHolder(View v,RecyclerViewClickListener listener) {
            super(v);
            mTempName = (TextView) v.findViewById(R.id.name_value);
            mRelativeLayout = v.findViewById(R.id.root_layout);
            mListener = listener;
            // The click listener is set on the whole row view, so a tap anywhere in the cell
            // reports the row's position.
            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view,getAdapterPosition());
        }
    }

    public TemplateAdapter(Context context, List<RaiseGetResponse> dataSet, RecyclerViewClickListener _listener) {
        mDataSet = dataSet;
        mContext = context;
        listener = _listener;


    }

    // Create new views (invoked by the layout manager)
    @Override
    public TemplateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(mContext).inflate(R.layout.template_list_cell, parent, false);
        ViewHolder vh = new ViewHolder(v,listener);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.mTempName.setText(mDataSet.get(position).getTemplateName());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    /**
     * The position is captured when the dialog is built and must still be a valid index into
     * mDataSet when Ok is pressed, or get throws IndexOutOfBoundsException.
     */
    public void wantToDeleteTemplate(final int position) {
        mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setMessage("You want to delete this Template ?");

        mBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The record is kept before removal so its name is still available for the
                // preferences deletion and the toast.
                RaiseGetResponse temp = mDataSet.get(position);

                mDataSet.remove(position);
                // notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds the
                // rows that follow, whose positions shift down by one. For example, removing
                // position 2 from five items leaves four, and the rows formerly at 3 and 4 are
                // rebound at 2 and 3.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mDataSet.size());

                // Persisted templates are matched by template name under the "TEMPLATE_KEY"
                // preference key.
                SharedPreferencesManager.deleteTemplateByName(mContext, "TEMPLATE_KEY", temp.getTemplateName());
                Toast.makeText(mContext, "Removed : " + temp.getTemplateName(), Toast.LENGTH_SHORT).show();
                mBuilder.create().cancel();
            }
        });
        mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mBuilder.create().cancel();
            }
        });
        mBuilder.show();
    }


}
