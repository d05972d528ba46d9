package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2SuperMemberResponse implements Serializable {
    private String goodsNo;
    private String name;
    private String packageType;
    private String price;
    private String vipTick;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipTick() {
        return vipTick;
    }

    public void setVipTick(String vipTick) {
        this.vipTick = vipTick;
    }
}
