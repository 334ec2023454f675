// Stand-in for Baidu's translation APIs: text translation (api.fanyi.baidu.com/api/trans/vip/translate),
// language detection (fanyi-api.baidu.com/api/trans/vip/language) and picture translation
// (/api/trans/sdk/picture). Signs are checked as Baidu documents them. Plain stand-in for machine
// translation: word by word through stubs/standin/glossary.tsv (unknown words stay); picture text is
// recognised by Debian's tesseract; the language is detected from the text's script.
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Req.obj;

public final class BaiduStandIn {
    /** The app's own placeholder credentials: appid to secret key. */
    private static final Map<String, String> KEYS = Map.of("YOUR_TRANS_APP_ID", "YOUR_TRANS_SECRET_KEY", "YOUR_APP_ID", "YOUR_SECRET_KEY");
    private static final Pattern TOKEN = Pattern.compile("\\p{IsHan}+|[\\w&&[^\\p{IsHan}]]+(?:['.][\\w&&[^\\p{IsHan}]]+)*|\\S",
            Pattern.UNICODE_CHARACTER_CLASS);
    private static final String PUNCT_EN = ",.?!;:", PUNCT_ZH = "，。？！；：";
    private static final Map<String, String> EN_ZH = new HashMap<>(), ZH_EN = new HashMap<>();
    private static int maxZh = 1;

    private BaiduStandIn() {
    }

    /** The next request to this endpoint ("translate", "language" or "picture") answers HTTP 500. */
    public static void failNext(String endpoint) {
        StandIns.failNext("baidu " + endpoint);
    }

    static void handle(Req r) throws Exception {
        String endpoint = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (StandIns.failing("baidu " + endpoint)) {
            r.send(500, "text/plain", new byte[0]);
            return;
        }
        String key = KEYS.get(r.p("appid"));
        boolean picture = endpoint.equals("picture") && r.path.endsWith("/sdk/picture");
        byte[] image = r.files.get("image");
        String signed = picture ? r.p("appid") + Req.hex("MD5", image == null ? new byte[0] : image) + r.p("salt") + r.p("cuid") + r.p("mac")
                : r.p("appid") + r.p("q") + r.p("salt");
        boolean code = endpoint.equals("language");
        if (key == null) {
            r.json(error(code, "52003", "UNAUTHORIZED USER"));
        } else if (!Req.md5(signed + key).equals(r.p("sign"))) {
            r.json(error(code, "54001", "Invalid Sign"));
        } else if (endpoint.equals("translate") && r.path.endsWith("/vip/translate")) {
            // Only an empty q or to is refused here, and an empty from is treated like auto on the
            // next line, whereas Baidu also answers 54000 when from is missing.
            if (r.p("q").isEmpty() || r.p("to").isEmpty()) {
                r.json(error(code, "54000", "PARAM_FROM_TO_OR_Q_EMPTY"));
                return;
            }
            String from = r.p("from").equals("auto") || r.p("from").isEmpty() ? detect(r.p("q")) : r.p("from");
            List<Object> results = new ArrayList<>();
            for (String line : r.p("q").split("\n")) {
                results.add(obj("src", line, "dst", translate(line, from, r.p("to"))));
            }
            r.json(obj("from", from, "to", r.p("to"), "trans_result", results));
        } else if (endpoint.equals("language") && r.path.endsWith("/vip/language")) {
            r.json(r.p("q").trim().isEmpty() ? error(true, "54000", "PARAM_FROM_TO_OR_Q_EMPTY")
                    : obj("error_code", 0, "error_msg", "success", "data", obj("src", detect(r.p("q")))));
        } else if (picture && image != null) {
            r.json(picture(image, r.p("from"), r.p("to").isEmpty() ? "zh" : r.p("to")));
        } else {
            r.json(error(code, "54000", "PARAM_FROM_TO_OR_Q_EMPTY"));
        }
    }

    private static Object error(boolean number, String code, String msg) {
        return obj("error_code", number ? (Object) Integer.parseInt(code) : code, "error_msg", msg);
    }

