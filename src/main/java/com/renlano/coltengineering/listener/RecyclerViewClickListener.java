/*
 * Callback for a tap on a list item, given the tapped view and its position.
 */
package com.renlano.coltengineering.listener;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);
}
