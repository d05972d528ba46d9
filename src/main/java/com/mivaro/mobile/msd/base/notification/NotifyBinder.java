/*
 * Binder holding the given NotifyService in a package-private field.
 */
package com.mivaro.mobile.msd.base.notification;

import android.os.Binder;

public class NotifyBinder extends Binder {

    final NotifyService service;

    public NotifyBinder(NotifyService service) {
        this.service = service;
    }
}
