/*
 * Drives the language picker from the home screen. open() clicks a side's button, checks that the
 * started intent names LanguageActivity with that side's preference key, and builds the screen
 * from it. pick() clicks the matching row and drains the main looper. Results are read back both
 * from SpUtils (text_from, text_to, common_language) and from the home labels after resumeHome().
 */
package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.findText;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.zenlevel.fyqnw.activity.LanguageActivity;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.zenlevel.fyqnw.constant.models.LanguageInfo;
import com.zenlevel.fyqnw.widget.LanguageView;
import com.zenlevel.fyqnw.widget.WaveSideBar;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIns;

/** Choosing the home screen's languages in the A-Z list, the recents, the side bar and the swap button. */
@RunWith(StandInRunner.class)
public class LanguageTest {
    private TransActivity home;

    @Before
    public void setUp() {
        StandIns.reset();
        home = TestSupport.launchHome();
    }

    @After
    public void tearDown() {
        ((LanguageView) home.findViewById(R.id.language_view)).onDestroy();
    }

    @Test
    public void pickedTargetLanguageShowsOnTheHomeScreen() {
        LanguageActivity screen = open(R.id.toLanguageBtn, "text_to");
        List<String> headers = new ArrayList<>();
        String japaneseUnder = null;
        for (View row : rows(screen.findViewById(R.id.languageRecycle))) {
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            // Header rows have no name_en view, so its absence marks them; each language row is
            // credited to the last header collected.
            if (row.findViewById(R.id.name_en) == null) headers.add(name);
            else if (name.equals("日语")) japaneseUnder = headers.get(headers.size() - 1);
        }
        List<String> sorted = new ArrayList<>(headers);
        sorted.sort(null);
        assertEquals(sorted, headers);
        assertTrue(headers.containsAll(Arrays.asList("A", "R", "Y")));
        assertEquals("R", japaneseUnder);

        pick(screen, "日语");
        assertTrue(screen.isFinishing());
        resumeHome();
        assertPair("中文(简体)", "日语");
        assertEquals(R.mipmap.national_jp, shadowOf(((ImageView) home.findViewById(R.id.to_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void screenOpenedWithoutAKeyStillListsTheLanguages() {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("未获取到数据", TestSupport.lastToast());
        assertTrue(rows(screen.findViewById(R.id.languageRecycle)).size() > 1);
    }

    @Test
    public void pickingTheOtherSidesLanguageSwapsThePair() {
        // The pair starts as 中文(简体)/英语. Choosing the target's language as the source swaps the two
        // sides instead of giving both the same language, and doing the reverse on the target side
        // swaps them back.
        pick(open(R.id.fromLanguageBtn, "text_from"), "英语");
        assertPair("英语", "中文(简体)");
        pick(open(R.id.toLanguageBtn, "text_to"), "英语");
        assertPair("中文(简体)", "英语");
    }

    @Test
    public void recentsKeepTheLastThreeAndTheGridShowsThemAfterAutoDetect() {
        // 韩语 is picked twice to test duplicates. After 日语, 韩语, 法语 and 德语, 日语 falls out, leaving
        // 韩语, 法语, 德语. The second 韩语 then moves to the end instead of adding a copy, giving 法语, 德语,
        // 韩语.
        for (String name : new String[] {"日语", "韩语", "法语", "德语", "韩语"}) {
            pick(open(R.id.toLanguageBtn, "text_to"), name);
            // Each pick is awaited in the saved recents before the screen opens again, so the
            // picks are recorded in order.
            waitUntil("the recents", () -> recents().endsWith(name));
        }
        assertEquals("法语,德语,韩语", recents());

        List<String> grid = new ArrayList<>();
        for (View cell : rows(open(R.id.toLanguageBtn, "text_to").findViewById(R.id.commonLanguages))) {
            grid.add(((TextView) cell.findViewById(R.id.tv_com)).getText().toString());
        }
        assertEquals(Arrays.asList("自动检测", "法语", "德语", "韩语"), grid);
    }

    @Test
    public void swapButtonExchangesAndSavesThePair() {
        home.findViewById(R.id.tv_exchange).performClick();
        resumeHome();
        assertPair("英语", "中文(简体)");
        assertEquals(R.mipmap.national_cn, shadowOf(((ImageView) home.findViewById(R.id.to_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sideBarLetterScrollsTheListToIt() {
        LanguageActivity screen = open(R.id.toLanguageBtn, "text_to");
        WaveSideBar bar = screen.findViewById(R.id.wavesidebar);
        // Each of the 26 letters gets a row of at most 18 dp, shrunk to height/26 on a shorter
        // bar, and the letters are centred vertically. The touch lands mid-row on R, index 17,
        // which is 17.5 rows below the first letter's top.
        float row = Math.min(18 * screen.getResources().getDisplayMetrics().density, bar.getHeight() / 26f);
        float y = (bar.getHeight() - row * 26) / 2 + row * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf('R') + 0.5f);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        RecyclerView list = screen.findViewById(R.id.languageRecycle);
        // A requested scroll is applied during layout, so the list is measured and laid out again
        // at its own size before the first visible row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("R", ((TextView) list.getLayoutManager().findViewByPosition(first).findViewById(R.id.name)).getText().toString());
    }

    private LanguageActivity open(int button, String key) {
        home.findViewById(button).performClick();
        // getNextStartedActivity consumes the recorded intent, so each open() sees only the click
        // it just made. The spKey extra tells the screen which side it edits.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("spKey"));
        return Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
    }

    /** Lays the list out tall enough for every row to be bound and returns the rows in order. */
    private List<View> rows(RecyclerView list) {
        // RecyclerView only gives child views to items inside its area, so an exact 100000 px
        // height lays out every item. The children are then read in layout order.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private void pick(LanguageActivity screen, String name) {
        for (View row : rows(screen.findViewById(R.id.languageRecycle))) {
            if (findText(row, name) != null) {
                row.performClick();
                // Runs whatever the click posted to the main thread before the caller asserts on
                // it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    private void resumeHome() {
        // Runs the home screen's pause and resume callbacks, as happens when the picker closes
        // over it, so assertPair sees what the resumed screen shows.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }

    private void assertPair(String from, String to) {
        // Both the saved preferences and the two home labels must hold the pair. They are compared
        // as "from/to", so a failure shows both sides at once.
        assertEquals(from + "/" + to, SpUtils.getInstance().getString("text_from") + "/" + SpUtils.getInstance().getString("text_to"));
        assertEquals(from + "/" + to, ((TextView) home.findViewById(R.id.fromLanguageState)).getText() + "/"
                + ((TextView) home.findViewById(R.id.toLanguageState)).getText());
    }

    private String recents() {
        List<String> names = new ArrayList<>();
        // common_language holds a JSON array of LanguageInfo. A null parse, when nothing is saved,
        // yields an empty string.
        List<LanguageInfo> saved = JSON.parseArray(SpUtils.getInstance().getString("common_language"), LanguageInfo.class);
        for (LanguageInfo info : saved == null ? new ArrayList<LanguageInfo>() : saved) {
            names.add(info.getLanguage().getName());
        }
        return String.join(",", names);
    }
}
