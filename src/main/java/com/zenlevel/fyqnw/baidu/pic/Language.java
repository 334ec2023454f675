/*
 * Language code constants for Chinese, English, Japanese and Korean.
 */
package com.zenlevel.fyqnw.baidu.pic;

public class Language {
	public static final String ZH = "zh";
	public static final String EN = "en";
	public static final String JP = "jp";
	public static final String KOR = "kor";
}
