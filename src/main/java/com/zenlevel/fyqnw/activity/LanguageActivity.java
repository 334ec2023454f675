/*
 * Language picker screen. The launching key selects a from/to pair (text, voice or picture) and
 * which side the pick fills. init builds a sorted full list, a two-column list of common entries
 * headed by an auto-detect item, and a letter side bar that jumps within the full list. A long
 * click in either list posts a LanguageBean with the chosen key over EventBus and closes the
 * screen, so the result reaches subscribers rather than onActivityResult. Common entries come from
 * a JSON string in shared preferences.
 */
package com.zenlevel.fyqnw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.LanguageUtil;
import com.zenlevel.fyqnw.Utils.LetterComparator;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.bean.LanguageBean;
import com.zenlevel.fyqnw.constant.adapter.LanguageAdapter;
import com.zenlevel.fyqnw.constant.models.LanguageInfo;
import com.zenlevel.fyqnw.constant.models.MyLanguage;
import com.zenlevel.fyqnw.widget.WaveSideBar;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends BaseActivity {

    /**
     * Side bar letters used when no common languages are stored. DEFAULT_INDEX_ITEMS2 adds a
     * leading entry for the common section and is used when at least one stored entry survives
     * filtering.
     */
    private static final String[] DEFAULT_INDEX_ITEMS1 = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};
    private static final String[] DEFAULT_INDEX_ITEMS2 = {"常", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};
    private List<MyLanguage> languages;
    private LanguageAdapter languageAdapter;

    /**
     * Default pair, kept when spKey is missing or not recognised.
     */
    private String fromKey = "text_from", toKey = "text_to";

    private MyLanguage toLang;

    private boolean isText, isToKey = false;

    private PressedImageView ivBack;

    /**
     * fromKey is stored as spKey; it selects the key pair and, for pic_from, which languages are
     * listed.
     */
    public static void start(Activity activity, String fromKey, MyLanguage toLang, boolean isText
    ) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        intent.putExtra("isText", isText);
        intent.putExtra("spKey", fromKey);
        intent.putExtra("toLang", toLang);
        activity.startActivity(intent);
    }

    private TitleBar titleBar;
    private LanguageAdapter commonLanguageAdapter;
    private WaveSideBar wavesidebar;
    private String targetKey;

    @Override
    protected void init() {
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
        }
        // Must run before the adapters are built, because toLang is passed to them and targetKey
        // drives the filtering below.
        initKey();
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> {
            finish();
        });

        RecyclerView rv = findViewById(R.id.languageRecycle);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        languageAdapter = new LanguageAdapter(context, toLang);
        rv.setAdapter(languageAdapter);
        languageAdapter.setItemLongClickListener((view, position) -> {
            // isToKey picks which side of the pair the selection is posted for.
            LanguageBean languageBean = new LanguageBean(isToKey ? toKey : fromKey, languageAdapter.getItem(position));
            EventBus.getDefault().post(languageBean);
            finish();
        });

        /* 常用语言 */
        RecyclerView commonLanguage = findViewById(R.id.commonLanguages);
        commonLanguage.setLayoutManager(new GridLayoutManager(context, 2));
        commonLanguageAdapter = new LanguageAdapter(context, toLang);
        commonLanguageAdapter.setShowCommonLanguages(true);
        commonLanguage.setAdapter(commonLanguageAdapter);
        commonLanguageAdapter.setItemLongClickListener((view, position) -> {
            LanguageBean languageBean = new LanguageBean(isToKey ? toKey : fromKey, commonLanguageAdapter.getItem(position));
            EventBus.getDefault().post(languageBean);
            finish();
        });


        wavesidebar = findViewById(R.id.wavesidebar);

        wavesidebar.setOnSelectIndexItemListener( letter -> {
            // getLetterPosition returns -1 for a letter with no entries, and the tap is then
            // ignored.
            int position = languageAdapter.getLetterPosition(letter);
            if (position != -1) {
                rv.scrollToPosition(position);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                if (layoutManager != null) {
                    // scrollToPosition only brings the item into view; an offset of 0 pins the
                    // letter's first item to the top.
                    layoutManager.scrollToPositionWithOffset(position,0);
                }
            }
        });

        // init runs on the UI thread, so runOnUiThread executes at once and the dialog opens and
        // closes within this method.
        setLoading(true, "获取语言种类");
        languages = new ArrayList<>();
        for (MyLanguage lang : MyLanguage.values()) {
            // Only pic_from drops languages without a Bing image code; pic_to and other keys list
            // every MyLanguage value.
            if ("pic_from".equals(targetKey)) {
                if (!TextUtils.isEmpty(lang.getBingImageCode())) languages.add(lang);
            } else languages.add(lang);
        }
        List languageInfos = LanguageUtil.getInstance().extractList(languages);
        Collections.sort(languageInfos, new LetterComparator());

        // Read here only to choose the side bar letters.
        List<LanguageInfo> spLanguageInfo = getSpLanguageInfo("pic_from".equals(targetKey));
        this.list.addAll(languageInfos);
        setLoading(false, null);

        wavesidebar.setIndexItems(spLanguageInfo.size() == 0 ? DEFAULT_INDEX_ITEMS1 : DEFAULT_INDEX_ITEMS2);
        languageAdapter.setData(this.list);

        /* 常用语言 */
        List<LanguageInfo> languageInfoList = getSpLanguageInfo("pic_from".equals(targetKey));
        LanguageInfo languageInfo = new LanguageInfo();
        languageInfo.setLanguage(null);
        languageInfo.setName("自动检测");
        languageInfo.setType(0);

        // Auto-detect has a null language and type 0, and it always sits first.
        languageInfoList.add(0, languageInfo);
        List<LanguageInfo> collect = languageInfoList;
        // The cap of four includes auto-detect. With four stored entries the list holds five
        // items, so only the first three stored entries are shown.
        if (languageInfoList.size() > 4) collect = languageInfoList.subList(0, 4);
        commonLanguageAdapter.setData(collect);
        commonLanguage.setVisibility(View.VISIBLE);
    }

    private List<LanguageInfo> list = new ArrayList<>();

    /**
     * Placeholder with type -1 and an empty name, distinct from auto-detect's type 0.
     */
    private LanguageInfo createEmptyLanguageInfo() {
        LanguageInfo languageInfo = new LanguageInfo();
        languageInfo.setLanguage(null);
        languageInfo.setName("");
        languageInfo.setType(-1);
        return languageInfo;
    }

    /**
     * 初始化 key
     */
    private void initKey() {
        toLang = (MyLanguage) getIntent().getSerializableExtra("toLang");
        isText = getIntent().getBooleanExtra("isText", false);
        targetKey = getIntent().getStringExtra("spKey");
        // Without a key the defaults stay: the text pair, with the selection posted for the from
        // side.
        if (targetKey == null || TextUtils.isEmpty(targetKey)) {
            say("未获取到数据");
            return;
        }
        if (targetKey.equals("text_from") || targetKey.equals("text_to")) {
            fromKey = "text_from";
            toKey = "text_to";
            isToKey = targetKey.equals("text_to");
        } else if (targetKey.equals("voice_from") || targetKey.equals("voice_to")) {
            fromKey = "voice_from";
            toKey = "voice_to";
            isToKey = targetKey.equals("voice_to");
        } else if (targetKey.equals("pic_from") || targetKey.equals("pic_to")) {
            fromKey = "pic_from";
            toKey = "pic_to";
            isToKey = targetKey.equals("pic_to");
        }
    }


    /**
     * 获取常用列表
     */
    private List<LanguageInfo> getSpLanguageInfo(boolean hasBing) {
        // Returns an empty list rather than null, because callers call size and add on the result.
        List<LanguageInfo> languageInfoList = new ArrayList<>();
        String languageStr = SpUtils.getInstance().getString("common_language", null);

        if (TextUtils.isEmpty(languageStr)) {
            // 如果为空，返回空列表而不是 null
            return languageInfoList;
        }
        try {
            List<LanguageInfo> infoList = JSON.parseArray(languageStr, LanguageInfo.class);
            if (infoList != null) {
                // Only the first four stored entries are considered, and filtering happens after
                // that, so it can leave fewer than four.
                int size = Math.min(infoList.size(), 4);
                for (int i = 0; i < size; i++) {
                    LanguageInfo info = infoList.get(i);
                    if (info == null) continue;
                    // With hasBing, entries whose language has no Bing image code are dropped.
                    if (hasBing && TextUtils.isEmpty(info.getLanguage().getBingImageCode())) {
                        continue;
                    }
                    languageInfoList.add(info);
                }
            }
        } catch (Exception e) {
            // 如果解析失败，尝试按单个对象解析
            Log.e("LanguageActivity", "parse common language error", e);
            // Any exception in the array branch, including one thrown while filtering, falls
            // through to this single-object attempt. Entries already added stay in the list.
            try {
                LanguageInfo info = JSON.parseObject(languageStr, LanguageInfo.class);
                if (info != null) {
                    if (!hasBing || !TextUtils.isEmpty(info.getLanguage().getBingImageCode())) {
                        languageInfoList.add(info);
                    }
                }
            } catch (Exception e2) {
                // 如果还是解析失败，记录日志
                Log.e("LanguageActivity", "parse single language error", e2);
            }
        }
        return languageInfoList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }
}
