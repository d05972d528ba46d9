/*
 * Holds one current delivery address in memory and runs network tasks that list, create, update
 * and delete saved addresses and load city and poi level lists. The held address comes from a poi
 * through updateFromPoi, from a saved bean through setAddress, or from a UserAddressInfo copied by
 * toReceiveAddressBean; isSavedAddress records which kind it is. fillAddressDetail and
 * isSameAddress read that held address, so fillAddressDetail needs one of the setters to have run
 * first. Each network method builds a task, gives it a fixed id (1 to 7, one per method), attaches
 * a listener that turns the result into calls on the matching callback, then executes it.
 */
package com.mivaro.mobile.msd.member.address.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.model.PoiLevelBean;
import com.mivaro.mobile.msd.member.address.model.PoiLevelDetailBean;
import com.mivaro.mobile.msd.member.address.model.ReceiveAddressDetail;
import com.mivaro.mobile.msd.member.address.task.AddressCreateTask;
import com.mivaro.mobile.msd.member.address.task.AddressDeleteTask;
import com.mivaro.mobile.msd.member.address.task.AddressQueryTask;
import com.mivaro.mobile.msd.member.address.task.AddressUpdateTask;
import com.mivaro.mobile.msd.member.address.task.CityListTask;
import com.mivaro.mobile.msd.member.address.task.PoiLevelDetailTask;
import com.mivaro.mobile.msd.member.address.task.PoiLevelListTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveAdressParam;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.UserAddressInfo;

import java.util.List;

/**
 * 地址管理服务
 */
public class AddressService implements RouterInitializer {

    /**
     * Receives loadAddressList results: a non-empty list on success, onEmpty when a successful
     * result carries a null or empty list, onError on failure; in the shown code the code is 0 and
     * the message "" in both failure paths.
     */
    public interface AddressListCallback {
        void onSuccess(List<ReceiveAddressBean> list);

        void onEmpty(int errorCode, String errorMessage);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Receives deleteAddress results; onError gets code 0 and an empty message.
     */
    public interface ResultCallback {
        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Receives loadCityList results only when a non-null callback is passed; otherwise the list
     * goes into cityList instead.
     */
    public interface CityListCallback {
        void onSuccess(List<CityBean> list);

        void onEmpty(int errorCode, String errorMessage);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Receives saveAddress results; here onEmpty signals a failed save that carries no message,
     * not an empty list, and onDataError carries the server's text.
     */
    public interface TextResultCallback {
        void onSuccess(String addressId);

        void onEmpty(int errorCode, String errorMessage);

        void onDataError(String errorMessage);
    }

    /**
     * Receives updateAddress results; a failure is reported as onError(0, "").
     */
    public interface SaveCallback {
        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }

    /**
     * The current address; null until a setter or updateFromPoi runs, and replaced by reference in
     * setAddress and setAddressFromInfo.
     */
    private ReceiveAddressBean address;

    /**
     * Filled only by loadCityList called with a null callback, so it stays null until such a call
     * succeeds.
     */
    private List<CityBean> cityList;

    /**
     * True after setAddress or setAddressFromInfo, taken from the caller in updateFromPoi, and
     * reset by clearAddress; it is public, so other code can also write it.
     */
    public boolean isSavedAddress = false;

    public ReceiveAddressBean getAddress() {
        return address;
    }

    /**
     * 清空地址
     */
    public void clearAddress() {
        // The bean itself is kept and emptied through its own clearAddress, so a later
        // updateFromPoi reuses the same object instead of creating one.
        isSavedAddress = false;
        if (address != null) {
            address.clearAddress();
        }
    }

    public String getAddressId() {
        if (address == null) {
            return "";
        } else {
            // Returns "" instead of null both when no address is held and when its id is null or
            // empty.
            return TextUtils.isEmpty(address.getAddressId()) ? "" : address.getAddressId();
        }
    }

