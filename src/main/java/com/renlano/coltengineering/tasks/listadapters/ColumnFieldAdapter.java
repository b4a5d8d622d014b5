/*
 * Shows task properties in a RecyclerView using two kinds of row: headers with a title and an icon
 * at positions 0 and 10, and fields with a title and a value everywhere else. getItemViewType
 * picks the kind from the position alone. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills whichever holder it gets from the property at the same index.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.TaskProperty;

import java.util.List;

public class ColumnFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int FIELD_TYPE = 0;
    private static final int HEADER_TYPE = 1;

    private Context context;
    private List<TaskProperty> taskProperties;

    public ColumnFieldAdapter(Context context, List<TaskProperty> taskProperties) {
        this.context = context;
        this.taskProperties = taskProperties;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;

        if (viewType == FIELD_TYPE) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.column_field_layout, viewGroup, false);

            return new ColumnFieldHolder(view);
        } else if (viewType == HEADER_TYPE) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.column_field_header, viewGroup, false);

            return new ColunmHeaderHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The list is indexed directly by adapter position. A null entry skips all binding, so a
        // recycled view keeps whatever text it showed before.
        TaskProperty taskProperty = taskProperties.get(i);

        if (viewHolder instanceof ColumnFieldHolder) {
            if (taskProperty != null) {
                String title = taskProperty.getTitle();
                // Empty titles or values clear the recycled view's previous text.
                if (!TextUtils.isEmpty(title)) {
                    ((ColumnFieldHolder) viewHolder).tvTitle.setText(title);
                } else {
                    ((ColumnFieldHolder) viewHolder).tvTitle.setText("");
                }
                String value = taskProperty.getValue();
                if (!TextUtils.isEmpty(value)) {
                    ((ColumnFieldHolder) viewHolder).tvValue.setText(value);
                } else {
                    ((ColumnFieldHolder) viewHolder).tvValue.setText("");
                }
            }
        } else if (viewHolder instanceof ColunmHeaderHolder) {
            if (taskProperty != null) {
                String title = taskProperty.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    ((ColunmHeaderHolder) viewHolder).tvTitle.setText(title);
                } else {
                    ((ColunmHeaderHolder) viewHolder).tvTitle.setText("");
                }
                ((ColunmHeaderHolder) viewHolder).imgIcon.setImageDrawable(taskProperty.getDrawable());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Headers are rows too, so list indexes 0 and 10 must hold the header entries and not
        // field properties.
        return taskProperties.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return HEADER_TYPE;
        }
        return FIELD_TYPE;
    }

    /**
     * The header positions are fixed. With 15 properties, rows 0 and 10 are headers and rows 1–9
     * and 11–14 are fields; a list shorter than 11 has only the header at row 0.
     */
    private boolean isHeaderPosition(int position) {
        return position == 0 || position == 10;
    }

    /**
     * Holder for field rows; looks up the title and value views once so binding does not search
     * the layout again.
     */
    public class ColumnFieldHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvValue;

        public ColumnFieldHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }

    /**
     * Holder for header rows, backed by the column_field_header layout.
     */
    public class ColunmHeaderHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView imgIcon;

        public ColunmHeaderHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            imgIcon = itemView.findViewById(R.id.img_icon);
        }
    }
}
