/*
 * Holds the relative paths of the server endpoints the app calls, one public static String per
 * operation, grouped loosely by feature such as registration, password and mobile changes, risk
 * evaluation, investor assets and announcements. Paths that end in a slash are prefixes: anything
 * concatenated after them, such as an id, becomes the last path segment. Fields without final can
 * be reassigned by any code at runtime. The final ones are compile-time constants copied into the
 * calling classes, so changing one of them needs its callers recompiled.
 */
package com.alvito.siliconvalley.common.contact;

public class HttpContact {

    /**
     * 首页
     */
    public static String home_data = "index";

    /**
     * 新闻列表
     */
    public static String news_list = "portalShowInfo/list";

    /**
     * 新闻详情
     */
    public static String news_details = "portalShowInfo/detail/";

    /**
     * 用户登录
     */
    public static String user_login = "login";

    /**
     * 用户注册
     */
    public static String register_enterprise = "register/enterprise";

    /**
     * Registration has one path per account kind; this one is for fund accounts, beside the
     * enterprise path above.
     */
    public static String register_fund = "register/fund";

    /**
     * The person registration path is the only one in this class that starts with a slash.
     */
    public static String register_personal = "/register/person";

    /**
     * 发送注册短信验证码
     */
    public static String register_code = "sms/register";

    /**
     * 企业信息填写提交
     */
    public static String enterpriseBaseInfoCreate = "enterpriseBaseInfo/createOrUpdate";

    /**
     * 基金管理信息填写提交
     */
    public static String fundProductBaseInfoCreate = "fundProductBaseInfo/createOrUpdate";

    /**
     * 个人信息填写提交
     */
    public static String personBaseInfo_create = "personBaseInfo/createOrUpdate";

    /**
     * 基金管理信息详情
     */
    public static String fundProductBaseInfoDetail = "fundProductBaseInfo/detail/";


    /**
     * 投资人类型评测列表
     */
    public static String surveyAndroidDetail_list = "riskTestResult/surveyAndroidDetail/";

    /**
     * 投资人类型评估列表
     */
    public static String surveyQuestion_list = "surveyQuestion/androidlist";

    /**
     * 评估结果接口
     */
    public static String investortypeevaluation = "riskTestResult/survey";

    /**
     * 发送注册邮箱验证码
     */
    public static String send_email_code = "mail/register";

    /**
     * 发送修改邮箱密码验证码
     */
    public static String mailchangePassword = "mail/changePassword/";

    /**
     * 发送手机验证码
     */
    public static String changePassword = "sms/changePassword/";

    /**
     * 修改手机号码验证码
     */
    public static String codechangeNewMobile = "sms/changeNewMobile/";

    /**
     * 上传
     */
    public static String upload = "upload";

    /**
     * 基金管理人类型
     */
    public static String fundManagerAllList = "fundManager/allList";


    /**
     * 法律法规
     */
    public static String ttggArticleRegulatory = "article/regulatory";

    /**
     * 自然人填写数据录入
     */
    public static String personBaseInfo = "personBaseInfo/detail/";

    /**
     * 企业认证信息
     */
    public static String enterpriseBaseInfo = "enterpriseBaseInfo/detail/";

    /**
     * 重置密码接口
     */
    public static String changePasswordChangeMail = "changePassword/changeMail";

    /**
     * Holds the same string as change_pwd further down, so both names reach one endpoint.
     */
    public static String changePasswordChangeMobile = "changePassword/changeMobile";

    /**
     * 更换手机号
     */
    public static String changeMobile = "changeMobile/changeMobile";

    /**
     * 个人资料
     */
    public static String profile = "profile";

    /**
     * 用户协议
     */
    public final static String user_agree = "article/userAgree";

    /**
     * Same value as profile above, so either name yields the identical path.
     */
    public final static String ttggProfile = "profile";

    /**
     * Privacy text comes from the article path family, like user_agree above.
     */
    public final static String user_privacy = "article/privacy";

    /**
     * 忘记密码
     */
    public final static String forget_pwd = "forgetPassword/restPasswordMobile";
    /**
     * Together with forget_pwd_code below and forget_pwd above, these form the phone-based
     * forget-password paths; forget_mail is the mail reset counterpart.
     */
    public final static String forget_pwd_phone = "forgetPassword/forgetPasswordMobile";
    public final static String forget_pwd_code = "sms/forgetPassword";

