// Stand-in for the app's backend, which can't be had: the one-yuan draws and the staged seckill, kept in memory.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.json;
import static backend.BackendServer.need;
import static backend.BackendServer.now;
import static backend.BackendServer.requireMember;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 秒杀: 一元夺宝按期开奖, 阶段秒杀按场次限量。
 * One-yuan goods run in periods (drawLotteryId = goodsId-dateNumber); a period is drawn once it has
 * needCount entries (or, with fewer, after its day): seven city speeds are drawn at random, and their sum
 * (in 0.01 km/h) modulo the entries picks the winning code, counted from 10000001. Stages run today at the
 * catalogue's stageHours (dateNumber yyyyMMddHH, drawLotteryId = ST-goodsId-dateNumber), goodsNumber places each.
 * winStatus: 0 waiting for the draw, 1 won, 2 not won, 3 stage place taken. payStatus: "" unpaid,
 * then the order's status (PROCESSING, SUCCESS). addressStatus "0"/"1"; prizesStatus "0" (not shipped).
 */
final class Seckill {
    private static final String[] CITIES = {"beijing", "shanghai", "guangzhou", "shenzhen", "chengdu", "hangzhou", "wuhan"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final BackendServer server;
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Draw> draws = new LinkedHashMap<>();
    private final Map<String, Draw> open = new HashMap<>();
    private final Map<String, Integer> periods = new HashMap<>();

    static final class Record {
        long id; BackendServer.User user; boolean stage; String goodsId; String goodsName; String goodsUrl;
        String drawLotteryId; String dateNumber; String participateCode; long participateTime; int winStatus;
        String prizesStatus = "0"; String payStatus = ""; String address; String addressStatus = "0";
        String requestId; boolean notified;
    }

    private static final class Draw {
        String id; String dateNumber; JsonObject goods; String lotteryNo; String sourceData;
        final List<Record> entries = new ArrayList<>();
    }

    /** A stage place: one stage goods at one of today's stage hours. */
    private static final class Slot {
        String id; String dateNumber; JsonObject goods; LocalDateTime start;
    }

    Seckill(BackendServer server) {
        this.server = server;
    }

    // ---------------------------------------------------------------- one-yuan draws

    private Draw openDraw(JsonObject goods) {
        String goodsId = goods.get("goodsId").getAsString();
        Draw d = open.get(goodsId);
        if (d != null && !d.entries.isEmpty() && !d.dateNumber.startsWith(LocalDate.now().format(DAY))) {
            draw(d); // a period not filled by the end of its day is drawn among its entries
            d = null;
        }
        if (d == null) {
            int period = periods.merge(goodsId, 1, Integer::sum);
            d = new Draw();
            d.goods = goods;
            d.dateNumber = LocalDate.now().format(DAY) + String.format("%03d", period);
            d.id = goodsId + "-" + d.dateNumber;
            draws.put(d.id, d);
            open.put(goodsId, d);
        }
        return d;
    }

    private static Record entryOf(BackendServer.User u, List<Record> entries) {
        for (Record r : entries) {
            if (u != null && r.user == u) return r;
        }
        return null;
    }

    /** goods/noauth/api/goodsList: no keys. SnapUpGoodsBean list of the open periods (isCanjia for the caller, if signed in). */
    Object snapUpGoods(BackendServer.User u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.cat.array("snapUpGoods")) {
            JsonObject g = e.getAsJsonObject();
            Draw d = openDraw(g);
            list.add(json("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsUrl", g.get("goodsUrl"),
                    "drawLotteryId", d.id, "dateNumber", d.dateNumber, "goodsPrices", g.get("goodsPrices"),
                    "count", String.valueOf(d.entries.size()), "isCanjia", entryOf(u, d.entries) != null));
        }
        return list;
    }

    /** secondsKill/participateInActivity keys: drawLotteryId. JoinSuccessBean {dateNumber, participateCode}. Members only. */
    Object join(BackendServer.User u, JsonObject body) throws BackendServer.Fail {
        Draw d = draws.get(need(body, "drawLotteryId"));
        if (d == null) throw fail("活动不存在");
        openDraw(d.goods);
        if (d.lotteryNo != null) throw fail("本期已开奖，请参与下一期");
        requireMember(u);
        if (entryOf(u, d.entries) != null) throw fail("您已参与本期活动");
        Record r = newRecord(u, false, d.goods, d.id, d.dateNumber);
        r.participateCode = String.valueOf(10000001 + d.entries.size());
        d.entries.add(r);
        if (d.entries.size() >= d.goods.get("needCount").getAsInt()) draw(d);
        return json("dateNumber", d.dateNumber, "participateCode", r.participateCode);
    }

