// A stand-in for the app's API server (the real one can't be had): direct-selling paths (business
// list, detail, likes, the merchant application and its SMS check, release of videos and
// pictures, works), the shop ads merchants buy with gold (apply, pay, edit, close, refund) and the
// ad, propaganda, special (lachine), news and equity pages readers see.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubs.server.ApiServer.no;
import static stubs.server.State.byStr;
import static stubs.server.State.money;
import static stubs.server.State.num;
import static stubs.server.State.obj;
import static stubs.server.State.page;
import static stubs.server.State.pick;
import static stubs.server.State.str;
import static stubs.server.State.uid;

/**
 * User is_business: 0 none, 1 under review, 2 refused, 3 approved, 4 frozen. Work status: 1 under
 * review, 2 refused, 3 approved (cancelled works leave the list). A page of the direct-selling list
 * is an approved work of an approved user's business, shown with that business; its id is the
 * work id, and its likes and gold go with the work. Ad check_status: 0 unpaid, 1 approved, 2
 * refused, 3 under review, 4 refunded, 5 closed; an ad's shop_id and ad_id are one number.
 */
final class BusinessPaths {
    static final String[] BUSINESS_FIELDS = {"business_name", "title", "business_explain", "service_phone", "address",
            "provinces", "cities", "areas", "service_starttime", "service_endtime", "product_type"};

    static void register(ApiServer s) {
        State st = s.state;

        // ---- direct selling: list, detail, likes ----
        s.on("api/business/index", r -> {
            String keyword = r.p("title");
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject w : pages(st)) {
                JsonObject b = businessOf(st, w);
                if (!keyword.isEmpty() && !(str(w, "title") + str(b, "title") + str(b, "business_name")).contains(keyword)) continue;
                if (!region(r.p("provinceid"), b, "provinces") || !region(r.p("cityid"), b, "cities") || !region(r.p("areaid"), b, "areas")) continue;
                if (!r.p("product_type").isEmpty() && !State.csv(str(b, "product_type")).contains(r.p("product_type"))) continue;
                shown.add(w);
            }
            List<JsonObject> items = new ArrayList<>(), advice = new ArrayList<>();
            for (JsonObject w : page(shown, r)) items.add(pageRow(st, w));
            for (JsonObject w : pages(st)) if (num(businessOf(st, w), "is_advice") == 1) advice.add(pageRow(st, w));
            return obj("product_type", productTypes(st), "business_items", obj("items", items), "advice", obj("items", advice));
        });
        s.on("api/business/view", r -> {
            JsonObject w = shownWork(st, r.p("id")), b = businessOf(st, w);
            JsonObject owner = st.userById(str(b, "user_id"));
            JsonObject d = pick(b, "user_id", "business_name", "type_id", "service_phone", "weixin_qrcode",
                    "business_explain", "is_advice", "every_day_gold");
            d.add("id", w.get("work_id"));
            d.add("title", w.get("title"));
            d.add("vedios", shownMedia(w, "vedio"));
            d.add("images", shownMedia(w, "pic"));
            d.addProperty("address", str(b, "province_name") + str(b, "city_name") + str(b, "area_name") + str(b, "address"));
            d.addProperty("zan_count", w.has("zan_users") ? w.getAsJsonArray("zan_users").size() : 0);
            d.addProperty("is_zan", r.user != null && State.in(w, "zan_users", str(r.user, "user_id")) ? 1 : 0);
            d.addProperty("is_hidden", r.user != null && State.in(w, "gold_users", str(r.user, "user_id") + "@" + LocalDate.now()) ? 1 : 0);
            d.addProperty("grade_id", (int) num(owner, "grade_id"));
            d.addProperty("level", str(owner, "grade_name"));
            d.add("grade_details", pick(owner, "grade_name", "release_last_times", "vedio_num", "product_num"));
            d.addProperty("url", st.base + "page/share/work/" + str(w, "work_id"));
            d.addProperty("detail_url", st.base + "page/work/" + str(w, "work_id"));
            return d;
        });
        s.on("api/business/prise", r -> {
            JsonObject w = shownWork(st, r.p("business_id"));
            String me = str(r.user(), "user_id");
            if (State.addOnce(w, "zan_users", me)) {
                r.message = "点赞成功";
            } else {
                JsonArray zans = w.getAsJsonArray("zan_users");
                for (int i = zans.size() - 1; i >= 0; i--) if (zans.get(i).getAsString().equals(me)) zans.remove(i);
                r.message = "已取消点赞";
            }
            return new JsonObject();
        });
        s.on("api/business/get_gold", r -> {
            JsonObject u = r.user();
            JsonObject w = shownWork(st, r.p("work_id"));
            if (str(w, "user_id").equals(str(u, "user_id"))) throw no("不能领取自己的金币");
            if (!State.addOnce(w, "gold_users", str(u, "user_id") + "@" + LocalDate.now())) throw no("今日已领取");
            int gold = (int) num(businessOf(st, w), "every_day_gold");
            u.addProperty("gold_num", (int) num(u, "gold_num") + gold);
            UserPaths.goldRecord(st, u, 1, gold);
            r.message = "金币领取成功";
            return null;
        });

