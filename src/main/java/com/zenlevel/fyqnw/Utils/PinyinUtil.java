/*
 * Turns Chinese text into pinyin initials through pinyin4j, one character at a time via headChar;
 * both public methods share that lookup.
 */
package com.zenlevel.fyqnw.Utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin initials for the language list's A-Z index. Characters without a pinyin reading pass
 * through unchanged, so the result is never null.
 */
public class PinyinUtil {

    /**
     * The pinyin initial of every character, for example "英语" gives "yy".
     */
    public static String getPinYinHeadChar(String str) {
        StringBuilder convert = new StringBuilder();
        if (str == null) return "";
        for (int i = 0; i < str.length(); i++) {
            convert.append(headChar(str.charAt(i)));
        }
        return convert.toString();
    }

    /**
     * The pinyin initial of the first character only, for example "英语" gives "y".
     */
    public static String getPinYinFristHeadChar(String str) {
        // Null or empty input gives "" rather than reaching charAt(0).
        if (str == null || str.isEmpty()) return "";
        return String.valueOf(headChar(str.charAt(0)));
    }

    private static char headChar(char word) {
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
        // Characters with several readings use the first one the library lists; non-Chinese
        // characters keep their case, so "A英" gives "Ay".
        return pinyinArray != null && pinyinArray.length > 0 ? pinyinArray[0].charAt(0) : word;
    }
}
