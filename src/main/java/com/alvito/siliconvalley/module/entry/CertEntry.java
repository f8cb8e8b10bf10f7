package com.alvito.siliconvalley.module.entry;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A code and its label in a picker (certificate types, fund types...), from LocalDataSource.
 */
public class CertEntry implements IPickerViewData {

    private String id;
    private String name;

    public CertEntry(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
