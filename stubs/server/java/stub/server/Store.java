/*
 * Part of the backend stand-in (stands in for the app's server): the in-memory state. Operator
 * content (fund managers, questions, articles, products, holdings, accounts...) is loaded from
 * stubs/server/data.json at start; everything users do (accounts, tokens, codes, forms, answers,
 * uploads, applications, to-dos, recordings, messages) is kept here, in memory.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The stand-in's state. All access happens under the server's lock on this object. */
final class Store {

    // ------------------------------------------------------------------ records

    /** An account: investor (personal 1, enterprise 2, fund product 3) or adviser (isConsolerRole "1"). */
    static final class User {
        String id;
        int userType;
        String name;
        String mobile;
        String mail;
        String credentialNum;
        String credentialType;
        String contactName;
        String password;
        String headImg;
        String isConsolerRole = "0";
        String consolerCode;
        String fundManagerCode;
        int isInitalPassword;
        int status;
        /** The adviser who added this customer, if any. */
        String createdBy;

        boolean isAdviser() {
            return "1".equals(isConsolerRole);
        }
    }

    /** One investor's certification with one fund manager. */
    static final class Cert {
        String id;
        String userId;
        String fm;
        /** Investor-type answers: question id -> the user's score (0 for "no"); null until taken. */
        Map<String, Integer> survey;
        String investorType;
        /** Basic-data form fields as sent; null until the first save. */
        JsonObject form;
        boolean baseDone;
        /** Risk answers: question id -> chosen codes ("A" or "A,C"); null until taken. */
        Map<String, String> risk;
        int riskScore;
        JsonObject riskLevel;
        String riskTime;
        /** Asset-proof files (enclosure ids); null until submitted. */
        List<String> assets;
        int auditStatus;
        String opinion;
        String auditTime;
        String adviserId;
        String remark;
        int assetCertStatus;
        String assetCertId;
    }

    /** An investor-type conversion application (ordinary to professional = 1, back = 2). */
    static final class Apply {
        String id;
        String userId;
        String fm;
        int applyType;
        Integer personalAssetsScale;
        Integer companyAssetsScale1;
        Integer companyAssetsScale2;
        Integer investmentExperiences;
        String name;
        String title;
        String credentialNum;
        String specAuthorCertNum;
        String applyContent;
        Map<String, String> risk;
        int riskScore;
        JsonObject riskLevel;
        List<String> assets;
        int status;
        int beforeScore;
        String beforeRiskTypeName;
        String beforeTime;
        String auditTime;
    }

    /** An uploaded file that forms and proofs refer to by id. */
    static final class Enclosure {
        String id;
        String path;
        String fileType;
        String name;
    }

    /** A review task of an adviser: type "1" conversion, "2" asset certificate, "3" risk-assessment result. */
    static final class ToDo {
        String id;
        String type;
        String userId;
        String adviserId;
        String fm;
        String refId;
        String content;
        String createTime;
        long created;
        Integer auditStatus;
    }

    /** A filed recording of a call (callsWay "1") or an on-site talk ("2"). */
    static final class CallRecord {
        String id;
        String adviserId;
        String investorUserId;
        String fm;
        String fundId;
        String callsType;
        String callsWay;
        long duration;
        String startTime;
        String endTime;
        String filePath;
        String callsMobile;
        String createTime;
        long created;
    }

    /** A notification; userId null = for every user. */
    static final class Message {
        String id;
        String userId;
        String title;
        String content;
        String sendTime;
    }

    /** An adviser's change to an investor's asset proof, waiting for the investor: kind 0 certificate, 1 risk result, 2 conversion. */
    static final class ChangeRecord {
        String id;
        String userId;
        String fm;
        int kind;
        String refId;
        List<String> before;
        boolean open = true;
    }

    private static final class Code {
        final String code;
        final long time;

