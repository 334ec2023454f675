// Stand-in for the app maker's backend (http://server.example/app/<command>), written from the app's
// and the SDK stand-in's calls: devices, users (SMS code or WeChat openid), VIP time and characters,
// goods, switches, orders (unpaid until completeLastOrder), logs, feedback, secrets. State in memory.
// Plain sign-in stand-in: the SMS code it "sends" is read with smsCode(tel), as from the phone.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static standin.Req.obj;

public final class Backend {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> COMMON = Arrays.asList("appid", "sign", "device", "user_id", "user_key");
    /** Goods: gid, name, price, remark, original price, VIP months, characters. */
    private static final Object[][] GOODS = {
            {1, "月度会员", "18.00", "1个月会员", "30.00", 1, 0},
            {2, "季度会员", "45.00", "3个月会员", "90.00", 3, 0},
            {3, "年度会员", "128.00", "12个月会员", "360.00", 12, 0},
            {4, "翻译字符包10万", "9.90", "10万字符", "15.00", 0, 100000},
            {5, "翻译字符包50万", "39.90", "50万字符", "75.00", 0, 500000}};

    private static final Map<String, Account> devices = new HashMap<>();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String[]> sms = new HashMap<>();
    private static final Map<String, int[]> switches = new LinkedHashMap<>();
    private static final List<Order> orders = new ArrayList<>();
    private static final Map<Integer, Map<String, Object>> services = new LinkedHashMap<>();
    private static Account last;
    private static String startVip;
    private static int startCount;
    private static int latestVersion;
    private static int nextId;

    static {
        reset();
    }

    private static final class Account {
        String vipTime = "";
        int count;
        final List<Map<String, Object>> logs = new ArrayList<>();
    }

    private static final class User {
        String id, key, tel, openid, nickname, headimg;
        final Account account = newAccount();
    }

    private static final class Order {
        String id;
        Account account;
        Object[] goods;
        boolean paid;
    }

    private Backend() {
    }

    /** The code last "sent" by SMS to this phone number, or null. */
    public static synchronized String smsCode(String tel) {
        String[] s = sms.get(tel);
        return s == null ? null : s[0];
    }

    /** Turns a switch on (val1 1) or off (val1 0). */
    public static synchronized void setSwitch(String code, boolean on) {
        switches.put(code, new int[] {on ? 1 : 0});
    }

    /** VIP end ("yyyy-MM-dd HH:mm:ss" or "") and characters of the last account that called, or of new ones before any call. */
    public static synchronized void setVip(String vipTime, int count) {
        if (last == null) {
            startVip = vipTime;
            startCount = count;
        } else {
            last.vipTime = vipTime;
            last.count = count;
        }
    }

    /** The versionCode the "news" command offers (the app's own is 3: no update). */
    public static synchronized void setLatestVersion(int versionCode) {
        latestVersion = versionCode;
    }

    /** What the payment provider's notification does: the last order is paid and its goods granted. */
    public static synchronized boolean completeLastOrder() {
        if (orders.isEmpty() || orders.get(orders.size() - 1).paid) return false;
        Order o = orders.get(orders.size() - 1);
        o.paid = true;
        int months = (Integer) o.goods[5];
        if (months > 0) {
            Calendar c = Calendar.getInstance();
            Date end = parse(o.account.vipTime);
            if (end != null && end.after(c.getTime())) c.setTime(end);
            c.add(Calendar.MONTH, months);
            o.account.vipTime = format(c.getTime());
        }
        o.account.count += (Integer) o.goods[6];
        return true;
    }

    /** The next request to this command answers HTTP 500. */
    public static void failNext(String command) {
        StandIns.failNext("backend " + command);
    }

    static synchronized void reset() {
        devices.clear();
        users.clear();
        sms.clear();
        orders.clear();
        services.clear();
        switches.clear();
        switches.put("免费次数", new int[] {1000});
        switches.put("分享开关", new int[] {1});
        switches.put("登录支付开关", new int[] {0});
        switches.put("免费开关", new int[] {0});
        switches.put("广告开关", new int[] {0});
        last = null;
        startVip = "";
        startCount = -1;
        latestVersion = 3;
        nextId = 0;
    }

