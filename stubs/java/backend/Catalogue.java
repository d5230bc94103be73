// Stand-in for the app's backend, which can't be had: reads /catalogue.json and answers the catalogue queries from it.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.intOf;
import static backend.BackendServer.json;
import static backend.BackendServer.money;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * @Desc 目录数据: 图标、分组、横幅、外卖图标、各商城物料与商品、详情图、充值面额。
 * Only entries with shelvesStatus "1" are served, ordered by orderNum read as a number.
 */
final class Catalogue {
    final JsonObject root;

    private Catalogue(JsonObject root) {
        this.root = root;
    }

    static Catalogue load() throws IOException {
        try (InputStream in = Catalogue.class.getResourceAsStream("/catalogue.json")) {
            if (in == null) throw new IOException("/catalogue.json is not on the classpath");
            JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            reader.setLenient(true); // the file opens with a comment line
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    String text(String key) {
        return root.get(key).getAsString();
    }

    JsonArray array(String key) {
        return root.getAsJsonArray(key);
    }

    int intText(JsonObject g, String key) {
        String s = BackendServer.str(g, key);
        return s == null ? 0 : new BigDecimal(s).intValue();
    }

    // ---------------------------------------------------------------- icons

    /** On-shelf entries of an array, by orderNum, without the catalogue-only keys. */
    private static List<JsonObject> shelf(JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if ("1".equals(BackendServer.str(item, "shelvesStatus"))) list.add(item);
        }
        list.sort(Comparator.comparingLong(i -> Long.parseLong(i.get("orderNum").getAsString())));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list) {
            JsonObject copy = item.deepCopy();
            copy.remove("category");
            copy.remove("featured");
            out.add(copy);
        }
        return out;
    }

    private List<JsonObject> icons(String category, boolean featuredOnly) {
        JsonArray picked = new JsonArray();
        for (JsonElement e : array("icons")) {
            JsonObject icon = e.getAsJsonObject();
            if ((category == null || category.equals(icon.get("category").getAsString()))
                    && (!featuredOnly || icon.get("featured").getAsBoolean())) {
                picked.add(icon);
            }
        }
        return shelf(picked);
    }

    /** noauth/api/getIconList: no keys. CategoryNewBean. */
    Object iconList() {
        JsonArray groups = new JsonArray();
        for (JsonElement name : array("categories")) {
            List<JsonObject> icons = icons(name.getAsString(), false);
            if (!icons.isEmpty()) groups.add(json("categoryName", name.getAsString(), "listRepVos", icons));
        }
        JsonObject banners = root.getAsJsonObject("banners");
        return json("iconLis", groups, "bannerLis", shelf(banners.getAsJsonArray("bannerLis")),
                "advertiList", shelf(banners.getAsJsonArray("advertiList")),
                "eventsList", shelf(banners.getAsJsonArray("eventsList")),
                "middleBannerList", shelf(banners.getAsJsonArray("middleBannerList")));
    }

    /** noauth/api/iconFeaturedList keys: page, size. The featured icons. */
    Object featuredIcons(JsonObject body) throws BackendServer.Fail {
        return page(icons(null, true), body);
    }

    /** noauth/api/getTakeOutIconList: no keys. TakeOutBean. */
    Object takeOut() {
        JsonObject t = root.getAsJsonObject("takeOut");
        return json("luckyMoneyList", shelf(t.getAsJsonArray("luckyMoneyList")), "drinkList", shelf(t.getAsJsonArray("drinkList")),
                "takeOutList", shelf(t.getAsJsonArray("takeOutList")), "foodList", shelf(t.getAsJsonArray("foodList")));
    }

    // ---------------------------------------------------------------- materials and goods

    private static String mallType(JsonObject body) throws BackendServer.Fail {
        String type = str(body, "mallType");
        if (type != null && !type.matches("TB|JD|PDD|WPH")) throw fail("未知商城类型 " + type);
        return type;
    }

    /** noauth/interests/materialIdList keys: mallType (TB|JD|PDD|WPH; absent = the home page's materials). */
    Object materials(JsonObject body) throws BackendServer.Fail {
        String type = mallType(body);
        return root.getAsJsonObject("materials").getAsJsonArray(type == null ? "HOME" : type);
    }

