// Stand-in backend (stub server): what each ApiService endpoint answers, computed from the seed,
// the request and what earlier requests left in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubApi {

    /**
     * 业务错误：code 非 200，msg 给用户看
     */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * 一次请求：参数（query 与表单合并）和 token 对应的用户
     */
    public static class Req {
        public final Map<String, String> p;
        public int userId;
        public String token;

        public Req(Map<String, String> p) {
            this.p = p;
        }

        String str(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            String v = str(key);
            return v.isEmpty() ? def : Integer.parseInt(v);
        }

        double dbl(String key) {
            String v = str(key);
            if (v.isEmpty()) throw new Fail(400, "缺少参数 " + key);
            return Double.parseDouble(v);
        }
    }

    /**
     * 一次拜访（商户打卡或仓库打卡）
     */
    public static class Visit {
        public final int id;
        public final int userId;
        public final String kind;
        public final int targetId;
        public final LocalDateTime time;
        /**
         * 本月拜访次数未超限，计入当天任务
         */
        public final boolean counted;
        public final Map<String, String> form;

        Visit(int id, int userId, String kind, int targetId, LocalDateTime time, boolean counted, Map<String, String> form) {
            this.id = id;
            this.userId = userId;
            this.kind = kind;
            this.targetId = targetId;
            this.time = time;
            this.counted = counted;
            this.form = form;
        }
    }

    private static class OfficeDay {
        int clockId;
        String in;
        String out;
    }

    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private final Seed seed;
    private final String baseUrl;
    private final int h5Version;
    Clock clock = Clock.systemDefaultZone();

    private final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, String> deviceIds = new HashMap<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Map<String, Object>> dynamics = new ArrayList<>();
    private final Map<String, Integer> workDays = new HashMap<>();
    private final Map<String, String> offWork = new HashMap<>();
    private final Map<String, OfficeDay> officeDays = new HashMap<>();
    private int nextId = 1;

    public StubApi(Seed seed, String baseUrl, int h5Version) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        this.h5Version = h5Version;
    }

    /**
     * 不带 token 也能调的接口
     */
    public static boolean isOpen(String path) {
        return path.equals("/api/login") || path.equals("/api/config") || path.equals("/api/version");
    }

    public Integer userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /**
     * 返回 data；路径不存在为 null
     */
    public Object call(String path, Req r) {
        switch (path) {
            case "/api/login": return login(r);
            case "/api/token/refresh": return refreshToken(r);
            case "/api/config": return config();
            case "/api/version": return version();
            case "/api/map/theater": return theaters(r);
            case "/api/map/shop": return shops(r);
            case "/api/merchant/trial_sale": return trialSale(r);
            case "/api/map/range_shop": return rangeShop(r);
            case "/api/map/area_merchant": return areaMerchant(r);
            case "/api/map/amap": return amap(r);
            case "/api/map/layer": return layer(r);
            case "/api/map/lead": return lead(r);
            case "/api/clock/config": return clockConfig();
            case "/api/clock/visit_num": return visitNum(r);
            case "/api/clock/merchant": return merchantClock(r);
            case "/api/clock/status": return clockStatus(r);
            case "/api/clock/warehouse": return warehouseClock(r);
            case "/api/clock/work_status": return workStatus(r);
            case "/api/clock/off_work": return offWork(r);
            case "/api/office/status": return officeStatus(r);
            case "/api/office/clock_in": return officeClockIn(r);
            case "/api/office/clock_out": return officeClockOut(r);
            case "/api/dynamic/add": return addDynamic(r);
            default: return null;
        }
    }

    // ---------- 账号 ----------

    private Object login(Req r) {
        String mobile = r.str("mobile");
        String password = r.p.get("password");
        if (mobile.isEmpty() || password == null || password.isEmpty()) throw new Fail(400, "请输入手机号和密码");
        for (Seed.Account a : seed.accounts) {
            if (a.mobile.equals(mobile) && a.password.equals(password)) return loginData(a, newToken(a.id));
        }
        throw new Fail(400, "账号或密码错误");
    }

    private Object refreshToken(Req r) {
        deviceIds.put(r.userId, r.str("device_id"));
        return loginData(account(r.userId), newToken(r.userId));
    }

    private String newToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    private Seed.Account account(int id) {
        for (Seed.Account a : seed.accounts) if (a.id == id) return a;
        throw new Fail(401, "账号不存在");
    }

    private static Map<String, Object> loginData(Seed.Account a, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("id", a.id);
        m.put("mobile", a.mobile);
        m.put("name", a.name);
        return m;
    }

    // ---------- 版本与H5包 ----------

    private Object config() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("h5_version", h5Version);
        m.put("h5_version_download_url", baseUrl + "download/");
        m.put("h5_version_download_file_name", seed.h5.file_name);
        return m;
    }

    private Object version() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version_android", seed.version.version_android);
        m.put("content", seed.version.content);
        m.put("is_force", seed.version.is_force);
        m.put("url", baseUrl + "download/" + seed.version.apk);
        return m;
    }

    // ---------- 地图：剧院、仓库、商户 ----------

    /**
     * type 含 layer 时 id 是图层，否则是剧院
     */
    private List<Seed.Theater> theatersOf(int id, String type) {
        List<Seed.Theater> list = new ArrayList<>();
        for (Seed.Theater t : seed.theaters) {
            if (type.contains("layer") ? t.layer_id == id : t.id == id) list.add(t);
        }
        return list;
    }

    private Object theaters(Req r) {
        List<Object> list = new ArrayList<>();
        for (Seed.Theater t : theatersOf(r.num("id", 0), r.str("type"))) {
            List<Object> items = new ArrayList<>();
            for (Seed.Merchant m : seed.merchants) {
                if (m.theater_id == t.id && matches(m, r)) items.add(item(m));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", t.id);
            data.put("title", t.title);
            data.put("city_title", seed.layer(t.layer_id).city_title);
            data.put("theater_color", t.theater_color);
            data.put("polygon", t.polygon);
            data.put("merchant_info", items);
            list.add(data);
        }
        return list;
    }

    /**
     * 筛选栏的条件：是否类 9 为全部，属性 0 为全部，成交量 0 为不限，时间与标签空为不限
     */
    private static boolean matches(Seed.Merchant m, Req r) {
        return (m.title + m.shop_title).contains(r.str("username"))
                && m.address.contains(r.str("detail_address"))
                && m.mobiles.contains(r.str("mobile"))
                && flag(m.is_member, r.num("is_member", 9))
                && flag(m.is_fast, r.num("is_fast", 9))
                && flag(m.is_credit, r.num("is_credit", 9))
                && flag(m.yc, r.num("is_yc", 9))
                && flag(m.trial_sale, r.num("is_trial_sale", 9))
                && (r.num("attribute", 0) == 0 || m.attribute == r.num("attribute", 0))
                && (r.num("deal_num_start", 0) == 0 || m.deal_num > r.num("deal_num_start", 0))
                && (r.num("deal_num_end", 0) == 0 || m.deal_num < r.num("deal_num_end", 0))
                && inPayTime(m.pay_time, r.str("pay_time_start"), r.str("pay_time_end"))
                && hasLabel(m.labels, r.str("label_customers"));
    }

    private static boolean flag(int value, int filter) {
        return filter == 9 || value == filter;
    }

    private static boolean inPayTime(String payTime, String start, String end) {
        if (start.isEmpty() && end.isEmpty()) return true;
        if (payTime.isEmpty()) return false;
        LocalDate day = date(payTime);
        return (start.isEmpty() || !day.isBefore(date(start))) && (end.isEmpty() || !day.isAfter(date(end)));
    }

    /**
     * "2024-5-3" 与 "2024-05-03" 都可
     */
    private static LocalDate date(String s) {
        String[] ymd = s.split("-");
        return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
    }

    /**
     * label_customers 为 "1,3" 这样的标签编号，空或 "0" 为全部
     */
    private static boolean hasLabel(String labels, String filter) {
        if (filter.isEmpty() || filter.equals("0")) return true;
        List<String> own = Arrays.asList(labels.split(","));
        for (String f : filter.split(",")) {
            if (own.contains(f.trim())) return true;
        }
        return false;
    }

    private static Map<String, Object> item(Seed.Merchant m) {
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("merchant_id", m.id);
        i.put("title", m.title);
        i.put("shop_title", m.shop_title);
        i.put("address", m.address);
        i.put("mobile", m.mobiles.split(";")[0]);
        i.put("lat", String.valueOf(m.lat));
        i.put("lng", String.valueOf(m.lng));
        i.put("order_color", m.order_color);
        i.put("border_color", m.border_color);
        i.put("is_member", m.is_member);
        i.put("is_fast", m.is_fast);
        i.put("is_credit", m.is_credit);
        i.put("yc", m.yc);
        i.put("trial_sale", m.trial_sale);
        i.put("attribute", m.attribute);
        return i;
    }

    private Object shops(Req r) {
        List<Object> list = new ArrayList<>();
        for (Seed.Theater t : theatersOf(r.num("id", 0), r.str("type"))) {
            for (Seed.Shop s : seed.shops) {
                if (s.theater_id != t.id) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s.id);
                m.put("title", s.title);
                m.put("lat", String.valueOf(s.lat));
                m.put("lng", String.valueOf(s.lng));
                list.add(m);
            }
        }
        return list;
    }

    private Object trialSale(Req r) {
        Seed.Merchant m = seed.merchant(r.num("merchant_id", 0));
        if (m == null) throw new Fail(404, "商户不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("task", m.task);
        return data;
    }

    /**
     * 图层 id 内、圆心 lng/lat 半径 radius 米内、符合筛选的商户
     */
    private Object rangeShop(Req r) {
        double lng = r.dbl("lng"), lat = r.dbl("lat");
        int radius = r.num("radius", 0);
        List<Object> list = new ArrayList<>();
        for (Seed.Theater t : theatersOf(r.num("id", 0), "layer")) {
            for (Seed.Merchant m : seed.merchants) {
                if (m.theater_id == t.id && matches(m, r) && Seed.distance(lat, lng, m.lat, m.lng) <= radius) {
                    list.add(item(m));
                }
            }
        }
        return list;
    }

    /**
     * 区域内的商户；带 radius 时再按圆，带 type（画框的两角）时再按框
     */
    private Object areaMerchant(Req r) {
        Seed.Region area = seed.region(r.str("area"), r.num("area_type", 0));
        if (area == null) throw new Fail(400, "请选择区域");
        String status = r.str("status");
        String radius = r.str("radius");
        String box = r.str("type");
        double[] tl = null, br = null;
        if (!box.isEmpty()) {
            JsonObject corners = new Gson().fromJson(box, JsonObject.class);
            tl = new Gson().fromJson(corners.get("top_left"), double[].class);
            br = new Gson().fromJson(corners.get("bottom_right"), double[].class);
        }
        List<Object> list = new ArrayList<>();
        for (Seed.Merchant m : seed.merchants) {
            if (!seed.path(m.area).contains(area)) continue;
            if (!status.isEmpty() && m.status != Integer.parseInt(status)) continue;
            if (!radius.isEmpty() && Seed.distance(r.dbl("lat"), r.dbl("lng"), m.lat, m.lng) > Double.parseDouble(radius)) continue;
            if (tl != null && (m.lng < Math.min(tl[0], br[0]) || m.lng > Math.max(tl[0], br[0])
                    || m.lat < Math.min(tl[1], br[1]) || m.lat > Math.max(tl[1], br[1]))) continue;
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("id", String.valueOf(m.id));
            i.put("shop_title", m.shop_title);
            i.put("address", m.address);
            i.put("mobiles", m.mobiles);
            i.put("lat", String.valueOf(m.lat));
            i.put("lng", String.valueOf(m.lng));
            list.add(i);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("city_text", area.label);
        data.put("merchant_lists", list);
        return data;
    }

    // ---------- 地图：省市区、逆地理、输入提示、图层 ----------

    private Object amap(Req r) {
        switch (r.str("action")) {
            case "get_area": return areaTree(r.num("level", 1));
            case "map_regeo": return regeo(r.str("location"));
            case "map_inputtips": return inputTips(r.str("keywords"), r.str("city"), r.num("citylimit", 0));
            default: throw new Fail(400, "未知的 action");
        }
    }

    /**
     * province、city 为平铺的省、市；area 为从 level 级（1 省 2 市 3 区）开始的树
     */
    private Object areaTree(int level) {
        List<Seed.Region> provinces = seed.regions;
        List<Seed.Region> cities = children(provinces);
        List<Seed.Region> top = level == 3 ? children(cities) : level == 2 ? cities : provinces;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("province", nodes(provinces, false));
        data.put("city", nodes(cities, false));
        data.put("area", nodes(top, true));
        return data;
    }

    private static List<Seed.Region> children(List<Seed.Region> list) {
        List<Seed.Region> all = new ArrayList<>();
        for (Seed.Region r : list) if (r.children != null) all.addAll(r.children);
        return all;
    }

    private static List<Object> nodes(List<Seed.Region> list, boolean withChildren) {
        List<Object> out = new ArrayList<>();
        for (Seed.Region r : list) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("label", r.label);
            n.put("value", r.value);
            n.put("lat", r.lat);
            n.put("lng", r.lng);
            if (withChildren && r.children != null) n.put("children", nodes(r.children, true));
            out.add(n);
        }
        return out;
    }

    /**
     * location 为 "lng,lat"：所在区县（按边界）和 3 公里内最近的地点
     */
    private Object regeo(String location) {
        String[] xy = location.split(",");
        if (xy.length != 2) throw new Fail(400, "location 格式应为 经度,纬度");
        double lng = Double.parseDouble(xy[0]), lat = Double.parseDouble(xy[1]);
        Map<String, Object> component = component(seed.regionAt(lng, lat));
        List<Seed.Place> near = new ArrayList<>();
        for (Seed.Place p : seed.places) {
            if (Seed.distance(lat, lng, p.lat, p.lng) <= 3000) near.add(p);
        }
        near.sort(Comparator.comparingDouble(p -> Seed.distance(lat, lng, p.lat, p.lng)));
        List<Object> pois = new ArrayList<>();
        for (Seed.Place p : near.subList(0, Math.min(10, near.size()))) {
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("name", p.name);
            poi.put("address", p.address);
            poi.put("location", p.lng + "," + p.lat);
            poi.put("distance", String.valueOf(Math.round(Seed.distance(lat, lng, p.lat, p.lng))));
            pois.add(poi);
        }
        Map<String, Object> regeocode = new LinkedHashMap<>();
        regeocode.put("addressComponent", component);
        regeocode.put("pois", pois);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("regeocode", regeocode);
        return data;
    }

    private Map<String, Object> component(Seed.Region region) {
        List<Seed.Region> path = region == null ? new ArrayList<>() : seed.path(region.value);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("adcode", region == null ? "" : region.value);
        c.put("province", path.size() > 0 ? path.get(0).label : "");
        c.put("city", path.size() > 1 ? path.get(1).label : "");
        c.put("district", path.size() > 2 ? path.get(2).label : "");
        return c;
    }

    /**
     * 名称或地址含关键字的地点；citylimit 为 1 时只在 city 内
     */
    private Object inputTips(String keywords, String city, int citylimit) {
        List<Object> tips = new ArrayList<>();
        if (!keywords.isEmpty()) {
            for (Seed.Place p : seed.places) {
                if (!p.name.contains(keywords) && !p.address.contains(keywords)) continue;
                Map<String, Object> c = component(seed.region(p.area, 0));
                if (citylimit == 1 && !city.isEmpty() && !((String) c.get("city")).contains(city)) continue;
                Map<String, Object> tip = new LinkedHashMap<>();
                tip.put("name", p.name);
                tip.put("address", p.address);
                tip.put("location", p.lng + "," + p.lat);
                tip.put("adcode", p.area);
                tip.put("district", "" + c.get("province") + c.get("city") + c.get("district"));
                tips.add(tip);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tips", tips);
        return data;
    }

    private Seed.Layer layerOf(Req r) {
        Seed.Layer layer = seed.layer(r.num("id", 0));
        if (layer == null) throw new Fail(404, "图层不存在");
        return layer;
    }

    private Object layer(Req r) {
        Seed.Layer l = layerOf(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", l.title);
        data.put("polygon", l.polygon);
        data.put("province_title", l.province_title);
        data.put("city_title", l.city_title);
        return data;
    }

    /**
     * 图层轮廓、城市和落在图层内的商户
     */
    private Object lead(Req r) {
        Seed.Layer l = layerOf(r);
        List<double[]> polygon = Seed.parsePolygon(l.polygon);
        List<Object> info = new ArrayList<>();
        for (Seed.Merchant m : seed.merchants) {
            if (!Seed.contains(polygon, m.lng, m.lat)) continue;
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("title", m.title);
            i.put("lat", String.valueOf(m.lat));
            i.put("lng", String.valueOf(m.lng));
            info.add(i);
        }
        Map<String, Object> layer = new LinkedHashMap<>();
        layer.put("polygon", l.polygon);
        layer.put("city_title", l.city_title);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("layer", layer);
        data.put("info", info);
        return data;
    }

    // ---------- 拜访打卡 ----------

    private Object clockConfig() {
        Seed.ClockConfig c = seed.clock;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("metre", c.metre);
        data.put("clock_in_status", c.clock_in_status);
        data.put("office_metre", c.office_metre);
        data.put("wh_office_position", c.wh_office_position);
        data.put("gz_office_position", c.gz_office_position);
        return data;
    }

    private Seed.Merchant merchantOf(Req r) {
        Seed.Merchant m = seed.merchant(r.num("merchant_id", 0));
        if (m == null) throw new Fail(404, "商户不存在");
        return m;
    }

    private int monthVisits(Seed.Merchant m) {
        YearMonth month = YearMonth.now(clock);
        int n = 0;
        for (Visit v : visits) {
            if (v.kind.equals("merchant") && v.targetId == m.id && YearMonth.from(v.time).equals(month)) n++;
        }
        return n;
    }

    /**
     * is_popup 为 0：该商户本月拜访次数已满
     */
    private Object visitNum(Req r) {
        Seed.Merchant m = merchantOf(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_popup", monthVisits(m) >= m.visit_limit ? 0 : 1);
        return data;
    }

    private void checkPost(Req r, double lat, double lng, double targetLat, double targetLng) {
        if (r.str("deal_num").isEmpty()) throw new Fail(400, "请输入打卡内容");
        if (r.str("img").isEmpty()) throw new Fail(400, "请上传图片");
        if (seed.clock.clock_in_status == 1 && r.str("km_graph").isEmpty()) throw new Fail(400, "请上传里程图");
        if (Seed.distance(lat, lng, targetLat, targetLng) >= seed.clock.metre) throw new Fail(400, "不在打卡范围");
    }

    private Visit record(Req r, String kind, int targetId, boolean counted) {
        Visit v = new Visit(nextId++, r.userId, kind, targetId, LocalDateTime.now(clock), counted, new LinkedHashMap<>(r.p));
        visits.add(v);
        return v;
    }

    /**
     * 超过本月次数的拜访照样记录，但不计入当天任务（is_popup 为 0）
     */
    private Object merchantClock(Req r) {
        Seed.Merchant m = merchantOf(r);
        checkPost(r, r.dbl("lat"), r.dbl("lng"), m.lat, m.lng);
        Visit v = record(r, "merchant", m.id, monthVisits(m) < m.visit_limit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_popup", v.counted ? 1 : 0);
        return data;
    }

    /**
     * merchant_id 为商户或仓库；答今天在此的拜访次数
     */
    private Object clockStatus(Req r) {
        int id = r.num("merchant_id", 0);
        if (seed.merchant(id) == null && seed.shop(id) == null) throw new Fail(404, "打卡点不存在");
        LocalDate today = LocalDate.now(clock);
        int n = 0;
        for (Visit v : visits) {
            if (v.userId == r.userId && v.targetId == id && v.time.toLocalDate().equals(today)) n++;
        }
        return String.valueOf(n);
    }

    private Object warehouseClock(Req r) {
        Seed.Shop s = seed.shop(r.num("merchant_id", 0));
        if (s == null) throw new Fail(404, "仓库不存在");
        checkPost(r, r.dbl("latitude"), r.dbl("longitude"), s.lat, s.lng);
        return String.valueOf(record(r, "warehouse", s.id, false).id);
    }

    private String dayKey(int userId) {
        return userId + "/" + LocalDate.now(clock);
    }

    private LocalTime closingTime() {
        return LocalTime.parse(seed.clock.closing_time);
    }

    /**
     * 当天还剩几个商户要拜访
     */
    private int visitsLeft(int userId) {
        LocalDate today = LocalDate.now(clock);
        int done = 0;
        for (Visit v : visits) {
            if (v.userId == userId && v.counted && v.time.toLocalDate().equals(today)) done++;
        }
        return Math.max(0, account(userId).daily_visits - done);
    }

    /**
     * status 1：任务已完成且到了下班时间
     */
    private Object workStatus(Req r) {
        String key = dayKey(r.userId);
        if (!workDays.containsKey(key)) workDays.put(key, nextId++);
        int left = visitsLeft(r.userId);
        boolean timeUp = !LocalTime.now(clock).isBefore(closingTime());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", left == 0 && timeUp ? 1 : 0);
        data.put("last_clock", left);
        data.put("is_clock", offWork.containsKey(key) ? 1 : 0);
        data.put("clock_id", workDays.get(key));
        data.put("approval_id", 0);
        return data;
    }

    /**
     * type 2 仓库下班，1 巡店下班；merchant_id 为该仓库或门店
     */
    private Object offWork(Req r) {
        int id = r.num("merchant_id", 0);
        Seed.Shop s = seed.shop(id);
        Seed.Merchant m = r.num("type", 0) == 1 ? seed.merchant(id) : null;
        if (s == null && m == null) throw new Fail(404, "打卡点不存在");
        String key = dayKey(r.userId);
        if (offWork.containsKey(key)) throw new Fail(400, "今天已下班打卡");
        int left = visitsLeft(r.userId);
        if (left > 0) throw new Fail(400, "还剩" + left + "个商家需要拜访");
        if (LocalTime.now(clock).isBefore(closingTime())) throw new Fail(400, "未到下班时间");
        if (r.str("photo").isEmpty()) throw new Fail(400, "请上传照片");
        double lat = s != null ? s.lat : m.lat, lng = s != null ? s.lng : m.lng;
        if (Seed.distance(r.dbl("lat"), r.dbl("lng"), lat, lng) >= seed.clock.metre) throw new Fail(400, "不在打卡范围");
        String time = LocalTime.now(clock).format(HM);
        offWork.put(key, time);
        return time;
    }

    // ---------- 员工上下班 ----------

    private boolean officeWifi(String bssid) {
        for (String w : seed.clock.office_wifi) if (w.equalsIgnoreCase(bssid)) return true;
        return false;
    }

    /**
     * 类型 2 上班 / 3 下班；状态 100 未打卡，104 未到下班时间，105 可下班，106 已下班
     */
    private Map<String, Object> officeState(int userId, String bssid) {
        OfficeDay d = officeDays.get(dayKey(userId));
        int type = d == null ? 2 : 3;
        int status;
        String title;
        if (d == null) {
            status = 100;
            title = "未打卡";
        } else if (d.out != null) {
            status = 106;
            title = "已下班打卡 " + d.out;
        } else if (LocalTime.now(clock).isBefore(closingTime())) {
            status = 104;
            title = "已上班打卡 " + d.in + "，" + seed.clock.closing_time + " 下班";
        } else {
            status = 105;
            title = "已上班打卡 " + d.in + "，可下班打卡";
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("type", type);
        s.put("status", status);
        s.put("title", title);
        s.put("color", status == 104 || status == 106 ? "#ff0000" : "#409eff");
        s.put("clock_id", d == null ? 0 : d.clockId);
        s.put("is_clock", d == null ? 0 : 1);
        s.put("is_wifi", officeWifi(bssid) ? 1 : 0);
        s.put("approval_id", 0);
        return s;
    }

    private Object officeStatus(Req r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", officeState(r.userId, r.str("wifi_bssid")));
        return data;
    }

    /**
     * 连着公司 WiFi 或在任一办公点 office_metre 米内
     */
    private void checkOffice(Req r) {
        if (officeWifi(r.str("wifi_bssid"))) return;
        double lat = r.dbl("lat"), lng = r.dbl("lng");
        for (double[] p : new double[][]{seed.clock.wh_office_position, seed.clock.gz_office_position}) {
            if (Seed.distance(lat, lng, p[1], p[0]) < seed.clock.office_metre) return;
        }
        throw new Fail(400, "不在打卡范围内");
    }

    /**
     * 客户端带回的类型、状态须与当前一致
     */
    private Map<String, Object> checkState(Req r) {
        Map<String, Object> s = officeState(r.userId, r.str("wifi_bssid"));
        if (r.num("type", -1) != (int) s.get("type") || r.num("status", -1) != (int) s.get("status")) {
            throw new Fail(400, "打卡状态已变化，请刷新后重试");
        }
        return s;
    }

    private Object officeClockIn(Req r) {
        if (officeDays.containsKey(dayKey(r.userId))) throw new Fail(400, "今天已上班打卡");
        checkState(r);
        checkOffice(r);
        OfficeDay d = new OfficeDay();
        d.clockId = nextId++;
        d.in = LocalTime.now(clock).format(HM);
        officeDays.put(dayKey(r.userId), d);
        return d.in;
    }

    private Object officeClockOut(Req r) {
        OfficeDay d = officeDays.get(dayKey(r.userId));
        if (d == null) throw new Fail(400, "请先上班打卡");
        if (d.out != null) throw new Fail(400, "今天已下班打卡");
        if (LocalTime.now(clock).isBefore(closingTime())) throw new Fail(104, "未到下班时间");
        checkState(r);
        checkOffice(r);
        d.out = LocalTime.now(clock).format(HM);
        return d.out;
    }

    // ---------- 动态 ----------

    private Object addDynamic(Req r) {
        if (r.str("content").isEmpty()) throw new Fail(400, "请输入内容");
        Map<String, Object> d = new LinkedHashMap<>(r.p);
        d.put("id", nextId++);
        d.put("user_id", r.userId);
        d.put("time", LocalDateTime.now(clock).toString());
        dynamics.add(d);
        return String.valueOf(d.get("id"));
    }
}
