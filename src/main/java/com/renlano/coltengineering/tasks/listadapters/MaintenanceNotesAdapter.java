/*
 * Lists maintenance notes, one comment_view row per MaintenanceNote, showing the ticket user's
 * first name, the note text and its action time. onBindViewHolder clears the name and note text
 * when they are empty. It converts the server time to a "dd MMM yyyy HH:mm" string in UTC through
 * AppUtils. Nothing here handles clicks or changes the list.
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
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.renlano.coltengineering.utility.AppUtils;

import java.text.ParseException;
import java.util.List;
import java.util.TimeZone;

public class MaintenanceNotesAdapter extends RecyclerView.Adapter<MaintenanceNotesAdapter.MaintenanceNoteHolder> {

    private Context context;
    /**
     * Held by reference. The caller owns this list and must notify the adapter after changing it.
     */
    private List<MaintenanceNote> notes;


    public MaintenanceNotesAdapter(Context context, List<MaintenanceNote> notes) {
        this.context = context;
        this.notes = notes;
    }

    @NonNull
    @Override
    public MaintenanceNoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent, because RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_view, parent, false);
        return new MaintenanceNoteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaintenanceNoteHolder holder, int position) {
        final MaintenanceNote note = notes.get(position);

        // getTicketUser() is dereferenced directly, so every note bound here needs a ticket user
        // object.
        String firstName = note.getTicketUser().getFirstName();
        if(!TextUtils.isEmpty(firstName)) {
            holder.tvUser.setText(firstName);
        } else {
            holder.tvUser.setText("");
        }

        String noteText = note.getNotes();
        if(!TextUtils.isEmpty(noteText)) {
            holder.tvNote.setText(noteText);
        } else {
            holder.tvNote.setText("");
        }

        // An empty date is skipped rather than cleared, so recycled holders can keep another
        // note's time.
        String date = note.getActionDateTime();
        if(!TextUtils.isEmpty(date)) {
            try {
                holder.tvTime.setText(AppUtils.getDateTextFromServerDateText("dd MMM yyyy HH:mm", date, TimeZone.getTimeZone("UTC")));
            } catch (ParseException e) {
                // A date that AppUtils cannot parse blanks the time rather than leaving the old
                // text.
                holder.tvTime.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public class MaintenanceNoteHolder extends RecyclerView.ViewHolder {

        private TextView tvUser;
        private TextView tvNote;
        private TextView tvTime;

        public MaintenanceNoteHolder(@NonNull View itemView) {
            super(itemView);

            tvUser = itemView.findViewById(R.id.tv_user);
            tvNote = itemView.findViewById(R.id.tv_note_text);
            tvTime = itemView.findViewById(R.id.tv_note_time);
        }
    }
}
