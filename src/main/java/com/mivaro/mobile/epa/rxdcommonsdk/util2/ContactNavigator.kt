package com.mivaro.mobile.epa.rxdcommonsdk.util2

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.ContactsContract
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.MessageWhats
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.util.contacts.ContactsModel

/**
 * Reads the phone's contacts for the credit application. The read runs off the main thread; its
 * count is posted to the caller's handler as MessageWhats.contactsCountResult with the count under
 * RequestKeys' contactsCount, and the contacts are kept for the upload (ActivityNavigator's
 * startOssProcess).
 */
object ContactNavigator {

    interface ContactCallback {
        fun onLoaded()
    }

    /** The contacts of the latest read. */
    var contacts: List<ContactsModel> = ArrayList()
        private set

    fun readContacts(activity: Activity, handler: Handler) {
        val resolver = activity.applicationContext.contentResolver
        Thread {
            val list = ArrayList<ContactsModel>()
            try {
                val byId = LinkedHashMap<String, ContactsModel>()
                resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER),
                        null, null, null)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val id = cursor.getString(0) ?: continue
                        val model = byId.getOrPut(id) { ContactsModel(id, cursor.getString(1), ArrayList()) }
                        cursor.getString(2)?.let { model.cellphoneNumberList!!.add(it) }
                    }
                }
                list.addAll(byId.values)
            } catch (e: Exception) {
                // no permission or no contacts provider: the count is 0
                LogUtils.logException(e)
            }
            contacts = list
            val msg = Message.obtain(handler, MessageWhats.contactsCountResult)
            val data = Bundle()
            data.putInt(RequestKeys.instance.contactsCount, list.size)
            msg.data = data
            handler.sendMessage(msg)
        }.start()
    }
}
