/*
 * Keeps one app-wide list of CouponEventListener and one stored ReceiveCouponEvent. setEvent
 * stores the event and notifyListeners hands it to each listener in the order added. The event
 * stays stored, so each later notify sends it again; before any setEvent, listeners get null.
 */
package com.mivaro.mobile.msd.member.info.coupon;

import java.util.ArrayList;

public class CouponEventManager {

	private static CouponEventManager instance;

	private ArrayList<CouponEventListener> listeners;

	private ReceiveCouponEvent event;

	private CouponEventManager() {
		listeners = new ArrayList<CouponEventListener>();
	}

	public static CouponEventManager getInstance() {
		if (instance == null) {
			synchronized (CouponEventManager.class) {
				if (instance == null) {
					instance = new CouponEventManager();
				}
			}
		}
		return instance;
	}

	public void setEvent(ReceiveCouponEvent event){
		this.event=event;
	}

	public void addListener(CouponEventListener listener) {
		if (listeners != null ) {
			// Duplicates aren't checked; a listener added twice is called twice.
			listeners.add(listener);		
		}
	}

	public void removeListener(CouponEventListener listener) {
		if (listeners != null) {
			// Removes only the first equal entry.
			int index = listeners.indexOf(listener);
			if (index >= 0) {
				listeners.remove(index);
			}			
		}
	}

	public void notifyListeners() {
		if (listeners != null) {
			for (CouponEventListener listener : listeners) {
				listener.onCouponEvent(event);
			}
		}
	}
}
