/*
 * Collects string key names as public static fields, some on the outer class and the rest in
 * nested groups (quota, event, product, face, SMS, apply form, notify model, switches, resources).
 * Each nested group is a final class with a private constructor and one eagerly built instance,
 * and each getter in it only returns the current value of one of its fields, so callers may read
 * the field or call the getter. The same key text is repeated across groups in separate fields, so
 * changing one group's field leaves the others as they are. No method takes input or computes
 * anything.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.constants;

/**
 * Final with a private constructor, so the only outer object is the one in instance; the outer
 * getters further down are instance methods and are reached through it.
 */
public final class RequestKeys {

    /**
     * Built during class initialization before the non-final key fields below are assigned; this
     * does no harm because the constructor reads no field and the getters read the statics only
     * when called.
     */
    public static final RequestKeys instance = new RequestKeys();

    /**
     * Empty private constructor keeps code outside this file from making another outer instance.
     */
    private RequestKeys() {
    }

    /**
     * Keys for the quota group, with one getter per field; every key here also appears, with the
     * same text, in ApplyFormKeys, but as a separate field.
     */
    public static final class QuotaKeys {
        /**
         * These fields are static but not final, so an assignment anywhere in the program changes
         * what both direct readers and getCustomerType see from then on; they are also not
         * compile-time constants, so readers fetch them at run time instead of having the text
         * inlined.
         */
        public static String customerTypeKey = "customerType";
        public static String contactNumKey = "contactNum";
        public static String channelCodeKey = "channelCode";
        public static String channelTypeKey = "channelType";
        public static String prodIdKey = "prodId";
        public static String quotaTypeKey = "quotaType";
        public static String appTokenKey = "appToken";
        public static String preAmountKey = "preAmount";
        public static String cooCodeKey = "cooCode";
        public static String channelKey = "channel";
        public static String quotaInfoListKey = "quotaInfoList";

        /**
         * Single eager instance, needed only to call the getters, which are instance methods even
         * though they return static fields.
         */
        public final static QuotaKeys instance = new QuotaKeys();

        private QuotaKeys() {
        }

        /**
         * Returns the field as it is at call time, for example customerType unless the field has
         * been reassigned.
         */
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
     * Keys for the event group; every field has a matching getter that returns it unchanged.
     */
    public static final class EventKeys {
           public static String channelTypeKey = "channelType";
           public static String channelCodeKey = "channelCode";
           public static String eventCodeKey = "eventCode";
           /**
            * Same text as the outer terminalKey, but this copy is a non-final field while the
            * outer one is a final constant, so reassigning one does not affect the other.
            */
           public static String terminalKey = "terminal";
           public static String creditLineKey = "creditLine";
           public static String appTokenKey = "appToken";
           public static String appIdKey = "appId";
           public static String cooCodeKey = "cooCode";
           public static String customerTypeKey = "customerType";
           public static String quotaTypeKey = "quotaType";
           public static String custSourceKey = "custSource";
        /**
         * Matches the outer quotaPartnerNoKey in text; the two are independent fields, read
         * through EventKeys.instance.getQuotaPartnerNo and RequestKeys.instance.getQuotaPartnerNo
         * respectively.
         */
        public static String quotaPartnerNoKey = "quotaPartnerNo";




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
     * Keys for the product group, each returned by a getter of the matching name.
     */
    public static final class ProductKeys {
        public static String prodIdKey = "prodId";
        public static String applyTypeKey = "applyType";

        public static String customerTypeKey = "customerType";
        public static String channelTypeKey = "channelType";
        public static String channelCodeKey = "channelCode";
        public static String channelKey = "channel";

        /**
         * The verifieId text is held in three independent fields, here and in FaceKeys and
         * SmsKeys; reassigning one leaves the other two unchanged.
         */
        public static String verifieIdKey = "verifieId";
        public static String cooCodeKey = "cooCode";
        public static String quotaTypeKey = "quotaType";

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
     * Keys for the face group: five image keys plus verifieId, deviceId, delta and channelCode,
     * each with its own getter.
     */
    public static final class FaceKeys {
        public static String verifieIdKey = "verifieId";
        public static String deviceIdKey = "deviceId";

