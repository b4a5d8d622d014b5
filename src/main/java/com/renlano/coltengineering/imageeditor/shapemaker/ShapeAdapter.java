/*
 * Shows ShapeModel rows as icons in a RecyclerView and keeps the selection as a flag inside each
 * model. Binding tints an icon yellow when its model is selected and white otherwise. A tap clears
 * every model's flag, marks the tapped model, redraws the whole list and then passes the model to
 * the optional listener. The list given to the constructor is stored and used directly, so the
 * caller and the adapter share the same models.
 */
package com.renlano.coltengineering.imageeditor.shapemaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;

import java.util.List;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {


    /**
     * Shared with the caller; changes the caller makes to this list appear only after a notify
     * call on the adapter.
     */
    private List<ShapeModel> shapeModelList;
    private Context context;
    private OnRowClickListener onRowClickListener;

    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    public ShapeAdapter(Context context, List<ShapeModel> shapeModelList) {
        this.context = context;
        this.shapeModelList = shapeModelList;
    }

    @Override
    public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.shapes_row, parent, false);
        return new ShapeHolder(view);
    }

    @Override
    public void onBindViewHolder(ShapeHolder holder, int position) {
        ShapeModel shapeModel = shapeModelList.get(position);

        // A model without a drawable leaves whatever image the recycled row last showed, because
        // nothing is cleared here.
        if (shapeModel.getDrawable() != null) {
            holder.shapeImg.setImageDrawable(shapeModel.getDrawable());
        }

        // The color filter tints the whole icon, so selection shows as a color change rather than
        // a separate marker.
        if (shapeModel.isSelected()) {
            holder.shapeImg.setColorFilter(context.getResources().getColor(R.color.yellow_highlight));
        } else {
            holder.shapeImg.setColorFilter(context.getResources().getColor(R.color.white));
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first means only the tapped row stays selected, even if
                // several rows started out selected.
                for (int i = 0; i < shapeModelList.size(); i++) {
                    shapeModelList.get(i).setSelected(false);
                }
                shapeModel.setSelected(true);

                // A full refresh rebinds every row, which repaints both the row that lost the
                // highlight and the one that gained it.
                notifyDataSetChanged();

                // The listener is optional; without it a tap only moves the highlight.
                if (onRowClickListener != null) {
                    onRowClickListener.onClick(shapeModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shapeModelList.size();
    }

    class ShapeHolder extends RecyclerView.ViewHolder {

        private ImageView shapeImg;
        private View rootLayout;

        public ShapeHolder(View itemView) {
            super(itemView);
            shapeImg = itemView.findViewById(R.id.shape_img);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }

    }

    public interface OnRowClickListener {
        void onClick(ShapeModel shapeModel);
    }
}
