package com.renlano.coltengineering.tasks.imagesource;

import android.graphics.Bitmap;

/**
 * this interface used to provide possible operations on image sources ex. Camera, Gallery
 **/
public interface ImageSource {

    /**
     * open intent or handle file before load image
     **/
    void openPicker() throws Exception;

    /**
     * close any opened intent or close any opened file
     **/
    void closePicker();

    /**
     * load bitmap from source reade and return it
     *
     * @return holds image bitmap
     **/
    Bitmap loadImage();
}
