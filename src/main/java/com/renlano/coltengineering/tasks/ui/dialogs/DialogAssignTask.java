/*
 * Shows a dialog for choosing a user, either by username with autocomplete over the given OcnUser
 * list or by an email typed into a field that the add icon reveals. Submit passes a username and
 * email pair to OnSubmitClickListener, then clears both fields and closes. Cancel only clears and
 * closes. The dialog is built once in the constructor and reused by show and dismiss.
 */
package com.renlano.coltengineering.tasks.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.listadapters.OcnUsersAdapter;

import java.util.List;

public class DialogAssignTask {

    private Context context;
    private OnSubmitClickListener onSubmitClickListener;
    private AlertDialog alertDialog;
    private List<String> usernames;
    private OcnUsersAdapter adapter;
    private List<OcnUser> users;

    public DialogAssignTask(Context context, List<OcnUser> users, OnSubmitClickListener onSubmitClickListener) {
        this.context = context;
        this.users = users;
        this.onSubmitClickListener = onSubmitClickListener;
        // The adapter records the suggestion the user picked, which submit reads back.
        adapter = new OcnUsersAdapter(context, R.layout.user_suggestion_layout, users);
        init();
    }

    private void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_assign_task, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view);
        EditText etUserId = view.findViewById(R.id.et_user_id);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        AppCompatAutoCompleteTextView etUsername = (AppCompatAutoCompleteTextView) view.findViewById(R.id.et_username);
        ImageView imgAdd = view.findViewById(R.id.img_add);
        EditText etEmail = view.findViewById(R.id.et_email);

        // Suggestions appear from the first typed character.
        etUsername.setThreshold(1);
        imgAdd.setOnClickListener(v -> {
            etEmail.setVisibility(View.VISIBLE);
        });

        etUsername.setAdapter(adapter);

        tvSubmit.setOnClickListener(view12 -> {
            if (onSubmitClickListener != null) {
                String user = etUsername.getText().toString();
                String userEmail = "";
                // The selected suggestion's email is used only while the text still shows it, as
                // picking a suggestion fills in.
                if (adapter.getSelectedOcnUser() != null && user.equals(adapter.getSelectedOcnUser().getEmail())) {
                    userEmail = adapter.getSelectedOcnUser().getEmail();
                }
                if (!TextUtils.isEmpty(etEmail.getText().toString())) {
                    userEmail = etEmail.getText().toString();
                    user = "";
                }

                onSubmitClickListener.onSubmit(user, userEmail);
            }

            // Fields are cleared and the dialog closes even with no listener, so it reopens blank;
            // the email field stays visible once revealed.
            etUsername.setText("");
            etEmail.setText("");
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

        });

        tvCancel.setOnClickListener(view1 -> {
            etUsername.setText("");
            etEmail.setText("");
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });

        alertDialog = builder.create();

    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }


    public interface OnSubmitClickListener {
        void onSubmit(String username, String userEmail);
    }
}
