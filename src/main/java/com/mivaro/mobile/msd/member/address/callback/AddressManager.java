/*
 * Keeps the delivery address currently chosen in memory and wraps the address network queries,
 * each reported through a callback. The shared state is the held ReceiveAddressBean and the
 * addressChosen flag. applyPoi fills the held address from a map point and marks it LBS.
 * setReceiveAddress and setUserAddress put in a whole address and mark it not LBS.
 * applyAddressDetail then adds receiver details to the held address, and isAddressUnchanged
 * compares it with a save request. Each network method builds a task, gives it a distinct id,
 * attaches a listener that turns the result into a callback call, and executes it.
 */
package com.mivaro.mobile.msd.member.address.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.service.StoreService;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.model.PoiLevelBean;
import com.mivaro.mobile.msd.member.address.model.PoiLevelDetailBean;
import com.mivaro.mobile.msd.member.address.model.ReceiveAddressDetail;
import com.mivaro.mobile.msd.member.address.task.AddressCreateTask;
import com.mivaro.mobile.msd.member.address.task.AddressDeleteTask;
import com.mivaro.mobile.msd.member.address.task.AddressListQueryTask;
import com.mivaro.mobile.msd.member.address.task.AddressUpdateTask;
import com.mivaro.mobile.msd.member.address.task.CityListQueryTask;
import com.mivaro.mobile.msd.member.address.task.PoiLevelDetailQueryTask;
import com.mivaro.mobile.msd.member.address.task.PoiLevelQueryTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveAdressParam;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UserAddressInfo;

import java.util.List;

/**
 * 收货地址维护控制类
 *
 */
public class AddressManager implements StoreService {

    /** 地址使用状态 */
    public boolean addressChosen = false;

    /** 选中的收货地址实体 */
    private ReceiveAddressBean receiveAddress;

    /** 城市列表 */
    List<CityBean> cityList;

    /**
     * Returns the held object itself, so changes a caller makes to it change the manager's state;
     * null until an address is set or applyPoi creates one.
     */
    public ReceiveAddressBean getReceiveAddress() {
        return receiveAddress;
    }

    /**
     * 清除已选地址
     */
    public void clearSelection() {
        // The flag is reset, but the held object is kept and only has clearAddress called on it,
        // so getReceiveAddress still returns the same instance afterwards.
        addressChosen = false;
        if (receiveAddress != null) {
            receiveAddress.clearAddress();
        }
    }

    public String getAddressId() {
        // Never returns null: with no held address, or a null or empty id, the result is "", so
        // callers can compare the id without a null check.
        return receiveAddress == null ? "" : TextUtils.isEmpty(receiveAddress.getAddressId()) ? "" : receiveAddress.getAddressId();
    }

