/*
 * Holds allocation totals together with a list of individual allocation rows, each given as an
 * amount, a date and a flag. All values are Strings and are never parsed, so bonusSum and repaySum
 * are not computed from the rows and can disagree with them. The outer class and the nested row
 * class both implement Serializable, so serializing an entry also serializes every row in its
 * list.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:分配实体
 */
public class FenPeiEntry implements Serializable {
    /**
     * Stored as given; it is not derived from the allocation rows below.
     */
    private String bonusSum;
    private String repaySum;
    /**
     * Set by reference, so later changes to the caller's list show up in this entry.
     */
    private List<PrifundInvestorAssetsAssignDTOList> prifundInvestorAssetsAssignDTOList;

    public String getBonusSum() {
        return bonusSum;
    }

    public void setBonusSum(String bonusSum) {
        this.bonusSum = bonusSum;
    }

    public String getRepaySum() {
        return repaySum;
    }

    public void setRepaySum(String repaySum) {
        this.repaySum = repaySum;
    }

    public List<PrifundInvestorAssetsAssignDTOList> getPrifundInvestorAssetsAssignDTOList() {
        return prifundInvestorAssetsAssignDTOList;
    }

    public void setPrifundInvestorAssetsAssignDTOList(List<PrifundInvestorAssetsAssignDTOList> prifundInvestorAssetsAssignDTOList) {
        this.prifundInvestorAssetsAssignDTOList = prifundInvestorAssetsAssignDTOList;
    }

    /**
     * Static, so each row holds no reference to an enclosing FenPeiEntry and can be built and
     * serialized on its own; despite the List in its name, each instance is one allocation row.
     */
    public static class PrifundInvestorAssetsAssignDTOList implements Serializable {
        private String allocationAmt;
        private String allocationDate;
        /**
         * A free-form String; no values are checked or mapped here.
         */
        private String allocationFlag;

        public String getAllocationAmt() {
            return allocationAmt;
        }

        public void setAllocationAmt(String allocationAmt) {
            this.allocationAmt = allocationAmt;
        }

        public String getAllocationDate() {
            return allocationDate;
        }

        public void setAllocationDate(String allocationDate) {
            this.allocationDate = allocationDate;
        }

        public String getAllocationFlag() {
            return allocationFlag;
        }

        public void setAllocationFlag(String allocationFlag) {
            this.allocationFlag = allocationFlag;
        }
    }
}