        Code(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    // ------------------------------------------------------------------ state

    final JsonObject data;
    private final File dataFile;
    private final File shippedFiles;
    final File uploadDir;
    private final SecureRandom random = new SecureRandom();
    /** Ids of new records continue after this number, above the ids data.json uses. */
    private long seq = 100000;

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    final Map<String, Cert> certs = new LinkedHashMap<>();
    final Map<String, Apply> applies = new LinkedHashMap<>();
    final Map<String, Enclosure> enclosures = new LinkedHashMap<>();
    final List<ToDo> todos = new ArrayList<>();
    final List<CallRecord> calls = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Set<String> readMarks = new HashSet<>();
    final Map<String, ChangeRecord> changes = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** mail -> the account type a forgotten-password mail code was asked for */
    final Map<String, Integer> forgetTypes = new HashMap<>();
    /** safeCode -> "userId|purpose" */
    final Map<String, String> safeCodes = new HashMap<>();

    Store() {
        dataFile = locate(System.getProperty("backend.data"), "stubs/server/data.json");
        shippedFiles = locate(System.getProperty("backend.files"), "stubs/server/files");
        try {
            uploadDir = Files.createTempDirectory("backend-stand-in").toFile();
            uploadDir.deleteOnExit();
            data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        load();
    }

    File dataFile() {
        return dataFile;
    }

    /** The given path, or the relative one looked up from the working directory upwards. */
    private static File locate(String given, String relative) {
        if (given != null && !given.isEmpty()) {
            return new File(given);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, relative);
            if (f.exists()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        return new File(relative);
    }

    private void load() {
        for (JsonObject a : list("accounts")) {
            User u = new User();
            u.id = s(a, "userId");
            u.userType = i(a, "userType", 1);
            u.name = s(a, "name");
            u.mobile = s(a, "mobile");
            u.mail = s(a, "mail");
            u.credentialNum = s(a, "credentialNum");
            u.credentialType = s(a, "credentialType");
            u.contactName = s(a, "contactName");
            u.password = s(a, "password");
            u.headImg = s(a, "headImg");
            u.isConsolerRole = a.has("isConsolerRole") ? s(a, "isConsolerRole") : "0";
            u.consolerCode = s(a, "consolerCode");
            u.fundManagerCode = s(a, "fundManagerCode");
            u.isInitalPassword = i(a, "isInitalPassword", 0);
            users.put(u.id, u);
        }
        for (JsonObject e : list("enclosures")) {
            Enclosure en = new Enclosure();
            en.id = s(e, "id");
            en.path = s(e, "path");
            en.fileType = s(e, "fileType");
            en.name = s(e, "name");
            enclosures.put(en.id, en);
        }
        for (JsonObject m : list("messages")) {
            Message msg = new Message();
            msg.id = s(m, "id");
            msg.userId = s(m, "userId");
            msg.title = s(m, "title");
            msg.content = s(m, "content");
            msg.sendTime = s(m, "sendTime");
            messages.add(msg);
        }
        for (JsonObject c : list("calls")) {
            CallRecord call = new CallRecord();
            call.id = s(c, "id");
            call.adviserId = s(c, "adviserId");
            call.investorUserId = s(c, "investorUserId");
            call.fm = s(c, "fundManagerCode");
            call.fundId = s(c, "fundId");
            call.callsType = s(c, "callsType");
            call.callsWay = s(c, "callsWay");
            call.duration = i(c, "duration", 0);
            call.startTime = s(c, "startTime");
            call.endTime = s(c, "endTime");
            call.filePath = s(c, "filePath");
            call.callsMobile = s(c, "callsMobile");
            call.createTime = s(c, "createTime");
            calls.add(call);
        }
        for (JsonObject c : list("certifications")) {
            User u = users.get(s(c, "userId"));
            if (u == null) {
                continue;
            }
            Cert cert = cert(u.id, s(c, "fundManagerCode"));
            if (c.has("surveyAnswers")) {
                Map<String, Integer> answers = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("surveyAnswers").entrySet()) {
                    answers.put(e.getKey(), e.getValue().getAsInt());
                }
                cert.survey = answers;
                cert.investorType = investorType(u.userType, answers);
            }
            if (c.has("baseInfo")) {
                cert.form = c.getAsJsonObject("baseInfo").deepCopy();
                cert.baseDone = true;
            }
            if (c.has("riskAnswers")) {
                Map<String, String> answers = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("riskAnswers").entrySet()) {
                    answers.put(e.getKey(), e.getValue().getAsString());
                }
                setRisk(cert, answers);
            }
            if (c.has("assets")) {
                cert.assets = strings(c.getAsJsonArray("assets"));
            }
            cert.auditStatus = i(c, "auditStatus", 0);
            cert.adviserId = s(c, "adviserId");
            cert.remark = s(c, "remark");
            if (cert.auditStatus == 4) {
                cert.auditTime = now();
            }
            // What waits for the adviser's review has its to-do: a submitted report (auditStatus 1),
            // an updated asset certificate (assetCertStatus 1), a submitted conversion (status 1)
            if (cert.auditStatus == 1) {
                addToDo("3", cert, cert.id, "风险测评结果审核");
            }
            if (i(c, "assetCertStatus", 0) == 1) {
                cert.assetCertStatus = 1;
                cert.assetCertId = "AC" + cert.id;
                addToDo("2", cert, cert.assetCertId, "资产证明审核");
            }
            if (c.has("conversion")) {
                Apply a = BackendServer.GSON.fromJson(c.get("conversion"), Apply.class);
                a.id = newId("A");
                a.userId = u.id;
                a.fm = cert.fm;
                a.name = u.name;
                a.beforeScore = cert.riskScore;
                a.beforeRiskTypeName = s(cert.riskLevel, "riskTypeName");
                a.beforeTime = cert.auditTime;
                setRisk(a, a.risk);
                applies.put(a.id, a);
                if (a.status == 1) {
                    addToDo("1", cert, a.id, "投资者身份转化审核");
                }
            }
        }
    }

    // ------------------------------------------------------------------ data.json access

    /** The objects of a data.json array (empty when absent). */
    List<JsonObject> list(String name) {
        List<JsonObject> result = new ArrayList<>();
        if (data.has(name) && data.get(name).isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray(name)) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String name, int def) {
        return toInt(s(o, name), def);
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsString());
        }
        return list;
    }

