/*
 * Keeps one process-wide list of city-change observers and broadcasts a chosen CityBean to them.
 * Callers get the shared object through getInstance, then add or drop listeners. notifyObervers
 * passes the same bean to each registered observer in registration order, synchronously on the
 * calling thread. Every method first calls PatchProxy.proxy, and when that result reports
 * isSupported the method returns it instead of running its own body.
 */
package com.mivaro.mobile.msd.interestpoint.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;
import com.mivaro.mobile.msd.interestpoint.interfaces.ICityChangedObserver;

import java.util.ArrayList;

public class CityChangedSubject {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile CityChangedSubject instance;
    private ArrayList<ICityChangedObserver> mCityObservers;

    private CityChangedSubject(){
        mCityObservers = new ArrayList<>();
    }

    public static CityChangedSubject getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38427, new Class[0], CityChangedSubject.class);
        if(result.isSupported){
            return (CityChangedSubject) result.result;
        }
        if(instance == null){
            synchronized (CityChangedSubject.class){
                if(instance == null){
                    instance = new CityChangedSubject();
                }
            }
        }
        return instance;
    }

    public void registerObserver(ICityChangedObserver observer){
        if(PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 38428, new Class[]{ICityChangedObserver.class}, Void.TYPE).isSupported){
            return;
        }
        // Null is ignored but duplicates are not, so an observer registered twice receives two
        // calls per notification.
        if(observer != null){
            mCityObservers.add(observer);
        }
    }

    public void unregisterObserver(ICityChangedObserver observer){
        if(PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 38429, new Class[]{ICityChangedObserver.class}, Void.TYPE).isSupported){
            return;
        }
        // A null or unknown observer is a no-op, and remove drops only the first occurrence, so an
        // observer registered twice needs two calls to be fully removed.
        if(observer == null || mCityObservers.indexOf(observer) < 0){
            return;
        }
        mCityObservers.remove(observer);
    }

    public void notifyObervers(CityBean cityInfo){
        if(PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 38430, new Class[]{CityBean.class}, Void.TYPE).isSupported){
            return;
        }
        if(!mCityObservers.isEmpty()){
            for(ICityChangedObserver observer : mCityObservers){
                observer.onCityChanged(cityInfo);
            }
        }
    }

}
