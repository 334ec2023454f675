/*
 * Null-safe emptiness check: true for null or zero-length text.
 */
package com.zenlevel.fyqnw.baidu.pic;

public class TextUtils {
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}
}
