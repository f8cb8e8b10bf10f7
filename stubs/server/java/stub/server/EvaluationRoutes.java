/*
 * Part of the backend stand-in (stands in for the app's server): an investor's certification
 * with a fund manager. The investor-type questionnaire (type from the chosen scores), the risk
 * questionnaire (score and risk level from the chosen options), asset proof, the evaluation report
 * and its submission for review, the state of each step, asset-certificate updates and the
 * adviser's changes to them, syncing to other fund managers, and investor-type conversion
 * applications.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.BackendServer.Fail;
import stub.server.BackendServer.Reply;
import stub.server.BackendServer.Req;
import stub.server.Store.Apply;
import stub.server.Store.Cert;
import stub.server.Store.ChangeRecord;
import stub.server.Store.User;

final class EvaluationRoutes {

    static void register(BackendServer s) {
        s.route("GET", "surveyQuestion/androidlist", r -> surveyGroups(r.store, r.user(), null));
        s.route("GET", "riskTestResult/surveyAndroidDetail/*", EvaluationRoutes::savedSurvey);
        s.route("POST", "riskTestResult/survey", EvaluationRoutes::saveSurvey);

        s.route("PUT", "riskTestResult/riskQuestionDetail/*", EvaluationRoutes::riskQuestions);
        s.route("PUT", "riskTestResult/cxRiskQuestionDetail/*", EvaluationRoutes::riskQuestionsAgain);
        s.route("PUT", "riskTestResult/riskQuestion", EvaluationRoutes::saveRisk);
        s.route("GET", "riskTestResult/riskQuestionSyncList/*", r -> syncList(r, false));
        s.route("POST", "riskTestResult/riskQuestionSyncProcess", r -> sync(r, false));
        s.route("GET", "riskTestResult/report/*", EvaluationRoutes::report);
        s.route("POST", "riskTestResult/submitReview/*", EvaluationRoutes::submitReview);
        s.route("POST", "riskTestResult/asset", EvaluationRoutes::saveAssets);
        s.route("POST", "riskTestResult/assetDetail/*", EvaluationRoutes::assetDetail);
        s.route("GET", "waitToDoneRecord/identityTransformationApplyAssetDetail/*", EvaluationRoutes::assetsOfTask);
        s.route("GET", "certProcess/process/*", r -> r.store.authentication(r.user(), r.store.fmOr(r.restId(), r.user())));

        s.route("GET", "assetCertificate/getAssetCertificate/*", EvaluationRoutes::assetCertificate);
        s.route("POST", "assetCertificate/createOrUpdate", EvaluationRoutes::updateAssetCertificate);
        s.route("GET", "assetCertificate/syncList/*", r -> syncList(r, true));
        s.route("POST", "assetCertificate/syncProcess", r -> sync(r, true));
        s.route("GET", "assetcertificateChangeRecord/getAssetcertificateChangeRecord/*", EvaluationRoutes::changeRecord);
        s.route("POST", "assetcertificateChangeRecord/process", EvaluationRoutes::processChange);

        s.route("GET", "identityTransformationApply/getIdentityTransformationApply/*", EvaluationRoutes::applyOfMine);
        s.route("POST", "identityTransformationApply/createOrUpdate", EvaluationRoutes::saveApply);
        s.route("GET", "identityTransformationApply/process/*", EvaluationRoutes::applyProcess);
        s.route("POST", "identityTransformationApply/submitRiskQuestion", EvaluationRoutes::applyRisk);
        s.route("POST", "identityTransformationApply/asset", EvaluationRoutes::applyAssets);
        s.route("GET", "identityTransformationApply/assetDetail/*", EvaluationRoutes::applyAssetDetail);
        s.route("POST", "identityTransformationApply/subReview/*", EvaluationRoutes::applySubmit);
        s.route("GET", "identityTransformationApply/getIdentityTransformationApplyByUserId/*", EvaluationRoutes::applyOfCustomer);
        s.route("GET", "identityTransformationApply/identityTransformationApplyImport/*", EvaluationRoutes::importList);
        s.route("POST", "identityTransformationApply/importIdentityTransformationApply", EvaluationRoutes::importApply);
    }

    // ------------------------------------------------------------------ investor-type questionnaire

    private static JsonObject surveyChild(JsonObject q, Map<String, Integer> answers) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.i(q, "id", 0));
        o.addProperty("num", Store.i(q, "num", 0));
        o.addProperty("type", Store.s(q, "type"));
        o.addProperty("question", Store.s(q, "question"));
        o.addProperty("score", Store.i(q, "score", 0));
        Integer score = answers == null ? null : answers.get(Store.s(q, "id"));
        if (score != null) {
            o.addProperty("userScore", score);
        }
        return o;
    }

    /** The questionnaire of the user's type, grouped A-D (in letter order), with the given answers. */
    static JsonArray surveyGroups(Store st, User u, Map<String, Integer> answers) {
        Map<String, JsonArray> groups = new java.util.TreeMap<>();
        for (JsonObject q : st.surveyQuestions(u.userType)) {
            groups.computeIfAbsent(Store.s(q, "type"), k -> new JsonArray()).add(surveyChild(q, answers));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("type", g.getKey());
            o.add("list", g.getValue());
            list.add(o);
        }
        return list;
    }

    /** The app's SurveyDetailEntry: {"A": [...], "B": [...], ...} with the answers. */
    static JsonObject surveyByGroup(Store st, User u, Map<String, Integer> answers) {
        JsonObject o = new JsonObject();
        for (JsonObject q : st.surveyQuestions(u.userType)) {
            String type = Store.s(q, "type");
            if (!o.has(type)) {
                o.add(type, new JsonArray());
            }
            o.getAsJsonArray(type).add(surveyChild(q, answers));
        }
        return o;
    }

    private static Object savedSurvey(Req r) {
        User u = r.user();
        Cert c = r.store.certOrNull(u.id, r.store.fmOr(r.restId(), u));
        if (c == null || c.survey == null) {
            return new JsonArray();
        }
        return surveyGroups(r.store, u, c.survey);
    }

    private static Object saveSurvey(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        if (!st.isFundManager(fm)) {
            throw Fail.of("基金管理人不存在");
        }
        Map<String, Integer> answers = new LinkedHashMap<>();
        for (JsonElement e : r.array("riskTestResultSurveyFormSet")) {
            JsonObject a = e.getAsJsonObject();
            answers.put(Store.s(a, "id"), Store.i(a, "score", 0));
        }
        Map<String, JsonObject> questions = new LinkedHashMap<>();
        for (JsonObject q : st.surveyQuestions(u.userType)) {
            questions.put(Store.s(q, "id"), q);
        }
        for (Map.Entry<String, Integer> a : answers.entrySet()) {
            JsonObject q = questions.get(a.getKey());
            if (q == null) {
                throw Fail.of("测评问题不存在：" + a.getKey());
            }
            if (a.getValue() != 0 && a.getValue() != Store.i(q, "score", 0)) {
                throw Fail.of("测评答案不正确");
            }
        }
        for (JsonObject q : questions.values()) {
            String skipIfYes = Store.s(q, "skipIfYes");
            boolean skipped = skipIfYes != null && answers.getOrDefault(skipIfYes, 0) > 0;
            if (!answers.containsKey(Store.s(q, "id")) && !skipped) {
                throw Fail.of("请先完成测试问题");
            }
            if (skipped) {
                answers.remove(Store.s(q, "id"));
            }
        }
        Cert c = st.cert(u.id, fm);
        if (c.auditStatus == 2 || c.auditStatus == 4 || c.auditStatus == 5) {
            throw Fail.of("测评报告已审核或审核中，不能修改投资人类型测评");
        }
        c.survey = answers;
        c.investorType = st.investorType(u.userType, answers);
        JsonObject o = new JsonObject();
        o.addProperty("investorType", Integer.parseInt(c.investorType));
        o.addProperty("investorTypeName", st.investorTypeName(c.investorType));
        o.addProperty("isPass", "1".equals(c.investorType) ? 0 : 1);
        return new Reply(o, "测评完成，您的投资者类型为：" + st.investorTypeName(c.investorType));
    }

    // ------------------------------------------------------------------ risk questionnaire

    private static Object riskQuestions(Req r) {
        User u = r.user();
        Cert c = r.store.certOrNull(u.id, r.store.fmOr(r.restId(), u));
        return r.store.riskQuestionViews(c == null ? null : c.risk);
    }

    /** Retaking: the current answers; for a conversion (?isIdentityTransformation=1) those of the application. */
    private static Object riskQuestionsAgain(Req r) {
        User u = r.user();
        String fm = r.store.fmOr(r.restId(), u);
        if ("1".equals(r.str("isIdentityTransformation"))) {
            Apply a = r.store.latestApply(u.id, fm);
            return r.store.riskQuestionViews(a == null || a.status == 4 ? null : a.risk);
        }
        Cert c = r.store.certOrNull(u.id, fm);
        return r.store.riskQuestionViews(c == null ? null : c.risk);
    }

    private static Object saveRisk(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        Cert c = st.certOrNull(u.id, fm);
        if (c == null || c.survey == null) {
            throw Fail.of("请先完成投资人类型测评");
        }
        if (c.auditStatus == 2 || c.auditStatus == 5) {
            throw Fail.of("测评报告复核中，暂不能修改风险测评");
        }
        Map<String, String> answers = st.riskAnswers(r.array("riskQuestionOptionList"));
        setRiskAgain(st, c, answers);
        return new Reply(st.riskQuestionViews(c.risk),
                "风险测评完成，您的风险承受能力为：" + Store.s(c.riskLevel, "riskTypeName"));
    }

    /** New risk answers; an approved report has to be submitted again. */
    private static void setRiskAgain(Store st, Cert c, Map<String, String> answers) {
        boolean approved = c.auditStatus == 4;
        st.setRisk(c, answers);
        if (approved) {
            c.auditStatus = 0;
            st.notify(c.userId, "风险测评已更新", "您在" + st.fundManagerName(c.fm) + "的风险测评结果已更新，请重新提交测评报告审核。");
        }
    }

    private static Object syncList(Req r, boolean assets) {
        Store st = r.store;
        User u = r.user();
        String fm = st.fmOr(r.restId(), u);
        JsonArray list = new JsonArray();
        for (Cert c : st.certs.values()) {
            if (c.userId.equals(u.id) && !c.fm.equals(fm) && c.survey != null
                    && (!assets || c.assets != null && !c.assets.isEmpty())) {
                JsonObject o = new JsonObject();
                o.addProperty("fundManagerCode", c.fm);
                o.addProperty("fundManagerName", st.fundManagerName(c.fm));
                list.add(o);
            }
        }
        return list;
    }

    /** Copies the risk answers (or the asset proof) to the chosen fund managers. */
    private static Object sync(Req r, boolean assets) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        Cert source = st.certOrNull(u.id, fm);
        List<String> targets = r.ids("syncFundManagerCodes");
        if (source == null || (assets ? source.assets == null : source.risk == null)) {
            throw Fail.of("暂无可同步的数据");
        }
        if (targets.isEmpty()) {
            throw Fail.of("请选择需要同步的基金管理人");
        }
        for (String code : targets) {
            Cert c = st.certOrNull(u.id, code);
            if (c == null || code.equals(fm)) {
                continue;
            }
            if (assets) {
                c.assets = new ArrayList<>(source.assets);
            } else if (c.auditStatus != 2 && c.auditStatus != 5) {
                setRiskAgain(st, c, new LinkedHashMap<>(source.risk));
            }
        }
        return new Reply(null, "同步成功");
    }

    // ------------------------------------------------------------------ report and review

    private static Object report(Req r) {
        Store st = r.store;
        User u = r.user();
        Cert c = st.certOrNull(u.id, st.fmOr(r.restId(), u));
        if (c == null) {
            throw Fail.of("请先完成投资人类型测评");
        }
        JsonObject o = new JsonObject();
        o.addProperty("assetRiskTestResultId", c.id);
        o.addProperty("riskRiskTestResultId", c.id);
        o.addProperty("surveyRiskTestResultId", c.id);
        o.addProperty("investorType", c.investorType);
        if (c.risk != null) {
            o.addProperty("score", c.riskScore);
            o.addProperty("riskTypeName", Store.s(c.riskLevel, "riskTypeName"));
            o.addProperty("riskLevelName", Store.s(c.riskLevel, "riskLevelName"));
        }
        o.addProperty("remark", c.opinion);
        return o;
    }

    /** What still misses before the report can go for review, or null. */
    static String missingStep(Cert c) {
        if (c.survey == null) {
            return "请进行投资人类型测评";
        }
        if ("1".equals(c.investorType)) {
            return "非合格投资人不能提交测评报告";
        }
        if (!c.baseDone) {
            return "请完成基本信息认证";
        }
        if (c.risk == null) {
            return "请进行风险测评";
        }
        if (c.assets == null || c.assets.isEmpty()) {
            return "请完成资产证明";
        }
        return null;
    }

    private static Object submitReview(Req r) {
        Store st = r.store;
        User u = r.user();
        Cert c = st.certById(r.restId());
        if (c == null || !c.userId.equals(u.id)) {
            throw Fail.of("测评报告不存在");
        }
        String missing = missingStep(c);
        if (missing != null) {
            throw Fail.of(missing);
        }
        if (c.auditStatus != 0 && c.auditStatus != 3) {
            throw Fail.of(c.auditStatus == 4 ? "测评报告已通过审核" : "测评报告已提交，请勿重复提交");
        }
        st.addToDo("3", c, c.id, "风险测评结果审核");
        c.auditStatus = 1;
        return new Reply(null, "提交成功");
    }

    // ------------------------------------------------------------------ asset proof

    private static List<String> checkedAssets(Req r) {
        List<String> ids = r.ids("assetCertificateIds");
        if (ids.isEmpty()) {
            throw Fail.of("请上传资产证明");
        }
        for (String id : ids) {
            if (!r.store.enclosures.containsKey(id)) {
                throw Fail.of("文件不存在：" + id);
            }
        }
        return ids;
    }

    private static Object saveAssets(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        Cert c = st.certOrNull(u.id, fm);
        if (c == null || c.survey == null) {
            throw Fail.of("请先完成投资人类型测评");
        }
        if (c.auditStatus == 2 || c.auditStatus == 4 || c.auditStatus == 5) {
            throw Fail.of("测评报告已审核或审核中，请通过更新资产证明修改");
        }
        c.assets = checkedAssets(r);
        return new Reply(null, "上传成功");
    }

    private static JsonObject assetDetailView(Store st, Cert c) {
        JsonObject o = new JsonObject();
        o.add("riskTestResultAssetListVoList", st.assetViews(c == null ? null : c.assets));
        o.add("surveyQuestionList", c == null ? new JsonArray() : st.claimedStatements(c));
        ChangeRecord open = c == null ? null : openChange(st, c.userId, c.fm, 1);
        o.addProperty("isUserConsoleUpdate", open == null ? "0" : "1");
        if (open != null) {
            o.addProperty("changeRecordId", open.id);
        }
        return o;
    }

    private static Object assetDetail(Req r) {
        User u = r.user();
        return assetDetailView(r.store, r.store.certOrNull(u.id, r.store.fmOr(r.restId(), u)));
    }

    /** Asset files of a to-do (or of a conversion application) by its id. */
    private static Object assetsOfTask(Req r) {
        r.user();
        String id = r.restId();
        for (Store.ToDo t : r.store.todos) {
            if (t.id.equals(id)) {
                Apply a = r.store.applies.get(t.refId);
                Cert c = r.store.certById(t.refId);
                return r.store.assetViews(a != null ? a.assets : c != null ? c.assets : null);
            }
        }
        Apply a = r.store.applies.get(id);
        return r.store.assetViews(a == null ? null : a.assets);
    }

    // ------------------------------------------------------------------ asset certificate (proof updated after approval)

    private static Object assetCertificate(Req r) {
        Store st = r.store;
        User u = r.user();
        Cert c = st.certOrNull(u.id, st.fmOr(r.restId(), u));
        JsonObject o = new JsonObject();
        if (c == null) {
            o.add("investorEnclosureList", new JsonArray());
            return o;
        }
        if (c.assetCertId == null) {
            c.assetCertId = "AC" + c.id;
        }
        ChangeRecord open = openChange(st, u.id, c.fm, 0);
        o.addProperty("id", c.assetCertId);
        o.add("investorEnclosureList", st.assetViews(c.assets));
        o.addProperty("auditStatus", String.valueOf(c.assetCertStatus));
        o.addProperty("isUserConsoleUpdate", open == null ? "0" : "1");
        if (open != null) {
            o.addProperty("changeRecordId", open.id);
        }
        return o;
    }

    private static Object updateAssetCertificate(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        Cert c = st.certOrNull(u.id, fm);
        if (c == null || c.auditStatus != 4) {
            throw Fail.of("您的测评报告还未通过审核，不能进行更新证明");
        }
        c.assets = checkedAssets(r);
        if (c.assetCertId == null) {
            c.assetCertId = "AC" + c.id;
        }
        if (c.assetCertStatus != 1) {
            st.addToDo("2", c, c.assetCertId, "资产证明审核");
            c.assetCertStatus = 1;
        }
        return new Reply(null, "提交成功");
    }

    // ------------------------------------------------------------------ an adviser's changes to the proof

    static ChangeRecord openChange(Store st, String userId, String fm, int kind) {
        for (ChangeRecord ch : st.changes.values()) {
            if (ch.open && ch.userId.equals(userId) && ch.fm.equals(fm) && ch.kind == kind) {
                return ch;
            }
        }
        return null;
    }

    /** Notes an adviser's change (keeping the files as they were before the first change) for the investor to confirm. */
    static void recordChange(Store st, String userId, String fm, int kind, String refId, List<String> before) {
        ChangeRecord ch = openChange(st, userId, fm, kind);
        if (ch == null) {
            ch = new ChangeRecord();
            ch.id = st.newId("C");
            ch.userId = userId;
            ch.fm = fm;
            ch.kind = kind;
            ch.refId = refId;
            ch.before = before == null ? new ArrayList<>() : new ArrayList<>(before);
            st.changes.put(ch.id, ch);
            st.notify(userId, "资产证明变更", "服务投顾已根据您提供的最新资料，更改了您的资产证明，烦请确认。");
        }
    }

    private static Object changeRecord(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = st.fmOr(r.restId(), u);
        JsonObject o = new JsonObject();
        o.addProperty("isUserConsoleUpdate", 0);
        o.addProperty("isUserRiskTestResultConsoleUpdate", 0);
        o.addProperty("isUserIdentityTransformationConsoleUpdate", 0);
        ChangeRecord c0 = openChange(st, u.id, fm, 0);
        ChangeRecord c1 = openChange(st, u.id, fm, 1);
        ChangeRecord c2 = openChange(st, u.id, fm, 2);
        if (c0 != null) {
            o.addProperty("isUserConsoleUpdate", 1);
            o.addProperty("changeRecordId", c0.id);
        }
        if (c1 != null) {
            o.addProperty("isUserRiskTestResultConsoleUpdate", 1);
            o.addProperty("riskTestResultChangeRecordId", c1.id);
        }
        if (c2 != null) {
            o.addProperty("isUserIdentityTransformationConsoleUpdate", 1);
            o.addProperty("identityTransformationChangeRecordId", c2.id);
            o.addProperty("identityTransformationApplyId", c2.refId);
        }
        return o;
    }

    /** handleStatus 1 keeps the adviser's change, 0 puts the files back as they were. */
    private static Object processChange(Req r) {
        Store st = r.store;
        User u = r.user();
        Integer handle = r.integer("handleStatus");
        if (handle == null) {
            throw Fail.of("请选择同意或拒绝");
        }
        int handled = 0;
        for (String key : new String[]{"changeRecordId", "riskTestResultChangeRecordId", "identityTransformationChangeRecordId"}) {
            ChangeRecord ch = r.str(key) == null ? null : st.changes.get(r.str(key));
            if (ch == null || !ch.open || !ch.userId.equals(u.id)) {
                continue;
            }
            if (handle == 0) {
                if (ch.kind == 2) {
                    Apply a = st.applies.get(ch.refId);
                    if (a != null) {
                        a.assets = new ArrayList<>(ch.before);
                    }
                } else {
                    Cert c = st.certOrNull(ch.userId, ch.fm);
                    if (c != null) {
                        c.assets = new ArrayList<>(ch.before);
                    }
                }
            }
            ch.open = false;
            handled++;
        }
        if (handled == 0) {
            throw Fail.of("变更记录不存在或已处理");
        }
        return new Reply(null, handle == 1 ? "已同意变更" : "已拒绝变更");
    }

    // ------------------------------------------------------------------ investor-type conversion

    static Apply apply(Req r, String id) {
        Apply a = id == null ? null : r.store.applies.get(id);
        if (a == null) {
            throw Fail.of("身份转化申请不存在");
        }
        return a;
    }

    private static Apply ownApply(Req r, String id) {
        Apply a = apply(r, id);
        if (!a.userId.equals(r.user().id)) {
            throw Fail.of("身份转化申请不存在");
        }
        return a;
    }

    private static List<JsonObject> conversionQuestions(Store st, int userType) {
        JsonObject all = st.data.getAsJsonObject("conversionQuestions");
        List<JsonObject> list = new ArrayList<>();
        if (all != null) {
            JsonArray a = all.getAsJsonArray(userType == 1 ? "personal" : "institution");
            if (a != null) {
                for (JsonElement e : a) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** The answer (1 yes, 0 no, null) an application holds for a statement ("field" in data.json). */
    private static Integer answer(Apply a, String field) {
        if (a == null) {
            return null;
        }
        switch (field) {
            case "personalAssetsScale":
                return a.personalAssetsScale;
            case "companyAssetsScale1":
                return a.companyAssetsScale1;
            case "companyAssetsScale2":
                return a.companyAssetsScale2;
            default:
                return a.investmentExperiences;
        }
    }

    /** The statements of the form with their grade (1 yes, 2 no, null not answered). */
    static JsonArray questionViews(Store st, int userType, Apply a) {
        JsonArray list = new JsonArray();
        for (JsonObject q : conversionQuestions(st, userType)) {
            JsonObject o = new JsonObject();
            o.addProperty("num", Store.s(q, "num"));
            o.addProperty("question", Store.s(q, "question"));
            Integer v = answer(a, Store.s(q, "field"));
            if (v != null) {
                o.addProperty("grade", v == 1 ? 1 : 2);
            }
            list.add(o);
        }
        return list;
    }

    /** The common fields of an application (IdentityTransformation, ByUserIdBean and the to-do view). */
    static JsonObject applyFields(Store st, User u, Cert c, Apply a) {
        JsonObject o = new JsonObject();
        JsonObject form = c == null || c.form == null ? new JsonObject() : c.form;
        if (a != null) {
            o.addProperty("id", a.id);
        }
        int applyType = a != null ? a.applyType : c != null && "3".equals(c.investorType) ? 2 : 1;
        o.addProperty("applyType", applyType);
        o.addProperty("userId", u.id);
        o.addProperty("userType", u.userType);
        o.addProperty("name", a != null && a.name != null ? a.name : u.name);
        o.addProperty("mobile", u.mobile);
        o.addProperty("credentialType", Store.toInt(u.credentialType, 0));
        o.addProperty("credentialNum", a != null && a.credentialNum != null ? a.credentialNum : u.credentialNum);
        String title = u.userType == 1 ? Store.s(form, "title")
                : u.userType == 2 ? Store.s(form, "specAuthorPosition") : Store.s(form, "authorizedAgentPosition");
        o.addProperty("title", a != null && a.title != null ? a.title : title);
        String certNum = u.userType == 1 ? u.credentialNum
                : u.userType == 2 ? Store.s(form, "specAuthorCertNum") : Store.s(form, "authorizedAgentCertNo");
        o.addProperty("specAuthorCertNum", a != null && a.specAuthorCertNum != null ? a.specAuthorCertNum : certNum);
        if (a != null) {
            o.addProperty("applyContent", a.applyContent);
            if (a.personalAssetsScale != null) {
                o.addProperty("personalAssetsScale", a.personalAssetsScale);
            }
            if (a.companyAssetsScale1 != null) {
                o.addProperty("companyAssetsScale1", a.companyAssetsScale1);
            }
            if (a.companyAssetsScale2 != null) {
                o.addProperty("companyAssetsScale2", a.companyAssetsScale2);
            }
            if (a.investmentExperiences != null) {
                o.addProperty("investmentExperiences", a.investmentExperiences);
            }
            o.addProperty("auditDateTime", a.auditTime);
        }
        int beforeScore = a != null ? a.beforeScore : c == null ? 0 : c.riskScore;
        String beforeName = a != null ? a.beforeRiskTypeName : c == null ? null : Store.s(c.riskLevel, "riskTypeName");
        o.addProperty("beforeScore", beforeScore);
        o.addProperty("beforeRiskTypeName", beforeName);
        String assessed = a != null && a.beforeTime != null ? a.beforeTime
                : c == null ? null : c.auditTime != null ? c.auditTime : c.riskTime;
        o.addProperty("updateDateTime", assessed);
        Cert riskSource = c;
        if (a != null && a.risk != null) {
            o.addProperty("score", a.riskScore);
            o.addProperty("riskTypeName", Store.s(a.riskLevel, "riskTypeName"));
            o.addProperty("riskLevel", Store.s(a.riskLevel, "riskLevel"));
        } else if (riskSource != null && riskSource.risk != null) {
            o.addProperty("score", riskSource.riskScore);
            o.addProperty("riskTypeName", Store.s(riskSource.riskLevel, "riskTypeName"));
            o.addProperty("riskLevel", Store.s(riskSource.riskLevel, "riskLevel"));
        }
        return o;
    }

    /** The app's IdentityTransformation for the logged-in investor (the latest application, or the data for a new one). */
    private static Object applyOfMine(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = st.fmOr(r.restId(), u);
        Cert c = st.certOrNull(u.id, fm);
        Apply a = st.latestApply(u.id, fm);
        JsonObject o = applyFields(st, u, c, a);
        o.add("questionsList", questionViews(st, u.userType, a));
        o.addProperty("isImport", a == null && !importable(st, u, fm).isEmpty() ? 1 : 0);
        return o;
    }

    private static Object saveApply(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        if (u.userType == 3) {
            throw Fail.of("基金产品类型不能进行身份转化");
        }
        Cert c = st.certOrNull(u.id, fm);
        if (c == null || c.auditStatus != 4) {
            throw Fail.of("您的测评报告还未通过审核，不能进行身份转化");
        }
        int applyType = r.num("applyType", 1);
        if (applyType == 1 && "3".equals(c.investorType)) {
            throw Fail.of("您已是专业投资者");
        }
        if (applyType == 2 && !"3".equals(c.investorType)) {
            throw Fail.of("您当前不是专业投资者，不能申请转化为普通投资者");
        }
        Apply a = r.str("id") == null ? st.latestApply(u.id, fm) : st.applies.get(r.str("id"));
        if (a != null && (!a.userId.equals(u.id) || !a.fm.equals(fm))) {
            throw Fail.of("身份转化申请不存在");
        }
        if (a != null && a.status != 0 && a.status != 3 && a.status != 4) {
            throw Fail.of("身份转化申请审核中，不能修改");
        }
        if (applyType == 1) {
            boolean personal = u.userType == 1;
            if (personal ? r.integer("personalAssetsScale") == null
                    : r.integer("companyAssetsScale1") == null || r.integer("companyAssetsScale2") == null) {
                throw Fail.of("审核内容不能为空");
            }
            if (r.integer("investmentExperiences") == null) {
                throw Fail.of("审核内容不能为空");
            }
        }
        if (a == null || a.status == 4) {
            a = new Apply();
            a.id = st.newId("A");
            a.userId = u.id;
            a.fm = fm;
            a.beforeScore = c.riskScore;
            a.beforeRiskTypeName = Store.s(c.riskLevel, "riskTypeName");
            a.beforeTime = c.auditTime;
            st.applies.put(a.id, a);
        }
        a.applyType = applyType;
        a.personalAssetsScale = r.integer("personalAssetsScale");
        a.companyAssetsScale1 = r.integer("companyAssetsScale1");
        a.companyAssetsScale2 = r.integer("companyAssetsScale2");
        a.investmentExperiences = r.integer("investmentExperiences");
        a.name = r.str("name") != null ? r.str("name") : u.name;
        a.title = r.str("title");
        a.credentialNum = r.str("credentialNum");
        a.specAuthorCertNum = r.str("specAuthorCertNum");
        a.applyContent = r.str("applyContent");
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        return new Reply(o, "保存成功");
    }

    private static Object applyProcess(Req r) {
        r.user();
        Apply a = r.store.applies.get(r.restId());
        JsonObject o = new JsonObject();
        o.addProperty("isRisk", a != null && a.risk != null ? 1 : 0);
        o.addProperty("isAsset", a != null && a.assets != null && !a.assets.isEmpty() ? 1 : 0);
        o.addProperty("auditStatus", a == null ? 0 : a.status);
        o.addProperty("identityTransformationApplyAuditStatus", a == null ? 0 : a.status);
        return o;
    }

    private static void editable(Apply a) {
        if (a.status != 0 && a.status != 3) {
            throw Fail.of(a.status == 4 ? "身份转化申请已通过审核" : "身份转化申请审核中，不能修改");
        }
    }

    private static Object applyRisk(Req r) {
        Store st = r.store;
        Apply a = ownApply(r, r.need("id", "身份转化申请不存在"));
        editable(a);
        st.setRisk(a, st.riskAnswers(r.array("identityTransformationRiskQuestionOptionList")));
        return new Reply(st.riskQuestionViews(a.risk), "保存成功");
    }

    private static Object applyAssets(Req r) {
        Apply a = ownApply(r, r.need("id", "身份转化申请不存在"));
        editable(a);
        a.assets = checkedAssets(r);
        return new Reply(null, "上传成功");
    }

    private static Object applyAssetDetail(Req r) {
        Store st = r.store;
        r.user();
        Apply a = st.applies.get(r.restId());
        JsonObject o = new JsonObject();
        o.add("identityTransformationApplyRiskTestResultAssetList", st.assetViews(a == null ? null : a.assets));
        JsonArray claims = new JsonArray();
        if (a != null && a.applyType == 1) {
            User owner = st.user(a.userId);
            for (JsonObject q : conversionQuestions(st, owner == null ? 1 : owner.userType)) {
                Integer v = answer(a, Store.s(q, "field"));
                if (v != null && v == 1) {
                    claims.add(Store.s(q, "question"));
                }
            }
        }
        o.add("surveyQuestionList", claims);
        ChangeRecord open = a == null ? null : openChange(st, a.userId, a.fm, 2);
        o.addProperty("isUserConsoleUpdate", open == null ? "0" : "1");
        if (open != null) {
            o.addProperty("changeRecordId", open.id);
        }
        return o;
    }

    private static Object applySubmit(Req r) {
        Store st = r.store;
        Apply a = ownApply(r, r.restId());
        editable(a);
        if (a.risk == null) {
            throw Fail.of("请完成风险测评");
        }
        if (a.assets == null || a.assets.isEmpty()) {
            throw Fail.of("请上传资产证明");
        }
        Cert c = st.cert(a.userId, a.fm);
        st.addToDo("1", c, a.id, "投资者身份转化审核");
        a.status = 1;
        return new Reply(null, "提交成功");
    }

    /** An adviser's view of a customer's latest application (the app's ByUserIdBean). */
    private static Object applyOfCustomer(Req r) {
        Store st = r.store;
        User viewer = r.user();
        User customer = st.userOrFail(r.need("userId", "客户不存在"));
        String fm = st.fmOr(r.str("fundManagerCode"), viewer);
        Apply a = st.latestApply(customer.id, fm);
        if (a == null) {
            return new Reply(null, "该客户暂无身份转化申请");
        }
        JsonObject o = applyFields(st, customer, st.certOrNull(customer.id, fm), a);
        o.add("waitToDoneRecordIdentityTransformationQuestionList", questionViews(st, customer.userType, a));
        o.addProperty("pdfUrl", reportOf(st, a));
        return o;
    }

    private static List<Apply> importable(Store st, User u, String fm) {
        List<Apply> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Apply a : st.applies.values()) {
            if (a.userId.equals(u.id) && !a.fm.equals(fm) && a.status == 4 && !seen.contains(a.fm)) {
                seen.add(a.fm);
                list.add(a);
            }
        }
        return list;
    }

    private static Object importList(Req r) {
        Store st = r.store;
        User u = r.user();
        JsonArray list = new JsonArray();
        for (Apply a : importable(st, u, st.fmOr(r.restId(), u))) {
            JsonObject o = new JsonObject();
            o.addProperty("fundManagerCode", a.fm);
            o.addProperty("fundManagerName", st.fundManagerName(a.fm));
            list.add(o);
        }
        return list;
    }

    /** Copies an approved application under another fund manager as a new draft here. */
    private static Object importApply(Req r) {
        Store st = r.store;
        User u = r.user();
        String fm = r.need("fundManagerCode", "请选择基金管理人");
        String from = r.need("importFundManagerCode", "请选择要引用的基金管理人");
        Cert c = st.certOrNull(u.id, fm);
        if (c == null || c.auditStatus != 4) {
            throw Fail.of("您的测评报告还未通过审核，不能进行身份转化");
        }
        Apply source = null;
        for (Apply a : importable(st, u, fm)) {
            if (a.fm.equals(from)) {
                source = a;
            }
        }
        if (source == null) {
            throw Fail.of("该基金管理人下暂无可引用的身份转化申请");
        }
        Apply current = st.latestApply(u.id, fm);
        if (current != null && current.status != 4 && current.status != 0 && current.status != 3) {
            throw Fail.of("身份转化申请审核中，不能引用");
        }
        Apply a = new Apply();
        a.id = st.newId("A");
        a.userId = u.id;
        a.fm = fm;
        a.applyType = source.applyType;
        a.personalAssetsScale = source.personalAssetsScale;
        a.companyAssetsScale1 = source.companyAssetsScale1;
        a.companyAssetsScale2 = source.companyAssetsScale2;
        a.investmentExperiences = source.investmentExperiences;
        a.name = source.name;
        a.title = source.title;
        a.credentialNum = source.credentialNum;
        a.specAuthorCertNum = source.specAuthorCertNum;
        a.applyContent = source.applyContent;
        a.risk = source.risk == null ? null : new LinkedHashMap<>(source.risk);
        a.riskScore = source.riskScore;
        a.riskLevel = source.riskLevel;
        a.assets = source.assets == null ? null : new ArrayList<>(source.assets);
        a.beforeScore = c.riskScore;
        a.beforeRiskTypeName = Store.s(c.riskLevel, "riskTypeName");
        a.beforeTime = c.auditTime;
        st.applies.put(a.id, a);
        return new Reply(null, "引用成功");
    }

    // ------------------------------------------------------------------ report PDFs

    private static List<String> riskLines(Store st, Map<String, String> answers) {
        List<String> lines = new ArrayList<>();
        int n = 0;
        for (JsonObject q : st.list("riskQuestions")) {
            lines.add((++n) + ". " + Store.s(q, "questionText"));
            String codes = answers == null ? null : answers.get(Store.s(q, "questionId"));
            for (JsonElement e : q.getAsJsonArray("options")) {
                JsonObject opt = e.getAsJsonObject();
                boolean chosen = codes != null && ("," + codes + ",").contains("," + Store.s(opt, "optionCode") + ",");
                lines.add((chosen ? "   [√] " : "   [ ] ") + Store.s(opt, "optionCode") + ". " + Store.s(opt, "optionText"));
            }
        }
        return lines;
    }

    private static String writeReport(Store st, String name, String title, List<String> lines) {
        try {
            Files.write(new File(st.uploadDir, name).toPath(), ReportPdf.render(title, lines));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "/files/" + name;
    }

    /** The risk-assessment form of a certification as a PDF (written anew on each call). */
    static String reportOf(Store st, Cert c) {
        User u = st.userOrFail(c.userId);
        List<String> lines = new ArrayList<>();
        lines.add("投资者：" + u.name + "（" + AccountRoutes.typeName(u.userType) + "）");
        lines.add("证件号码：" + (u.credentialNum == null ? "" : u.credentialNum));
        lines.add("基金管理人：" + st.fundManagerName(c.fm));
        lines.add("投资者类型：" + (c.investorType == null ? "未测评" : st.investorTypeName(c.investorType)));
        if (c.risk != null) {
            lines.add("风险测评得分：" + c.riskScore + "分");
            lines.add("风险承受能力：" + Store.s(c.riskLevel, "riskTypeName"));
            lines.add("适合的产品风险等级：" + Store.s(c.riskLevel, "riskLevelName"));
            lines.add("测评时间：" + AccountRoutes.readableTime(c.riskTime));
        }
        lines.add("");
        lines.addAll(riskLines(st, c.risk));
        lines.add("");
        lines.add("本测评表根据投资者本人的作答生成，投资者承诺所提供信息真实、准确、完整。");
        return writeReport(st, "report-" + c.id + ".pdf", "投资者风险测评表", lines);
    }

    /** The risk-assessment form of a conversion application as a PDF. */
    static String reportOf(Store st, Apply a) {
        User u = st.userOrFail(a.userId);
        List<String> lines = new ArrayList<>();
        lines.add("投资者：" + u.name + "（" + AccountRoutes.typeName(u.userType) + "）");
        lines.add("基金管理人：" + st.fundManagerName(a.fm));
        lines.add("申请类型：" + (a.applyType == 1 ? "普通投资者转化为专业投资者" : "专业投资者转化为普通投资者"));
        lines.add("转化前风险测评：" + a.beforeScore + "分 " + (a.beforeRiskTypeName == null ? "" : a.beforeRiskTypeName));
        if (a.risk != null) {
            lines.add("本次风险测评得分：" + a.riskScore + "分");
            lines.add("风险承受能力：" + Store.s(a.riskLevel, "riskTypeName"));
        }
        lines.add("");
        lines.addAll(riskLines(st, a.risk));
        lines.add("");
        lines.add("本测评表根据投资者本人的作答生成，投资者承诺所提供信息真实、准确、完整。");
        return writeReport(st, "report-" + a.id + ".pdf", "投资者身份转化风险测评表", lines);
    }
}