    /**
     * Returns false if either side is null; otherwise each field is first normalised so that null
     * and "" compare equal, then sixteen pairs are compared. Several pairs match differently named
     * fields: cityCode against lesCityCode, interestPointId against poiId, storeCode against
     * storeLocation. The detail address is matched against pathName and houseNumber joined with no
     * separator, so pathName "Main Rd 5" and houseNumber "Room 2" match only the detail string
     * "Main Rd 5Room 2".
     */
    public boolean isSameAddress(SaveAdressParam adressParam) {
        if (address == null || adressParam == null) {
            return false;
        }
        // TextUtils.isEmpty is true for both null and "", so a missing value on one side equals an
        // empty value on the other instead of failing equals.
        String pathName = TextUtils.isEmpty(address.getPathName()) ? "" : address.getPathName();
        String houseNumber = TextUtils.isEmpty(address.getHouseNumber()) ? "" : address.getHouseNumber();
        String adressParamProvinceName = TextUtils.isEmpty(adressParam.getProvinceName()) ? "" : adressParam.getProvinceName();
        String addressProvName = TextUtils.isEmpty(address.getProvName()) ? "" : address.getProvName();
        String inputProvinceCode = TextUtils.isEmpty(adressParam.getProvinceCode()) ? "" : adressParam.getProvinceCode();
        String provCode = TextUtils.isEmpty(address.getProvCode()) ? "" : address.getProvCode();
        String inputCityCode = TextUtils.isEmpty(adressParam.getCityCode()) ? "" : adressParam.getCityCode();
        String lesCityCode = TextUtils.isEmpty(address.getLesCityCode()) ? "" : address.getLesCityCode();
        String inputCityName = TextUtils.isEmpty(adressParam.getCityName()) ? "" : adressParam.getCityName();
        String cityName = TextUtils.isEmpty(address.getCityName()) ? "" : address.getCityName();
        String inputDetailAddress = TextUtils.isEmpty(adressParam.getDetailAddress()) ? "" : adressParam.getDetailAddress();
        String inputReceiverName = TextUtils.isEmpty(adressParam.getReceiverName()) ? "" : adressParam.getReceiverName();
        String userName = TextUtils.isEmpty(address.getUserName()) ? "" : address.getUserName();
        String inputReceiverMobile = TextUtils.isEmpty(adressParam.getReceiverMobile()) ? "" : adressParam.getReceiverMobile();
        String phone = TextUtils.isEmpty(address.getPhone()) ? "" : address.getPhone();
        String inputInterestPointId = TextUtils.isEmpty(adressParam.getInterestPointId()) ? "" : adressParam.getInterestPointId();
        String poiId = TextUtils.isEmpty(address.getPoiId()) ? "" : address.getPoiId();
        String adressParamAddressId = TextUtils.isEmpty(adressParam.getAddressId()) ? "" : adressParam.getAddressId();
        String addressId = TextUtils.isEmpty(address.getAddressId()) ? "" : address.getAddressId();
        String inputStoreCode = TextUtils.isEmpty(adressParam.getStoreCode()) ? "" : adressParam.getStoreCode();
        String storeLocation = TextUtils.isEmpty(address.getStoreLocation()) ? "" : address.getStoreLocation();
        String inputMdmCityCode = TextUtils.isEmpty(adressParam.getMdmCityCode()) ? "" : adressParam.getMdmCityCode();
        String mdmCityCode = TextUtils.isEmpty(address.getMdmCityCode()) ? "" : address.getMdmCityCode();
        String inputDistrictCode = TextUtils.isEmpty(adressParam.getDistrictCode()) ? "" : adressParam.getDistrictCode();
        String distCode = TextUtils.isEmpty(address.getDistCode()) ? "" : address.getDistCode();
        String inputDistrictName = TextUtils.isEmpty(adressParam.getDistrictName()) ? "" : adressParam.getDistrictName();
        String distName = TextUtils.isEmpty(address.getDistName()) ? "" : address.getDistName();
        String inputTownCode = TextUtils.isEmpty(adressParam.getTownCode()) ? "" : adressParam.getTownCode();
        String townCode = TextUtils.isEmpty(address.getTownCode()) ? "" : address.getTownCode();
        String inputTownName = TextUtils.isEmpty(adressParam.getTownName()) ? "" : adressParam.getTownName();
        String townName = TextUtils.isEmpty(address.getTownName()) ? "" : address.getTownName();
        String inputAreaId = TextUtils.isEmpty(adressParam.getAreaId()) ? "" : adressParam.getAreaId();
        String areaId = TextUtils.isEmpty(address.getAreaId()) ? "" : address.getAreaId();
        // All comparisons must hold; one differing field, such as a changed receiver mobile, makes
        // the whole result false.
        return inputProvinceCode.equals(provCode)
                && adressParamProvinceName.equals(addressProvName)
                && inputCityCode.equals(lesCityCode)
                && inputCityName.equals(cityName)
                && inputDetailAddress.equals(new StringBuffer(pathName).append(houseNumber).toString())
                && inputReceiverName.equals(userName)
                && inputReceiverMobile.equals(phone)
                && inputInterestPointId.equals(poiId)
                && inputAreaId.equals(areaId)
                && adressParamAddressId.equals(addressId)
                && inputStoreCode.equals(storeLocation)
                && inputMdmCityCode.equals(mdmCityCode)
                && inputDistrictCode.equals(distCode)
                && inputDistrictName.equals(distName)
                && inputTownCode.equals(townCode)
                && inputTownName.equals(townName)
                ;
    }

