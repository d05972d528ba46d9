/*
 * Runs a granted or denied action after checking or requesting runtime permissions. When the
 * permissions are not all held, requestPermissions stores both Runnables in shared fields before
 * asking the system. The host Activity must pass its onRequestPermissionsResult to this object for
 * a stored action to run. Only one pending request is tracked at a time.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

object PermissionHelper {

    private var grantedCallback: Runnable? = null
    private var deniedCallback: Runnable? = null

    private var REQUEST_CODE = 1000

    fun requestPermissions(activity: Activity, permissions: Array<String>, hasPermissionDo: Runnable, noPermissionDo: Runnable) {
        // If a new request is granted at once, clearing here leaves the callbacks empty, so a late
        // result from an earlier request runs nothing.
        grantedCallback = null
        deniedCallback = null
        // Below API 23 permissions are granted at install time, so the granted action runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissions(activity, permissions)) {
                hasPermissionDo.run()
            } else {
                this.grantedCallback = hasPermissionDo
                this.deniedCallback = noPermissionDo
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
            }
        } else {
            hasPermissionDo.run()
        }
    }

    fun hasPermissions(context: Activity, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            val result = ContextCompat.checkSelfPermission(context, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * An empty grantResults array returns true and selects the granted action.
     */
    private fun allGranted(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results with any other request code are ignored, and the stored callbacks stay in place.
        if (requestCode == REQUEST_CODE) {
            if (allGranted(grantResults)) {
                if (grantedCallback != null)
                    grantedCallback!!.run()
            } else {
                if (deniedCallback != null)
                    deniedCallback!!.run()
            }
        }
    }
}
