/*
 * Part of the backend stand-in (stands in for the app's server): investment advisers. Choosing a
 * service adviser, an adviser's customers (list, detail card, remark, answers, asset proof,
 * customers added by the adviser), customers matching a product, the to-do list of reviews
 * (approve or refuse, editing the asset proof) and the filed call recordings.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.BackendServer.Fail;
import stub.server.BackendServer.Reply;
import stub.server.BackendServer.Req;
import stub.server.Store.Apply;
import stub.server.Store.CallRecord;
import stub.server.Store.Cert;
import stub.server.Store.ToDo;
import stub.server.Store.User;

final class AdviserRoutes {

    static void register(BackendServer s) {
        s.route("GET", "userConsolerRole/list", AdviserRoutes::advisers);
        s.route("POST", "userConsolerRole/selCreate", AdviserRoutes::chooseAdviser);
        s.route("GET", "userConsolerRole/myUserConsoleRole/*", AdviserRoutes::myAdviser);

        s.route("GET", "userConsolerRelation/myCustomer", AdviserRoutes::myCustomers);
        s.route("POST", "userConsolerRelation/userDetail", AdviserRoutes::customerDetail);
        s.route("POST", "userConsolerRelation/userRemarkUpdate", AdviserRoutes::remark);
        s.route("POST", "userConsolerRelation/surveyDetail", AdviserRoutes::surveyDetail);
        s.route("POST", "userConsolerRelation/surveyPdfDetail", AdviserRoutes::surveyPdf);
        s.route("POST", "userConsolerRelation/riskQuestionDetail", r -> r.store.riskQuestionViews(customerCert(r).risk));
        s.route("POST", "userConsolerRelation/assetDetail", r -> r.store.assetViews(customerCert(r).assets));
        s.route("POST", "userConsolerRelation/createUser", AdviserRoutes::createCustomer);
        s.route("POST", "userConsolerRelation/addUser", AdviserRoutes::addCustomer);
        s.route("GET", "prifundProductInfo/matchUserList", AdviserRoutes::matchingCustomers);

        s.route("GET", "waitToDoneRecord/myList", AdviserRoutes::todoList);
        s.route("GET", "waitToDoneRecord/riskTestResultDetail/*", AdviserRoutes::riskTask);
        s.route("GET", "waitToDoneRecord/identityTransformationApplyDetail/*", AdviserRoutes::conversionTask);
        s.route("GET", "waitToDoneRecord/assetcertificate/*", AdviserRoutes::assetTask);
        s.route("POST", "waitToDoneRecord/riskTestResultReview", AdviserRoutes::review);
        s.route("POST", "waitToDoneRecord/updateRiskTestResultAssetcertificate", AdviserRoutes::editProof);

        s.route("POST", "callsRecords/createOrUpdate", AdviserRoutes::saveCall);
        s.route("GET", "callsRecords/list", AdviserRoutes::calls);
    }

    /** The logged-in adviser, or a refusal for investors. */
    private static User adviser(Req r) {
        User u = r.user();
        if (!u.isAdviser()) {
            throw Fail.of("当前账号不是投资顾问");
        }
        return u;
    }

    // ------------------------------------------------------------------ service adviser

    private static JsonObject adviserView(User a) {
        JsonObject o = new JsonObject();
        o.addProperty("consolerUserId", a.id);
        o.addProperty("consolerCode", a.consolerCode);
        o.addProperty("headImg", a.headImg);
        o.addProperty("name", a.name);
        o.addProperty("mobile", a.mobile);
        return o;
    }

    private static Object advisers(Req r) {
        User u = r.user();
        String fm = r.store.fmOr(r.str("fundManagerCode"), u);
        String search = r.str("searchValue");
        List<JsonObject> rows = new ArrayList<>();
        for (User a : r.store.advisers(fm)) {
            if (search == null || contains(a.name, search) || contains(a.consolerCode, search) || contains(a.mobile, search)) {
                rows.add(adviserView(a));
            }
        }
        return BackendServer.page(rows, r);
    }

    private static boolean contains(String value, String search) {
        return value != null && value.contains(search.trim());
    }

    private static Object chooseAdviser(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        User a = st.user(r.need("consolerUserId", "请选择投资顾问"));
        if (a == null || !a.isAdviser() || !fm.equals(a.fundManagerCode)) {
            throw Fail.of("投资顾问不存在");
        }
        st.cert(u.id, fm).adviserId = a.id;
        st.notify(a.id, "新客户", u.name + "已选择您为服务投顾。");
        return new Reply(null, "选择成功");
    }

    private static Object myAdviser(Req r) {
        User u = r.user();
        User a = r.store.adviserOf(u.id, r.store.fmOr(r.restId(), u));
        return a == null ? new Reply(null, "暂未选择服务投顾") : adviserView(a);
    }

    // ------------------------------------------------------------------ customers

    /** The adviser's customers with their fund manager: those who chose them and those they added. */
    private static List<User> customersOf(Store st, User adviser, String fm) {
        Map<String, User> list = new LinkedHashMap<>();
        for (Cert c : st.certs.values()) {
            if (c.fm.equals(fm) && adviser.id.equals(c.adviserId) && st.user(c.userId) != null) {
                list.put(c.userId, st.user(c.userId));
            }
        }
        for (User u : st.users.values()) {
            if (adviser.id.equals(u.createdBy)) {
                list.put(u.id, u);
            }
        }
        return new ArrayList<>(list.values());
    }

    private static Object myCustomers(Req r) {
        Store st = r.store;
        User adviser = adviser(r);
        String fm = st.fmOr(r.str("fundManagerCode"), adviser);
        String name = r.str("name");
        List<JsonObject> rows = new ArrayList<>();
        for (User u : customersOf(st, adviser, fm)) {
            if (name != null && !contains(u.name, name)) {
                continue;
            }
            Cert c = st.certOrNull(u.id, fm);
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.addProperty("name", u.name);
            o.addProperty("headImg", u.headImg);
            o.addProperty("fundManagerCode", fm);
            if (c != null && c.survey != null) {
                o.addProperty("auditStatus", c.auditStatus);
                o.addProperty("investorClassify", st.investorClassify(c.investorType));
            }
            if (c != null && c.adviserId != null) {
                o.addProperty("recepterUserId", c.adviserId);
            }
            rows.add(o);
        }
        return BackendServer.page(rows, r);
    }

    /** The customer named by the request (userId) and their certification with the request's fund manager. */
    private static Cert customerCert(Req r) {
        Store st = r.store;
        User viewer = r.user();
        User customer = st.userOrFail(r.need("userId", "客户不存在"));
        String fm = st.fmOr(r.str("fundManagerCode"), viewer);
        Cert c = st.certOrNull(customer.id, fm);
        if (c == null) {
            c = new Cert();
            c.id = "";
            c.userId = customer.id;
            c.fm = fm;
        }
        return c;
    }

    private static Object customerDetail(Req r) {
        Store st = r.store;
        Cert c = customerCert(r);
        User u = st.userOrFail(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userType", u.userType);
        o.addProperty("name", u.name);
        o.addProperty("headImg", u.headImg);
        o.addProperty("mobile", u.mobile);
        o.addProperty("mail", u.mail);
        o.addProperty("credentialNum", u.credentialNum);
        o.addProperty("fundManagerCode", c.fm);
        if (c.investorType != null) {
            o.addProperty("investorType", c.investorType);
            o.addProperty("surveyResult", c.investorType);
            o.addProperty("investorClassify", st.investorClassify(c.investorType));
        }
        if (c.risk != null) {
            o.addProperty("score", c.riskScore);
            o.addProperty("riskTypeName", Store.s(c.riskLevel, "riskTypeName"));
        }
        o.addProperty("remark", c.remark);
        o.addProperty("baseInfo", c.baseDone ? 1 : 0);
        o.addProperty("isRisk", c.risk != null ? 1 : 0);
        o.addProperty("isAsset", c.assets != null && !c.assets.isEmpty() ? 1 : 0);
        return o;
    }

    private static Object remark(Req r) {
        Store st = r.store;
        User viewer = r.user();
        User customer = st.userOrFail(r.need("userId", "客户不存在"));
        String fm = st.fmOr(r.str("fundManagerCode"), viewer);
        st.cert(customer.id, fm).remark = r.str("remark") == null ? "" : r.str("remark");
        return new Reply(null, "修改成功");
    }

    private static Object surveyDetail(Req r) {
        Cert c = customerCert(r);
        return EvaluationRoutes.surveyByGroup(r.store, r.store.userOrFail(c.userId), c.survey);
    }

    /** The customer's risk-assessment form as a PDF (no pdfUrl before the risk questionnaire is taken). */
    private static Object surveyPdf(Req r) {
        Store st = r.store;
        Cert c = customerCert(r);
        JsonObject o = taskView(st, null, st.userOrFail(c.userId), c);
        if (c.risk != null) {
            o.addProperty("pdfUrl", EvaluationRoutes.reportOf(st, c));
        }
        return o;
    }

    /** Adds a customer: a new account (with an initial password sent to them) served by this adviser. */
    private static Object createCustomer(Req r) {
        Store st = r.store;
        User adviser = adviser(r);
        int userType = r.num("userType", 1);
        String fm = st.fmOr(r.str("fundManagerCode"), adviser);
        String name = r.need("name", "请输入客户名称");
        String credentialNum = r.need("credentialNum", userType == 1 ? "请输入证件号码" : userType == 2 ? "请输入营业执照编号" : "请输入基金编号");
        String mail = r.need("mail", "请输入邮箱");
        String mobile = r.need("mobile", "请输入手机号");
        String code = r.need("randomCode", "请输入验证码");
        AccountRoutes.checkMail(mail);
        AccountRoutes.checkMobile(mobile);
        if (userType == 1) {
            if (st.find(1, "mobile", mobile) != null) {
                throw Fail.of("该手机号已注册");
            }
            if (st.find(1, "credentialNum", credentialNum) != null) {
                throw Fail.of("该证件号码已注册");
            }
            st.checkCode(mobile, "register", code);
        } else {
            if (st.find(userType, "credentialNum", credentialNum) != null) {
                throw Fail.of(userType == 2 ? "该营业执照编号已注册" : "该基金编号已注册");
            }
            if (st.find(userType, "mail", mail) != null) {
                throw Fail.of("该邮箱已注册");
            }
            st.checkCode(mail, "register", code);
        }
        String password = r.str("password");
        boolean generated = !Store.validPassword(password);
        if (generated) {
            password = st.randomPassword();
        }
        User u = AccountRoutes.newUser(st, userType, name, mobile, mail, credentialNum,
                userType == 1 ? r.str("credentialType") : null, userType == 1 ? null : r.str("contactName"), password);
        u.createdBy = adviser.id;
        u.isInitalPassword = 1;
        st.cert(u.id, fm).adviserId = adviser.id;
        if (generated) {
            if (userType == 1) {
                st.sendSecret("sms", mobile, "initialPassword", password);
            } else {
                st.sendSecret("mail", mail, "initialPassword", password);
            }
        }
        return new Reply(null, "添加成功，初始密码已发送给客户");
    }

    /** Adds a registered investor (by mobile or mail) to the adviser's customers. */
    private static Object addCustomer(Req r) {
        Store st = r.store;
        User adviser = adviser(r);
        String fm = st.fmOr(r.str("fundManagerCode"), adviser);
        int userType = r.num("userType", 1);
        User u = userType == 1 ? st.find(1, "mobile", r.need("mobile", "手机号不能为空"))
                : st.find(userType, "mail", r.need("mail", "邮箱不能为空"));
        if (u == null) {
            throw Fail.of("该客户尚未注册");
        }
        Cert c = st.cert(u.id, fm);
        if (c.adviserId != null && !c.adviserId.equals(adviser.id)) {
            throw Fail.of("该客户已有服务投顾");
        }
        c.adviserId = adviser.id;
        return new Reply(null, "添加成功");
    }

    /** Customers whose risk level reaches the product's (professional investors always match). */
    private static Object matchingCustomers(Req r) {
        Store st = r.store;
        User adviser = adviser(r);
        String fm = st.fmOr(r.str("orgCode"), adviser);
        int level = r.num("priFundRiskLevel", 1);
        String name = r.str("name");
        List<JsonObject> rows = new ArrayList<>();
        for (User u : customersOf(st, adviser, fm)) {
            Cert c = st.certOrNull(u.id, fm);
            if (c == null || c.risk == null || name != null && !contains(u.name, name)) {
                continue;
            }
            boolean professional = "3".equals(c.investorType);
            if (!professional && Store.i(c.riskLevel, "riskLevel", 0) < level) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.addProperty("name", u.name);
            o.addProperty("mobile", u.mobile);
            o.addProperty("headImg", u.headImg);
            o.addProperty("investorType", c.investorType);
            o.addProperty("riskLevelInfo", Store.s(c.riskLevel, "riskTypeName"));
            rows.add(o);
        }
        return BackendServer.page(rows, r);
    }

    // ------------------------------------------------------------------ to-do list and reviews

    private static ToDo myTask(Req r, String id) {
        User adviser = adviser(r);
        ToDo t = r.store.todo(id);
        if (!t.adviserId.equals(adviser.id)) {
            throw Fail.of("待办记录不存在");
        }
        return t;
    }

    private static Object todoList(Req r) {
        Store st = r.store;
        User adviser = adviser(r);
        List<JsonObject> rows = new ArrayList<>();
        for (int k = st.todos.size() - 1; k >= 0; k--) {
            ToDo t = st.todos.get(k);
            // a to-do approved or refused is done and leaves the list
            if (!t.adviserId.equals(adviser.id) || t.auditStatus != null && t.auditStatus != 1) {
                continue;
            }
            User u = st.user(t.userId);
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("type", t.type);
            o.addProperty("name", u == null ? "" : u.name);
            o.addProperty("headImg", u == null ? null : u.headImg);
            o.addProperty("content", t.content);
            o.addProperty("customerUserId", t.userId);
            o.addProperty("auditStatus", t.auditStatus);
            o.addProperty("createDateTime", t.createTime);
            rows.add(o);
        }
        return BackendServer.page(rows, r);
    }

    /** The filed call with the customer of a to-do (follow-up type "3" for a report, "2" for a conversion) since it was created. */
    private static String callOf(Store st, ToDo t, String callsType) {
        String id = null;
        for (CallRecord c : st.calls) {
            if (c.investorUserId != null && c.investorUserId.equals(t.userId) && t.adviserId.equals(c.adviserId)
                    && callsType.equals(c.callsType) && c.created >= t.created) {
                id = c.id;
            }
        }
        return id;
    }

    /** The fields of a to-do's customer (the app's OrdinaryChangeEntry). */
    private static JsonObject taskView(Store st, ToDo t, User u, Cert c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t == null ? c.id : t.id);
        o.addProperty("userId", u.id);
        o.addProperty("name", u.name);
        o.addProperty("mobile", u.mobile);
        o.addProperty("userType", u.userType);
        o.addProperty("credentialType", Store.toInt(u.credentialType, 0));
        o.addProperty("credentialNum", u.credentialNum);
        o.addProperty("riskTestResultId", c.id);
        if (c.investorType != null) {
            o.addProperty("investorType", Store.toInt(c.investorType, 0));
        }
        if (c.risk != null) {
            o.addProperty("score", c.riskScore);
            o.addProperty("riskTypeName", Store.s(c.riskLevel, "riskTypeName"));
            o.addProperty("riskLevel", Store.s(c.riskLevel, "riskLevel"));
        }
        return o;
    }

    private static Object riskTask(Req r) {
        Store st = r.store;
        ToDo t = myTask(r, r.restId());
        Cert c = st.certById(t.refId);
        User u = st.userOrFail(t.userId);
        if (c == null) {
            throw Fail.of("测评报告不存在");
        }
        JsonObject o = taskView(st, t, u, c);
        o.addProperty("callRecordId", callOf(st, t, "3"));
        o.addProperty("pdfUrl", EvaluationRoutes.reportOf(st, c));
        return o;
    }

    private static Object conversionTask(Req r) {
        Store st = r.store;
        ToDo t = myTask(r, r.restId());
        Apply a = EvaluationRoutes.apply(r, t.refId);
        User u = st.userOrFail(t.userId);
        Cert c = st.cert(a.userId, a.fm);
        JsonObject o = EvaluationRoutes.applyFields(st, u, c, a);
        o.addProperty("id", t.id);
        o.addProperty("identityTransformationApplyId", a.id);
        o.addProperty("riskTestResultId", c.id);
        if (c.investorType != null) {
            o.addProperty("investorType", Store.toInt(c.investorType, 0));
        }
        o.add("waitToDoneRecordIdentityTransformationQuestionList", EvaluationRoutes.questionViews(st, u.userType, a));
        o.addProperty("callRecordId", callOf(st, t, "2"));
        o.addProperty("pdfUrl", EvaluationRoutes.reportOf(st, a));
        return o;
    }

    private static Object assetTask(Req r) {
        Store st = r.store;
        ToDo t = myTask(r, r.restId());
        Cert c = st.cert(t.userId, t.fm);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.refId);
        o.addProperty("waitToDoneRecordId", t.id);
        o.add("assetcertificateInvestorEnclosureList", st.assetViews(c.assets));
        return o;
    }

    /** Approve (auditStatus 2) or refuse (3) a to-do: type 1 conversion, 2 asset certificate, 3 risk-assessment report. */
    private static Object review(Req r) {
        Store st = r.store;
        ToDo t = myTask(r, r.need("id", "待办记录不存在"));
        int decision = r.num("auditStatus", 0);
        if (decision != 2 && decision != 3) {
            throw Fail.of("请选择审核结果");
        }
        if (t.auditStatus != null && t.auditStatus != 1) {
            throw Fail.of("该待办已处理");
        }
        boolean pass = decision == 2;
        String opinion = r.str("auditOpinion");
        Cert c = st.cert(t.userId, t.fm);
        String what;
        switch (t.type) {
            case "1": {
                Apply a = EvaluationRoutes.apply(r, t.refId);
                a.status = pass ? 4 : 3;
                a.auditTime = Store.now();
                if (pass) {
                    c.investorType = a.applyType == 1 ? "3" : "2";
                }
                what = "身份转化申请";
                break;
            }
            case "2":
                c.assetCertStatus = pass ? 4 : 3;
                what = "资产证明";
                break;
            default:
                c.auditStatus = pass ? 4 : 3;
                c.opinion = opinion;
                c.auditTime = Store.now();
                what = "风险测评报告";
                break;
        }
        t.auditStatus = pass ? 4 : 3;
        String result = pass ? "已通过审核" : "已被服务投顾退回" + (opinion == null ? "" : "，审核意见：" + opinion);
        st.notify(t.userId, what + (pass ? "审核通过" : "审核退回"), "您在" + st.fundManagerName(t.fm) + "的" + what + result + "。");
        return new Reply(null, pass ? "审核通过" : "已退回");
    }

    /**
     * An adviser edits a customer's asset proof from a to-do: type 0 the asset certificate (id = its
     * id), 1 the risk-assessment report (id = the report), 2 a conversion (id = the application).
     * The change applies at once and waits for the investor to agree or refuse.
     */
    private static Object editProof(Req r) {
        Store st = r.store;
        User adviser = adviser(r);
        int type = r.num("type", 0);
        String id = r.need("id", "记录不存在");
        List<String> ids = r.ids("assetCertificateIds");
        for (String f : ids) {
            if (!st.enclosures.containsKey(f)) {
                throw Fail.of("文件不存在：" + f);
            }
        }
        if (type == 2) {
            Apply a = EvaluationRoutes.apply(r, id);
            checkServes(st, adviser, a.userId, a.fm);
            EvaluationRoutes.recordChange(st, a.userId, a.fm, 2, a.id, a.assets);
            a.assets = new ArrayList<>(ids);
        } else {
            Cert c = null;
            for (Cert x : st.certs.values()) {
                if (x.id.equals(id) || id.equals(x.assetCertId) || id.equals("AC" + x.id)) {
                    c = x;
                }
            }
            if (c == null) {
                throw Fail.of("资产证明不存在");
            }
            checkServes(st, adviser, c.userId, c.fm);
            EvaluationRoutes.recordChange(st, c.userId, c.fm, type == 1 ? 1 : 0, c.id, c.assets);
            c.assets = new ArrayList<>(ids);
        }
        return new Reply(null, "操作成功");
    }

    private static void checkServes(Store st, User adviser, String userId, String fm) {
        User a = st.adviserOf(userId, fm);
        if (a == null || !a.id.equals(adviser.id)) {
            throw Fail.of("您不是该客户的服务投顾");
        }
    }

    // ------------------------------------------------------------------ recordings

    private static Object saveCall(Req r) {
        Store st = r.store;
        User adviser = r.user();
        String id = r.str("id");
        CallRecord c;
        if (id == null) {
            c = new CallRecord();
            c.id = st.newId("L");
            c.adviserId = adviser.id;
            c.investorUserId = r.str("investorUserId");
            c.fm = st.fmOr(r.str("fundManagerCode"), adviser);
            c.callsWay = r.str("callsWay");
            c.callsMobile = r.str("callsMobile");
            c.filePath = r.need("filePath", "录音文件不存在");
            c.startTime = r.str("startTime");
            c.endTime = r.str("endTime");
            c.duration = r.num("duration", 0);
            c.createTime = Store.now();
            c.created = System.currentTimeMillis();
            if (c.investorUserId == null || st.user(c.investorUserId) == null) {
                throw Fail.of("客户不存在");
            }
            st.calls.add(c);
        } else {
            c = null;
            for (CallRecord x : st.calls) {
                if (x.id.equals(id) && x.adviserId.equals(adviser.id)) {
                    c = x;
                }
            }
            if (c == null) {
                throw Fail.of("录音记录不存在");
            }
        }
        String type = r.need("callsType", "请选择录音类型");
        if (!type.matches("[1-4]")) {
            throw Fail.of("录音类型不正确");
        }
        c.callsType = type;
        String fundId = r.str("fundId");
        if ("2".equals(type) || "3".equals(type)) {
            c.fundId = null;
        } else if (fundId != null) {
            if (ContentRoutes.productData(st, fundId) == null) {
                throw Fail.of("基金产品不存在");
            }
            c.fundId = fundId;
        }
        return new Reply(null, "保存成功");
    }

    private static Object calls(Req r) {
        Store st = r.store;
        User adviser = r.user();
        String search = r.str("searchValue");
        List<JsonObject> rows = new ArrayList<>();
        for (int k = st.calls.size() - 1; k >= 0; k--) {
            CallRecord c = st.calls.get(k);
            if (!c.adviserId.equals(adviser.id)) {
                continue;
            }
            User u = st.user(c.investorUserId);
            JsonObject p = c.fundId == null ? null : ContentRoutes.productData(st, c.fundId);
            String name = u == null ? "" : u.name;
            String prdName = p == null ? null : Store.s(p, "prdName");
            if (search != null && !contains(name, search) && !contains(c.callsMobile, search) && !contains(prdName, search)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("fundManagerCode", c.fm);
            o.addProperty("investorUserId", c.investorUserId);
            o.addProperty("name", name);
            o.addProperty("callsMobile", c.callsMobile);
            o.addProperty("callsType", c.callsType);
            o.addProperty("callsWay", c.callsWay);
            o.addProperty("filePath", c.filePath);
            o.addProperty("startTime", c.startTime);
            o.addProperty("endTime", c.endTime);
            o.addProperty("duration", c.duration);
            o.addProperty("createTime", c.createTime);
            o.addProperty("prdName", prdName);
            rows.add(o);
        }
        return BackendServer.page(rows, r);
    }

}
