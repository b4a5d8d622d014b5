/*
 * Called by ActionImageView, with no arguments, when its remove icon is tapped.
 */
package com.renlano.coltengineering.custom.actionimageview;

public interface OnRemoveImageClickListener {
    void onClick();
}
