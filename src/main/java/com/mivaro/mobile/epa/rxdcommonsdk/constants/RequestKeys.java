package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * Holds key names as string constants, grouped into nested holder classes. The outer and nested
 * classes each have a private constructor and a single instance field. The getters are instance
 * methods, so callers go through that object, e.g. RequestKeys.QuotaKeys.instance.getProdId()
 * returns "prodId".
 */
public final class RequestKeys {

    /**
     * This object is built before the non-final static fields further down are assigned, because
     * static initializers run in textual order. The constructor must not read fileIdKey,
     * availableQuotaKey or the other non-final fields, since they are still null at that point.
     * The getters read them at call time, after class initialization has finished.
     */
    public static final RequestKeys instance = new RequestKeys();

    private RequestKeys() {
    }

    /**
     * Several names here also appear in other groups, each as its own field: channelCode,
     * appToken, cooCode and others. Changing a literal in one group leaves the same key in the
     * other groups unchanged.
     */
    public static final class QuotaKeys {
        /**
         * These fields are private and never reassigned in this class, so each getter always
         * returns the literal set here.
         */
        private static String customerTypeKey = "customerType";
        private static String contactNumKey = "contactNum";
        private static String channelCodeKey = "channelCode";
        private static String channelTypeKey = "channelType";
        private static String prodIdKey = "prodId";
        private static String quotaTypeKey = "quotaType";
        private static String appTokenKey = "appToken";
        private static String preAmountKey = "preAmount";
        private static String cooCodeKey = "cooCode";
        private static String channelKey = "channel";
        private static String quotaInfoListKey = "quotaInfoList";

        /**
         * Declared after the key fields, so those fields are already assigned when this instance
         * is created.
         */
        public final static QuotaKeys instance = new QuotaKeys();

        private QuotaKeys() {
        }

        public final String getCustomerType() {
            return customerTypeKey;
        }

        public final String getContactNum() {
            return contactNumKey;
        }

        public final String getChannelCode() {
            return channelCodeKey;
        }

        public final String getChannelType() {
            return channelTypeKey;
        }

        public final String getProdId() {
            return prodIdKey;
        }

        public final String getQuotaType() {
            return quotaTypeKey;
        }

        public final String getAppToken() {
            return appTokenKey;
        }

        public final String getPreAmount() {
            return preAmountKey;
        }

        public final String getCooCode() {
            return cooCodeKey;
        }

        public final String getChannel() {
            return channelKey;
        }

        public final String getQuotaInfoList() {
            return quotaInfoListKey;
        }
    }

    /**
     * quotaPartnerNo is also held in a separate field of the outer class with the same value. Keep
     * the two literals in step if callers mix the two getters.
     */
    public static final class EventKeys {
           private static String channelTypeKey = "channelType";
           private static String channelCodeKey = "channelCode";
           private static String eventCodeKey = "eventCode";
           private static String terminalKey = "terminal";
           private static String creditLineKey = "creditLine";
           private static String appTokenKey = "appToken";
           private static String appIdKey = "appId";
           private static String cooCodeKey = "cooCode";
           private static String customerTypeKey = "customerType";
           private static String quotaTypeKey = "quotaType";
           private static String custSourceKey = "custSource";
        private static String quotaPartnerNoKey = "quotaPartnerNo";




        public final static EventKeys instance = new EventKeys();

        private EventKeys() {
        }

        public final String getChannelType() {
            return channelTypeKey;
        }

        public final String getChannelCode() {
            return channelCodeKey;
        }

        public final String getEventCode() {
            return eventCodeKey;
        }

        public final String getTerminal() {
            return terminalKey;
        }

        public final String getCreditLine() {
            return creditLineKey;
        }

        public final String getAppToken() {
            return appTokenKey;
        }

        public final String getAppId() {
            return appIdKey;
        }

        public final String getCooCode() {
            return cooCodeKey;
        }

        public final String getCustomerType() {
            return customerTypeKey;
        }

        public final String getQuotaType() {
            return quotaTypeKey;
        }