        // ---- the merchant application ----
        s.on("api/business/sendCode", r -> {
            if (!r.p("apply_phone").matches("1\\d{10}")) throw no("请输入正确的手机号");
            st.issueCode(r.p("apply_phone"), "business");
            r.message = "验证码已发送";
            return new JsonObject();
        });
        s.on("api/business/checkCode", r -> {
            st.useCode(r.p("apply_phone"), r.p("code"));
            int codeId = st.nextId("code_checks", "code_id");
            st.table("code_checks").add(obj("code_id", codeId, "apply_phone", r.p("apply_phone"), "user_id", uid(r.user())));
            return obj("code_id", codeId);
        });
        s.on("api/business/info", r -> {
            JsonObject u = r.user();
            JsonObject b = st.find("businesses", "user_id", str(u, "user_id"));
            JsonObject answer = obj("product_type", productTypes(st));
            if (b != null) {
                JsonObject info = pick(b, "type_id", "title", "business_name", "business_explain", "card_img", "provinces",
                        "cities", "areas", "province_name", "city_name", "area_name", "address", "weixin_qrcode",
                        "service_phone", "service_starttime", "service_endtime");
                info.add("product_type", State.arr(State.csv(str(b, "product_type"))));
                answer.add("businessInfo", info);
            }
            return answer;
        });
        s.on("api/business/apply", r -> {
            JsonObject u = r.user();
            if (num(u, "is_business") == 1 || num(u, "is_business") == 3) throw no("您已提交过申请");
            JsonObject check = st.find("code_checks", "code_id", r.p("code_id"));
            if (check == null || !str(check, "apply_phone").equals(r.p("apply_phone"))) throw no("手机验证已失效，请重新验证");
            for (String k : new String[]{"business_name", "provinces", "cities", "address", "product_type"}) {
                if (r.p(k).isEmpty() || r.p(k).equals("0")) throw no("请完善资料: " + k);
            }
            JsonObject b = st.find("businesses", "user_id", str(u, "user_id"));
            if (b == null) {
                b = obj("id", st.nextId("businesses", "id"), "user_id", uid(u), "is_advice", 0, "every_day_gold", 10);
                st.table("businesses").add(b);
            }
            fill(st, b, r);
            b.addProperty("type_id", r.i("type_id", 1));
            b.addProperty("apply_phone", r.p("apply_phone"));
            u.addProperty("is_business", 1);
            u.addProperty("type_id", r.i("type_id", 1));
            u.addProperty("business_id", (int) num(b, "id"));
            r.message = "申请已提交，请等待审核";
            return new JsonObject();
        });
        s.on("api/business/editInfo", r -> {
            JsonObject b = st.find("businesses", "user_id", str(r.user(), "user_id"));
            if (b == null) throw no("请先申请入驻");
            fill(st, b, r);
            if (!r.p("type_id").isEmpty()) b.addProperty("type_id", r.i("type_id", 1));
            r.message = "资料提交成功";
            return new JsonObject();
        });
        s.on("api/business/checkRelease", r -> {
            JsonObject u = r.user();
            if (num(u, "is_business") != 3) return obj("status", 3, "msg", "您的入驻申请尚未审核通过");
            if (num(u, "is_deposit") != 1) return obj("status", 2, "msg", "请先缴纳保证金");
            return obj("status", 1, "msg", "");
        });
        s.on("api/business/release", r -> {
            // A release goes under review as a new work; the pages shown keep their media meanwhile.
            JsonObject b = ownBusiness(st, r.user());
            JsonArray vedios = new JsonArray(), images = new JsonArray();
            for (JsonObject w : st.rows("works", x -> str(x, "user_id").equals(str(b, "user_id")))) {
                vedios.addAll(shownMedia(w, "vedio"));
                images.addAll(shownMedia(w, "pic"));
            }
            st.table("works").add(obj("work_id", st.nextId("works", "work_id"), "user_id", uid(r.user()), "title", str(b, "title"),
                    "remark", "", "status", 1, "refuse_reason", "", "is_index", 2, "create_time", State.now(),
                    "vedio", saved(media(st, vedios, r, "vedio")), "pic", saved(media(st, images, r, "picture"))));
            r.message = "已提交审核";
            return new JsonObject();
        });
        s.on("api/business/pic_auth", r -> pick(r.user(), "vedio_num", "product_num"));

