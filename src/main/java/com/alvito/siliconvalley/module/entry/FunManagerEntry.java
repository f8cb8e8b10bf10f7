package com.alvito.siliconvalley.module.entry;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A fund manager (基金管理人), shown by name in the picker.
 */
public class FunManagerEntry implements IPickerViewData {

    private String fundManagerCode;
    private String fundManagerName;

    public String getFundManagerCode() {
        return fundManagerCode;
    }

    public String getFundManagerName() {
        return fundManagerName;
    }

    @Override
    public String getPickerViewText() {
        return fundManagerName;
    }
}
