/*
 * Computes a lowercase MD5 signature over appId, the lowercase MD5 of the "image" file if present,
 * salt, cuid, mac and the secret key, in that order. A null config or null params yields an empty
 * string.
 */
package com.zenlevel.fyqnw.baidu.pic;

import java.util.Map;

class PicSigner {
	static String sign(Config config, HttpParams params) {
		String imgMd5 = "";
		if (config == null || params == null) {
			return "";
		}
		Map<String, String> mapArgs = params.getStringParams();
		Map<String, HttpParams.FileWrapper> fileMap = params.getFileParams();
		if (fileMap.containsKey("image")) {
			HttpParams.FileWrapper fm = fileMap.get("image");
			imgMd5 = FileUtil.md5(fm.file).toLowerCase();
		}
		// Absent salt, cuid or mac params are joined as the text "null" by Java string
		// concatenation.
		return FileUtil.md5((((((config.getAppId() + imgMd5) + mapArgs.get("salt")) + mapArgs.get("cuid")) + mapArgs.get("mac")) + config.getSecretKey())).toLowerCase();
	}
}
