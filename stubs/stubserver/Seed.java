// Stand-in backend (stub server): the seed data of seed.json and the geometry the server answers with.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Seed {

    public List<Account> accounts;
    public Version version;
    public H5 h5;
    public ClockConfig clock;
    public List<Region> regions;
    public List<Layer> layers;
    public List<Theater> theaters;
    public List<Merchant> merchants;
    public List<Shop> shops;
    public List<Place> places;

    public static class Account {
        public int id;
        public String mobile;
        public String password;
        public String name;
        public int daily_visits;
    }

    public static class Version {
        public String version_android;
        public String content;
        public int is_force;
        public String apk;
    }

    public static class H5 {
        public String folder;
        public String file_name;
    }

    public static class ClockConfig {
        public int metre;
        public int clock_in_status;
        public int office_metre;
        public double[] wh_office_position;
        public double[] gz_office_position;
        public List<String> office_wifi;
        public String closing_time;
    }

    /**
     * 省 → 市 → 区；boundary 为 "lng,lat;lng,lat" 串
     */
    public static class Region {
        public String value;
        public String label;
        public String lat;
        public String lng;
        public String boundary;
        public List<Region> children;
    }

    public static class Layer {
        public int id;
        public String title;
        public String province_title;
        public String city_title;
        public String polygon;
    }

    public static class Theater {
        public int id;
        public int layer_id;
        public String title;
        public String theater_color;
        public String polygon;
    }

    public static class Merchant {
        public int id;
        public int theater_id;
        public String area;
        public String title;
        public String shop_title;
        public String address;
        public String mobiles;
        public double lng;
        public double lat;
        public int is_member;
        public int is_fast;
        public int is_credit;
        public int yc;
        public int trial_sale;
        public int attribute;
        public int deal_num;
        public String pay_time;
        public String labels;
        public String order_color;
        public String border_color;
        public int status;
        public int visit_limit;
        public List<Task> task;
    }

    public static class Task {
        public String title;
        public String finish_day;
    }

    public static class Shop {
        public int id;
        public int theater_id;
        public String title;
        public double lng;
        public double lat;
    }

    public static class Place {
        public String name;
        public String address;
        public String area;
        public double lng;
        public double lat;
    }

    public static Seed load() {
        try (Reader in = new InputStreamReader(Seed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json", e);
        }
    }

    /**
     * 按编码找区域，level 为 1 省 2 市 3 区（0 不限）
     */
    public Region region(String value, int level) {
        List<Region> path = path(value);
        if (path == null || (level > 0 && path.size() != level)) return null;
        return path.get(path.size() - 1);
    }

    /**
     * 从省到该区域的路径，找不到为 null
     */
    public List<Region> path(String value) {
        List<Region> path = new ArrayList<>();
        return find(regions, value, path) ? path : null;
    }

    private static boolean find(List<Region> list, String value, List<Region> path) {
        if (list == null) return false;
        for (Region r : list) {
            path.add(r);
            if (r.value.equals(value) || find(r.children, value, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    /**
     * 含该点的最深一级区域（按 boundary），没有为 null
     */
    public Region regionAt(double lng, double lat) {
        Region found = null;
        List<Region> level = regions;
        while (level != null) {
            Region inner = null;
            for (Region r : level) {
                if (r.boundary == null || contains(parseBoundary(r.boundary), lng, lat)) {
                    inner = r;
                    break;
                }
            }
            if (inner == null) break;
            if (inner.boundary != null) found = inner;
            level = inner.children;
        }
        return found;
    }

    public Merchant merchant(int id) {
        for (Merchant m : merchants) if (m.id == id) return m;
        return null;
    }

    public Shop shop(int id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    public Layer layer(int id) {
        for (Layer l : layers) if (l.id == id) return l;
        return null;
    }

    /**
     * 两点间的球面距离（米）
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /**
     * "POLYGON((lng lat,lng lat,...))" → [lng, lat] 点
     */
    public static List<double[]> parsePolygon(String polygon) {
        String ring = polygon.substring(polygon.indexOf("((") + 2, polygon.indexOf("))"));
        List<double[]> points = new ArrayList<>();
        for (String p : ring.split(",")) {
            String[] xy = p.trim().split(" ");
            points.add(new double[]{Double.parseDouble(xy[0]), Double.parseDouble(xy[1])});
        }
        return points;
    }

    /**
     * "lng,lat;lng,lat" → [lng, lat] 点
     */
    public static List<double[]> parseBoundary(String boundary) {
        List<double[]> points = new ArrayList<>();
        for (String p : boundary.split(";")) {
            String[] xy = p.split(",");
            points.add(new double[]{Double.parseDouble(xy[0]), Double.parseDouble(xy[1])});
        }
        return points;
    }

    /**
     * 射线法判断点是否在多边形内
     */
    public static boolean contains(List<double[]> polygon, double lng, double lat) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = polygon.get(i), b = polygon.get(j);
            if ((a[1] > lat) != (b[1] > lat) && lng < (b[0] - a[0]) * (lat - a[1]) / (b[1] - a[1]) + a[0]) {
                inside = !inside;
            }
        }
        return inside;
    }
}
