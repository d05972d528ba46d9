package com.mivaro.mobile.msd.serve.health.modle.bean.response;

import java.io.Serializable;

/**
 * 健康频道的一类体征，和它在频道楼层里的编码、设备类型。
 */
public class CategoryBean implements Serializable {
    private String categoryCode;
    private String categoryName;
    private String floorCode;
    private String typeCode;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
