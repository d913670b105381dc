// A stand-in for the app's API server (the real one can't be had): money paths - income and
// commission figures (computed from the orders), order lists, withdrawals, rankings, and the
// WeChat/Alipay pay orders for deposit and member upgrade (unpaid unless a test marks them paid).
package stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.ApiServer.no;
import static stubs.server.State.byNum;
import static stubs.server.State.byStr;
import static stubs.server.State.money;
import static stubs.server.State.num;
import static stubs.server.State.obj;
import static stubs.server.State.page;
import static stubs.server.State.pick;
import static stubs.server.State.str;

final class MoneyPaths {
    /** Order status codes as the order tabs send them; 0 asks for all. */
    static final String[] ORDER_STATUS = {"", "已结算", "未结算", "已付款", "已失效"};
    static final String[] WITHDRAW_STATUS = {"审核中", "已到账", "提现失败"};

    static void register(ApiServer s) {
        State st = s.state;

        s.on("api/finance/getMyFinanceInfo", r -> wallet(st, r.user(), null));
        s.on("api/finance/commissionInfo", r -> {
            JsonObject u = r.user();
            String platform = r.i("type", 1) == 3 ? "jd" : r.i("type", 1) == 2 ? "pdd" : "tbk";
            JsonObject w = wallet(st, u, platform);
            LocalDate today = LocalDate.now();
            List<JsonObject> mine = orders(st, u, platform);
            JsonObject c = pick(w, "balance", "history_total_amount", "yesterday_count", "yesterday_commission",
                    "last_mouth_settlement", "last_mouth_commission");
            c.addProperty("today_count", String.valueOf(count(mine, today, today)));
            c.addProperty("today_commission", sum(mine, today, today, false));
            LocalDate first = today.withDayOfMonth(1);
            c.addProperty("this_mouth_count", sum(mine, first, today, false)); // the month's estimated income
            c.addProperty("this_mouth_settlement", sum(mine, first, today, true));
            double share = 0, order = 0;
            for (JsonObject o : mine) {
                if (State.dateOf(str(o, "order_time")).isBefore(first) || num(o, "status") == 4) continue;
                if (str(o, "share").equals("true")) share += num(o, "commission_user");
                else order += num(o, "commission_user");
            }
            c.addProperty("this_mouth_share_commission", money(share));
            c.addProperty("this_mouth_oder_commission", money(order));
            JsonObject rewards = u.has("rewards") ? u.getAsJsonObject("rewards") : new JsonObject();
            for (String k : new String[]{"super_reward", "partner_reward", "partner_commission_reward", "vip_reward"}) {
                c.addProperty(k, money(num(rewards, k)));
            }
            return c;
        });

        // ---- orders: one list per platform, filtered by status ----
        for (String[] p : new String[][]{{"api/ordertbk/getMyOrderList", "tbk"}, {"api/orderjd/getMyOrderList", "jd"},
                {"api/OrderPdd/getMyOrderList", "pdd"}}) {
            s.on(p[0], r -> {
                int status = r.i("status", 0);
                List<JsonObject> mine = orders(st, r.user(), p[1]);
                mine.removeIf(o -> status != 0 && num(o, "status") != status);
                mine.sort(byStr("order_time").reversed());
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : page(mine, r)) list.add(orderRow(o));
                return obj("list", list);
            });
        }

        // ---- withdrawals ----
        s.on("api/finance/getForwardInfo", r -> {
            JsonObject u = r.user();
            JsonObject w = pick(st.config().getAsJsonObject("withdraw"), "forward_min_price", "forward_start_day", "forward_end_day");
            w.addProperty("balance", str(u, "balance"));
            w.addProperty("alipay_username", str(u, "alipay_username"));
            w.addProperty("alipay_realname", str(u, "alipay_realname"));
            List<JsonObject> failed = st.rows("withdrawals", x -> str(x, "user_id").equals(str(u, "user_id"))
                    && num(x, "status") == 2 && !str(x, "reapplied").equals("true"));
            failed.sort(byStr("create_time").reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject x : page(failed, r)) items.add(pick(x, "id", "amount", "remark", "create_time"));
            w.add("fail_record", obj("item", items));
            return w;
        });
        s.on("api/finance/applyForward", r -> {
            JsonObject u = r.user();
            JsonObject rule = st.config().getAsJsonObject("withdraw");
            double amount = r.d("amount");
            int day = LocalDate.now().getDayOfMonth();
            if (num(u, "alipay_status") != 1) throw no("请先绑定支付宝账号");
            if (day < num(rule, "forward_start_day") || day > num(rule, "forward_end_day")) throw no("当前不在可提现日期内");
            if (amount < num(rule, "forward_min_price")) throw no("提现金额小于最低可提现金额");
            if (amount > num(u, "balance")) throw no("提现金额大于可提现金额");
            if (!r.p("id").isEmpty()) {
                JsonObject old = st.find("withdrawals", "id", r.p("id"));
                if (old == null || !str(old, "user_id").equals(str(u, "user_id")) || num(old, "status") != 2) throw no("提现记录不存在");
                old.addProperty("reapplied", "true");
            }
            u.addProperty("balance", money(num(u, "balance") - amount));
            st.table("withdrawals").add(obj("id", st.nextId("withdrawals", "id"), "user_id", State.uid(u),
                    "amount", money(amount), "channel", r.i("channel", 1), "status", 0, "remark", "",
                    "create_time", State.now()));
            r.message = "已成功提现,请等待平台审核打款";
            return new JsonObject();
        });
        s.on("api/finance/getMyPutForwardList", r -> {
            List<JsonObject> mine = st.rows("withdrawals", x -> str(x, "user_id").equals(str(r.user(), "user_id")));
            mine.sort(byStr("create_time").reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : page(mine, r)) {
                JsonObject row = pick(x, "amount", "create_time", "channel");
                row.addProperty("type_str", WITHDRAW_STATUS[(int) num(x, "status")]);
                list.add(row);
            }
            return obj("list", list);
        });