    private void draw(Draw d) {
        JsonObject source = new JsonObject();
        long sum = 0;
        for (String city : CITIES) {
            int speed = 2000 + server.random.nextInt(4000);
            source.addProperty(city, String.format("%d.%02d", speed / 100, speed % 100));
            sum += speed;
        }
        int winner = (int) (sum % d.entries.size());
        d.sourceData = BackendServer.GSON.toJson(source);
        d.lotteryNo = String.valueOf(10000001 + winner);
        for (int i = 0; i < d.entries.size(); i++) {
            Record r = d.entries.get(i);
            r.winStatus = i == winner ? 1 : 2;
            if (i == winner) r.requestId = "SK" + r.id + now();
        }
        open.remove(d.goods.get("goodsId").getAsString());
    }

    /** secondsKill/getIsWin: no keys. IsWinBean {winStatus Y|N, dateNumber} of the caller's latest unannounced draw, once; {} if none. */
    Object isWin(BackendServer.User u) {
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (r.user == u && !r.stage && (r.winStatus == 1 || r.winStatus == 2) && !r.notified) {
                r.notified = true;
                return json("winStatus", r.winStatus == 1 ? "Y" : "N", "dateNumber", r.dateNumber);
            }
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- stages

    private List<Slot> todaySlots() {
        List<Slot> slots = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonElement h : server.cat.array("stageHours")) {
            for (JsonElement e : server.cat.array("stageGoods")) {
                Slot s = new Slot();
                s.start = today.atTime(h.getAsInt(), 0);
                s.dateNumber = today.format(DAY) + String.format("%02d", h.getAsInt());
                s.goods = e.getAsJsonObject();
                s.id = "ST-" + s.goods.get("goodsId").getAsString() + "-" + s.dateNumber;
                slots.add(s);
            }
        }
        return slots;
    }