        // ---- works ----
        s.on("api/business/work_detail_header", r -> {
            JsonObject u = r.user();
            return obj("last_times", (int) num(u, "release_last_times"), "grade_name", str(u, "grade_name"), "type", (int) num(u, "type_id"));
        });
        s.on("api/business/work_list", r -> {
            List<JsonObject> mine = st.rows("works", w -> str(w, "user_id").equals(str(r.user(), "user_id")) && num(w, "status") != 4);
            mine.sort(byStr("create_time").reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject w : page(mine, r)) list.add(pick(w, "work_id", "title", "status"));
            return obj("list", list);
        });
        s.on("api/business/work_detail", r -> pick(work(st, r), "title", "remark", "refuse_reason", "is_index", "status", "vedio", "pic"));
        s.on("api/business/release_new", r -> {
            JsonObject u = r.user();
            if (r.p("title").isEmpty()) throw no("请填写标题");
            JsonObject w;
            if (r.p("work_id").isEmpty() || r.p("work_id").equals("0")) {
                if (num(u, "release_last_times") <= 0 && num(u, "user_level") <= 1000) throw no("发布次数已用完");
                u.addProperty("release_last_times", (int) num(u, "release_last_times") - 1);
                w = obj("work_id", st.nextId("works", "work_id"), "user_id", uid(u), "create_time", State.now());
                st.table("works").add(w);
            } else {
                w = work(st, r);
            }
            JsonArray pics = files(st, r.p("pic_file_id"), w.getAsJsonArray("pic"));
            if (pics.size() == 0) throw no("请选择作品图片");
            w.add("pic", pics);
            w.add("vedio", files(st, r.p("vedio_file_id"), w.getAsJsonArray("vedio")));
            w.addProperty("title", r.p("title"));
            w.addProperty("remark", r.p("remark"));
            w.addProperty("is_index", r.i("is_index", 2));
            w.addProperty("status", 1);
            w.addProperty("refuse_reason", "");
            r.message = "发布成功，请等待审核";
            return null;
        });
        s.on("api/business/cancel_work", r -> {
            work(st, r).addProperty("status", 4);
            r.message = "取消成功";
            return null;
        });
        s.on("api/business/work_delete", r -> {
            st.remove("works", work(st, r));
            r.message = "删除成功";
            return null;
        });