        /**
         * The three action keys are separate fields and getters numbered 1 to 3; there is no
         * indexed lookup, so a fourth would need its own field and getter.
         */
        public static String imageAction1Key = "imageAction1";
        public static String imageAction2Key = "imageAction2";
        public static String imageAction3Key = "imageAction3";
        public static String imageBestLiveKey = "imageBestLive";
        public static String imageEnvLiveKey = "imageEnvLive";

        public static String deltaKey = "delta";
        public static String channelCodeKey = "channelCode";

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
     * Keys for the SMS group: sceneId, smsCode and verifieId, each with a getter.
     */
    public static final class SmsKeys {

        public static String sceneIdKey = "sceneId";
        public static String smsCodeKey = "smsCode";
        public static String verifieIdKey = "verifieId";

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
         * Largest group, thirty-two keys, each with a same-named getter; the getters are declared
         * in a different order from the fields, which nothing depends on since each getter returns
         * its field by name.
         */
        public static String educationLevelKey = "educationLevel";
        public static String maritalStatusKey = "maritalStatus";
        public static String emailKey = "email";
        public static String monthlyIncomeKey = "monthlyIncome";
        public static String channelTypeKey = "channelType";
        public static String channelCodeKey = "channelCode";
        public static String prodIdKey = "prodId";
        public static String channelKey = "channel";
        public static String customerTypeKey = "customerType";
        public static String contactNumKey = "contactNum";
        public static String referralCodeKey = "referralCode";
        public static String immediateFamilyNameKey = "immediateFamilyName";
        public static String immediateFamilyPhoneKey = "immediateFamilyPhone";

        public static String nonRelativeEmergencyContactKey = "nonRelativeEmergencyContact";
        public static String nonRelativeEmergencyContactPhoneKey = "nonRelativeEmergencyContactPhone";
        public static String qqNumberKey = "qqNumber";
        public static String quotaTypeKey = "quotaType";
        public static String appTokenKey = "appToken";
        public static String cooCodeKey = "cooCode";
        public static String companyNameKey = "companyName";
        public static String companyTelKey = "companyTel";

        /**
         * Company address split into province, city, area and address; the live keys below mirror
         * the same four-part split.
         */
        public static String companyProvinceKey = "companyProvince";
        public static String companyCityKey = "companyCity";
        public static String companyAreaKey = "companyArea";
        public static String companyAddressKey = "companyAddress";


        public static String liveProvinceKey = "liveProvince";
        public static String liveCityKey = "liveCity";
        public static String liveAreaKey = "liveArea";
        public static String liveAddressKey = "liveAddress";

        /**
         * pageNode appears only in this group among the nested classes.
         */
        public static String pageNodeKey = "pageNode";
        public static String preAmountKey = "preAmount";
        public static String quotaInfoListKey = "quotaInfoList";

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

        /**
         * The first four fields of the group have their getters declared last, after getPreAmount.
         */
        public final String getEducationLevel() {
            return educationLevelKey;
        }

        public final String getMaritalStatus() {
            return maritalStatusKey;
        }

        public final String getEmail() {
            return emailKey;
        }

        public final String getMonthlyIncome() {
            return monthlyIncomeKey;
        }

        public final String getQuotaInfoList() {
            return quotaInfoListKey;
        }


    }

