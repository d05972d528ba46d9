package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import java.io.Serializable;
import java.util.List;

/**
 * The goods detail of a fresh-store product as its parsers fill it: names, brand and catalog
 * codes, the shop and vendor that sell it, price and stock flags, delivery and return texts. Text fields stay as
 * the server sent them ("" when absent).
 */
public class CenterGoodsInfo implements Serializable {
    public String accountAmt;
    public String accountPlace;
    public String bigPromotionDesc;
    public String bookActionID;
    public String bookGoodID;
    public String bookOffSet;
    public String bookPrice;
    public String bookPriceSwell;
    public String brandCode;
    public String brandId;
    public String brandName;
    public String brandStatus;
    public String brandUrl;
    public String brandZiCode;
    public String brandZiName;
    public String bttext;
    public String catalogId;
    public String categoryCode;
    public String categoryId;
    public String categoryName;
    public String cityLesCode;
    public String companyName;
    public String csFlag;
    public String cxFlag;
    public String deliveryDesc;
    public String deliveryFlag;
    public String deliveryName;
    public String deptNo;
    public String dressFlag;
    public String energySubsidies;
    public String factorySendFlag;
    public String fare;
    public String finalPayment;
    public String footFlag;
    public String freeDesc;
    public String freenessMsg;
    public String goodsCode;
    public String goodsCount;
    public String goodsName;
    public String goodsSelling;
    public String hasStorage;
    public String hdfkDesc;
    public String hdfkTitle;
    public String hkflag;
    public String hwgDesc;
    public String hwgTax;
    public String imgVersion;
    public String invStatus;
    public String inventoryText;
    public String isCToZi;
    public String isGwHwg;
    public String isMoreShop;
    public String isNeedNetPrice;
    public String isOpenrenxingf;
    public String isParamCateFlag;
    public String isPass;
    public String itemPrice;
    public String itemSource;
    public String jisuContext;
    public String jisuflag;
    public String juId;
    public String juLogin;
    public String lcFlag;
    public String limitCount;
    public String limitDesc;
    public String logoUrl;
    public String lowHasstore;
    public String lowPrice;
    public String luaItemType;
    public String luaLq;
    public String mFreeFareText;
    public String manageInvFlag;
    public String mianText;
    public String netPrice;
    public String newDetailFlag;
    public String oldForNew;
    public String oldForNewDesc;
    public String oldForNewUrl;
    public String ownerPlace;
    public String passPartNumber;
    public String pcPrice;
    public String poromotionPoint;
    public String poromotionPointUrl;
    public String pptvFlag;
    public String priceType;
    public String productDesc;
    public String productNote;
    public String productType;
    public String published;
    public String purChaseType;
    public String quanChangFare;
    public String referencePrice;
    public String returnCate;
    public String returnDesc;
    public String rxfDesc;
    public String saleType;
    public String salesOrg;
    public String sellingPrice;
    public String sellingText;
    public String sendAvalidTime;
    public String sendCityId;
    public String sendCityName;
    public String shipOffSetText;
    public String shopCode;
    public String shopCount;
    public String shopDomain;
    public String shopName;
    public String shopStatus;
    public String shopTelphone;
    public String shuiText;
    public String sitesCode;
    public String sizeAttribute;
    public String snslt;
    public String snsltDesc;
    public String snsltLable;
    public String stillChance;
    public String tmHighSellingPrice;
    public String tmLowSellingPrice;
    public String unSupReturn;
    public String unSupReturnDesc;
    public String vendorCode;
    public String vendorName;
    public String vendorType;
    public String zhuanText;
    public String ziti;
    public String zitiDesc;
    public boolean isCshop;
    public boolean isJuhuiId;
    public boolean isLy;
    public boolean isSWL;
    public boolean isTmSpacePrice;
    public boolean isbook;
    public boolean isSelectedContract;
    public int acticityType;
    public int goodsImageCount;
    public int shipOffSet;
    /** Server time when the goods were loaded, in milliseconds. */
    public long curTime;
    public List<Fareinfo> FareinfoList;

    public String getFare() {
        return fare;
    }

    /** The selling price shown. */
    public String getSellPrice() {
        return sellingPrice;
    }

    public String getShipOffSetText() {
        return shipOffSetText;
    }

    /** "Y" when in stock, "N" when not, "X" when no longer sold. */
    public String hasStorages() {
        return hasStorage;
    }
}