    private static Object picture(byte[] image, String from, String to) throws Exception {
        File file = File.createTempFile("standin-pic", ".img");
        List<String> src = new ArrayList<>(), dst = new ArrayList<>();
        List<Object> content = new ArrayList<>();
        try {
            Files.write(file.toPath(), image);
            Process p = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "eng+chi_sim", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                return obj("error_code", "52000", "error_msg", "SYSTEM ERROR");
            }
            // level page block par line word left top width height conf text; level 4 = line, 5 = word.
            Map<String, String[]> lines = new LinkedHashMap<>();
            for (String row : tsv.split("\n")) {
                String[] c = row.split("\t");
                if (c.length < 11 || !c[0].matches("[45]")) continue;
                String id = c[2] + "." + c[3] + "." + c[4];
                if (c[0].equals("4")) {
                    lines.put(id, new String[] {c[6] + " " + c[7] + " " + c[8] + " " + c[9], ""});
                } else if (c.length > 11 && !c[11].trim().isEmpty() && lines.containsKey(id)) {
                    lines.get(id)[1] += " " + c[11].trim();
                }
            }
            String lang = from;
            for (String[] line : lines.values()) {
                String text = line[1].trim().replaceAll("(?<=[\\p{IsHan}，。？！；：])\\s+(?=[\\p{IsHan}，。？！；：])", "");
                if (text.isEmpty()) continue;
                if (from.isEmpty() || from.equals("auto")) lang = detect(text);
                String d = translate(text, lang, to);
                src.add(text);
                dst.add(d);
                content.add(obj("src", text, "dst", d, "rect", line[0], "lineCount", 1));
            }
            if (from.isEmpty() || from.equals("auto")) lang = src.isEmpty() ? "auto" : detect(String.join("\n", src));
            // pasteImg is always empty and every entry has lineCount 1, whatever the paste
            // parameter asks for, whereas Baidu returns the rendered image when paste is requested
            // and can merge several recognised lines into one entry.
            return obj("error_code", "0", "error_msg", "success", "data", obj("from", lang, "to", to,
                    "sumSrc", String.join("\n", src), "sumDst", String.join("\n", dst), "pasteImg", "", "content", content));
        } finally {
            file.delete();
        }
    }

    /** Baidu's language code of the text's main script (kana before Han). */
    static String detect(String text) {
        int[] n = new int[7];
        String[] codes = {"zh", "jp", "kor", "ru", "ara", "th", "en"};
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript s = Character.UnicodeScript.of(text.charAt(i));
            switch (s) {
                case HAN: n[0]++; break;
                case HIRAGANA: case KATAKANA: n[1] += 1000; break;
                case HANGUL: n[2]++; break;
                case CYRILLIC: n[3]++; break;
                case ARABIC: n[4]++; break;
                case THAI: n[5]++; break;
                case LATIN: n[6]++; break;
                default: break;
            }
        }
        int best = 6;
        for (int i = 0; i < n.length; i++) {
            if (n[i] > n[best]) best = i;
        }
        return codes[best];
    }

    /** Word by word through the glossary (Chinese by greedy longest match); unknown words stay. */
    static synchronized String translate(String line, String from, String to) {
        if (from.equals(to)) return line;
        load();
        List<String> tokens = new ArrayList<>(), out = new ArrayList<>();
        Matcher m = TOKEN.matcher(line);
        while (m.find()) tokens.add(m.group());
        for (int i = 0; i < tokens.size(); ) {
            String t = tokens.get(i);
            if (t.codePoints().allMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) {
                for (int at = 0; at < t.length(); ) {
                    int len = Math.min(maxZh, t.length() - at);
                    while (len > 1 && !ZH_EN.containsKey(t.substring(at, at + len))) len--;
                    String word = t.substring(at, at + len);
                    out.add(to.equals("en") ? ZH_EN.getOrDefault(word, word) : word);
                    at += len;
                }
                i++;
            } else if (to.equals("zh") && Character.isLetter(t.charAt(0))) {
                int len = Math.min(4, tokens.size() - i);
                while (len > 1 && !EN_ZH.containsKey(String.join(" ", tokens.subList(i, i + len)).toLowerCase())) len--;
                String zh = EN_ZH.get(String.join(" ", tokens.subList(i, i + len)).toLowerCase());
                out.add(zh == null ? t : zh);
                i += len;
            } else {
                int p = (to.equals("zh") ? PUNCT_EN : PUNCT_ZH).indexOf(t);
                out.add(p < 0 || t.length() != 1 ? t : String.valueOf((to.equals("zh") ? PUNCT_ZH : PUNCT_EN).charAt(p)));
                i++;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String piece : out) {
            if (sb.length() > 0) {
                int a = sb.charAt(sb.length() - 1), b = piece.charAt(0);
                boolean hanA = Character.UnicodeScript.of(a) == Character.UnicodeScript.HAN;
                boolean hanB = Character.UnicodeScript.of(b) == Character.UnicodeScript.HAN;
                boolean wordA = Character.isLetterOrDigit(a), wordB = Character.isLetterOrDigit(b);
                if ((wordA && wordB && !(hanA && hanB)) || (!to.equals("zh") && PUNCT_EN.indexOf(a) >= 0 && wordB)) sb.append(' ');
            }
            sb.append(piece);
        }
        return sb.toString();
    }

    private static void load() {
        if (!EN_ZH.isEmpty()) return;
        try {
            for (String row : Files.readAllLines(new File(StandIns.DIR, "standin/glossary.tsv").toPath(), StandardCharsets.UTF_8)) {
                String[] c = row.split("\t");
                if (c.length < 2 || row.startsWith("#")) continue;
                ZH_EN.putIfAbsent(c[0].trim(), c[1].trim());
                EN_ZH.putIfAbsent(c[1].trim().toLowerCase(), c[0].trim());
                maxZh = Math.max(maxZh, c[0].trim().length());
            }
        } catch (Exception e) {
            throw new IllegalStateException("glossary not readable", e);
        }
    }
}
