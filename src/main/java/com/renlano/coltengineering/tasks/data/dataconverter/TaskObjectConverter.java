package com.renlano.coltengineering.tasks.data.dataconverter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Room type converter for a field whose JSON value may be text, a number or an object: the value
 * is stored as its JSON text and read back as Gson reads an untyped value. Null maps to null.
 */
public class TaskObjectConverter implements Serializable {
    @TypeConverter
    public String fromOptionValue(Object optionValue) {
        if (optionValue == null) {
            return null;
        }
        // Text is stored with its quotes, so the text "42" and the number 42 stay apart.
        return new Gson().toJson(optionValue);
    }

    @TypeConverter
    public Object toOptionValue(String optionValueString) {
        if (optionValueString == null) {
            return null;
        }
        // Read untyped, a number comes back as a Double and an object as a map: 42 stored returns
        // as 42.0.
        return new Gson().fromJson(optionValueString, Object.class);
    }
}
