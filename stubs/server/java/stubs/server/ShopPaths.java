// A stand-in for the app's API server (the real one can't be had): start-up and config paths
// (start, version, client config, agreement, banners, icons, brand menus, hot words) and shopping:
// Taobao goods lists, details, coupon links and shares, rush-buy times, super-coupon shops, and
// the JD (hjkapi) and PDD (pinduoduo) goods.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubs.server.ApiServer.no;
import static stubs.server.State.byNum;
import static stubs.server.State.money;
import static stubs.server.State.num;
import static stubs.server.State.obj;
import static stubs.server.State.page;
import static stubs.server.State.pick;
import static stubs.server.State.str;

/**
 * Sorting of Taobao lists: the first non-empty of voucher_price, coupon_amount, volume, tkrates,
 * commission_rate (= tkrates), discount_rate (voucher_price / zk_final_price) applies. For
 * voucher_price "1" is ascending and "2" descending; for the others "1" is descending and "2"
 * ascending (the convention SearchResultActivity states). JD: sort 1 price after coupon, 2 coupon,
 * 3 commission, 4/5 sales; sortby "asc" or "desc" (default desc). PDD: sort 9/10 price, 7/8 coupon,
 * 5/6 sales, 1/2 commission, odd ascending and even descending.
 */
final class ShopPaths {

    static void register(ApiServer s) {
        State st = s.state;

        // ---- start-up and config ----
        s.on("api/start", r -> {
            JsonObject c = st.config();
            return obj("start", c.get("start").deepCopy(), "service", c.get("service").deepCopy(),
                    "member_min_person", str(c, "member_min_person"));
        });
        s.on("api/config/getVersionConfig", r -> st.config().get("version").deepCopy());
        s.on("api/config/getClientConfig", r -> st.config().get("invite").deepCopy());
        s.on("api/config/agreement", r -> st.config().get("agreement").deepCopy());
        s.on("api/banner", r -> {
            String position = r.p("position_id").isEmpty() ? "1" : r.p("position_id");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject b : st.rows("banners", b -> str(b, "position_id").equals(position))) {
                items.add(pick(b, "title", "logo", "click_url"));
            }
            JsonObject answer = obj("item", items);
            if (position.equals("1")) answer.addProperty("lachine", str(st.config(), "lachine_banner"));
            return answer;
        });
        s.on("api/getIcon", r -> st.config().get("icons").deepCopy());
        s.on("api/getCat", r -> {
            List<JsonObject> menus = new ArrayList<>();
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            for (JsonObject m : st.rows("brand_menus", m -> str(m, "type").equals(type))) menus.add(pick(m, "name", "img", "cid", "list"));
            return obj("list", menus);
        });
        s.on("api/hotWord", r -> {
            String type = r.p("type_id").isEmpty() ? "1" : r.p("type_id");
            List<JsonObject> words = new ArrayList<>();
            for (JsonObject w : st.rows("hot_words", w -> str(w, "type_id").equals(type))) words.add(pick(w, "keyword"));
            return obj("hotWord", words);
        });

