/*
 * Reads name and phone-number pairs from the device contacts provider into PhoneContacts objects,
 * either for every phone entry or for the entries that match a filter string. Both methods query
 * through the ContentResolver of the context passed to the constructor and close their cursor
 * after reading.
 */
package com.mivaro.dl.ebuy.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.model.PhoneContacts;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地手机通讯录联系人管理工具类
 */
public class PhoneContactsUtil {

	Context mContext;
	/**
	 * 联系人显示名称
	 **/
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	/**
	 * 电话号码
	 **/
	private static final int PHONES_NUMBER_INDEX = 1;

	/**
	 * 查询的列：联系人名称、电话号码
	 **/
	private static final String[] PHONES_PROJECTION = { Phone.DISPLAY_NAME, Phone.NUMBER };

	/**
	 * Replaced with a new list on each getPhoneContacts call, and that same list is returned.
	 */
	List<PhoneContacts> mContacts;

	/**
	 * @param context
	 */
	public PhoneContactsUtil(Context context) {
		super();
		this.mContext = context;
	}

	/**
	 * 得到手机通讯录联系人信息
	 **/
	public List<PhoneContacts> getPhoneContacts() {
		mContacts = new ArrayList<>();

		ContentResolver resolver = mContext.getContentResolver();
		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
		// Columns are read by position in PHONES_PROJECTION order, so index 0 is the display name
		// and 1 is the number; reordering the projection requires changing those constants. A null
		// cursor yields an empty list.
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				PhoneContacts phoneTempContacts = new PhoneContacts();
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				//	当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				if(phoneNumber.startsWith("+86")){
					// replace removes every occurrence of "+86", not only the prefix; for example,
					// "+8612345" becomes "12345".
					phoneNumber = phoneNumber.replace("+86","");
				}
				// 得到联系人名称
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

				phoneTempContacts.setPhoneName(contactName);
				phoneTempContacts.setPhoneNumber(phoneNumber);
				mContacts.add(phoneTempContacts);
			}
			phoneCursor.close();
		}
		return mContacts;
	}

	/**
	 * 模糊搜索 数据源
	 * 
	 * @param name
	 * @return
	 */
	public List<PhoneContacts> getFilterContacts(String name) {
		List<PhoneContacts> phoneTempContacts = new ArrayList<>();
		ContentResolver resolver = mContext.getContentResolver();
		Cursor phoneCursor = null;
		Uri uri = null;
		try {
			// The name is URL-encoded and appended as a path segment of the filter URI, and the
			// provider performs the matching.
			uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(name));
	        phoneCursor = resolver.query(uri, null, null, null, null);
	        // A null projection returns all columns, so each column is looked up by name.
	        if (phoneCursor != null && phoneCursor.getCount() > 0) {
                while (phoneCursor.moveToNext()) {
                    PhoneContacts contactsTempContacts = new PhoneContacts();

                    String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String strNumber = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));

                    contactsTempContacts.setPhoneName(contactName);
                    contactsTempContacts.setPhoneNumber(strNumber);

                    phoneTempContacts.add(contactsTempContacts);
                }
            }
		} catch (SecurityException esg) {
			return phoneTempContacts;
		} catch (Exception e) {
			return phoneTempContacts;
		} finally {
			if (phoneCursor != null) {
				phoneCursor.close();
			}
		}
		return phoneTempContacts;
	}

}
