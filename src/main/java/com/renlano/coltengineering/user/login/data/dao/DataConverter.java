/*
 * Converts a list of strings to a JSON array string so Room can store it in one text column, and
 * parses that text back into a list. A null value passes through as null in both directions.
 */
package com.renlano.coltengineering.user.login.data.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class DataConverter implements Serializable {
    @TypeConverter
    public String fromOptionValuesList(List<String> optionValues) {
        if (optionValues == null) {
            return null;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the List<String> element type, which type erasure would otherwise
        // hide from Gson.
        Type type = new TypeToken<List<String>>() {}.getType();
        return gson.toJson(optionValues, type);
    }
    @TypeConverter
    public List<String> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        return gson.fromJson(optionValuesString, type);
    }
}
