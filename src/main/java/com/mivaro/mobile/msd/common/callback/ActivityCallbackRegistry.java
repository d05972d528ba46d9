package com.mivaro.mobile.msd.common.callback;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.home.model.AddressInfo;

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

    /** The store of the chosen address is known; the home loads its data again. */
    public static final int STATE_STORE_SYNCED = 1;
    /** The location found no address: the user has to choose one. */
    public static final int STATE_LOCATION_NO_ADDRESS = 2;
    /** A user logged in. */
    public static final int STATE_LOGIN = 3;
    /** The coordinates of an address were updated. */
    public static final int STATE_POSITION_UPDATED = 4;
    /** The user asked to try the failed flow again. */
    public static final int STATE_RETRY = 5;

    private static final ActivityCallbackRegistry INSTANCE = new ActivityCallbackRegistry();

    private final List<Object> callbacks = new ArrayList<Object>();
    private boolean homeDataSyn;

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

    /** Locates the device; the chosen address then gives the store, or the user chooses one. */
    public void startLocation() {
        SuningApplication.getInstance().getPoiService().startLocation();
        if (SuningEBuyApplication.getInstance().booStoreIDAvailable()) {
            syncStoreByAddress();
        } else {
            notifyAll(STATE_LOCATION_NO_ADDRESS);
        }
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