        public final String getCustSource() {
            return custSourceKey;
        }

        public final String getQuotaPartnerNo() {
            return quotaPartnerNoKey;
        }
    }

    /**
     * verifieId is defined separately in the Product, Face and Sms groups. All three must stay
     * equal for the groups to agree on that key.
     */
    public static final class ProductKeys {
        private static String prodIdKey = "prodId";
        private static String applyTypeKey = "applyType";

        private static String customerTypeKey = "customerType";
        private static String channelTypeKey = "channelType";
        private static String channelCodeKey = "channelCode";
        private static String channelKey = "channel";

        private static String verifieIdKey = "verifieId";
        private static String cooCodeKey = "cooCode";
        private static String quotaTypeKey = "quotaType";

        public final static ProductKeys instance = new ProductKeys();

        private ProductKeys() {
        }

        public final String getProdId() {
            return prodIdKey;
        }

        public final String getApplyType() {
            return applyTypeKey;
        }

        public final String getCustomerType() {
            return customerTypeKey;
        }

        public final String getChannelType() {
            return channelTypeKey;
        }

        public final String getChannelCode() {
            return channelCodeKey;
        }

        public final String getChannel() {
            return channelKey;
        }

        public final String getVerifieId() {
            return verifieIdKey;
        }

        public final String getCooCode() {
            return cooCodeKey;
        }

        public final String getQuotaType() {
            return quotaTypeKey;
        }
    }

    /**
     * The image keys are five distinct names, not an indexed series. Adding a fourth action image
     * needs its own field and getter.
     */
    public static final class FaceKeys {
        private static String verifieIdKey = "verifieId";
        private static String deviceIdKey = "deviceId";

        private static String imageAction1Key = "imageAction1";
        private static String imageAction2Key = "imageAction2";
        private static String imageAction3Key = "imageAction3";
        private static String imageBestLiveKey = "imageBestLive";
        private static String imageEnvLiveKey = "imageEnvLive";

        private static String deltaKey = "delta";
        private static String channelCodeKey = "channelCode";

        public final static FaceKeys instance = new FaceKeys();

        private FaceKeys() {
        }

        public final String getVerifieId() {
            return verifieIdKey;
        }

        public final String getDeviceId() {
            return deviceIdKey;
        }

        public final String getImageAction1() {
            return imageAction1Key;
        }

        public final String getImageAction2() {
            return imageAction2Key;
        }

        public final String getImageAction3() {
            return imageAction3Key;
        }

        public final String getImageBestLive() {
            return imageBestLiveKey;
        }

        public final String getImageEnvLive() {
            return imageEnvLiveKey;
        }

        public final String getDelta() {
            return deltaKey;
        }

        public final String getChannelCode() {
            return channelCodeKey;
        }
    }

    /**
     * Three keys only, and verifieId repeats the literal used in ProductKeys and FaceKeys.
     */
    public static final class SmsKeys {

        private static String sceneIdKey = "sceneId";
        private static String smsCodeKey = "smsCode";
        private static String verifieIdKey = "verifieId";

        public final static SmsKeys instance = new SmsKeys();

        private SmsKeys() {
        }


        public final String getSceneId() {
            return sceneIdKey;
        }

        public final String getSmsCode() {
            return smsCodeKey;
        }

        public final String getVerifieId() {
            return verifieIdKey;
        }
    }

    // 申请表

    public static final class ApplyFormKeys {

        /**
         * This is the widest group. It repeats the quota keys, including preAmount and
         * quotaInfoList, and adds contact, company and residence fields.
         */
        private static String channelTypeKey = "channelType";
        private static String channelCodeKey = "channelCode";
        private static String prodIdKey = "prodId";
        private static String channelKey = "channel";
        private static String customerTypeKey = "customerType";
        private static String contactNumKey = "contactNum";
        private static String referralCodeKey = "referralCode";
        private static String immediateFamilyNameKey = "immediateFamilyName";
        private static String immediateFamilyPhoneKey = "immediateFamilyPhone";