        // ---- a merchant's own ads ----
        s.on("api/business/apply_banner_index", r -> {
            JsonObject b = st.find("businesses", "user_id", str(r.user(), "user_id"));
            JsonObject detail = b == null ? new JsonObject() : pick(b, "business_name", "address", "province_name", "city_name",
                    "area_name", "provinces", "cities", "areas", "service_phone");
            JsonObject price = st.config().getAsJsonObject("ad_price").deepCopy();
            return obj("detail", detail, "url", st.base + "page/ad/rules", "price", price);
        });
        s.on("api/business/apply_banner", r -> {
            JsonObject u = r.user();
            JsonObject price = st.config().getAsJsonObject("ad_price");
            JsonObject ad;
            if (!r.p("shop_id").isEmpty()) {
                ad = ownAd(st, u, r.p("shop_id"));
                if (num(ad, "check_status") != 2 && num(ad, "check_status") != 0) throw no("该广告当前不能修改");
            } else {
                ad = obj("shop_id", st.nextId("ads", "shop_id"), "user_id", uid(u), "check_status", 0, "create_time", State.now());
            }
            for (String k : new String[]{"shop_name", "shop_address", "mobile", "title", "ad_content"}) {
                if (r.p(k).isEmpty()) throw no("请完善广告信息: " + k);
            }
            int total = r.i("total_gold", 0), get = r.i("get_gold", 0), share = r.i("share_gold", 0);
            if (total < num(price, "buy_min_gold")) throw no("购买的金币数，不得小于" + str(price, "buy_min_gold") + "金币");
            if (get < num(price, "get_min_gold")) throw no("阅读赚金币不得小于" + str(price, "get_min_gold"));
            if (share <= 0 || r.i("days", 0) <= 0) throw no("请设置分享赚金币和周期");
            for (String k : new String[]{"shop_name", "shop_address", "province", "city", "area", "mobile", "title",
                    "ad_content", "is_activity", "discount"}) {
                ad.addProperty(k, r.p(k));
            }
            ad.addProperty("total_gold", total);
            ad.addProperty("left_gold", total);
            ad.addProperty("get_gold", get);
            ad.addProperty("share_gold", share);
            ad.addProperty("days", r.i("days", 0));
            ad.addProperty("gold_price", money(total * num(price, "exchange_rate")));
            ad.addProperty("tech_price", money(total * num(price, "exchange_rate") * num(price, "rate")));
            if (!r.p("shop_poster").isEmpty()) ad.addProperty("shop_poster", url(st, r.p("shop_poster")));
            if (!r.p("shop_video").isEmpty()) ad.addProperty("shop_video", url(st, r.p("shop_video")));
            ad.add("shop_image", files(st, r.p("shop_image"), ad.getAsJsonArray("shop_image")));
            if (r.p("shop_id").isEmpty()) {
                st.table("ads").add(ad);
            } else if (num(ad, "check_status") == 2) {
                ad.addProperty("check_status", 3);
            }
            r.message = "提交成功";
            return obj("order_id", str(ad, "shop_id"));
        });
        s.on("api/business/create_order", r -> {
            JsonObject ad = ownAd(st, r.user(), r.p("order_id"));
            if (num(ad, "check_status") != 0) throw no("该广告无需支付");
            double amount = num(ad, "gold_price") + num(ad, "tech_price");
            JsonObject pay = MoneyPaths.payOrder(st, r.user(), "ad", str(ad, "shop_id"), amount);
            JsonObject order = st.find("pay_orders", "order_sn", str(pay, "order_sn"));
            JsonObject sign = obj("appId", str(pay, "appid"), "partnerId", str(pay, "partnerid"), "prepayId", str(pay, "prepayid"),
                    "package", str(pay, "package"), "nonceStr", str(pay, "noncestr"), "timeStamp", str(pay, "timestamp"),
                    "sign", r.p("pay_way").equals("alipay") ? str(pay, "alipay") : str(pay, "sign"));
            return obj("recharge_id", (int) num(order, "recharge_id"), "sign", sign);
        });
        s.on("api/business/query_work", r -> {
            JsonObject order = st.find("pay_orders", "recharge_id", r.p("recharge_id"));
            if (order == null || !str(order, "user_id").equals(str(r.user(), "user_id"))) throw no("订单不存在");
            if (!str(order, "paid").equals("true")) throw no("订单未支付");
            JsonObject ad = st.find("ads", "shop_id", str(order, "target"));
            if (ad != null && num(ad, "check_status") == 0) ad.addProperty("check_status", 3);
            r.message = "广告发布成功";
            return null;
        });
        s.on("api/business/ad_list", r -> {
            List<JsonObject> mine = st.rows("ads", a -> str(a, "user_id").equals(str(r.user(), "user_id")));
            mine.sort(byStr("create_time").reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : page(mine, r)) {
                list.add(obj("ad_id", (int) num(a, "shop_id"), "time", str(a, "create_time"),
                        "price", money(num(a, "gold_price") + num(a, "tech_price")), "check_status", (int) num(a, "check_status")));
            }
            return obj("list", list);
        });
        s.on("api/business/ad_detail", r -> {
            JsonObject ad = ownAd(st, r.user(), r.p("ad_id"));
            JsonObject detail = pick(ad, "check_status", "close_reason", "shop_id", "shop_name", "shop_poster", "shop_video",
                    "province", "city", "area", "province_name", "city_name", "area_name", "shop_address", "mobile", "title",
                    "is_activity", "discount", "ad_content", "shop_image", "total_gold", "gold_price", "tech_price",
                    "get_gold", "share_gold", "days", "left_gold");
            return obj("url", st.base + "page/ad/rules", "detail", detail,
                    "price", pick(st.config().getAsJsonObject("ad_price"), "get_min_gold"));
        });
        s.on("api/business/ad_refund", r -> {
            JsonObject u = r.user();
            JsonObject ad = ownAd(st, u, r.p("ad_id"));
            int status = (int) num(ad, "check_status");
            if (status != 2 && status != 3) throw no("该广告不能退款");
            ad.addProperty("check_status", 4);
            u.addProperty("balance", money(num(u, "balance") + num(ad, "gold_price") + num(ad, "tech_price")));
            r.message = "广告取消成功";
            return null;
        });
        s.on("api/extension/closeAd", r -> {
            JsonObject ad = ownAd(st, r.user(), r.p("shop_id"));
            if (num(ad, "check_status") != 1) throw no("该广告不能关闭");
            ad.addProperty("check_status", 5);
            r.message = "广告取消成功";
            return null;
        });
        s.on("api/extension/chengeGold", r -> {
            JsonObject ad = ownAd(st, r.user(), r.p("shop_id"));
            int get = r.i("gold", 0), share = r.i("share_gold", 0);
            if (get < num(st.config().getAsJsonObject("ad_price"), "get_min_gold")) throw no("阅读赚金币低于最低值");
            if (share <= 0) throw no("请设置分享赚金币");
            ad.addProperty("get_gold", get);
            ad.addProperty("share_gold", share);
            r.message = "修改成功";
            return null;
        });