    /**
     * 检测地址是否有变化
     *
     */
    public boolean isAddressUnchanged(SaveAdressParam saveAdressParam) {

        // Starts false, so a null held address or a null saveAdressParam always reports a change.
        boolean adressUnchanged = false;
        if (receiveAddress != null && saveAdressParam != null) {
            // Each field is normalized so that null and empty both become "", which lets a null on
            // one side match an empty string on the other.
            String paramPathName = TextUtils.isEmpty(receiveAddress.getPathName()) ? "" : receiveAddress.getPathName();
            String paramHouseNumber = TextUtils.isEmpty(receiveAddress.getHouseNumber()) ? "" : receiveAddress.getHouseNumber();
            String paramProvinceName = TextUtils.isEmpty(saveAdressParam.getProvinceName()) ? "" : saveAdressParam.getProvinceName();
            String paramProvCode = TextUtils.isEmpty(receiveAddress.getProvCode()) ? "" : receiveAddress.getProvCode();
            String paramCityCode = TextUtils.isEmpty(saveAdressParam.getCityCode()) ? "" : saveAdressParam.getCityCode();
            String paramLesCityCode = TextUtils.isEmpty(receiveAddress.getLesCityCode()) ? "" : receiveAddress.getLesCityCode();
            String paramCityName = TextUtils.isEmpty(saveAdressParam.getCityName()) ? "" : saveAdressParam.getCityName();
            String paramLesCityName = TextUtils.isEmpty(receiveAddress.getCityName()) ? "" : receiveAddress.getCityName();
            String paramDetailAddress = TextUtils.isEmpty(saveAdressParam.getDetailAddress()) ? "" : saveAdressParam.getDetailAddress();
            String paramReceiverName = TextUtils.isEmpty(saveAdressParam.getReceiverName()) ? "" : saveAdressParam.getReceiverName();
            String paramUserName = TextUtils.isEmpty(receiveAddress.getUserName()) ? "" : receiveAddress.getUserName();
            String paramReceiverMobile = TextUtils.isEmpty(saveAdressParam.getReceiverMobile()) ? "" : saveAdressParam.getReceiverMobile();
            String paramPhone = TextUtils.isEmpty(receiveAddress.getPhone()) ? "" : receiveAddress.getPhone();
            String paramInterestPointId = TextUtils.isEmpty(saveAdressParam.getInterestPointId()) ? "" : saveAdressParam.getInterestPointId();
            String paramPoiId = TextUtils.isEmpty(receiveAddress.getPoiId()) ? "" : receiveAddress.getPoiId();
            String paramAddressId = TextUtils.isEmpty(saveAdressParam.getAddressId()) ? "" : saveAdressParam.getAddressId();
            String paramParamId = TextUtils.isEmpty(receiveAddress.getAddressId()) ? "" : receiveAddress.getAddressId();
            String paramMallCode = TextUtils.isEmpty(saveAdressParam.getStoreCode()) ? "" : saveAdressParam.getStoreCode();
            String paramStoreLocation = TextUtils.isEmpty(receiveAddress.getStoreLocation()) ? "" : receiveAddress.getStoreLocation();
            String paramMdmCityCode = TextUtils.isEmpty(saveAdressParam.getMdmCityCode()) ? "" : saveAdressParam.getMdmCityCode();
            String paramReceiveAddressMdmCityCode = TextUtils.isEmpty(receiveAddress.getMdmCityCode()) ? "" : receiveAddress.getMdmCityCode();

            String paramDistCode = TextUtils.isEmpty(saveAdressParam.getDistrictCode()) ? "" : saveAdressParam.getDistrictCode();
            String paramReceiveAddressDistCode = TextUtils.isEmpty(receiveAddress.getDistCode()) ? "" : receiveAddress.getDistCode();
            String paramDistName = TextUtils.isEmpty(saveAdressParam.getDistrictName()) ? "" : saveAdressParam.getDistrictName();
            String paramReceiveAddressDistName = TextUtils.isEmpty(receiveAddress.getDistName()) ? "" : receiveAddress.getDistName();

            String paramTownCode = TextUtils.isEmpty(saveAdressParam.getTownCode()) ? "" : saveAdressParam.getTownCode();
            String paramReceiveAddressTownCode = TextUtils.isEmpty(receiveAddress.getTownCode()) ? "" : receiveAddress.getTownCode();
            String paramTownName = TextUtils.isEmpty(saveAdressParam.getTownName()) ? "" : saveAdressParam.getTownName();
            String paramReceiveAddressTownName = TextUtils.isEmpty(receiveAddress.getTownName()) ? "" : receiveAddress.getTownName();

            String paramSaveAdressParamAreaId = TextUtils.isEmpty(saveAdressParam.getAreaId()) ? "" : saveAdressParam.getAreaId();
            String paramReceiveAddressParamAreaId = TextUtils.isEmpty(receiveAddress.getAreaId()) ? "" : receiveAddress.getAreaId();

            // Fields are paired across the two objects rather than compared by matching names: the
            // param's city code is compared with the held lesCityCode, and its store code with the
            // held storeLocation. Its detail address must equal pathName followed directly by
            // houseNumber; for example, pathName "Block A " and houseNumber "12" match only the
            // detail "Block A 12". Province name is compared raw with getProvName rather than
            // normalized. Any single mismatch makes the result false.
            adressUnchanged = (TextUtils.isEmpty(saveAdressParam.getProvinceCode()) ? "" : saveAdressParam.getProvinceCode()).equals(paramProvCode)
                    && saveAdressParam.getProvinceName().equals(receiveAddress.getProvName())
                    && paramCityCode.equals(paramLesCityCode)
                    && paramCityName.equals(paramLesCityName)
                    && paramDetailAddress.equals(new StringBuffer(paramPathName).append(paramHouseNumber).toString())
                    && paramReceiverName.equals(paramUserName)
                    && paramReceiverMobile.equals(paramPhone)
                    && paramInterestPointId.equals(paramPoiId)
                    && paramSaveAdressParamAreaId.equals(paramReceiveAddressParamAreaId)
                    && paramMallCode.equals(paramStoreLocation)
                    && paramMdmCityCode.equals(paramReceiveAddressMdmCityCode)
                    && paramDistCode.equals(paramReceiveAddressDistCode)
                    && paramDistName.equals(paramReceiveAddressDistName)
                    && paramTownCode.equals(paramReceiveAddressTownCode)
                    && paramTownName.equals(paramReceiveAddressTownName)
                    && paramAddressId.equals(paramParamId)
            ;
        }
        // True only when every pair in the chain matched.
        return adressUnchanged;
    }

