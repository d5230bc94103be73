// Stand-in for the app's backend, which can't be had: an in-memory HTTP server on 127.0.0.1 answering every ApiService path.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * @Desc 后端替身: 用户与令牌、订单、账单、提现、优惠券在内存里, 目录来自 classpath 的 /catalogue.json, 秒杀见 Seckill。
 * Answers {"code":200,"msg":"success","data":...}; a refused request answers code 400 with its msg. Paths
 * outside noauth/, oauth/token, sms/* and GET channel/getIosReviewVersion need "Authorization: Bearer <token>",
 * else HTTP 401. Orders stay "PROCESSING" until {@link #markPaid(String)}. Lists page by "page"/"size".
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final BigDecimal ZERO = new BigDecimal("0.00");
    static final long TOKEN_TTL_S = 30L * 24 * 3600;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    final Catalogue cat;
    final Seckill seckill;
    final SecureRandom random = new SecureRandom();
    private static KeyPair signKey; // one signing key per JVM, made on the first payment
    private final byte[] apk;
    private long nextId = 1;
    private long nextRelation = 3_000_000_001L;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Set<String> rewardIds = new HashSet<>();

    static final class User {
        long id, gmtCreate, gmtModified; int level, videoCount; String videoDay = "";
        String phone, username, name, address, tbkRelationId; BigDecimal balance = ZERO;
        final List<Account> accounts = new ArrayList<>();
        final List<JsonObject> rebates = new ArrayList<>(); // RebateOrderBean rows; no affiliate feed fills them here
    }
    static final class Session {
        final String token; final User user; final long issued = now();
        Session(String token, User user) { this.token = token; this.user = user; }
    }
    static final class Order {
        long id, gmtCreate, gmtModified; User user; Long couponsId; Seckill.Record record; BigDecimal amount, tradeAmount;
        String requestId, orderId, kind, type, content, platform, paymentType, sourceOrderId, status = "PROCESSING";
    }
    static final class Bill {
        final User user; final String businessType, direction; final BigDecimal amount; final long gmtCreate = now();
        Bill(User user, String businessType, String direction, BigDecimal amount) {
            this.user = user; this.businessType = businessType; this.direction = direction; this.amount = amount;
        }
    }
    static final class Coupon { long id, created, end; User user; String content; int amount, couponsAmount; boolean used; }
    static final class Account { long id, gmtCreate, gmtModified; String paymentType, account, name, mobile; }
    static final class Withdrawal {
        final User user; final long gmtCreate = now(); final BigDecimal amount; final String paymentType, orderId;
        String status = "PROCESSING";
        Withdrawal(User user, BigDecimal amount, String paymentType, String orderId) {
            this.user = user; this.amount = amount; this.paymentType = paymentType; this.orderId = orderId;
        }
    }

    /** A refused request, answered as {"code":code,"msg":msg}. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }
    static final class Req {
        final JsonObject body; final User user; final String token;
        Req(JsonObject body, Session s) { this.body = body; user = s == null ? null : s.user; token = s == null ? null : s.token; }
    }
    interface Handler { Object handle(Req r) throws Fail; }
    private static final class Route {
        final String method; final boolean auth; final Handler handler;
        Route(String method, boolean auth, Handler handler) { this.method = method; this.auth = auth; this.handler = handler; }
    }

    private BackendServer(int port) throws IOException {
        cat = Catalogue.load();
        seckill = new Seckill(this);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) { // the small archive served at files/app.apk
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\nCreated-By: backend stand-in\n".getBytes(StandardCharsets.UTF_8));
        }
        apk = buf.toByteArray();
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start() {
        return start(0);
    }

    static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
        Thread.currentThread().join();
    }

    /** The payment provider's notification (sent by a test): the order becomes SUCCESS and what it bought takes effect. */
    public synchronized void markPaid(String requestId) {
        Order o = orders.get(requestId);
        if (o == null) throw new IllegalArgumentException("no order under requestId " + requestId);
        if ("SUCCESS".equals(o.status)) return;
        o.status = "SUCCESS";
        o.gmtModified = now();
        for (Coupon c : coupons) {
            if (o.couponsId != null && c.id == o.couponsId) c.used = true;
        }
        if ("MEMBER".equals(o.kind) && o.user.level != 1) {
            o.user.level = 1;
            o.user.gmtModified = now();
            grantCoupons(o.user, "member");
        }
        if (o.record != null) o.record.payStatus = "SUCCESS";
    }

    // ================================================================ routing

    private void registerRoutes() {
        post("oauth/token", false, this::login);
        post("oauth/remove/token", true, r -> { sessions.remove(r.token); return "SUCCESS"; });
        post("sms/getMobile", false, this::getMobile);
        post("sms/getCode", false, this::getSmsCode);
        post("user/getDetail", true, r -> userJson(r.user));
        post("user/logOff", true, this::logOff);
        post("user/updateAddress", true, this::updateAddress);
        post("incentiveVideo/getConfig", true, this::videoConfig);
        post("incentiveVideo/incentive", true, this::videoClaim);
        routes.put("channel/getIosReviewVersion", new Route("GET", false, r -> cat.text("iosReviewVersion")));
        post("noauth/api/versionManage/getEnableVersions", false, r -> cat.versions(r.body, baseUrl() + "files/app.apk"));
        post("noauth/api/iconFeaturedList", false, r -> cat.featuredIcons(r.body));
        post("noauth/api/getIconList", false, r -> cat.iconList());
        post("noauth/api/getTakeOutIconList", false, r -> cat.takeOut());
        post("noauth/interests/materialIdList", false, r -> cat.materials(r.body));
        post("noauth/interests/list", false, r -> cat.goodsList(r.body));
        post("noauth/interests/search", false, r -> cat.search(r.body));
        post("noauth/interests/detail", false, r -> cat.detail(r.body));
        post("pdd/urlGenerate", true, this::pddUrl);
        post("userTbk/bind", true, this::bindTbk);
        post("userTbk/privilegeLink", true, this::privilegeLink);
        post("dtk/list", true, this::rebateOrders);
        post("bill/list", true, this::billList);
        post("bill/titleList", true, this::billTitles);
        routes.put("trade/getRechargeAmount", new Route("GET", true, r -> GSON.toJson(cat.products("SLOW"))));
        post("trade/getPaymentType", true, r -> GSON.toJson(cat.array("paymentTypes")));
        post("tradeQuery/getPhoneChargeAmount", true, this::phoneChargeAmount);
        post("trade/rechargeOrder", true, this::rechargeOrder);
        post("secondsKill/payment", true, this::seckillPayment);
        post("tradeQuery/getOrder", true, this::getOrder);
        post("tradeQuery/getOrderList", true, this::orderList);
        post("withdrawalUser/getWithdrawalUser", true, this::withdrawalUser);
        post("withdrawalUser/withdrawalBind", true, this::bindAccount);
        post("withdrawalUser/updateWithdrawalBind", true, this::updateAccount);
        post("withdrawal/launch", true, this::launchWithdrawal);
        post("withdrawal/withdrawalList", true, this::withdrawalList);
        post("coupons/queryCoupons", true, this::queryCoupons);
        post("coupons/queryCouponsByDrools", true, this::droolsCoupons);
        post("goods/noauth/api/goodsList", false, r -> seckill.snapUpGoods(r.user));
        post("secondsKill/participateInActivity", true, r -> seckill.join(r.user, r.body));
        post("secondsKill/getIsWin", true, r -> seckill.isWin(r.user));
        post("secondsKill/getSecondsKillList", true, r -> seckill.records(r.user, r.body));
        post("secondsKill/activityResults", true, r -> seckill.results(r.user, r.body));
        post("goods/noauth/api/goodsStageList", false, r -> seckill.stageGoods(r.user));
        post("secondsStageKill/participateInActivity", true, r -> seckill.joinStage(r.user, r.body));
        post("goods/noauth/api/getStageWinList", false, r -> seckill.winList());
    }

    private void post(String path, boolean auth, Handler h) {
        routes.put(path, new Route("POST", auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] raw = ex.getRequestBody().readAllBytes();
            Route route = routes.get(path);
            if ("files/app.apk".equals(path) && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (route == null || !route.method.equals(ex.getRequestMethod())) {
                sendJson(ex, route == null ? 404 : 405, envelope(route == null ? 404 : 405, "no such call", null));
            } else {
                String answer;
                synchronized (this) {
                    Session s = session(ex.getRequestHeaders().getFirst("Authorization"));
                    if (route.auth && s == null) {
                        answer = null;
                    } else {
                        try {
                            answer = envelope(200, "success", route.handler.handle(new Req(parseBody(raw), s)));
                        } catch (Fail f) {
                            answer = envelope(f.code, f.getMessage(), null);
                        }
                    }
                }
                sendJson(ex, answer == null ? 401 : 200, answer == null ? envelope(401, "登录失效，请重新登录", null) : answer);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, envelope(500, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private static JsonObject parseBody(byte[] raw) throws Fail {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        try {
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("请求体须为 JSON 对象");
        }
    }

    private Session session(String header) {
        Session s = header == null || !header.startsWith("Bearer ") ? null : sessions.get(header.substring(7).trim());
        if (s != null && now() - s.issued > TOKEN_TTL_S * 1000) {
            sessions.remove(s.token);
            return null;
        }
        return s;
    }

    private static String envelope(int code, String msg, Object data) {
        return GSON.toJson(json("code", code, "msg", msg, "data", data));
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ================================================================ helpers

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A body value as text (numbers too); null when absent or blank. */
    static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        String s = e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        return s.isEmpty() ? null : s;
    }

    static String need(JsonObject b, String key) throws Fail {
        String s = str(b, key);
        if (s == null) throw fail("缺少参数 " + key);
        return s;
    }

    static BigDecimal number(String text, String key) throws Fail {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw fail("参数 " + key + " 须为数字");
        }
    }

    static int intOf(JsonObject b, String key, int def) throws Fail {
        String s = str(b, key);
        try {
            return s == null ? def : number(s, key).intValueExact();
        } catch (ArithmeticException e) {
            throw fail("参数 " + key + " 须为整数");
        }
    }

    /** One page of a list: keys "page" (from 1, default 1) and "size" (default 10). */
    static <T> List<T> page(List<T> all, JsonObject b) throws Fail {
        int page = Math.max(1, intOf(b, "page", 1)), size = intOf(b, "size", 10);
        if (size < 1) throw fail("参数 size 须大于 0");
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    static String timeText(long millis) {
        return at(millis).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    synchronized long nextId() {
        return nextId++;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static void checkPhone(String phone) throws Fail {
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
    }

    static void requireMember(User u) throws Fail {
        if (u.level != 1) throw fail("请先开通会员");
    }

    // ================================================================ sign-in and user

    /** oauth/token keys: phone; code (optional: must match the last sms/getCode for that phone). UserInfo {user, token}. */
    private Object login(Req r) throws Fail {
        String phone = need(r.body, "phone");
        checkPhone(phone);
        String code = str(r.body, "code");
        if (code != null && !code.equals(smsCodes.remove(phone))) throw fail("验证码错误");
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = nextId();
            u.phone = phone;
            u.username = phone.substring(0, 3) + "****" + phone.substring(7);
            u.gmtCreate = u.gmtModified = now();
            users.put(phone, u);
            grantCoupons(u, "newUser");
        }
        Session s = new Session(hex(16), u);
        sessions.put(s.token, s);
        return json("user", userJson(u), "token", json("access_token", s.token, "token_type", "bearer",
                "refresh_token", hex(16), "expires_in", TOKEN_TTL_S, "scope", "app"));
    }

    /** user/logOff: no keys; closes the account and ends all its tokens. */
    private Object logOff(Req r) {
        users.remove(r.user.phone);
        sessions.values().removeIf(s -> s.user == r.user);
        return "SUCCESS";
    }

    /** sms/getMobile, body RequestUser keys: token (the carrier sign-in's token, Base64 of the number). Data: the number. */
    private Object getMobile(Req r) throws Fail {
        String phone;
        try {
            phone = new String(Base64.getDecoder().decode(need(r.body, "token")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw fail("取号失败");
        }
        checkPhone(phone);
        return phone;
    }

    /** sms/getCode, body RequestUser keys: phone. Keeps a 6-digit code for oauth/token (no SMS channel here). */
    private Object getSmsCode(Req r) throws Fail {
        String phone = need(r.body, "phone");
        checkPhone(phone);
        smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return "SUCCESS";
    }

    /** UserInfo.Userbean; income figures from the bills, withdrawable = balance. */
    private JsonObject userJson(User u) {
        return json("id", u.id, "username", u.username, "level", u.level, "phone", u.phone, "name", u.name,
                "address", u.address, "isUsed", 1, "source", "APP", "registrationPlatform", "ANDROID",
                "gmtCreate", u.gmtCreate, "gmtModified", u.gmtModified, "isRefund", 0,
                "accumulatedIncome", money(income(u, false)), "estimatedIncome", money(estimated(u)),
                "withdrawableAmount", money(u.balance));
    }

    /** Pending rebates (tkStatus 12: paid, not settled). */
    private static BigDecimal estimated(User u) {
        BigDecimal sum = ZERO;
        for (JsonObject x : u.rebates) {
            if (x.get("tkStatus").getAsInt() == 12) sum = sum.add(x.get("estimatedRevenue").getAsBigDecimal());
        }
        return sum;
    }

    /** user/updateAddress keys: address; name, phone (optional); secondsKillId (optional: the paid prize it is for). */
    private Object updateAddress(Req r) throws Fail {
        String address = need(r.body, "address");
        if (str(r.body, "phone") != null) checkPhone(str(r.body, "phone"));
        if (str(r.body, "secondsKillId") != null) seckill.setPrizeAddress(r.user, str(r.body, "secondsKillId"), address);
        r.user.address = address;
        if (str(r.body, "name") != null) r.user.name = str(r.body, "name");
        r.user.gmtModified = now();
        return "SUCCESS";
    }

    // ================================================================ incentive video, affiliate links

    private int videosToday(User u) {
        return LocalDate.now().toString().equals(u.videoDay) ? u.videoCount : 0;
    }

    /** incentiveVideo/getConfig: no keys. TTAdVideoBean; count = today's claims. */
    private Object videoConfig(Req r) {
        JsonObject v = cat.root.getAsJsonObject("incentiveVideo");
        return json("incentiveVideoSwitch", v.get("switch"), "incentiveVideoNumber", v.get("number"),
                "incentiveVideoAmount", v.get("amount"), "count", videosToday(r.user));
    }

    /** incentiveVideo/incentive keys: transId (optional: the ad SDK's reward id, credited once). Data: the amount credited. */
    private Object videoClaim(Req r) throws Fail {
        JsonObject v = cat.root.getAsJsonObject("incentiveVideo");
        int count = videosToday(r.user);
        if (v.get("switch").getAsInt() == 0) throw fail("活动已关闭");
        if (count >= v.get("number").getAsInt()) throw fail("今日观看次数已达上限");
        if (str(r.body, "transId") != null && !rewardIds.add(str(r.body, "transId"))) throw fail("奖励已发放");
        r.user.videoDay = LocalDate.now().toString();
        r.user.videoCount = count + 1;
        BigDecimal amount = v.get("amount").getAsBigDecimal();
        r.user.balance = r.user.balance.add(amount);
        bills.add(new Bill(r.user, "VICENTIVE_VIDEO", "ENTRY", amount));
        return money(amount);
    }

    /** dtk/list keys: page, size, tkStatus (optional). RebateOrderBean rows of the caller. */
    private Object rebateOrders(Req r) throws Fail {
        int status = intOf(r.body, "tkStatus", -1);
        List<JsonObject> list = new ArrayList<>(r.user.rebates);
        list.removeIf(x -> status != -1 && x.get("tkStatus").getAsInt() != status);
        return page(list, r.body);
    }

    /** userTbk/bind keys: accessToken (the Taobao authorisation). Data: the relationId given to the caller. */
    private Object bindTbk(Req r) throws Fail {
        need(r.body, "accessToken");
        if (r.user.tbkRelationId == null) r.user.tbkRelationId = String.valueOf(nextRelation++);
        return r.user.tbkRelationId;
    }

    /** userTbk/privilegeLink keys: itemId (a TB goods). Data: its coupon link (else item link), with the relationId once bound. */
    private Object privilegeLink(Req r) throws Fail {
        JsonObject g = cat.goods(need(r.body, "itemId"), "TB");
        String link = (g.has("couponLink") ? g.get("couponLink") : g.get("linkUrl")).getAsString();
        return r.user.tbkRelationId == null ? link : link + (link.contains("?") ? "&" : "?") + "relationId=" + r.user.tbkRelationId;
    }

    /** pdd/urlGenerate keys: goodsId (a PDD goods). Data: its promotion link carrying the caller's id. */
    private Object pddUrl(Req r) throws Fail {
        String link = cat.goods(need(r.body, "goodsId"), "PDD").get("linkUrl").getAsString();
        return link + (link.contains("?") ? "&" : "?") + "customParameters=" + enc("{\"uid\":" + r.user.id + "}");
    }

    // ================================================================ bills

    private BigDecimal income(User u, boolean thisMonth) {
        BigDecimal sum = ZERO;
        LocalDate today = LocalDate.now();
        for (Bill b : bills) {
            LocalDate d = at(b.gmtCreate).toLocalDate();
            if (b.user == u && "ENTRY".equals(b.direction) && (!thisMonth || d.withDayOfMonth(1).equals(today.withDayOfMonth(1)))) {
                sum = sum.add(b.amount);
            }
        }
        return sum;
    }

    /** bill/titleList: no keys. AccountBean totals. */
    private Object billTitles(Req r) {
        return json("incomeThisMonth", income(r.user, true), "estimatedIncome", estimated(r.user),
                "withdrawableAmount", r.user.balance, "incomeTotalAmount", income(r.user, false));
    }

    /** bill/list keys: startDate, endDate ("yyyy-MM-dd", inclusive, each optional), page, size. AccountBean rows, newest first. */
    private Object billList(Req r) throws Fail {
        LocalDate from = date(r.body, "startDate"), to = date(r.body, "endDate");
        List<JsonObject> list = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill b = bills.get(i);
            LocalDate d = at(b.gmtCreate).toLocalDate();
            if (b.user == r.user && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) {
                list.add(json("businessType", b.businessType, "direction", b.direction, "amount", b.amount, "gmtCreate", b.gmtCreate));
            }
        }
        return page(list, r.body);
    }

    private static LocalDate date(JsonObject b, String key) throws Fail {
        try {
            return str(b, key) == null ? null : LocalDate.parse(str(b, key));
        } catch (RuntimeException e) {
            throw fail("参数 " + key + " 须为 yyyy-MM-dd");
        }
    }

    // ================================================================ orders and payment

    /** tradeQuery/getPhoneChargeAmount keys: phone. Data: JSON text of the quick top-ups [{productCode, amount, price}]. */
    private Object phoneChargeAmount(Req r) throws Fail {
        checkPhone(need(r.body, "phone"));
        return GSON.toJson(cat.products("QUICK"));
    }

    /**
     * trade/rechargeOrder keys: requestId, paymentType (WEIXIN|ZHIFUBAO), type, content, platform; a phone top-up
     * adds phone, productCode (from getRechargeAmount/getPhoneChargeAmount) and couponsId (optional). Without
     * productCode it buys membership. "amount" is not trusted: the server prices the order. Data: PaymentBean.
     */
    private Object rechargeOrder(Req r) throws Fail {
        String code = str(r.body, "productCode");
        if (code == null) {
            if (r.user.level == 1) throw fail("您已是会员");
            BigDecimal price = new BigDecimal(cat.text("memberPrice"));
            return payment(newOrder(r, "MEMBER", price, price, null));
        }
        checkPhone(need(r.body, "phone"));
        JsonObject product = null;
        for (JsonElement e : cat.array("rechargeProducts")) {
            if (code.equals(e.getAsJsonObject().get("productCode").getAsString())) product = e.getAsJsonObject();
        }
        if (product == null) throw fail("充值面额不存在");
        BigDecimal face = product.get("amount").getAsBigDecimal(), pay = product.get("price").getAsBigDecimal();
        Coupon coupon = null;
        for (Coupon c : coupons) {
            if (str(r.body, "couponsId") != null && str(r.body, "couponsId").equals(String.valueOf(c.id)) && c.user == r.user) coupon = c;
        }
        if (str(r.body, "couponsId") != null) {
            if (coupon == null || !"可使用".equals(couponStatus(coupon)) || face.intValue() < coupon.amount) {
                throw fail("优惠券不可用");
            }
            pay = pay.subtract(BigDecimal.valueOf(coupon.couponsAmount)).max(new BigDecimal("0.01"));
        }
        return payment(newOrder(r, "PHONE", face, pay, coupon == null ? null : coupon.id));
    }

    /** secondsKill/payment keys: requestId, secondsKillId (the won entry's id), paymentType, type, content, platform. Data: PaymentBean. */
    private Object seckillPayment(Req r) throws Fail {
        Seckill.Record rec = seckill.payable(r.user, need(r.body, "secondsKillId"));
        BigDecimal price = new BigDecimal(cat.text("seckillPrice"));
        Order o = newOrder(r, "SECKILL", price, price, null);
        o.record = rec;
        o.sourceOrderId = String.valueOf(rec.id);
        rec.payStatus = o.status;
        return payment(o);
    }

    /** The order under the request's requestId: new, or the caller's own unpaid one of the same kind (paying again). */
    private Order newOrder(Req r, String kind, BigDecimal amount, BigDecimal tradeAmount, Long couponsId) throws Fail {
        String requestId = need(r.body, "requestId"), paymentType = need(r.body, "paymentType");
        if (!cat.array("paymentTypes").toString().contains("\"payType\":\"" + paymentType + "\"")) throw fail("不支持的支付方式");
        Order o = orders.get(requestId);
        if (o != null && (o.user != r.user || !kind.equals(o.kind))) throw fail("订单号重复");
        if (o != null && !"PROCESSING".equals(o.status)) throw fail("订单已支付");
        if (o == null) {
            o = new Order();
            o.id = nextId();
            o.user = r.user;
            o.kind = kind;
            o.requestId = requestId;
            o.orderId = "T" + at(now()).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
            o.gmtCreate = now();
            orders.put(requestId, o);
        }
        o.type = str(r.body, "type");
        o.content = str(r.body, "content");
        o.platform = str(r.body, "platform");
        o.paymentType = paymentType;
        o.amount = amount;
        o.tradeAmount = tradeAmount;
        o.couponsId = couponsId;
        o.gmtModified = now();
        return o;
    }

    /**
     * PaymentBean as util/PaymentUtils dispatches it: ZHIFUBAO → a signed Alipay order string in content, of the
     * catalogue's payment.alipayType (EHKING: paid through the browser's QR page, ZHIFUBAO: the Alipay SDK);
     * WEIXIN → the signed prepay fields, also as JSON in content.
     */
    private JsonObject payment(Order o) throws Fail {
        JsonObject p = cat.root.getAsJsonObject("payment");
        String killId = o.record == null ? null : String.valueOf(o.record.id);
        if ("ZHIFUBAO".equals(o.paymentType)) {
            String biz = GSON.toJson(json("out_trade_no", o.orderId, "total_amount", money(o.tradeAmount),
                    "subject", o.content == null ? o.kind : o.content, "product_code", "QUICK_MSECURITY_PAY"));
            String unsigned = "app_id=" + p.get("alipayAppId").getAsString() + "&biz_content=" + enc(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(timeText(now())) + "&version=1.0";
            String type = p.get("alipayType").getAsString(), order = unsigned + "&sign=" + enc(sign(unsigned));
            // The browser's QR page gets the order as one query value.
            return json("source", "ZHIFUBAO", "type", type, "content", "EHKING".equals(type) ? enc(order) : order,
                    "secondsKill_id", killId, "requestId", o.requestId, "appId", p.get("alipayAppId"));
        }
        String appId = p.get("wechatAppId").getAsString(), prepayId = "wx" + o.orderId + hex(6), nonce = hex(16);
        String ts = String.valueOf(now() / 1000);
        JsonObject prepay = json("appId", appId, "partnerId", p.get("wechatMerchantId"), "merchantId", p.get("wechatMerchantId"),
                "prepayId", prepayId, "packageValue", "Sign=WXPay", "nonceStr", nonce, "timestamp", ts,
                "signature", sign(appId + "\n" + ts + "\n" + nonce + "\n" + prepayId + "\n"));
        JsonObject bean = json("source", "WEIXIN", "type", "WEIXIN", "content", GSON.toJson(prepay),
                "secondsKill_id", killId, "requestId", o.requestId);
        prepay.entrySet().forEach(e -> bean.add(e.getKey(), e.getValue()));
        return bean;
    }

    private static synchronized String sign(String text) throws Fail {
        try {
            if (signKey == null) {
                KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
                gen.initialize(2048);
                // The key is made fresh in this stub, so Alipay and WeChat would refuse these
                // signatures, unlike a backend signing with its registered merchant key.
                signKey = gen.generateKeyPair();
            }
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(signKey.getPrivate());
            s.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (GeneralSecurityException e) {
            throw new Fail(500, "签名失败");
        }
    }

    /** tradeQuery/getOrder keys: requestId. OrderStatus {status: PROCESSING|SUCCESS}. */
    private Object getOrder(Req r) throws Fail {
        Order o = orders.get(need(r.body, "requestId"));
        if (o == null || o.user != r.user) throw fail("订单不存在");
        return json("status", o.status);
    }

    /** tradeQuery/getOrderList keys: page, size, status (optional). OrderBean rows, newest first. */
    private Object orderList(Req r) throws Fail {
        String status = str(r.body, "status");
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user != r.user || (status != null && !status.equals(o.status))) continue;
            list.add(0, json("id", o.id, "username", o.user.username, "userId", o.user.id, "requestId", o.requestId,
                    "type", o.type, "content", o.content, "amount", o.amount, "platform", o.platform, "status", o.status,
                    "gmtCreate", o.gmtCreate, "gmtModified", o.gmtModified, "paymentType", o.paymentType,
                    "couponsId", o.couponsId, "orderId", o.orderId, "tradeAmount", o.tradeAmount, "sourceOrderId", o.sourceOrderId));
        }
        return page(list, r.body);
    }

    // ================================================================ withdrawal

    /** withdrawalUser/getWithdrawalUser: no keys. WithdrawalAccount {balance, withdrawalUserDtos}. */
    private Object withdrawalUser(Req r) {
        JsonArray list = new JsonArray();
        for (Account a : r.user.accounts) {
            list.add(json("id", String.valueOf(a.id), "userId", String.valueOf(r.user.id), "paymentType", a.paymentType,
                    "account", a.account, "name", a.name, "mobile", a.mobile, "gmtCreate", a.gmtCreate, "gmtModified", a.gmtModified));
        }
        return json("balance", money(r.user.balance), "withdrawalUserDtos", list);
    }

    /** withdrawalUser/withdrawalBind keys: paymentType (ZHIFUBAO), account, name, mobile. One account per paymentType. */
    private Object bindAccount(Req r) throws Fail {
        Account a = new Account();
        a.paymentType = need(r.body, "paymentType");
        if (r.user.accounts.stream().anyMatch(x -> x.paymentType.equals(a.paymentType))) throw fail("已绑定该提现方式");
        a.id = nextId();
        a.gmtCreate = now();
        fillAccount(a, r.body);
        r.user.accounts.add(a);
        return "SUCCESS";
    }

    /** withdrawalUser/updateWithdrawalBind keys: id, paymentType, account, name, mobile. */
    private Object updateAccount(Req r) throws Fail {
        String id = need(r.body, "id");
        Account a = r.user.accounts.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
        if (a == null) throw fail("提现账户不存在");
        a.paymentType = need(r.body, "paymentType");
        fillAccount(a, r.body);
        return "SUCCESS";
    }

    private static void fillAccount(Account a, JsonObject b) throws Fail {
        a.account = need(b, "account");
        a.name = need(b, "name");
        a.mobile = need(b, "mobile");
        checkPhone(a.mobile);
        a.gmtModified = now();
    }

    /** withdrawal/launch keys: paymentType, amount. Data "SUCCESS"; the record stays "PROCESSING" (no payout provider here). */
    private Object launchWithdrawal(Req r) throws Fail {
        String type = need(r.body, "paymentType");
        BigDecimal amount = number(need(r.body, "amount"), "amount");
        if (amount.signum() <= 0) throw fail("提现金额须大于 0");
        if (amount.compareTo(r.user.balance) > 0) throw fail("余额不足");
        if (r.user.accounts.stream().noneMatch(a -> a.paymentType.equals(type))) throw fail("请绑定提现方式");
        r.user.balance = r.user.balance.subtract(amount);
        withdrawals.add(new Withdrawal(r.user, amount, type, "W" + nextId() + hex(4)));
        bills.add(new Bill(r.user, "WITHDRAWAL", "CHARGE_OUT", amount));
        return "SUCCESS";
    }

    /** withdrawal/withdrawalList keys: page, size. WithdrawalRecord rows, newest first. */
    private Object withdrawalList(Req r) throws Fail {
        List<JsonObject> list = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.user == r.user) list.add(0, json("phone", w.user.phone, "gmtCreate", w.gmtCreate, "amount", money(w.amount),
                    "paymentType", w.paymentType, "status", w.status, "orderId", w.orderId));
        }
        return page(list, r.body);
    }

    // ================================================================ coupons

    /** Gives the user the catalogue's coupon group ("newUser" at sign-up, "member" when membership is paid). */
    private void grantCoupons(User u, String group) {
        for (JsonElement e : cat.root.getAsJsonObject("coupons").getAsJsonArray(group)) {
            JsonObject t = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = nextId();
            c.user = u;
            c.content = t.get("content").getAsString();
            c.amount = t.get("amount").getAsInt();
            c.couponsAmount = t.get("couponsAmount").getAsInt();
            c.created = now();
            c.end = c.created + t.get("validDays").getAsLong() * 24 * 3600 * 1000;
            coupons.add(c);
        }
    }

    private static String couponStatus(Coupon c) {
        return c.used ? "已使用" : now() > c.end ? "已过期" : "可使用";
    }

    private List<JsonObject> couponsOf(User u, Predicate<Coupon> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (Coupon c : coupons) {
            if (c.user == u && keep.test(c)) list.add(json("id", c.id, "content", c.content, "amount", c.amount,
                    "couponsAmount", c.couponsAmount, "createDateTimeStr", timeText(c.created),
                    "endDateTimeStr", timeText(c.end), "status", couponStatus(c)));
        }
        return list;
    }

    /** coupons/queryCoupons keys: status (optional: 可使用|已使用|已过期), page, size. RechargeDiscountBean rows. */
    private Object queryCoupons(Req r) throws Fail {
        String status = str(r.body, "status");
        return page(couponsOf(r.user, c -> status == null || status.equals(couponStatus(c))), r.body);
    }

    /** coupons/queryCouponsByDrools keys: amount (the top-up's face value). The coupons usable on it, largest discount first. */
    private Object droolsCoupons(Req r) throws Fail {
        BigDecimal amount = number(need(r.body, "amount"), "amount");
        List<JsonObject> list = couponsOf(r.user, c -> "可使用".equals(couponStatus(c)) && amount.intValue() >= c.amount);
        list.sort((a, b) -> b.get("couponsAmount").getAsInt() - a.get("couponsAmount").getAsInt());
        return list;
    }
}