        // ---- ads as readers see them: read, vote, collect gold ----
        s.on("api/extension/index", r -> {
            List<JsonObject> shown = st.rows("ads", a -> num(a, "check_status") == 1 && num(a, "left_gold") > 0
                    && region(r.p("province"), a, "province") && region(r.p("city"), a, "city") && region(r.p("area"), a, "area"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : page(shown, r)) {
                items.add(obj("shop_id", (int) num(a, "shop_id"), "title", str(a, "title"), "gold", (int) num(a, "get_gold"),
                        "shop_poster", str(a, "shop_poster")));
            }
            return obj("item", items);
        });
        s.on("api/extension/details", r -> {
            JsonObject ad = st.find("ads", "shop_id", r.p("shop_id"));
            if (ad == null) throw no("广告不存在");
            String me = r.user == null ? "" : str(r.user, "user_id");
            JsonObject d = pick(ad, "shop_id", "shop_name", "title", "shop_address", "mobile", "shop_poster");
            d.addProperty("url", st.base + "page/ad/" + str(ad, "shop_id"));
            d.addProperty("share_url", st.base + "page/share/ad/" + str(ad, "shop_id"));
            d.addProperty("is_self", str(ad, "user_id").equals(me) ? 1 : 0);
            d.addProperty("is_vote", State.in(ad, "voters", me) ? 1 : 0);
            d.addProperty("count", ad.has("voters") ? ad.getAsJsonArray("voters").size() : 0);
            d.addProperty("is_get_gold", State.in(ad, "gold_users", me) ? 1 : 0);
            d.addProperty("is_hidden", num(ad, "left_gold") > 0 ? 0 : 1);
            return d;
        });
        s.on("api/extension/vote", r -> {
            JsonObject ad = st.find("ads", "shop_id", r.p("shop_id"));
            if (ad == null) throw no("广告不存在");
            String me = str(r.user(), "user_id");
            if (State.addOnce(ad, "voters", me)) {
                r.message = "投票成功";
            } else {
                JsonArray voters = ad.getAsJsonArray("voters");
                for (int i = voters.size() - 1; i >= 0; i--) if (voters.get(i).getAsString().equals(me)) voters.remove(i);
                r.message = "已取消投票";
            }
            return null;
        });
        s.on("api/extension/getGold", r -> adGold(st, r, "gold_users", "get_gold", 1));
        s.on("api/extension/getShareGold", r -> adGold(st, r, "share_users", "share_gold", 2));

        // ---- pages for readers ----
        s.on("api/propaganda/index", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : page(st.rows("propaganda"), r)) items.add(p.deepCopy());
            return obj("item", items);
        });
        s.on("api/equity", r -> obj("url", st.base + "page/equity"));
        s.on("api/lachine/getList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : page(st.rows("lachine"), r)) list.add(pick(l, "title", "logo", "click_url", "platform_id", "is_activity"));
            return obj("list", list);
        });
        s.on("api/lachine/share", r -> {
            JsonObject l = st.find("lachine", "platform_id", r.p("platform_id"));
            if (l == null) throw no("专题不存在");
            return obj("title", str(l, "title"), "content", str(l, "content"),
                    "url", str(l, "click_url") + "?code=" + str(r.user(), "my_invitation_code"));
        });
        s.on("api/news/index", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject n : page(st.rows("news"), r)) items.add(pick(n, "art_name", "poster", "url"));
            return obj("item", items);
        });
    }

    /** The pages listed: approved works of approved users that have a business. */
    static List<JsonObject> pages(State st) {
        return st.rows("works", w -> num(w, "status") == 3 && num(st.userById(str(w, "user_id")), "is_business") == 3
                && businessOf(st, w) != null);
    }

    static JsonObject businessOf(State st, JsonObject work) {
        return st.find("businesses", "user_id", str(work, "user_id"));
    }

    /** The page the id names. */
    static JsonObject shownWork(State st, String workId) {
        JsonObject w = st.find("works", "work_id", workId);
        if (w == null || num(w, "status") != 3 || businessOf(st, w) == null) throw no("作品不存在");
        return w;
    }

    /** A work's videos or pictures as a page shows them: {id, explain, url}. */
    static JsonArray shownMedia(JsonObject work, String kind) {
        JsonArray result = new JsonArray();
        for (JsonElement e : work.getAsJsonArray(kind)) {
            JsonObject m = e.getAsJsonObject();
            result.add(obj("id", (int) num(m, "id"), "explain", str(m, "explain"), "url", str(m, "save_name")));
        }
        return result;
    }

    static boolean region(String wanted, JsonObject o, String key) {
        return wanted.isEmpty() || wanted.equals("0") || str(o, key).equals(wanted);
    }

    static List<JsonObject> productTypes(State st) {
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : st.rows("product_types")) types.add(pick(t, "id", "type_name"));
        return types;
    }

    static JsonObject pageRow(State st, JsonObject w) {
        JsonObject b = businessOf(st, w);
        List<String> names = new ArrayList<>();
        for (String id : State.csv(str(b, "product_type"))) names.add(str(st.find("product_types", "id", id), "type_name"));
        JsonArray vedios = w.getAsJsonArray("vedio"), images = w.getAsJsonArray("pic");
        JsonElement cover = vedios.size() > 0 ? vedios.get(0) : images.size() > 0 ? images.get(0) : null;
        return obj("id", (int) num(w, "work_id"), "title", str(w, "title"), "typename", String.join("/", names),
                "grade_details", str(st.userById(str(b, "user_id")), "grade_name"), "is_advice", (int) num(b, "is_advice"),
                "vedio", obj("url", cover == null ? "" : str(cover.getAsJsonObject(), "save_name")));
    }

    static JsonObject ownBusiness(State st, JsonObject u) {
        JsonObject b = st.find("businesses", "user_id", str(u, "user_id"));
        if (b == null || num(u, "is_business") != 3) throw no("您还不是入驻商家");
        return b;
    }

    /** Copies the application fields sent (and the pictures) into the business. */
    static void fill(State st, JsonObject b, ApiServer.Req r) {
        for (String k : BUSINESS_FIELDS) if (r.params.containsKey(k)) b.addProperty(k, r.p(k));
        if (r.files.containsKey("card_img")) b.addProperty("card_img", st.storeFile(r.files.get("card_img")));
        if (r.files.containsKey("weixin_qrcode")) b.addProperty("weixin_qrcode", st.storeFile(r.files.get("weixin_qrcode")));
    }

    /**
     * The videos or pictures of a release, from the media of the user's works (old): entry N keeps the id
     * "kind_id_N" names (or is new), takes "kind_explain_N", and a file "kind_N" if sent.
     * Entries not listed are dropped.
     */
    static JsonArray media(State st, JsonArray old, ApiServer.Req r, String kind) {
        JsonArray result = new JsonArray();
        int nextId = 1;
        for (JsonElement e : old) nextId = Math.max(nextId, (int) num(e.getAsJsonObject(), "id") + 1);
        for (int n = 1; r.params.containsKey(kind + "_id_" + n) || r.files.containsKey(kind + "_" + n); n++) {
            JsonObject entry = null;
            for (JsonElement e : old) if (str(e.getAsJsonObject(), "id").equals(r.p(kind + "_id_" + n))) entry = e.getAsJsonObject().deepCopy();
            if (entry == null) entry = obj("id", nextId++, "url", "");
            if (r.files.containsKey(kind + "_" + n)) entry.addProperty("url", st.storeFile(r.files.get(kind + "_" + n)));
            if (str(entry, "url").isEmpty()) throw no("每个" + (kind.equals("vedio") ? "视频" : "图片") + "介绍必须对应一个文件");
            entry.addProperty("explain", r.p(kind + "_explain_" + n));
            if (kind.equals("vedio")) entry.addProperty("is_index", r.i("is_index_" + n, 0));
            result.add(entry);
        }
        return result;
    }

    /** Media entries as a work holds them: {id, save_name, explain}. */
    static JsonArray saved(JsonArray media) {
        JsonArray result = new JsonArray();
        for (JsonElement e : media) result.add(obj("id", (int) num(e.getAsJsonObject(), "id"), "save_name", str(e.getAsJsonObject(), "url"), "explain", str(e.getAsJsonObject(), "explain")));
        return result;
    }

    static JsonObject work(State st, ApiServer.Req r) {
        JsonObject w = st.find("works", "work_id", r.p("work_id"));
        if (w == null || !str(w, "user_id").equals(str(r.user(), "user_id"))) throw no("作品不存在");
        return w;
    }

    static JsonObject ownAd(State st, JsonObject u, String id) {
        JsonObject ad = st.find("ads", "shop_id", id);
        if (ad == null || !str(ad, "user_id").equals(str(u, "user_id"))) throw no("广告不存在");
        return ad;
    }

    /** The URL of an uploaded file id (or the value itself when it is no known id). */
    static String url(State st, String fileId) {
        JsonObject up = st.find("uploads", "file_id", fileId);
        return up == null ? fileId : str(up, "url");
    }

    /** {id, save_name} entries for a list of file ids: uploads, or entries already in old. */
    static JsonArray files(State st, String ids, JsonArray old) {
        JsonArray result = new JsonArray();
        for (String id : State.csv(ids)) {
            JsonObject up = st.find("uploads", "file_id", id);
            if (up != null) {
                result.add(obj("id", Integer.parseInt(id), "save_name", str(up, "url")));
            } else if (old != null) {
                for (JsonElement e : old) if (str(e.getAsJsonObject(), "id").equals(id)) result.add(e.deepCopy());
            }
        }
        return result;
    }

    /** A reader collects an ad's read (type 1) or share (type 2) gold once. */
    static JsonElement adGold(State st, ApiServer.Req r, String users, String goldKey, int type) {
        JsonObject u = r.user();
        JsonObject ad = st.find("ads", "shop_id", r.p("shop_id"));
        if (ad == null || num(ad, "check_status") != 1) throw no("广告不存在");
        if (str(ad, "user_id").equals(str(u, "user_id"))) throw no("不能领取自己广告的金币");
        int gold = (int) Math.min(num(ad, goldKey), num(ad, "left_gold"));
        if (gold <= 0) throw no("金币已领完");
        if (!State.addOnce(ad, users, str(u, "user_id"))) throw no("您已领取过了");
        ad.addProperty("left_gold", (int) num(ad, "left_gold") - gold);
        u.addProperty("gold_num", (int) num(u, "gold_num") + gold);
        UserPaths.goldRecord(st, u, type, gold);
        r.message = type == 1 ? "金币领取成功" : "分享赚成功";
        return null;
    }

    private BusinessPaths() {
    }
}