        private static String nonRelativeEmergencyContactKey = "nonRelativeEmergencyContact";
        private static String nonRelativeEmergencyContactPhoneKey = "nonRelativeEmergencyContactPhone";
        private static String qqNumberKey = "qqNumber";
        private static String quotaTypeKey = "quotaType";
        private static String appTokenKey = "appToken";
        private static String cooCodeKey = "cooCode";
        private static String companyNameKey = "companyName";
        private static String companyTelKey = "companyTel";

        /**
         * Company and residence addresses each use four separate keys: province, city, area and
         * address. A full address needs all four entries.
         */
        private static String companyProvinceKey = "companyProvince";
        private static String companyCityKey = "companyCity";
        private static String companyAreaKey = "companyArea";
        private static String companyAddressKey = "companyAddress";


        private static String liveProvinceKey = "liveProvince";
        private static String liveCityKey = "liveCity";
        private static String liveAreaKey = "liveArea";
        private static String liveAddressKey = "liveAddress";

        private static String pageNodeKey = "pageNode";
        private static String preAmountKey = "preAmount";
        private static String quotaInfoListKey = "quotaInfoList";

        public final static ApplyFormKeys instance = new ApplyFormKeys();

        private ApplyFormKeys() {
        }

        public final String getChannelType() {
            return channelTypeKey;
        }

        public final String getChannelCode() {
            return channelCodeKey;
        }

        public final String getProdId() {
            return prodIdKey;
        }

        public final String getChannel() {
            return channelKey;
        }

        public final String getCustomerType() {
            return customerTypeKey;
        }


        public final String getContactNum() {
            return contactNumKey;
        }

        public final String getReferralCode() {
            return referralCodeKey;
        }

        public final String getImmediateFamilyName() {
            return immediateFamilyNameKey;
        }

        public final String getImmediateFamilyPhone() {
            return immediateFamilyPhoneKey;
        }

        public final String getNonRelativeEmergencyContact() {
            return nonRelativeEmergencyContactKey;
        }

        public final String getNonRelativeEmergencyContactPhone() {
            return nonRelativeEmergencyContactPhoneKey;
        }

        public final String getQqNumber() {
            return qqNumberKey;
        }

        public final String getQuotaType() {
            return quotaTypeKey;
        }

        public final String getAppToken() {
            return appTokenKey;
        }

        public final String getCooCode() {
            return cooCodeKey;
        }

        public final String getCompanyName() {
            return companyNameKey;
        }

        public final String getCompanyTel() {
            return companyTelKey;
        }

        public final String getCompanyProvince() {
            return companyProvinceKey;
        }

        public final String getCompanyCity() {
            return companyCityKey;
        }

        public final String getCompanyArea() {
            return companyAreaKey;
        }

        public final String getCompanyAddress() {
            return companyAddressKey;
        }

        public final String getLiveProvince() {
            return liveProvinceKey;
        }

        public final String getLiveCity() {
            return liveCityKey;
        }

        public final String getLiveArea() {
            return liveAreaKey;
        }

        public final String getLiveAddress() {
            return liveAddressKey;
        }

        public final String getPageNode() {
            return pageNodeKey;
        }

        public final String getPreAmount() {
            return preAmountKey;
        }

        public final String getQuotaInfoList() {
            return quotaInfoListKey;
        }


    }

    //    通用属性参数
    private static final String borrowAmountKey = "borrowAmount";
    private static final String customerSourceKey = "customerSource";
    private static final String applyAmountKey = "applyAmount";
    private static final String loanRateKey = "loanRate";
    private static final String loanTermKey = "loanTerm";
    private static final String projectCodeKey = "projectCode";
    private static final String repayWayKey = "repayWay";
    private static final String termTypeKey = "termType";
    private static final String appointRepayDateKey = "appointRepayDate";
    private static final String cityApplyNoKey = "cityApplyNo";
    private static final String appTokenKey = "appToken";
    private static final String cityKey = "city";

//    基础属性