    /**
     * 设置POI点数据
     *
     */
    public void applyPoi(PoiBean poi, boolean addressChosen) {

        // A null point changes nothing, including the addressChosen flag.
        if (poi == null) {
            return;
        }
        // Creates the holder on first use, so later code in this method can write to it without a
        // null check.
        if (null == receiveAddress) {
            receiveAddress = new ReceiveAddressBean();
        }

        /**清除之前选择的地址信息*/
        if (this.addressChosen) {
            // The reset runs only when the earlier address came from a selection. Otherwise,
            // fields this method never writes, such as addressId, userName, phone, pathName and
            // houseNumber, keep their earlier values. The check must come before the flag is
            // overwritten just below, or it would test the new value.
            receiveAddress.clearAddress();
        }

        /**是否从地址列表选取标*/
        this.addressChosen = addressChosen;
        /** LBS选择标*/
        receiveAddress.setLBS(true);

        // Point fields are copied as they are, so nulls on the point become nulls here; only the
        // store name is normalized, to "".
        receiveAddress.setPoiName(poi.getPoiName());
        receiveAddress.setPoiId(poi.getPoiId());
        // 城市名称
        receiveAddress.setCityName(poi.getCityName());
        // 新核心城市码
        receiveAddress.setMdmCityCode(poi.getMdmCityCode());
        // 物流城市码
        receiveAddress.setLesCityCode(poi.getLesCityCode());
        // 区县码
        receiveAddress.setDistCode(poi.getDistCode());
        // 区县名称
        receiveAddress.setDistName(poi.getDistName());
        // 乡镇码
        receiveAddress.setTownCode(poi.getTownCode());
        // 乡镇名称
        receiveAddress.setTownName(poi.getTownName());
        // 门店商品码
        receiveAddress.setStoreCode(poi.getStoreCode());
        // 物流仓码
        receiveAddress.setStoreLocation(poi.getStoreLocation());
        // 门店名称
        receiveAddress.setStoreName(TextUtils.isEmpty(poi.getStoreName()) ? "" : poi.getStoreName());
        // 门店类型
        receiveAddress.setStoreMold(poi.getStoreMold());
        // 门店电话
        receiveAddress.setStorePhone(poi.getStorePhone());
        // areaId takes part in isAddressUnchanged, so a point with a different area makes any
        // later comparison report a change.
        receiveAddress.setAreaId(poi.getAreaId());
    }

    /**
     * Stores the given reference directly, replacing any earlier held object, and marks the
     * address as chosen and not LBS.
     */
    public void setReceiveAddress(ReceiveAddressBean receiveAddress) {
        this.receiveAddress = receiveAddress;
        addressChosen = true;
        this.receiveAddress.setLBS(false);
    }

    /**
     * A null input is ignored. Otherwise a fresh bean replaces the held one rather than updating
     * it, so references obtained earlier from getReceiveAddress stop tracking the manager.
     */
    public void setUserAddress(UserAddressInfo addressInfo) {
        if (addressInfo == null) {
            return;
        }
        receiveAddress = buildAddressBean(addressInfo);
        addressChosen = true;
        receiveAddress.setLBS(false);
    }

