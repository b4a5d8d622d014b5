/*
 * Callbacks for a list row's view and download actions, given by row position.
 */
package com.renlano.coltengineering.global;

public interface ListOnRowClickListener {
    void onView(int position);

    void onDownload(int position);
}