    /**
     * A null poi leaves both the address and the flag untouched; otherwise the bean is created on
     * first use and updated in place.
     */
    public void updateFromPoi(PoiBean poi, boolean isSavedAddress) {
        if (poi != null) {
            if (address == null) {
                address = new ReceiveAddressBean();
            }

            // The old flag is checked before it is overwritten: if the held address was a saved
            // one, its saved-only fields such as id, receiver name and house number are cleared so
            // they do not ride along with the new poi. If it already came from a poi, fields not
            // copied below stay as they were.
            if (this.isSavedAddress) {
                address.clearAddress();
            }
            // The caller decides whether the poi-based address now counts as saved.
            this.isSavedAddress = isSavedAddress;
            // Marks the address as location based, which the saved-address setters turn back off.
            address.setLBS(true);

            address.setPoiName(poi.getPoiName());
            address.setPoiId(poi.getPoiId());
            address.setCityName(poi.getCityName());
            address.setMdmCityCode(poi.getMdmCityCode());
            address.setLesCityCode(poi.getLesCityCode());
            address.setDistCode(poi.getDistCode());
            address.setDistName(poi.getDistName());
            address.setTownCode(poi.getTownCode());
            address.setTownName(poi.getTownName());
            address.setStoreCode(poi.getStoreCode());
            address.setStoreLocation(poi.getStoreLocation());
            // Store name alone is normalised to ""; the other poi fields are copied as given,
            // nulls included.
            address.setStoreName(TextUtils.isEmpty(poi.getStoreName()) ? "" : poi.getStoreName());
            address.setStoreMold(poi.getStoreMold());
            address.setStorePhone(poi.getStorePhone());
            address.setAreaId(poi.getAreaId());
        }
    }

    /**
     * The bean is stored by reference, not copied, and must be non-null because setLBS is called
     * on it right away.
     */
    public void setAddress(ReceiveAddressBean address) {
        this.address = address;
        isSavedAddress = true;
        this.address.setLBS(false);
    }

    /**
     * A null info is ignored, keeping the previous address and flag.
     */
    public void setAddressFromInfo(UserAddressInfo addrInfo) {
        if (addrInfo != null) {
            address = toReceiveAddressBean(addrInfo);
            isSavedAddress = true;
            address.setLBS(false);
        }
    }

