package com.alvito.siliconvalley.common.datasource;

import com.alvito.siliconvalley.common.utils.HawkUtil;

/**
 * The account kinds one logs in as (the "login_type" saved at login: 1 personal, 2 enterprise,
 * 3 fund product), each with the notice shown before its risk questionnaire.
 */
public enum LoginTypeSource {
    PERSONAL(1, "尊敬的投资者：以下问卷用于评估您的风险承受能力，请您根据本人的真实情况如实作答。评估结果将作为向您推介产品或提供服务的依据，本公司将对您的信息严格保密。"),
    ENTERPRISE(2, "尊敬的机构投资者：以下问卷用于评估贵机构的风险承受能力，请由经办人根据贵机构的真实情况如实作答。评估结果将作为向贵机构推介产品或提供服务的依据，本公司将对贵机构的信息严格保密。"),
    FUND(3, "尊敬的投资者：以下问卷用于评估本基金产品的风险承受能力，请由经办人根据产品的真实情况如实作答。评估结果将作为向本产品推介产品或提供服务的依据，本公司将对相关信息严格保密。");

    private final int id;
    private final String evaluationDes;

    LoginTypeSource(int id, String evaluationDes) {
        this.id = id;
        this.evaluationDes = evaluationDes;
    }

    /**
     * The questionnaire notice for the saved login type; the personal one when none matches.
     */
    public static String getEvaluationDes() {
        Object loginType = HawkUtil.getInstance().getSaveData("login_type");
        for (LoginTypeSource source : values()) {
            if (loginType instanceof Integer && source.id == (Integer) loginType) {
                return source.evaluationDes;
            }
        }
        return PERSONAL.evaluationDes;
    }
}
