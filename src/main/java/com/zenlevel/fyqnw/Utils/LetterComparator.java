/*
 * Orders LanguageInfo entries by the uppercased PinyinUtil.getPinYinHeadChar of their names, using
 * plain String.compareTo.
 */
package com.zenlevel.fyqnw.Utils;

import com.zenlevel.fyqnw.constant.models.LanguageInfo;

import java.util.Comparator;

public class LetterComparator implements Comparator<LanguageInfo> {

    /**
     * Returns 0 when either bean is null, so a null entry compares equal to any other entry.
     */
    @Override
    public int compare(LanguageInfo bean1, LanguageInfo bean2) {
        String letter1, letter2;
        if (bean1 != null && bean2 != null) {
            letter1 = PinyinUtil.getPinYinHeadChar(bean1.getName()).toUpperCase();
            letter2 = PinyinUtil.getPinYinHeadChar(bean2.getName()).toUpperCase();

            if (letter1 == null || letter2 == null) {
                letter1 = "あ";
                letter2 = "あ";
            }
            return letter1.compareTo(letter2);
        }
        return 0;
    }

}
