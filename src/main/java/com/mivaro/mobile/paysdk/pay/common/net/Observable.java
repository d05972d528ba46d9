package com.mivaro.mobile.paysdk.pay.common.net;

import java.util.ArrayList;
import java.util.List;

/**
 * A source of data that tells its observers, in the order they were added, each time it has new
 * data.
 */
public class Observable<T> {

    private final List<Observer<T>> observers = new ArrayList<Observer<T>>();

    public void addObserver(Observer<T> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    public void notifyObservers(T data) {
        for (Observer<T> observer : new ArrayList<Observer<T>>(observers)) {
            observer.update(this, data);
        }
    }
}
