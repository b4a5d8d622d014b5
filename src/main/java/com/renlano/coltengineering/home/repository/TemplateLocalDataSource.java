/*
 * Persists template, category and version data as JSON strings through SharedPreferencesManager
 * and rebuilds model objects from them on load. Each save serialises its object with Gson before
 * storing it. Drop-down and version loads deserialise the whole string in one step. Categories are
 * instead parsed as a JSON array and converted element by element into a CategoryList. One shared
 * instance holds the Context used for every preference call.
 */
package com.renlano.coltengineering.home.repository;

import android.content.Context;

import com.renlano.coltengineering.home.data.response.Category;
import com.renlano.coltengineering.home.data.response.CategoryList;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.home.data.response.VersionResponse;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateLocalDataSource {

    /**
     * getInstance keeps the Context from its first call, and any Context passed on later calls is
     * not used.
     */
    private static TemplateLocalDataSource INSTANCE = null;

    private Context context;

    private TemplateLocalDataSource(Context context) {
        this.context = context;
    }

    public static TemplateLocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TemplateLocalDataSource(context);
        }
        return INSTANCE;
    }

    public TemplateData loadDropDownValues() {
        String data =  SharedPreferencesManager.loadTemplateData(context);
        Gson gson = new Gson();
        return gson.fromJson(data,TemplateData.class);
    }

    /**
     * This pairs with loadDropDownValues: whatever Gson writes here is read back as TemplateData,
     * so the model's fields must survive a Gson round trip.
     */
    public void saveDropDownValues(TemplateData data) {
        Gson gson = new Gson();
        SharedPreferencesManager.saveDropDownValues(context,gson.toJson(data));
    }


    /**
     * Walks the stored text with org.json, turns each element back into a string and has Gson
     * build a Category from it, so the elements must be JSON objects. On a JSONException the
     * categories added so far are returned. If the failure happens before the first element, that
     * is an empty list.
     */
    public CategoryList loadCategoryValues() {
        String categoryValues = SharedPreferencesManager.loadCategory(context);
        CategoryList categoryList = new CategoryList();

        try {
            JSONArray nnObject = new JSONArray(categoryValues);
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            parser.parse(categoryValues);

            // Categories are added in array order, so the CategoryList keeps the stored order.
            for (int index = 0; index < nnObject.length(); index++) {
                Category category = gson.fromJson(parser.parse(((JSONObject) nnObject.get(index)).toString()), Category.class);
                categoryList.addCategory(category);
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        return categoryList;

    }

    public void saveCategoryValues(CategoryList categoryList) {
        Gson gson = new Gson();
        String data = gson.toJson(categoryList);
        SharedPreferencesManager.saveCategory(context,data);
    }


    public void saveVersion(VersionResponse response) {
        Gson gson = new Gson();
        String res = gson.toJson(response);
        SharedPreferencesManager.saveVersion(context,res);
    }

    /**
     * Returns whatever Gson builds from the stored string. The repository calls this right after
     * saveVersion, so it reflects the latest fetch.
     */
    public VersionResponse loadVersion() {
        String categoryValues = SharedPreferencesManager.loadVersion(context);
        Gson gson = new Gson();
        return gson.fromJson(categoryValues,VersionResponse.class);
    }
}
