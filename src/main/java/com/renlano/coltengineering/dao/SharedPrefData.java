/*
 * Turns the drop-down values and categories cached through SharedPreferencesManager into plain
 * lists of names for pickers. Tiered lists are read one level at a time. Tier 1 lists the name of
 * every top entry. Tier 2 finds the tier-1 entry whose name matches the caller's selection and
 * lists its children. Tier 3 repeats that match one level deeper. Every call fetches the cached
 * data again, so callers pass back the strings they got from the level above, and the category and
 * version reads follow the same fetch-then-scan pattern.
 */
package com.renlano.coltengineering.dao;

import android.content.Context;

import com.renlano.coltengineering.model.response.CategoryResponse;
import com.renlano.coltengineering.model.response.DropDownValueResponse;
import com.renlano.coltengineering.preference.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPrefData {

    /**
     * Copies each template's NAME in array order; an empty template array gives an empty list.
     */
    public static ArrayList<String> getTemplates(Context context) {
        ArrayList<String> listTemplate = new ArrayList<>();
        DropDownValueResponse.Template[] list = SharedPreferencesManager.fetchDropDownValues(context).getTemplate();
        for (int i = 0; i < list.length; i++) {
            listTemplate.add(list[i].getNAME());
        }
        return listTemplate;
    }

    /**
     * Lists the top-level operational names in stored order; these are the strings that the tier-2
     * and tier-3 lookups expect back as selectedTier1.
     */
    public static ArrayList<String> getOperationalCategorization1(Context context) {
        ArrayList<String> listTier1 = new ArrayList<>();
        DropDownValueResponse.OperationalTier[] list = SharedPreferencesManager.fetchDropDownValues(context).getOperationalTier();
        for (int i = 0; i < list.length; i++) {
            listTier1.add(list[i].getTierFirstName());
        }
        return listTier1;
    }

    /**
     * Starts from an empty array, so a selection that matches nothing returns an empty list. The
     * loop does not stop at the first match, so if two tier-1 names differ only in case, the last
     * one wins. Example: the entries Network and Power with the selection POWER give the children
     * of Power.
     */
    public static ArrayList<String> getOperationalCategorization2(Context context, String selectedTier1) {
        ArrayList<String> listTier2 = new ArrayList<>();
        DropDownValueResponse.TierFirstValues[] list = new DropDownValueResponse.TierFirstValues[0];
        DropDownValueResponse.OperationalTier[] listTier = SharedPreferencesManager.fetchDropDownValues(context).getOperationalTier();
        for (int i = 0; i < listTier.length; i++) {
            if (listTier[i].getTierFirstName().equalsIgnoreCase(selectedTier1)) {
                list = listTier[i].getTierFirstValues();
            }
        }
        // Only the names are copied; the child arrays below tier 2 are not carried into the
        // result.
        for (int i = 0; i < list.length; i++) {
            listTier2.add(list[i].getTierSecondName());
        }
        return listTier2;
    }

    /**
     * Matches twice: the tier-1 name picks an entry, then the tier-2 name picks one of that
     * entry's children. A miss at either level leaves an empty array and yields an empty list, so
     * a tier-2 string left over from an earlier tier-1 choice returns nothing.
     */
    public static ArrayList<String> getOperationalCategorization3(Context context, String selectedTier1, String selectedTier2) {
        ArrayList<String> listTier3 = new ArrayList<>();
        DropDownValueResponse.TierFirstValues[] list = new DropDownValueResponse.TierFirstValues[0];
        DropDownValueResponse.TierSecondValues[] list2 = new DropDownValueResponse.TierSecondValues[0];
        DropDownValueResponse.OperationalTier[] listTier = SharedPreferencesManager.fetchDropDownValues(context).getOperationalTier();
        for (int i = 0; i < listTier.length; i++) {
            if (listTier[i].getTierFirstName().equalsIgnoreCase(selectedTier1)) {
                list = listTier[i].getTierFirstValues();
            }
        }
        // Searches only inside the children of the matched tier-1 entry, so a tier-2 name that
        // exists under some other tier-1 entry is not found here.
        for (int i = 0; i < list.length; i++) {
            if (list[i].getTierSecondName().equalsIgnoreCase(selectedTier2)) {
                list2 = list[i].getTierSecondValues();
            }
        }
        // If the tier-2 selection matched several children, only the last one's tier-3 names are
        // listed.
        for (int i = 0; i < list2.length; i++) {
            listTier3.add(list2[i].getTierThreeName());
        }
        return listTier3;
    }

    /**
     * Same walk as getOperationalCategorization1, but over the product tier array.
     */
    public static ArrayList<String> getProductCategorization1(Context context) {
        ArrayList<String> listTier1 = new ArrayList<>();
        DropDownValueResponse.ProductTier[] list = SharedPreferencesManager.fetchDropDownValues(context).getProductTier();
        for (int i = 0; i < list.length; i++) {
            listTier1.add(list[i].getTierFirstName());
        }
        return listTier1;
    }

    /**
     * Mirrors getOperationalCategorization2 over the product tiers, with the same empty result
     * when nothing matches and the same last-match rule.
     */
    public static ArrayList<String> getProductCategorization2(Context context, String selectedTier1) {
        ArrayList<String> listTier2 = new ArrayList<>();
        DropDownValueResponse.TierFirstValues[] list = new DropDownValueResponse.TierFirstValues[0];
        DropDownValueResponse.ProductTier[] listTier = SharedPreferencesManager.fetchDropDownValues(context).getProductTier();
        for (int i = 0; i < listTier.length; i++) {
            if (listTier[i].getTierFirstName().equalsIgnoreCase(selectedTier1)) {
                list = listTier[i].getTierFirstValues();
            }
        }

        for (int i = 0; i < list.length; i++) {
            listTier2.add(list[i].getTierSecondName());
        }
        return listTier2;
    }

    /**
     * Mirrors getOperationalCategorization3 over the product tiers; both selections must match,
     * ignoring case, to get any names.
     */
    public static ArrayList<String> getProductCategorization3(Context context, String selectedTier1, String selectedTier2) {
        ArrayList<String> listTier3 = new ArrayList<>();
        DropDownValueResponse.TierFirstValues[] list = new DropDownValueResponse.TierFirstValues[0];
        DropDownValueResponse.TierSecondValues[] list2 = new DropDownValueResponse.TierSecondValues[0];
        DropDownValueResponse.ProductTier[] listTier = SharedPreferencesManager.fetchDropDownValues(context).getProductTier();
        for (int i = 0; i < listTier.length; i++) {
            if (listTier[i].getTierFirstName().equalsIgnoreCase(selectedTier1)) {
                list = listTier[i].getTierFirstValues();
            }
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i].getTierSecondName().equalsIgnoreCase(selectedTier2)) {
                list2 = list[i].getTierSecondValues();
            }
        }
        for (int i = 0; i < list2.length; i++) {
            listTier3.add(list2[i].getTierThreeName());
        }
        return listTier3;
    }

    /**
     * Location has only two levels here: this list and getLocationTier2.
     */
    public static ArrayList<String> getLocationTier1(Context context) {
        ArrayList<String> listTier1 = new ArrayList<>();
        DropDownValueResponse.LocationTier[] list = SharedPreferencesManager.fetchDropDownValues(context).getLocationTier();
        for (int i = 0; i < list.length; i++) {
            listTier1.add(list[i].getTierFirstName());
        }
        return listTier1;
    }

    /**
     * Tier 2 for locations reuses the TierFirstValues type and the same case-insensitive match on
     * the tier-1 name.
     */
    public static ArrayList<String> getLocationTier2(Context context, String selectedTier1) {
        ArrayList<String> listTier2 = new ArrayList<>();
        DropDownValueResponse.TierFirstValues[] list = new DropDownValueResponse.TierFirstValues[0];
        DropDownValueResponse.LocationTier[] listTier = SharedPreferencesManager.fetchDropDownValues(context).getLocationTier();
        for (int i = 0; i < listTier.length; i++) {
            if (listTier[i].getTierFirstName().equalsIgnoreCase(selectedTier1)) {
                list = listTier[i].getTierFirstValues();
            }
        }
        for (int i = 0; i < list.length; i++) {
            listTier2.add(list[i].getTierSecondName());
        }
        return listTier2;
    }

    /**
     * One name per cached CategoryResponse, in stored order; these strings are what
     * getCategoryValue matches against.
     */
    public static ArrayList<String> getCategoryName(Context context) {
        ArrayList<String> categoryList = new ArrayList<>();
        List<CategoryResponse> categoryArrayList = SharedPreferencesManager.fetchCategory(context);
        for (int i = 0; i < categoryArrayList.size(); i++) {
            categoryList.add(categoryArrayList.get(i).getCategoryName());
        }
        return categoryList;
    }

    /**
     * Returns the matched category's values through Arrays.asList, a fixed-size list backed by the
     * array, so callers cannot add or remove items. With no match it returns a new, empty
     * ArrayList instead.
     */
    public static List<CategoryResponse.CategoryValue> getCategoryValue(Context context, String selection) {
        List<String> categoryList = new ArrayList<>();
        List<CategoryResponse> categoryArrayList = SharedPreferencesManager.fetchCategory(context);
        List<CategoryResponse.CategoryValue> list = new ArrayList<>();
        for (int i = 0; i < categoryArrayList.size(); i++) {
            categoryList.add(categoryArrayList.get(i).getCategoryName());
            if (categoryArrayList.get(i).getCategoryName().equalsIgnoreCase(selection)) {
                list = Arrays.asList(categoryArrayList.get(i).getCategoryValue());
            }
        }
        return list;
    }

    /**
     * Returns the VERSION text of the first VERSION entry, or null when there are no VERSION
     * entries.
     */
    public static String getVersion(Context context) {
        String version = null;
        try {
            DropDownValueResponse.VERSION[] vers = null;
            // Fetches the drop-down values twice, once for the null test and once to read the
            // array.
            if (SharedPreferencesManager.fetchDropDownValues(context).getVERSION() != null) {
                vers = SharedPreferencesManager.fetchDropDownValues(context).getVERSION();
            }
            if (vers != null) {
                // Only index 0 is read; any later entries are ignored.
                version = vers[0].getVERSION();
            }
        } catch (NullPointerException e) {
            // missing drop-down data leaves the version null
        }
        return version;
    }
}
