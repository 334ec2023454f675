// Stand-in for WeChat OAuth (api.weixin.qq.com/sns/oauth2/access_token and /sns/userinfo) and its
// avatar host. Plain sign-in stand-in: each authorisation code (used once) gives a token for the one
// WeChat user of this phone; userinfo answers for tokens it issued.
package standin;

import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static standin.Req.obj;

/**
 * Any appid and secret are accepted, and the openid depends on the appid alone, so every code for
 * one appid gives the same user with one fixed profile. The unionid reuses the openid's 20 hash
 * characters after its 8-letter prefix.
 */
public final class WeChatStandIn {
    static final String AVATAR = "http://thirdwx.qlogo.cn/mmopen/standin/132";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Set<String> usedCodes = new HashSet<>();

    private WeChatStandIn() {
    }

    static synchronized void reset() {
        tokens.clear();
        usedCodes.clear();
    }

    static void handle(Req r) throws Exception {
        if (r.host.equals("thirdwx.qlogo.cn")) {
            r.send(200, "image/png", PNG);
            return;
        }
        Object reply;
        synchronized (WeChatStandIn.class) {
            reply = answer(r);
        }
        r.json(reply);
    }

    private static Object answer(Req r) {
        String openid = "oStandIn" + Req.md5("user " + r.p("appid")).substring(0, 20);
        switch (r.path) {
            case "/sns/oauth2/access_token":
                if (r.p("appid").isEmpty()) return error(41002, "appid missing");
                if (r.p("secret").isEmpty()) return error(41004, "appsecret missing");
                if (r.p("code").isEmpty()) return error(40029, "invalid code");
                if (!usedCodes.add(r.p("code"))) return error(40163, "code been used");
                String token = Backend.token(24);
                tokens.put(token, openid);
                return obj("access_token", token, "expires_in", 7200, "refresh_token", Backend.token(24), "openid", openid,
                        "scope", "snsapi_userinfo", "unionid", "uStandIn" + openid.substring(8));
            case "/sns/userinfo": {
                String owner = tokens.get(r.p("access_token"));
                if (owner == null) return error(40001, "invalid credential, access_token is invalid or not latest");
                if (!owner.equals(r.p("openid"))) return error(40003, "invalid openid");
                return obj("openid", owner, "nickname", "微信用户", "sex", 1, "province", "Guangdong", "city", "Shenzhen",
                        "country", "CN", "headimgurl", AVATAR, "privilege", new String[0], "unionid", "uStandIn" + owner.substring(8));
            }
            default:
                return error(40066, "invalid url");
        }
    }

    private static Object error(int code, String msg) {
        return obj("errcode", code, "errmsg", msg);
    }
}
