/*
 * Answers each request by the end of its path: /SogouServlet picks a JSON list or the netSwitches
 * XML by the cmd parameter, a .scel path gets the bytes Dict.scel builds from that dictionary's
 * words at ShadowIMEInterface's header offsets, /flow/keyupdate gets a dated XML, and .gif gets an
 * empty body. The categories, provinces and dictionaries are fixed in the constructor, while
 * counts, sizes and download links are worked out from them at each request. dispatch records a
 * request before routing it, so requestsTo also finds the ones answered 400 or 404. stop puts the
 * proxy properties back.
 */
package engine.stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hosts.LoopbackNetwork;

/**
 * Stand-in for the input engine's servers on 127.0.0.1, reached through the JVM's HTTP proxy
 * setting (the code's server strings name placeholder hosts): the cell dictionary site (categories,
 * provinces, dictionary lists, province dictionaries, .scel downloads), the hot-dictionary upgrade
 * that carries the statistics, the alive pingbacks and the net-switch call. Answers are built
 * from the dictionaries it holds; every request is recorded. start() sets the proxy through
 * hosts.LoopbackNetwork.
 */
public class DictServer extends Dispatcher {

    /** A dictionary the site offers: its words make up the .scel file served for it. */
    public static final class Dict {
        public final String id;
        public final String name;
        public final String cateId;
        public final String cateName;
        public final String province;
        public final List<String> words;

        Dict(String id, String name, String cateId, String cateName, String province, List<String> words) {
            this.id = id;
            this.name = name;
            this.cateId = cateId;
            this.cateName = cateName;
            this.province = province;
            this.words = words;
        }

        /**
         * The file served for this dictionary: a .scel header (word count, name, category,
         * description, examples, as ShadowIMEInterface reads them), then the words, UTF-16LE.
         */
        public byte[] scel() {
            StringBuilder examples = new StringBuilder();
            for (int i = 0; i < words.size() && i < 2; i++) {
                examples.append(i == 0 ? "" : " ").append(words.get(i));
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] header = new byte[ShadowIMEInterface.HEADER_END];
            int count = words.size();
            for (int i = 0; i < 4; i++) {
                header[ShadowIMEInterface.WORD_COUNT + i] = (byte) (count >> (8 * i));
            }
            put(header, ShadowIMEInterface.NAME, name);
            put(header, ShadowIMEInterface.CATEGORY, cateName);
            put(header, ShadowIMEInterface.DESCRIPTION, name + "，共" + count + "词");
            put(header, ShadowIMEInterface.EXAMPLES, examples.toString());
            out.write(header, 0, header.length);
            for (String w : words) {
                byte[] b = (w + "\n").getBytes(StandardCharsets.UTF_16LE);
                out.write(b, 0, b.length);
            }
            return out.toByteArray();
        }

        private static void put(byte[] header, int at, String text) {
            byte[] b = text.getBytes(StandardCharsets.UTF_16LE);
            System.arraycopy(b, 0, header, at, b.length);
        }
    }