    private static final String connectionTypeKey = "connectionType";
    private static final String deviceAliasKey = "deviceAlias";
    private static final String deviceIdKey = "deviceId";
    private static final String imsiKey = "imsi";
    private static final String isRootKey = "isRoot";
    private static final String latitudeKey = "latitude";
    private static final String longitudeKey = "longitude";
    private static final String mobileNumberKey = "mobileNumber";
    private static final String provinceKey = "province";
    private static final String simSerialNumberKey = "simSerialNumber";
    private static final String screenHeightKey = "screenHeight";
    private static final String screenWidthKey = "screenWidth";
    private static final String wifiSsidKey = "wifiSsid";
    private static final String systemVersionKey = "systemVersion";
    private static final String terminalKey = "terminal";
    private static final String wlanMacAddressKey = "wlanMacAddress";
    private static final String wifiMacKey = "wifiMac";
    private static String fileIdKey = "fileId";
    private static final String fileNameKey = "fileName";

    private static String isProtocolUploadedKey = "isProtocolUploaded";
    private static String contactsCountKey = "contactsCount";

    /**
     * These outer-class getters return non-final statics. availableQuotaKey, quotaPartnerNoKey and
     * quotaTypeKey are declared further down. That order is legal because the getters read the
     * fields only when called.
     */
    public final String getAvailableQuota() {
        return availableQuotaKey;
    }

    public final String getQuotaPartnerNo() {
        return quotaPartnerNoKey;
    }

    public final String getQuotaType() {
        return quotaTypeKey;
    }

    public final String getFileId() {
        return fileIdKey;
    }

    public final String getIsProtocolUploaded() {
        return isProtocolUploadedKey;
    }

    public final String getContactsCount() {
        return contactsCountKey;
    }

    /**
     * Declared after the getters that return them and after instance. See the note on instance
     * about initialization order.
     */
    private static String availableQuotaKey = "availableQuota";
    private static String quotaPartnerNoKey = "quotaPartnerNo";
    private static String quotaTypeKey = "quotaType";

    /**
     * Holds a single key. The getter returns the key name only, not a model value.
     */
    public static final class NotifyModelKeys {

        private static String notifyModelKey = "notifyModel";

        public final static NotifyModelKeys instance = new NotifyModelKeys();

        private NotifyModelKeys() {
        }

        public final String getNotifyModel() {
            return notifyModelKey;
        }
    }

    /**
     * The getters return switch key names as plain strings, never the state of a switch.
     */
    public final static class SwitchKeys {
        private static String platformLoanSwitchKey = "platformLoanSwitch";
        private static String zhimaSwitchKey = "zhimaSwitch";
        private static String cityGangKey = "cityGang";
        private static String uploadUserContractKey = "uploadUserContract";
        private static String contactForceRootKey = "contactForceRoot";
        private static String pdfUploadKey = "pdfUpload";
        private static String phoneGangKey = "phoneGang";

        public final static SwitchKeys instance = new SwitchKeys();

        private SwitchKeys() {
        }

        public final String getPlatformLoanSwitch() {
            return platformLoanSwitchKey;
        }

        public final String getZhimaSwitch() {
            return zhimaSwitchKey;
        }

        public final String getCityGang() {
            return cityGangKey;
        }

        public final String getUploadUserContract() {
            return uploadUserContractKey;
        }

        public final String getContactForceRoot() {
            return contactForceRootKey;
        }

        public final String getPdfUpload() {
            return pdfUploadKey;
        }

        public final String getPhoneGang() {
            return phoneGangKey;
        }
    }
    /**
     * Two keys, url and sourceType, returned through the single instance like every other group.
     */
    public final static class ResourceKeys {
        private static String urlKey = "url";
        private static String sourceTypeKey = "sourceType";

        public final static ResourceKeys instance = new ResourceKeys();

        private ResourceKeys() {
        }

        public final String getUrl() {
            return urlKey;
        }

        public final String getSourceType() {
            return sourceTypeKey;
        }
    }

}
