/*
 * Binds a list of LanguageModel entries to list rows, showing each entry's 1-based position, its
 * title, and a check image only when the entry is selected. Each row is inflated once and then
 * reused through a holder kept in the view's tag, so getView only rebinds data to cached child
 * views. The adapter keeps the list reference it is given rather than a copy.
 */
package com.renlano.coltengineering.settings.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.settings.LanguageModel;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {
    private List<LanguageModel> languageModels;
    private Context context;

    public LanguageAdapter(Context context, List<LanguageModel> languageModels) {
        this.context = context;
        this.languageModels = languageModels;
    }

    @Override
    public int getCount() {
        return languageModels.size();
    }

    @Override
    public LanguageModel getItem(int position) {
        // Positions outside 0 to getCount() - 1 throw IndexOutOfBoundsException, as List.get does.
        return languageModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LangViewHolder mHolder;
        View vi = convertView;

        // A null convertView means no recycled row is available, so a row is inflated and its
        // children are looked up once and stored in a new holder. Passing false for attachToRoot
        // uses parent only for layout params. A recycled row gets its holder back from the tag
        // instead.
        if (null == convertView) {
            mHolder = new LangViewHolder();
            vi = LayoutInflater.from(context).inflate(R.layout.language_list_cell, parent, false);

            mHolder.tvSno = (TextView) vi.findViewById(R.id.tv_sno);
            mHolder.rootLayout = vi.findViewById(R.id.root_layout);
            mHolder.tvTitle = (TextView) vi.findViewById(R.id.tv_title);
            mHolder.imgSelect = (ImageView) vi.findViewById(R.id.img_selected);
            vi.setTag(mHolder);

        } else {
            mHolder = (LangViewHolder) vi.getTag();
        }
        LanguageModel languageModel = getItem(position);
        mHolder.tvTitle.setText(languageModel.getTitle());
        // Numbering is 1-based: position 0 shows "1" and position 4 shows "5".
        mHolder.tvSno.setText(String.valueOf(position + 1));
        // The image is set to null for unselected entries so that a recycled row that last showed
        // a selected entry does not keep its check image.
        Drawable drawable = null;
        if (languageModel.isSelected()) {
           drawable = context.getResources().getDrawable(R.drawable.ic_select);
        }
        mHolder.imgSelect.setImageDrawable(drawable);

        return vi;
    }

   /**
    * Caches one row's child views so that getView does not repeat findViewById on recycled rows.
    */
   static class LangViewHolder {
        private TextView tvSno;
        private TextView tvTitle;
        private View rootLayout;
        private ImageView imgSelect;
    }
}
