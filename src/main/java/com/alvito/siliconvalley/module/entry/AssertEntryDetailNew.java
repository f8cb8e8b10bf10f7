/*
 * Pairs AssertEntryNew rows with a TotalAccount summary; both start null and the getters hand back
 * the stored reference, so callers need null checks.
 */
package com.alvito.siliconvalley.module.entry;

import java.util.ArrayList;

public class AssertEntryDetailNew {
    ArrayList<AssertEntryNew> list;

    public ArrayList<AssertEntryNew> getList() {
        return list;
    }

    public void setList(ArrayList<AssertEntryNew> list) {
        this.list = list;
    }

    TotalAccount totalAccount;

    public TotalAccount getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(TotalAccount totalAccount) {
        this.totalAccount = totalAccount;
    }
}
