package com.renlano.coltengineering.tasks.data.dataconverter;

import androidx.room.TypeConverter;

import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that stores a list of installation attachments as one JSON text column and reads it back; a
 * null list and a null column map to each other.
 */
public class InstAttachmntConverter implements Serializable {
    @TypeConverter
    public String fromOptionValuesList(List<InstallationAttachment> optionValues) {
        if (optionValues == null) {
            return null;
        }
        // The TypeToken keeps the element type, so Gson writes each element with
        // InstallationAttachment's fields.
        Type type = new TypeToken<List<InstallationAttachment>>() {}.getType();
        return new Gson().toJson(optionValues, type);
    }

    @TypeConverter
    public List<InstallationAttachment> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        // Without the element type, Gson would read the elements back as generic maps rather than
        // InstallationAttachment objects.
        Type type = new TypeToken<List<InstallationAttachment>>() {}.getType();
        // Text that is not a JSON array of attachments makes Gson throw JsonSyntaxException rather
        // than return null.
        return new Gson().fromJson(optionValuesString, type);
    }
}
