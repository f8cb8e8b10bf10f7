/*
 * Holds an asset-certificate to-do and its attachments; the getters never return null: a missing
 * string reads as "无" and a missing list as an empty one.
 */
package com.alvito.siliconvalley.module.entry;

import java.util.ArrayList;
import java.util.List;

public class AssetcertificateToDoEntry {


    /**
     * id : string
     * waitToDoneRecordId : string
     * assetcertificateInvestorEnclosureList : [{"assetcertificateInvestorId":"string","assetcertificateToDoId":"string","fileName":"string","fileSize":"string","fileType":"string","fileUrl":"string","id":"string"}]
     */

    private String id;
    private String waitToDoneRecordId;
    private List<AssetsDetailBean> assetcertificateInvestorEnclosureList;

    public String getId() {
        // Null is the only case replaced; an empty string is returned as is.
        if (this.id ==null){
            return "无";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWaitToDoneRecordId() {
        if (this.waitToDoneRecordId ==null){
            return "无";
        }
        return waitToDoneRecordId;
    }

    public void setWaitToDoneRecordId(String waitToDoneRecordId) {
        this.waitToDoneRecordId = waitToDoneRecordId;
    }

    public List<AssetsDetailBean> getAssetcertificateInvestorEnclosureList() {
        // A new empty ArrayList is built on each call and not stored, so adding to it leaves this
        // entry unchanged.
        if (this.assetcertificateInvestorEnclosureList ==null){
            return new ArrayList<>();
        }
        return assetcertificateInvestorEnclosureList;
    }

    /**
     * Storing null here is allowed; the getter still returns an empty list afterwards.
     */
    public void setAssetcertificateInvestorEnclosureList(List<AssetsDetailBean> assetcertificateInvestorEnclosureList) {
        this.assetcertificateInvestorEnclosureList = assetcertificateInvestorEnclosureList;
    }
}
