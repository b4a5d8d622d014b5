package com.renlano.coltengineering.tasks.data.dataconverter;

import androidx.room.TypeConverter;

import com.renlano.coltengineering.tasks.data.model.response.InstallationTaskDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that stores an installation job's detail list as one JSON text column and reads it back; a
 * null list and a null column map to each other.
 */
public class InstDetailConverter implements Serializable {
    @TypeConverter
    public String fromOptionValuesList(List<InstallationTaskDetail> optionValues) {
        if (optionValues == null) {
            return null;
        }
        // The declared list type makes Gson serialize each element as InstallationTaskDetail.
        Type type = new TypeToken<List<InstallationTaskDetail>>() {}.getType();
        return new Gson().toJson(optionValues, type);
    }

    @TypeConverter
    public List<InstallationTaskDetail> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        // Passing the full generic type makes Gson build InstallationTaskDetail elements rather
        // than maps. Malformed JSON throws JsonSyntaxException.
        Type type = new TypeToken<List<InstallationTaskDetail>>() {}.getType();
        return new Gson().fromJson(optionValuesString, type);
    }
}
