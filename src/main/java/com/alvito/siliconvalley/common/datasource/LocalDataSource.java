/*
 * Supplies fixed option tables as lists of CertEntry code and label pairs, each with a matching
 * switch that turns a code back into its label. Each list method builds a fresh ArrayList on every
 * call, so a caller may change its copy without affecting others. Codes overlap between tables:
 * "0" means an ID card in getCert but bank wealth products in getFunPTypes. A code therefore only
 * has meaning alongside the table it came from.
 */
package com.alvito.siliconvalley.common.datasource;

import com.alvito.siliconvalley.module.entry.CertEntry;

import java.util.ArrayList;
import java.util.List;

public class LocalDataSource {

    /**
     * 证件类型
     *         CertClassificationType 证件类型 0 身份证 1 中国护照 2 军官证 3 士兵证 4 警官证 5 外国护照 6 港澳通行证（原回乡证） 7  营业执照 8 其它
     *         BuinessTypeCo 机构类型 201 公募基金产品02 银行理财产品03 信托计划04 QFII05 基金公司专户06 基金子公司产品07 保险公司及其子公司的资产管理计划08 证券公司及其子公司的资产管理计划09 期货公司及其子公司的资产管理计划10 私募证券投资基金11 私募股权投资基金12 创业投资基金13 社保基金14 慈善或捐献基金15 养老基金16 企业年金17 政府类引导基金18 其他产品
     *
     */

    public static List<CertEntry> getCert(){
        List<CertEntry> mList = new ArrayList<>();
        // The order of adds is the order callers receive, with codes ascending from 0 to 8.
        mList.add(new CertEntry("0", "身份证"));
        mList.add(new CertEntry("1", "中国护照"));
        mList.add(new CertEntry("2", "军官证"));
        mList.add(new CertEntry("3", "士兵证"));
        mList.add(new CertEntry("4", "警官证"));
        mList.add(new CertEntry("5", "外国护照"));
        mList.add(new CertEntry("6", "港澳通行证（原回乡证）"));
        // Code 7 exists here, while CertClassifySource has no constant with id 7.
        mList.add(new CertEntry("7", "营业执照"));
        mList.add(new CertEntry("8", "其它"));
        return mList;
    }

    /**
     * Matches getCert(). Any unknown id gets the default label. A null id throws
     * NullPointerException.
     */
    public static String getCert(String id){
        switch (id){
            case "0":
                return "身份证";
            case "1":
                return "中国护照";
            case "2":
                return "军官证";
            case "3":
                return "士兵证";
            case "4":
                return "警官证";
            case "5":
                return "外国护照";
            case "6":
                return "港澳通行证（原回乡证）";
            case "7":
                return "营业执照";
            default:
                return "其它";
        }
    }


    /**
     * Codes run from 201 to 218 in steps of one, in the same order as the labels in the comment
     * above getCert.
     */
    public static List<CertEntry> MechanismType(){
        List<CertEntry> mList = new ArrayList<>();
        // The switch in getMechanismType repeats these pairs, so an edit here needs the same edit
        // there.
        mList.add(new CertEntry("201", "公募基金产品"));
        mList.add(new CertEntry("202", "银行理财产品"));
        mList.add(new CertEntry("203", "信托计划"));
        mList.add(new CertEntry("204", "QFII"));
        mList.add(new CertEntry("205", "基金公司专户"));
        mList.add(new CertEntry("206", "基金子公司产品"));
        mList.add(new CertEntry("207", "保险公司及其子公司的资产管理计划"));
        mList.add(new CertEntry("208", "证券公司及其子公司的资产管理计划"));
        mList.add(new CertEntry("209", "期货公司及其子公司的资产管理计划"));
        mList.add(new CertEntry("210", "私募证券投资基金"));
        mList.add(new CertEntry("211", "私募股权投资基金"));
        mList.add(new CertEntry("212", "创业投资基金"));
        mList.add(new CertEntry("213", "社保基金"));
        mList.add(new CertEntry("214", "慈善或捐献基金"));
        mList.add(new CertEntry("215", "养老基金"));
        mList.add(new CertEntry("216", "企业年金"));
        mList.add(new CertEntry("217", "政府类引导基金"));
        mList.add(new CertEntry("218", "其他产品"));
        return mList;
    }

