package com.renlano.coltengineering.tasks.data.dataconverter;

import androidx.room.TypeConverter;

import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that stores a list of site-report questions as one JSON text column and reads it back; a
 * null list and a null column map to each other.
 */
public class InstSiteReportValueConverter implements Serializable {
    @TypeConverter
    public String fromOptionValuesList(List<InstSiteReportValue> optionValues) {
        // Only null maps to a null column; an empty list is stored as "[]" and reads back as an
        // empty list.
        if (optionValues == null) {
            return null;
        }
        Type type = new TypeToken<List<InstSiteReportValue>>() {}.getType();
        return new Gson().toJson(optionValues, type);
    }

    @TypeConverter
    public List<InstSiteReportValue> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        // Without the type token Gson would return a list of maps, and casting an element to
        // InstSiteReportValue would fail.
        Type type = new TypeToken<List<InstSiteReportValue>>() {}.getType();
        return new Gson().fromJson(optionValuesString, type);
    }
}
