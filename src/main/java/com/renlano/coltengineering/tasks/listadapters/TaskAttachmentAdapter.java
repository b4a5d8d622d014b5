/*
 * Lists task attachments with name, size in KB, upper-cased extension and a formatted time, and
 * passes download and view taps to a ListOnRowClickListener by row position. Three flags change
 * the display: whether the download and view icons show, whether the time is hidden, and which
 * input date pattern is used. The first two are read in the view-holder constructor, so they must
 * be set before the RecyclerView creates its holders. The date flag is read on every bind.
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
import com.renlano.coltengineering.global.ListOnRowClickListener;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.List;
import java.util.TimeZone;

public class TaskAttachmentAdapter extends RecyclerView.Adapter<TaskAttachmentAdapter.TaskAttachmentViewHolder> {

    private Context context;
    private List<ActionAttachment> attachmentModels;
    private ListOnRowClickListener onRowClickListener;

    /**
     * Read only in the holder constructor; false hides both the download icon and the view icon.
     */
    private boolean shouldShowDownloadIcon = true;
    private boolean isMaintenanceTask = false;
    /**
     * Chooses the input pattern for getTime: true expects day-first "dd-MM-yyyy", false expects
     * "yyyy-MM-dd".
     */
    private boolean isFromDownload = false;

    public TaskAttachmentAdapter(Context context, List<ActionAttachment> attachmentModels) {
        this.context = context;
        this.attachmentModels = attachmentModels;
    }

    @NonNull
    @Override
    public TaskAttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.attachment_view_layout, parent, false);
        return new TaskAttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskAttachmentViewHolder holder, int position) {
        ActionAttachment attachmentModel = attachmentModels.get(position);
        holder.tvTitle.setText(attachmentModel.getName());

        if (attachmentModel.getFileSize() != 0) {
            // A size of 0 counts as unknown and leaves the size text unset; 250, for example,
            // shows as "250 KB".
            holder.tvSize.setText(attachmentModel.getFileSize()+" KB");
        }

        if (!TextUtils.isEmpty(attachmentModel.getExtension()))
            holder.tvDescription.setText(attachmentModel.getExtension().toUpperCase());

        if (!TextUtils.isEmpty(attachmentModel.getTime())) {
            try {
                if (isFromDownload) {
                    // Both branches parse the stored time as UTC and show it as day, short month
                    // name, year and hours:minutes.
                    holder.tvTime.setText(AppUtils.getDateInGivenFormat("dd-MM-yyyy HH:mm:ss",
                            attachmentModel.getTime(), TimeZone.getTimeZone("UTC"),
                            "dd MMM yyyy HH:mm"));
                } else {
                    holder.tvTime.setText(AppUtils.getDateInGivenFormat("yyyy-MM-dd HH:mm:ss",
                            attachmentModel.getTime(), TimeZone.getTimeZone("UTC"),
                            "dd MMM yyyy HH:mm"));
                }
            } catch (Exception e) {
                // A time that does not fit the expected pattern is only logged, and the time text
                // stays unset.
                e.printStackTrace();
            }
        }

        // The click listeners capture the bound position and do nothing until
        // setOnRowClickListener has been called.
        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRowClickListener != null) {
                    onRowClickListener.onDownload(position);
                }
            }
        });

        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRowClickListener != null) {
                    onRowClickListener.onView(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachmentModels.size();
    }

    public void setOnRowClickListener(ListOnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    public void setShouldShowDownloadIcon(boolean shouldShowDownloadIcon) {
        this.shouldShowDownloadIcon = shouldShowDownloadIcon;
    }

    public void setIsFromUpload(boolean isFromUpload) {
        // Sets the flag that selects the day-first input pattern in onBindViewHolder.
        this.isFromDownload = isFromUpload;
    }

    public void setMaintenanceTask(boolean isMaintenanceTask) {
        this.isMaintenanceTask = isMaintenanceTask;
    }

    public class TaskAttachmentViewHolder extends RecyclerView.ViewHolder {

        View rootLayout;

        TextView tvDescription;
        TextView tvTitle;
        TextView tvSize;
        TextView tvTime;

        ImageView imgFileType;
        ImageView imgDownload;
        ImageView imgView;

        public TaskAttachmentViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_attach_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvTime = itemView.findViewById(R.id.tv_time);

            imgFileType = itemView.findViewById(R.id.img_file_type);
            imgDownload = itemView.findViewById(R.id.img_download);
            imgView = itemView.findViewById(R.id.img_view);

            rootLayout = itemView.findViewById(R.id.root_layout);

            // Applied once per holder, so later changes to the flag do not affect holders already
            // created.
            if (!shouldShowDownloadIcon) {
                imgDownload.setVisibility(View.GONE);
                imgView.setVisibility(View.GONE);
            }

            //Hide time on maintenance task
            if (isMaintenanceTask) {
                tvTime.setVisibility(View.GONE);
            }
        }
    }
}
