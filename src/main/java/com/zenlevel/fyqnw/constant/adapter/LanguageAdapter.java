/*
 * Backs a language picker that draws rows in one of two modes. In common mode every row uses one
 * grid layout: type -1 entries become blank, disabled cells, and an entry with no language that is
 * named "自动检测" stands for automatic detection. Otherwise type 1 entries are letter headers and the
 * rest are languages, highlighted when their name matches the current language. setData keeps the
 * full list in allLanguage so setSearch can swap in a filtered list and refreshData can restore
 * it. Taps on language rows are reported through the long-click listener.
 */
package com.zenlevel.fyqnw.constant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.TextViewUtils;
import com.zenlevel.fyqnw.adapter.BaseAdapter;
import com.zenlevel.fyqnw.constant.models.LanguageInfo;
import com.zenlevel.fyqnw.constant.models.MyLanguage;
import com.zenlevel.fyqnw.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends BaseAdapter {
    private List<LanguageInfo> data = new ArrayList<>();
    /**
     * The current selection, compared with entries by getName(); null means automatic detection is
     * selected.
     */
    private MyLanguage language;
    private boolean showCommonLanguages = false;
    private OnItemLongClickListener itemLongClickListener;
    private List<LanguageInfo> allLanguage = new ArrayList<>();
    private Context context;

    public LanguageAdapter(Context context, MyLanguage language) {
        this.context=context;
        this.language = language;
    }

    public void setShowCommonLanguages(boolean showCommonLanguages) {
        this.showCommonLanguages = showCommonLanguages;
        refresh();
    }

    public void setData(List<LanguageInfo> data) {
        // Both fields point to the same list until setSearch replaces data.
        allLanguage = data;
        this.data = data;
        refresh();
    }

    public void setSearch(List<LanguageInfo> languageInfos) {
        // Only the displayed list changes; allLanguage still holds the full list for refreshData.
        this.data = languageInfos;
        refresh();
    }

    public void refreshData() {
        this.data = allLanguage;
        refresh();
    }

    public LanguageInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // In common mode every row reports type 2, so entry types never split the grid into
        // several view types.
        if (showCommonLanguages)
            return 2;
        return data.get(position).getType();
    }

    @Override
    protected int getLayoutId(ViewGroup parent, int viewType) {
        // Common mode is checked before viewType, so the grid layout wins whatever the view type
        // is.
        if (showCommonLanguages)
            return R.layout.item_comlanguage;
        if (viewType == 1)
            return R.layout.item_first_letter;
        return R.layout.item_language;
    }

    @Override
    protected int getItemSize() {
        return data.size();
    }

    @Override
    protected void setItem(View view, int position) {
        if (showCommonLanguages) {
            TextView id_tv_com = view.findViewById(R.id.tv_com);
            LinearLayout llCom=view.findViewById(R.id.ll_com);
            LanguageInfo info = data.get(position);
            // Spacer cells clear their text, are disabled and lose any click listener, so a
            // recycled cell cannot keep a previous row's tap handler.
            if (info.getType() == -1) {
                id_tv_com.setText("");
                view.setEnabled(false);
                view.setOnClickListener(null);
                llCom.setBackgroundResource(R.drawable.comlanguage_bg2);
                return;
            }
            view.setEnabled(true);
            // The auto-detect entry is recognised by its null language and its name; it is
            // highlighted only while language is null.
            if (info.getLanguage()==null&&"自动检测".equals(info.getName())){
                id_tv_com.setText("自动检测");
                boolean isSelect=language==null;
                TextViewUtils.setTextColor(context, id_tv_com,isSelect?R.color.white:R.color.main_style_color);
                llCom.setBackgroundResource(isSelect?R.drawable.comlanguage_bg:R.drawable.comlanguage_bg2);
            }else {
                id_tv_com.setText(info.getLanguage().getName());
                // A null current language leaves every real language unselected.
                boolean isSelect = language != null && language.getName().equals(info.getLanguage().getName());
                TextViewUtils.setTextColor(context, id_tv_com,isSelect ? R.color.white : R.color.main_style_color);
                llCom.setBackgroundResource(isSelect?R.drawable.comlanguage_bg:R.drawable.comlanguage_bg2);
            }

            view.setOnClickListener(v -> {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(v, position);
                }
            });
            return;
        }

        if (getItemViewType(position) == 1) {
            TextView name = view.findViewById(R.id.name);
            LanguageInfo info = data.get(position);
            name.setText(info.getName());
        } else {
            TextView name = view.findViewById(R.id.name);
            TextView name_en = view.findViewById(R.id.name_en);
            LanguageInfo info = data.get(position);
            View mark = view.findViewById(R.id.mark);
            if (info.getType() == 1) {
                name.setText(info.getName());
            } else {
                name.setText(info.getLanguage().getName());
                // name shows getName() while name_en shows name() of the same language value.
                name_en.setText(info.getLanguage().name());
                boolean isSelect = language != null && language.getName().equals(info.getLanguage().getName());
                if (isSelect) {
                    TextViewUtils.setTextColor(context,name,R.color.main_style_color);
                    TextViewUtils.setTextColor(context,name_en, R.color.black);
                } else {
                    TextViewUtils.setTextColor(context,name, R.color.black);
                    TextViewUtils.setTextColor(context,name_en, R.color.gray);
                }
                // Hides the divider above a header or after the last row; for example, in [header
                // A, Arabic, header B] Arabic sits at position 1, position 2 is a header, so its
                // mark is INVISIBLE.
                int i = position + 1;
                if (i < getItemSize()) {
                    boolean isNext = data.get(i).getType() == 1;
                    mark.setVisibility(isNext ? View.INVISIBLE : View.VISIBLE);
                }
                if (i == getItemSize()) {
                    mark.setVisibility(View.INVISIBLE);
                }

                // Only language rows get a tap handler in this mode, and taps go to the long-click
                // listener with the bound position.
                view.setOnClickListener(v -> {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(v, position);
                    }
                });
            }
        }
    }

    public void setItemLongClickListener(OnItemLongClickListener itemClickListener) {
        this.itemLongClickListener = itemClickListener;
    }

    /**
     * Scans the list currently shown, so after setSearch the index refers to the filtered list; it
     * returns the first header whose name contains the letter, or -1 when none does.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 1) {
                if (data.get(i).getName().contains(letter)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
