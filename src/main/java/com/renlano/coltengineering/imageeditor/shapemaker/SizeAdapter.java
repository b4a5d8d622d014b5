/*
 * Lists SizeFactorModel rows as text titles in a RecyclerView and keeps the selection as a flag
 * inside each model. Binding shows the title in yellow when its model is selected and in white
 * otherwise. A tap clears every model's flag, marks the tapped model, redraws the whole list and
 * then hands the model to the optional listener. The list passed as shapeModelList is stored by
 * reference and shared with the caller.
 */
package com.renlano.coltengineering.imageeditor.shapemaker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;

import java.util.List;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeHolder> {


    /**
     * Shared with the caller; its size decides the row count and its flags decide the highlight.
     */
    private List<SizeFactorModel> sizeFactorModelList;
    private Context context;
    private OnRowClickListener onRowClickListener;

    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    public SizeAdapter(Context context, List<SizeFactorModel> shapeModelList) {
        this.context = context;
        this.sizeFactorModelList = shapeModelList;
    }

    @Override
    public SizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.shape_size_row, parent, false);
        return new SizeHolder(view);
    }

    @Override
    public void onBindViewHolder(SizeHolder holder, int position) {
        SizeFactorModel sizeFactorModel = sizeFactorModelList.get(position);

        // An empty or null title leaves whatever text the recycled row showed before, since the
        // text is only set when present.
        if (!TextUtils.isEmpty(sizeFactorModel.getTitle())) {
            holder.tvTitle.setText(sizeFactorModel.getTitle());
        }

        // Only the text color marks the selection; the row's background is untouched.
        if (sizeFactorModel.isSelected()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.yellow_highlight));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves only the tapped row selected, whatever state
                // the list arrived in.
                for (int i = 0; i < sizeFactorModelList.size(); i++) {
                    sizeFactorModelList.get(i).setSelected(false);
                }
                sizeFactorModel.setSelected(true);

                // Rebinding all rows repaints both the old and the new selected title.
                notifyDataSetChanged();

                // Without a listener, a tap only moves the highlight.
                if (onRowClickListener != null) {
                    onRowClickListener.onClick(sizeFactorModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sizeFactorModelList.size();
    }

    class SizeHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private View rootLayout;

        public SizeHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.size_title);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }

    }

    public interface OnRowClickListener {
        void onClick(SizeFactorModel sizeFactorModel);
    }
}
