// A stand-in for the app's API server (the real one can't be had): user and account paths
// (login, SMS codes, register, password, profile, Alipay/WeChat binding, team, gold), messages and
// feedback, and file upload.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

final class UserPaths {
    static final String[] LEVEL_NAMES = {"", "粉丝", "超级会员", "合伙人"};

    static void register(ApiServer s) {
        State st = s.state;

        // ---- login and sessions ----
        s.on("api/user/login", r -> {
            JsonObject u = st.find("users", "mobile", r.p("mobile"));
            if (u == null || !str(u, "password").equals(r.p("password"))) throw no("手机号或密码错误");
            r.message = "登录成功";
            return session(st, u);
        });
        s.on("api/user/sendPasswordSms", r -> {
            String mobile = r.p("mobile");
            if (st.find("users", "mobile", mobile) == null) throw no("该手机号未注册");
            st.issueCode(mobile, "password");
            r.message = "验证码已发送";
            return new JsonObject();
        });
        s.on("api/user/loginBySms", r -> {
            JsonObject u = st.find("users", "mobile", r.p("mobile"));
            if (u == null) throw no("该手机号未注册");
            st.useCode(r.p("mobile"), r.p("code"));
            r.message = "登录成功";
            return session(st, u);
        });
        s.on("api/user/logout", r -> {
            r.user();
            st.tokens.remove(r.headers.get("access-token"));
            r.message = "已退出登录";
            return new JsonObject();
        });

        // ---- register, password ----
        s.on("api/user/sendSmsCode", r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("1\\d{10}")) throw no("请输入正确的手机号");
            if (st.find("users", "mobile", mobile) != null) throw no("该手机号已注册");
            st.issueCode(mobile, "register");
            r.message = "验证码已发送";
            return new JsonObject();
        });
        s.on("api/user/smsRegister", r -> {
            String mobile = r.p("mobile");
            if (st.find("users", "mobile", mobile) != null) throw no("该手机号已注册");
            String password = password(r.p("password"));
            int parent = parentOf(st, r.p("invitation_code"));
            st.useCode(mobile, r.p("code"));
            newUser(st, mobile, password, parent);
            r.message = "注册成功";
            return new JsonObject();
        });
        s.on("api/user/backPassword", r -> {
            JsonObject u = st.find("users", "mobile", r.p("mobile"));
            if (u == null) throw no("该手机号未注册");
            String password = password(r.p("new_password"));
            st.useCode(r.p("mobile"), r.p("code"));
            u.addProperty("password", password);
            r.message = "密码重置成功";
            return new JsonObject();
        });

        // ---- WeChat (OAuth) login and binding a mobile to it ----
        s.on("api/user/oauthUserLogin", r -> {
            String openid = r.p("openid");
            if (openid.isEmpty() || r.p("access_token").isEmpty()) throw no("微信授权失败");
            JsonObject u = st.find("users", "openid", openid);
            if (u != null) return session(st, u);
            JsonObject oauth = st.find("oauth", "openid", openid);
            if (oauth == null) {
                oauth = obj("bind_oauth_id", String.valueOf(st.nextId("oauth", "bind_oauth_id")), "openid", openid);
                st.table("oauth").add(oauth);
            }
            r.message = "请绑定手机号";
            return obj("token", "", "bind_oauth_id", str(oauth, "bind_oauth_id"));
        });
        s.on("api/user/sendOuathCode", r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("1\\d{10}")) throw no("请输入正确的手机号");
            st.issueCode(mobile, "oauth");
            r.message = "验证码已发送";
            return obj("has_register", st.find("users", "mobile", mobile) == null ? 0 : 1);
        });
        s.on("api/user/oauthRegister", r -> {
            JsonObject oauth = st.find("oauth", "bind_oauth_id", r.p("bind_oauth_id"));
            if (oauth == null) throw no("微信授权信息已失效");
            String mobile = r.p("mobile");
            JsonObject u = st.find("users", "mobile", mobile);
            String password = u == null ? password(r.p("password")) : null;
            int parent = u == null ? parentOf(st, r.p("invitation_code")) : 0;
            st.useCode(mobile, r.p("code"));
            if (u == null) u = newUser(st, mobile, password, parent);
            u.addProperty("openid", str(oauth, "openid"));
            u.addProperty("wechat_status", 1);
            st.remove("oauth", oauth);
            r.message = "绑定成功";
            return session(st, u);
        });

        // ---- profile ----
        s.on("api/user/getUserCenter", r -> userCenter(st, r.user()));
        s.on("api/user/changeUsername", r -> {
            String name = r.p("username");
            if (name.isEmpty()) throw no("昵称不能为空");
            r.user().addProperty("username", name);
            r.message = "修改成功";
            return new JsonObject();
        });
        s.on("api/user/changeAvatar", r -> {
            JsonObject u = r.user();
            ApiServer.Upload pic = r.files.get("pic");
            if (pic == null) throw no("请选择头像");
            u.addProperty("avatar", st.storeFile(pic));
            r.message = "修改成功";
            return new JsonObject();
        });
        s.on("api/user/getMyAlipayInfo", r -> pick(r.user(), "alipay_username", "alipay_realname"));
        s.on("api/user/bindAlipay", r -> {
            JsonObject u = r.user();
            if (r.p("alipay_username").isEmpty() || r.p("alipay_realname").isEmpty()) throw no("请填写支付宝账号和真实姓名");
            st.useCode(str(u, "mobile"), r.p("code"));
            u.addProperty("alipay_username", r.p("alipay_username"));
            u.addProperty("alipay_realname", r.p("alipay_realname"));
            u.addProperty("alipay_status", 1);
            r.message = "绑定成功";
            return new JsonObject();
        });
        s.on("api/user/bindWeChat", r -> {
            JsonObject u = r.user();
            String openid = r.p("openid");
            if (openid.isEmpty()) throw no("微信授权失败");
            JsonObject other = st.find("users", "openid", openid);
            if (other != null && other != u) throw no("该微信已绑定其他账号");
            u.addProperty("openid", openid);
            u.addProperty("wechat_status", 1);
            r.message = "绑定成功";
            return new JsonObject();
        });

        // ---- team ----
        s.on("api/user/getTeamCount", r -> teamCount(st, r.user()));
        s.on("api/user/getMyTeam", r -> {
            List<JsonObject> members = team(st, r.user(), r.i("level", 1));
            members.sort(byStr("create_time").reversed());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : page(members, r)) {
                JsonObject row = pick(m, "username", "avatar", "create_time");
                row.addProperty("user_level_str", levelName(m));
                row.add("parent", obj("username", str(st.userById(str(m, "parent_id")), "username")));
                list.add(row);
            }
            return obj("list", list);
        });

        // ---- gold ----
        s.on("api/user/my_gold", r -> {
            JsonObject u = r.user();
            return obj("gold", str(u, "gold_num"), "gold_num", (int) num(u, "gold_num"),
                    "exchange_rate", num(st.config(), "gold_exchange_rate"));
        });
        s.on("api/user/gold_record", r -> {
            List<JsonObject> mine = st.rows("gold_records", g -> str(g, "user_id").equals(str(r.user(), "user_id")));
            mine.sort(byStr("create_time").reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : page(mine, r)) items.add(pick(g, "create_time", "type", "gold"));
            return obj("items", items);
        });
        s.on("api/user/exchange_gold", r -> {
            JsonObject u = r.user();
            int gold = r.i("gold", 0);
            if (gold <= 0) throw no("金币数不能少于0");
            if (gold > num(u, "gold_num")) throw no("金币不足");
            u.addProperty("gold_num", (int) num(u, "gold_num") - gold);
            u.addProperty("balance", money(num(u, "balance") + gold * num(st.config(), "gold_exchange_rate")));
            goldRecord(st, u, 4, -gold);
            r.message = "兑换成功";
            return null;
        });
        s.on("api/user/getPayPrice", r -> st.config().get("pay_price").deepCopy());

        // ---- messages and feedback ----
        s.on("api/message/systemMsg", r -> {
            List<JsonObject> all = st.rows("messages");
            all.sort(byStr("send_time").reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : page(all, r)) items.add(pick(m, "title", "content", "url", "send_time"));
            return obj("item", items);
        });
        s.on("api/message/reply", r -> {
            List<JsonObject> mine = st.rows("feedback", f -> str(f, "user_id").equals(str(r.user(), "user_id")));
            mine.sort(byStr("create_time").reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject f : page(mine, r)) items.add(pick(f, "content", "reply", "create_time", "update_time"));
            return obj("item", items);
        });
        s.on("api/user/subAdvise", r -> {
            JsonObject u = r.user();
            String content = r.p("content");
            if (content.isEmpty()) throw no("请输入反馈内容");
            String now = State.now();
            st.table("feedback").add(obj("id", st.nextId("feedback", "id"), "user_id", State.uid(u),
                    "content", content, "reply", "", "create_time", now, "update_time", now));
            r.message = "提交成功";
            return new JsonObject();
        });

        // ---- upload ----
        ApiServer.Handler upload = r -> {
            JsonObject u = r.user();
            if (r.files.isEmpty()) throw no("请选择文件");
            ApiServer.Upload file = r.files.values().iterator().next();
            int id = st.nextId("uploads", "file_id");
            String url = st.storeFile(file);
            st.table("uploads").add(obj("file_id", id, "url", url, "type", r.p("type"), "user_id", State.uid(u)));
            r.message = "上传成功";
            return obj("file_id", String.valueOf(id), "pic", url, "type", r.p("type"));
        };
        s.on("api/Upload/upload", upload);
        s.on("api/Upload/upload_verdio", upload);
    }

    /** user_level 1 fans, 2 (super) member, 3 partner. */
    static int level(JsonObject u) {
        return Math.min(3, Math.max(1, (int) num(u, "user_level")));
    }

    static String levelName(JsonObject u) {
        return LEVEL_NAMES[level(u)];
    }

    static JsonObject session(State st, JsonObject u) {
        JsonObject answer = pick(u, "user_id", "user_level", "is_business", "is_deposit");
        answer.addProperty("token", st.login(u));
        return answer;
    }

    static String password(String password) {
        if (password.length() < 6) throw no("密码至少需要6位");
        return password;
    }

    static int parentOf(State st, String invitationCode) {
        if (invitationCode.isEmpty()) return 0;
        JsonObject parent = st.find("users", "my_invitation_code", invitationCode);
        if (parent == null) throw no("邀请码不存在");
        return (int) num(parent, "user_id");
    }

    static JsonObject newUser(State st, String mobile, String password, int parentId) {
        int id = st.nextId("users", "user_id");
        JsonObject u = st.config().getAsJsonObject("new_user").deepCopy();
        u.addProperty("user_id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("password", password);
        u.addProperty("username", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("my_invitation_code", String.format("FL%04d", id));
        u.addProperty("parent_id", parentId);
        u.addProperty("create_time", State.now());
        st.table("users").add(u);
        return u;
    }

    /** Level 1: the users the user invited; level 2: the users they invited; 0: both. */
    static List<JsonObject> team(State st, JsonObject u, int level) {
        String id = str(u, "user_id");
        List<JsonObject> first = st.rows("users", m -> str(m, "parent_id").equals(id));
        List<JsonObject> second = new ArrayList<>();
        for (JsonObject f : first) second.addAll(st.rows("users", m -> str(m, "parent_id").equals(str(f, "user_id"))));
        if (level == 1) return first;
        if (level == 2) return second;
        first.addAll(second);
        return first;
    }

    static void goldRecord(State st, JsonObject u, int type, int gold) {
        st.table("gold_records").add(obj("user_id", State.uid(u), "type", type,
                "gold", gold, "create_time", State.now()));
    }

    static JsonElement userCenter(State st, JsonObject u) {
        JsonObject c = pick(u, "username", "parent_id", "my_invitation_code", "avatar", "mobile", "email", "sex",
                "birthday", "user_level", "realname", "wechat_status", "alipay_status", "is_business", "is_deposit",
                "type_id", "apply_reason", "release_last_times", "business_id", "grade_name", "vedio_num",
                "product_num", "is_release", "release_reason", "alipay_realname", "alipay_username", "deposit_price",
                "is_turnBackDeposit", "is_turn_back", "is_special");
        c.addProperty("user_level_str", levelName(u));
        c.add("team_count", teamCount(st, u));
        JsonObject wallet = MoneyPaths.wallet(st, u, null);
        c.add("user_wallet", wallet);
        c.add("special_setting", obj("putforward", str(u, "balance"), "month_estimate", str(wallet, "this_mouth_commission"),
                "yesterday_income", str(wallet, "yesterday_commission"), "team", String.valueOf(team(st, u, 0).size())));
        return c;
    }

    /** The user's team (both levels) counted by user_level: 1 fans, 2 members, 3 partners. */
    static JsonObject teamCount(State st, JsonObject u) {
        int[] count = new int[4];
        for (JsonObject m : team(st, u, 0)) count[level(m)]++;
        return obj("fans", count[1], "member", count[2], "partner", count[3]);
    }

    private UserPaths() {
    }
}