    /** noauth/interests/list keys: materialId (optional), mallType (optional), page, size. */
    Object goodsList(JsonObject body) throws BackendServer.Fail {
        String material = str(body, "materialId");
        String type = mallType(body);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean inMaterial = material == null;
            for (JsonElement m : g.getAsJsonArray("materialIds")) inMaterial |= m.getAsString().equals(material);
            if (inMaterial && (type == null || type.equals(g.get("mallType").getAsString()))) list.add(goodsJson(g));
        }
        return page(list, body);
    }

    /** noauth/interests/search keys: keyword (required), mallType (optional), page, size. Matches name or shortName. */
    Object search(JsonObject body) throws BackendServer.Fail {
        String keyword = BackendServer.need(body, "keyword").toLowerCase(Locale.ROOT);
        String type = mallType(body);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("goods")) {
            JsonObject g = e.getAsJsonObject();
            String text = (g.get("name").getAsString() + " " + g.get("shortName").getAsString()).toLowerCase(Locale.ROOT);
            if (text.contains(keyword) && (type == null || type.equals(g.get("mallType").getAsString()))) list.add(goodsJson(g));
        }
        return page(list, body);
    }

    /** noauth/interests/detail keys: goodsId or itemId. DetailBannerImgs {imgs}. */
    Object detail(JsonObject body) throws BackendServer.Fail {
        String id = str(body, "goodsId") != null ? str(body, "goodsId") : BackendServer.need(body, "itemId");
        return json("imgs", goods(id, null).getAsJsonArray("images"));
    }

    /** A goods by goodsId or itemId, of the given mall type when one is given. */
    JsonObject goods(String id, String mallType) throws BackendServer.Fail {
        for (JsonElement e : array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((id.equals(g.get("goodsId").getAsString()) || id.equals(str(g, "itemId")))
                    && (mallType == null || mallType.equals(g.get("mallType").getAsString()))) {
                return g;
            }
        }
        throw fail("商品不存在");
    }

    /** HomeGoods: price = oldPrice - couponsPrice, commission = price * commissionRate; img is {"imageList":[{"url":..}]} text. */
    private JsonObject goodsJson(JsonObject g) {
        BigDecimal old = new BigDecimal(g.get("oldPrice").getAsString());
        BigDecimal coupon = BigDecimal.valueOf(intText(g, "couponsPrice"));
        BigDecimal price = old.subtract(coupon).max(BigDecimal.ZERO);
        BigDecimal commission = price.multiply(new BigDecimal(g.get("commissionRate").getAsString())).setScale(2, RoundingMode.HALF_UP);
        JsonArray images = new JsonArray();
        for (JsonElement url : g.getAsJsonArray("images")) images.add(json("url", url));
        return json("commission", money(commission), "img", BackendServer.GSON.toJson(json("imageList", images)),
                "shortName", g.get("shortName").getAsString(), "name", g.get("name").getAsString(),
                "price", price.stripTrailingZeros().toPlainString(), "oldPrice", g.get("oldPrice").getAsString(),
                "monthPrice", g.get("monthSales").getAsString(), "couponsPrice", g.get("couponsPrice").getAsString(),
                "url", g.get("url").getAsString(), "description", g.get("description").getAsString(),
                "linkUrl", g.get("linkUrl").getAsString(), "itemId", str(g, "itemId"), "goodsId", g.get("goodsId").getAsString());
    }

    // ---------------------------------------------------------------- prices, versions

    /** Top-up products of a mode (SLOW|QUICK) as RechargeMoneyBean {productCode, amount, price}. */
    JsonArray products(String mode) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("rechargeProducts")) {
            JsonObject p = e.getAsJsonObject();
            if (mode.equals(p.get("mode").getAsString())) {
                list.add(json("productCode", p.get("productCode"), "amount", p.get("amount"), "price", p.get("price")));
            }
        }
        return list;
    }

    /**
     * noauth/api/versionManage/getEnableVersions keys: platform (optional, default ANDROID), versionNumber
     * (optional: only newer ones). Newest first; apkUrl points back at this server.
     */
    Object versions(JsonObject body, String apkUrl) throws BackendServer.Fail {
        String platform = str(body, "platform") == null ? "ANDROID" : str(body, "platform");
        int above = intOf(body, "versionNumber", Integer.MIN_VALUE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (platform.equalsIgnoreCase(v.get("platform").getAsString()) && v.get("versionNumber").getAsInt() > above) {
                list.add(json("apkUrl", apkUrl, "versionName", v.get("versionName"), "isForcedUpdate", v.get("isForcedUpdate"),
                        "versionNumber", v.get("versionNumber")));
            }
        }
        list.sort((a, b) -> b.get("versionNumber").getAsInt() - a.get("versionNumber").getAsInt());
        return list;
    }
}