    private List<Record> entriesOf(String drawLotteryId) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.drawLotteryId.equals(drawLotteryId)) list.add(r);
        }
        return list;
    }

    private static int surplus(Slot s, List<Record> entries) {
        return Math.max(0, s.goods.get("goodsNumber").getAsInt() - entries.size());
    }

    /** goods/noauth/api/goodsStageList: no keys. StageKillGoodsBean of today's stages, in time order. */
    Object stageGoods(BackendServer.User u) {
        Map<String, JsonArray> byStage = new LinkedHashMap<>();
        for (Slot s : todaySlots()) {
            List<Record> entries = entriesOf(s.id);
            byStage.computeIfAbsent(s.dateNumber, k -> new JsonArray()).add(json("goodsId", s.goods.get("goodsId"),
                    "goodsName", s.goods.get("goodsName"), "goodsUrl", s.goods.get("goodsUrl"), "drawLotteryId", s.id,
                    "dateNumber", s.dateNumber, "dateDraw", s.start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    "isCanjia", entryOf(u, entries) != null, "surplusNumber", surplus(s, entries),
                    "status", LocalDateTime.now().isBefore(s.start) ? 0 : 1, "goodsPrices", s.goods.get("goodsPrices"),
                    "goodsNumber", s.goods.get("goodsNumber").getAsString()));
        }
        JsonArray stages = new JsonArray();
        byStage.forEach((dateNumber, goods) -> stages.add(json("dateNumber", dateNumber, "goodsListVos", goods)));
        return json("goodsLis", stages);
    }

    /** secondsStageKill/participateInActivity keys: drawLotteryId. JoinRecordBean (winStatus 3; id and requestId for the payment). Members only. */
    Object joinStage(BackendServer.User u, JsonObject body) throws BackendServer.Fail {
        String id = need(body, "drawLotteryId");
        Slot slot = null;
        for (Slot s : todaySlots()) {
            if (s.id.equals(id)) slot = s;
        }
        if (slot == null) throw fail("活动不存在或已结束");
        if (LocalDateTime.now().isBefore(slot.start)) throw fail("活动未开始");
        requireMember(u);
        List<Record> entries = entriesOf(id);
        if (entryOf(u, entries) != null) throw fail("您已参与本场秒杀");
        if (surplus(slot, entries) <= 0) throw fail("已抢光");
        Record r = newRecord(u, true, slot.goods, id, slot.dateNumber);
        r.participateCode = String.valueOf(20000001 + entries.size());
        r.winStatus = 3;
        r.requestId = "SK" + r.id + now();
        return recordJson(r);
    }

    // ---------------------------------------------------------------- records and results

    private Record newRecord(BackendServer.User u, boolean stage, JsonObject goods, String drawLotteryId, String dateNumber) {
        Record r = new Record();
        r.id = server.nextId();
        r.user = u;
        r.stage = stage;
        r.goodsId = goods.get("goodsId").getAsString();
        r.goodsName = goods.get("goodsName").getAsString();
        r.goodsUrl = goods.get("goodsUrl").getAsString();
        r.drawLotteryId = drawLotteryId;
        r.dateNumber = dateNumber;
        r.participateTime = now();
        records.add(r);
        return r;
    }

    /** participateTime goes out as ISO-8601 text, which the client's Gson reads into a Date. */
    private static JsonObject recordJson(Record r) {
        return json("id", String.valueOf(r.id), "dateNumber", r.dateNumber, "drawLotteryId", r.drawLotteryId,
                "goodsName", r.goodsName, "goodsUrl", r.goodsUrl, "participateCode", r.participateCode,
                "participateTime", Instant.ofEpochMilli(r.participateTime).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString(),
                "winStatus", r.winStatus, "prizesStatus", r.prizesStatus, "payStatus", r.payStatus, "address", r.address,
                "addressStatus", r.addressStatus, "requestId", r.requestId);
    }

    /** secondsKill/getSecondsKillList keys: page, size. The caller's entries (both kinds), newest first. */
    Object records(BackendServer.User u, JsonObject body) throws BackendServer.Fail {
        List<JsonObject> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).user == u) list.add(recordJson(records.get(i)));
        }
        return BackendServer.page(list, body);
    }

    /**
     * secondsKill/activityResults keys: drawLotteryId. LotteryResultBean: lotteryNo and lotterySourceData once
     * drawn, winList = the goods' winners (newest first, up to 10), secondsKillListVo = the caller's entry.
     */
    Object results(BackendServer.User u, JsonObject body) throws BackendServer.Fail {
        String id = need(body, "drawLotteryId");
        Draw d = draws.get(id);
        String goodsId = d != null ? d.goods.get("goodsId").getAsString() : null;
        for (Slot s : todaySlots()) {
            if (s.id.equals(id)) goodsId = s.goods.get("goodsId").getAsString();
        }
        Record mine = null;
        for (Record r : records) {
            if (r.drawLotteryId.equals(id) && r.user == u) mine = r;
            if (goodsId == null && r.drawLotteryId.equals(id)) goodsId = r.goodsId;
        }
        if (goodsId == null) throw fail("活动不存在");
        JsonArray winners = new JsonArray();
        for (int i = records.size() - 1; i >= 0 && winners.size() < 10; i--) {
            Record r = records.get(i);
            if (r.goodsId.equals(goodsId) && (r.winStatus == 1 || r.winStatus == 3)) {
                winners.add(json("goodsName", r.goodsName, "goodsUrl", r.goodsUrl, "phone", r.user.phone));
            }
        }
        return json("lotteryNo", d == null ? null : d.lotteryNo, "winList", winners,
                "secondsKillListVo", mine == null ? null : recordJson(mine), "lotterySourceData", d == null ? null : d.sourceData);
    }

    /** goods/noauth/api/getStageWinList: no keys. PrizeRecordBean {phone, goodsName} of the latest 20 wins. */
    Object winList() {
        JsonArray list = new JsonArray();
        for (int i = records.size() - 1; i >= 0 && list.size() < 20; i--) {
            Record r = records.get(i);
            if (r.winStatus == 1 || r.winStatus == 3) list.add(json("phone", r.user.phone, "goodsName", r.goodsName));
        }
        return list;
    }

    private Record own(BackendServer.User u, String id) throws BackendServer.Fail {
        for (Record r : records) {
            if (r.user == u && String.valueOf(r.id).equals(id)) return r;
        }
        throw fail("参与记录不存在");
    }

    /** The caller's won entry that may be paid for (secondsKill/payment). */
    Record payable(BackendServer.User u, String id) throws BackendServer.Fail {
        Record r = own(u, id);
        if (r.winStatus != 1 && r.winStatus != 3) throw fail("未中奖，无需支付");
        if ("SUCCESS".equals(r.payStatus)) throw fail("已支付");
        return r;
    }

    /** The prize address of a paid entry (user/updateAddress with secondsKillId). */
    void setPrizeAddress(BackendServer.User u, String id, String address) throws BackendServer.Fail {
        Record r = own(u, id);
        if (!"SUCCESS".equals(r.payStatus)) throw fail("请先完成支付");
        r.address = address;
        r.addressStatus = "1";
    }
}
