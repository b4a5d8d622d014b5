package com.renlano.coltengineering.tasks.data.dataconverter;

import androidx.room.TypeConverter;

import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that stores a list of maintenance attachments as one JSON text column and reads it back; a
 * null list and a null column map to each other.
 */
public class MaintAttachmentConverter implements Serializable {
    @TypeConverter
    public String fromOptionValuesList(List<MaintenanceAttachment> optionValues) {
        if (optionValues == null) {
            return null;
        }
        // With the element type named, Gson writes each item's own ids and its inherited
        // InstallationAttachment fields alike.
        Type type = new TypeToken<List<MaintenanceAttachment>>() {}.getType();
        return new Gson().toJson(optionValues, type);
    }

    @TypeConverter
    public List<MaintenanceAttachment> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        // The token makes items come back as MaintenanceAttachment objects with their ids filled,
        // not as maps.
        Type type = new TypeToken<List<MaintenanceAttachment>>() {}.getType();
        return new Gson().fromJson(optionValuesString, type);
    }
}