    /**
     * Copies each field into a new bean; the LBS flag is left for the caller to set.
     */
    private ReceiveAddressBean toReceiveAddressBean(UserAddressInfo info) {
        final ReceiveAddressBean address = new ReceiveAddressBean();
        address.setAddressId(info.getAddressId());
        address.setPoiId(info.getPoiId());
        address.setPathName(info.getPathName());
        address.setPoiName(info.getPoiName());
        address.setPoiPath(info.getPoiPath());
        address.setPhone(info.getPhone());
        address.setUserName(info.getUserName());
        address.setStoreCode(info.getStoreCode());
        address.setStoreLocation(info.getStoreLocation());
        address.setStoreName(info.getStoreName());
        address.setStoreStatus(info.getStoreStatus());
        address.setProvCode(info.getProvCode());
        address.setProvName(info.getProvName());
        address.setCityName(info.getCityName());
        address.setLesCityCode(info.getLesCityCode());
        address.setMdmCityCode(info.getMdmCityCode());
        address.setDistCode(info.getDistCode());
        address.setDistName(info.getDistName());
        address.setHouseNumber(info.getHouseNumber());
        address.setTownCode(info.getTownCode());
        address.setTownName(info.getTownName());
        address.setAreaId(info.getAreaId());
        return address;
    }

