/*
 * CategoryOptionListAdapter calls onClick(int) with the option's stored position.
 */
package com.renlano.coltengineering.custom.categorylistview;

public interface OnCategoryOptionClickListener {
    void onClick(CategoryOption categoryOption);

    void onClick(int position);
}