    /**
     * Unknown codes come back unchanged, so "219" returns "219", unlike getCert(String), which
     * falls back to the other-type label. A null id throws NullPointerException from the switch.
     */
    public static String getMechanismType(String id){
        switch (id){
            case "201":
                return "公募基金产品";
            case "202":
                return "银行理财产品";
            case "203":
                return "信托计划";
            case "204":
                return "QFII";
            case "205":
                return "基金公司专户";
            case "206":
                return "基金子公司产品";
            case "207":
                return "保险公司及其子公司的资产管理计划";
            case "208":
                return "证券公司及其子公司的资产管理计划";
            case "209":
                return "期货公司及其子公司的资产管理计划";
            case "210":
                return "私募证券投资基金";
            case "211":
                return "私募股权投资基金";
            case "212":
                return "创业投资基金";
            case "213":
                return "社保基金";
            case "214":
                return "慈善或捐献基金";
            case "215":
                return "养老基金";
            case "216":
                return "企业年金";
            case "217":
                return "政府类引导基金";
            case "218":
                return "其他产品";
            default:
                return id;
        }
    }


    /**
     * 基金管理人托管类型 BuinessTypeCo
     * @return 0 银行理财产品 1 保险产品 2 信托产品 3 经行业协会备案的私募基金  4 期货公司资产管理产品 5 证券公司资产管理产品 6 基金管理公司及其子公司产品
     */
    public static List<CertEntry>getFunPTypes(){
        // The codes and labels must stay in step with getFunPTypeName below, which holds its own
        // copy of the same pairs.
        List<CertEntry> mList = new ArrayList<>();
        mList.add(new CertEntry("0", "银行理财产品"));
        mList.add(new CertEntry("1", "保险产品"));
        mList.add(new CertEntry("2", "信托产品"));
        mList.add(new CertEntry("3", "经行业协会备案的私募基金"));
        mList.add(new CertEntry("4", "期货公司资产管理产品"));
        mList.add(new CertEntry("5", "证券公司资产管理产品"));
        mList.add(new CertEntry("6", "基金管理公司及其子公司产品"));
        return mList;
    }


    /**
     * 基金管理人托管类型名称
     * @return 类型名称，未知编号时返回原值
     */
    public static String getFunPTypeName(String id){
        // A null id throws NullPointerException, because the switch on a String dereferences it.
        switch (id){
            case "0":
                return "银行理财产品";
            case "1":
                return "保险产品";
            case "2":
                return "信托产品";
            case "3":
                return "经行业协会备案的私募基金";
            case "4":
                return "期货公司资产管理产品";
            case "5":
                return "证券公司资产管理产品";
            case "6":
                return "基金管理公司及其子公司产品";
            default:
                return id;
        }
    }



    /**
     * Each odd code is the FOF variant of the even code before it; for example, 2 is the private
     * equity fund and 3 is its FOF form.
     */
    public static List<CertEntry>getFunPCTypes(){
        List<CertEntry> mList = new ArrayList<>();
        mList.add(new CertEntry("0", "私募证券投资基金"));
        mList.add(new CertEntry("1", "私募证券类FOF基金"));
        mList.add(new CertEntry("2", "私募股权投资基金"));
        mList.add(new CertEntry("3", "私募股权投资类FOF基金"));
        mList.add(new CertEntry("4", "创业投资基金"));
        mList.add(new CertEntry("5", "创业投资类FOF基金"));
        mList.add(new CertEntry("6", "其他私募投资基金"));
        mList.add(new CertEntry("7", "其他私募投资类FOF基金"));
        return mList;
    }

    /**
     * Must match getFunPCTypes. Unknown codes return the input unchanged, so "8" yields "8", and
     * null throws NullPointerException.
     */
    public static String getFunPCTypeName(String id){
        switch (id){
            case "0":
                return "私募证券投资基金";
            case "1":
                return "私募证券类FOF基金";
            case "2":
                return "私募股权投资基金";
            case "3":
                return "私募股权投资类FOF基金";
            case "4":
                return "创业投资基金";
            case "5":
                return "创业投资类FOF基金";
            case "6":
                return "其他私募投资基金";
            case "7":
                return "其他私募投资类FOF基金";
            default:
                return id;
        }
    }

}
