/*
 * Called by ActionImageView, with no arguments, when its add icon is tapped.
 */
package com.renlano.coltengineering.custom.actionimageview;

public interface OnAddImageClickListener {
    void onClick();
}