    //    通用属性参数
    public static final String borrowAmountKey = "borrowAmount";
    /**
     * Outer keys declared static final with a string literal are compile-time constants, so their
     * text is copied into any class that reads them when that class is compiled; changing one
     * needs those classes rebuilt to take effect.
     */
    public static final String customerSourceKey = "customerSource";
    public static final String applyAmountKey = "applyAmount";
    public static final String loanRateKey = "loanRate";
    public static final String loanTermKey = "loanTerm";
    public static final String projectCodeKey = "projectCode";
    public static final String repayWayKey = "repayWay";
    public static final String termTypeKey = "termType";
    public static final String appointRepayDateKey = "appointRepayDate";
    public static final String cityApplyNoKey = "cityApplyNo";
    /**
     * The outer appTokenKey is a constant, while the appTokenKey fields in QuotaKeys, EventKeys
     * and ApplyFormKeys are mutable statics with the same text.
     */
    public static final String appTokenKey = "appToken";
    public static final String cityKey = "city";

//    基础属性

    public static final String connectionTypeKey = "connectionType";
    /**
     * None of these device and environment constants has a getter, so they are read only as
     * fields.
     */
    public static final String deviceAliasKey = "deviceAlias";
    /**
     * Same text as FaceKeys.deviceIdKey, kept as a separate field.
     */
    public static final String deviceIdKey = "deviceId";
    public static final String imsiKey = "imsi";
    public static final String isRootKey = "isRoot";
    public static final String latitudeKey = "latitude";
    public static final String longitudeKey = "longitude";
    public static final String mobileNumberKey = "mobileNumber";
    public static final String provinceKey = "province";
    public static final String simSerialNumberKey = "simSerialNumber";
    public static final String screenHeightKey = "screenHeight";
    public static final String screenWidthKey = "screenWidth";
    public static final String wifiSsidKey = "wifiSsid";
    public static final String systemVersionKey = "systemVersion";
    public static final String terminalKey = "terminal";
    public static final String wlanMacAddressKey = "wlanMacAddress";
    public static final String wifiMacKey = "wifiMac";
    /**
     * Unlike its final neighbours, fileIdKey is non-final and is also exposed by getFileId further
     * down; readers see any later reassignment.
     */
    public static String fileIdKey = "fileId";
    public static final String fileNameKey = "fileName";

    /**
     * These two are mutable statics read through getIsProtocolUploaded and getContactsCount.
     */
    public static String isProtocolUploadedKey = "isProtocolUploaded";
    public static String contactsCountKey = "contactsCount";

    /**
     * Instance getter on the outer class, called as RequestKeys.instance.getAvailableQuota(); it
     * refers to availableQuotaKey, declared further down, which Java permits inside a method body.
     */
    public final String getAvailableQuota() {
        return availableQuotaKey;
    }

    public final String getQuotaPartnerNo() {
        return quotaPartnerNoKey;
    }

    /**
     * Returns the outer quotaTypeKey, not the same-named fields of the nested groups, so
     * reassigning QuotaKeys.quotaTypeKey does not change this result.
     */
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

    public static String availableQuotaKey = "availableQuota";
    public static String quotaPartnerNoKey = "quotaPartnerNo";
    public static String quotaTypeKey = "quotaType";

    /**
     * Single-key group; getNotifyModel returns notifyModel unless the field is reassigned.
     */
    public static final class NotifyModelKeys {

        public static String notifyModelKey = "notifyModel";

        public final static NotifyModelKeys instance = new NotifyModelKeys();

        private NotifyModelKeys() {
        }

        public final String getNotifyModel() {
            return notifyModelKey;
        }
    }

    /**
     * Keys for switch settings, seven in all, each returned by a getter of the matching name.
     */
    public final static class SwitchKeys {
        public static String platformLoanSwitchKey = "platformLoanSwitch";
        public static String zhimaSwitchKey = "zhimaSwitch";
        public static String cityGangKey = "cityGang";
        public static String uploadUserContractKey = "uploadUserContract";
        public static String contactForceRootKey = "contactForceRoot";
        public static String pdfUploadKey = "pdfUpload";
        public static String phoneGangKey = "phoneGang";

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
     * Two keys, url and sourceType, each exposed as a mutable static and through a getter on
     * ResourceKeys.instance.
     */
    public final static class ResourceKeys {
        public static String urlKey = "url";
        public static String sourceTypeKey = "sourceType";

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
