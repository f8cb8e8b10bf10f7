/*
 * Part of the backend stand-in (stands in for the app's server): operator content read from
 * data.json. Home page (banners, featured item, company introduction, news), articles, the app
 * version, fund managers, fund products, fund announcements, disclosure documents and the
 * investors' holdings.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stub.server.BackendServer.Fail;
import stub.server.BackendServer.Req;
import stub.server.Store.User;

final class ContentRoutes {

    static void register(BackendServer s) {
        s.route("GET", "index", ContentRoutes::index);
        s.route("GET", "banner/detail/*", ContentRoutes::banner);
        s.route("GET", "portalShowInfo/list", r -> BackendServer.page(news(r.store), r));
        s.route("GET", "portalShowInfo/detail/*", ContentRoutes::newsDetail);
        s.route("GET", "appVersion/Android", r -> r.store.data.getAsJsonObject("appVersion"));
        s.route("GET", "article/userAgree", r -> article(r, "userAgree"));
        s.route("GET", "article/privacy", r -> article(r, "privacy"));
        s.route("GET", "article/regulatory", r -> article(r, "regulatory"));
        s.route("GET", "fundManager/allList", r -> BackendServer.array(r.store.fundManagers()));

        s.route("GET", "prifundProductInfo/list", ContentRoutes::products);
        s.route("GET", "marProductInfo/list", ContentRoutes::products);
        s.route("GET", "prifundProductInfo/detail/*", r -> product(r.store, r.restId()));

        s.route("GET", "prifundAnnouncementInfo/myList", ContentRoutes::myAnnouncements);
        s.route("GET", "prifundAnnouncementInfo/allFrontList", ContentRoutes::allAnnouncements);
        s.route("GET", "prifundAnnouncementInfo/listByPrdName/*", ContentRoutes::announcementsOf);
        s.route("GET", "prifundAnnouncementInfo/detail/*", ContentRoutes::announcement);

        s.route("GET", "prifundDisclosureInfo/list", ContentRoutes::disclosureFunds);
        s.route("GET", "prifundDisclosureInfo/listByFundFullName", ContentRoutes::disclosuresOfFund);
        s.route("GET", "prifundDisclosureInfo/listByPrdId/*", ContentRoutes::disclosuresOfProduct);

        s.route("GET", "prifundInvestorAssets/myPcList", ContentRoutes::holdingsWithTotal);
        s.route("GET", "prifundInvestorAssets/myList", r -> BackendServer.array(holdingViews(r)));
        s.route("GET", "prifundInvestorAssets/frontDetail/allocInfo", ContentRoutes::allocations);
        s.route("GET", "prifundInvestorAssets/frontDetail/fundInformation", ContentRoutes::fundInformation);
        s.route("GET", "prifundInvestorAssets/frontDetail/investmentProject", ContentRoutes::projects);
        s.route("GET", "prifundInvestorAssets/frontDetail/topDetail", ContentRoutes::topDetail);
        s.route("GET", "prifundInvestorAssets/frontDetail/*", r -> productHolding(r, r.restId()));
        s.route("GET", "prifundInvestorAssets/frontDetailByUserId", r -> productHolding(r, r.str("prdId")));
        s.route("GET", "prifundInvestorAssets/investProject/*", ContentRoutes::investProjects);
        s.route("GET", "prifundInvestorAssets/assignListByPrdId2", ContentRoutes::assignList);
        s.route("GET", "prifundInvestorAssets/bankByPrdId", ContentRoutes::bank);
    }

    // ------------------------------------------------------------------ home page

    private static List<JsonObject> news(Store st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : st.list("news")) {
            list.add(newsView(n));
        }
        list.sort((a, b) -> Store.s(b, "releaseTime").compareTo(Store.s(a, "releaseTime")));
        return list;
    }

    private static JsonObject newsView(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "titleImg", "titleImgId", "releaseTime", "content"}) {
            if (n.has(k)) {
                o.add(k, n.get(k));
            }
        }
        return o;
    }

    private static Object index(Req r) {
        Store st = r.store;
        JsonObject o = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonObject b : st.list("banners")) {
            banners.add(b);
        }
        o.add("bannerFrontVoList", banners);
        JsonArray feed = new JsonArray();
        JsonArray system = new JsonArray();
        for (JsonObject n : st.list("news")) {
            if (n.has("top") && n.get("top").getAsBoolean() && !o.has("topPortalShowInfoIndexFrontVo")) {
                o.add("topPortalShowInfoIndexFrontVo", newsView(n));
            } else if ("system".equals(Store.s(n, "kind"))) {
                system.add(newsView(n));
            } else {
                feed.add(newsView(n));
            }
        }
        o.add("portalShowInfoIndexFrontVoList", feed);
        o.add("newsIndexFrontVoList", system);
        if (st.data.has("companyIntro")) {
            o.add("articleIndexFrontVo", st.data.get("companyIntro"));
        }
        return o;
    }

    private static Object banner(Req r) {
        for (JsonObject b : r.store.list("banners")) {
            if (Store.s(b, "id").equals(r.restId())) {
                return b;
            }
        }
        throw Fail.of("轮播图不存在");
    }

    private static Object newsDetail(Req r) {
        for (JsonObject n : r.store.list("news")) {
            if (Store.s(n, "id").equals(r.restId())) {
                return newsView(n);
            }
        }
        throw Fail.of("资讯不存在");
    }

    private static Object article(Req r, String name) {
        JsonObject articles = r.store.data.getAsJsonObject("articles");
        if (articles == null || !articles.has(name)) {
            throw Fail.of("文章不存在");
        }
        JsonObject o = new JsonObject();
        o.add("content", articles.get(name));
        return o;
    }

    // ------------------------------------------------------------------ products

    static JsonObject productData(Store st, String prdId) {
        for (JsonObject p : st.list("products")) {
            if (Store.s(p, "prdId").equals(prdId)) {
                return p;
            }
        }
        return null;
    }

    /** A product as the lists read it (PrifundProductInfoEntry; also FundAnnouncementEntry's fields). */
    private static JsonObject productRow(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.s(p, "prdId"));
        for (String k : new String[]{"prdId", "prdName", "orgCode", "prdStatus", "raisedShare", "startShare"}) {
            o.addProperty(k, Store.s(p, k));
        }
        o.addProperty("priFundRiskLevel", Store.i(p, "priFundRiskLevel", 1));
        return o;
    }

    /** Products by name; an adviser sees those of the fund manager they work for. */
    private static Object products(Req r) {
        Store st = r.store;
        User u = r.userOrNull();
        String search = r.str("prdName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : st.list("products")) {
            if (u != null && u.isAdviser() && u.fundManagerCode != null && !u.fundManagerCode.equals(Store.s(p, "orgCode"))) {
                continue;
            }
            if (search == null || Store.s(p, "prdName").contains(search.trim())) {
                rows.add(productRow(p));
            }
        }
        return BackendServer.page(rows, r);
    }

    private static Object product(Store st, String prdId) {
        JsonObject p = productData(st, prdId);
        if (p == null) {
            throw Fail.of("产品不存在");
        }
        return p;
    }

    // ------------------------------------------------------------------ holdings

    /** The holdings of a credential number (the user's own when none is given). */
    private static List<JsonObject> holdings(Req r) {
        User u = r.user();
        String credentialNum = r.str("credentialNum");
        if (credentialNum == null) {
            credentialNum = u.credentialNum;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : r.store.list("holdings")) {
            if (credentialNum != null && credentialNum.equalsIgnoreCase(Store.s(h, "credentialNum"))) {
                list.add(h);
            }
        }
        return list;
    }

    static JsonObject fund(Store st, String fundAbbreviation) {
        for (JsonObject f : st.list("funds")) {
            if (Store.s(f, "fundAbbreviation").equals(fundAbbreviation)) {
                return f;
            }
        }
        return null;
    }

    private static JsonObject holding(Req r) {
        String fundAbbreviation = r.str("fundAbbreviation");
        for (JsonObject h : holdings(r)) {
            if (Store.s(h, "fundAbbreviation").equals(fundAbbreviation)) {
                return h;
            }
        }
        return null;
    }

    /** Holdings filtered by life status (1 active, 2 exited), as the app's AssertEntryNew. */
    private static List<JsonObject> holdingViews(Req r) {
        Integer status = r.integer("prdLifeStatus");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : holdings(r)) {
            if (status != null && status != 0 && Store.i(h, "prdLifeStatus", 1) != status) {
                continue;
            }
            JsonObject f = fund(r.store, Store.s(h, "fundAbbreviation"));
            JsonObject o = new JsonObject();
            o.addProperty("fundAbbreviation", Store.s(h, "fundAbbreviation"));
            o.addProperty("fundFullName", f == null ? Store.s(h, "fundAbbreviation") : Store.s(f, "fundFullName"));
            o.addProperty("investorFullName", Store.s(h, "investorFullName"));
            o.addProperty("investorAbbreviation", Store.s(h, "investorAbbreviation"));
            o.addProperty("credentialNum", Store.s(h, "credentialNum"));
            o.addProperty("paidInAmount", Store.s(h, "paidInAmount"));
            o.addProperty("formatPaidInAmount", Store.money(Store.s(h, "paidInAmount")));
            list.add(o);
        }
        return list;
    }

    private static Object holdingsWithTotal(Req r) {
        List<JsonObject> views = holdingViews(r);
        Integer status = r.integer("prdLifeStatus");
        double paid = 0;
        double distributed = 0;
        for (JsonObject h : holdings(r)) {
            if (status != null && status != 0 && Store.i(h, "prdLifeStatus", 1) != status) {
                continue;
            }
            paid += number(Store.s(h, "paidInAmount"));
            distributed += number(Store.s(h, "accumulateAmount"));
        }
        JsonObject total = new JsonObject();
        total.addProperty("totalPaidInAmount", Store.money(String.valueOf(paid)));
        total.addProperty("totalAccumulateAmount", Store.money(String.valueOf(distributed)));
        total.addProperty("totalAccumulatedAllocRatio", paid == 0 ? "0.00%" : String.format("%.2f%%", distributed * 100 / paid));
        JsonObject o = new JsonObject();
        o.add("list", BackendServer.array(views));
        o.add("totalAccount", total);
        return o;
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object allocations(Req r) {
        JsonObject h = holding(r);
        JsonArray list = new JsonArray();
        if (h != null && h.has("allocations")) {
            for (JsonElement a : h.getAsJsonArray("allocations")) {
                list.add(a);
            }
        }
        return list;
    }

    private static Object fundInformation(Req r) {
        r.user();
        JsonObject f = fund(r.store, r.str("fundAbbreviation"));
        if (f == null) {
            throw Fail.of("基金不存在");
        }
        JsonObject o = f.deepCopy();
        o.remove("projects");
        o.addProperty("formatAccumulatedInvestmentAmount", Store.money(Store.s(f, "accumulatedInvestmentAmount")));
        return o;
    }

    private static Object projects(Req r) {
        JsonObject h = holding(r);
        JsonObject f = h == null ? null : fund(r.store, Store.s(h, "fundAbbreviation"));
        return f != null && f.has("projects") ? f.getAsJsonArray("projects") : new JsonArray();
    }

    private static Object topDetail(Req r) {
        JsonObject h = holding(r);
        if (h == null) {
            throw Fail.of("持仓不存在");
        }
        JsonObject f = fund(r.store, Store.s(h, "fundAbbreviation"));
        JsonObject o = new JsonObject();
        o.addProperty("fundFullName", f == null ? r.str("fundFullName") : Store.s(f, "fundFullName"));
        o.addProperty("paidInAmount", Store.s(h, "paidInAmount"));
        o.addProperty("formatPaidInAmount", Store.money(Store.s(h, "paidInAmount")));
        o.addProperty("accumulateAmount", Store.s(h, "accumulateAmount"));
        o.addProperty("formatAccumulateAmount", Store.money(Store.s(h, "accumulateAmount")));
        o.addProperty("accumulatedAllocRatio", Store.s(h, "accumulatedAllocRatio"));
        return o;
    }

    /** The holding of a product (by the fund that belongs to it), for the older detail screen. */
    private static JsonObject holdingOfProduct(Req r, String prdId) {
        for (JsonObject h : holdings(r)) {
            JsonObject f = fund(r.store, Store.s(h, "fundAbbreviation"));
            if (f != null && Store.s(f, "prdId") != null && Store.s(f, "prdId").equals(prdId)) {
                return h;
            }
        }
        return null;
    }

    private static Object productHolding(Req r, String prdId) {
        JsonObject p = productData(r.store, prdId);
        JsonObject h = holdingOfProduct(r, prdId);
        if (p == null || h == null) {
            throw Fail.of("持仓不存在");
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"prdName", "prdDeadLine", "fundManager", "priFundType", "priFundTypeName",
                "priFundRiskLevelName", "investLimit", "investLimitType", "investSubLimit", "investSubLimitType"}) {
            o.addProperty(k, Store.s(p, k));
        }
        o.addProperty("startDate", Store.s(p, "reserveBeginDate"));
        o.addProperty("endDate", Store.s(p, "reserveEndDate"));
        o.addProperty("fundManagerName", r.store.fundManagerName(Store.s(p, "orgCode")));
        o.addProperty("initialInvestmentShare", Store.s(h, "paidInAmount"));
        o.addProperty("assignInvestmentShare", Store.s(h, "accumulateAmount"));
        o.addProperty("soldShare", Store.s(p, "raisedShare"));
        o.addProperty("prdLifeStatus", Store.i(h, "prdLifeStatus", 1) == 1 ? "l" : "n");
        o.addProperty("channelSerialNo", Store.s(h, "fundAbbreviation"));
        return o;
    }

    /** Projects a fund invested in (the older screens' InvestProjectEntry; dataSource "1" = projects). */
    private static Object investProjects(Req r) {
        r.user();
        JsonObject f = fund(r.store, r.restId());
        JsonArray list = new JsonArray();
        if (f != null && f.has("projects")) {
            int n = 0;
            for (JsonElement e : f.getAsJsonArray("projects")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("parentFundId", Store.s(f, "fundAbbreviation"));
                o.addProperty("parentFundName", Store.s(f, "fundFullName"));
                o.addProperty("beInvestedId", Store.s(f, "fundAbbreviation") + "-" + (++n));
                o.addProperty("beInvestedName", Store.s(p, "name"));
                o.addProperty("investDate", Store.s(p, "investDate"));
                o.addProperty("initialInvestmentAmt", Store.s(p, "investAmount"));
                o.addProperty("initialInvestmentShare", Store.s(p, "capitalContribution"));
                o.addProperty("nextData", 0);
                o.addProperty("dataSource", "1");
                list.add(o);
            }
        }
        return list;
    }

    private static Object assignList(Req r) {
        JsonObject h = holdingOfProduct(r, r.str("prdId"));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        double sum = 0;
        if (h != null && h.has("allocations")) {
            for (JsonElement e : h.getAsJsonArray("allocations")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject x = new JsonObject();
                x.addProperty("allocationAmt", Store.s(a, "allocAmount"));
                x.addProperty("allocationDate", Store.s(a, "allocDate"));
                x.addProperty("allocationFlag", "1");
                sum += number(Store.s(a, "allocAmount"));
                list.add(x);
            }
        }
        o.addProperty("bonusSum", Store.money(String.valueOf(sum)));
        o.addProperty("repaySum", Store.money("0"));
        o.add("prifundInvestorAssetsAssignDTOList", list);
        return o;
    }

    private static Object bank(Req r) {
        JsonObject h = holdingOfProduct(r, r.str("prdId"));
        if (h == null || !h.has("bank")) {
            throw Fail.of("暂无银行账户信息");
        }
        return h.get("bank");
    }

    // ------------------------------------------------------------------ announcements

    private static JsonObject announcementRow(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "prdId", "prdName", "announcementTitle", "draftTime"}) {
            o.addProperty(k, Store.s(a, k));
        }
        return o;
    }

    /** The products the user holds (by the funds' products) that have announcements; one row each. */
    private static Object myAnnouncements(Req r) {
        Store st = r.store;
        Set<String> held = new LinkedHashSet<>();
        for (JsonObject h : holdings(r)) {
            JsonObject f = fund(st, Store.s(h, "fundAbbreviation"));
            if (f != null && Store.s(f, "prdId") != null) {
                held.add(Store.s(f, "prdId"));
            }
        }
        String search = r.str("prdName");
        List<JsonObject> rows = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject a : st.list("announcements")) {
            String prdId = Store.s(a, "prdId");
            if (held.contains(prdId) && seen.add(prdId)
                    && (search == null || Store.s(a, "prdName").contains(search.trim()))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", prdId);
                o.addProperty("prdId", prdId);
                o.addProperty("prdName", Store.s(a, "prdName"));
                rows.add(o);
            }
        }
        return BackendServer.page(rows, r);
    }

    private static List<JsonObject> sortedAnnouncements(Store st) {
        List<JsonObject> list = new ArrayList<>(st.list("announcements"));
        list.sort((a, b) -> Store.s(b, "draftTime").compareTo(Store.s(a, "draftTime")));
        return list;
    }

    private static Object allAnnouncements(Req r) {
        String search = r.str("prdName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : sortedAnnouncements(r.store)) {
            if (search == null || Store.s(a, "prdName").contains(search.trim())
                    || Store.s(a, "announcementTitle").contains(search.trim())) {
                rows.add(announcementRow(a));
            }
        }
        return BackendServer.page(rows, r);
    }

    private static Object announcementsOf(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : sortedAnnouncements(r.store)) {
            if (Store.s(a, "prdName").equals(r.rest)) {
                list.add(announcementRow(a));
            }
        }
        return list;
    }

    private static Object announcement(Req r) {
        for (JsonObject a : r.store.list("announcements")) {
            if (Store.s(a, "id").equals(r.restId())) {
                JsonObject o = announcementRow(a);
                o.addProperty("content", Store.s(a, "content"));
                return o;
            }
        }
        throw Fail.of("公告不存在");
    }

    // ------------------------------------------------------------------ disclosures

    /** The held funds that have disclosure documents. */
    private static Object disclosureFunds(Req r) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject d : r.store.list("disclosures")) {
            names.add(Store.s(d, "fundFullName"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject h : holdings(r)) {
            JsonObject f = fund(r.store, Store.s(h, "fundAbbreviation"));
            if (f != null && names.remove(Store.s(f, "fundFullName"))) {
                JsonObject o = new JsonObject();
                o.addProperty("fundAbbreviation", Store.s(f, "fundAbbreviation"));
                o.addProperty("fundFullName", Store.s(f, "fundFullName"));
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject disclosureRow(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"disclosureTitle", "disclosureDate", "disclosureDocUri", "prdId"}) {
            o.addProperty(k, Store.s(d, k));
        }
        return o;
    }

    private static Object disclosuresOfFund(Req r) {
        r.user();
        String name = r.need("fundFullName", "请选择基金");
        JsonArray list = new JsonArray();
        for (JsonObject d : r.store.list("disclosures")) {
            if (name.equals(Store.s(d, "fundFullName"))) {
                list.add(disclosureRow(d));
            }
        }
        return list;
    }

    private static Object disclosuresOfProduct(Req r) {
        r.user();
        JsonArray list = new JsonArray();
        for (JsonObject d : r.store.list("disclosures")) {
            if (Store.s(d, "prdId").equals(r.restId())) {
                list.add(disclosureRow(d));
            }
        }
        return list;
    }
}
