/*
 * A two-sided language picker bar that shows a source and a target language, each with a name and
 * a flag icon, a button for each side, and a swap button between them. The chosen pair is stored
 * in SpUtils under a from/to key pair picked by the view's type, so each mode keeps its own pair.
 * Tapping a side opens LanguageActivity, and the result comes back as a LanguageBean over EventBus
 * to getSelectLanguage, which updates the pair, stores it and records recent picks. The view
 * registers with EventBus while it is being constructed, so its owner must call onDestroy to
 * unregister it.
 */
package com.zenlevel.fyqnw.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.MyLogUtils;
import com.zenlevel.fyqnw.activity.LanguageActivity;
import com.zenlevel.fyqnw.bean.LanguageBean;
import com.zenlevel.fyqnw.constant.models.LanguageInfo;
import com.zenlevel.fyqnw.constant.models.MyLanguage;
import com.zenlevel.fyqnw.interfaces.OnCustomListener;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanguageView extends RelativeLayout{
    private Context context;
    private LinearLayout fromLanguageBtn,toLanguageBtn;
    public TextView fromLanguageState,toLanguageState;
    public ImageView tvExchange;
    /**
     * Preference keys for the two sides. init or resetLanguageType replaces them according to
     * type, and incoming events are matched against them.
     */
    public  String  fromKey="text_from";
    public  String  toKey="text_to";
    /**
     * Mode taken from languageType. A value of 0 also makes the side buttons pass true as the last
     * argument of LanguageActivity.start.
     */
    public int type;
    public MyLanguage fromLang = MyLanguage.English;
    public MyLanguage toLang = MyLanguage.Chinese;
    /**
     * When set, these replace the side buttons' default behaviour, which is to open
     * LanguageActivity.
     */
    private OnCustomListener fromClick;
    private OnCustomListener toClick;
    /**
     * Runs after every event handled in getSelectLanguage, including events whose key matches
     * neither side. The swap button does not call it.
     */
    public OnCustomListener changeCustomListerner;
    private OnCustomListener centerBtnCustom;
    private boolean isNeedAdd = true;

    public LanguageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);
    }

    public LanguageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs,defStyleAttr);
    }

    /**
     * 1.语音,2.图片,3.视频,4.对话,5.文档
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Registration happens here, once per instance, so every live LanguageView receives every
        // LanguageBean and filters it by its own keys. onDestroy must undo this.
        EventBus.getDefault().register(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the XML root's layout params are dropped and the explicit
        // MATCH_PARENT/WRAP_CONTENT params below apply instead.
        View subView = LayoutInflater.from(this.context).inflate(R.layout.sub_language, null);
        // Must run before the preference reads below, because they write into the TextViews that
        // this call looks up.
        initView(subView);
        addView(subView, layoutParams);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LanguageView, defStyle, 0);
        // The languageType attribute. Values 0 and anything outside 1 to 5 keep the
        // text_from/text_to keys.
        type = typedArray.getInt(R.styleable.LanguageView_languageType, 0);
        if (type == 1) {
            fromKey = "voice_from";
            toKey = "voice_to";
        } else if (type == 2) {
            fromKey = "pic_from";
            toKey = "pic_to";
        } else if (type == 3) {
            fromKey = "video_from";
            toKey = "video_to";
        } else if (type == 4) {
            fromKey = "dialogue_from";
            toKey = "dialogue_to";
        } else if (type == 5) {
            fromKey = "doc_from";
            toKey = "doc_to";
        }
        // Loads the stored display name, and getLanguage maps it back to an enum value. A name
        // that matches no value falls back to English, the same as a missing string.
        String fromLangStr = SpUtils.getInstance().getString(fromKey, "中文(简体)");
        if (fromLangStr != null) {
            fromLang = getLanguage(fromLangStr);
            if (fromLang != null) {
                fromLanguageState.setText(fromLang.getName());
            } else {
                fromLang = MyLanguage.English;
                fromLanguageState.setText(fromLang.getName());
            }
        } else {
            fromLang = MyLanguage.English;
            fromLanguageState.setText(fromLang.getName());
        }
        String toLangStr = SpUtils.getInstance().getString(toKey, "英语");
        if (toLangStr != null) {
            toLang = getLanguage(toLangStr);
            if (toLang != null) {
                toLanguageState.setText(toLang.getName());
            } else {
                toLang = MyLanguage.Chinese;
                toLanguageState.setText(toLang.getName());
            }
        } else {
            toLang = MyLanguage.Chinese;
            toLanguageState.setText(toLang.getName());
        }
        typedArray.recycle();
        setFlagIcons();
    }

    /**
     * Looks up both flag ImageViews in this view's tree on every call and sets each one to its
     * language's icon. A side whose language is null is skipped.
     */
    public void setFlagIcons() {
        ImageView fromFlagBtn = findViewById(R.id.icon);
        ImageView toFlagBtn = findViewById(R.id.to_icon);
        if (fromLang != null) {
            fromFlagBtn.setImageResource(fromLang.getRes());
        }
        if (toLang != null) {
            toFlagBtn.setImageResource(toLang.getRes());
        }
    }
    private void initView(View view) {
        fromLanguageBtn = view.findViewById(R.id.fromLanguageBtn);
        fromLanguageState = view.findViewById(R.id.fromLanguageState);
        fromLanguageBtn.setOnClickListener(v -> {
            if (fromClick == null) {
                // The cast requires the view to have been inflated with an Activity context. The
                // key tells the picker which side the result belongs to.
                LanguageActivity.start((Activity) context, fromKey, fromLang, type == 0);
            } else {
                fromClick.OnCustom();
            }
        });

        toLanguageBtn = view.findViewById(R.id.toLanguageBtn);
        toLanguageState = view.findViewById(R.id.toLanguageState);
        toLanguageBtn.setOnClickListener(v -> {
            if (toClick == null) {
                LanguageActivity.start((Activity) context, toKey, toLang, type == 0);
            } else {
                toClick.OnCustom();
            }
        });

        // 中间交换按钮的点击事件处理
        tvExchange = view.findViewById(R.id.tv_exchange);
        tvExchange.setOnClickListener(v -> {
            // The swap is stored straight away and does not go through getSelectLanguage, so the
            // recents list is untouched and changeCustomListerner is not called.
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // 交换fromLang和toLang的值
            MyLanguage temp = fromLang;
            fromLang = toLang;
            toLang = temp;
            
            // 更新显示文本
            fromLanguageState.setText(fromLang.getName());
            toLanguageState.setText(toLang.getName());
            
            // 更新图标显示
            setFlagIcons();
            
            // 保存到SharedPreferences
            SpUtils.getInstance().putString(fromKey, fromLang.getName());
            SpUtils.getInstance().putString(toKey, toLang.getName());
            
            // 如果有回调监听器，则触发
            if (centerBtnCustom != null) {
                centerBtnCustom.OnCustom();
            }
            
            Log.d("LanguageView", "Languages swapped: " + fromLang.getName() + " ↔ " + toLang.getName());
        });
    }
    /**
     * Reloads both sides from storage. As in init, a stored name that matches nothing falls back
     * to English on the source side and Chinese on the target side.
     */
    public void syncLanguageState() {
        String fromLangStr = SpUtils.getInstance().getString(fromKey, "中文(简体)");
        if (fromLangStr != null) {
            fromLang = getLanguage(fromLangStr);
            if (fromLang == null) fromLang = MyLanguage.English;
            fromLanguageState.setText(fromLang.getName());
        }
        String toLangStr = SpUtils.getInstance().getString(toKey, "英语");
        if (toLangStr != null) {
            toLang = getLanguage(toLangStr);
            if (toLang == null) toLang = MyLanguage.Chinese;
            toLanguageState.setText(toLang.getName());
        }
        setFlagIcons();
    }

    // 设置中间按钮点击回调的方法
    public void setCenterBtnCustom(OnCustomListener listener) {
        this.centerBtnCustom = listener;
    }

    /**
     * Either argument may be null, which restores LanguageActivity for that side.
     */
    public void setCustomClick(OnCustomListener fromClick, OnCustomListener toClick) {
        this.fromClick = fromClick;
        this.toClick = toClick;
    }

    public void setNeedAdd(boolean isNeedAdd) {
        this.isNeedAdd = isNeedAdd;
    }

    /**
     * EventBus calls this on the main thread for each posted LanguageBean. The key in the bean
     * decides which side changes, and a key that matches neither side leaves both languages as
     * they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectLanguage(LanguageBean languageBean) {
        String key = languageBean.getType();
        if (key.equals(fromKey)) {
            // Picking the language already on the other side swaps the two instead of duplicating
            // one. For example, with English to Chinese, choosing Chinese as the source gives
            // Chinese to English.
            if (languageBean.getLanguageInfo().getLanguage() == toLang) {
                toLang = fromLang;
            }
            fromLang = languageBean.getLanguageInfo().getLanguage();
            if (fromLang != null) {
                fromLanguageState.setText(fromLang.getName());
            } else {
                fromLanguageState.setText("中文(简体)");
            }
        } else if (key.equals(toKey)) {
            // Mirror rule for the target side: choosing the current source moves the old target
            // over to the source side.
            if (languageBean.getLanguageInfo().getLanguage() == fromLang) {
                fromLang = toLang;
            }
            toLang = languageBean.getLanguageInfo().getLanguage();
            if (toLang != null) {
                toLanguageState.setText(toLang.getName());
            } else {
                toLanguageState.setText("英语");
            }
        }

        // Both labels are rewritten because the swap rule above may have changed the side the
        // event did not name.
        fromLanguageState.setText(fromLang.getName());
        toLanguageState.setText(toLang.getName());
        if (changeCustomListerner != null) {
            changeCustomListerner.OnCustom();
        }
        // With isNeedAdd false the choice lives only in memory and on screen. It is not persisted
        // or added to recents.
        if (!isNeedAdd){
            setFlagIcons();
            return;
        }
        SpUtils.getInstance().putString(fromKey, fromLang.getName());
        SpUtils.getInstance().putString(toKey, toLang.getName());
        if (key.equals(fromKey) || key.equals(toKey)) {
            // The recents update runs on a background thread. saveCommonLanguage is synchronized,
            // so overlapping saves cannot interleave their reads and writes of the list.
            new Thread(() -> {
                saveCommonLanguage(languageBean.getLanguageInfo());
            }).start();
        }
        setFlagIcons();
    }

    /**
     * Switches the view to another mode at runtime and reloads both sides from that mode's keys.
     * Values 0 to 4 select their own keys, while any other value keeps the keys already in use but
     * still updates type.
     */
    public void resetLanguageType(int type) {
        this.type = type;

        if (type == 1) {
            fromKey = "voice_from";
            toKey = "voice_to";
        } else if (type == 2) {
            fromKey = "pic_from";
            toKey = "pic_to";
        } else if (type == 3) {
            fromKey = "video_from";
            toKey = "video_to";
        } else if (type == 4) {
            fromKey = "dialogue_from";
            toKey = "dialogue_to";
        }

        if (type == 0) {
            fromKey = "text_from";
            toKey = "text_to";
        }

        // Same load-and-fallback sequence as init: an unknown or missing name gives English on the
        // source side and Chinese on the target side.
        String fromLangStr = SpUtils.getInstance().getString(fromKey, "中文(简体)");
        if (fromLangStr != null) {
            fromLang = getLanguage(fromLangStr);
            if (fromLang != null) {
                fromLanguageState.setText(fromLang.getName());
            } else {
                fromLang = MyLanguage.English;
                fromLanguageState.setText(fromLang.getName());
            }
        } else {
            fromLang = MyLanguage.English;
            fromLanguageState.setText(fromLang.getName());
        }

        String toLangStr = SpUtils.getInstance().getString(toKey, "英语");
        if (toLangStr != null) {
            toLang = getLanguage(toLangStr);
            if (toLang != null) {
                toLanguageState.setText(toLang.getName());
            } else {
                toLang = MyLanguage.Chinese;
                toLanguageState.setText(toLang.getName());
            }
        } else {
            toLang = MyLanguage.Chinese;
            toLanguageState.setText(toLang.getName());
        }

        setFlagIcons();
    }

    /**
     * Keeps a most-recent-last list of at most three picks, stored as JSON under common_language.
     * The entry's name is first overwritten with a fixed label, which changes the caller's
     * LanguageInfo object. Entries are matched by toString, and an equal earlier entry is removed
     * before the new one is appended. For example, adding B to [A, B, C] gives [A, C, B], and then
     * adding D gives [C, B, D].
     */
    private static synchronized void saveCommonLanguage(LanguageInfo languageInfo) {
        languageInfo.setName("最近常用");
        String commonLanguageStr = SpUtils.getInstance().getString("common_language");
        List<LanguageInfo> list = JSON.parseArray(commonLanguageStr, LanguageInfo.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        for (LanguageInfo language : list) {
            if (language.toString().equals(languageInfo.toString())) {
                MyLogUtils.d(String.valueOf(list.remove(language)));
                // Iteration stops right after the removal, because continuing the for-each over
                // the modified list would throw ConcurrentModificationException.
                break;
            }
        }
        list.add(languageInfo);
        if (list.size() > 3) {
            list.remove(0);
        }
        SpUtils.getInstance().putString("common_language", JSON.toJSONString(list));
    }

    /**
     * Scans all MyLanguage values for an exact display-name match and returns null when none
     * matches. Callers replace that null with a default.
     */
    private MyLanguage getLanguage(String language){
        for(MyLanguage myLanguage:MyLanguage.values()){
            if (myLanguage.getName().equals(language)){
                return myLanguage;
            }
        }
        return null;
    }

    /**
     * The owner must call this once the view is no longer needed, since init registered it. Until
     * then EventBus holds a reference to this view and keeps delivering events to it.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