    /**
     * Copies fields one to one from the user address info. The store type and store phone that
     * applyPoi sets are not copied, so they stay unset on the new bean.
     */
    private ReceiveAddressBean buildAddressBean(UserAddressInfo userAddressInfo) {
        ReceiveAddressBean address = new ReceiveAddressBean();
        address.setAddressId(userAddressInfo.getAddressId());
        address.setPoiId(userAddressInfo.getPoiId());
        address.setPathName(userAddressInfo.getPathName());
        address.setPoiName(userAddressInfo.getPoiName());
        address.setPoiPath(userAddressInfo.getPoiPath());
        address.setPhone(userAddressInfo.getPhone());
        address.setUserName(userAddressInfo.getUserName());
        address.setStoreCode(userAddressInfo.getStoreCode());
        address.setStoreLocation(userAddressInfo.getStoreLocation());
        address.setStoreName(userAddressInfo.getStoreName());
        address.setStoreStatus(userAddressInfo.getStoreStatus());
        address.setProvCode(userAddressInfo.getProvCode());
        address.setProvName(userAddressInfo.getProvName());
        address.setCityName(userAddressInfo.getCityName());
        address.setLesCityCode(userAddressInfo.getLesCityCode());
        address.setMdmCityCode(userAddressInfo.getMdmCityCode());
        address.setDistCode(userAddressInfo.getDistCode());
        address.setDistName(userAddressInfo.getDistName());
        address.setHouseNumber(userAddressInfo.getHouseNumber());
        address.setTownCode(userAddressInfo.getTownCode());
        address.setTownName(userAddressInfo.getTownName());
        address.setAreaId(userAddressInfo.getAreaId());
        return address;
    }

