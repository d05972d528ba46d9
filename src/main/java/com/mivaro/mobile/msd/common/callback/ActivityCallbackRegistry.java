package com.mivaro.mobile.msd.common.callback;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiAction;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiActionEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiEventListener;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSubject;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSyncEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.LocateBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of the older shop register here (ActivityCallback, AddressCallback,
 * BackResultListener) and are told when the shared flows finish: the store synced for the
 * address, the position of an address updated, a login, a retry. The home reads whether its data
 * has to be loaded again from the homeDataSyn flag.
 */
public final class ActivityCallbackRegistry {

    private static final String TAG = "ActivityCallbackRegistry";

    // The numbers are the ones the pages switch on (ReceiveAddrChangeListActivity: 32 the store
    // found, 39 located, 40 no address), as dl's Constants GET_SEARCHSOURCE_ and GET_LBS_ name them.
    /** The store of the chosen address is known; the home loads its data again. */
    public static final int STATE_STORE_SYNCED = 32;
    /** The location found no address: the user has to choose one. */
    public static final int STATE_LOCATION_NO_ADDRESS = 40;
    /** A user logged in (no page reads it by its number). */
    public static final int STATE_LOGIN = 3;
    /** The coordinates of the chosen address were updated: it is located. */
    public static final int STATE_POSITION_UPDATED = 39;
    /** The user asked to try the failed flow again (no page reads it by its number). */
    public static final int STATE_RETRY = 5;

    private static final ActivityCallbackRegistry INSTANCE = new ActivityCallbackRegistry();

    private final List<Object> callbacks = new ArrayList<Object>();
    private boolean homeDataSyn;
    /** Set while startLocation waits for the place the newer host's location finds. */
    private boolean locating;

    /** Hears the newer host's place lookup: its located place once the lookup has finished. */
    private final PoiEventListener locateListener = new PoiEventListener() {
        @Override
        public void onPoiEvent(PoiActionEvent event) {
            if (locating && event != null && event.getAction() == PoiAction.POI_LOCATE_FINISHED) {
                locating = false;
                onLocated(SuningApplication.getInstance().getPoiService());
            }
        }

        @Override
        public void onPoiEvent(PoiSyncEvent event) {
        }
    };

    private ActivityCallbackRegistry() {
    }

    public static ActivityCallbackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregister(Object callback) {
        callbacks.remove(callback);
    }

    public synchronized boolean isHomeDataSyn() {
        return homeDataSyn;
    }

    public synchronized void setHomeDataSyn(boolean homeDataSyn) {
        this.homeDataSyn = homeDataSyn;
    }

    /** The store of the chosen address is the one to show: the home loads again. */
    public void syncStoreByAddress() {
        AddressInfo address = SuningEBuyApplication.getInstance().mAddressInfo;
        SuningLog.d(TAG, "syncStoreByAddress store: " + (address == null ? null : address.getStoreID()));
        setHomeDataSyn(true);
        notifyAll(STATE_STORE_SYNCED);
    }

    /** Locates the device; the place found gives the address and its store, or the user chooses one. */
    public void startLocation() {
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        PoiSubject.getInstance().addListener(locateListener);
        locating = true;
        // The lookup tells its listeners POI_LOCATE_FINISHED once per request that asks for it.
        poiService.setLocateRequested(true);
        poiService.setLocateFinished(false);
        poiService.startLocation();
    }

    /** Takes the located place as the chosen address and syncs its store, or tells that none was found. */
    private void onLocated(InterestPointService poiService) {
        LocateBean located = poiService.getLocateBean();
        ChoosePoiInfoBean place = located == null ? null : located.getThisPoiInfo();
        if (place == null) {
            notifyAll(STATE_LOCATION_NO_ADDRESS);
            return;
        }
        AddressInfo address = SuningEBuyApplication.getInstance().mAddressInfo;
        address.setAddress(place.getPoiName());
        address.setProvCode(place.getPoiProvCode());
        address.setProvName(place.getPoiProvName());
        address.setCityName(place.getPoiCityName());
        address.setMdmCityCode(place.getPoiMdmCityCode());
        address.setLesCityCode(place.getPoiLesCityCode());
        address.setStoreID(place.getStoreCode());
        address.setStoreName(place.getStoreName());
        address.setStoreLocation(place.getStoreLocation());
        address.setStoreStatue("Y".equals(place.getStoreStatus()) ? 1 : 0);
        BDLocation fix = poiService.getBdLocation();
        if (fix != null) {
            address.setLatitude(fix.getLatitude());
            address.setLongitude(fix.getLongitude());
        }
        address.setLSBSuccessful(true);
        syncStoreByAddress();
    }

    /** The failed flow runs again. */
    public void notifyRetry() {
        notifyAll(STATE_RETRY);
        startLocation();
    }

    public void onLoginSuccess() {
        setHomeDataSyn(true);
        notifyAll(STATE_LOGIN);
    }

    /** Keeps the new coordinates (longitude x, latitude y) when the address is the chosen one. */
    public void updatePosition(double x, double y, String addressId) {
        AddressInfo address = SuningEBuyApplication.getInstance().mAddressInfo;
        if (address != null && addressId != null && addressId.equals(address.getAddId())) {
            address.setLongitude(x);
            address.setLatitude(y);
        }
        notifyAll(STATE_POSITION_UPDATED);
    }

    /** The address at the device's position is the chosen one again (longitude x, latitude y). */
    public void switchLocation(double x, double y, String addressId) {
        updatePosition(x, y, addressId);
    }

    /** The chosen address was cleared: the home loads again for the position kept. */
    public void refreshAddress() {
        notifyAddressChanged();
    }

    public void notifyAddressChanged() {
        setHomeDataSyn(true);
        notifyAll(STATE_STORE_SYNCED);
    }

    private void notifyAll(int state) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<Object>(callbacks);
        }
        for (Object target : targets) {
            if (target instanceof AddressCallback) {
                ((AddressCallback) target).onAddressChanged(state);
            }
            if (target instanceof BackResultListener) {
                ((BackResultListener) target).onBackResult(state);
            }
            if (target instanceof ActivityCallback) {
                ((ActivityCallback) target).onResult(state, null, null, null);
            }
        }
    }
}
