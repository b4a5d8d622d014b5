/*
 * Shows a numbered list of local files picked as help attachments. Each row has a delete button
 * that removes its file from the list the adapter was given. The list is shared with the caller by
 * reference, so the caller sees each deletion.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;

import java.io.File;
import java.util.List;

public class TaskHelpAttachmentAdapter extends RecyclerView.Adapter<TaskHelpAttachmentAdapter.HelpAttachmentHolder> {

    private Context context;
    private List<File> files;

    public TaskHelpAttachmentAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public HelpAttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.help_attachment_row, parent, false);
        return new HelpAttachmentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpAttachmentHolder holder, final int position) {
        File file = files.get(position);
        holder.tvTitle.setText(file.getName());
        // Numbering starts at one, so the first row shows "1.".
        holder.tvSno.setText((position + 1) + ".");

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the caller's list at the position captured at bind time.
                // notifyDataSetChanged then rebinds every row, so later rows are renumbered and
                // their listeners capture the new positions.
                files.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class HelpAttachmentHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSno;
        private ImageButton btnDelete;

        public HelpAttachmentHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSno = itemView.findViewById(R.id.tv_sno);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