    private final LoopbackNetwork net = new LoopbackNetwork();
    private final Map<String, String> categories = new LinkedHashMap<>();
    private final Map<String, String> provinces = new LinkedHashMap<>();
    private final List<Dict> dicts = new ArrayList<>();
    /** The switches the net-switch call hands out. */
    public final Map<String, String> netSwitches = new LinkedHashMap<>();
    /** Every request: method, path, query and body. */
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<>());

    public DictServer() {
        categories.put("1", "城市信息");
        categories.put("2", "自然科学");
        provinces.put("beijing", "北京");
        provinces.put("shanghai", "上海");
        add("101", "北京地名", "1", "城市信息", "beijing", "天安门", "王府井", "中关村");
        add("102", "上海地名", "1", "城市信息", "shanghai", "外滩", "陆家嘴");
        add("201", "物理学词汇", "2", "自然科学", null, "动量", "角动量", "量子力学", "相对论");
        add("202", "化学词汇", "2", "自然科学", null, "化合价", "催化剂");
        netSwitches.put("anr_collect_enable", "0");
        netSwitches.put("native_crash_collect_enable", "0");
        netSwitches.put("core_log_collect_enable", "0");
    }

    private void add(String id, String name, String cateId, String cateName, String province, String... words) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, words);
        dicts.add(new Dict(id, name, cateId, cateName, province, list));
    }

    public Dict dict(String id) {
        for (Dict d : dicts) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** Starts the server and points http.proxyHost/Port at it (no host bypasses the proxy). */
    public void start() throws IOException {
        net.httpProxy(net.serve(this)).set("http.nonProxyHosts", "");
    }

    public void stop() throws IOException {
        net.close();
    }

    /** The requests whose path ends with the given text, in arrival order. */
    public List<RecordedRequest> requestsTo(String pathEnd) {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                HttpUrl url = url(r);
                if (url != null && url.encodedPath().endsWith(pathEnd)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    /** The URL the client asked for: proxied requests name it whole in the request line. */
    private static HttpUrl url(RecordedRequest request) {
        String[] parts = request.getRequestLine().split(" ");
        HttpUrl url = parts.length > 1 ? HttpUrl.parse(parts[1]) : null;
        return url != null ? url : request.getRequestUrl();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        HttpUrl url = url(request);
        if (url == null) {
            return new MockResponse().setResponseCode(400);
        }
        String path = url.encodedPath();
        try {
            if (path.endsWith("/SogouServlet")) {
                return servlet(url);
            }
            if (path.endsWith(".scel")) {
                String id = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
                Dict d = dict(id);
                if (d == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody(new Buffer().write(d.scel()));
            }
            if (path.endsWith("/flow/keyupdate")) {
                return xml(hotDictAnswer());
            }
            if (path.endsWith(".gif")) {
                return new MockResponse().setBody("");
            }
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse servlet(HttpUrl url) throws JSONException {
        String cmd = url.queryParameter("cmd");
        if ("cellcate".equals(cmd)) {
            JSONArray arr = new JSONArray();
            for (Map.Entry<String, String> e : categories.entrySet()) {
                arr.put(new JSONObject().put("cate_id", e.getKey()).put("cate_name", e.getValue())
                        .put("cnt", String.valueOf(dictsOfCate(e.getKey()).size())).put("has_subcate", 0));
            }
            return json(arr.toString());
        }
        if ("provincelist".equals(cmd)) {
            JSONArray arr = new JSONArray();
            for (Map.Entry<String, String> e : provinces.entrySet()) {
                arr.put(new JSONObject().put("cate_id", e.getKey()).put("province", e.getKey())
                        .put("province_cn", e.getValue()).put("cnt", String.valueOf(dictsOfProvince(e.getKey()).size())));
            }
            return json(arr.toString());
        }
        if ("cellcatelist".equals(cmd)) {
            List<Dict> list = dictsOfCate(url.queryParameter("cate_id"));
            // start and end count from 1, both included
            int start = Math.max(parse(url.queryParameter("start"), 1), 1);
            int end = Math.min(parse(url.queryParameter("end"), list.size()), list.size());
            JSONArray info = new JSONArray();
            for (int i = start - 1; i < end; i++) {
                info.put(dictJson(list.get(i), url));
            }
            return json(new JSONObject().put("ret", 0).put("info", info).toString());
        }
        if ("dictpro".equals(cmd)) {
            String pro = url.queryParameter("pro");
            JSONArray city = new JSONArray();
            for (Dict d : dictsOfProvince(pro)) {
                JSONArray exp = new JSONArray();
                for (String w : d.words) {
                    exp.put(w);
                }
                city.put(dictJson(d, url).put("exp_list", exp));
            }
            return json(new JSONObject().put("province", provinces.get(pro)).put("city", city).toString());
        }
        if (url.queryParameter("cmd") == null || "netswitch".equals(cmd)) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><root>");
            for (Map.Entry<String, String> e : netSwitches.entrySet()) {
                sb.append('<').append(e.getKey()).append('>').append(e.getValue())
                        .append("</").append(e.getKey()).append('>');
            }
            return xml(sb.append("</root>").toString());
        }
        return new MockResponse().setResponseCode(404);
    }

    private JSONObject dictJson(Dict d, HttpUrl url) throws JSONException {
        String fileAdd = url.scheme() + "://" + url.host() + "/dict/" + d.id + ".scel";
        StringBuilder example = new StringBuilder();
        for (int i = 0; i < d.words.size() && i < 2; i++) {
            example.append(i == 0 ? "" : " ").append(d.words.get(i));
        }
        return new JSONObject().put("id", d.id).put("name", d.name).put("word_count", String.valueOf(d.words.size()))
                .put("cate_id", d.cateId).put("cate_name", d.cateName).put("fileAdd", fileAdd)
                .put("size", String.valueOf(d.scel().length)).put("author", "词库站").put("example", example.toString());
    }

    /**
     * The hot-dictionary answer: today's date and the next upgrade times, one day on.
     */
    private String hotDictAnswer() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date next = new Date(System.currentTimeMillis() + 24L * 3600 * 1000);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><root>"
                + "<date>" + day.format(new Date()) + "</date>"
                + "<html>http://news.example/hotdict.html</html>"
                + "<nexttime_wifi>" + time.format(next) + "</nexttime_wifi>"
                + "<nexttime_mobile>" + time.format(next) + "</nexttime_mobile>"
                + "</root>";
    }

    private List<Dict> dictsOfCate(String cateId) {
        List<Dict> list = new ArrayList<>();
        for (Dict d : dicts) {
            if (d.cateId.equals(cateId)) {
                list.add(d);
            }
        }
        return list;
    }

    private List<Dict> dictsOfProvince(String province) {
        List<Dict> list = new ArrayList<>();
        for (Dict d : dicts) {
            if (province != null && province.equals(d.province)) {
                list.add(d);
            }
        }
        return list;
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static MockResponse xml(String body) {
        return new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8").setBody(body);
    }
}