    /**
     * Filled only by loadCityList when it is called with a null callback and succeeds; null before
     * that.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Does nothing, so no setup is needed before the other methods are used.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Result mapping: a success with a non-empty list calls onSuccess. A success whose list is
     * null or empty calls onFailure(0, ""). An unsuccessful result calls onError(0, ""). The
     * callback is used without a null check, so it must be non-null.
     */
    public void loadPoiLevels(String poiId, final PoiLevelCallback callback) {
        PoiLevelQueryTask queryPoiLevel = new PoiLevelQueryTask(poiId);
        queryPoiLevel.setId(6);
        queryPoiLevel.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    // Unchecked cast: the task's result data must be a List of PoiLevelBean, or a
                    // ClassCastException surfaces when the list is used.
                    List<PoiLevelBean> poiLevel = (List<PoiLevelBean>) result.getData();
                    if (poiLevel != null && !poiLevel.isEmpty()) {
                        callback.onSuccess(poiLevel);
                    } else {
                        callback.onFailure(0, "");
                    }

                } else {
                    callback.onError(0, "");
                }
            }
        });
        queryPoiLevel.execute();
    }

    /**
     * Same three-way mapping as loadPoiLevels, keyed by a POI path instead of a POI id.
     */
    public void loadPoiLevelDetails(String poiPath, final PoiLevelDetailCallback callback) {
        PoiLevelDetailQueryTask queryPoiLevelDetails = new PoiLevelDetailQueryTask(poiPath);
        queryPoiLevelDetails.setId(7);
        queryPoiLevelDetails.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    List<PoiLevelDetailBean> poiLevelDetail = (List<PoiLevelDetailBean>) result.getData();
                    if (poiLevelDetail != null && !poiLevelDetail.isEmpty()) {
                        callback.onSuccess(poiLevelDetail);
                    } else {
                        callback.onFailure(0, "");
                    }

                } else {
                    callback.onError(0, "");
                }
            }
        });
        queryPoiLevelDetails.execute();
    }


    /**
     * Writes into the held address, so one must already be held through applyPoi,
     * setReceiveAddress or setUserAddress. Only these six fields are overwritten. The address id
     * comes from the parameter, not from the detail object.
     */
    public void applyAddressDetail(ReceiveAddressDetail receiveAddressDetail, String addressId) {
        ReceiveAddressBean address = receiveAddress;
        address.setPathName(receiveAddressDetail.getPathName());
        address.setPoiPath(receiveAddressDetail.getPoiPath());
        address.setUserName(receiveAddressDetail.getUserName());
        address.setPhone(receiveAddressDetail.getPhone());
        // 地址Id
        address.setAddressId(addressId);
        // 门牌号信息
        address.setHouseNumber(receiveAddressDetail.getHouseNumber());
    }

    /**
     * The intent must carry extras, because getExtras is used without a check. Bundle.getString
     * gives null for a missing key, and that null is passed on to the task as it is.
     */
    public void updateAddress(Intent data, final UpdateCallback callback) {
        Bundle ds = data.getExtras();
        AddressUpdateTask updateAddress = new AddressUpdateTask();
        updateAddress.setId(3);
        updateAddress.setUpdateFields(ds.getString("addressId"),
                ds.getString("userName"), ds.getString("phone"),
                ds.getString("provCode"),
                ds.getString("cityCode"),
                ds.getString("poiId"), ds.getString("poiPath"),
                ds.getString("pathName"),
                ds.getString("houseNumber"));
        updateAddress.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // There is no onError path here: any unsuccessful result becomes onFailure(0, "").
                if (result.isSuccess()) {
                    callback.onSuccess();

                } else {
                    callback.onFailure(0, "");
                }
            }
        });
        updateAddress.execute();
    }

    /**
     * Reads the same keys as updateAddress except addressId, since the address does not exist yet.
     */
    public void addAddress(Intent data, final StringCallback callback) {
        Bundle ds = data.getExtras();
        AddressCreateTask createAddress = new AddressCreateTask();
        createAddress.setId(2);
        createAddress.setAddressInfo(ds.getString("userName"),
                ds.getString("phone"), ds.getString("provCode"),
                ds.getString("cityCode"), ds.getString("poiId"),
                ds.getString("poiPath"),
                ds.getString("pathName"),
                ds.getString("houseNumber"));
        createAddress.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Three outcomes are possible. On success, the result data is cast to String for
                // onSuccess. On failure with data type 99, the data is cast to String and passed
                // to onServerError. Any other failure calls onFailure(0, "").
                if (result.isSuccess()) {
                    String success = (String) result.getData();
                    callback.onSuccess(success);

                } else if (99 == result.getDataType()) {
                    callback.onServerError((String) result.getData());
                }else{
                    callback.onFailure(0, "");
                }
            }
        });
        createAddress.execute();
    }

    public void loadCityList(final CityListCallback callback) {
        CityListQueryTask queryCityList = new CityListQueryTask();
        queryCityList.setId(5);
        queryCityList.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // With no callback, the method only refreshes the cityList cache: a failure is
                // silently dropped and the earlier cache is kept. With a callback, the cache is
                // never touched.
                if (callback == null) {
                    if (result.isSuccess()) {
                        cityList = (List<CityBean>) result.getData();
                    }
                } else {
                    if (result.isSuccess()) {
                        List<CityBean> cityBeans = (List<CityBean>) result.getData();
                        // An empty list counts as a failure for callers, although the cache path
                        // above would store it.
                        if (cityBeans != null && !cityBeans.isEmpty()) {
                            callback.onSuccess(cityBeans);
                        } else {
                            callback.onFailure(0, "");
                        }
                    } else {
                        callback.onError(0, "");
                    }
                }
            }
        });
        queryCityList.execute();
    }

    /**
     * Like updateAddress, every unsuccessful result maps to onFailure(0, ""), and the callback
     * must be non-null.
     */
    public void deleteAddress(String addressId, final DeleteCallback callback) {
        AddressDeleteTask deleteAddress = new AddressDeleteTask(addressId);
        deleteAddress.setId(4);
        deleteAddress.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(0, "");
                }
            }
        });
        deleteAddress.execute();
    }

    public void loadAddressList(final AddressListCallback callback) {
        AddressListQueryTask queryAddressList = new AddressListQueryTask();
        queryAddressList.setId(1);
        queryAddressList.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Logs only the success flag, before the result is dispatched.
                SuningLog.d("AddressService", "---" + result.isSuccess());
                if (result.isSuccess()) {
                    List<ReceiveAddressBean> addressLists = (List<ReceiveAddressBean>) result.getData();
                    // Same mapping as the other list queries: a non-empty list goes to onSuccess,
                    // a null or empty list to onFailure, and an unsuccessful result to onError,
                    // each with code 0 and an empty message.
                    if (addressLists != null && !addressLists.isEmpty()) {
                        callback.onSuccess(addressLists);
                    } else {
                        callback.onFailure(0, "");
                    }

                } else {
                    callback.onError(0, "");
                }

            }
        });
        queryAddressList.execute();
    }
}
