package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

/**
 * A province as the address picker's first column shows it.
 */
public class SdkProvinceBean {

    private long id;
    private String name;
    private String description;
    private String others;

    public SdkProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOthers() {
        return others;
    }

    /** The text the picker shows for this province. */
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return getPickerViewText();
    }
}
