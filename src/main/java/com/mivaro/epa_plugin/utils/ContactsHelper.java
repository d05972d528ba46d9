/*
 * Gathers phone numbers from the device's contacts provider and two SIM address-book URIs into one
 * shared static list, then returns it as a JSON string or as a number-to-name map. It also builds
 * a JavaScript callback string and recharge form parameters, and opens the SMS composer.
 * loadContacts clears the list, fills it from the contacts provider first, then appends SIM rows
 * whose numbers are not yet present, so contacts come before SIM entries. Every number passes
 * through normalizePhone and isValidPhone, and every entry gets a lowercase sort key from
 * toPinyinInitial. Because the list is one static field, each new load overwrites what an earlier
 * caller received.
 */
package com.mivaro.epa_plugin.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.mivaro.epa_plugin.trust_login.TrustLoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsHelper {

    /**
     * Each loadContacts call clears and refills this list and returns this same object, so a
     * caller's reference changes on the next load.
     */
    private static ArrayList<ContactEntry> contactList = new ArrayList<ContactEntry>();

    public static String getContactsJson(Activity act) {
        ArrayList<ContactEntry> clist = loadContacts(act);
        return toJson(clist);
    }

    public static ArrayList<ContactEntry> loadContacts(Activity act) {
        contactList.clear();
        collectContacts(act);// 通信录
        // Both SIM URIs are tried in turn. A URI the device does not serve yields no cursor or an
        // exception, which loadSmsAddressBook logs, so it adds nothing.
        loadSmsAddressBook("content://icc/adn", act);
        loadSmsAddressBook("content://sim/adn", act);
        return contactList;
    }

    /**
     * Builds the JSON by hand: name and pinyin are escaped through JSONObject.quote, while the
     * number is only wrapped in quotes. One entry named "Wang" with 13800000000 gives
     * {"contactList":[{"name":"Wang","number":"13800000000","pinyin":"w"}]}.
     */
    private static String toJson(ArrayList<ContactEntry> clist) {
        StringBuilder result = new StringBuilder();
        result.append("{\"contactList\":[");

        if (clist.size() > 0) {
            for (ContactEntry c : clist) {
                result.append("{");
                result.append("\"name\":" + JSONObject.quote(c.name) + ",");
                result.append("\"number\":" + "\"" + c.number + "\",");
                result.append("\"pinyin\":" + JSONObject.quote(c.pinyin));
                result.append("},");
            }
            // Drops the comma after the last object. The size check keeps an empty list from
            // losing its "[" and makes it yield {"contactList":[]}.
            result.deleteCharAt(result.length() - 1);
        }

        result.append("]}");
        return result.toString();
    }

    /**
     * Runs two passes and then joins them on contact id. The first pass reads named contacts in
     * sort_key order, and the second keeps every phone row whose normalized number is valid. The
     * nested loop then adds one entry per matching pair. A contact with two valid numbers appears
     * twice; a contact with none is left out. No duplicate-number check is made here.
     */
    private static void collectContacts(Activity act) {
        Cursor cur = null;
        ContentResolver cResolve = act.getContentResolver();

        try {
            // A failing query is swallowed, which leaves cur null so this pass contributes
            // nothing.
            cur = cResolve.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "sort_key ASC");
        } catch (Exception e) {
        }

        List<ContactEntry> nameList = new ArrayList<ContactEntry>();
        List<ContactEntry> numList = new ArrayList<ContactEntry>();

        if (cur != null) {
            while (cur.moveToNext()) {
                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // Unnamed contacts are skipped, so every entry in nameList has a name to join on.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                String pinyin = toPinyinInitial(name);

                ContactEntry c = new ContactEntry();
                c.name = name;
                c.contactId = contactId;
                // toPinyinInitial returns "" when it fails, for example for a name of only spaces,
                // which trims to nothing. The lowercased full name is then used as the sort key.
                if (pinyin.length() == 0) {
                    c.pinyin = c.name.toLowerCase();
                } else {
                    c.pinyin = pinyin;
                }
                nameList.add(c);
            }
            cur.close();
        }

        cur = null;
        try {
            cur = cResolve.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        } catch (Exception e) {
        }

        if (cur != null) {
            while (cur.moveToNext()) {
                String contactId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String number = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // normalizePhone turns null into "", so isValidPhone never receives null.
                number = normalizePhone(number);
                if (isValidPhone(number)) {
                    ContactEntry c = new ContactEntry();
                    c.number = number;
                    numList.add(c);
                    c.contactId = contactId;
                }
            }
            cur.close();
        }

        for (int i = 0; i < nameList.size(); i++) {
            ContactEntry c = nameList.get(i);
            String contactId = c.contactId;

            for (int j = 0; j < numList.size(); j++) {
                ContactEntry c2 = numList.get(j);

                if (contactId.equals(c2.contactId)) {
                    ContactEntry c3 = new ContactEntry();
                    if (c.name != null) {
                        c3.name = c.name;
                        c3.pinyin = c.pinyin;
                    }
                    c3.number = c2.number;
                    contactList.add(c3);
                }
            }
        }
    }

    //拆解传过来的json，拼数据
    public static String buildJsPayCallback(String params) throws JSONException {
        // For params {"cbFunc":"onInfo"} the result is javascript:onInfo('<device info>'). Empty
        // params or a missing or empty cbFunc give "". Malformed JSON throws JSONException to the
        // caller.
        String callBack = "";
        if (!TextUtils.isEmpty(params)) {
            JSONObject jObj = new JSONObject(params);
            String function = JsonUtils.getString(jObj, "cbFunc");
            if (!TextUtils.isEmpty(function)) {
                callBack = "javascript:" + function + "('" + TrustLoginManager.getInstance().getDeviceInfo() + "')";
            }
        }

        return callBack;
    }

    /**
     * Only the first character after trimming is used. A character in U+4E00–U+9FA5 becomes its
     * first listed reading in lowercase, without tone and with v for ü, so 张三 gives "zhang". Any
     * other first character is returned lowercased, so "Wang" gives "w". Any exception, such as an
     * empty string or a character with no reading, yields "".
     */
    private static String toPinyinInitial(String hz) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] input = hz.trim().toCharArray();
        String output = "";
        try {
            if (Character.toString(input[0]).matches("[\\u4E00-\\u9FA5]+"))// 汉字
            {
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[0], format);
                output = temp[0];
            } else
            // 第一个字符不是汉字
            {
                output += input[0];
            }
            output = output.toLowerCase();
        } catch (Exception e) {

        }
        return output;
    }

    /**
     * Removes hyphens and spaces, then drops a leading +86 or 86. Only when neither prefix matched
     * are non-digit characters checked, and they turn the result into "". For example, "+86
     * 138-0000-0000" gives "13800000000", and null gives "".
     */
    private static String normalizePhone(String aPhone) {
        String aPhone2;
        if (aPhone != null) {
            aPhone2 = aPhone.replaceAll("-", "").replace(" ", "");

            if (aPhone2.startsWith("+86"))
                aPhone2 = aPhone2.substring(3);// 必须最先判断+86
            else if (aPhone2.startsWith("86"))
                aPhone2 = aPhone2.substring(2);
            else if (aPhone2.startsWith("86"))
                aPhone2 = aPhone2.substring(2);
            else if (!TextUtils.isDigitsOnly(aPhone2))// 含非数字字符时视为无效号码
                aPhone2 = "";
        } else {
            aPhone2 = "";
        }
        return aPhone2;
    }

    private static boolean isValidPhone(String aPhone) {
        // Accepts exactly 11 characters starting with 1: "13800000000" passes, while "02012345678"
        // and "" fail.
        boolean res = aPhone.length() == 11 && aPhone.startsWith("1");
        return res;
    }

    /**
     * Reads a SIM address book through its "name" and "number" columns. A row is added only when
     * its normalized number is valid and not already in contactList, so SIM rows never repeat a
     * contact's number or an earlier SIM row. Any exception is logged, and the remaining rows are
     * abandoned.
     */
    private static void loadSmsAddressBook(String aSmsUri, Activity act) {
        try {
            Intent intent = new Intent();
            // The Intent only carries the parsed Uri back out.
            intent.setData(Uri.parse(aSmsUri));
            Uri uri = intent.getData();

            Cursor cur = act.getContentResolver().query(uri, null, null, null, null);

            if (cur != null) {
                while (cur.moveToNext()) {
                    ContactEntry c = new ContactEntry();
                    String name = cur.getString(cur.getColumnIndex("name"));
                    c.name = name;
                    c.pinyin = name == null ? "" : toPinyinInitial(name);
                    String number = cur.getString(cur.getColumnIndex("number"));
                    number = normalizePhone(number);
                    if (number == null) {
                        continue;
                    }
                    if (isValidPhone(number)) {
                        if (!containsNumber(contactList, number)) {
                            c.number = number;
                            contactList.add(c);
                        }
                    } else {
                        continue;
                    }
                }
                cur.close();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Linear scan by number, so a SIM load costs the current list size per row.
     */
    private static boolean containsNumber(ArrayList<ContactEntry> clist, String aNumber) {
        boolean res = false;
        int size = clist.size();
        for (int i = 0; i < size; i++) {
            ContactEntry c = clist.get(i);
            String num = c.number;
            if (aNumber.equals(num)) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Missing mobileNO or smsText keys become "". JSON errors, and a missing SMS activity thrown
     * from sendSms, are swallowed with no feedback.
     */
    public static void sendSmsFromJson(Activity act, String aParams) {
        try {
            JSONObject jObj = new JSONObject(aParams);
            String mobileNo, smsText;
            if (jObj.has("mobileNO")) {
                mobileNo = jObj.getString("mobileNO");
            } else {
                mobileNo = "";
            }

            if (jObj.has("smsText")) {
                smsText = jObj.getString("smsText");
            } else {
                smsText = "";
            }
            sendSms(act, mobileNo, smsText);
        } catch (Exception e) {
        }
    }

    public static void sendSms(Activity act, String mobilNo, String smsText) {
        // ACTION_SENDTO with an smsto: URI opens a composer prefilled with the number and the
        // sms_body text. Nothing is sent by this code, and a missing handler activity throws to a
        // direct caller.
        Uri uri = Uri.parse("smsto:" + mobilNo);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsText);
        act.startActivity(intent);
    }

    public static Map<String, String> getContactMap(Activity act) {
        Map<String, String> result = new HashMap<String, String>();
        // Reloads the shared list first, so the map reflects the device at call time.
        loadContacts(act);
        for (ContactEntry c : contactList) {
            // Keys are numbers. When two entries share a number, which the contacts pass allows,
            // the later entry's name wins.
            result.put(c.number, c.name);
        }
        return result;
    }

    /**
     * Builds a query string from two fixed keys without URL encoding. Because HashMap order is not
     * fixed, "100" can give orderName=充值订单&rechargeAmount=100 or the reverse order. The trailing
     * "&" is cut off.
     */
    public static String buildRechargeParams(String params) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderName", "充值订单");
        map.put("rechargeAmount", params);

        StringBuilder postParams = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            postParams.append(entry.getKey());
            postParams.append('=');
            postParams.append(entry.getValue());
            postParams.append('&');
        }
        String temp = postParams.toString();
        return temp.substring(0, temp.length() - 1);
    }

    /**
     * contactId is only used during the join in collectContacts; SIM entries and joined results
     * leave it null.
     */
    private static class ContactEntry {
        private String contactId;
        private String name;
        private String number;
        private String pinyin;
    }
}
