package com.renlano.coltengineering;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.renlano.coltengineering.custom.TealSnackBar;
import com.renlano.coltengineering.screen.BaseActivity;

/**
 * Base of the app's content fragments. Subclasses call initViews, initObjects and setEvents from
 * their own lifecycle methods. Dialogs go through the host activity, so a fragment and its
 * activity share one progress dialog.
 */
public abstract class BasicFragment extends Fragment {

    public abstract void initViews(View v);

    public abstract void initObjects();

    public abstract void setEvents();

    /**
     * Nothing is shown when the fragment is detached or its host is not a BaseActivity;
     * getActivity() is then null or of another type.
     */
    protected void showProgressDialog(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(msg);
        }
    }

    protected void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    protected void showAlert(String title, String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAlert(title, message);
        }
    }

    /**
     * Errors currently go through the same snack bar as ordinary messages.
     */
    protected void showError(View anchor, String msg) {
        showSnackBar(anchor, msg);
    }

    protected void showSnackBar(View anchor, String msg) {
        // A detached fragment has no context, so the message is dropped instead of throwing.
        if (getContext() != null) {
            new TealSnackBar(getContext(), anchor).show(msg);
        }
    }
}
