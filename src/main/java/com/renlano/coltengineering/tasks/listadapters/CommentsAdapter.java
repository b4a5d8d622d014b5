/*
 * Lists installation notes in a RecyclerView, one comment_view row per note. Binding shows the
 * author's first name and the note text. It also styles the row by note type: types ending in
 * "urgent", ignoring case, get the urgent background and a visible urgent label. Any other type,
 * or an empty one, gets a white background with the label hidden.
 */
package com.renlano.coltengineering.tasks.listadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.NoteViewHolder> {

    private Context context;
    private List<InstallationNote> notes;

    public CommentsAdapter(Context context, List<InstallationNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_view, viewGroup, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder noteViewHolder, int i) {
        InstallationNote note = notes.get(i);

        // Every note must have a non-null author, because getNoteBy() is dereferenced without a
        // check.
        String author = note.getNoteBy().getFirstName();
        if (!TextUtils.isEmpty(author)) {
            noteViewHolder.tvUser.setText(author);
        } else {
            noteViewHolder.tvUser.setText("");
        }
        String text = note.getNote();
        if (!TextUtils.isEmpty(text)) {
            noteViewHolder.tvNote.setText(text);
        } else {
            noteViewHolder.tvNote.setText("");
        }

        // Each branch sets both the background and the label, so a recycled row never keeps the
        // previous note's urgent styling.
        String noteType = note.getNoteType();
        if (!TextUtils.isEmpty(noteType)) {
            // This is a suffix test on the lowercased type: "Urgent" and "non-urgent" both match,
            // but "urgent follow-up" does not.
            if (note.getNoteType().toLowerCase().endsWith("urgent")) {
                noteViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.urgent_note_bg));
                noteViewHolder.tvUrgent.setVisibility(View.VISIBLE);
            } else {
                noteViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                noteViewHolder.tvUrgent.setVisibility(View.GONE);
            }
        } else {
            noteViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            noteViewHolder.tvUrgent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    /**
     * Caches the row's views at creation so binding does not search the layout.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {

        private View rootLayout;
        private TextView tvUser;
        private TextView tvNote;
        private TextView tvTime;
        private TextView tvUrgent;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUser = itemView.findViewById(R.id.tv_user);
            tvNote = itemView.findViewById(R.id.tv_note_text);
            tvTime = itemView.findViewById(R.id.tv_note_time);
            tvUrgent = itemView.findViewById(R.id.tv_urgent);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }
}
