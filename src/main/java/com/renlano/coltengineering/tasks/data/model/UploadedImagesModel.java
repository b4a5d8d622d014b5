/*
 * Holds a fixed number of image byte-array slots, set at construction, that are filled and cleared
 * by index. Any index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
 */
package com.renlano.coltengineering.tasks.data.model;

import java.io.Serializable;

public class UploadedImagesModel implements Serializable {

    private byte[][] imageBytes;

    public UploadedImagesModel(int numberOfImages) {
        this.imageBytes = new byte[numberOfImages][];
    }

    public void addImage(int index, byte[] bytes) {
        this.imageBytes[index] = bytes;
    }

    public void removeImage(int index) {
        this.imageBytes[index] = null;
    }

    public byte[] getImage(int index) {
        return this.imageBytes[index];
    }

    /**
     * Returns true when every slot is null, for example 3 slots after addImage(1, b) then
     * removeImage(1). It is also true for zero slots.
     */
    public boolean isEmpty() {
        for (byte[] bytes : this.imageBytes) {
            if (bytes != null) {
                return false;
            }
        }
        return true;
    }

    public int size() {
        return this.imageBytes.length;
    }
}