    static void handle(Req r) throws Exception {
        String cmd = r.path.startsWith("/app/") ? r.path.substring(5) : "";
        if (StandIns.failing("backend " + cmd)) {
            r.send(500, "text/plain", new byte[0]);
            return;
        }
        if (r.path.startsWith("/app/download/") && r.path.endsWith(".apk")) {
            byte[] apk = new byte[64 * 1024];
            byte[] name = r.path.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) apk[i] = name[i % name.length];
            r.send(200, "application/vnd.android.package-archive", apk);
            return;
        }
        Object reply;
        synchronized (Backend.class) {
            reply = answer(cmd, r);
        }
        if (reply == null) {
            r.send(404, "text/plain", ("unknown command " + cmd).getBytes(StandardCharsets.UTF_8));
        } else {
            r.json(reply);
        }
    }

    private static Object answer(String cmd, Req r) throws Exception {
        switch (cmd) {
            case "reg":
                if (r.p("device").isEmpty()) return fail("设备号为空");
                account(r);
                return ok("注册成功");
            case "update":
                return update(account(r));
            case "news": {
                int current = r.p("vercode").matches("\\d+") ? Integer.parseInt(r.p("vercode")) : Integer.MAX_VALUE;
                boolean hasNew = latestVersion > current;
                return obj("issucc", true, "msg", "", "hasnew", hasNew, "versionname", "3.2." + latestVersion,
                        "log", hasNew ? "修复已知问题，提升稳定性" : "",
                        "downurl", hasNew ? "http://server.example/app/download/fyqnw-" + latestVersion + ".apk" : "");
            }
            case "secret.ali_oss":
                return obj("issucc", true, "msg", "", "data", obj("bucketName", OssStandIn.BUCKET, "endpoint", OssStandIn.ENDPOINT,
                        "accessKeyId", OssStandIn.ACCESS_KEY_ID, "accessKeySecret", OssStandIn.ACCESS_KEY_SECRET));
            case "sms.send": {
                if (r.p("tel").isEmpty()) return fail("手机号不能为空");
                String[] s = {String.format("%06d", RANDOM.nextInt(1000000)), token(16)};
                sms.put(r.p("tel"), s);
                return obj("issucc", true, "msg", "验证码已发送", "code", s[1]);
            }
            case "sms.userlogin": {
                if (!smsMatches(r)) return fail("验证码错误");
                sms.remove(r.p("tel"));
                User u = find("tel", r.p("tel"));
                if (u == null) {
                    u = newUser("用户" + r.p("tel").substring(Math.max(0, r.p("tel").length() - 4)), "");
                    u.tel = r.p("tel");
                }
                return login(u);
            }
            case "sms.userlogout": {
                if (!smsMatches(r)) return fail("验证码错误");
                sms.remove(r.p("tel"));
                User u = find("tel", r.p("tel"));
                if (u == null) return fail("用户不存在");
                users.remove(u.id);
                return ok("注销成功");
            }
            case "user_wechat_login": {
                if (r.p("open_id").isEmpty()) return fail("openid为空");
                User u = find("openid", r.p("open_id"));
                if (u == null) {
                    u = newUser(r.p("nickname"), r.p("headimgurl"));
                    u.openid = r.p("open_id");
                }
                return login(u);
            }
            case "user_wechat_logout": {
                User u = find("openid", r.p("open_id"));
                if (u == null) return fail("用户不存在");
                users.remove(u.id);
                return ok("注销成功");
            }
            case "translate.order":
                return order(r);
            case "translate.to_translate1": {
                if (!r.p("q").matches("\\d+")) return fail("参数错误");
                Account a = account(r);
                a.count = (int) Math.max(0, a.count - Long.parseLong(r.p("q")));
                return obj("issucc", true, "msg", "", "code", String.valueOf(a.count));
            }
            case "cloud.fanyi.add_log": {
                Map<String, Object> log = new LinkedHashMap<>();
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    if (COMMON.contains(e.getKey())) continue;
                    String v = e.getValue().replace("%2B", "+");
                    boolean number = Arrays.asList("id", "type", "me", "itemType", "createTime").contains(e.getKey());
                    log.put(e.getKey(), number && v.matches("-?\\d+") ? (Object) Long.parseLong(v) : v);
                }
                if (!(log.get("id") instanceof Long)) log.put("id", (long) ++nextId);
                account(r).logs.add(0, log);
                return ok("添加成功");
            }
            case "cloud.fanyi.get_log":
                return obj("issucc", true, "msg", "", "items", page(account(r).logs, r));
            case "cloud.fanyi.del_log":
                account(r).logs.removeIf(l -> String.valueOf(l.get("id")).equals(r.p("id")));
                return ok("删除成功");
            case "cloud.fanyi.del_all_log":
                account(r).logs.removeIf(l -> String.valueOf(l.get("type")).equals(r.p("type")));
                return ok("删除成功");
            case "severtime":
                return obj("issucc", true, "msg", format(new Date()));
            case "secret.ali_yuyin":
                return obj("issucc", true, "msg", "", "data", obj("appkey", des("standin-tts-appkey", "DES_KEY_PLACEHOLDER"),
                        "token", des(token(16), "DES_KEY_PLACEHOLDER"),
                        "expireTime", String.valueOf(System.currentTimeMillis() / 1000 + 86400)));
            case "secret.accesskey_enc":
                if (!"qiniuyun-kodo".equals(r.p("code"))) return fail("参数错误");
                return obj("issucc", true, "msg", "", "data", des(Req.GSON.toJson(
                        obj("token", QiniuStandIn.uploadToken(), "url", "http://" + QiniuStandIn.CDN_HOST)), "YOUR_KEY"));
            case "secret.qiniu_delete":
                return QiniuStandIn.delete(r.p("file_url")) ? ok("删除成功") : fail("文件不存在");
            case "pub.resource.getlist":
                return obj("issucc", true, "msg", "", "items", new ArrayList<>());
            case "service.add": {
                Map<String, Object> s = obj("id", ++nextId, "title", r.p("title"), "describe", r.p("describe"),
                        "addtime", format(new Date()), "type", r.p("type"), "status", 0);
                s.put("owner", account(r));
                s.put("img", images(r.p("img")));
                s.put("reply", new ArrayList<Map<String, Object>>());
                services.put(nextId, s);
                return ok("提交成功");
            }
            case "service.list": {
                List<Map<String, Object>> mine = new ArrayList<>();
                Account a = account(r);
                for (Map<String, Object> s : services.values()) {
                    if (s.get("owner") == a) {
                        mine.add(0, obj("id", s.get("id"), "title", s.get("title"), "describe", s.get("describe"),
                                "addtime", s.get("addtime"), "type", s.get("type"), "status", s.get("status")));
                    }
                }
                return obj("issucc", true, "msg", "", "items", page(mine, r));
            }
            case "service.detail": {
                Map<String, Object> s = service(r);
                if (s == null) return fail("反馈不存在");
                Map<String, Object> data = new LinkedHashMap<>(s);
                data.remove("owner");
                data.remove("id");
                return obj("issucc", true, "msg", "", "data", data);
            }
            case "service.end": {
                Map<String, Object> s = service(r);
                if (s == null) return fail("反馈不存在");
                s.put("status", 99);
                return ok("反馈已结束");
            }
            case "service.reply": {
                Map<String, Object> s = service(r);
                if (s == null) return fail("反馈不存在");
                if ((Integer) s.get("status") == 99) return fail("反馈已结束");
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> replies = (List<Map<String, Object>>) s.get("reply");
                replies.add(obj("itemType", 1, "describe", r.p("describe"), "addtime", format(new Date()), "img", images(r.p("img"))));
                s.put("status", 1);
                return ok("回复成功");
            }
            default:
                return null;
        }
    }

    private static Account account(Req r) {
        User u = users.get(r.p("user_id"));
        if (u != null && u.key.equals(r.p("user_key"))) {
            last = u.account;
        } else {
            last = devices.computeIfAbsent(r.p("device"), d -> newAccount());
        }
        return last;
    }

    private static Account newAccount() {
        Account a = new Account();
        a.vipTime = startVip;
        a.count = startCount >= 0 ? startCount : switches.get("免费次数")[0];
        return a;
    }

    private static Object update(Account a) {
        List<Object> gds = new ArrayList<>();
        for (Object[] g : GOODS) {
            gds.add(obj("gid", g[0], "name", g[1], "price", g[2], "remark", g[3], "xwprice", g[4]));
        }
        List<Object> swt = new ArrayList<>();
        for (Map.Entry<String, int[]> s : switches.entrySet()) {
            swt.add(obj("name", s.getKey(), "code", s.getKey(), "val1", s.getValue()[0], "val2", ""));
        }
        return obj("issucc", true, "msg", "", "vip", obj("time", a.vipTime, "count", a.count), "gds", gds, "swt", swt,
                "share_url", "http://server.example/app/download/fyqnw-" + latestVersion + ".apk", "contract", obj("num", "800012345"));
    }

    private static Object order(Req r) {
        Object[] goods = null;
        for (Object[] g : GOODS) {
            if (String.valueOf(g[0]).equals(r.p("gid"))) goods = g;
        }
        if (goods == null) return fail("商品不存在");
        if (!r.p("pway").equals("1") && !r.p("pway").equals("2")) return fail("支付方式错误");
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1);
        o.account = account(r);
        o.goods = goods;
        orders.add(o);
        if (r.p("pway").equals("2")) {
            return obj("issucc", true, "msg", "", "package_str", "out_trade_no=" + o.id + "&subject=" + goods[1]
                    + "&total_amount=" + goods[2] + "&product_code=QUICK_MSECURITY_PAY");
        }
        String nonce = token(16), time = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + o.id;
        String sign = Req.md5("appid=YOUR_WX_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1600000001&prepayid="
                + prepay + "&timestamp=" + time + "&key=standin").toUpperCase();
        return obj("issucc", true, "msg", "", "appid", "YOUR_WX_APP_ID", "partnerId", "1600000001", "prepayid", prepay,
                "nonce_str", nonce, "timestramp", time, "package_str", "Sign=WXPay", "sign", sign);
    }

    private static boolean smsMatches(Req r) {
        String[] s = sms.get(r.p("tel"));
        return s != null && s[0].equals(r.p("smscode")) && s[1].equals(r.p("smskey"));
    }

    private static User find(String field, String value) {
        for (User u : users.values()) {
            if (value.equals(field.equals("tel") ? u.tel : u.openid)) return u;
        }
        return null;
    }

    private static User newUser(String nickname, String headimg) {
        User u = new User();
        u.id = String.valueOf(10000 + ++nextId);
        u.key = token(16);
        u.nickname = nickname;
        u.headimg = headimg;
        users.put(u.id, u);
        return u;
    }

    private static Object login(User u) {
        return obj("issucc", true, "msg", "登录成功", "data", obj("user_id", u.id, "user_key", u.key,
                "tel", u.tel == null ? "" : u.tel, "nickname", u.nickname, "headimg", u.headimg));
    }

    private static Map<String, Object> service(Req r) {
        Map<String, Object> s = services.get(r.p("service_id").matches("\\d+") ? Integer.parseInt(r.p("service_id")) : -1);
        return s != null && s.get("owner") == account(r) ? s : null;
    }

    private static List<Object> images(String urls) {
        List<Object> list = new ArrayList<>();
        for (String u : urls.split(",")) {
            if (!u.trim().isEmpty()) list.add(obj("path", u.trim()));
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int page = r.p("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.p("page"))) : 1;
        int limit = r.p("limit").matches("\\d+") ? Integer.parseInt(r.p("limit")) : all.size();
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static Map<String, Object> ok(String msg) {
        return obj("issucc", true, "msg", msg);
    }

    private static Map<String, Object> fail(String msg) {
        return obj("issucc", false, "msg", msg);
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    /** DES/ECB/PKCS5Padding with the key's first 8 UTF-8 bytes, Base64: what the app decrypts. */
    private static String des(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static Date parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (Exception e) {
            return null;
        }
    }
}
