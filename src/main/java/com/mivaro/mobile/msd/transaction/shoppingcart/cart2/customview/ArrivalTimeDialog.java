/*
 * Shows a dialog in which the user picks a delivery day and time slot, either from a row of day
 * tabs with a slot grid or from two linked scroll wheels, and reports each choice to the hosting
 * context through ArrivalTimeListener. setArrivalTimes filters the incoming days and slots into
 * arrivalTimes, which every adapter, tab and click handler then indexes, so it must run before the
 * dialog offers any selection. The day wheel's position is copied into selectedDateIndex, from
 * which the slot wheel reads its rows. The tab and grid path keeps its own day in currdatePosition
 * and its chosen slot in selectedTimeIndexes. Confirm reads both wheels, while cancel and close
 * only dismiss and report type 5.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.MyGridView;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener2;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelVerticalView;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ArrivalTimeInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.SelectTimes;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter.Cart2TimeAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改配送方式和收货时间的弹框
 */
public class ArrivalTimeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Assigned in initView, which the constructor calls before the grid adapter is built from it.
     */
    private Context context;
    /**
     * Receives every pick and every dismissal; the interface at the end of the class lists the
     * type codes it is sent.
     */
    private ArrivalTimeListener listener;
    /**
     * 底层布局
     */
    private View rootView;
    /**
     * 布局容器，动态添加日期
     */
    private LinearLayout timeContainer;
    /**
     * 日期时间栏
     */
    private TextView headTimeView;
    /**
     * 关闭
     */
    private Button closeButton;
    /**
     * 时间列表
     */
    private MyGridView timeGridView;
    /**
     * cancel按钮
     */
    private TextView cancelButton,confirmButton;
    /**
     * 日期列表容器
     */
    private List<TextView> timeViews = new ArrayList<TextView>();
    /**
     * 各日期下的时间列表
     */
    private List<ArrivalTimeInfos> arrivalTimes = new ArrayList<ArrivalTimeInfos>();
    /**
     * 选中的日期时间
     */
    private int currdatePosition = 0;
    /**
     * 选中的时间
     */
    private Map<Integer, Integer> selectedTimeIndexes = new HashMap<Integer, Integer>();

    private Cart2TimeAdapter timeAdapter;

    /**
     * Compared with CartConstants.typeCodes[3] when slot rows are drawn, when the slot wheel stops
     * and on confirm, so a change applies from the next of those.
     */
    private String deliveryType = "";
    /**
     * 日期滑轮
     */
    private WheelVerticalView dateWheel;
    /**
     * 时间滑轮
     */
    private WheelVerticalView timeWheel;
    /**
     * 当前选中的日期索引
     */
    private int selectedDateIndex;

    /**
     * True once setArrivalTimes has kept at least one day that has at least one slot.
     */
    public boolean hasArrivalTimes(){
        if(arrivalTimes != null && arrivalTimes.size() > 0)
            return true;
        return false;
    }

    /**
     * For typeCodes[3], slot rows show description and time, the full-slot check on wheel scroll
     * is skipped, and confirm reports the date without the day's desc.
     */
    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * 构造函数
     */
    public ArrivalTimeDialog(Context context) {
        // initView must run first, because every findViewById below searches the rootView that it
        // inflates.
        super(context, R.style.time_dialog);
        initView(context);
        // The hosting context must implement ArrivalTimeListener; any other context makes
        // construction fail with a ClassCastException.
        listener = (ArrivalTimeListener) context;
        // 默认选中的是第一天
        selectedTimeIndexes.put(currdatePosition, 0);
        timeContainer = (LinearLayout) rootView.findViewById(R.id.data_linear);
        headTimeView = (TextView) rootView.findViewById(R.id.head_time);
        closeButton = (Button) rootView.findViewById(R.id.close_time);
        timeGridView = (MyGridView) rootView.findViewById(R.id.time_list_view);
        confirmButton = (TextView) rootView.findViewById(R.id.confirm);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel);
        // this.context was set by initView above; the grid adapter gets day data only when
        // selectDate passes arrivalTimes to it.
        timeAdapter = new Cart2TimeAdapter(this.context);
        timeGridView.setAdapter(timeAdapter);
        timeAdapter.notifyDataSetChanged();
        // Grid taps go to onItemClick; the close, cancel and confirm buttons share onClick, which
        // tells them apart by view id.
        timeGridView.setOnItemClickListener(ArrivalTimeDialog.this);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with a null parent, so the layout root's own params are not applied;
        // adjustWindowWidth then sets the window width directly.
        rootView = LayoutInflater.from(context).inflate(R.layout.arrive_time_layout, null);
        setContentView(rootView);
        adjustWindowWidth(context);
    }

    /**
     * 弹框宽度设为屏幕宽度
     */
    private void adjustWindowWidth(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying by 1.00 keeps the full pixel width, so a 1080-pixel-wide screen gives a
        // 1080-pixel-wide dialog.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 1.00);
        lp.width = width;
        window.setAttributes(lp);
    }

    /**
     * 设置收货时间栏数据及默认选择时间
     */
    public void setArrivalTimes(List<ArrivalTimeInfos> arriveTime, boolean isMedicine) {

        // Null or empty input returns at once and keeps whatever days were loaded before.
        if (null == arriveTime || arriveTime.isEmpty())
            return;

        // Works on a copy, so the caller's list is not modified; arrivalTimes is cleared only
        // after this check.
        List<ArrivalTimeInfos> tempArriveTimeInfos = new ArrayList<ArrivalTimeInfos>();
        tempArriveTimeInfos.addAll(arriveTime);
        List<ArrivalTimeInfos> newArriveTimes = new ArrayList<>();
        if (tempArriveTimeInfos.size() > 0) {
            arrivalTimes.clear();

            // 如果包含药品，需要将预售时间段去除
            for (int i = 0; i < tempArriveTimeInfos.size(); i++) {
                // Each kept day is a new ArrivalTimeInfos carrying the date, the desc and the
                // filtered slots, so the input day objects are left unchanged.
                ArrivalTimeInfos arrivalTimeInfos = new ArrivalTimeInfos();
                ArrivalTimeInfos times = tempArriveTimeInfos.get(i);
                if (times != null) {
                    if (times.getSelectTimes() != null && times.getSelectTimes().size() > 0) {
                        List<SelectTimes> selectTimes = new ArrayList<SelectTimes>();
                        selectTimes.addAll(times.getSelectTimes());
                        List<SelectTimes> newSelectTimes = new ArrayList<>();

                        for (int j = 0; j < selectTimes.size(); j++) {
                            // For an order with medicine, slots whose flag is "0" are dropped; for
                            // example, a day with slots flagged "0", "1", "1" keeps only the last
                            // two. Other orders keep every slot.
                            if (isMedicine && "0".equals(selectTimes.get(j).getFlag())) {
                                continue;
                            }
                            newSelectTimes.add(selectTimes.get(j));
                        }
                        arrivalTimeInfos.setDate(times.getDate());
                        arrivalTimeInfos.setDesc(times.getDesc());
                        arrivalTimeInfos.setSelectTimes(newSelectTimes);
                    }

                    // Null days, days without slots and days whose slots were all filtered out are
                    // left out, so each entry in arrivalTimes has at least one slot when the
                    // wheels and handlers index into it.
                    if (arrivalTimeInfos.getSelectTimes() != null && arrivalTimeInfos.getSelectTimes().size() > 0){
                        newArriveTimes.add(arrivalTimeInfos);
                    }
                }
            }

            arrivalTimes.addAll(newArriveTimes);
            if (null != arrivalTimes && arrivalTimes.size() > 0 ) {
                List<SelectTimes> selectTimes = arrivalTimes.get(0).getSelectTimes();
                if( selectTimes != null && selectTimes.size() > 0) {
                    // The confirm button's starting state follows the first slot of the first day.
                    // The cart_is_full text greys it out and makes it unclickable, any other
                    // non-empty text makes it orange and clickable, and an empty status leaves it
                    // unchanged.
                    String isFull = selectTimes.get(0).getIsFull(context);
                    if (TextUtils.isEmpty(isFull)) {
                        // 状态为空时保持按钮原样
                    } else if (isFull.equals(context.getResources().getString(R.string.cart_is_full))) {
                        confirmButton.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
                        confirmButton.setClickable(false);
                    } else {
                        confirmButton.setTextColor(context.getResources().getColor(R.color.pub_color_FF7C33));
                        confirmButton.setClickable(true);
                    }
                }
            }
            // Both views are rebuilt from the filtered list, and the wheels go back to day 0, slot
            // 0.
            renderDateTabs();
            initWheels();
        } else {
            this.dismiss();
        }
    }

    public void setHeadTime(String time) {
        headTimeView.setVisibility(View.VISIBLE);
        headTimeView.setText(time);
    }

    private void initWheels(){
        // Records whether the wheels were bound before, so the scroll listeners below are added
        // only on the first call, while every call still installs fresh adapters over the current
        // data.
        boolean firstBind = dateWheel == null;
        dateWheel = (WheelVerticalView)rootView.findViewById(R.id.date_wheel);
        dateWheel.setVisibleItems(5);
        dateWheel.setViewAdapter(new DateWheelAdapter(context));
        dateWheel.setCurrentItem(0);
        timeWheel = (WheelVerticalView)rootView.findViewById(R.id.time_wheel);
        timeWheel.setVisibleItems(5);
        timeWheel.setViewAdapter(new TimeWheelAdapter(context));
        timeWheel.setCurrentItem(0);
        if (!firstBind) {
            return;
        }

        dateWheel.addScrollingListener(new OnWheelScrollListener2() {
            @Override
            public void onScrollingStarted(AbstractWheel whell) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel whell) {
                // The settled day is copied into selectedDateIndex before the slot adapter is
                // replaced, because TimeWheelAdapter reads that field for its count and rows; the
                // slot wheel then returns to its first slot.
                selectedDateIndex = dateWheel.getCurrentItem();
                timeWheel.setViewAdapter(new TimeWheelAdapter(context));
                timeWheel.setCurrentItem(0);
            }

            @Override
            public void onScrollingFinished(WheelView view1) {

            }

            @Override
            public void onScrollingStarted(WheelView view1) {

            }
        });

        timeWheel.addScrollingListener(new OnWheelScrollListener2() {
            @Override
            public void onScrollingStarted(AbstractWheel whell) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel whell) {

                // For every delivery type except typeCodes[3], the settled slot's status sets the
                // confirm button in the same way setArrivalTimes does for the first slot, and an
                // empty status leaves the button unchanged.
                if (!CartConstants.typeCodes[3].equals(deliveryType)) {
                    int dateIndex = dateWheel.getCurrentItem();
                    int timeIndex = timeWheel.getCurrentItem();
                    String isFull = arrivalTimes.get(dateIndex).getSelectTimes().get(timeIndex).getIsFull(context);
                    if( ! TextUtils.isEmpty(isFull)){
                        if(isFull.equals(context.getResources().getString(R.string.cart_is_full))) {
                            confirmButton.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
                            confirmButton.setClickable(false);
                        }else {
                            confirmButton.setTextColor(context.getResources().getColor(R.color.pub_color_FF7C33));
                            confirmButton.setClickable(true);
                        }
                    }
                }
            }

            @Override
            public void onScrollingFinished(WheelView view1) {

            }

            @Override
            public void onScrollingStarted(WheelView view1) {

            }
        });
    }

    /**
     * 根据收货日期数量，动态生成日期
     */
    private void renderDateTabs() {
        // With no days the existing tabs stay in place; otherwise the container and timeViews are
        // emptied and rebuilt.
        int days = arrivalTimes.size();
        if (days > 0) {
            if (timeContainer.getChildCount() > 0) {
                timeContainer.removeAllViews();
            }
            timeViews.clear();

            // 生成日期
            for (int i = 0; i < days; i++) {
                // A divider sized by public_space_2px goes before every tab except the first, so
                // three days give tab, divider, tab, divider, tab.
                if (i != 0) {
                    View view = new View(context);
                    view.setBackgroundResource(R.color.pub_color_FFAA00);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.public_space_2px), LinearLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params2);
                    timeContainer.addView(view);
                }
                TextView tab = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.public_space_200px), context.getResources().getDimensionPixelOffset(R.dimen.public_space_58px));
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.public_text_size_26px));
                tab.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                // The label is the day's desc followed by the bracketed date from formatDate.
                tab.setText(arrivalTimes.get(i).getDesc() + formatDate(arrivalTimes.get(i).getDate()));
                tab.setLayoutParams(params);
                // Only the first tab gets the left-end background here; highlightDateTab later
                // replaces the background of every tab.
                if (i == 0) {
                    tab.setBackgroundResource(R.drawable.btn_bg_left_full_clicked);
                }
                // The view id is the day's index in arrivalTimes, and both timeClickListener and
                // highlightDateTab depend on that match.
                tab.setId(i);
                tab.setOnClickListener(timeClickListener);
                timeContainer.addView(tab);
                timeViews.add(tab);
            }
        }

    }

    /**
     * Takes characters 5–6 as the month and 8–9 as the day, so "YYYY-MM-DD..." becomes "(MM/DD)".
     * Strings shorter than 10 characters are bracketed unchanged, so an empty string gives "()"
     * and null gives "(null)".
     */
    private String formatDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            if (date.length() >= 10) {
                String time = date.substring(5, 10);
                String month = time.substring(0, 2);
                String day = time.substring(3, 5);
                date = month + "/" + day;
            }
        }

        return "(" + date + ")";
    }

    private View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Uses the tab's id as the day index, reports type 0 with that day's date, and then
            // shows that day in the grid.
            ArrivalTimeInfos arrivalTimeInfos = arrivalTimes.get(view.getId());
            if (arrivalTimeInfos != null){
                listener.onTypeSelected(0, "deliveryTimeType@" + arrivalTimeInfos.getDate());
            }

            selectDate(view.getId());
        }
    };

    private void selectDate(int index) {
        currdatePosition = index;
        // A value of -1 tells the grid adapter that this day has no remembered slot; after
        // onItemClick, only one day holds an entry.
        int selectedIndex = -1;
        if (selectedTimeIndexes.containsKey(currdatePosition)) {
            selectedIndex = selectedTimeIndexes.get(currdatePosition);
        }
        highlightDateTab(index);
        timeAdapter.setArrivalTime(arrivalTimes, currdatePosition, selectedIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Confirm uses the wheel positions, not the grid selection kept in
                // currdatePosition and selectedTimeIndexes.
                int dateIndex = dateWheel.getCurrentItem();
                int timeIndex = timeWheel.getCurrentItem();
                // With no loaded days, or a day position past the end, nothing is reported and the
                // dialog just closes.
                if(arrivalTimes != null && arrivalTimes.size() > 0 && arrivalTimes.size() > dateIndex ) {
                    ArrivalTimeInfos arrivalTimeInfos = arrivalTimes.get(dateIndex);
                    String showDate = arrivalTimeInfos.getDate();
                    String showTime = arrivalTimeInfos.getDesc();
                    String queryDate = arrivalTimeInfos.getSelectTimes().get(timeIndex).getTime();
                    String estimatedLevel = arrivalTimeInfos.getSelectTimes().get(timeIndex).getFlag();
                    String status = arrivalTimeInfos.getSelectTimes().get(timeIndex).getIsFull(context);
                    String timeFlag = arrivalTimeInfos.getSelectTimes().get(timeIndex).getTimeFlag();

                    StringBuffer showDateTime = new StringBuffer();
                    // For typeCodes[3] the shown text is the date alone; for any other type, the
                    // date is followed by the day's desc.
                    if (CartConstants.typeCodes[3].equals(deliveryType)) {
                        showDateTime.append(showDate);
                    } else {
                        showDateTime.append(showDate).append(showTime);
                    }

                    // Arguments map by position: the display text as deliveryTime, the date as
                    // startTime, the slot's time as endTime, the slot flag as estimatedLevel, an
                    // empty estimatedDate, and the slot's time flag as estimatedTime.
                    listener.onTimeSelected(showDateTime.toString(), showDate, queryDate, estimatedLevel, "", timeFlag);

                    // The flag becomes the type code, with "0" giving 3 and anything else, null
                    // included, giving 4. The params string joins the date and the slot time after
                    // "deliveryTimeType@".
                    estimatedLevel = "0".equals(estimatedLevel) ? "3" : "4";
                    listener.onTypeSelected(Integer.parseInt(estimatedLevel), "deliveryTimeType@" + showDate + queryDate);
                }
                // The dialog closes on confirm whether or not a slot was reported.
                this.dismiss();
                break;
            case R.id.cancel:
                this.dismiss();

               // Cancel and close both dismiss the dialog and then report type 5 with no params.
               listener.onTypeSelected(5, null);
                break;
            case R.id.close_time:
                this.dismiss();
                listener.onTypeSelected(5, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Grid taps are ignored when the remembered day index lies past the loaded days.
        if (currdatePosition < arrivalTimes.size()) {
            headTimeView.setVisibility(View.GONE);
            // Clearing first means only one slot is remembered across all days, so picking a slot
            // on one day forgets a pick made on another.
            selectedTimeIndexes.clear();
            selectedTimeIndexes.put(currdatePosition, position);
            // Running selectDate again refreshes the tab highlight and passes the new slot index
            // to the grid adapter.
            selectDate(currdatePosition);

            ArrivalTimeInfos arrivalTimeInfos = arrivalTimes.get(currdatePosition);
            String showDate = arrivalTimeInfos.getDate();
            String showTime = arrivalTimeInfos.getDesc();
            String queryDate = arrivalTimeInfos.getSelectTimes().get(position).getTime();
            String estimatedLevel = arrivalTimeInfos.getSelectTimes().get(position).getFlag();
            String status = arrivalTimeInfos.getSelectTimes().get(position).getIsFull(context);
            String timeFlag = arrivalTimeInfos.getSelectTimes().get(position).getDesc();

            // Unlike confirm, the display text here is only the day's desc, and the last argument
            // is the slot's desc instead of its time flag; the type code and params are built the
            // same way.
            listener.onTimeSelected(showTime, showDate, queryDate, estimatedLevel, "", timeFlag);

            estimatedLevel = "0".equals(estimatedLevel) ? "3" : "4";
            listener.onTypeSelected(Integer.parseInt(estimatedLevel), "deliveryTimeType@" + showDate + queryDate);
        }
    }

    /**
     * Day wheel rows, one for each loaded day.
     */
    private class DateWheelAdapter extends com.mivaro.mobile.msd.common.custom.view.wheel.adapters.ArrayWheelAdapter{
        public DateWheelAdapter(Context context){
            super(context,R.layout.cart2_time_list_layout,0);
            setItemTextResource(R.id.time);
        }

        @Override
        protected CharSequence getItemText(int index){
            return getDateText(index);
        }

        @Override
        public int getItemsCount() {
            return arrivalTimes.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // The base row is built first, and then its time TextView is overwritten with the
            // date, a space and the day's desc; an empty desc leaves a trailing space.
            View view =super.getItem(index, cachedView, parent);
            TextView textView =(TextView) view.findViewById(R.id.time);
            String status = "";
            if( ! TextUtils.isEmpty(arrivalTimes.get(index).getDesc())) {
                status = arrivalTimes.get(index).getDesc();
            }
            textView.setText(arrivalTimes.get(index).getDate() + " " + status);
            return  view;
        }

        /**
         * getItemText and getDateText give the date alone, without the desc that getItem shows.
         */
        protected String getDateText(int index) {
            return arrivalTimes.get(index).getDate();
        }

    }

    /**
     * Slot wheel rows for the day held in selectedDateIndex.
     */
    private class TimeWheelAdapter extends com.mivaro.mobile.msd.common.custom.view.wheel.adapters.ArrayWheelAdapter{
        public TimeWheelAdapter(Context context){
            super(context,R.layout.cart2_time_list_layout,0);
            setItemTextResource(R.id.time);
        }

        @Override
        protected CharSequence getItemText(int index){
            return getTimeText(index);
        }

        @Override
        public int getItemsCount() {
            // The count depends on selectedDateIndex at call time, so the wheel needs a new
            // adapter after a date change. No dates means no slots.
            if (arrivalTimes.isEmpty())
                return 0;
            return arrivalTimes.get(selectedDateIndex).getSelectTimes().size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view =super.getItem(index, cachedView, parent);
            TextView textView =(TextView) view.findViewById(R.id.time);
            // Status text that is appended after each slot row.
            String status = arrivalTimes.get(selectedDateIndex).getSelectTimes().get(index).getIsFull(context);
            // For typeCodes[3] a row reads desc(time) followed by the status. Otherwise a slot
            // flagged "0" shows the fixed cart2_receiver_one_time_hours text instead of its time,
            // followed by three spaces and the status.
            if (CartConstants.typeCodes[3].equals(deliveryType)) {
                textView.setText(arrivalTimes.get(selectedDateIndex).getSelectTimes().get(index).getDesc() +
                        "(" + arrivalTimes.get(selectedDateIndex).getSelectTimes().get(index).getTime() +")" + status);
            } else {
                StringBuffer timeDesc = new StringBuffer();
                if ("0".equals(arrivalTimes.get(selectedDateIndex).getSelectTimes().get(index).getFlag())){
                    timeDesc.append(context.getResources().getString(R.string.cart2_receiver_one_time_hours));
                } else {
                    timeDesc.append(arrivalTimes.get(selectedDateIndex).getSelectTimes().get(index).getTime());
                }
                textView.setText(timeDesc.append("   ").append(status).toString());
            }
            return  view;
        }

        protected String getTimeText(int index) {
            return arrivalTimes.get(selectedDateIndex).getSelectTimes().get(index).getTime();
        }
    }

    /**
     * 高亮当前选中日期
     */
    private void highlightDateTab(int index) {
        // Matches tabs by id, which renderDateTabs set to the day index. The chosen tab turns
        // white on the middle background, and every other tab turns grey on the default one.
        for (int i = 0; i < timeViews.size(); i++) {
            if (index == timeViews.get(i).getId()) {
                timeViews.get(i).setTextColor(context.getResources().getColor(R.color.white));
                timeViews.get(i).setBackgroundResource(R.drawable.btn_bg_mid_clicked);
            } else {
                timeViews.get(i).setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                timeViews.get(i).setBackgroundResource(R.drawable.btn_bg_default_clicked);
            }
        }
    }

    /**
     * Implemented by the context that opens the dialog. onTypeSelected gets 0 when a day tab is
     * tapped, 3 or 4 when a slot is chosen, and 5 on cancel or close.
     */
    public interface ArrivalTimeListener {
        /**
         * 返回选择的时间
         */
        void onTimeSelected(String deliveryTime, String startTime, String endTime, String estimatedLevel, String estimatedDate, String estimatedTime);

        /**
         * 通知选择的配送时间类型
         */
        void onTypeSelected(int type, String timeParams);
    }
}