    /**
     * May be null if no callback-less loadCityList call has succeeded yet.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Routing setup needs nothing here; all state is built by the calls below.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * 加载门牌号列表
     */
    public void loadPoiLevels(String poiId, final PoiLevelListCallback callback) {
        // The poi id selects which level list the task requests.
        final PoiLevelListTask task = new PoiLevelListTask(poiId);
        task.setId(6);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A failed result goes to onError, a successful one with a null or empty list to
                // onEmpty, and only a non-empty list reaches onSuccess; the unchecked cast assumes
                // the task stores a list of PoiLevelBean as its data.
                if (result.isSuccess()) {
                    List<PoiLevelBean> list = (List<PoiLevelBean>) result.getData();
                    if (list == null || list.isEmpty()) {
                        callback.onEmpty(0, "");
                    } else {
                        callback.onSuccess(list);
                    }
                } else {
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * 加载详细门牌号列表
     */
    public void loadPoiLevelDetails(String parentName, final PoiLevelDetailListCallback callback) {
        // The parent name is the key for the detail list.
        PoiLevelDetailTask task = new PoiLevelDetailTask(parentName);
        task.setId(7);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Same mapping as loadPoiLevels: failure to onError, null or empty data to
                // onEmpty, otherwise onSuccess with the cast list.
                if (result.isSuccess()) {
                    List<PoiLevelDetailBean> list = (List<PoiLevelDetailBean>) result.getData();
                    if (list == null || list.isEmpty()) {
                        callback.onEmpty(0, "");
                    } else {
                        callback.onSuccess(list);
                    }
                } else {
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * Writes into the held address in place, so it needs address to be non-null; the id comes from
     * the argument, not from detail.
     */
    public void fillAddressDetail(ReceiveAddressDetail detail, String addressId) {
        ReceiveAddressBean address = this.address;
        address.setPathName(detail.getPathName());
        address.setPoiPath(detail.getPoiPath());
        address.setUserName(detail.getUserName());
        address.setPhone(detail.getPhone());
        address.setAddressId(addressId);
        address.setHouseNumber(detail.getHouseNumber());
    }

    /**
     * 更新收货地址
     */
    public void updateAddress(Intent intent, final SaveCallback callback) {
        // The intent must carry extras; a missing key passes null for that field to the task.
        final Bundle bundle = intent.getExtras();
        AddressUpdateTask task = new AddressUpdateTask();
        task.setId(3);
        // addressId comes first here, followed by the same eight keys that saveAddress reads, in
        // the same order.
        task.setUpdateFields(bundle.getString("addressId"), bundle.getString("userName"),
                bundle.getString("phone"), bundle.getString("provCode"), bundle.getString("cityCode"),
                bundle.getString("poiId"), bundle.getString("poiPath"), bundle.getString("pathName"), bundle.getString("houseNumber"));
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * 保存收货地址
     */
    public void saveAddress(Intent intent, final TextResultCallback callback) {
        // Reads the same keys as updateAddress except addressId, which the server returns on
        // success.
        final Bundle bundle = intent.getExtras();
        AddressCreateTask task = new AddressCreateTask();
        task.setId(2);
        task.setAddressInfo(bundle.getString("userName"), bundle.getString("phone"),
                bundle.getString("provCode"), bundle.getString("cityCode"),
                bundle.getString("poiId"), bundle.getString("poiPath"), bundle.getString("pathName"), bundle.getString("houseNumber"));
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    // The success data is cast to String and handed on as the new address id.
                    String addressId = (String) result.getData();
                    callback.onSuccess(addressId);
                } else {
                    // 数据类型为 99 时，返回数据为错误文案
                    if(99 == result.getDataType()) {
                        callback.onDataError((String) result.getData());
                    } else {
                        // Any other failure is reported as onEmpty with code 0 and an empty
                        // message.
                        callback.onEmpty(0,"");
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 加载城市列表
     */
    public void loadCityList(final CityListCallback callback) {
        // Passing null as callback turns this into a silent preload that only fills cityList.
        CityListTask task = new CityListTask();
        task.setId(5);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Without a callback, a successful result is stored even when its data is null or
                // empty, and a failure leaves the earlier cityList in place; with a callback,
                // cityList is never touched.
                if (callback == null) {
                    if (result.isSuccess()) {
                        cityList = (List<CityBean>) result.getData();
                    }
                } else {
                    // With a callback, the same mapping as the other list loads applies: failure
                    // to onError, null or empty data to onEmpty, otherwise onSuccess.
                    if (result.isSuccess()) {
                        List<CityBean> list = (List<CityBean>) result.getData();
                        if (list == null || list.isEmpty()) {
                            callback.onEmpty(0, "");
                        } else {
                            callback.onSuccess(list);
                        }
                    } else {
                        callback.onError(0, "");
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress(String addressId, final ResultCallback callback) {
        // The id passed in is the only input; success or failure maps straight onto the callback.
        AddressDeleteTask task = new AddressDeleteTask(addressId);
        task.setId(4);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * fromPage is passed through to the query task unchanged before it runs.
     */
    public void loadAddressList(String fromPage, final AddressListCallback callback) {
        AddressQueryTask task = new AddressQueryTask();
        task.setFromPage(fromPage);
        task.setId(1);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Only the success flag is logged, not the list contents.
                SuningLog.d("AddressService", "---" + result.isSuccess());
                // Same mapping as the other list loads: failure to onError, null or empty data to
                // onEmpty, otherwise onSuccess with the cast list.
                if (result.isSuccess()) {
                    List<ReceiveAddressBean> list = (List<ReceiveAddressBean>) result.getData();
                    if (list == null || list.isEmpty()) {
                        callback.onEmpty(0, "");
                    } else {
                        callback.onSuccess(list);
                    }
                } else {
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * 加载下一级门牌号列表
     */
    public interface PoiLevelListCallback {
        /**
         * Called by loadPoiLevels with a non-empty list; onEmpty and onError both get 0 and "".
         */
        void onSuccess(List<PoiLevelBean> list);

        void onEmpty(int errorCode, String errorMessage);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * 加载详细门牌号列表
     */
    public interface PoiLevelDetailListCallback {
        /**
         * Called by loadPoiLevelDetails with a non-empty list; onEmpty and onError both get 0 and
         * "".
         */
        void onSuccess(List<PoiLevelDetailBean> list);

        void onEmpty(int errorCode, String errorMessage);

        void onError(int errorCode, String errorMessage);
    }
}
