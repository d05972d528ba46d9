/*
 * Groups the products of one combination and turns them into JSON request strings and a list of
 * selectable delivery slots. add() fills productList, which starts null. Most readers loop over
 * productList without a null check, so at least one add() call must come before them.
 * parseAvailableDeliverDateList combines three inputs: the earliest date from the first product
 * that has one, the slot template chosen by the first product with delivery types, and the
 * unavailable-date list. From these it fills two parallel lists covering a seven-day window.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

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

/**
 * function: 组合商品集合
 */

public class WMCart2ProductSet {

    public static final String TAG = WMCart2ProductSet.class.getSimpleName();

    /**
     * 组合关系 00 单独购买 01 单品组合 02 打包组合
     */
    public String combinedRelation;
    /**
     * 组合商品集合
     */
    public List<WMQueryCartCmmdtyInfoItemsResponse> productList;

    // 记录可用的7天
    public List<String> availableDeliverDateList; // [2017-11-01 周日，2017-11-02 周一...]
    // parallel with availableDeliverDateList
    // 记录每个日期可用的区间
    public List<List<String>> availableDeliverTimeList; // [[09:00-14:00, 14:00-18:00]，[09:00-14:00, 14:00-18:00, 18:00-22:00]...]

    /**
     * productList stays null until the first add() call.
     */
    public WMCart2ProductSet(String combinedRelation) {
        this.combinedRelation = combinedRelation;
    }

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
     * 用于上传安装时间
     */
    public String getInstallInfos(String installDate) {
        // Returns "" when there are no products; otherwise returns a JSON array string, which is
        // "[]" if every entry is skipped. The caller's installDate becomes selectedInstallTime for
        // every entry, while arrival time and strategy come from each product's head info.
        String installInfos = "";

        if (null == productList || productList.isEmpty()) {
            return installInfos;
        }

        JSONArray jsonArray = new JSONArray();

        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (null==productInfo || null==productInfo.getMainCmmdtyHeadInfo()) {
                continue;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // 商品编码
                jsonObject.put("itemNo", productInfo.getMainCmmdtyHeadInfo().getItemNo());
                // 预约送货日期
                jsonObject.put("selectedArrivalTime", productInfo.getMainCmmdtyHeadInfo().getSelectedArrivalTime());
                // 预约安装时间
                jsonObject.put("selectedInstallTime", installDate);
                // 选配策略，10-默认（包括应急、多补等预处理策略的降级策略），20-单独送货或单独安装，30-配送安装（送货安装需要替换新购的组合商品），40-次日达（改变送货、安装时间重算安装时间），99-放弃选配
                jsonObject.put("selectStrategy", productInfo.getMainCmmdtyHeadInfo().getSelectStrategy());
                // 组合关系 00 单独购买 01 单品组合 02 打包组合
                jsonObject.put("combinedRelation", productInfo.getMainCmmdtyHeadInfo().getCombinedRelation());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                // Only the entry whose put failed is dropped; the loop goes on with the remaining
                // products.
                SuningLog.e(this, e);
            }
        }

        installInfos = jsonArray.toString();

