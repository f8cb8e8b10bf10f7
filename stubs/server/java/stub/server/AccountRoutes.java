/*
 * Part of the backend stand-in (stands in for the app's server): accounts. Registration of
 * personal, enterprise and fund-product accounts, login with a checked password and account type,
 * SMS and mail codes, forgotten and changed passwords, the bound mobile number, the profile,
 * account cancellation, notifications and file uploads.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import stub.server.BackendServer.Fail;
import stub.server.BackendServer.Part;
import stub.server.BackendServer.Reply;
import stub.server.BackendServer.Req;
import stub.server.Store.Enclosure;
import stub.server.Store.Message;
import stub.server.Store.User;

final class AccountRoutes {

    private static final String MOBILE = "1\\d{10}";
    private static final String MAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    static void register(BackendServer s) {
        s.route("POST", "login", AccountRoutes::login);
        s.route("POST", "register/person", AccountRoutes::registerPerson);
        s.route("POST", "register/enterprise", r -> registerInstitution(r, 2));
        s.route("POST", "register/fund", r -> registerInstitution(r, 3));
        s.route("POST", "sms/register/*", AccountRoutes::smsRegister);
        s.route("POST", "mail/register/*", AccountRoutes::mailRegister);

        s.route("POST", "sms/forgetPassword/*", AccountRoutes::smsForget);
        s.route("POST", "mail/forgetPassword", AccountRoutes::mailForget);
        s.route("POST", "forgetPassword/forgetPasswordMobile", r -> forgetCheck(r, "mobile"));
        s.route("POST", "forgetPassword/forgetPasswordMail", r -> forgetCheck(r, "mail"));
        s.route("POST", "forgetPassword/restPasswordMobile", r -> forgetReset(r, "mobile"));
        s.route("POST", "forgetPassword/restPasswordMail", r -> forgetReset(r, "mail"));

        s.route("POST", "sms/changePassword/*", r -> changePasswordCode(r, "sms"));
        s.route("POST", "mail/changePassword/*", r -> changePasswordCode(r, "mail"));
        s.route("POST", "changePassword/changeMobile", r -> changePassword(r, "sms"));
        s.route("POST", "changePassword/changeMail", r -> changePassword(r, "mail"));

        s.route("POST", "changeMobile/changeMobile", AccountRoutes::changeMobileCheck);
        s.route("POST", "sms/changeNewMobile/*", AccountRoutes::newMobileCode);
        s.route("POST", "changeMobile/changeNewMobile", AccountRoutes::changeMobile);

        s.route("GET", "profile", r -> r.store.loginEntry(r.user(), r.token));
        s.route("POST", "profile", AccountRoutes::updateProfile);
        s.route("GET", "user/getUserInfo/*", AccountRoutes::userInfo);
        s.route("POST", "user/cancellation", AccountRoutes::cancel);

        s.route("GET", "message/list", AccountRoutes::messages);
        s.route("GET", "message/countNoRead", AccountRoutes::unread);
        s.route("GET", "message/readProcess/*", AccountRoutes::read);

        s.route("POST", "upload", AccountRoutes::upload);
        s.route("POST", "investorEnclosure", AccountRoutes::uploadEnclosures);
    }

    // ------------------------------------------------------------------ login and registration

    private static Object login(Req r) {
        String username = r.need("username", "请输入账号");
        String password = r.need("password", "请输入密码");
        int type = r.num("type", 1);
        Store st = r.store;
        User u = type == 1
                ? first(st.find(1, "mobile", username), st.find(1, "credentialNum", username))
                : first(st.find(type, "credentialNum", username), st.find(type, "mail", username));
        if (u == null) {
            for (int other = 1; other <= 3; other++) {
                if (other != type && (st.find(other, "mobile", username) != null
                        || st.find(other, "credentialNum", username) != null || st.find(other, "mail", username) != null)) {
                    throw Fail.of("账号类型不正确，请选择" + typeName(other) + "登录");
                }
            }
            throw Fail.of("账号不存在");
        }
        if (!password.equals(u.password)) {
            throw Fail.of("密码错误");
        }
        return new Reply(st.loginEntry(u, st.issueToken(u)), "登录成功");
    }

    private static User first(User a, User b) {
        return a != null ? a : b;
    }

    static String typeName(int userType) {
        return userType == 1 ? "个人" : userType == 2 ? "企业" : "基金产品";
    }

    private static Object registerPerson(Req r) {
        Store st = r.store;
        String name = r.need("name", "请输入姓名");
        String credentialType = r.need("credentialType", "请选择证件类型");
        String credentialNum = r.need("credentialNum", "请输入证件号码");
        String mail = r.need("mail", "请输入邮箱");
        String mobile = r.need("mobile", "请输入手机号");
        String code = r.need("randomCode", "请输入验证码");
        String password = r.need("password", "请输入密码");
        checkMail(mail);
        checkMobile(mobile);
        checkPassword(password);
        if (st.find(1, "mobile", mobile) != null) {
            throw Fail.of("该手机号已注册");
        }
        if (st.find(1, "credentialNum", credentialNum) != null) {
            throw Fail.of("该证件号码已注册");
        }
        st.checkCode(mobile, "register", code);
        User u = newUser(st, 1, name, mobile, mail, credentialNum, credentialType, null, password);
        BackendServer.log("[backend] registered personal account " + u.id + " " + mobile);
        return new Reply(null, "注册成功");
    }

    /** register/enterprise and register/fund: the mail code and the SMS code are checked. */
    private static Object registerInstitution(Req r, int userType) {
        Store st = r.store;
        String what = userType == 2 ? "营业执照编号" : "基金编号";
        String name = r.need("name", userType == 2 ? "请输入企业名称" : "请输入基金产品名称");
        String credentialNum = r.need("credentialNum", "请输入" + what);
        String contactName = r.need("contactName", "请输入联系人");
        String mail = r.need("mail", "请输入邮箱");
        String mobile = r.need("mobile", "请输入手机号");
        String code = r.need("randomCode", "请输入邮箱验证码");
        String password = r.need("password", "请输入密码");
        checkMail(mail);
        checkMobile(mobile);
        checkPassword(password);
        if (st.find(userType, "credentialNum", credentialNum) != null) {
            throw Fail.of("该" + what + "已注册");
        }
        if (st.find(userType, "mail", mail) != null) {
            throw Fail.of("该邮箱已注册");
        }
        // the SMS code is checked first, so a wrong one leaves the mail code for the retry
        String smsCode = r.need("mobileRandomCode", "请输入短信验证码");
        if (!st.codeValid(mobile, "register", smsCode)) {
            throw Fail.of("短信验证码错误或已过期");
        }
        st.checkCode(mail, "register", code);
        st.codeMatches(mobile, "register", smsCode);
        User u = newUser(st, userType, name, mobile, mail, credentialNum, null, contactName, password);
        BackendServer.log("[backend] registered " + typeName(userType) + " account " + u.id + " " + credentialNum);
        return new Reply(null, "注册成功");
    }

    static User newUser(Store st, int userType, String name, String mobile, String mail, String credentialNum,
                        String credentialType, String contactName, String password) {
        User u = new User();
        u.id = st.newId("U");
        u.userType = userType;
        u.name = name;
        u.mobile = mobile;
        u.mail = mail;
        u.credentialNum = credentialNum;
        u.credentialType = credentialType != null ? credentialType : userType == 1 ? "0" : "7";
        u.contactName = contactName;
        u.password = password;
        st.users.put(u.id, u);
        return u;
    }

    static void checkMobile(String mobile) {
        if (!mobile.matches(MOBILE)) {
            throw Fail.of("请输入正确的手机号");
        }
    }

    static void checkMail(String mail) {
        if (!mail.matches(MAIL)) {
            throw Fail.of("邮箱格式不合法,请检查");
        }
    }

    static void checkPassword(String password) {
        if (!Store.validPassword(password)) {
            throw Fail.of("请输入6-16位字母或数字");
        }
    }

    private static Object smsRegister(Req r) {
        String mobile = r.restId();
        if (mobile == null) {
            throw Fail.of("请输入手机号");
        }
        checkMobile(mobile);
        r.store.sendCode("sms", mobile, "register");
        return new Reply(null, "验证码已发送");
    }

    private static Object mailRegister(Req r) {
        String mail = r.restId();
        if (mail == null) {
            throw Fail.of("请输入邮箱");
        }
        checkMail(mail);
        r.store.sendCode("mail", mail, "register");
        return new Reply(null, "验证码已发送");
    }

    // ------------------------------------------------------------------ forgotten password

    private static Object smsForget(Req r) {
        String mobile = r.restId();
        if (mobile == null) {
            throw Fail.of("请输入手机号");
        }
        if (r.store.find(1, "mobile", mobile) == null) {
            throw Fail.of("该手机号未注册");
        }
        r.store.sendCode("sms", mobile, "forgetPassword");
        return new Reply(null, "验证码已发送");
    }

    private static Object mailForget(Req r) {
        String mail = r.need("mail", "请输入邮箱");
        int userType = r.num("userType", 2);
        if (r.store.find(userType, "mail", mail) == null) {
            throw Fail.of("该邮箱未注册" + typeName(userType) + "账号");
        }
        r.store.forgetTypes.put(mail.toLowerCase(Locale.ROOT), userType);
        r.store.sendCode("mail", mail, "forgetPassword");
        return new Reply(null, "验证码已发送");
    }

    /** Checks the code and answers a safeCode for the reset ({"safeCode": ...}). */
    private static Object forgetCheck(Req r, String by) {
        Store st = r.store;
        String target = "mobile".equals(by) ? r.need("mobile", "请输入手机号") : r.need("mail", "请输入邮箱");
        String code = r.need("randomCode", "请输入验证码");
        User u = "mobile".equals(by) ? st.find(1, "mobile", target)
                : st.find(st.forgetTypes.getOrDefault(target.toLowerCase(Locale.ROOT), 2), "mail", target);
        if (u == null) {
            throw Fail.of("mobile".equals(by) ? "该手机号未注册" : "该邮箱未注册");
        }
        st.checkCode(target, "forgetPassword", code);
        String safe = UUID.randomUUID().toString().replace("-", "");
        st.safeCodes.put(safe, u.id + "|forgetPassword");
        JsonObject data = new JsonObject();
        data.addProperty("safeCode", safe);
        return data;
    }

    private static Object forgetReset(Req r, String by) {
        Store st = r.store;
        String safe = r.need("safeCode", "请重新获取验证码");
        String password = r.need("newPassword", "请输入新密码");
        checkPassword(password);
        String owner = st.safeCodes.get(safe);
        User u = owner != null && owner.endsWith("|forgetPassword") ? st.user(owner.substring(0, owner.indexOf('|'))) : null;
        String target = "mobile".equals(by) ? r.str("mobile") : r.str("mail");
        if (u == null || target == null
                || !target.equalsIgnoreCase("mobile".equals(by) ? u.mobile : u.mail)) {
            throw Fail.of("验证已失效，请重新获取验证码");
        }
        st.safeCodes.remove(safe);
        u.password = password;
        u.isInitalPassword = 0;
        return new Reply(null, "修改成功");
    }

    // ------------------------------------------------------------------ changing the password and the mobile

    private static Object changePasswordCode(Req r, String channel) {
        Store st = r.store;
        String target = r.restId();
        if (target == null) {
            throw Fail.of("sms".equals(channel) ? "请输入手机号" : "请输入邮箱");
        }
        User u = r.userOrNull();
        if (u != null && !target.equalsIgnoreCase("sms".equals(channel) ? u.mobile : u.mail)) {
            throw Fail.of("sms".equals(channel) ? "手机号与当前账号不一致" : "邮箱与当前账号不一致");
        }
        if (u == null && ("sms".equals(channel) ? st.findByMobile(target) == null : !mailKnown(st, target))) {
            throw Fail.of("账号不存在");
        }
        st.sendCode(channel, target, "changePassword");
        return new Reply(null, "验证码已发送");
    }

    private static boolean mailKnown(Store st, String mail) {
        for (int t = 1; t <= 3; t++) {
            if (st.find(t, "mail", mail) != null) {
                return true;
            }
        }
        return false;
    }

    private static Object changePassword(Req r, String channel) {
        User u = r.user();
        String code = r.need("randomCode", "验证码不能为空");
        String password = r.need("newPassword", "请输入新密码");
        checkPassword(password);
        r.store.checkCode("sms".equals(channel) ? u.mobile : u.mail, "changePassword", code);
        u.password = password;
        u.isInitalPassword = 0;
        return new Reply(null, "修改成功");
    }

    /** Step 1 of a new mobile number: the ID number and password; answers a safeCode. */
    private static Object changeMobileCheck(Req r) {
        Store st = r.store;
        User u = r.user();
        String credentialNum = r.need("credentialNum", "请输入证件号");
        String password = r.need("password", "请输入密码");
        if (u.credentialNum == null || !u.credentialNum.equalsIgnoreCase(credentialNum)) {
            throw Fail.of("证件号码错误，请重新输入");
        }
        if (!password.equals(u.password)) {
            throw Fail.of("密码错误");
        }
        String safe = UUID.randomUUID().toString().replace("-", "");
        st.safeCodes.put(safe, u.id + "|changeMobile");
        JsonObject data = new JsonObject();
        data.addProperty("safeCode", safe);
        return data;
    }

    private static Object newMobileCode(Req r) {
        String mobile = r.restId();
        if (mobile == null) {
            throw Fail.of("请输入新手机号");
        }
        checkMobile(mobile);
        User owner = r.store.findByMobile(mobile);
        User me = r.userOrNull();
        if (owner != null && (me == null || !owner.id.equals(me.id))) {
            throw Fail.of("该手机号已被注册");
        }
        r.store.sendCode("sms", mobile, "changeNewMobile");
        return new Reply(null, "验证码已发送");
    }

    private static Object changeMobile(Req r) {
        Store st = r.store;
        User u = r.user();
        String newMobile = r.need("newMobile", "请输入新手机号");
        String code = r.need("randomCode", "请输入验证码");
        String safe = r.need("safeCode", "请先验证身份");
        checkMobile(newMobile);
        if (!(u.id + "|changeMobile").equals(st.safeCodes.get(safe))) {
            throw Fail.of("身份验证已失效，请重新验证");
        }
        User owner = st.findByMobile(newMobile);
        if (owner != null && !owner.id.equals(u.id)) {
            throw Fail.of("该手机号已被注册");
        }
        st.checkCode(newMobile, "changeNewMobile", code);
        st.safeCodes.remove(safe);
        u.mobile = newMobile;
        return new Reply(null, "修改成功");
    }

    // ------------------------------------------------------------------ profile

    /** Cancels the caller's account (status 9: no longer found) and ends its logins. */
    private static Object cancel(Req r) {
        User u = r.user();
        u.status = 9;
        r.store.dropTokens(u);
        BackendServer.log("[backend] cancelled account " + u.id);
        return new Reply(null, "注销成功");
    }

    private static Object updateProfile(Req r) {
        User u = r.user();
        String headImg = r.str("headImg");
        if (headImg != null) {
            u.headImg = headImg;
        }
        return new Reply(null, "修改成功");
    }

    private static Object userInfo(Req r) {
        User viewer = r.user();
        User u = r.store.userOrFail(r.restId());
        String fm = viewer.isAdviser() ? r.store.defaultFm(viewer) : r.store.defaultFm(u);
        return r.store.userInfo(u, fm);
    }

    // ------------------------------------------------------------------ notifications

    private static List<Message> messagesOf(Store st, User u) {
        List<Message> list = new ArrayList<>();
        for (Message m : st.messages) {
            if (m.userId == null || m.userId.equals(u.id)) {
                list.add(m);
            }
        }
        list.sort((a, b) -> b.sendTime.compareTo(a.sendTime) != 0 ? b.sendTime.compareTo(a.sendTime) : b.id.compareTo(a.id));
        return list;
    }

    private static Object messages(Req r) {
        User u = r.user();
        List<JsonObject> views = new ArrayList<>();
        for (Message m : messagesOf(r.store, u)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("title", m.title);
            o.addProperty("content", m.content);
            o.addProperty("sendTime", readableTime(m.sendTime));
            // 1 = not read yet (the list shows a red dot and marks it read)
            o.addProperty("isRead", r.store.readMarks.contains(u.id + "|" + m.id) ? 0 : 1);
            views.add(o);
        }
        return BackendServer.page(views, r);
    }

    static String readableTime(String compact) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(compact));
        } catch (ParseException | NullPointerException e) {
            return compact;
        }
    }

    private static Object unread(Req r) {
        User u = r.user();
        int count = 0;
        for (Message m : messagesOf(r.store, u)) {
            if (!r.store.readMarks.contains(u.id + "|" + m.id)) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    private static Object read(Req r) {
        User u = r.user();
        String id = r.restId();
        for (Message m : messagesOf(r.store, u)) {
            if (m.id.equals(id)) {
                r.store.readMarks.add(u.id + "|" + m.id);
                return new Reply(null, "已读");
            }
        }
        throw Fail.of("消息不存在");
    }

    // ------------------------------------------------------------------ uploads

    private static JsonObject fileView(Enclosure e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("filePath", e.name);
        o.addProperty("uploadPath", e.path);
        o.addProperty("fileType", e.fileType);
        o.addProperty("path", e.path);
        o.addProperty("type", e.fileType);
        return o;
    }

    private static Object upload(Req r) throws Exception {
        r.user();
        for (Part p : r.files) {
            if (p.bytes.length > 0) {
                Enclosure e = r.store.saveUpload(p);
                return new Reply(fileView(e), "上传成功");
            }
        }
        throw Fail.of("请选择要上传的文件");
    }

    private static Object uploadEnclosures(Req r) throws Exception {
        r.user();
        JsonArray list = new JsonArray();
        for (Part p : r.files) {
            if (p.bytes.length > 0) {
                list.add(fileView(r.store.saveUpload(p)));
            }
        }
        if (list.size() == 0) {
            throw Fail.of("请选择要上传的文件");
        }
        return new Reply(list, "上传成功");
    }
}