        // ---- rankings: every user's valid orders in the window, by commission ----
        s.on("api/finance/yesterdayRank", r -> rank(st, r, 1, 1));
        s.on("api/finance/sevenDaysRank", r -> rank(st, r, 7, 1));

        // ---- deposit and member upgrade, paid by WeChat or Alipay ----
        s.on("api/wechatpay/getDeposit", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : st.rows("grades")) list.add(pick(g, "id", "grade_name", "deposit", "effect_month", "release_time"));
            return obj("list", list);
        });
        s.on("api/wechatpay/getMsg", r -> {
            JsonObject grade = st.find("grades", "id", r.p("grade_id"));
            if (grade == null) throw no("请选择等级");
            return payOrder(st, r.user(), "deposit", str(grade, "id"), num(grade, "deposit"));
        });
        s.on("api/wechatpay/searchOrder", r -> {
            JsonObject order = paidOrder(st, r, "deposit");
            JsonObject u = r.user();
            JsonObject grade = st.find("grades", "id", str(order, "target"));
            u.addProperty("is_deposit", 1);
            u.addProperty("deposit_price", num(grade, "deposit"));
            u.addProperty("grade_id", (int) num(grade, "id"));
            u.addProperty("grade_name", str(grade, "grade_name"));
            u.addProperty("release_last_times", (int) num(grade, "release_times"));
            u.addProperty("vedio_num", (int) num(grade, "vedio_num"));
            u.addProperty("product_num", (int) num(grade, "product_num"));
            r.message = "支付成功";
            return new JsonObject();
        });
        s.on("api/wechatpay/turnBackDeposit", r -> {
            JsonObject u = r.user();
            if (num(u, "is_deposit") != 1) throw no("您没有可退的押金");
            if (num(u, "alipay_status") != 1) throw no("请先绑定支付宝账号");
            u.addProperty("is_turn_back", 0);
            u.addProperty("is_turnBackDeposit", 1);
            r.message = "押金退还申请已提交";
            return new JsonObject();
        });
        s.on("api/wechatpay/getUpgradeMsg", r -> {
            String role = r.p("role");
            if (!role.equals("1") && !role.equals("2")) throw no("请选择升级类型");
            JsonObject u = r.user();
            if (num(u, "user_level") >= (role.equals("2") ? 3 : 2)) throw no("您已是该等级");
            JsonObject price = st.config().getAsJsonObject("pay_price");
            return payOrder(st, u, "upgrade", role, num(price, role.equals("2") ? "partner_price" : "super_price"));
        });
        s.on("api/wechatpay/searchUpgradeOrder", r -> {
            JsonObject order = paidOrder(st, r, "upgrade");
            r.user().addProperty("user_level", str(order, "target").equals("2") ? 3 : 2);
            r.message = "升级成功";
            return new JsonObject();
        });
    }

    /** The user's orders on one platform (all platforms for null). */
    static List<JsonObject> orders(State st, JsonObject u, String platform) {
        String id = str(u, "user_id");
        return st.rows("orders", o -> str(o, "user_id").equals(id) && (platform == null || str(o, "platform").equals(platform)));
    }

    static int count(List<JsonObject> orders, LocalDate from, LocalDate to) {
        int n = 0;
        for (JsonObject o : orders) if (within(o, from, to) && num(o, "status") != 4) n++;
        return n;
    }

    static String sum(List<JsonObject> orders, LocalDate from, LocalDate to, boolean settledOnly) {
        double total = 0;
        for (JsonObject o : orders) {
            if (!within(o, from, to) || num(o, "status") == 4 || settledOnly && num(o, "status") != 1) continue;
            total += num(o, "commission_user");
        }
        return money(total);
    }

    static boolean within(JsonObject order, LocalDate from, LocalDate to) {
        LocalDate d = State.dateOf(str(order, "order_time"));
        return !d.isBefore(from) && !d.isAfter(to);
    }

    /** Income figures computed from the user's orders (of one platform, or all for null). */
    static JsonObject wallet(State st, JsonObject u, String platform) {
        List<JsonObject> mine = orders(st, u, platform);
        LocalDate today = LocalDate.now();
        YearMonth last = YearMonth.now().minusMonths(1);
        JsonObject w = pick(u, "balance", "history_total_amount");
        w.addProperty("this_mouth_commission", sum(mine, today.withDayOfMonth(1), today, false));
        w.addProperty("last_mouth_commission", sum(mine, last.atDay(1), last.atEndOfMonth(), false));
        w.addProperty("last_mouth_settlement", sum(mine, last.atDay(1), last.atEndOfMonth(), true));
        w.addProperty("yesterday_commission", sum(mine, today.minusDays(1), today.minusDays(1), false));
        w.addProperty("yesterday_count", String.valueOf(count(mine, today.minusDays(1), today.minusDays(1))));
        w.addProperty("before_commission", sum(mine, today.minusDays(2), today.minusDays(2), false));
        w.addProperty("before_count", String.valueOf(count(mine, today.minusDays(2), today.minusDays(2))));
        return w;
    }

    /** One order row carrying the keys of all three platforms' list entities. */
    static JsonObject orderRow(JsonObject o) {
        JsonObject row = pick(o, "order_id", "goods_name", "good_img", "order_time", "commission_user", "commission",
                "sku_id", "sku_num");
        String status = ORDER_STATUS[(int) num(o, "status")];
        row.addProperty("order_status_str", status);
        row.addProperty("balance_str", status);
        row.addProperty("cos_price", str(o, "amount"));
        row.addProperty("order_amount", str(o, "amount"));
        row.addProperty("total_money", str(o, "amount"));
        row.addProperty("sku_name", str(o, "goods_name"));
        return row;
    }

    static JsonObject rank(State st, ApiServer.Req r, int days, int endDaysAgo) {
        LocalDate to = LocalDate.now().minusDays(endDaysAgo);
        LocalDate from = to.minusDays(days - 1);
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        Map<String, Double> sums = new HashMap<>();
        for (JsonObject o : st.rows("orders")) {
            if (!within(o, from, to) || num(o, "status") == 4) continue;
            String id = str(o, "user_id");
            JsonObject row = byUser.computeIfAbsent(id, k -> {
                JsonObject u = st.userById(k);
                return obj("users", pick(u, "username", "avatar"), "order_count", 0);
            });
            row.addProperty("order_count", (int) num(row, "order_count") + 1);
            sums.merge(id, num(o, "commission_user"), Double::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : byUser.entrySet()) {
            e.getValue().addProperty("commission_sum", money(sums.get(e.getKey())));
            e.getValue().addProperty("order_count", String.valueOf((int) num(e.getValue(), "order_count")));
            list.add(e.getValue());
        }
        list.sort(byNum("commission_sum").reversed());
        return obj("list", page(list, r));
    }

    /** Creates an unpaid pay order and answers the WeChat pay parameters and the Alipay order string. */
    static JsonObject payOrder(State st, JsonObject u, String kind, String target, double amount) {
        int rechargeId = st.nextId("pay_orders", "recharge_id");
        String sn = "P" + System.currentTimeMillis() + rechargeId;
        st.table("pay_orders").add(obj("order_sn", sn, "recharge_id", rechargeId, "user_id", State.uid(u),
                "kind", kind, "target", target, "amount", money(amount), "paid", false, "create_time", State.now()));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return obj("order_sn", sn, "appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "prepay_" + sn,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString((sn + nonce).hashCode()),
                "alipay", "out_trade_no=" + sn + "&total_amount=" + money(amount) + "&subject=" + kind);
    }

    /** The user's pay order of the kind named by order_sn; refused unless paid. */
    static JsonObject paidOrder(State st, ApiServer.Req r, String kind) {
        JsonObject order = st.find("pay_orders", "order_sn", r.p("order_sn"));
        if (order == null || !str(order, "kind").equals(kind) || !str(order, "user_id").equals(str(r.user(), "user_id"))) {
            throw no("订单不存在");
        }
        if (!str(order, "paid").equals("true")) throw no("订单未支付");
        return order;
    }

    private MoneyPaths() {
    }
}
