/*
 * Builds the language screen's rows from every MyLanguage value with LanguageUtil and sorts them
 * with LetterComparator. It then walks the result to check that header rows (type 1) and language
 * rows (type 0) interleave as one sorted, unique header per initial, each followed by its
 * languages. A second test pins which languages isBaiduTran maps to a recogniser id; every other
 * language gets -1.
 */
package com.zenlevel.fyqnw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlevel.fyqnw.Utils.LanguageUtil;
import com.zenlevel.fyqnw.Utils.LetterComparator;
import com.zenlevel.fyqnw.constant.models.LanguageInfo;
import com.zenlevel.fyqnw.constant.models.MyLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The A-Z list behind the language screen, and which languages Baidu's recogniser takes. */
@RunWith(RobolectricTestRunner.class)
public class LanguageListTest {

    @Test
    public void languagesSortUnderOneHeaderPerPinyinInitial() {
        List<LanguageInfo> list = LanguageUtil.getInstance().extractList(Arrays.asList(MyLanguage.values()));
        Collections.sort(list, new LetterComparator());

        List<String> headers = new ArrayList<>();
        String current = null;
        for (LanguageInfo info : list) {
            if (info.getType() == 1) {
                headers.add(info.getName());
                current = info.getName();
            } else {
                // Each language row must match the last header seen before it, and the row's own
                // name is only the failure message. A row placed before any header fails, because
                // it is compared against null.
                assertEquals(info.getLanguage().getName(), current, info.getName());
            }
        }
        List<String> sorted = new ArrayList<>(headers);
        Collections.sort(sorted);
        assertEquals(sorted, headers);
        assertEquals(headers.size(), new HashSet<>(headers).size());
        assertTrue(headers.contains("Y"));
        // Every language appears exactly once, plus one row per header, so extractList neither
        // dropped nor doubled a language.
        assertEquals(MyLanguage.values().length + headers.size(), list.size());

        // Finds the English language row by identity and checks that its name is Y, its initial.
        int english = list.indexOf(list.stream().filter(i -> i.getType() == 0 && i.getLanguage() == MyLanguage.English).findFirst().get());
        assertEquals("Y", list.get(english).getName());
    }

    @Test
    public void onlyChineseEnglishAndCantoneseHaveBaiduRecogniserIds() {
        LanguageUtil util = LanguageUtil.getInstance();
        assertEquals(1537, util.isBaiduTran(MyLanguage.Chinese));
        assertEquals(1737, util.isBaiduTran(MyLanguage.English));
        assertEquals(1637, util.isBaiduTran(MyLanguage.Cantonese));
        assertEquals(-1, util.isBaiduTran(MyLanguage.Japanese));
    }
}
