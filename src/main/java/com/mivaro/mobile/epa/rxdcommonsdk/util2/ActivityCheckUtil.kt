package com.mivaro.mobile.epa.rxdcommonsdk.util2

import android.app.Activity
import android.app.Fragment

/**
 * Checks made before a callback touches a screen: true when the activity (or the fragment in it)
 * is gone or going, so the callback drops its result.
 */
object ActivityCheckUtil {

    fun isActivityDestroyed(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * True when the activity is gone or the fragment is no longer added to it.
     */
    fun isActivityInvalid(activity: Activity?, fragment: Fragment?): Boolean {
        return isActivityDestroyed(activity) || fragment == null || !fragment.isAdded || fragment.isRemoving
    }
}
