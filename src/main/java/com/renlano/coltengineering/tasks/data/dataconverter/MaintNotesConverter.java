package com.renlano.coltengineering.tasks.data.dataconverter;

import androidx.room.TypeConverter;

import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that stores a list of maintenance notes as one JSON text column and reads it back; a
 * null list and a null column map to each other.
 */
public class MaintNotesConverter implements Serializable {
    @TypeConverter
    public String fromOptionValuesList(List<MaintenanceNote> optionValues) {
        // Null becomes a null column, not the text "null", so reading it back gives null again.
        if (optionValues == null) {
            return null;
        }
        // The type token keeps the element type, so reading back yields MaintenanceNote objects
        // rather than maps.
        Type type = new TypeToken<List<MaintenanceNote>>() {}.getType();
        return new Gson().toJson(optionValues, type);
    }

    @TypeConverter
    public List<MaintenanceNote> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        Type type = new TypeToken<List<MaintenanceNote>>() {}.getType();
        return new Gson().fromJson(optionValuesString, type);
    }
}
