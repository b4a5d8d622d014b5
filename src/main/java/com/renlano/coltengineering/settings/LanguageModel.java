package com.renlano.coltengineering.settings;

/**
 * One row of the language list: the shown name, its locale code ("en", "ja") and whether it is
 * the saved language.
 */
public class LanguageModel {

    private String title;
    private String code;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected;

    public LanguageModel(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
