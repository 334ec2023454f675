/*
 * Lists each language offered for speech recognition and translation. Each constant keeps a
 * Chinese display name, the code each speech, translation or image service uses for it, and a flag
 * drawable id. A null code means that service has no code for the language, so callers must check
 * before passing it on. getLanguageByType maps a Baidu code back to its constant by scanning
 * values() in declaration order.
 */
package com.zenlevel.fyqnw.constant.models;

import com.zenlevel.fyqnw.R;

import java.io.Serializable;

/**
 * <b>
 * 语音识别和翻译所支持的语言类型
 * </b>
 */
public enum MyLanguage implements Serializable {

    /**
     * Arguments in order are display name, Baidu code, speech-to-text locale, text-to-speech
     * voice, translation code, lingYun code, image code and flag drawable id. Chinese and English
     * share the lingYun code siqi.
     */
    Chinese("中文(简体)", "zh", "zh-CN", "zh-CN-XiaomoNeural", "zh-Hans", "siqi", "zh-Hans", R.mipmap.national_cn),
    English("英语", "en", "en-US", "en-US-JennyNeural", "en", "siqi", "en", R.mipmap.national_bt),
    Cantonese("粤语(繁体)", "yue", "zh-HK", "zh-HK-HiuGaaiNeural", "yue", "shanshan", "zh-Hant", R.mipmap.national_hk),

    Japanese("日语", "jp", "ja-JP", "ja-JP-AoiNeural", "ja", "tomoka", "ja", R.mipmap.national_jp),
    Korean("韩语", "kor", "ko-KR", "ko-KR-JiMinNeural", "ko", "Kyong", "ko", R.mipmap.national_kr),
    French("法语", "fra", "fr-FR", "fr-FR-CoralieNeural", "fr", "clara", "fr", R.mipmap.national_fc),
    Spanish("西班牙语", "spa", "es-ES", "es-ES-LaiaNeural", "es", "camila", "es", R.mipmap.national_sp),
    /**
     * Thai, Bulgarian, Slovene, Vietnamese and INDONESIAN have a null image code, so
     * getBingImageCode returns null for them.
     */
    Thai("泰语", "th", "th-TH", "th-TH-AcharaNeural", "th", "waan", null, R.mipmap.national_tl),
    /**
     * From here down most constants have a null lingYun code. The only ones that have one are
     * Russian, German, Italian and INDONESIAN.
     */
    Arabic("阿拉伯语", "ara", "ar-EG", "ar-EG-SalmaNeural", "ar", null, "ar", R.mipmap.national_ar),
    Russian("俄语", "ru", "ru-RU", "ru-RU-SvetlanaNeural", "ru", "masha", "ru", R.mipmap.national_rs),
    Portuguese("葡萄牙语", "pt", "pt-PT", "pt-PT-FernandaNeural", "pt", null, "pt", R.mipmap.national_pt),
    German("德语", "de", "de-DE", "de-DE-ElkeNeural", "de", "hanna", "de", R.mipmap.national_gm),
    Italian("意大利语", "it", "it-IT", "it-IT-ElsaNeural", "it", "perla", "it", R.mipmap.national_it),
    //灵云缺失
    Greek("希腊语", "el", "el-GR", "el-GR-AthinaNeural", "el", null, "el", R.mipmap.national_gc),
    //灵云缺失
    Dutch("荷兰语", "nl", "nl-NL", "nl-NL-ColetteNeural", "nl", null, "nl", R.mipmap.national_hl),

    Polish("波兰语", "pl", "pl-PL", "pl-PL-AgnieszkaNeural", "pl", null, "pl", R.mipmap.national_pl),

    Bulgarian("保加利亚语", "bul", "bg-BG", "bg-BG-KalinaNeural", "bg", null, null, R.mipmap.national_bg),
    Danish("丹麦语", "dan", "da-DK", "da-DK-ChristelNeural", "da", null, "da", R.mipmap.national_dm),
    Finnish("芬兰语", "fin", "fi-FI", "fi-FI-NooraNeural", "fi", null, "fi", R.mipmap.national_fl),
    Czech("捷克语", "cs", "cs-CZ", "cs-CZ-VlastaNeural", "cs", null, "cs", R.mipmap.national_cz),
    Romanian("罗马尼亚语", "rom", "ro-RO", "ro-RO-AlinaNeural", "ro", null, "ro", R.mipmap.national_rm),
    Slovene("斯洛文尼亚语", "slo", "sl-SI", "sl-SI-PetraNeural", "sl", null, null, R.mipmap.national_sl),
    Swedish("瑞典语", "swe", "sv-SE", "sv-SE-HilleviNeural", "sv", null, "sv", R.mipmap.national_sw),
    Hungarian("匈牙利语", "hu", "hu-HU", "hu-HU-NoemiNeural", "hu", null, "hu", R.mipmap.national_hg),
    Vietnamese("越南语", "vie", "vi-VN", "vi-VN-HoaiMyNeural", "vi", null, null, R.mipmap.national_vn),
    /**
     * This is the only constant named in upper case, so name() and valueOf use INDONESIAN, not
     * Indonesian.
     */
    INDONESIAN("印度尼西亚语", "id", "id-ID", "id-ID-GadisNeural", "id", "indah", null, R.mipmap.national_id);


    private final String name;
    /**
     * This is the lookup key for getLanguageByType, which calls equals on it, so it must be
     * non-null. Every constant's Baidu code differs, so each code finds exactly one constant.
     */
    private final String baiduCode;//百度类型
    private final String bingVoiceToTextCode;//微软语音转文本类型
    private final String bingTextToVoiceCode;//微软文本转语音类型
    private final String bingTranCode;//微软翻译类型
    private final String lingYunCode;//灵云翻译类型
    private final String bingImageCode;
    private final int res;

    MyLanguage(String name, String baiduCode, String bingVoiceToTextCode, String bingTextToVoiceCode, String bingTranCode, String lingYunCode, String bingImageCode, int res) {
        this.name = name;
        this.baiduCode = baiduCode;
        this.bingVoiceToTextCode = bingVoiceToTextCode;
        this.bingTextToVoiceCode = bingTextToVoiceCode;
        this.bingTranCode = bingTranCode;
        this.lingYunCode = lingYunCode;
        this.bingImageCode = bingImageCode;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public String getBaiduCode() {
        return baiduCode;
    }

    public String getBingVoiceToTextCode() {
        return bingVoiceToTextCode;
    }

    public String getBingTextToVoiceCode() {
        return bingTextToVoiceCode;
    }

    public String getLingYunCode() {
        return lingYunCode;
    }

    public String getBingImageCode() {
        return bingImageCode;
    }

    public String getBingTranCode() {
        return bingTranCode;
    }

    public int getRes() {
        return res;
    }

    /**
     * @param type 以百度语言的类型为准
     * @return 返回对应的语言
     */
    public static MyLanguage getLanguageByType(String type) {
        MyLanguage language = null;
        // Returns the first constant whose Baidu code equals type, or null when none matches. A
        // null type also gives null, since equals(null) is false. Example: "jp" returns Japanese,
        // while "ja" returns null because that is the translation code, not the Baidu code.
        for (MyLanguage e : MyLanguage.values()) {
            if (e.getBaiduCode().equals(type)) {
                language = e;
                break;
            }
        }
        return language;
    }
}