    public final static String forget_mail = "forgetPassword/restPasswordMail";

    /**
     * 个人邀请
     */
    public static final String userConsolerRelationAddUser = "userConsolerRelation/addUser";

    /**
     * These are sibling paths under userConsolerRelation and userConsolerRole. Only
     * myUserConsoleRole below ends in a slash and takes an appended segment.
     */
    public static final String userConsolerRelationMyCustomer = "userConsolerRelation/myCustomer";

    public static final String userConsolerRoleList = "userConsolerRole/list";

    public static final String userConsolerRoleSelCreate = "userConsolerRole/selCreate";

    /**
     * 我的机构
     */
    public static final String myUserConsoleRole = "userConsolerRole/myUserConsoleRole/";

    /**
     * 修改密码
     */
    public static final String change_pwd = "changePassword/changeMobile";
    /**
     * SMS code path for the password change, without the trailing slash that changePassword above
     * carries.
     */
    public static final String change_pwd_code = "sms/changePassword";


    /**
     * 消息列表
     */
    public static final String messageList = "message/list";

    public static final String messageCountNoRead = "message/countNoRead";

    /**
     * 投资列表
     */
    public static String marProductInfo = "marProductInfo/list";

    /**
     * Shares its last segment with codechangeNewMobile but sits under changeMobile rather than
     * sms.
     */
    public static String changeNewMobile = "changeMobile/changeNewMobile";

    /**
     * 风险评测题列表
     */
    public static String riskQuestion = "riskTestResult/riskQuestion";

    /**
     * 提交风险评测
     */
    public static String riskQuestionList = "riskTestResult/riskQuestionDetail/";
    /**
     * Both risk question detail paths end in a slash and need a segment appended.
     */
    public static String riskCxRiskQuestionDetail = "riskTestResult/cxRiskQuestionDetail/";


    /**
     * 提交资金
     */
    public static final String assetCertificateCreateOrUpdate = "assetCertificate/createOrUpdate";
    /**
     * The create path above is complete, while this fetch path is a prefix.
     */
    public static final String getAssetCertificate = "assetCertificate/getAssetCertificate/";

    /**
     * 同步资料
     */
    public static final String assetCertificateSyncProcess = "assetCertificate/syncProcess";
    /**
     * Mirrors riskQuestionSyncProcess and riskQuestionSyncList: a process path without a slash and
     * a list prefix with one.
     */
    public static final String assetCertificateSyncList = "assetCertificate/syncList/";

    public static String getIdentityTransformationApplyByUserId = "identityTransformationApply/getIdentityTransformationApplyByUserId/";


    /**
     * 风险接口调用
     */
    public static String identityTransformationApply = "identityTransformationApply/getIdentityTransformationApply/";

    /**
     * Create and update share one path here, as with the other createOrUpdate entries.
     */
    public static String identityTransformationApplyCreateOrUpdate = "identityTransformationApply/createOrUpdate";

    public static final String identityTransformationApplyImport = "identityTransformationApply/identityTransformationApplyImport/";

    /**
     * 产品详情
     */
    public static String prifundProductInfoDetail = "prifundProductInfo/detail/";

    /**
     * 产品列表
     */
    public static String prifundProductInfoList = "prifundProductInfo/list";

    /**
     * Final, unlike the detail and list paths above it, so its value is inlined where it is used.
     */
    public static final String prifundProductInfoMatchUserList = "prifundProductInfo/matchUserList";

    /**
     * 定向邀请
     */
    public static final String importIdentityTransformationApply = "identityTransformationApply/importIdentityTransformationApply";

    /**
     * From here to identityTransformationApplyAssetDetail, each name is the root plus its last
     * segment. The ones ending in a slash are prefixes.
     */
    public static final String identityTransformationApplyGetRiskQuestion = "identityTransformationApply/getRiskQuestion/";

    public static final String identityTransformationApplySubReview = "identityTransformationApply/subReview/";

    public static final String identityTransformationApplyProcess = "identityTransformationApply/process/";

    public static final String identityTransformationApplySubmitRiskQuestion = "identityTransformationApply/submitRiskQuestion";

