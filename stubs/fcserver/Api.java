/*
 * Endpoints of FcServer, the stand-in for the salon's server (which can't be had). Every answer is
 * computed from the request and from the state in db: tables of JSON rows seeded from seed.json.
 * Reply rows carry the public field names of the entities the app loads them into.
 */
package fcserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Api {

    interface Fn {
        Object run(P p) throws Exception;
    }

    /** Request parameters. A missing value and the text "null" both read as "". */
    static class P {
        final Map<String, String> m;
        final String base;

        P(Map<String, String> m, String base) {
            this.m = m;
            this.base = base;
        }

        String s(String k) {
            String v = m.get(k);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        int i(String k) {
            double d = num(s(k));
            return Double.isNaN(d) ? 0 : (int) d;
        }

        double d(String k) {
            return num(s(k));
        }

        String any(String... ks) {
            for (String k : ks) if (!s(k).isEmpty()) return s(k);
            return "";
        }
    }

    static final String DT = "yyyy-MM-dd HH:mm:ss";
    static final long HALF_HOUR = 30 * 60 * 1000L;
    static final String[] STATES = {"待确认", "已确认", "已取消", "已关闭"};

    private JSONObject db;
    private final Map<String, Fn> fns = new HashMap<>();
    private final Random random = new Random();

    Api(JSONObject seed) {
        db = seed;
        endpoints();
    }

    synchronized void reset(JSONObject seed) {
        db = seed;
    }

    synchronized void publish(String version) {
        set(conf(), "latestVersion", version);
    }

    synchronized String lastSmsCode(String phone) {
        String code = null;
        for (JSONObject o : where("sms", r -> phone.equals(s(r, "phone")))) code = s(o, "code");
        return code;
    }

    /** null when there is no such endpoint. */
    synchronized Object call(String name, P p) throws Exception {
        Fn f = fns.get(name);
        return f == null ? null : f.run(p);
    }

    // ---------------------------------------------------------------- rows and tables

    static String s(JSONObject o, String k) {
        return o == null || !o.has(k) || o.isNull(k) ? "" : o.optString(k, "");
    }

    static JSONObject set(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONObject row(Object... kv) {
        return set(new JSONObject(), kv);
    }

    static JSONObject copy(JSONObject src, String... keys) {
        JSONObject r = new JSONObject();
        for (String k : keys) set(r, k, s(src, k));
        return r;
    }

    static JSONObject table(Collection<JSONObject> rows) {
        return row("Table", new JSONArray(rows));
    }

    static JSONObject table(JSONObject... rows) {
        return table(Arrays.asList(rows));
    }

    static JSONObject ok(boolean b) {
        return row("Success", b);
    }

    static <T> List<T> page(List<T> l, int off, int size) {
        off = Math.max(0, off);
        return off >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(off, Math.min(l.size(), off + size)));
    }

    /** Newest first by key; rows with equal keys come latest-added first. */
    static List<JSONObject> newest(List<JSONObject> l, String key) {
        Collections.reverse(l);
        l.sort((a, b) -> s(b, key).compareTo(s(a, key)));
        return l;
    }

    static boolean contains(JSONArray a, String v) {
        for (int i = 0; a != null && i < a.length(); i++) if (v.equals(a.optString(i))) return true;
        return false;
    }

    JSONArray t(String n) {
        JSONArray a = db.optJSONArray(n);
        if (a == null) set(db, n, a = new JSONArray());
        return a;
    }

    List<JSONObject> all(String n) {
        JSONArray a = t(n);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    List<JSONObject> where(String n, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all(n)) if (f.test(o)) l.add(o);
        return l;
    }

    JSONObject one(String n, String k, String v) {
        if (v == null || v.isEmpty()) return null;
        for (JSONObject o : all(n)) if (v.equals(s(o, k))) return o;
        return null;
    }

    /** Removes the matching rows; true if any. */
    boolean drop(String n, Predicate<JSONObject> f) {
        JSONArray keep = new JSONArray();
        boolean any = false;
        for (JSONObject o : all(n)) {
            if (f.test(o)) any = true;
            else keep.put(o);
        }
        set(db, n, keep);
        return any;
    }

    JSONObject add(String n, JSONObject o) {
        t(n).put(o);
        return o;
    }

    String nextId(String n, String k, long base) {
        long max = base;
        for (JSONObject o : all(n)) {
            try {
                max = Math.max(max, Long.parseLong(s(o, k)));
            } catch (NumberFormatException e) {
                // not a number: ignored
            }
        }
        return String.valueOf(max + 1);
    }

    JSONObject conf() {
        JSONObject c = db.optJSONObject("config");
        return c == null ? new JSONObject() : c;
    }

    static String url(P p, String u) {
        return u.startsWith("/") ? p.base + u.substring(1) : u;
    }

    // ---------------------------------------------------------------- numbers, dates, text

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static double num0(String s) {
        double d = num(s);
        return Double.isNaN(d) ? 0 : d;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String fmt(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(t));
    }

    static String now() {
        return fmt(System.currentTimeMillis(), DT);
    }

    static String today() {
        return fmt(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    static String day(long t) {
        return fmt(t, "yyyy-MM-dd");
    }

    private static List<String> digits(String s) {
        List<String> g = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(s == null ? "" : s);
        while (m.find()) g.add(m.group());
        return g;
    }

    /**
     * Reads a date or date-time leniently: "2024-05-01", "2024/5/1 10:30", "2024-05-01T10:30:00",
     * "05月01日 10:30" (this year) or epoch seconds/milliseconds. -1 when there is none.
     */
    static long ms(String s) {
        List<String> g = digits(s);
        if (g.isEmpty()) return -1;
        if (g.size() == 1 && g.get(0).length() >= 10) {
            long v = Long.parseLong(g.get(0));
            return g.get(0).length() <= 10 ? v * 1000 : v;
        }
        int k = g.get(0).length() == 4 ? 1 : 0;
        if (g.size() < k + 2) return -1;
        Calendar c = Calendar.getInstance();
        int y = k == 1 ? Integer.parseInt(g.get(0)) : c.get(Calendar.YEAR);
        c.clear();
        c.set(y, part(g, k) - 1, part(g, k + 1), part(g, k + 2), part(g, k + 3), part(g, k + 4));
        return c.getTimeInMillis();
    }

    private static int part(List<String> g, int i) {
        return i < g.size() ? Integer.parseInt(g.get(i)) : 0;
    }

    static boolean hasTime(String s) {
        List<String> g = digits(s);
        return g.size() > (g.isEmpty() || g.get(0).length() != 4 ? 2 : 3);
    }

    /** 1 = Monday … 7 = Sunday. */
    static int dow(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        int d = c.get(Calendar.DAY_OF_WEEK);
        return d == Calendar.SUNDAY ? 7 : d - 1;
    }

    static String sha(String text) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) b.append(String.format("%02x", x));
        return b.toString();
    }

    /** Base64 as sent by the app (may hold line breaks); null if it is not Base64. */
    static byte[] decode(String b64) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(b64);
            return b.length == 0 ? null : b;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String distance(JSONObject f, P p) {
        if (p == null) return "NO";
        double la = p.d("LocationX"), lo = p.d("LocationY");
        double fa = num(s(f, "cfdLocationX")), fo = num(s(f, "cfdLocationY"));
        if (Double.isNaN(la) || Double.isNaN(lo) || (la == 0 && lo == 0) || Double.isNaN(fa) || Double.isNaN(fo)) return "NO";
        double r = Math.PI / 180;
        double h = Math.pow(Math.sin((fa - la) * r / 2), 2) + Math.cos(la * r) * Math.cos(fa * r) * Math.pow(Math.sin((fo - lo) * r / 2), 2);
        return money(2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    /** Nearest first by the rows' distance; rows without one keep their order at the end. */
    static List<JSONObject> nearest(List<JSONObject> rows) {
        rows.sort(Comparator.comparingDouble((JSONObject r) -> {
            double d = num(s(r, "distance"));
            return Double.isNaN(d) ? Double.MAX_VALUE : d;
        }));
        return rows;
    }

    // ---------------------------------------------------------------- lookups

    JSONObject customer(String id) {
        return one("customers", "ifdCustomer_Pk", id);
    }

    JSONObject store(String id) {
        return one("stores", "ifdFendianId", id);
    }

    JSONObject stylist(String id) {
        return one("stylists", "cfdEmployeeId", id);
    }

    JSONObject card(String id) {
        return one("cards", "cfdMemberId", id);
    }

    /** A card by its number (cfdSize) or its id. */
    JSONObject cardByNumber(String no) {
        JSONObject k = one("cards", "cfdSize", no);
        return k != null ? k : card(no);
    }

    JSONObject bill(String id) {
        return one("bills", "cfdOpeid", id);
    }

    JSONObject reservation(String id) {
        return one("reservations", "ifdReserveId", id);
    }

    JSONObject campaign(String id) {
        return one("campaigns", "ifdCoupon_Category_Pk", id);
    }

    // ---------------------------------------------------------------- customers

    JSONObject customerRow(JSONObject c) {
        String id = s(c, "ifdCustomer_Pk");
        JSONObject r = copy(c, "ifdCustomer_Pk", "cfdNickName", "cfdName", "cfdSex", "cfdBirthday", "cfdEmail", "cfdPhone", "cfdPhoto",
                "cfdVersion", "cfdAppId", "cfdCID");
        JSONObject addr = null;
        for (JSONObject a : where("addresses", a -> !id.isEmpty() && s(a, "ifdCustomer_Pk").equals(id))) {
            if (addr == null || "1".equals(s(a, "isDefault"))) addr = a;
        }
        List<JSONObject> coupons = myCoupons(id, "1");
        return set(r, "cfdAddress", addr == null ? "" : (s(addr, "cfdArea") + " " + s(addr, "cfdAddress")).trim(),
                "ifdCoupon_Pk", coupons.isEmpty() ? "" : s(coupons.get(0), "ifdCoupon_Pk"));
    }

    /** Login (device and push id are recorded) or registration of a booked person by phone. */
    JSONObject register(P p, boolean login) {
        String phone = p.s("Phone");
        if (phone.isEmpty()) return null;
        JSONObject c = one("customers", "cfdPhone", phone);
        boolean fresh = c == null;
        if (fresh) {
            c = add("customers", row("ifdCustomer_Pk", nextId("customers", "ifdCustomer_Pk", 1000), "cfdPhone", phone, "cfdNickName", "",
                    "cfdName", "", "cfdSex", "", "cfdBirthday", "", "cfdEmail", "", "cfdPhoto", "", "dfdCreateDate", now()));
        }
        if (fresh || login) {
            set(c, "cfdAppId", p.s("AppId"), "cfdCID", p.s("CID"), "cfdVersion", p.s("version"), "cfdPhoneType", p.s("cfdPhoneType"));
        }
        if (s(c, "cfdName").isEmpty()) set(c, "cfdName", p.s("ReserveName"));
        return c;
    }

    static String nameOf(JSONObject c) {
        return s(c, "cfdName").isEmpty() ? s(c, "cfdNickName") : s(c, "cfdName");
    }

    // ---------------------------------------------------------------- stores, stylists, works

    JSONObject storeRow(JSONObject f, P p) {
        JSONObject r = copy(f, "ifdFendianId", "cfdFendianName", "cfdImgSrc", "cfdLinkman", "cfdTelA", "cfdCity", "cfdAddress", "cfdLocationX",
                "cfdLocationY");
        return set(r, "cfdRegion", s(one("regions", "REGION_ID", s(f, "REGION_ID")), "REGION_NAME"), "ifdifGather", "0",
                "distance", distance(f, p));
    }

    List<JSONObject> storeRows(List<JSONObject> stores, P p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : stores) rows.add(storeRow(f, p));
        return nearest(rows);
    }

    /** The store's tags of one kind (ifdType "1" service, "0" traffic; null = all) as the store pages read them. */
    List<JSONObject> storeTags(JSONObject f, String kind) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray a = f == null ? null : f.optJSONArray("tags");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject st = a.optJSONObject(i);
            JSONObject tag = one("tags", "ifdFendianTag_Pk", s(st, "ifdFendianTag_Pk"));
            if (tag == null || (kind != null && !kind.equals(s(tag, "ifdType")))) continue;
            rows.add(row("ifdFendianId", s(f, "ifdFendianId"), "ifdFendianTag_Pk", s(tag, "ifdFendianTag_Pk"),
                    "cfdFendianTagName", s(tag, "cfdFendianTagName"), "cfdImgSrc", s(tag, "cfdImgSrc"), "ifdType", s(tag, "ifdType"),
                    "cfdFendiandesc", s(st, "cfdFendiandesc"), "ifdState", "0", "ifdFendianTag_Pk1", String.valueOf(i + 1)));
        }
        rows.sort(Comparator.comparingDouble((JSONObject r) -> num0(s(r, "ifdFendianTag_Pk"))));
        return rows;
    }

    JSONObject stylistRow(JSONObject e) {
        JSONObject f = store(s(e, "ifdFendianId"));
        JSONObject r = copy(e, "cfdEmployeeId", "cfdEmployeeName", "ifdFendianId", "cfdPhoto", "CutLevelIndex", "DyeLevelIndex", "PermLevelIndex");
        return set(r, "cfdLevel", s(one("levels", "ifdLevelID", s(e, "ifdLevelID")), "cfdLevel"), "cfdFendianName", s(f, "cfdFendianName"),
                "cfdLocationX", s(f, "cfdLocationX"), "cfdLocationY", s(f, "cfdLocationY"), "cfdAddress", s(f, "cfdAddress"),
                "cfdTelA", s(f, "cfdTelA"));
    }

    List<JSONObject> stylistRows(List<JSONObject> es) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : es) rows.add(stylistRow(e));
        return rows;
    }

    /** Price of a project with this stylist: the stylist's own price, else the base price times the level's factor. */
    double price(JSONObject e, JSONObject project) {
        String id = s(project, "ifdReserveItemId");
        JSONObject own = e == null ? null : e.optJSONObject("prices");
        if (own != null && own.has(id)) return own.optDouble(id, 0);
        JSONObject lv = one("levels", "ifdLevelID", s(e, "ifdLevelID"));
        return round2(project.optDouble("price", 0) * (lv == null ? 1 : lv.optDouble("factor", 1)));
    }

    /** Reservations, collections and reviews of a stylist. */
    int heat(JSONObject e) {
        String id = s(e, "cfdEmployeeId");
        return where("reservations", r -> id.equals(s(r, "cfdEmployeeId")) && !"2".equals(s(r, "state"))).size()
                + collectCount(id, "1") + reviews(id).size();
    }

    int praise(JSONObject w) {
        return (int) num0(s(w, "ifdPraise")) + collectCount(s(w, "ifdId"), "3");
    }

    JSONObject workRow(JSONObject w) {
        JSONObject e = stylist(s(w, "cfdEmployeeId"));
        JSONObject r = stylistRow(e);
        for (String k : new String[]{"ifdId", "cfdTag", "writeLabel", "cfdWriting", "ifdHairType", "cfdHairName", "dfdCreateDate"}) set(r, k, s(w, k));
        return set(r, "ifdPraise", String.valueOf(praise(w)), "ifdIfUse", "0", "uploadTime", s(w, "dfdCreateDate"),
                "cfdCreateUser", s(e, "cfdEmployeeName"), "dfdLastModiDate", s(w, "dfdCreateDate"), "dfdLastModiUser", s(e, "cfdEmployeeName"));
    }

    JSONObject works(List<JSONObject> ws, int off, int size) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject w : page(ws, off, size)) rows.add(set(workRow(w), "rowCounts", String.valueOf(ws.size())));
        return table(rows);
    }

    // ---------------------------------------------------------------- schedules

    boolean worksOn(JSONObject e, String day) {
        long t = ms(day);
        return e != null && t >= 0 && contains(e.optJSONArray("workDays"), String.valueOf(dow(t))) && !contains(e.optJSONArray("daysOff"), day);
    }

    List<JSONObject> locks(JSONObject e, String day) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray a = e == null ? null : e.optJSONArray("locks");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject l = a.optJSONObject(i);
            if (!day.equals(s(l, "date"))) continue;
            rows.add(row("lockDate", day, "lockTime", s(l, "start") + "-" + s(l, "end"), "dfdTime_Star", day + " " + s(l, "start") + ":00",
                    "dfdTime_End", day + " " + s(l, "end") + ":00"));
        }
        return rows;
    }

    /** The stylist's reservations that day, cancelled ones left out. */
    List<JSONObject> booked(String emp, String day) {
        List<JSONObject> l = where("reservations", r -> emp.equals(s(r, "cfdEmployeeId")) && !"2".equals(s(r, "state"))
                && day.equals(day(ms(s(r, "dfdTime_Star")))));
        l.sort(Comparator.comparing((JSONObject r) -> s(r, "dfdTime_Star")));
        return l;
    }

    /** "" when the stylist can take a booking over [start, end); else "1" passed, "2" off duty or locked, "0" already booked. */
    String problem(JSONObject e, long start, long end) {
        if (e == null || start < 0) return "2";
        if (start < System.currentTimeMillis()) return "1";
        String d = day(start);
        if (!worksOn(e, d) || start < ms(d + " " + s(e, "cfdOnDuty")) || start > ms(d + " " + s(e, "cfdOffDuty"))) return "2";
        for (JSONObject l : locks(e, d)) if (start < ms(s(l, "dfdTime_End")) && end > ms(s(l, "dfdTime_Star"))) return "2";
        for (JSONObject r : booked(s(e, "cfdEmployeeId"), d)) {
            if (start < ms(s(r, "dfdTime_End")) && end > ms(s(r, "dfdTime_Star"))) return "0";
        }
        return "";
    }

    // ---------------------------------------------------------------- collections, reviews

    List<JSONObject> collections(String cust, String type) {
        return newest(where("collections", c -> !cust.isEmpty() && cust.equals(s(c, "ifdCustomer_Pk")) && type.equals(s(c, "Type"))), "dfdCreateDate");
    }

    boolean collected(String cust, String target, String type) {
        for (JSONObject c : collections(cust, type)) if (target.equals(s(c, "FendianEmpId"))) return true;
        return false;
    }

    int collectCount(String target, String type) {
        return where("collections", c -> target.equals(s(c, "FendianEmpId")) && type.equals(s(c, "Type"))).size();
    }

    boolean exists(String type, String id) {
        return "1".equals(type) ? stylist(id) != null : "2".equals(type) ? store(id) != null
                : "3".equals(type) && one("works", "ifdId", id) != null;
    }

    /** Customers' top-level reviews of a stylist, newest first. */
    List<JSONObject> reviews(String emp) {
        return newest(where("evaluations", e -> s(e, "cfdParentId").isEmpty() && "c".equals(s(e, "authorType"))
                && emp.equals(s(e, "cfdEmployeeId"))), "cfdCreateDate");
    }

    /** Replies to a review by customers ("c") or stylists ("e"), oldest first. */
    List<JSONObject> replies(String parent, String author) {
        List<JSONObject> l = where("evaluations", e -> !parent.isEmpty() && parent.equals(s(e, "cfdParentId")) && author.equals(s(e, "authorType")));
        l.sort(Comparator.comparing((JSONObject e) -> s(e, "cfdCreateDate")));
        return l;
    }

    JSONObject reviewOf(String orderId) {
        for (JSONObject e : all("evaluations")) {
            if (!orderId.isEmpty() && orderId.equals(s(e, "orderId")) && s(e, "cfdParentId").isEmpty()) return e;
        }
        return null;
    }

    JSONObject evalRow(JSONObject e) {
        boolean byStylist = "e".equals(s(e, "authorType"));
        JSONObject st = stylist(s(e, "cfdEmployeeId"));
        JSONObject c = customer(s(e, "ifdCustomer_Pk"));
        JSONObject r = copy(e, "eId", "eContent", "eImages", "ePraise", "ifdCustomer_Pk", "cfdEmployeeId", "cfdCreateDate", "cfdParentId", "orderId",
                "cfdScoreHaircut", "cfdScoreHairDye", "cfdScoreHairNursing", "cfdScoreHairPerm");
        return set(r, "cfdNickName", byStylist ? s(st, "cfdEmployeeName") : s(c, "cfdNickName"), "cfdPhoto", byStylist ? s(st, "cfdPhoto") : s(c, "cfdPhoto"),
                "cfdEmployeeName", s(st, "cfdEmployeeName"), "cfdLabel", byStylist ? "发型师" : "",
                "commentCount", String.valueOf(replies(s(e, "eId"), "c").size()));
    }

    List<JSONObject> evalRows(List<JSONObject> es) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : es) rows.add(evalRow(e));
        return rows;
    }

    // ---------------------------------------------------------------- cards

    List<JSONObject> bindings(String cust) {
        List<JSONObject> l = where("bindings", b -> !cust.isEmpty() && cust.equals(s(b, "ifdCustomer_Pk")));
        l.sort(Comparator.comparing((JSONObject b) -> !"1".equals(s(b, "cfdIsMain"))));
        return l;
    }

    JSONObject binding(String cust, String member) {
        for (JSONObject b : bindings(cust)) if (member.equals(s(b, "cfdMemberId"))) return b;
        return null;
    }

    JSONObject mainBinding(String cust) {
        for (JSONObject b : bindings(cust)) if ("1".equals(s(b, "cfdIsMain"))) return b;
        return null;
    }

    JSONObject mainCard(String cust) {
        JSONObject b = mainBinding(cust);
        return b == null ? null : card(s(b, "cfdMemberId"));
    }

    /** A customer with cards always has one main card. */
    void fixMain(String cust) {
        List<JSONObject> bs = bindings(cust);
        if (mainBinding(cust) == null && !bs.isEmpty()) set(bs.get(0), "cfdIsMain", "1");
    }

    JSONObject cardRow(JSONObject k, JSONObject b) {
        String id = s(k, "cfdMemberId"), no = s(k, "cfdSize");
        double dis = k.optDouble("ffdItemDis", 1);
        JSONObject r = copy(k, "cfdMemberId", "cfdSize", "cfdCClassname", "cfdImgSrc", "ifdState", "cfdMemberName", "cfdMoTel");
        return set(r, "ffdBalance", money(k.optDouble("ffdBalance", 0)), "ffdItemDis", String.valueOf(dis), "zhekou", String.valueOf(Math.round(dis * 100) / 10.0),
                "cfdIsMain", "1".equals(s(b, "cfdIsMain")) ? "1" : "0", "cfdType", s(b, "cfdType"),
                "unionCount", String.valueOf(where("bindings", x -> id.equals(s(x, "cfdMemberId")) && "2".equals(s(x, "cfdType"))).size()),
                "RelationNumber", no.length() > 4 ? no.substring(0, 2) + "****" + no.substring(no.length() - 2) : no);
    }

    List<JSONObject> cardRows(String cust) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : bindings(cust)) {
            JSONObject k = card(s(b, "cfdMemberId"));
            if (k != null) rows.add(cardRow(k, b));
        }
        return rows;
    }

    /** Takes money from a card and writes it in the card's history. */
    void debit(JSONObject k, double amount, String where) {
        double left = round2(k.optDouble("ffdBalance", 0) - amount);
        set(k, "ffdBalance", left);
        add("history", row("cfdMemberId", s(k, "cfdMemberId"), "ifdType", "0", "dfdPayDateTime", now(), "cfdFendianName", where,
                "ffdConsume", money(amount), "ffdSaving", money(0), "ffdRemain", money(left)));
    }

    // ---------------------------------------------------------------- coupons

    /** Coupons of a customer: type "1" in hand (unused, not expired), "2" used, "3" expired unused, else all. */
    List<JSONObject> myCoupons(String cust, String type) {
        String today = today();
        return newest(where("coupons", c -> {
            if (cust.isEmpty() || !cust.equals(s(c, "ifdCustomer_Pk"))) return false;
            boolean used = "1".equals(s(c, "ifuse"));
            boolean expired = s(campaign(s(c, "ifdCoupon_Category_Pk")), "EndDate").compareTo(today) < 0;
            return "1".equals(type) ? !used && !expired : "2".equals(type) ? used : !"3".equals(type) || (!used && expired);
        }), "dfdReceiveDate");
    }

    JSONObject couponRow(JSONObject c) {
        JSONObject k = campaign(s(c, "ifdCoupon_Category_Pk"));
        JSONObject r = copy(k, "ifdCoupon_Category_Pk", "cfdName", "cfdDisType", "cfdCouponType", "cfdImgSrc", "cfLlistImgSrc", "cfdEndImgSrc",
                "cfdRemark", "dfdFaceValueDis", "StarDate", "EndDate");
        return set(r, "ifdCoupon_Pk", s(c, "ifdCoupon_Pk"), "ifdCoupon_Pk1", s(c, "ifdCoupon_Pk"), "ifuse", s(c, "ifuse"),
                "ifdCustomer_Pk", s(c, "ifdCustomer_Pk"), "dfdUseStarDatetime", s(k, "StarDate"), "dfdUseEndDatetime", s(k, "EndDate"),
                "DateTimeNow", now(), "dfdReceiveDate", s(c, "dfdReceiveDate"));
    }

    List<JSONObject> couponRows(List<JSONObject> cs) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : cs) rows.add(couponRow(c));
        return rows;
    }

    /** Stores where a campaign's coupons are accepted (none listed = all). */
    List<JSONObject> campaignStores(JSONObject k) {
        JSONArray ids = k == null ? null : k.optJSONArray("stores");
        return where("stores", f -> ids == null || ids.length() == 0 || contains(ids, s(f, "ifdFendianId")));
    }

    boolean current(JSONObject k, String day) {
        return k != null && s(k, "StarDate").compareTo(day) <= 0 && s(k, "EndDate").compareTo(day) >= 0;
    }

    /** An unused coupon of the customer, valid today, accepted at the store for a bill of this amount. */
    boolean usable(JSONObject c, String cust, String storeId, double amount) {
        JSONObject k = campaign(s(c, "ifdCoupon_Category_Pk"));
        return cust.equals(s(c, "ifdCustomer_Pk")) && "0".equals(s(c, "ifuse")) && current(k, today())
                && campaignStores(k).contains(store(storeId)) && amount >= k.optDouble("minSpend", 0);
    }

    // ---------------------------------------------------------------- orders

    static boolean paid(JSONObject b) {
        return b != null && !s(b, "payDateTime").isEmpty();
    }

    List<JSONObject> items(JSONObject b) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = b == null ? null : b.optJSONArray("items");
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    List<JSONObject> projectsOf(JSONObject r) {
        List<JSONObject> l = new ArrayList<>();
        for (String id : s(r, "projects").split(",")) {
            JSONObject pr = one("projects", "ifdReserveItemId", id.trim());
            if (pr != null) l.add(pr);
        }
        return l;
    }

    JSONObject billOf(JSONObject r) {
        String id = s(r, "ifdReserveId");
        return id.isEmpty() ? null : one("bills", "ifdReserveId", id);
    }

    JSONObject reservationOf(JSONObject b) {
        return "0".equals(s(b, "ifdReserveId")) ? null : reservation(s(b, "ifdReserveId"));
    }

    double listTotal(JSONObject b) {
        double t = 0;
        for (JSONObject it : items(b)) t += it.optDouble("price", 0);
        return round2(t);
    }

    /**
     * One order as the order screens read it: a reservation (r), its bill (b), or both. The state
     * comes from the bill when there is one (待付款 until paid, then 待评价), else from the reservation.
     * A bill without a reservation has ifdReserveId "0" and its stylist only in the order* fields.
     */
    JSONObject orderRow(JSONObject r, JSONObject b) {
        JSONObject src = r != null ? r : b;
        JSONObject e = stylist(s(src, "cfdEmployeeId"));
        JSONObject f = store(s(src, "ifdFendianId"));
        JSONObject be = b == null ? null : stylist(s(b, "cfdEmployeeId"));
        JSONObject c = customer(r != null && !s(r, "RealCustomerId").isEmpty() ? s(r, "RealCustomerId") : s(src, "ifdCustomer_Pk"));
        JSONObject ev = b == null ? null : reviewOf(s(b, "cfdOpeid"));
        int code = b != null ? (paid(b) ? 5 : 4) : (int) num0(s(r, "state"));
        // A reviewed bill without a reservation reads 已评价 (its screens offer 修改评价 only then);
        // a reviewed reservation stays 待评价 with its eId, as the reservation screens expect.
        String state = code == 5 ? (r == null && ev != null ? "已评价" : "待评价") : code == 4 ? "待付款" : STATES[Math.min(code, 3)];
        List<String> names = new ArrayList<>();
        double money = 0;
        if (b != null) {
            for (JSONObject it : items(b)) {
                names.add(s(it, "name"));
                money += it.optDouble("price", 0);
            }
            if (paid(b)) money = b.optDouble("ffdPaid", money);
        } else {
            for (JSONObject pr : projectsOf(r)) {
                names.add(s(pr, "cfdReserveItemName"));
                money += price(e, pr);
            }
        }
        String start = r != null ? s(r, "dfdTime_Star") : s(b, "dfdDateTime");
        return row("eId", s(ev, "eId"), "ifdReserveId", r != null ? s(r, "ifdReserveId") : "0", "cfdOpeid", s(b, "cfdOpeid"),
                "busReserveId", s(b, "cfdOpeid"), "ifdCustomer_Pk", s(src, "ifdCustomer_Pk"),
                "ifdFendianId", s(f, "ifdFendianId"), "cfdFendianName", s(f, "cfdFendianName"), "cfdAddress", s(f, "cfdAddress"),
                "cfdTelA", s(f, "cfdTelA"), "cfdLocationX", s(f, "cfdLocationX"), "cfdLocationY", s(f, "cfdLocationY"),
                "cfdEmployeeId", r != null ? s(e, "cfdEmployeeId") : "", "cfdEmployeeName", r != null ? s(e, "cfdEmployeeName") : "",
                "cfdPhoto", r != null ? s(e, "cfdPhoto") : "", "cfdStageName", s(e, "cfdEmployeeName"),
                "orderEmp", s(be, "cfdEmployeeName"), "orderEmpId", s(be, "cfdEmployeeId"), "orderPhoto", s(be, "cfdPhoto"),
                "orderFendian", s(f, "cfdFendianName"), "orderAddress", s(f, "cfdAddress"), "orderTel", s(f, "cfdTelA"),
                "cfdItemName", String.join("、", names), "itemCount", String.valueOf(names.size()), "moneyCount", money(money),
                "cfdName", nameOf(c), "cfdPhone", s(c, "cfdPhone"), "dfdTime_Star", start, "dfdTime_End", s(r, "dfdTime_End"),
                "dfdDateTime", b != null ? s(b, "dfdDateTime") : start,
                "dfdCreateDate", r != null ? s(r, "dfdCreateDate") : s(b, "dfdDateTime"),
                "createDate", b != null ? s(b, "dfdDateTime") : s(r, "dfdCreateDate"),
                "reserveState", String.valueOf(code), "reserveStateName", state, "StateName", state,
                "busState", b != null && !paid(b) ? "0" : "1", "payDateTime", s(b, "payDateTime"), "Remarks", s(r, "Remarks"));
    }

    /** The customer's reservations (as booker or booked person, minus the ones deleted) and bills, newest first. */
    List<JSONObject> orders(String cust) {
        List<JSONObject> rows = new ArrayList<>();
        if (cust.isEmpty()) return rows;
        for (JSONObject r : all("reservations")) {
            if ((cust.equals(s(r, "ifdCustomer_Pk")) || cust.equals(s(r, "RealCustomerId"))) && !contains(r.optJSONArray("hiddenFor"), cust)) {
                rows.add(orderRow(r, billOf(r)));
            }
        }
        for (JSONObject b : all("bills")) {
            if (cust.equals(s(b, "ifdCustomer_Pk")) && reservationOf(b) == null) rows.add(orderRow(null, b));
        }
        return newest(rows, "createDate");
    }

    Fn orderList(Predicate<JSONObject> f) {
        return p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : orders(p.s("CustomerId"))) if (f.test(o)) rows.add(o);
            return table(page(rows, p.i("EmployeesCount"), 3));
        };
    }

    JSONObject course(String id, String cust) {
        for (JSONObject c : all("courses")) if (!id.isEmpty() && id.equals(s(c, "cfdOpeid")) && cust.equals(s(c, "ifdCustomer_Pk"))) return c;
        return null;
    }

    /**
     * Prices a bill for payment with card k (its discount; top-ups are not discounted) and the given
     * coupons (one row each, negative). An item covered by a care course with sessions left gets
     * ifdTime "1" and costs nothing. Fills rows and returns the amount to pay.
     */
    double priceBill(JSONObject b, JSONObject k, List<JSONObject> coupons, List<JSONObject> rows) {
        double dis = k == null ? 1 : k.optDouble("ffdItemDis", 1), total = 0;
        Map<String, Integer> left = new HashMap<>();
        for (JSONObject it : items(b)) {
            double list = it.optDouble("price", 0);
            double price = "topup".equals(s(it, "kind")) ? list : round2(list * dis);
            String cid = s(it, "course");
            JSONObject cr = course(cid, s(b, "ifdCustomer_Pk"));
            int n = left.containsKey(cid) ? left.get(cid) : cr == null ? 0 : cr.optInt("ifdNumber", 0);
            boolean session = cr != null && n > 0;
            if (session) left.put(cid, n - 1);
            else total += price;
            rows.add(row("cfdItemName", s(it, "name"), "ifdTime", session ? "1" : "0", "ffdMoney", money(price), "ffdOriPrice", money(list),
                    "orderesult", ""));
        }
        for (JSONObject c : coupons) {
            JSONObject cat = campaign(s(c, "ifdCoupon_Category_Pk"));
            double v = num0(s(cat, "dfdFaceValueDis"));
            total -= v;
            rows.add(row("cfdItemName", "优惠券 " + s(cat, "cfdName"), "ifdTime", "0", "ffdMoney", money(-v), "ffdOriPrice", money(0), "orderesult", ""));
        }
        return round2(Math.max(0, total));
    }

    /** Pays a priced bill from card k: balance, history, courses, coupons, the bill's state and a payment message. */
    void settle(JSONObject b, JSONObject k, List<JSONObject> coupons, double total, List<JSONObject> rows) {
        String cust = s(b, "ifdCustomer_Pk");
        String where = s(store(s(b, "ifdFendianId")), "cfdFendianName");
        debit(k, total, where);
        List<JSONObject> its = items(b);
        for (int i = 0; i < its.size(); i++) {
            boolean session = "1".equals(s(rows.get(i), "ifdTime"));
            set(its.get(i), "paid", session ? 0.0 : num0(s(rows.get(i), "ffdMoney")));
            JSONObject cr = session ? course(s(its.get(i), "course"), cust) : null;
            if (cr != null) set(cr, "ifdNumber", cr.optInt("ifdNumber", 0) - 1);
        }
        for (JSONObject c : coupons) set(c, "ifuse", "1", "dfdUseDate", now(), "cfdOpeid", s(b, "cfdOpeid"));
        set(b, "payDateTime", now(), "cfdMemberId", s(k, "cfdMemberId"), "ffdPaid", total);
        message(cust, "4", "支付成功", "您在" + where + "的消费已用会员卡支付 ￥" + money(total), s(b, "cfdOpeid"));
    }

    // ---------------------------------------------------------------- messages

    void message(String cust, String type, String title, String content, String ref) {
        if (customer(cust) == null) return;
        add("messages", row("id", nextId("messages", "id", 900), "ifdCustomer_Pk", cust, "ifdTypeId", type.isEmpty() ? "1" : type,
                "cfdTitle", title, "cfdContent", content, "dfdCreateDate", now(), "read", "0", "cfdId", ref));
    }

    List<JSONObject> messages(String cust, String type) {
        return newest(where("messages", m -> !cust.isEmpty() && cust.equals(s(m, "ifdCustomer_Pk")) && (type == null || type.equals(s(m, "ifdTypeId")))),
                "dfdCreateDate");
    }

    int unread(String cust, String type) {
        int n = 0;
        for (JSONObject m : messages(cust, type)) if (!"1".equals(s(m, "read"))) n++;
        return n;
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String name, Fn f) {
        fns.put(name, f);
    }

    private void endpoints() {
        // --- home page
        on("HOME_QUERYBANNER", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : newest(where("banners", b -> p.s("Type").equals(s(b, "Type"))), "dfdCreateDate")) {
                JSONObject r = copy(b, "ifdCoupon_Category_Pk", "cfdImg", "ifdflag", "dfdCreateDate", "dfdLastUpdateDate");
                rows.add(set(r, "cfdUrl", url(p, s(b, "cfdUrl"))));
            }
            return table(rows);
        });
        on("HOME_CAROUSEL", p -> {
            List<JSONObject> ws = all("works");
            ws.sort(Comparator.comparingInt((JSONObject w) -> -praise(w)));
            return works(ws, 0, 6);
        });
        on("HOME_SEARCHFENDIAN", p -> table(page(storeRows(all("stores"), p), 0, 6)));
        on("HOME_SEARCHFENDIANNOWIFI", p -> table(page(storeRows(all("stores"), null), 0, 6)));
        on("HOME_HOT_HAIRSTYLIST", p -> {
            List<JSONObject> es = all("stylists");
            es.sort(Comparator.comparingInt((JSONObject e) -> -heat(e)));
            return table(stylistRows(page(es, 0, 6)));
        });
        on("HOME_CHECKVERSION", p -> {
            String latest = s(conf(), "latestVersion");
            List<String> a = digits(p.s("nowVersion")), b = digits(latest);
            int cmp = 0;
            for (int i = 0; cmp == 0 && i < Math.max(a.size(), b.size()); i++) {
                cmp = Integer.compare(i < a.size() ? Integer.parseInt(a.get(i)) : 0, i < b.size() ? Integer.parseInt(b.get(i)) : 0);
            }
            return row("result", !p.s("nowVersion").isEmpty() && cmp < 0, "Version", latest, "cfdUrl", url(p, s(conf(), "apkUrl")));
        });
        on("HOME_DOWNLOADNEWAPP", p -> set(ok(true), "cfdUrl", url(p, s(conf(), "apkUrl")), "Version", s(conf(), "latestVersion")));

        // --- search, coupon campaigns
        on("HOME_SEARCHSTORE", p -> {
            String q = p.s("FendianEmployeeName");
            return table(storeRows(where("stores", f -> s(f, "cfdFendianName").contains(q) || s(f, "cfdAddress").contains(q)), p));
        });
        on("HOME_SEARCHHAIR", p -> {
            String q = p.s("FendianEmployeeName");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : all("stylists")) {
                JSONObject f = store(s(e, "ifdFendianId"));
                if (!s(e, "cfdEmployeeName").contains(q) && !s(f, "cfdFendianName").contains(q)) continue;
                String d = distance(f, p);
                rows.add(set(stylistRow(e), "distance", "NO".equals(d) ? "0" : d));
            }
            return table(nearest(rows));
        });
        on("HOME_APPLEGETCOUPONLIST", p -> {
            long t = ms(p.s("datetime"));
            String d = t < 0 ? today() : day(t);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject k : where("campaigns", k -> current(k, d))) {
                rows.add(copy(k, "ifdCoupon_Category_Pk", "cfdImgSrc", "cfLlistImgSrc", "cfdName", "cfdRemark", "dfdFaceValueDis", "StarDate", "EndDate"));
            }
            return table(rows);
        });
        on("HOME_ISABLECOUPON", p -> {
            // Receiving campaign Category_Pk's coupon: a customer who holds none of it gets one; the
            // answer is the unused one in hand (none once it is used). A caller not logged in gets the
            // campaign's row, nothing granted.
            String cust = p.s("CustomerId"), cat = p.s("Category_Pk");
            JSONObject k = campaign(cat);
            if (!current(k, today())) return table();
            if (customer(cust) == null) return table(copy(k, "ifdCoupon_Category_Pk", "cfdName"));
            Predicate<JSONObject> mine = c -> cust.equals(s(c, "ifdCustomer_Pk")) && cat.equals(s(c, "ifdCoupon_Category_Pk"));
            if (where("coupons", mine).isEmpty()) {
                add("coupons", row("ifdCoupon_Pk", nextId("coupons", "ifdCoupon_Pk", 400), "ifdCoupon_Category_Pk", cat, "ifdCustomer_Pk", cust,
                        "ifuse", "0", "dfdReceiveDate", now()));
            }
            return table(couponRows(where("coupons", c -> mine.test(c) && "0".equals(s(c, "ifuse")))));
        });

        // --- stylist page
        on("HOME_GETHAIRSTYLISTBYID", p -> {
            JSONObject e = stylist(p.s("EmployeeId"));
            return e == null ? table() : table(stylistRow(e));
        });
        on("HOME_GETWRITINGBYID", p -> works(newest(where("works", w -> p.s("EmployeeId").equals(s(w, "cfdEmployeeId"))), "dfdCreateDate"),
                0, Integer.MAX_VALUE));
        on("HOME_GETHAIRSTYLISTBYCOUNT", p -> table(row("evaluation_count", String.valueOf(reviews(p.s("EmployeeId")).size()))));
        on("HOME_GETHAIRSTYLISTBYPRAISE", p -> {
            List<JSONObject> rows = evalRows(reviews(p.s("EmployeeId")));
            rows.sort(Comparator.comparingDouble((JSONObject r) -> -(num0(s(r, "ePraise")) + num0(s(r, "commentCount")))));
            return table(rows);
        });
        Fn me = p -> table(customerRow(customer(p.s("CustomerId"))));
        on("USER_INFO", me);
        on("HOME_GETUSERINFO", me);
        on("HOME_QUERYSHARE", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject sh : where("share", sh -> p.s("Type").equals(s(sh, "ifdType")))) {
                rows.add(set(copy(sh, "ifdType", "cfdTitle", "cfdDesc", "cfdImg"), "cfdUrl", url(p, s(sh, "cfdUrl"))));
            }
            return table(rows);
        });

        // --- store page
        on("HOME_QUERYSTOREEVALUATIONIMAGE", p -> {
            JSONObject f = store(p.s("FenDianId"));
            JSONArray a = f == null ? null : f.optJSONArray("images");
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; a != null && i < a.length(); i++) {
                rows.add(row("ifdFendianId", s(f, "ifdFendianId"), "cfdImgSrc", a.optString(i), "ifdFendianImgId", s(f, "ifdFendianId") + (i + 1)));
            }
            return table(rows);
        });
        on("HOME_QUERYSTOREEVALUATIONDETAIL", p -> table(storeTags(store(p.s("FendianId")), "2".equals(p.s("Type")) ? "0" : "1")));
        on("HOME_QUERYSTOREEVALUATIONHAIR", p -> table(stylistRows(where("stylists", e -> p.s("FendianId").equals(s(e, "ifdFendianId"))))));

        // --- collections
        on("HOME_ISCOLLECT", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : collections(p.s("CustomerId"), p.s("Type"))) {
                if (p.s("FendianEmpId").equals(s(c, "FendianEmpId"))) rows.add(copy(c, "ifdCustomer_Pk", "FendianEmpId", "Type", "dfdCreateDate"));
            }
            return table(rows);
        });
        on("HOME_COLLECTFENEMP", p -> {
            String cust = p.s("CustomerId"), target = p.s("FendianEmpId"), type = p.s("Type");
            if (customer(cust) == null || !exists(type, target)) return ok(false);
            if (!collected(cust, target, type)) {
                add("collections", row("ifdCustomer_Pk", cust, "FendianEmpId", target, "Type", type, "dfdCreateDate", now()));
            }
            return ok(true);
        });
        on("HOME_CANNCLCOLLECTFENEMP", p -> ok(!p.s("CustomerId").isEmpty() && drop("collections", c -> p.s("CustomerId").equals(s(c, "ifdCustomer_Pk"))
                && p.s("FendianEmpId").equals(s(c, "FendianEmpId")) && p.s("Type").equals(s(c, "Type")))));
        on("HOME_COLLECTEWRITINGS", p -> {
            List<JSONObject> ws = new ArrayList<>();
            for (JSONObject c : collections(p.s("CustomerId"), "3")) {
                JSONObject w = one("works", "ifdId", s(c, "FendianEmpId"));
                if (w != null) ws.add(w);
            }
            return works(ws, p.i("EmployeesCount"), 6);
        });
        on("HOME_QUERYCOLLECTEMP", p -> {
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> cs = collections(p.s("CustomerId"), "1");
            for (JSONObject c : cs) {
                JSONObject e = stylist(s(c, "FendianEmpId"));
                if (e != null) rows.add(set(stylistRow(e), "dfdCreateDate", s(c, "dfdCreateDate"), "rowCounts", String.valueOf(cs.size())));
            }
            return table(page(rows, p.i("EmployeesCount"), 6));
        });
        on("HOME_QUERYCOLLECT", p -> {
            List<JSONObject> fs = new ArrayList<>();
            for (JSONObject c : collections(p.s("CustomerId"), p.s("Type").isEmpty() ? "2" : p.s("Type"))) {
                JSONObject f = store(s(c, "FendianEmpId"));
                if (f != null) fs.add(f);
            }
            return table(page(storeRows(fs, p), p.i("FendianCount"), 3));
        });

        // --- stylist list
        Fn screen = p -> {
            String level = p.s("Level"), when = p.s("ChoiceDateTime"), cust = p.s("CustomerId");
            String skill = "1".equals(p.s("SkillStyle")) ? "CutLevelIndex" : "2".equals(p.s("SkillStyle")) ? "DyeLevelIndex"
                    : "3".equals(p.s("SkillStyle")) ? "PermLevelIndex" : null;
            long t = ms(when);
            List<JSONObject> es = where("stylists", e -> {
                if (!level.isEmpty() && !level.equals(s(one("levels", "ifdLevelID", s(e, "ifdLevelID")), "cfdLevel"))) return false;
                if (skill != null && num0(s(e, skill)) <= 0) return false;
                if (when.isEmpty()) return true;
                return hasTime(when) ? problem(e, t, t + HALF_HOUR).isEmpty() : worksOn(e, day(t));
            });
            if (skill != null) es.sort(Comparator.comparingDouble((JSONObject e) -> -num0(s(e, skill))));
            else if (customer(cust) != null) es.sort(Comparator.comparing((JSONObject e) -> !collected(cust, s(e, "cfdEmployeeId"), "1")));
            return table(stylistRows(page(es, p.i("EmployeesCount"), 40)));
        };
        on("HOME_SCREENALLWHENISLODIN", screen);
        on("HOME_SCREENALLWHENNOTLODIN", screen);
        on("HOME_SEARCHALLLEVEL", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject l : all("levels")) rows.add(copy(l, "cfdLevel", "ifdLevelID"));
            return table(rows);
        });
        on("HOME_QUERYSKILLSTYLES", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject k : all("skills")) rows.add(copy(k, "cfdSkillStyle", "ifdSkillStyle_Pk", "ifdState"));
            return table(rows);
        });

        // --- store list
        on("HOME_QUERYFENDIAN", p -> {
            String id = p.s("FendianId"), region = p.s("RegionId"), tag = p.s("FendianTag");
            JSONObject coupon = one("coupons", "ifdCoupon_Pk", p.s("CouponId"));
            List<JSONObject> accepted = coupon == null ? null : campaignStores(campaign(s(coupon, "ifdCoupon_Category_Pk")));
            List<JSONObject> rows = storeRows(where("stores", f -> (id.isEmpty() || id.equals(s(f, "ifdFendianId")))
                    && (region.isEmpty() || region.equals(s(f, "REGION_ID")))
                    && (tag.isEmpty() || tagged(f, tag))
                    && (accepted == null || accepted.contains(f))), p);
            for (JSONObject r : rows) set(r, "rowCounts", String.valueOf(rows.size()));
            return table(page(rows, p.i("FendianCount"), 40));
        });
        on("HOME_QUERYREGION", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : where("regions", r -> p.s("ParentId").equals(s(r, "ParentId")))) rows.add(copy(r, "REGION_ID", "REGION_NAME"));
            return table(rows);
        });
        on("HOME_QUERYFenDiaoTag", p -> {
            List<JSONObject> rows = new ArrayList<>();
            if (p.s("FendianId").isEmpty()) {
                for (JSONObject x : all("tags")) rows.add(copy(x, "ifdFendianTag_Pk", "cfdFendianTagName", "cfdImgSrc", "ifdType"));
            } else {
                rows = storeTags(store(p.s("FendianId")), null);
            }
            return table(rows);
        });

        // --- works
        on("HOME_SCREENWRITINGS", p -> {
            String type = p.s("HairType");
            return works(newest(where("works", w -> type.isEmpty() || type.equals(s(w, "ifdHairType"))), "dfdCreateDate"), p.i("EmployeesCount"), 10);
        });

        // --- booking
        on("HOME_QUERYPROJECTS", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject pr : all("projects")) rows.add(set(copy(pr, "cfdReserveItemName", "ifdReserveItemId"), "price", money(pr.optDouble("price", 0))));
            return table(rows);
        });
        on("HOME_GETMAINPEOPLEBUID", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : where("contacts", c -> p.s("CustomerId").equals(s(c, "ifdCustomer_Pk")) && "1".equals(s(c, "dfdIsDefault")))) {
                rows.add(copy(c, "cfdReserveName", "cfdReservePhone", "ifdReserve_Pk"));
            }
            return table(rows);
        });
        on("HOME_GETSQLDATETIME", p -> table(row("getDateTime", now())));
        on("HOME_QUERYWORKTIMES", p -> {
            JSONObject e = stylist(p.s("EmployeeId"));
            long t = ms(p.s("ChoiceDateTime"));
            if (t < 0 || !worksOn(e, day(t))) return table();
            String d = day(t);
            return table(row("dfdDateTime", d, "cfdOnDuty", s(e, "cfdOnDuty"), "cfdOffDuty", s(e, "cfdOffDuty"), "ifdDispose", "0", "ifdClassId", "1",
                    "cfdEmployeeId", s(e, "cfdEmployeeId"), "cfdMonth", d.substring(0, 7)));
        });
        on("HOME_GETEMPLOCKTIMES", p -> {
            long t = ms(p.s("lockDate"));
            return t < 0 ? table() : table(locks(stylist(p.s("EmployeeId")), day(t)));
        });
        on("HOME_GETRESERESBYEMPID", p -> {
            long t = ms(p.s("ChoiceDateTime"));
            List<JSONObject> rows = new ArrayList<>();
            if (t >= 0) for (JSONObject r : booked(p.s("EmployeeId"), day(t))) rows.add(copy(r, "dfdTime_Star", "dfdTime_End"));
            return table(rows);
        });
        on("HOME_CHECKRESERVE", p -> {
            long start = ms(p.s("StartDateTime"));
            String pr = problem(stylist(p.s("EmployeeId")), start, start + HALF_HOUR);
            return row("Success", pr.isEmpty(), "FalseType", pr);
        });
        Fn addPerson = p -> {
            String cust = p.s("CustomerId"), name = p.s("ReserveName"), phone = p.s("ReservePhone");
            if (customer(cust) == null || name.isEmpty() || phone.isEmpty()) return set(ok(false), "Table", new JSONArray());
            List<JSONObject> mine = where("contacts", c -> cust.equals(s(c, "ifdCustomer_Pk")));
            JSONObject c = null;
            for (JSONObject x : mine) if (phone.equals(s(x, "cfdReservePhone"))) c = x;
            if (c == null) {
                c = add("contacts", row("ifdReserve_Pk", nextId("contacts", "ifdReserve_Pk", 500), "ifdCustomer_Pk", cust, "cfdReservePhone", phone,
                        "dfdIsDefault", mine.isEmpty() ? "1" : "0", "dfdCreateDate", now()));
            }
            set(c, "cfdReserveName", name, "dfdLastModiDate", now());
            return set(ok(true), "Table", new JSONArray().put(copy(c, "cfdReserveName", "cfdReservePhone", "ifdReserve_Pk")));
        };
        on("HOME_ADDPERSONRETURN", addPerson);
        on("HOME_ADDPERSON", addPerson);
        on("HOME_REGSITER", p -> {
            JSONObject c = register(p, false);
            return c == null ? ok(false) : set(ok(true), "Customer", s(c, "ifdCustomer_Pk"));
        });
        on("HOME_SUBMITRESERVE", p -> {
            JSONObject e = stylist(p.s("EmployeeId")), c = customer(p.s("CustomerId"));
            long start = ms(p.s("StartDateTime")), end = ms(p.s("EndDateTime"));
            if (end <= start) end = start + HALF_HOUR;
            List<String> ids = new ArrayList<>();
            for (String id : p.s("projects").split(",")) if (one("projects", "ifdReserveItemId", id.trim()) != null) ids.add(id.trim());
            if (e == null || c == null || ids.isEmpty() || !problem(e, start, end).isEmpty()) return table();
            String real = customer(p.s("RealCustomerId")) != null ? p.s("RealCustomerId") : s(c, "ifdCustomer_Pk");
            JSONObject r = add("reservations", row("ifdReserveId", nextId("reservations", "ifdReserveId", 600), "ifdCustomer_Pk", s(c, "ifdCustomer_Pk"),
                    "RealCustomerId", real, "cfdEmployeeId", s(e, "cfdEmployeeId"), "ifdFendianId", s(e, "ifdFendianId"),
                    "dfdTime_Star", fmt(start, DT), "dfdTime_End", fmt(end, DT), "projects", String.join(",", ids), "Remarks", p.s("Remarks"),
                    "state", "0", "dfdCreateDate", now()));
            return table(row("thisReserveId", s(r, "ifdReserveId")));
        });
        on("HOME_RESERVECONFIRM", p -> {
            if (customer(p.s("CustomerId")) == null) return ok(false);
            message(p.s("CustomerId"), p.s("Type"), p.s("Tilte"), p.s("Content"), p.s("Id"));
            return ok(true);
        });
        on("HOME_GETRESERVEBYID", p -> {
            JSONObject r = reservation(p.s("ReserveId"));
            return r == null ? table() : table(orderRow(r, billOf(r)));
        });
        on("HOME_CANNELRESERVEBYID", p -> {
            JSONObject r = reservation(p.s("ReserveId"));
            if (r == null || billOf(r) != null || !("0".equals(s(r, "state")) || "1".equals(s(r, "state")))) return ok(false);
            set(r, "state", "2", "dfdCancelDate", now());
            message(s(r, "ifdCustomer_Pk"), "1", "预约已取消", "您" + s(r, "dfdTime_Star") + "的预约已取消", s(r, "ifdReserveId"));
            return ok(true);
        });
        on("CUSTOMERTEL", p -> table(row("telenumbers", s(conf(), "customerTel"))));

        // --- booking contacts
        on("HOME_GETALLPERSON", p -> {
            List<JSONObject> cs = where("contacts", c -> p.s("CustomerId").equals(s(c, "ifdCustomer_Pk")));
            cs.sort(Comparator.comparing((JSONObject c) -> !"1".equals(s(c, "dfdIsDefault"))));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : cs) {
                rows.add(copy(c, "ifdCustomer_Pk", "ifdReserve_Pk", "cfdReserveName", "cfdReservePhone", "dfdCreateDate", "dfdLastModiDate", "dfdIsDefault"));
            }
            return table(rows);
        });
        on("HOME_SETMAINPEOPLE", p -> {
            JSONObject c = one("contacts", "ifdReserve_Pk", p.s("personId"));
            if (c == null || !s(c, "ifdCustomer_Pk").equals(p.s("CustomerId"))) return ok(false);
            for (JSONObject x : where("contacts", x -> s(c, "ifdCustomer_Pk").equals(s(x, "ifdCustomer_Pk")))) set(x, "dfdIsDefault", "0");
            set(c, "dfdIsDefault", "1", "dfdLastModiDate", now());
            return ok(true);
        });
        on("HOME_DELETEPERSON", p -> {
            JSONObject c = one("contacts", "ifdReserve_Pk", p.s("personId"));
            if (c == null) return ok(false);
            drop("contacts", x -> x == c);
            List<JSONObject> rest = where("contacts", x -> s(c, "ifdCustomer_Pk").equals(s(x, "ifdCustomer_Pk")));
            if ("1".equals(s(c, "dfdIsDefault")) && !rest.isEmpty()) set(rest.get(0), "dfdIsDefault", "1");
            return ok(true);
        });

        // --- reviews and replies
        on("HOME_GETALLEVALUATIONS", p -> table(evalRows(page(reviews(p.s("EmployeeId")), p.i("EvaluationsCount"), 6))));
        on("HOME_GETEVALUATIONBYID", p -> table(evalRows(replies(p.s("EvaluationParent"), "c"))));
        on("HOME_GETEMPEVALUATIONBYID", p -> {
            List<JSONObject> l = replies(p.s("EvaluationParent"), "e");
            String emp = p.s("CustomerId");
            if (stylist(emp) != null) l.removeIf(e -> !emp.equals(s(e, "cfdEmployeeId")));
            return table(evalRows(l));
        });
        on("HOME_SUBMITEVALUATIONSD", p -> {
            JSONObject parent = one("evaluations", "eId", p.s("EvaluationParent"));
            if (parent == null || customer(p.s("CustomerId")) == null || p.s("Content").isEmpty()) return ok(false);
            add("evaluations", row("eId", nextId("evaluations", "eId", 800), "cfdParentId", s(parent, "eId"), "authorType", "c",
                    "ifdCustomer_Pk", p.s("CustomerId"), "cfdEmployeeId", s(parent, "cfdEmployeeId"), "orderId", "", "eContent", p.s("Content"),
                    "eImages", "", "ePraise", "0", "cfdCreateDate", now()));
            return ok(true);
        });
        on("HOME_EVALUTIONITEM", p -> {
            List<String> names = new ArrayList<>();
            for (JSONObject it : items(bill(p.s("orderId")))) {
                if (!"topup".equals(s(it, "kind")) && !names.contains(s(it, "name"))) names.add(s(it, "name"));
            }
            List<JSONObject> rows = new ArrayList<>();
            for (String n : names) rows.add(row("cfdReserveItemName", n));
            return table(rows);
        });
        on("HOME_SUBMITEVALUTION", p -> {
            // New or edited review of a paid bill, one per bill.
            JSONObject b = bill(p.s("orderId"));
            String cust = p.s("CustomerId");
            if (b == null || !paid(b) || !cust.equals(s(b, "ifdCustomer_Pk"))) return ok(false);
            JSONObject ev = reviewOf(s(b, "cfdOpeid"));
            if (ev == null) {
                ev = add("evaluations", row("eId", nextId("evaluations", "eId", 800), "cfdParentId", "", "authorType", "c", "ifdCustomer_Pk", cust,
                        "orderId", s(b, "cfdOpeid"), "ePraise", "0", "cfdCreateDate", now()));
            }
            String emp = stylist(p.s("EmployeeId")) != null ? p.s("EmployeeId") : s(b, "cfdEmployeeId");
            set(ev, "cfdEmployeeId", emp, "eContent", p.s("Content"), "dfdLastModiDate", now());
            String[][] scores = {{"scoreHairPerm", "cfdScoreHairPerm"}, {"scoreHaircut", "cfdScoreHaircut"},
                    {"scoreHairNursing", "cfdScoreHairNursing"}, {"scoreHairDye", "cfdScoreHairDye"}};
            for (String[] k : scores) if (p.m.containsKey(k[0])) set(ev, k[1], p.s(k[0]));
            List<String> names = new ArrayList<>();
            for (String part : p.s("imgSrc").split(",")) {
                if (decode(part) != null) names.add("eval" + s(ev, "eId") + "_" + (names.size() + 1) + "_" + System.currentTimeMillis() + ".jpg");
            }
            set(ev, "eImages", String.join(",", names));
            return ok(true);
        });
        on("HOME_SEARCHEVALUATEBYID", p -> {
            JSONObject e = one("evaluations", "eId", p.s("EvaluationId"));
            return e == null ? table() : table(evalRow(e));
        });
        on("HOME_GETMEMBERSTATE", p -> {
            JSONObject b = bill(p.s("OrderId"));
            JSONObject k = b == null ? null : card(s(b, "cfdMemberId"));
            if (k == null && b != null) k = mainCard(s(b, "ifdCustomer_Pk"));
            return table(row("ifdState", k == null ? "0" : s(k, "ifdState")));
        });
        on("HOME_UPDATEEMPMONEY", p -> {
            // A tip: the customer's card pays ffdEmpMoney, the stylist is credited ffdMoney.
            JSONObject b = bill(p.s("orderId"));
            String cust = p.s("CustomerId");
            double pay = p.d("ffdEmpMoney"), gets = p.d("ffdMoney");
            if (b == null || !cust.equals(s(b, "ifdCustomer_Pk")) || !(pay > 0)) return ok(false);
            JSONObject k = binding(cust, s(b, "cfdMemberId")) != null ? card(s(b, "cfdMemberId")) : mainCard(cust);
            JSONObject e = stylist(p.s("EmployeeId")) != null ? stylist(p.s("EmployeeId")) : stylist(s(b, "cfdEmployeeId"));
            if (k == null || e == null || !"1".equals(s(k, "ifdState")) || k.optDouble("ffdBalance", 0) < pay) return ok(false);
            debit(k, pay, s(store(s(b, "ifdFendianId")), "cfdFendianName") + " 打赏" + s(e, "cfdEmployeeName"));
            set(e, "ffdTips", round2(e.optDouble("ffdTips", 0) + Math.max(0, Double.isNaN(gets) ? 0 : gets)));
            set(b, "ffdTip", round2(b.optDouble("ffdTip", 0) + pay));
            return ok(true);
        });

        // --- orders
        on("HOME_GETALLINDENT", orderList(o -> true));
        on("HOME_GETSUREINDENT", orderList(o -> "待确认".equals(s(o, "reserveStateName"))));
        on("HOME_GETEXPENCEINDENT", orderList(o -> "待付款".equals(s(o, "reserveStateName"))));
        on("HOME_GETINDENT", orderList(o -> "待评价".equals(s(o, "reserveStateName")) && s(o, "eId").isEmpty()));
        on("HOME_DELETEINDENT", p -> {
            String cust = p.s("CustomerId");
            JSONObject r = reservation(p.s("IndentState"));
            if (r == null || cust.isEmpty() || !"2".equals(s(r, "state")) || !(cust.equals(s(r, "ifdCustomer_Pk")) || cust.equals(s(r, "RealCustomerId")))) {
                return ok(false);
            }
            JSONArray h = r.optJSONArray("hiddenFor");
            if (h == null) set(r, "hiddenFor", h = new JSONArray());
            if (!contains(h, cust)) h.put(cust);
            return ok(true);
        });
        on("HOME_QUERYINTENTDETAIL", p -> {
            JSONObject b = bill(p.s("orderId"));
            return b == null ? table() : table(orderRow(reservationOf(b), b));
        });
        on("HOME_GETRESERVEDETAIL", p -> {
            JSONObject r = reservation(p.s("ReserveId"));
            return r == null ? table() : table(orderRow(r, billOf(r)));
        });
        on("HOME_QUERYINDENTITEMS", p -> {
            JSONObject b = bill(p.s("orderId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject it : items(b)) {
                double v = paid(b) ? it.optDouble("paid", it.optDouble("price", 0)) : it.optDouble("price", 0);
                rows.add(row("ItemName", s(it, "name"), "ItemPrice", money(v)));
            }
            // a paid bill's coupons, one negative row each, as priced
            for (JSONObject c : where("coupons", c -> paid(b) && "1".equals(s(c, "ifuse")) && s(b, "cfdOpeid").equals(s(c, "cfdOpeid")))) {
                JSONObject cat = campaign(s(c, "ifdCoupon_Category_Pk"));
                rows.add(row("ItemName", "优惠券 " + s(cat, "cfdName"), "ItemPrice", money(-num0(s(cat, "dfdFaceValueDis")))));
            }
            return table(rows);
        });
        on("HOME_QUERYAPPMEMBER", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : bindings(p.s("CustomerId"))) rows.add(copy(b, "cfdMemberId", "cfdType", "cfdIsMain"));
            return table(rows);
        });
        on("HOME_NURSINGCOURSE", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : where("courses", c -> p.s("CustomerId").equals(s(c, "ifdCustomer_Pk")))) {
                rows.add(copy(c, "cfdItemName", "cfdOpeid", "ifdNumber", "ifdAllNumber"));
            }
            return table(page(rows, p.i("EmployeesCount"), Integer.MAX_VALUE));
        });

        // --- bill payment
        on("HOME_QUERYMEMBERBYTYPE", p -> {
            String cust = p.s("CustomerId");
            if ("1".equals(p.s("Type"))) {
                JSONObject b = mainBinding(cust);
                return b == null || card(s(b, "cfdMemberId")) == null ? table() : table(cardRow(card(s(b, "cfdMemberId")), b));
            }
            // All cards in the order they were bound: the main card need not come first.
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : where("bindings", x -> cust.equals(s(x, "ifdCustomer_Pk")))) if (card(s(b, "cfdMemberId")) != null) rows.add(cardRow(card(s(b, "cfdMemberId")), b));
            return table(rows);
        });
        on("HOME_QUERYBUSLISTINFO", p -> {
            JSONObject b = bill(p.s("orderId"));
            if (b == null) return table();
            JSONObject e = stylist(s(b, "cfdEmployeeId"));
            return table(set(orderRow(reservationOf(b), b), "cfdEmployeeId", s(e, "cfdEmployeeId"), "cfdPhoto", s(e, "cfdPhoto")));
        });
        on("HOME_QUERYABLECOUPON", p -> {
            JSONObject b = bill(p.s("OrderId"));
            String cust = p.s("CustomerId");
            String storeId = p.s("FendianId").isEmpty() ? s(b, "ifdFendianId") : p.s("FendianId");
            if (b == null || paid(b)) return table();
            double amount = listTotal(b);
            return table(couponRows(where("coupons", c -> usable(c, cust, storeId, amount))));
        });
        on("HOME_QUERYBUSLISTITEM", p -> {
            // Action "0": the price with card MemberNewId and coupons CouponId; "1": pay it from the card.
            JSONObject b = bill(p.s("orderId"));
            if (b == null) return table(row("orderresult", "0"));
            String cust = s(b, "ifdCustomer_Pk");
            JSONObject k = card(p.s("MemberNewId"));
            if (k != null && binding(cust, s(k, "cfdMemberId")) == null) k = null;
            List<JSONObject> coupons = new ArrayList<>();
            for (String id : p.s("CouponId").split(",")) {
                JSONObject c = one("coupons", "ifdCoupon_Pk", id.trim());
                if (c != null && !coupons.contains(c) && usable(c, cust, s(b, "ifdFendianId"), listTotal(b))) coupons.add(c);
            }
            List<JSONObject> rows = new ArrayList<>();
            double total = priceBill(b, k, coupons, rows);
            if (!"1".equals(p.s("Action"))) return table(rows);
            boolean topup = false;
            for (JSONObject it : items(b)) topup |= "topup".equals(s(it, "kind"));
            String result = paid(b) ? "2" : k == null || topup || !"1".equals(s(k, "ifdState")) || k.optDouble("ffdBalance", 0) < total ? "0" : "1";
            if ("1".equals(result)) settle(b, k, coupons, total, rows);
            if (rows.isEmpty()) rows.add(new JSONObject());
            for (JSONObject r : rows) set(r, "orderesult", result);
            return table(rows);
        });
        on("HOME_GETADDCARDMONEY", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject it : items(bill(p.s("orderId")))) {
                if ("topup".equals(s(it, "kind"))) rows.add(row("ItemName", s(it, "name"), "ItemPrice", money(it.optDouble("price", 0))));
            }
            return table(rows);
        });
        on("HOME_ALIPAYAPI", p -> {
            // Only builds the signed order string; the bill stays unpaid (no payment service here).
            JSONObject b = bill(p.s("orderId"));
            if (b == null || paid(b)) return ok(false);
            String amount = money(num0(p.s("ffdMoney")));
            String biz = row("out_trade_no", s(b, "cfdOpeid"), "total_amount", amount, "subject",
                    s(store(s(b, "ifdFendianId")), "cfdFendianName") + " 消费", "product_code", "QUICK_MSECURITY_PAY").toString();
            String body = "app_id=fcserver&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
            set(b, "alipayRequested", amount);
            // The sign is the hex SHA-256 digest of the body, computed with no key, and the string
            // carries no sign_type. Alipay's app payment instead expects an RSA or RSA2 signature
            // made with the merchant's private key and Base64-encoded, and it checks that
            // signature. The app_id "fcserver" is also not an Alipay app id, so this string only
            // copies the layout of a real request.
            return set(ok(true), "reqStr", body + "&sign=" + sha(body));
        });
        on("HOME_CALCULATECOUNTING", p -> {
            JSONObject b = bill(p.s("OrderId"));
            if (b == null || !paid(b) || b.has("ffdRoyalty")) return ok(false);
            double royalty = round2(b.optDouble("ffdPaid", 0) * conf().optDouble("commissionRate", 0));
            set(b, "ffdRoyalty", royalty);
            JSONObject e = stylist(s(b, "cfdEmployeeId"));
            if (e != null) set(e, "ffdCommission", round2(e.optDouble("ffdCommission", 0) + royalty));
            return set(ok(true), "Royalty", money(royalty));
        });

        // --- login
        on("HOME_SENDMESSAGEBYPHONE", p -> {
            String phone = p.any("mobile", "Mobile");
            if (phone.isEmpty()) return table();
            int code = 100000 + random.nextInt(900000);
            add("sms", row("phone", phone, "type", p.any("type", "Type"), "code", String.valueOf(code), "dfdCreateDate", now()));
            return table(row("IfdVerCode", code));
        });
        on("HOME_HOT_LOGINHEAD", p -> {
            JSONObject c = register(p, true);
            return c == null ? ok(false) : set(ok(true), "Customer", s(c, "ifdCustomer_Pk"));
        });

        // --- mine page, account
        on("HOME_GETUSERCARDBYID", p -> {
            JSONObject b = mainBinding(p.s("CustomerId"));
            JSONObject k = b == null ? null : card(s(b, "cfdMemberId"));
            return k == null ? table() : table(cardRow(k, b));
        });
        Fn counts = p -> {
            String cust = p.s("CustomerId");
            return table(row("notReadCount", String.valueOf(unread(cust, null)), "notUserNumber", String.valueOf(myCoupons(cust, "1").size())));
        };
        on("HOME_QUERYNOTREADCOUNT", counts);
        on("HOME_QUERYNOTUSERCOUNT", counts);
        on("HOME_EDITORUSERINFO", p -> {
            JSONObject c = customer(p.s("CustomerId"));
            if (c == null) return ok(false);
            if (p.m.containsKey("Sex")) set(c, "cfdSex", p.s("Sex"));
            if (p.m.containsKey("NickName")) set(c, "cfdNickName", p.s("NickName"));
            if (p.m.containsKey("Birthday")) set(c, "cfdBirthday", p.s("Birthday"));
            return ok(true);
        });
        on("HOME_EDITORUSERPHOTO", p -> {
            JSONObject c = customer(p.s("CustomerId"));
            if (c == null) return set(ok(false), "Message", "用户不存在");
            if (decode(p.s("Photo")) == null) return set(ok(false), "Message", "图片数据有误");
            set(c, "cfdPhoto", "avatar" + s(c, "ifdCustomer_Pk") + "_" + System.currentTimeMillis() + ".jpg");
            return ok(true);
        });

        // --- member cards and related persons
        on("HOME_GETMYCARDS", p -> table(cardRows(p.s("CustomerId"))));
        on("HOME_SETMAINCARD", p -> {
            String cust = p.s("CustomerId");
            JSONObject b = binding(cust, p.s("MemberId"));
            if (b == null) return ok(false);
            for (JSONObject x : bindings(cust)) set(x, "cfdIsMain", "0");
            set(b, "cfdIsMain", "1");
            return ok(true);
        });
        on("HOME_CHECKCARD", p -> {
            JSONObject k = cardByNumber(p.s("MemberId"));
            return k == null ? table() : table(copy(k, "cfdMemberId", "cfdMemberName", "cfdMoTel", "cfdSize", "cfdCClassname"));
        });
        on("HOME_GETEXISTMEMBER", p -> {
            JSONObject k = cardByNumber(p.s("MemberId"));
            List<JSONObject> rows = new ArrayList<>();
            if (k != null) {
                for (JSONObject b : where("bindings", b -> s(k, "cfdMemberId").equals(s(b, "cfdMemberId")) && "1".equals(s(b, "cfdType")))) {
                    rows.add(copy(b, "cfdMemberId", "ifdCustomer_Pk", "cfdType"));
                }
            }
            return table(rows);
        });
        on("HOME_BINDMEMBER", p -> {
            String cust = p.s("CustomerId");
            JSONObject k = card(p.s("MemberId"));
            if (k == null || customer(cust) == null || binding(cust, s(k, "cfdMemberId")) != null
                    || !where("bindings", b -> s(k, "cfdMemberId").equals(s(b, "cfdMemberId")) && "1".equals(s(b, "cfdType"))).isEmpty()) {
                return ok(false);
            }
            add("bindings", row("cfdMemberId", s(k, "cfdMemberId"), "ifdCustomer_Pk", cust, "cfdType", "1", "cfdIsMain", mainBinding(cust) == null ? "1" : "0"));
            return ok(true);
        });
        on("HOME_SETCARDSTATE", p -> {
            JSONObject k = card(p.s("MemberId")) != null ? card(p.s("MemberId")) : cardByNumber(p.s("cardNo"));
            String to = p.s("newState");
            if (k == null || binding(p.s("CustomerId"), s(k, "cfdMemberId")) == null || !s(k, "ifdState").equals(p.s("oldState"))
                    || !("1".equals(to) || "2".equals(to))) {
                return ok(false);
            }
            set(k, "ifdState", to);
            return ok(true);
        });
        on("HOME_DELETECARDSORPEO", p -> {
            // MethodType "1": a customer drops a card (an owner's associates go with it); "2": a related person is removed.
            String cust = p.s("CustomerId"), member = p.s("MemberId");
            JSONObject b = binding(cust, member);
            if (b == null || ("2".equals(p.s("MethodType")) && !"2".equals(s(b, "cfdType")))) return ok(false);
            List<String> touched = new ArrayList<>(Collections.singletonList(cust));
            boolean owner = "1".equals(s(b, "cfdType")) && "1".equals(p.s("MethodType"));
            for (JSONObject x : where("bindings", x -> member.equals(s(x, "cfdMemberId")))) {
                if (x == b || (owner && "2".equals(s(x, "cfdType")))) touched.add(s(x, "ifdCustomer_Pk"));
            }
            drop("bindings", x -> x == b || (owner && member.equals(s(x, "cfdMemberId")) && "2".equals(s(x, "cfdType"))));
            for (String c : touched) fixMain(c);
            return ok(true);
        });
        on("HOME_GETASSOCIATEDS", p -> {
            String member = p.s("MemberId");
            List<JSONObject> bs;
            if (!p.s("Phone").isEmpty()) {
                String id = s(one("customers", "cfdPhone", p.s("Phone")), "ifdCustomer_Pk");
                bs = where("bindings", b -> !id.isEmpty() && member.equals(s(b, "cfdMemberId")) && id.equals(s(b, "ifdCustomer_Pk")));
            } else {
                bs = where("bindings", b -> member.equals(s(b, "cfdMemberId")) && "2".equals(s(b, "cfdType")));
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : bs) {
                JSONObject c = customer(s(b, "ifdCustomer_Pk"));
                rows.add(row("ifdCustomer_Pk", s(b, "ifdCustomer_Pk"), "cfdMemberId", member, "cfdName", nameOf(c), "cfdPhone", s(c, "cfdPhone"),
                        "cfdType", s(b, "cfdType")));
            }
            return table(rows);
        });
        on("HOME_GETUSERINFOBYPHONE", p -> {
            JSONObject c = one("customers", "cfdPhone", p.s("Phone"));
            return c == null ? table() : table(copy(c, "ifdCustomer_Pk", "cfdPhone", "cfdNickName", "cfdName"));
        });
        on("HOME_ADDABOUTPEO", p -> {
            String cust = p.s("CustomerId");
            JSONObject k = card(p.s("MemberId"));
            if (k == null || customer(cust) == null || binding(cust, s(k, "cfdMemberId")) != null) return ok(false);
            add("bindings", row("cfdMemberId", s(k, "cfdMemberId"), "ifdCustomer_Pk", cust, "cfdType", "2", "cfdIsMain", mainBinding(cust) == null ? "1" : "0"));
            return ok(true);
        });

        // --- coupons
        on("HOME_GETCOUPONLIST", p -> table(couponRows(myCoupons(p.s("CustomerId"), p.s("Type")))));
        on("HOME_QUERYCOUPONBYID", p -> {
            JSONObject c = one("coupons", "ifdCoupon_Pk", p.s("CouponId"));
            return c == null || !p.s("CustomerId").equals(s(c, "ifdCustomer_Pk")) ? table() : table(couponRow(c));
        });
        on("HOME_GETENCRYPT", p -> {
            JSONObject c = one("coupons", "ifdCoupon_Pk", p.s("NumberId"));
            return row("EncryptId", c == null ? "" : sha("coupon:" + s(c, "ifdCoupon_Pk") + ":" + s(c, "ifdCustomer_Pk") + ":" + s(c, "dfdReceiveDate"))
                    .substring(0, 24).toUpperCase(Locale.US));
        });
        on("HOME_QUERYCOUPONABLEFENDIAN", p -> {
            JSONObject c = one("coupons", "ifdCoupon_Pk", p.s("CouponId"));
            return c == null ? table() : table(storeRows(campaignStores(campaign(s(c, "ifdCoupon_Category_Pk"))), p));
        });

        // --- delivery addresses
        on("HOME_QUERYADDRESS", p -> {
            List<JSONObject> as = where("addresses", a -> p.s("CustomerId").equals(s(a, "ifdCustomer_Pk")));
            as.sort(Comparator.comparing((JSONObject a) -> !"1".equals(s(a, "isDefault"))));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : as) rows.add(copy(a, "cfdAddress", "cfdArea", "cfdName", "cfdPhone", "ifdCustomerAddr_Pk", "isDefault"));
            return table(rows);
        });
        on("HOME_ADDADDRESS", p -> {
            String cust = p.s("CustomerId");
            if (customer(cust) == null || p.s("Name").isEmpty() || p.s("Address").isEmpty()) return ok(false);
            boolean first = where("addresses", a -> cust.equals(s(a, "ifdCustomer_Pk"))).isEmpty();
            add("addresses", row("ifdCustomerAddr_Pk", nextId("addresses", "ifdCustomerAddr_Pk", 100), "ifdCustomer_Pk", cust, "cfdName", p.s("Name"),
                    "cfdPhone", p.s("Phone"), "cfdArea", p.s("RegionName"), "cfdAddress", p.s("Address"), "isDefault", first ? "1" : "0"));
            return ok(true);
        });
        on("HOMEUPDATEADDRESS", p -> {
            JSONObject a = one("addresses", "ifdCustomerAddr_Pk", p.s("Id"));
            if (a == null) return ok(false);
            set(a, "cfdName", p.s("Name"), "cfdPhone", p.s("Phone"), "cfdArea", p.s("RegionName"), "cfdAddress", p.s("Address"));
            return ok(true);
        });
        on("HOME_DELETEADDRESS", p -> {
            JSONObject a = one("addresses", "ifdCustomerAddr_Pk", p.s("Id"));
            if (a == null) return ok(false);
            drop("addresses", x -> x == a);
            List<JSONObject> rest = where("addresses", x -> s(a, "ifdCustomer_Pk").equals(s(x, "ifdCustomer_Pk")));
            if ("1".equals(s(a, "isDefault")) && !rest.isEmpty()) set(rest.get(0), "isDefault", "1");
            return ok(true);
        });
        on("HOME_UPDATEDEFULTADDRESS", p -> {
            JSONObject a = one("addresses", "ifdCustomerAddr_Pk", p.s("Id"));
            if (a == null || !s(a, "ifdCustomer_Pk").equals(p.s("CustomerId"))) return ok(false);
            for (JSONObject x : where("addresses", x -> s(a, "ifdCustomer_Pk").equals(s(x, "ifdCustomer_Pk")))) set(x, "isDefault", "0");
            set(a, "isDefault", "1");
            return ok(true);
        });

        // --- messages
        on("HOME_GETMESSAGE", p -> {
            String cust = p.s("CustomerId");
            Map<String, JSONObject> latest = new LinkedHashMap<>();
            for (JSONObject m : messages(cust, null)) if (!latest.containsKey(s(m, "ifdTypeId"))) latest.put(s(m, "ifdTypeId"), m);
            List<String> types = new ArrayList<>(latest.keySet());
            Collections.sort(types);
            List<JSONObject> rows = new ArrayList<>();
            for (String type : types) {
                JSONObject m = latest.get(type);
                rows.add(set(copy(m, "cfdTitle", "cfdContent", "dfdCreateDate", "ifdTypeId"), "notReadCount", String.valueOf(unread(cust, type))));
            }
            return table(rows);
        });
        on("HOME_REDMESSAGE", p -> {
            if (customer(p.s("CustomerId")) == null) return ok(false);
            for (JSONObject m : messages(p.s("CustomerId"), p.s("MessageState"))) set(m, "read", "1");
            return ok(true);
        });
        on("HOME_DELETEMESSAGE", p -> ok(customer(p.s("CustomerId")) != null
                && drop("messages", m -> p.s("CustomerId").equals(s(m, "ifdCustomer_Pk")) && p.s("MessageState").equals(s(m, "ifdTypeId")))));
        on("HOME_GETMESSAGEBYTYPE", p -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : page(messages(p.s("CustomerId"), p.s("Type")), p.i("MessageCount"), 5)) {
                String payTime = "4".equals(s(m, "ifdTypeId")) ? s(bill(s(m, "cfdId")), "payDateTime") : "";
                rows.add(set(copy(m, "cfdTitle", "cfdContent", "cfdId", "ifdTypeId"), "CreateDate", s(m, "dfdCreateDate"), "payDateTime", payTime));
            }
            return table(rows);
        });

        // --- card history, feedback, misc
        on("HOME_GETHISTORYS", p -> {
            JSONObject k = cardByNumber(p.s("cardNo"));
            List<JSONObject> rows = new ArrayList<>();
            if (k != null) {
                for (JSONObject h : newest(where("history", h -> s(k, "cfdMemberId").equals(s(h, "cfdMemberId"))), "dfdPayDateTime")) {
                    rows.add(copy(h, "ifdType", "dfdPayDateTime", "cfdFendianName", "ffdConsume", "ffdSaving", "ffdRemain"));
                }
            }
            return table(page(rows, p.i("EmployeesCount"), 10));
        });
        on("HOME_ADDFEEDBACK", p -> {
            if (p.s("FeedBackContent").isEmpty()) return ok(false);
            add("feedback", row("ifdCustomer_Pk", p.s("CustomerId"), "cfdContent", p.s("FeedBackContent"), "dfdCreateDate", now()));
            return ok(true);
        });
        on("HOME_ADDREPORT", p -> {
            if (p.s("ReportContent").isEmpty()) return ok(false);
            add("reports", row("ifdCustomer_Pk", p.s("CustomerId"), "cfdContent", p.s("ReportContent"), "dfdCreateDate", now()));
            return ok(true);
        });
        on("HOME_GETJOINUSURL", p -> table(row("cfdUrl", url(p, s(conf(), "joinUsUrl")))));
    }

    /** true when the store has every tag of the comma-separated list ("1,2"). */
    boolean tagged(JSONObject f, String tags) {
        JSONArray a = f.optJSONArray("tags");
        for (String tag : tags.split(",")) {
            boolean has = false;
            for (int i = 0; a != null && i < a.length(); i++) if (tag.trim().equals(s(a.optJSONObject(i), "ifdFendianTag_Pk"))) has = true;
            if (!has) return false;
        }
        return true;
    }
}
