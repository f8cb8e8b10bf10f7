/*
 * Part of the backend stand-in (stands in for the app's server): the basic-data forms of
 * personal, enterprise and fund-product investors (saved step by step per fund manager and read
 * back), the advisers' read-only view of them, and quoting data kept under another fund manager.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.BackendServer.Fail;
import stub.server.BackendServer.Reply;
import stub.server.BackendServer.Req;
import stub.server.Store.Cert;
import stub.server.Store.User;

final class FormRoutes {

    /** Request fields that are not part of a form. */
    private static final String[] NOT_FORM = {"fundManagerCode", "fundManagerId", "consolerCode", "consolerNo", "isDetail", "userId", "Auto", "auto"};

    static void register(BackendServer s) {
        s.route("POST", "personBaseInfo/createOrUpdate", r -> save(r, 1, "ext1"));
        s.route("POST", "enterpriseBaseInfo/createOrUpdate", r -> save(r, 2, "extfld1"));
        s.route("POST", "fundProductBaseInfo/createOrUpdate", r -> save(r, 3, "extfld1"));
        s.route("GET", "personBaseInfo/detail/*", r -> own(r));
        s.route("GET", "enterpriseBaseInfo/detail/*", r -> own(r));
        s.route("GET,POST", "fundProductBaseInfo/detail/*", r -> own(r));
        s.route("POST", "userConsolerRelation/personBaseInfoDetail", FormRoutes::customers);
        s.route("POST", "userConsolerRelation/enterpriseBaseInfoDetail", FormRoutes::customers);
        s.route("POST", "userConsolerRelation/fundProductBaseInfoDetail", FormRoutes::customers);

        s.route("GET", "quote/quoteList/*", FormRoutes::quoteList);
        s.route("POST", "quote/process", FormRoutes::quote);
    }

    /** Saves one step: the fields sent are merged into the stored form; the last step marks it complete. */
    private static Object save(Req r, int userType, String doneField) {
        Store st = r.store;
        User u = r.user();
        if (u.userType != userType) {
            throw Fail.of("当前账号类型不能填写该基本信息");
        }
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        if (!st.isFundManager(fm)) {
            throw Fail.of("基金管理人不存在");
        }
        Cert c = st.cert(u.id, fm);
        if (c.survey == null) {
            throw Fail.of("请先完成投资人类型测评");
        }
        if ("1".equals(c.investorType)) {
            throw Fail.of("非合格投资人不能填写基本信息，请重做投资人类型测评");
        }
        if (c.auditStatus == 2 || c.auditStatus == 5) {
            throw Fail.of("测评报告复核中，暂不能修改基本信息");
        }
        if (c.form == null) {
            c.form = new JsonObject();
        }
        for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
            String key = e.getKey();
            if (isFormField(key)) {
                c.form.add(key, e.getValue());
            }
        }
        if ("0".equals(Store.s(c.form, doneField))) {
            c.baseDone = true;
        }
        return new Reply(null, "保存成功");
    }

    private static boolean isFormField(String key) {
        for (String k : NOT_FORM) {
            if (k.equals(key)) {
                return false;
            }
        }
        return true;
    }

    /** A stored form as the detail screens read it (empty with the fund manager when nothing is saved yet). */
    static JsonObject formView(Store st, String userId, String fm) {
        Cert c = st.certOrNull(userId, fm);
        JsonObject o = c == null || c.form == null ? new JsonObject() : c.form.deepCopy();
        o.addProperty("fundManagerId", fm);
        o.addProperty("fundManagerCode", fm);
        o.addProperty("userId", userId);
        return o;
    }

    private static Object own(Req r) {
        User u = r.user();
        String fm = r.store.fmOr(r.restId() != null ? r.restId() : r.str("fundManagerCode"), u);
        return formView(r.store, u.id, fm);
    }

    private static Object customers(Req r) {
        User viewer = r.user();
        User customer = r.store.userOrFail(r.need("userId", "客户不存在"));
        String fm = r.store.fmOr(r.str("fundManagerCode"), viewer);
        return formView(r.store, customer.id, fm);
    }

    // ------------------------------------------------------------------ quoting another fund manager's data

    /** Fund managers whose data of this user is complete enough to be quoted (all four steps done). */
    private static List<Cert> quotable(Store st, String userId, String exceptFm) {
        List<Cert> list = new ArrayList<>();
        for (Cert c : st.certs.values()) {
            if (c.userId.equals(userId) && !c.fm.equals(exceptFm) && c.survey != null && c.baseDone
                    && c.risk != null && c.assets != null && !c.assets.isEmpty()) {
                list.add(c);
            }
        }
        return list;
    }

    private static Object quoteList(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = st.fmOr(r.restId(), u);
        Cert c = st.certOrNull(u.id, fm);
        JsonObject o = new JsonObject();
        // 0 = nothing filled in with this fund manager yet, so quoting is offered
        o.addProperty("isQuote", c != null && c.survey != null ? 1 : 0);
        List<JsonElement> rows = new ArrayList<>();
        for (Cert other : quotable(st, u.id, fm)) {
            JsonObject q = new JsonObject();
            q.addProperty("fundManagerCode", other.fm);
            q.addProperty("fundManagerName", st.fundManagerName(other.fm));
            q.addProperty("select", 0);
            rows.add(q);
        }
        o.add("quoteList", BackendServer.array(rows));
        return o;
    }

    /** Copies the investor-type answers, basic data, risk answers and asset proof to this fund manager. */
    private static Object quote(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        String from = r.need("selFundManagerCode", "请选择要引用的基金管理人");
        Cert source = st.certOrNull(u.id, from);
        if (source == null || source.survey == null) {
            throw Fail.of("该基金管理人下暂无可引用的数据");
        }
        if (fm.equals(from)) {
            throw Fail.of("不能引用当前基金管理人的数据");
        }
        Cert c = st.cert(u.id, fm);
        if (c.auditStatus == 1 || c.auditStatus == 2 || c.auditStatus == 4 || c.auditStatus == 7) {
            throw Fail.of("当前基金管理人下的测评报告已提交，不能引用");
        }
        copy(source, c);
        return new Reply(null, "引用成功");
    }

    static void copy(Cert from, Cert to) {
        to.survey = from.survey == null ? null : new LinkedHashMap<>(from.survey);
        to.investorType = from.investorType;
        to.form = from.form == null ? null : from.form.deepCopy();
        to.baseDone = from.baseDone;
        to.risk = from.risk == null ? null : new LinkedHashMap<>(from.risk);
        to.riskScore = from.riskScore;
        to.riskLevel = from.riskLevel;
        to.riskTime = Store.now();
        to.assets = from.assets == null ? null : new ArrayList<>(from.assets);
        to.auditStatus = 0;
    }
}