        return installInfos;
    }

    /**
     * Same entry shape as getInstallInfos, but both times come from the head info and the strategy
     * is set by the flag instead of by the product.
     */
    public String getDelAndInsInfos(boolean isQuickDel) {
        String queryDelAndInsInfos = "";

        // 安装服务输入的服务接口入参数据
        //"deliAndInsInfos": [
        //{"itemNo":"231125405",             商品编号
        //"selectedArrivalTime":"2018-01-01",  当前送货时间
        //"selectedInstallTime":"2018-02-01",  当前安装时间
        //"selectStrategy":"40",              选配策略，10-默认（包括应急、多补等预处理策略的降级策略），20-单独送货或单独安装，30-配送安装（送货安装需要替换新购的组合商品），40-次日达（改变送货、安装时间重算安装时间），99-放弃选配
        //"combinedRelation":"00"             组合关系 00、单独购买 01、单品组合 02、打包组合
        //},
        //{"itemNo":"231125406","selectedArrivalTime":"2018-01-01","selectedInstallTime":"2018-02-01","selectStrategy":"40","combinedRelation":"00"},
        //{"itemNo":"231125407","selectedArrivalTime":"2018-01-01","selectedInstallTime":"2018-02-01","selectStrategy":"40","combinedRelation":"00"}]

        if (null == productList || productList.isEmpty()) {
            return queryDelAndInsInfos;
        }

        JSONArray jsonArray = new JSONArray();

        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (null==productInfo || null==productInfo.getMainCmmdtyHeadInfo()) {
                continue;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // 商品编码
                jsonObject.put("itemNo", productInfo.getMainCmmdtyHeadInfo().getItemNo());
                // 预约送货日期
                jsonObject.put("selectedArrivalTime", productInfo.getMainCmmdtyHeadInfo().getSelectedArrivalTime());
                // 预约安装时间
                jsonObject.put("selectedInstallTime", productInfo.getMainCmmdtyHeadInfo().getSelectedInstallTime());
                // 选配策略，10-默认（包括应急、多补等预处理策略的降级策略），20-单独送货或单独安装，30-配送安装（送货安装需要替换新购的组合商品），40-次日达（改变送货、安装时间重算安装时间），99-放弃选配
                String selectStrategy = isQuickDel ? "40" : "10";
                // For example, isQuickDel true writes "40" for every entry and false writes "10",
                // ignoring each product's own selectStrategy.
                jsonObject.put("selectStrategy", selectStrategy);
                // 组合关系 00 单独购买 01 单品组合 02 打包组合
                jsonObject.put("combinedRelation", productInfo.getMainCmmdtyHeadInfo().getCombinedRelation());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        }

        queryDelAndInsInfos = jsonArray.toString();

        return queryDelAndInsInfos;
    }

    /**
     * Unlike getInstallInfos, the string argument fills selectedArrivalTime here, and the install
     * time comes from the head info. Passing a boolean or a String picks the overload.
     */
    public String getDelAndInsInfos(String installDate) {
        String queryDelAndInsInfos = "";

        if (null == productList || productList.isEmpty()) {
            return queryDelAndInsInfos;
        }

        JSONArray jsonArray = new JSONArray();

        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (null==productInfo || null==productInfo.getMainCmmdtyHeadInfo()) {
                continue;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // 商品编码
                jsonObject.put("itemNo", productInfo.getMainCmmdtyHeadInfo().getItemNo());
                // 预约送货日期
                jsonObject.put("selectedArrivalTime", installDate);
                // 预约安装时间
                jsonObject.put("selectedInstallTime", productInfo.getMainCmmdtyHeadInfo().getSelectedInstallTime());
                // 选配策略，10-默认（包括应急、多补等预处理策略的降级策略），20-单独送货或单独安装，30-配送安装（送货安装需要替换新购的组合商品），40-次日达（改变送货、安装时间重算安装时间），99-放弃选配
                jsonObject.put("selectStrategy", productInfo.getMainCmmdtyHeadInfo().getSelectStrategy());
                // 组合关系 00 单独购买 01 单品组合 02 打包组合
                jsonObject.put("combinedRelation", productInfo.getMainCmmdtyHeadInfo().getCombinedRelation());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        }

        queryDelAndInsInfos = jsonArray.toString();

        return queryDelAndInsInfos;
    }

    /**
     * Creates the list on first use; null products are ignored, and duplicates are kept.
     */
    public void add(WMQueryCartCmmdtyInfoItemsResponse productInfo) {
        if (null == productList) {
            productList = new ArrayList<>();
        }

        if (null != productInfo) {
            productList.add(productInfo);
        }
    }

    /**
     * 获取可选送货日期列表
     */
    public void parseAvailableDeliverDateList() {
        // Both lists are recreated on every call so they stay parallel: index i of
        // availableDeliverTimeList holds the slots for the date at index i of
        // availableDeliverDateList.
        availableDeliverDateList = new ArrayList<>();
        availableDeliverTimeList = new ArrayList<>();

        // 最早可选送货日期
        String date = getEarliestDeliverDate();
        SuningLog.d(TAG, "parseAvailableDeliverDateList() -->" + date);
        // Without an earliest date both lists stay empty, so no day can be chosen.
        if (TextUtils.isEmpty(date)) {
            return;
        }

        // parseDateStr strips any trailing slot code, so "2017-11-01-1" is parsed as "2017-11-01".
        Calendar calendar = Cart2Util.toCalendar(Cart2Util.parseDate(parseDateStr(date)));

        List<String> intervals = getIntervals(calendar.getTime());
        // A day with no remaining slots is left out of both lists, so the lists may hold fewer
        // than seven entries while the window still spans seven calendar days.
        if (!intervals.isEmpty()) {
            availableDeliverDateList.add(Cart2Util.formatDateWithWeek(calendar));
            availableDeliverTimeList.add(intervals);
        }

        // Six more passes, each moving the calendar on through Cart2Util.nextDay, cover the
        // earliest date plus the six days after it.
        for (int i = 0; i < 6; i++) {
            Cart2Util.nextDay(calendar);

            intervals = getIntervals(calendar.getTime());
            if(!intervals.isEmpty()) {
                availableDeliverDateList.add(Cart2Util.formatDateWithWeek(calendar));
                availableDeliverTimeList.add(intervals);
            }
        }

    }

    /**
     * 根据日期获取可选送货时间区间
     */
    private List<String> getIntervals(Date date) {
        // Each call starts from a fresh template list, so removing a slot for one day never
        // affects another day.
        List<String> intervals = getIntervalTime();

        // 不可配送日中移除剩余时间段或者日期
        if (!intervals.isEmpty()) {
            List<String> array = getUnavailableDeliverDateList();
            if (null != array) {
                String dateStr;
                Date dateUnavailable;
                String dateX;
                for (String item : array) {
                    if (!TextUtils.isEmpty(item)) {
                        dateStr = parseDateStr(item);
                        dateUnavailable = Cart2Util.parseDate(dateStr);

                        // dateX is "" when the entry has no fourth part or an unknown code, and
                        // removeInterval then clears the whole day. For example "2017-11-02"
                        // blocks that whole day, while "2017-11-02-3" removes only "14:00-18:00".
                        dateX = parseDateX(item);

                        // A match needs compareTo to report the two Date values as equal instants,
                        // not merely the same calendar day.
                        if (date.compareTo(dateUnavailable) == 0) {
                            removeInterval(intervals, dateX);
                        }
                    }
                }
            }
        }

        return intervals;
    }

    private List<String> getIntervalTime() {
        List<String> times = new ArrayList<>();

        // Any flag other than "11", "12" or "13", including the "" returned when no product has
        // delivery types, gives an empty template, so no day is offered.
        String flag = getIntervalFlag();
        if ("11".equals(flag)) { // 1:09:00-18:00
            times.add("09:00-18:00");
        } else if ("12".equals(flag)) { // 2:09:00-14:00, 3:14:00-18:00
            times.add("09:00-14:00");
            times.add("14:00-18:00");
        } else if ("13".equals(flag)) { // 2:09:00-14:00, 3:14:00-18:00, 4:18:00-22:00
            times.add("09:00-14:00");
            times.add("14:00-18:00");
            times.add("18:00-22:00");
        }

        return times;
    }

    /**
     * 删除某个日期某个时间段
     */
    private void removeInterval(List<String> intervals, String timeInterval) {
        if (!intervals.isEmpty()) {
            // An empty slot string means the whole date is unavailable.
            if (TextUtils.isEmpty(timeInterval)) { // 删除某个日期
                intervals.clear();
            } else { // 只删除某个时间段
                // A single full-day slot can be split: removing "09:00-14:00" leaves
                // "14:00-18:00", and the reverse also holds. Removing "18:00-22:00" leaves the
                // list unchanged.
                if (intervals.size() == 1 && "09:00-18:00".equals(intervals.get(0))) { // 0,09:00-18:00
                    if ("09:00-18:00".equals(timeInterval)) {
                        intervals.clear();
                    } else if ("09:00-14:00".equals(timeInterval)) {
                        intervals.clear();
                        intervals.add("14:00-18:00");
                    } else if ("14:00-18:00".equals(timeInterval)) {
                        intervals.clear();
                        intervals.add("09:00-14:00");
                    }
                } else { // 0,09:00-14:00 || 1,14:00-18:00 || 2,18:00-22:00
                    // Removes only an exact match; for example "09:00-18:00" against the split
                    // template changes nothing.
                    String interval = null;

                    for (String item : intervals) {
                        if (item.equals(timeInterval)) {
                            interval = item;
                            break;
                        }
                    }

                    if (null != interval) {
                        intervals.remove(interval);
                    }
                }
            }
        }
    }

    /**
     * 获取最早可购买日期
     *
     * @return 2017-10-26
     */
    private String getEarliestDeliverDate() {
        // The first product with a non-empty earliest service date decides; later products are not
        // checked.
        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (null != productInfo.getArrivalTime()
                    && !TextUtils.isEmpty(productInfo.getArrivalTime().getEarliestServiceDate())) {
                return productInfo.getArrivalTime().getEarliestServiceDate();
            }
        }

        return "";
    }

    private String getEarliestInstallDate() {
        return "";
    }

    /**
     * 获取区间
     */
    // TODO: 判断intervalFlag类型
    private String getIntervalFlag() {
        // Takes the flag from the first product with a non-empty delivery-type list, whatever that
        // flag's value is; returns "" if no product qualifies.
        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (null != productInfo && null != productInfo.getAvailDeliveryTypes()
                    && !productInfo.getAvailDeliveryTypes().isEmpty()) {
                return productInfo.getIntervalFlag();
            }
        }

        return "";
    }

    /**
     * 是否支持快速配送
     */
    public boolean isSupportQuickDel() {
        // Uses the same product-selection rule as getIntervalFlag, so support is read from one
        // product only.
        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (null != productInfo && null != productInfo.getAvailDeliveryTypes()
                    && !productInfo.getAvailDeliveryTypes().isEmpty()) {
                return productInfo.isSupportQuickDel();
            }
        }
        return false;
    }

    /**
     * 是否选中当日送货
     *
     * @return isChooseSameDayArrivalTime 是否选中当日送货
     */
    public boolean isSelectedQuickDel() {
        // The first product with head info decides, even if later products differ.
        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (null != productInfo && null != productInfo.getMainCmmdtyHeadInfo()) {
                return productInfo.getMainCmmdtyHeadInfo().isSelectedQuickDel();
            }
        }
        return false;
    }

    /**
     * 获取不可配送信息
     *
     * @return List<String> "unArrivalTimesArray":["2017-11-01-1","2017-11-02-2","2017-11-03-3","2017-11-04-2"]
     */
    private List<String> getUnavailableDeliverDateList() {
        // Returns the first non-null array, even when it is empty. A null result means
        // getIntervals has nothing to remove.
        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            if (null != productInfo && null != productInfo.getArrivalTime()
                    && null != productInfo.getArrivalTime().getUnArrivalTimesArray()) {
                return productInfo.getArrivalTime().getUnArrivalTimesArray();
            }
        }

        return null;
    }

    /**
     * 获取日期字符串
     *
     * @param dateTime 2017-11-01-1
     * @return 2017-11-01
     */
    private String parseDateStr(String dateTime) {
        // For example "2017-11-01-1" gives "2017-11-01". Input with fewer than three
        // dash-separated parts gives "--".
        String[] split = dateTime.split("-");
        String year = "";
        String month = "";
        String day = "";

        if (split.length >= 3) {
            year = split[0];
            month = split[1];
            day = split[2];
        }

        return year + "-" + month + "-" + day;
    }

    /**
     * 从2017-11-01-1中取得时间段
     *
     * @param dateTime 2017-11-01-1
     * @return 09:00-14:00
     */
    private String parseDateX(String dateTime) {
        String[] split = dateTime.split("-");
        String x = "";

        // The fourth part is the slot code; for example "2017-11-01-4" gives "4", which maps to
        // "18:00-22:00". A missing code gives "".
        if (split.length >= 4) {
            x = split[3];
        }

        return xToTime(x);
    }

    /**
     * 可配送时间取值
     * 1—9：00-18：00
     * 2—9：00-14：00
     * 3—14：00-18：00
     * 4—18：00-22：00
     *
     * @param x 1
     * @return 09:00-18:00
     */
    private String xToTime(String x) {
        // Codes follow the mapping in the comment above; any other code, including "", maps to "".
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
     * 获取组合品中已选择的送货时间
     *
     * @return 2018-02-01 [周四] 09:00-18:00
     */
    public String getSelectedArrivalTime() {
        String date;
        String dateStr;
        String dateX;
        String week;

        // The first product with a non-empty selected time produces the text. For example
        // "2018-02-01-1" gives "2018-02-01 [<week>] 09:00-18:00", where the week text comes from
        // Cart2Util.formatWeekDay. With no slot code the text ends in a trailing space.
        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            SuningLog.d(TAG, "getSelectedArrivalTime(): productInfo=" + productInfo.getMainCmmdtyHeadInfo());
            if (null == productInfo.getMainCmmdtyHeadInfo() || TextUtils.isEmpty(productInfo.getMainCmmdtyHeadInfo().getSelectedArrivalTime())) {
                continue;
            }

            date = productInfo.getMainCmmdtyHeadInfo().getSelectedArrivalTime();
            SuningLog.d(TAG, "getSelectedArrivalTime(): selectedDeliverTime=" + date);
            dateStr = parseDateStr(date);
            dateX = parseDateX(date);
            week = Cart2Util.formatWeekDay(dateStr);
            StringBuffer buffer = new StringBuffer(dateStr);
            buffer.append(" ");
            buffer.append("[").append(week).append("]");
            buffer.append(" ");
            buffer.append(dateX);

            return buffer.toString();
        }

        return "";
    }

    public String canQuickPick() {
        String productNameStr = "";

        // Returns the first non-empty canQuickPick result among the products, or "" when every
        // product returns empty.
        for (WMQueryCartCmmdtyInfoItemsResponse productInfo : productList) {
            productNameStr = productInfo.canQuickPick();
            if (!TextUtils.isEmpty(productNameStr)) {
                break;
            }
        }

        return productNameStr;
    }
}
