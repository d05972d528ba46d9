/*
 * Groups cart products that share one combined relation and turns them into the JSON arrays and
 * display strings used when choosing delivery and install times. Products are appended through
 * add. The getDelAndInsInfos and getInstallInfos variants then serialize each product's head info,
 * overriding one field with the caller's choice. parseAvailableDeliverDateList fills two parallel
 * lists, dates and their time slots, starting from a product's earliest service date and removing
 * slots listed as unavailable. Most lookups answer from the first product that qualifies and
 * iterate productList directly, so add must have run before them.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart2ProductSet {
    public static final String TAG = Cart2ProductSet.class.getSimpleName();
    public String combinedRelation;
    public List<QueryCartCmmdtyInfoItemsResponse> productList;
    /**
     * Labels of the offered delivery dates, filled by parseAvailableDeliverDateList; entry i pairs
     * with entry i of availableDeliverTimeList.
     */
    public List<String> availableDeliverDateList;
    /**
     * Time slots still open for each date in availableDeliverDateList, in the same order; a date
     * is added only when its slot list is non-empty.
     */
    public List<List<String>> availableDeliverTimeList;

    @Override
    public String toString() {
        return "Cart2ProductSet{" +
                "combinedRelation='" + combinedRelation + '\'' +
                ", productList=" + productList +
                ", availableDeliverDateList=" + availableDeliverDateList +
                ", availableDeliverTimeList=" + availableDeliverTimeList +
                '}';
    }

    /**
     * productList starts null and stays so until add runs.
     */
    public Cart2ProductSet(String combinedRelation) {
        this.combinedRelation = combinedRelation;
    }

    /**
     * The list is created on the first call even when product is null, so a null argument still
     * leaves an empty, non-null productList.
     */
    public void add(QueryCartCmmdtyInfoItemsResponse product) {
        if (productList == null) {
            productList = new ArrayList<>();
        }
        if (product != null) {
            productList.add(product);
        }
    }

    /**
     * Builds one JSON object per product that has head info, stamping every object with the
     * caller's selectedDeliver as its arrival time. An empty string comes back when there are no
     * products. A product whose put throws is logged and left out rather than aborting the whole
     * array.
     */
    public String getDelAndInsInfos(String selectedDeliver) {
        String strResult = "";
        if (productList != null && !productList.isEmpty()) {
            JSONArray jarr = new JSONArray();
            for (QueryCartCmmdtyInfoItemsResponse product : productList) {
                if (product != null && product.getMainCmmdtyHeadInfo() != null) {
                    JSONObject delAndIns = new JSONObject();
                    try {
                        delAndIns.put("itemNo", product.getMainCmmdtyHeadInfo().getItemNo());
                        delAndIns.put("selectedArrivalTime", selectedDeliver);
                        delAndIns.put("selectedInstallTime", product.getMainCmmdtyHeadInfo().getSelectedInstallTime());
                        String selectStrategy = product.getMainCmmdtyHeadInfo().getSelectStrategy();
                        // strategies 60/61/62 are sent as 10
                        if (!TextUtils.isEmpty(selectStrategy) && (selectStrategy.equals("60") ||
                                selectStrategy.equals("61") ||
                                selectStrategy.equals("62"))) {
                            selectStrategy = "10";
                        }
                        delAndIns.put("selectStrategy", selectStrategy);
                        delAndIns.put("combinedRelation", product.getMainCmmdtyHeadInfo().getCombinedRelation());
                        jarr.put(delAndIns);
                    } catch (JSONException e) {
                        SuningLog.e(this, e);
                    }
                }
            }
            strResult = jarr.toString();
        }
        return strResult;
    }


    /**
     * 获取商品配送信息列表
     */
    public String getDelAndInsInfos(boolean compact) {
        // Same shape as the String overload, but keeps each product's own arrival time and ignores
        // its stored strategy: compact true writes "40", false writes "10".
        String strResult = "";
        if (productList != null && !productList.isEmpty()) {
            JSONArray jarr = new JSONArray();
            for (QueryCartCmmdtyInfoItemsResponse product : productList) {
                if (product != null && product.getMainCmmdtyHeadInfo() != null) {
                    JSONObject delAndIns = new JSONObject();
                    try {
                        delAndIns.put("itemNo", product.getMainCmmdtyHeadInfo().getItemNo());
                        delAndIns.put("selectedArrivalTime", product.getMainCmmdtyHeadInfo().getSelectedArrivalTime());
                        delAndIns.put("selectedInstallTime", product.getMainCmmdtyHeadInfo().getSelectedInstallTime());
                        delAndIns.put("selectStrategy", compact ? "40" : "10");
                        delAndIns.put("combinedRelation", product.getMainCmmdtyHeadInfo().getCombinedRelation());
                        jarr.put(delAndIns);
                    } catch (JSONException e) {
                        SuningLog.e(this, e);
                    }
                }
            }
            strResult = jarr.toString();
        }
        return strResult;
    }


    /**
     * 获取安装日期信息
     */
    public String getInstallInfos(String selectedDate) {
        // Mirrors the delivery variant with the roles swapped: the caller's selectedDate becomes
        // every product's install time, while arrival time and strategy are copied from the
        // product unchanged.
        String strResult = "";
        if (productList != null && !productList.isEmpty()) {
            JSONArray jarr = new JSONArray();
            for (QueryCartCmmdtyInfoItemsResponse product : productList) {
                if (product != null && product.getMainCmmdtyHeadInfo() != null) {
                    JSONObject installInfo = new JSONObject();
                    try {
                        installInfo.put("itemNo", product.getMainCmmdtyHeadInfo().getItemNo());
                        installInfo.put("selectedArrivalTime", product.getMainCmmdtyHeadInfo().getSelectedArrivalTime());
                        installInfo.put("selectedInstallTime", selectedDate);
                        installInfo.put("selectStrategy", product.getMainCmmdtyHeadInfo().getSelectStrategy());
                        installInfo.put("combinedRelation", product.getMainCmmdtyHeadInfo().getCombinedRelation());
                        jarr.put(installInfo);
                    } catch (JSONException e) {
                        SuningLog.e(this, e);
                    }
                }
            }
            strResult = jarr.toString();
        }
        return strResult;
    }

    /**
     * Both lists are rebuilt from scratch on each call, so entries from an earlier call never
     * remain. The earliest date and six further days are checked, seven in all, and a day whose
     * slots are all blocked is skipped; with no earliest date both lists stay empty.
     */
    public void parseAvailableDeliverDateList() {
        availableDeliverDateList = new ArrayList<>();
        availableDeliverTimeList = new ArrayList<>();

        String earliestDeliverDate = getEarliestDeliverDate();
        SuningLog.d(TAG, "parseAvailableDeliverDateList() -->" + earliestDeliverDate);
        if (!TextUtils.isEmpty(earliestDeliverDate)) {
            // Only the year-month-day part of the service date is handed to Cart2Util.parseDate,
            // so any trailing slot code is dropped before the calendar is built.
            Calendar earliestCalendar = Cart2Util.toCalendar(Cart2Util.parseDate(parseDateStr(earliestDeliverDate)));
            List<String> intervals = getIntervals(earliestCalendar.getTime());
            if (!intervals.isEmpty()) {
                availableDeliverDateList.add(Cart2Util.formatDateWithWeek(earliestCalendar));
                availableDeliverTimeList.add(intervals);
            }
            for (int i = 0; i < 6; i++) {
                // The same calendar is advanced in place on each pass before its slots are
                // computed, so the date labels follow that calendar.
                Cart2Util.nextDay(earliestCalendar);
                intervals = getIntervals(earliestCalendar.getTime());
                if (!intervals.isEmpty()) {
                    availableDeliverDateList.add(Cart2Util.formatDateWithWeek(earliestCalendar));
                    availableDeliverTimeList.add(intervals);
                }
            }
        }
    }


    /**
     * Starts from the full slot set for the interval flag and removes the slot of each unavailable
     * entry whose date equals date. Date.compareTo must return zero, so both sides must be the
     * same instant. getIntervalTime returns a new list on each call, so removals for one day do
     * not carry into the next.
     */
    private List<String> getIntervals(Date date) {
        List<String> intervals = getIntervalTime();
        if (!intervals.isEmpty()) {
            List<String> unavailableDeliverDateList = getUnavailableDeliverDateList();
            if (unavailableDeliverDateList != null) {
                for (String unavailable : unavailableDeliverDateList) {
                    if (!TextUtils.isEmpty(unavailable)) {
                        // An entry such as Y-M-D-2 yields the date Y-M-D and the slot 09:00-14:00;
                        // an entry with no fourth part yields an empty slot, which removeInterval
                        // treats as the whole day.
                        Date date1 = Cart2Util.parseDate(parseDateStr(unavailable));
                        String time = parseDateX(unavailable);
                        if (date.compareTo(date1) == 0) {
                            removeInterval(intervals, time);
                        }
                    }
                }
            }
        }
        return intervals;
    }

    /**
     * Flag 11 gives one all-day slot, 12 splits it at 14:00, and 13 adds an evening slot; any
     * other flag gives an empty list, so no dates are offered.
     */
    private List<String> getIntervalTime() {
        List<String> intervals = new ArrayList<>();
        String intervalFlag = getIntervalFlag();
        if ("11".equals(intervalFlag)) {
            intervals.add("09:00-18:00");
        } else if ("12".equals(intervalFlag)) {
            intervals.add("09:00-14:00");
            intervals.add("14:00-18:00");
        } else if ("13".equals(intervalFlag)) {
            intervals.add("09:00-14:00");
            intervals.add("14:00-18:00");
            intervals.add("18:00-22:00");
        }
        return intervals;
    }

    /**
     * An empty subItem blocks the whole day. When the only slot is the all-day 09:00-18:00,
     * blocking one half leaves the other: subItem 09:00-14:00 leaves 14:00-18:00, while
     * 18:00-22:00 matches no branch and leaves the list as it is. Otherwise the matching slot, if
     * present, is removed by value.
     */
    private void removeInterval(List<String> list, String subItem) {
        if (!list.isEmpty()) {
            if (TextUtils.isEmpty(subItem)) {
                list.clear();
            } else if (list.size() == 1 && "09:00-18:00".equals(list.get(0))) {
                if ("09:00-18:00".equals(subItem)) {
                    list.clear();
                } else if ("09:00-14:00".equals(subItem)) {
                    list.clear();
                    list.add("14:00-18:00");
                } else if ("14:00-18:00".equals(subItem)) {
                    list.clear();
                    list.add("09:00-14:00");
                }
            } else {
                String remove = null;
                for (String s : list) {
                    if (s.equals(subItem)) {
                        remove = s;
                    }
                }
                if (remove != null) {
                    // Removing after the loop rather than inside it avoids a
                    // ConcurrentModificationException from changing the list while iterating over
                    // it.
                    list.remove(remove);
                }
            }
        }
    }

    /**
     * 获取最早配送期
     */
    private String getEarliestDeliverDate() {
        // Returns the first non-empty earliest service date in list order, so the whole group's
        // calendar follows that one product.
        for (QueryCartCmmdtyInfoItemsResponse product : productList) {
            if (product.getArrivalTime() != null &&
                    !TextUtils.isEmpty(product.getArrivalTime().getEarliestServiceDate())) {
                return product.getArrivalTime().getEarliestServiceDate();
            }
        }
        return "";
    }

    private String getEarliestInstallDate() {
        return "";
    }

    /**
     * Takes the flag from the first product that has any available delivery types; products with
     * none are passed over.
     */
    private String getIntervalFlag() {
        for (QueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (productInfo != null && productInfo.getAvailDeliveryTypes() != null &&
                    !productInfo.getAvailDeliveryTypes().isEmpty()) {
                return productInfo.getIntervalFlag();
            }
        }
        return "";
    }

    /**
     * 是否选择了闪电送
     */
    public boolean isSelectedQuickDel() {
        // Answers from the first product that has head info; later products are not consulted even
        // if their flag differs.
        for (QueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (productInfo != null && productInfo.getMainCmmdtyHeadInfo() != null) {
                return productInfo.getMainCmmdtyHeadInfo().isSelectedQuickDel();
            }
        }
        return false;
    }

    /**
     * 是否可以选择闪电送
     */
    public boolean isSupportQuickDel() {
        // Like getIntervalFlag, only the first product with available delivery types decides the
        // answer.
        for (QueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (productInfo != null && productInfo.getAvailDeliveryTypes() != null &&
                    !productInfo.getAvailDeliveryTypes().isEmpty()) {
                return productInfo.isSupportQuickDel();
            }
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when no product has an unavailable-times array;
     * getIntervals checks for that.
     */
    private List<String> getUnavailableDeliverDateList() {
        for (QueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (productInfo != null && productInfo.getArrivalTime() != null && productInfo.getArrivalTime().getUnArrivalTimesArray() != null) {
                return productInfo.getArrivalTime().getUnArrivalTimesArray();
            }
        }
        return null;
    }

    /**
     * Keeps only the first three dash-separated parts, so Y-M-D-3 becomes Y-M-D. With fewer than
     * three parts the empty pieces are still joined, giving "--".
     */
    private String parseDateStr(String dateTime) {
        String year = "";
        String month = "";
        String day = "";
        String[] dateArr = dateTime.split("-");
        if (dateArr.length >= 3) {
            year = dateArr[0];
            month = dateArr[1];
            day = dateArr[2];
        }
        return year + "-" + month + "-" + day;
    }

    /**
     * Reads the fourth dash-separated part as a slot code and converts it through xToTime; a
     * missing part gives an empty string.
     */
    private String parseDateX(String dateTime) {
        String x = "";
        String[] dateArr = dateTime.split("-");
        if (dateArr.length >= 4) {
            x = dateArr[3];
        }
        return xToTime(x);
    }

    /**
     * Codes 1 to 4 map to the same four slot strings that getIntervalTime produces, so
     * removeInterval can match them by equality; any other code gives an empty string.
     */
    private String xToTime(String x) {
        String time = "";
        if ("1".equals(x)) {
            time = "09:00-18:00";
        } else if ("2".equals(x)) {
            time = "09:00-14:00";
        } else if ("3".equals(x)) {
            time = "14:00-18:00";
        } else if ("4".equals(x)) {
            time = "18:00-22:00";
        }
        return time;
    }


    /**
     * Formats the first non-empty stored arrival time for display as date, weekday in brackets,
     * then slot; for example, Y-M-D-3 becomes Y-M-D [weekday] 14:00-18:00. Products without head
     * info are skipped by the check, although the debug log reads their head info first.
     */
    public String getSelectedArrivalTime() {
        for (QueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            SuningLog.d(TAG, "getSelectedArrivalTime(): productInfo=" +
                    productInfo.getMainCmmdtyHeadInfo());
            if (productInfo.getMainCmmdtyHeadInfo() != null &&
                    !TextUtils.isEmpty(productInfo.getMainCmmdtyHeadInfo().getSelectedArrivalTime())) {
                String selectedDeliverTime = productInfo.getMainCmmdtyHeadInfo().getSelectedArrivalTime();
                SuningLog.d(TAG, "getSelectedArrivalTime(): selectedDeliverTime=" +
                        selectedDeliverTime);
                String date = parseDateStr(selectedDeliverTime);
                String time = parseDateX(selectedDeliverTime);
                String weekDay = Cart2Util.formatWeekDay(date);
                StringBuffer result = new StringBuffer(date);
                result.append(" [").append(weekDay).append("] ").append(time);
                return result.toString();
            }
        }
        return "";
    }

    /**
     * 返回第一个不为空的不支持闪电送原因，没有则返回空字符串
     */
    public String canQuickPick() {
        // Stops at the first non-empty reason. When every product gives none, the last product's
        // own value comes back, which may be null or empty.
        String strReason = "";

        for (QueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            strReason = productInfo.canQuickPick();
            if (!TextUtils.isEmpty(strReason)) {
                return strReason;
            }
        }
        return strReason;
    }
}