    public static final String identityTransformationApplyAsset = "identityTransformationApply/asset";

    public static final String identityTransformationApplyAssetDetail = "identityTransformationApply/assetDetail/";

    /**
     * 客户列表
     */
    public static String investorEnclosure = "investorEnclosure";

    /**
     * Both announcement paths here are prefixes ending in a slash.
     */
    public static String prifundAnnouncementInfoListByPrdNam = "prifundAnnouncementInfo/listByPrdName/";

    public static String prifundAnnouncementInfoDetail = "prifundAnnouncementInfo/detail/";

    /**
     * 风险评测结果
     */
    public static String riskTestResultReport = "riskTestResult/report/";

    /**
     * 风险评测结果解析
     */
    public static String riskTestResultAssetDetail = "riskTestResult/assetDetail/";

    /**
     * 风险评测提交审核
     */
    public static String riskTestResultsubmitReview = "riskTestResult/submitReview/";

    /**
     * Of the riskTestResult paths near here, only this one has no trailing slash.
     */
    public static String riskTestResultAsset = "riskTestResult/asset";


    /**
     * 我的信息披露
     */
    public static final String prifundDisclosureInfoList = "prifundDisclosureInfo/list";

    /**
     * 信息披露
     */
    public static final String prifundDisclosureInfoListByPrdId = "prifundDisclosureInfo/listByPrdId/";

    /**
     * 最近浏览
     */
    public static String myList = "prifundAnnouncementInfo/myList";

    /**
     * 投资资产
     */
    public static String allFrontList = "prifundAnnouncementInfo/allFrontList";

    /**
     * 投资产品
     */
    public static final String assertListList = "prifundInvestorAssets/myList";

    /**
     * 外置资产
     */
    public static final String assertList = "prifundInvestorAssets/myPcList";

    /**
     * 投资概况
     */
    public static final String topDetail = "prifundInvestorAssets/frontDetail/topDetail";

    /**
     * 资产分配
     */
    public static final String allocInfo = "prifundInvestorAssets/frontDetail/allocInfo";

    /**
     * 投资项目
     */
    public static final String investmentProject = "prifundInvestorAssets/frontDetail/investmentProject";

    /**
     * All four frontDetail paths share the prifundInvestorAssets/frontDetail root.
     */
    public static final String fundInformation = "prifundInvestorAssets/frontDetail/fundInformation";

    /**
     * banner详情
     */
    public static String banner_details = "banner/detail/";


    /**
     * Complete path, unlike the similarly named assignListByPrdId2 prefix below.
     */
    public static final String prifundInvestorAssetsBankByPrdId = "prifundInvestorAssets/bankByPrdId";

    /**
     * 聚合列表
     */
    public static final String listByFundFullName = "prifundDisclosureInfo/listByFundFullName";

    /**
     * 银行客户
     */
    public static final String prifundInvestorAssetsAssignListByPrdId = "prifundInvestorAssets/assignListByPrdId2/";


    /**
     * 首页更新接口
     */
    public static final String frontDetailByUserId = "prifundInvestorAssets/frontDetailByUserId";
    /**
     * Ends in a slash, so an appended segment follows frontDetail directly; frontDetailByUserId
     * above is complete.
     */
    public static final String prifundInvestorAssetsFrontDetail = "prifundInvestorAssets/frontDetail/";

    /**
     * Process path paired with the assetcertificateChangeRecord prefix below.
     */
    public static final String assetcertificateChangeRecordProcess = "assetcertificateChangeRecord/process";

    public static String assetcertificateChangeRecord = "assetcertificateChangeRecord/getAssetcertificateChangeRecord/";


    public static final String riskQuestionSyncProcess = "riskTestResult/riskQuestionSyncProcess";

    public static final String riskQuestionSyncList = "riskTestResult/riskQuestionSyncList/";


    /**
     * Prefix: the certProcess process path takes a trailing segment.
     */
    public static String authenticationstatus = "certProcess/process/";


    public static final String callsRecordsList = "callsRecords/list";

    /**
     * 报价
     */
    public static String quoteprocess = "quote/process";

    /**
     * quoteprocess is complete, while quotequoteList is a prefix for an appended segment.
     */
    public static String quotequoteList = "quote/quoteList/";

}
