/*
 * Shows files queued for upload, each with its name, a DOC or IMG type label, an upload time and
 * an upload status. Taps go to two listeners: the upload button to OnUploadClickListener, and the
 * delete icon and the whole row to OnRowClickListener. Each click handler looks up the model at
 * the bound position when the tap happens, instead of keeping the bound object. Upload state is
 * only read from the models; the caller updates them and refreshes the adapter.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.UploadFileModel;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.List;

public class UploadFileAdapter extends RecyclerView.Adapter<UploadFileAdapter.FileHolder> {

    private Context context;
    private List<UploadFileModel> fileModels;
    private OnUploadClickListener onUploadClickListener;
    private OnRowClickListener onRowClickListener;

    public UploadFileAdapter(Context context, List<UploadFileModel> fileModels) {
        this.context = context;
        this.fileModels = fileModels;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.upload_file_row, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        UploadFileModel model = fileModels.get(position);

        // A null entry still counts in getItemCount, but its row is bound with no text set and no
        // click handlers.
        if (model != null) {
            String title = model.getFileName();
            if (!TextUtils.isEmpty(title))
                holder.tvTitle.setText(title);

            String type = model.getFileType();
            if (!TextUtils.isEmpty(type)) {
                // Matching is exact and case-sensitive, so "PDF" or any extension not listed
                // leaves the type label unset.
                if (type.equals("doc")
                        || type.equals("doc") || type.equals("docx")
                        || type.equals("pdf") || type.equals("xlsx")
                        || type.equals("xlsb") || type.equals("xlsm")
                        || type.equals("txt")) {
                    holder.tvType.setText("DOC");
                } else if (type.equals("img") || type.equals("png")
                        || type.equals("jpg") || type.equals("jpeg")) {
                    holder.tvType.setText("IMG");
                }
            }

            if (model.isUploaded()) {
                // INVISIBLE hides the button but keeps its space in the layout, and the
                // check-circle icon goes into the status image.
                holder.btnUpload.setVisibility(View.INVISIBLE);
                holder.imgChk.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle));
            }

            // Upload time is in epoch milliseconds; 0 leaves the date text unset.
            if (model.getUploadedTime() != 0) {
                // The pattern uses hh, the 12-hour field, with day, short month and year.
                String date = AppUtils.getDateTextFromMillis("dd-MMM-yyyy hh:mm:ss", model.getUploadedTime());
                holder.tvUploadDate.setText(date);
            }

            holder.btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onUploadClickListener != null) {
                        // The lookup runs at click time, so the model passed is whatever holds
                        // this index at that moment.
                        onUploadClickListener.onClick(fileModels.get(position));
                    }
                }
            });

            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRowClickListener != null) {
                        onRowClickListener.onDeleteClick(fileModels.get(position));
                    }
                }
            });

            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRowClickListener != null) {
                        onRowClickListener.onClick(fileModels.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fileModels.size();
    }

    public void setOnUploadClickListener(OnUploadClickListener onUploadClickListener) {
        this.onUploadClickListener = onUploadClickListener;
    }

    public void setOnRowClickListener(OnRowClickListener onRowClickListener) {
        this.onRowClickListener = onRowClickListener;
    }

    /**
     * Called with the row's model when its upload button is tapped.
     */
    public interface OnUploadClickListener {
        public void onClick(UploadFileModel model);
    }

    /**
     * onClick fires for a tap anywhere on the row and onDeleteClick for the delete icon; both
     * receive the row's model.
     */
    public interface OnRowClickListener {
        public void onClick(UploadFileModel model);
        public void onDeleteClick(UploadFileModel model);
    }

    public class FileHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvType;
        private ImageView imgIcon;
        private ImageView imgDelete;
        private ImageView imgUploaded;
        private ImageView imgChk;
        private TextView tvUploadDate;
        private Button btnUpload;
        private View rootLayout;

        public FileHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.root_layout);
            tvTitle = itemView.findViewById(R.id.tv_title_value);
            tvType = itemView.findViewById(R.id.tv_type_value);
            tvUploadDate = itemView.findViewById(R.id.tv_upload_time_value);
            imgIcon = itemView.findViewById(R.id.img_icon);
            imgDelete = itemView.findViewById(R.id.img_delete);
            imgChk = itemView.findViewById(R.id.img_chk);
            btnUpload = itemView.findViewById(R.id.btn_upload);
        }
    }
}