        // ---- Taobao goods lists ----
        list(s, "api/taobaoke/couponGoods", r -> g -> true);
        list(s, "api/taobaoke/catGoodsList", r -> g -> (r.p("cat_id").isEmpty() || str(g, "cat_id").equals(r.p("cat_id"))) && has(g, r.p("key")));
        list(s, "api/taobaoke/juToBuy", r -> g -> State.in(g, "tags", "ju"));
        list(s, "api/taobaoke/cabbagePrice", r -> g -> State.in(g, "tags", "cabbage"));
        list(s, "api/taobaoke/localItem", r -> g -> State.in(g, "tags", "local"));
        list(s, "api/taobaoke/officialAdvice", r -> g -> State.in(g, "tags", "official"));
        list(s, "api/taobaoke/batchShare", r -> g -> has(g, r.p("key")));
        list(s, "api/taobaoke/searchCoupons", r -> g -> has(g, r.p("key")));
        list(s, "api/taobaoke/brandBuy", r -> g -> r.p("fqcat").isEmpty() ? has(g, r.p("cat_name")) : str(g, "brand").equals(r.p("fqcat")));
        s.on("api/taobaoke/transferChain", r -> {
            JsonObject g = goods(st, r.p("num_iid"));
            JsonObject answer = goodsRow(g);
            answer.addProperty("coupon_click_url", st.base + "page/coupon/tb/" + str(g, "num_iid") + "?pid=" + pid(r));
            return answer;
        });
        s.on("api/taobaoke/goodsDetails", r -> {
            JsonObject g = goods(st, r.p("num_iid"));
            JsonObject answer = pick(g, "num_iid", "title", "pict_url", "small_images", "volume", "zk_final_price", "voucher_price", "coupon_info");
            answer.add("images", g.has("images") ? g.get("images").deepCopy() : g.get("small_images").deepCopy());
            return answer;
        });
        s.on("api/taobaoke/share", r -> share(st, r, goods(st, r.p("num_iid")), "tb"));
        s.on("api/taobaoke/posterShare", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (String id : State.csv(r.p("num_iid"))) {
                JsonObject g = st.find("goods", "num_iid", id);
                if (g != null) list.add(share(st, r, g, "tb"));
            }
            if (list.isEmpty()) throw no("请选择商品");
            return obj("list", list);
        });
        s.on("api/taobaoke/createWebShare", r -> {
            List<String> ids = State.csv(r.p("num_iid"));
            if (ids.isEmpty()) throw no("请选择商品");
            for (String id : ids) goods(st, id);
            return obj("url", st.base + "page/share/goods?ids=" + String.join(",", ids) + "&code=" + str(r.user(), "my_invitation_code"));
        });

        // ---- rush buy: the day's time slots, computed from the clock ----
        // (is_now: 1 the slot running now, 0 a past one, 2 one to come: the app takes < 2 as started)
        s.on("api/taobaoke/getTimes", r -> {
            List<String> slots = new ArrayList<>();
            for (JsonElement e : st.config().getAsJsonArray("rush_slots")) slots.add(e.getAsString());
            int now = LocalTime.now().toSecondOfDay();
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < slots.size(); i++) {
                String start = slots.get(i), end = i + 1 < slots.size() ? slots.get(i + 1) : "24:00";
                int from = seconds(start), to = seconds(end);
                boolean current = now >= from && now < to;
                list.add(obj("title", start, "start", start, "end", end, "is_now", current ? 1 : now < from ? 2 : 0,
                        "name", current ? "抢购中" : now >= to ? "已开抢" : "即将开抢",
                        "count_down", current ? to - now : now < from ? from - now : 0));
            }
            return obj("list", list);
        });
        s.on("api/taobaoke/rushToBuy", r -> {
            List<JsonObject> rush = st.rows("goods", g -> State.in(g, "tags", "rush")
                    && (r.p("start_time").isEmpty() || str(g, "rush_slot").equals(r.p("start_time"))));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : page(rush, r)) {
                JsonObject row = pick(g, "num_iid", "title", "coupon_info", "sold_num", "total_amount");
                row.addProperty("pic_url", str(g, "pict_url"));
                row.addProperty("reserve_price", str(g, "zk_final_price"));
                row.addProperty("zk_final_price", str(g, "voucher_price"));
                row.addProperty("commission_price", commission(g));
                list.add(row);
            }
            return obj("list", list);
        });

        // ---- super-coupon shops ----
        s.on("api/taobaoke/superCoupon", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject shop : page(st.rows("shops"), r)) {
                JsonObject row = pick(shop, "favorites_id", "title", "shop_pic");
                row.addProperty("url", st.base + "shopinfo/" + str(shop, "favorites_id") + "/");
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : shopGoods(st, shop)) {
                    JsonObject item = pick(g, "num_iid", "pict_url", "zk_final_price", "voucher_price", "coupon_info");
                    item.addProperty("commission_price", commission(g));
                    goods.add(item);
                }
                row.add("item", State.arr(goods));
                items.add(row);
            }
            return obj("item", items);
        });
        s.on("api/taobaoke/getOneSuperList", r -> {
            JsonObject shop = st.find("shops", "favorites_id", r.p("favorites_id"));
            if (shop == null) throw no("店铺不存在");
            List<JsonObject> goods = shopGoods(st, shop), items = new ArrayList<>();
            sortGoods(goods, r);
            for (JsonObject g : page(goods, r)) items.add(goodsRow(g));
            return obj("title", str(shop, "title"), "item", items);
        });

        // ---- JD (hjkapi) ----
        s.on("api/hjkapi/getGoods", r -> {
            List<JsonObject> all = st.rows("jd_goods", g -> has(g, r.p("keyword"), "skuName"));
            String key = new String[]{"", "wlPrice_after", "discount", "wlCommission", "sales", "sales"}[Math.min(5, Math.max(0, r.i("sort", 0)))];
            if (!key.isEmpty()) {
                Comparator<JsonObject> c = byNum(key);
                all.sort(r.p("sortby").equals("asc") ? c : c.reversed());
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : page(all, r)) list.add(jdRow(st, g));
            return obj("list", list);
        });
        s.on("api/hjkapi/getGoodsInfo", r -> jdRow(st, jd(st, r.p("skuid"))));
        s.on("api/hjkapi/getGoodsPicDetail", r -> obj("list", jd(st, r.p("skuid")).get("images").deepCopy()));
        s.on("api/hjkapi/getUnionurl", r -> {
            JsonObject g = jd(st, State.csv(r.p("materialIds")).isEmpty() ? "" : State.csv(r.p("materialIds")).get(0));
            return obj("url", st.base + "page/coupon/jd/" + str(g, "skuId") + "?pid=" + pid(r));
        });
        s.on("api/hjkapi/getGoodsCategory", r -> obj("url", st.base + "page/jd/category"));
        s.on("api/hjkapi/getShareInfo", r -> {
            JsonObject g = jd(st, r.p("skuid"));
            JsonObject tb = obj("num_iid", str(g, "skuId"), "title", str(g, "skuName"), "pict_url", str(g, "picUrl"),
                    "zk_final_price", str(g, "wlPrice"), "voucher_price", str(g, "wlPrice_after"),
                    "coupon_amount", str(g, "discount"), "small_images", g.get("images").deepCopy());
            tb.addProperty("tkrates", money(num(g, "wlCommission") * 100 / Math.max(0.01, num(g, "wlPrice_after"))));
            return share(st, r, tb, "jd");
        });

        // ---- PDD (pinduoduo) ----
        s.on("api/pinduoduo/goodsList", r -> {
            List<JsonObject> all = st.rows("pdd_goods", g -> has(g, r.p("key")));
            int sort = r.i("sort", 0);
            String key = sort >= 9 ? "voucher_price" : sort >= 7 ? "coupon_amount" : sort >= 5 ? "volume" : sort >= 1 && sort <= 2 ? "tkrates" : "";
            if (!key.isEmpty()) all.sort(sort % 2 == 0 ? byNum(key).reversed() : byNum(key));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : page(all, r)) items.add(goodsRow(g));
            return obj("item", items, "advice", items, "total", all.size());
        });
        s.on("api/pinduoduo/goodsDetails", r -> goodsRow(pdd(st, r.p("goods_id"))));
        s.on("api/pinduoduo/changeChain", r -> obj("url", st.base + "page/coupon/pdd/" + str(pdd(st, r.p("goods_id")), "num_iid") + "?pid=" + pid(r)));
        s.on("api/pinduoduo/share", r -> share(st, r, pdd(st, r.p("goods_id")), "pdd"));
    }

    interface Filter {
        Predicate<JsonObject> of(ApiServer.Req r);
    }

    /** A Taobao goods list: filter, sort by the sort fields sent, page; {item, advice, total}. */
    static void list(ApiServer s, String path, Filter filter) {
        s.on(path, r -> {
            List<JsonObject> all = s.state.rows("goods", filter.of(r));
            sortGoods(all, r);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : page(all, r)) items.add(goodsRow(g));
            return obj("item", items, "advice", items, "total", all.size());
        });
    }

    static void sortGoods(List<JsonObject> goods, ApiServer.Req r) {
        String[][] fields = {{"voucher_price", "voucher_price"}, {"coupon_amount", "coupon_amount"}, {"volume", "volume"},
                {"tkrates", "tkrates"}, {"commission_rate", "tkrates"}, {"discount_rate", "discount_rate"}};
        for (String[] f : fields) {
            String v = r.p(f[0]);
            if (!v.equals("1") && !v.equals("2")) continue;
            Comparator<JsonObject> c = f[1].equals("discount_rate")
                    ? Comparator.comparingDouble(g -> num(g, "voucher_price") / Math.max(0.01, num(g, "zk_final_price")))
                    : byNum(f[1]);
            boolean ascending = f[0].equals("voucher_price") == v.equals("1");
            goods.sort(ascending ? c : c.reversed());
            return;
        }
    }

    static boolean has(JsonObject g, String keyword) {
        return has(g, keyword, "title");
    }

    static boolean has(JsonObject g, String keyword, String field) {
        return keyword.isEmpty() || str(g, field).toLowerCase().contains(keyword.toLowerCase());
    }

    static String commission(JsonObject g) {
        return money(num(g, "voucher_price") * num(g, "tkrates") / 100);
    }

    /** A goods row as IndexDataEntity reads it (Taobao and PDD). */
    static JsonObject goodsRow(JsonObject g) {
        JsonObject row = pick(g, "num_iid", "title", "pict_url", "small_images", "volume", "zk_final_price",
                "voucher_price", "coupon_info", "coupon_amount", "tkrates");
        row.addProperty("commission_price", commission(g));
        return row;
    }

    static JsonObject goods(State st, String numIid) {
        JsonObject g = st.find("goods", "num_iid", numIid);
        if (g == null) throw no("商品不存在或已下架");
        return g;
    }

    static JsonObject jd(State st, String skuId) {
        JsonObject g = st.find("jd_goods", "skuId", skuId);
        if (g == null) throw no("商品不存在或已下架");
        return g;
    }

    static JsonObject pdd(State st, String goodsId) {
        JsonObject g = st.find("pdd_goods", "num_iid", goodsId);
        if (g == null) throw no("商品不存在或已下架");
        return g;
    }

    static JsonObject jdRow(State st, JsonObject g) {
        JsonObject row = pick(g, "skuId", "skuName", "picUrl", "wlPrice", "wlPrice_after", "sales", "discount", "wlCommission");
        row.addProperty("commission", str(g, "wlCommission"));
        row.addProperty("discountString", (int) num(g, "discount") + "元券");
        row.addProperty("couponList", st.base + "page/jd/coupon/" + str(g, "skuId"));
        return row;
    }

    static List<JsonObject> shopGoods(State st, JsonObject shop) {
        return st.rows("goods", g -> str(g, "shop").equals(str(shop, "favorites_id")));
    }

    /** The promotion id put into links: the user id, or 0 for a visitor. */
    static String pid(ApiServer.Req r) {
        return r.user == null ? "0" : str(r.user, "user_id");
    }

    static int seconds(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60;
    }

    /**
     * A share of a goods (Taobao-shaped fields) for the logged-in user: pictures, texts, what the
     * share earns, link, and the code to copy: a ￥ pass phrase for Taobao, the link for JD and PDD.
     */
    static JsonObject share(State st, ApiServer.Req r, JsonObject g, String platform) {
        JsonObject u = r.user();
        String id = str(g, "num_iid");
        JsonObject answer = pick(g, "title", "pict_url", "zk_final_price", "voucher_price", "coupon_amount");
        answer.addProperty("commision_rate", commission(g));
        String url = st.base + "page/share/" + platform + "/" + id + "?code=" + str(u, "my_invitation_code");
        answer.addProperty("taokouling", platform.equals("tb") ? "￥" + Integer.toString(Math.abs((platform + id + str(u, "user_id")).hashCode()), 36) + "￥" : url);
        answer.addProperty("url", url);
        answer.add("image", g.has("small_images") ? g.get("small_images").deepCopy() : State.arr(List.of(str(g, "pict_url"))));
        return answer;
    }

    private ShopPaths() {
    }
}