    // ------------------------------------------------------------------ ids, time, files

    String newId(String prefix) {
        String id;
        do {
            id = prefix + (++seq);
        } while (users.containsKey(id) || enclosures.containsKey(id) || applies.containsKey(id));
        return id;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /** A served file by name: an upload or generated report first, then the shipped files. */
    File file(String name) {
        File f = new File(uploadDir, name);
        if (f.isFile()) {
            return f;
        }
        f = new File(shippedFiles, name);
        return f.isFile() ? f : null;
    }

    /** Keeps an uploaded part on disk; its URL is "/files/<id><ext>". */
    Enclosure saveUpload(BackendServer.Part part) throws IOException {
        String original = part.fileName == null ? "file" : part.fileName;
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) {
            ext = "";
        }
        Enclosure e = new Enclosure();
        e.id = newId("F");
        e.name = original;
        e.fileType = ext;
        String stored = e.id + ext;
        Files.write(new File(uploadDir, stored).toPath(), part.bytes);
        e.path = "/files/" + stored;
        enclosures.put(e.id, e);
        return e;
    }

    // ------------------------------------------------------------------ tokens and codes

    String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** Ends every login of this user. */
    void dropTokens(User u) {
        tokens.values().removeIf(u.id::equals);
    }

    User userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Generates a 6-digit code for the phone or mail address, prints it and keeps it. */
    String sendCode(String channel, String target, String purpose) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(purpose + "|" + target, new Code(code, System.currentTimeMillis()));
        lastCodes.put(target, code);
        BackendServer.log("[code] " + channel + " " + target + " " + purpose + " " + code);
        return code;
    }

    /** Prints and keeps a text sent to a phone or mail address in place of a code (an initial password). */
    void sendSecret(String channel, String target, String purpose, String secret) {
        lastCodes.put(target, secret);
        BackendServer.log("[code] " + channel + " " + target + " " + purpose + " " + secret);
    }

    String lastCode(String target) {
        return lastCodes.get(target);
    }

    /** Whether this code is the newest one sent to the target for this purpose (10 minutes); consumed when right. */
    boolean codeMatches(String target, String purpose, String code) {
        if (!codeValid(target, purpose, code)) {
            return false;
        }
        codes.remove(purpose + "|" + target);
        return true;
    }

    /** Whether this code is the newest one sent to the target for this purpose (10 minutes), leaving it unused. */
    boolean codeValid(String target, String purpose, String code) {
        Code c = target == null ? null : codes.get(purpose + "|" + target);
        return c != null && code != null && c.code.equals(code.trim())
                && System.currentTimeMillis() - c.time <= 10 * 60 * 1000L;
    }

    void checkCode(String target, String purpose, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw BackendServer.Fail.of("请输入验证码");
        }
        if (!codeMatches(target, purpose, code)) {
            throw BackendServer.Fail.of("验证码错误或已过期");
        }
    }

    String randomPassword() {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < 8; k++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static boolean validPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    // ------------------------------------------------------------------ users

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    User userOrFail(String id) {
        User u = user(id);
        if (u == null) {
            throw BackendServer.Fail.of("用户不存在");
        }
        return u;
    }

    /** A registered account of this type with this mobile, mail or credential number. */
    User find(int userType, String field, String value) {
        if (value == null) {
            return null;
        }
        for (User u : users.values()) {
            if (u.userType != userType || u.status == 9) {
                continue;
            }
            String v = "mobile".equals(field) ? u.mobile : "mail".equals(field) ? u.mail : u.credentialNum;
            if (value.equalsIgnoreCase(v == null ? "" : v)) {
                return u;
            }
        }
        return null;
    }

    User findByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile) && u.status != 9) {
                return u;
            }
        }
        return null;
    }

    List<User> advisers(String fm) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.isAdviser() && u.status != 9 && (fm == null || fm.equals(u.fundManagerCode))) {
                list.add(u);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ fund managers

    List<JsonObject> fundManagers() {
        return list("fundManagers");
    }

    boolean isFundManager(String code) {
        for (JsonObject fm : fundManagers()) {
            if (fm.get("fundManagerCode").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    String fundManagerName(String code) {
        for (JsonObject fm : fundManagers()) {
            if (fm.get("fundManagerCode").getAsString().equals(code)) {
                return s(fm, "fundManagerName");
            }
        }
        return null;
    }

    /** The user's own fund manager (advisers) or the first one. */
    String defaultFm(User u) {
        if (u != null && u.fundManagerCode != null && isFundManager(u.fundManagerCode)) {
            return u.fundManagerCode;
        }
        List<JsonObject> fms = fundManagers();
        return fms.isEmpty() ? null : s(fms.get(0), "fundManagerCode");
    }

    /** The fund manager a request names, or the user's default when it names none (or "null"). */
    String fmOr(String code, User u) {
        return code == null || code.isEmpty() || "null".equals(code) ? defaultFm(u) : code;
    }

    // ------------------------------------------------------------------ certifications

    Cert certOrNull(String userId, String fm) {
        return certs.get(userId + "|" + fm);
    }

    Cert cert(String userId, String fm) {
        Cert c = certs.get(userId + "|" + fm);
        if (c == null) {
            c = new Cert();
            c.id = newId("R");
            c.userId = userId;
            c.fm = fm;
            certs.put(userId + "|" + fm, c);
        }
        return c;
    }

    Cert certById(String id) {
        for (Cert c : certs.values()) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The survey questions a user type answers (data.json surveyQuestions, by userTypes). */
    List<JsonObject> surveyQuestions(int userType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : list("surveyQuestions")) {
            for (JsonElement t : q.getAsJsonArray("userTypes")) {
                if (t.getAsInt() == userType) {
                    list.add(q);
                }
            }
        }
        return list;
    }

    /** Investor type from the group sums of the chosen scores (data.json investorTypeRules, first match). */
    String investorType(int userType, Map<String, Integer> answers) {
        Map<String, Integer> sums = new HashMap<>();
        for (JsonObject q : surveyQuestions(userType)) {
            Integer score = answers.get(s(q, "id"));
            if (score != null) {
                sums.merge(s(q, "type"), score, Integer::sum);
            }
        }
        for (JsonObject rule : list("investorTypeRules")) {
            for (JsonElement alt : rule.getAsJsonArray("anyOf")) {
                boolean ok = true;
                for (Map.Entry<String, JsonElement> need : alt.getAsJsonObject().entrySet()) {
                    ok &= sums.getOrDefault(need.getKey(), 0) >= need.getValue().getAsInt();
                }
                if (ok) {
                    return s(rule, "investorType");
                }
            }
        }
        return "1";
    }

    String investorTypeName(String investorType) {
        for (JsonObject rule : list("investorTypeRules")) {
            if (s(rule, "investorType").equals(investorType)) {
                return s(rule, "investorTypeName");
            }
        }
        return null;
    }

    /** The investor class shown to advisers and on the profile ("普通投资者"...). */
    String investorClassify(String investorType) {
        for (JsonObject rule : list("investorTypeRules")) {
            if (s(rule, "investorType").equals(investorType)) {
                return s(rule, "investorClassify");
            }
        }
        return null;
    }

    JsonObject riskQuestion(String questionId) {
        for (JsonObject q : list("riskQuestions")) {
            if (s(q, "questionId").equals(questionId)) {
                return q;
            }
        }
        return null;
    }

    /** Score of risk answers: the sum of the chosen options' scores; also whether a special option was chosen. */
    int[] riskScore(Map<String, String> answers) {
        int score = 0;
        int special = 0;
        for (Map.Entry<String, String> a : answers.entrySet()) {
            JsonObject q = riskQuestion(a.getKey());
            if (q == null) {
                continue;
            }
            for (String code : a.getValue().split(",")) {
                for (JsonElement o : q.getAsJsonArray("options")) {
                    JsonObject opt = o.getAsJsonObject();
                    if (s(opt, "optionCode").equals(code.trim())) {
                        score += i(opt, "score", 0);
                        special |= i(opt, "isSpecial", 0);
                    }
                }
            }
        }
        return new int[]{score, special};
    }

    /** The risk bracket (data.json riskLevels) of a score; a special answer gives the lowest one. */
    JsonObject riskLevel(int score, boolean special) {
        List<JsonObject> levels = list("riskLevels");
        if (special && !levels.isEmpty()) {
            return levels.get(0);
        }
        JsonObject found = levels.isEmpty() ? new JsonObject() : levels.get(0);
        for (JsonObject l : levels) {
            if (score >= i(l, "min", 0)) {
                found = l;
            }
        }
        return found;
    }

    void setRisk(Cert c, Map<String, String> answers) {
        int[] r = riskScore(answers);
        c.risk = answers;
        c.riskScore = r[0];
        c.riskLevel = riskLevel(r[0], r[1] == 1);
        c.riskTime = now();
    }

    void setRisk(Apply a, Map<String, String> answers) {
        int[] r = riskScore(answers);
        a.risk = answers;
        a.riskScore = r[0];
        a.riskLevel = riskLevel(r[0], r[1] == 1);
    }

    /** The latest conversion application of a user with a fund manager. */
    Apply latestApply(String userId, String fm) {
        Apply latest = null;
        for (Apply a : applies.values()) {
            if (a.userId.equals(userId) && a.fm.equals(fm)) {
                latest = a;
            }
        }
        return latest;
    }

    /** The adviser serving an investor with a fund manager, or null. */
    User adviserOf(String userId, String fm) {
        Cert c = certOrNull(userId, fm);
        return c == null ? null : user(c.adviserId);
    }

    // ------------------------------------------------------------------ messages and to-dos

    void notify(String userId, String title, String content) {
        Message m = new Message();
        m.id = newId("M");
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.sendTime = now();
        messages.add(m);
    }

    ToDo addToDo(String type, Cert cert, String refId, String content) {
        User adviser = user(cert.adviserId);
        if (adviser == null) {
            throw BackendServer.Fail.of("请先选择服务投顾");
        }
        ToDo t = new ToDo();
        t.id = newId("T");
        t.type = type;
        t.userId = cert.userId;
        t.adviserId = adviser.id;
        t.fm = cert.fm;
        t.refId = refId;
        t.content = content;
        t.createTime = now();
        t.created = System.currentTimeMillis();
        t.auditStatus = 1;
        todos.add(t);
        notify(adviser.id, "待办提醒", "客户" + userOrFail(cert.userId).name + "提交了" + content + "，请及时处理。");
        return t;
    }

    ToDo todo(String id) {
        for (ToDo t : todos) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        throw BackendServer.Fail.of("待办记录不存在");
    }

    // ------------------------------------------------------------------ views shared by the routes

    JsonArray assetViews(List<String> ids) {
        JsonArray a = new JsonArray();
        if (ids == null) {
            return a;
        }
        for (String id : ids) {
            Enclosure e = enclosures.get(id);
            if (e != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", e.id);
                o.addProperty("path", e.path);
                o.addProperty("type", e.fileType);
                a.add(o);
            }
        }
        return a;
    }

    /** The texts of the survey statements the investor answered "yes" to (what the proof has to show). */
    JsonArray claimedStatements(Cert c) {
        JsonArray a = new JsonArray();
        User u = user(c.userId);
        if (c.survey == null || u == null) {
            return a;
        }
        for (JsonObject q : surveyQuestions(u.userType)) {
            Integer score = c.survey.get(s(q, "id"));
            if (score != null && score > 0) {
                a.add(s(q, "question"));
            }
        }
        return a;
    }

    /** Risk assessment text as the status screen shows it. */
    static String riskText(JsonObject level) {
        if (level == null || !level.has("riskTypeName")) {
            return "";
        }
        return "风险偏好" + s(level, "riskTypeName") + "，(风险等级" + s(level, "riskLevelName") + "，)";
    }

    /** The profile of a user (the app's LoginEntry); the certification fields are those with the default fund manager. */
    JsonObject loginEntry(User u, String token) {
        String fm = defaultFm(u);
        Cert c = fm == null ? null : certOrNull(u.id, fm);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("userId", u.id);
        o.addProperty("name", u.name);
        o.addProperty("mobile", u.mobile);
        o.addProperty("mail", u.mail);
        o.addProperty("credentialNum", u.credentialNum);
        o.addProperty("credentialType", toInt(u.credentialType, 0));
        o.addProperty("contactName", u.contactName);
        o.addProperty("userType", u.userType);
        o.addProperty("status", u.status);
        if (token != null) {
            o.addProperty("accessToken", token);
            o.addProperty("refreshTime", now());
        }
        o.addProperty("headImg", u.headImg);
        o.addProperty("isConsolerRole", u.isConsolerRole);
        o.addProperty("consolerCode", u.consolerCode);
        o.addProperty("fundManagerCode", fm);
        o.addProperty("fundManagerName", fundManagerName(fm));
        o.addProperty("userManagerCode", fm);
        o.addProperty("isInitalPassword", u.isInitalPassword);
        addCertFields(o, c);
        o.addProperty("isSubmitRiskTestResult", c == null || c.risk == null ? 0
                : c.auditStatus == 1 || c.auditStatus == 2 || c.auditStatus == 7 ? 1 : 2);
        return o;
    }

    static int toInt(String v, int def) {
        try {
            return v == null ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** investorType, investorClassify, riskLevel (1-5), riskTypeName, score and remark of a certification. */
    void addCertFields(JsonObject o, Cert c) {
        if (c == null) {
            return;
        }
        if (c.investorType != null) {
            o.addProperty("investorType", c.investorType);
            o.addProperty("investorClassify", investorClassify(c.investorType));
        }
        if (c.risk != null) {
            o.addProperty("riskLevel", s(c.riskLevel, "riskLevel"));
            o.addProperty("riskTypeName", s(c.riskLevel, "riskTypeName"));
            o.addProperty("score", String.valueOf(c.riskScore));
        }
        o.addProperty("remark", c.remark);
    }

    /** The app's UserInfoEntry of a user as seen with a fund manager. */
    JsonObject userInfo(User u, String fm) {
        Cert c = fm == null ? null : certOrNull(u.id, fm);
        JsonObject o = new JsonObject();
        o.addProperty("name", u.name);
        o.addProperty("userType", String.valueOf(u.userType));
        o.addProperty("userId", u.id);
        o.addProperty("mobile", u.mobile);
        o.addProperty("mail", u.mail);
        o.addProperty("credentialNum", u.credentialNum);
        o.addProperty("credentialType", u.credentialType);
        o.addProperty("contactName", u.contactName);
        o.addProperty("status", String.valueOf(u.status));
        o.addProperty("headImg", u.headImg);
        o.addProperty("isConsolerRole", u.isConsolerRole);
        o.addProperty("fundManagerCode", fm);
        addCertFields(o, c);
        return o;
    }

    /** The app's AuthenticationEntry: the state of each certification step with a fund manager. */
    JsonObject authentication(User u, String fm) {
        Cert c = certOrNull(u.id, fm);
        Apply a = latestApply(u.id, fm);
        JsonObject o = new JsonObject();
        o.addProperty("isSurvey", c != null && c.survey != null ? 1 : 0);
        o.addProperty("surveyResult", c != null && c.investorType != null ? c.investorType : "");
        o.addProperty("baseInfo", c != null && c.baseDone ? 1 : 0);
        o.addProperty("isRisk", c != null && c.risk != null ? 1 : 0);
        o.addProperty("isAsset", c != null && c.assets != null && !c.assets.isEmpty() ? 1 : 0);
        o.addProperty("auditStatus", c == null ? 0 : c.auditStatus);
        o.addProperty("identityTransformationApplyAuditStatus", a == null ? 0 : a.status);
        o.addProperty("assetCertificateAuditStatus", c == null ? 0 : c.assetCertStatus);
        o.addProperty("riskLevel", c == null ? "" : riskText(c.riskLevel));
        o.addProperty("isNotice", c != null && c.auditStatus == 4 ? 1 : 0);
        o.addProperty("isUnauthorized", c != null && c.auditStatus == 4 ? 0 : 1);
        o.addProperty("isInvalidDate", c != null && expired(c) ? 1 : 0);
        return o;
    }

    /** Whether the ID document's expiry date in the basic data (ext2, or the licence dates) has passed. */
    private static boolean expired(Cert c) {
        if (c.form == null) {
            return false;
        }
        for (String field : new String[]{"ext2", "financialOrgEndDate", "fundManagerCertExpiryDate"}) {
            String date = s(c.form, field);
            if (date != null && date.matches("\\d{8}.*") && date.substring(0, 8).compareTo(today()) < 0) {
                return true;
            }
        }
        return false;
    }

    /** Risk questions with the given answers filled in (the app's AnswerEntry list). */
    JsonArray riskQuestionViews(Map<String, String> answers) {
        JsonArray list = new JsonArray();
        for (JsonObject q : list("riskQuestions")) {
            JsonObject o = new JsonObject();
            o.addProperty("questionId", s(q, "questionId"));
            o.addProperty("questionText", s(q, "questionText"));
            o.addProperty("isMultiselect", i(q, "isMultiselect", 0));
            String codes = answers == null ? null : answers.get(s(q, "questionId"));
            if (codes != null) {
                o.addProperty("userOptionCodes", codes);
            }
            JsonArray options = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("options")) {
                JsonObject opt = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.addProperty("optionId", s(opt, "optionId"));
                v.addProperty("optionCode", s(opt, "optionCode"));
                v.addProperty("optionText", s(opt, "optionText"));
                if (opt.has("isSpecial")) {
                    v.addProperty("isSpecial", i(opt, "isSpecial", 0));
                }
                options.add(v);
            }
            o.add("options", options);
            list.add(o);
        }
        return list;
    }

    /** Reads the app's QuestionOptionBean list; every risk question must have an answer. */
    Map<String, String> riskAnswers(JsonArray options) {
        Map<String, String> answers = new LinkedHashMap<>();
        for (JsonElement e : options) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            String qid = s(o, "questionId");
            String codes = s(o, "optionCodes");
            if (qid != null && codes != null && !codes.trim().isEmpty()) {
                answers.put(qid, codes.replace(" ", ""));
            }
        }
        for (JsonObject q : list("riskQuestions")) {
            String codes = answers.get(s(q, "questionId"));
            if (codes == null) {
                throw BackendServer.Fail.of("还有未完成的题目,请答题");
            }
            for (String code : codes.split(",")) {
                boolean known = false;
                for (JsonElement opt : q.getAsJsonArray("options")) {
                    known |= s(opt.getAsJsonObject(), "optionCode").equals(code);
                }
                if (!known) {
                    throw BackendServer.Fail.of("选项不存在：" + code);
                }
            }
            if (i(q, "isMultiselect", 0) == 0 && codes.contains(",")) {
                throw BackendServer.Fail.of("单选题只能选择一个选项");
            }
        }
        return answers;
    }

    /** An amount as "1,000,000.00" (empty for none). */
    static String money(String amount) {
        if (amount == null || amount.isEmpty()) {
            return "";
        }
        try {
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
