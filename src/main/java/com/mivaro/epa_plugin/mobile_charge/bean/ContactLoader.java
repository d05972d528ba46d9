package com.mivaro.epa_plugin.mobile_charge.bean;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.utils.Logger;

import java.util.ArrayList;

/**
 * Reads the phone's contacts with their numbers off the main thread, for the charge page's
 * number suggestions; the callback hears (on the main thread) when they are read. Without the
 * contacts permission the list stays empty.
 */
public class ContactLoader {

    private final Context context;
    private final ResultCallback<Object> callback;
    private volatile ArrayList<ContactInfo> contacts = new ArrayList<>();

    public ContactLoader(Context context, ResultCallback<Object> callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public ArrayList<ContactInfo> getContacts() {
        return contacts;
    }

    public void load() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                contacts = read();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(contacts);
                    }
                });
            }
        }, "epa-contacts").start();
    }

    private ArrayList<ContactInfo> read() {
        ArrayList<ContactInfo> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ContactInfo info = new ContactInfo();
                info.setContactName(cursor.getString(0));
                info.setUserNumber(cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", "").replace("-", ""));
                result.add(info);
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
