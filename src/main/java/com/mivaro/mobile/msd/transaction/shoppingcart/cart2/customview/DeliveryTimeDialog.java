/*
 * Full-width dialog for choosing a delivery date and time slot, with two pickers over one
 * arrivalTimes list: date tabs above a slot grid driven by Cart2TimeAdapter, and a pair of
 * vertical wheels whose adapters read arrivalTimes and selectedDateIndex from this dialog.
 * setArrivalTimes filters the input, resets every selection index and then builds the tabs and
 * wheels, so the pickers have content only after it runs. Choices from either picker, and closing,
 * are reported to the DeliveryTimeListener, which the hosting Context must implement because the
 * constructor casts it.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.MyGridView;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener;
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
 * 时间选择器弹窗
 */
public class DeliveryTimeDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    Context context;
    /**
     * Filtered copy of the caller's dates, read directly by DateWheelAdapter and TimeWheelAdapter;
     * it is refilled in place with clear and addAll rather than reassigned, so the adapters and
     * this field keep referring to the same list.
     */
    List<ArrivalTimeInfos> arrivalTimes = new ArrayList<>();
    private LinearLayout dateContainer;
    private TextView tipView;
    private Button confirmButton;
    private MyGridView timeGrid;
    private TextView okView;
    private TextView closeView;
    private Cart2TimeAdapter timeAdapter;
    /**
     * Date tabs in display order; each tab's view id equals its index in arrivalTimes, which
     * selectDate and highlightDate rely on.
     */
    private List<TextView> dateViews = new ArrayList<>();
    /**
     * Used by the tab and grid picker only; the wheels track their date separately in
     * selectedDateIndex.
     */
    int selectedDayIndex = 0;// 当前选择的日期索引
    /**
     * Maps a date index to the grid slot chosen for it; each writer clears it before putting, so
     * it holds at most one entry.
     */
    private Map<Integer, Integer> selectedTimeIndexes = new HashMap<>();// 当前选择的时间段索引
    /**
     * Compared with CartConstants.typeCodes[3] to choose label formats in onClick and
     * TimeWheelAdapter; stays empty until setDeliveryType is called.
     */
    String deliveryType = "";
    WheelVerticalView dateWheel;
    WheelVerticalView timeWheel;
    /**
     * 选中的日期索引
     */
    int selectedDateIndex;
    DeliveryTimeListener listener;

    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This reads the tab selected before the click, because selectDate below updates
            // selectedDayIndex only afterwards; the key has the form deliveryTimeType@ followed by
            // the date.
            ArrivalTimeInfos currentDate = arrivalTimes.get(selectedDayIndex);
            if (currentDate != null) {
                listener.onTimeTypeChanged(0, new StringBuffer("deliveryTimeType@").append(currentDate.getDate()).toString());
            }
            selectDate(view.getId());
        }
    };

    public DeliveryTimeDialog(Context context) {
        super(context, R.style.delivery_dialog);
        // initView must run first: it inflates rootView, which every findViewById below searches.
        initView(context);
        // A host Context that does not implement DeliveryTimeListener makes this cast throw
        // ClassCastException.
        this.listener = (DeliveryTimeListener) context;
        // Seeds slot 0 of date 0 as selected, the same state setArrivalTimes resets to.
        selectedTimeIndexes.put(selectedDayIndex, 0);
        this.dateContainer = (LinearLayout) rootView.findViewById(R.id.date_content);
        this.tipView = (TextView) rootView.findViewById(R.id.tip);
        this.confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
        this.timeGrid = (MyGridView) rootView.findViewById(R.id.time_grid);
        this.okView = (TextView) rootView.findViewById(R.id.ok);
        this.closeView = (TextView) rootView.findViewById(R.id.close);
        // this.context was assigned inside initView, so it is set by this point.
        timeAdapter = new Cart2TimeAdapter(this.context);
        timeGrid.setAdapter(timeAdapter);
        timeAdapter.notifyDataSetChanged();
        timeGrid.setOnItemClickListener(this);
        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    public boolean hasArrivalTimes() {
        // Checks the filtered list, so it is also false when every date lost all of its slots to
        // the flag filter.
        return arrivalTimes != null && arrivalTimes.size() > 0;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.time_picker, null);
        this.setContentView(rootView);
        setDialogWidth(context);
    }

    /**
     * 设置弹窗宽度
     */
    private void setDialogWidth(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams windowManager = window.getAttributes();

        // The factor 1.0 keeps the full screen width; a smaller factor narrows it, e.g. 0.8 on a
        // 1080 px screen gives 864 px.
        windowManager.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 1.0);

        window.setAttributes(windowManager);
    }

    /**
     * 设置日期和时间数据对象信息
     *
     * @param delIsAllDay  为 true 时过滤 flag 为 "0" 的时段
     */
    public void setArrivalTimes(List<ArrivalTimeInfos> arrivalTimes, boolean delIsAllDay) {
        // A null or empty argument leaves the current data and views untouched.
        if (arrivalTimes != null && !arrivalTimes.isEmpty()) {
            List<ArrivalTimeInfos> lis = new ArrayList<>();

            // Iterating a copy keeps the loop working even when the caller passes this dialog's
            // own list, which the clear below would otherwise empty.
            lis.addAll(arrivalTimes);
            List<ArrivalTimeInfos> temp = new ArrayList<>();
            if (lis.size() > 0) {
                this.arrivalTimes.clear();
                for (int i = 0; i < lis.size(); i++) {
                    // A fresh entry is built for every input date; it keeps no select times when
                    // the input entry is null or has none, and the size check below then drops it.
                    ArrivalTimeInfos arrivalTimeInfos = new ArrivalTimeInfos();
                    if (lis.get(i) != null && lis.get(i).getSelectTimes() != null && lis.get(i).getSelectTimes().size() > 0) {
                        List<SelectTimes> selectTimesList = new ArrayList<>();
                        selectTimesList.addAll(lis.get(i).getSelectTimes());
                        List<SelectTimes> temp2 = new ArrayList<>();
                        for (int j = 0; j < selectTimesList.size(); j++) {
                            // With delIsAllDay, slots whose flag is "0" are skipped, e.g. flags 0,
                            // 1, 1 leave two slots; a date whose slots all carry "0" is dropped
                            // entirely.
                            if (delIsAllDay && "0".equals((selectTimesList.get(j)).getFlag())) {
                                continue;
                            } else {
                                temp2.add(selectTimesList.get(j));
                            }
                        }
                        arrivalTimeInfos.setDate(lis.get(i).getDate());
                        arrivalTimeInfos.setDesc(lis.get(i).getDesc());
                        arrivalTimeInfos.setSelectTimes(temp2);
                    }
                    if (arrivalTimeInfos.getSelectTimes() != null && arrivalTimeInfos.getSelectTimes().size() > 0) {
                        temp.add(arrivalTimeInfos);
                    }
                }
                this.arrivalTimes.addAll(temp);
                // Indexes are reset to the first date and its first slot because old values may
                // point past the new, possibly shorter list.
                selectedDayIndex = 0;
                selectedTimeIndexes.clear();
                selectedTimeIndexes.put(selectedDayIndex, 0);
                timeAdapter.setArrivalTime(this.arrivalTimes, selectedDayIndex, 0);
                renderDateTabs();
                // The grid, the tabs and the wheels are all rebuilt from the same filtered list,
                // so the two pickers show the same dates.
                initWheels();
            } else {
                dismiss();
            }
        }
    }

    /**
     * 配送提示语
     */
    public void showTip(String msg) {
        // The tip stays visible until a grid slot is clicked, which hides it.
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(msg);
    }

    private void initWheels() {
        // The wheels get fresh adapters on every call, but the scroll listener is added only on
        // the first, so repeated setArrivalTimes calls do not stack listeners.
        boolean firstBind = dateWheel == null;
        dateWheel = (WheelVerticalView) rootView.findViewById(R.id.dayslot);
        dateWheel.setVisibleItems(5);
        dateWheel.setViewAdapter(new DateWheelAdapter(this, context));
        dateWheel.setCurrentItem(0);
        // Reset before the time adapter is created, because TimeWheelAdapter reads this index for
        // its row count and text.
        selectedDateIndex = 0;

        timeWheel = (WheelVerticalView) rootView.findViewById(R.id.timeslot);
        timeWheel.setVisibleItems(5);
        timeWheel.setViewAdapter(new TimeWheelAdapter(this, context));
        timeWheel.setCurrentItem(0);
        if (!firstBind) {
            return;
        }

        dateWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // The date is read only once scrolling stops; a new TimeWheelAdapter is needed
                // because its slots depend on selectedDateIndex, and the wheel goes back to 0
                // because the old position may exceed the new date's slot count.
                selectedDateIndex = dateWheel.getCurrentItem();
                timeWheel.setViewAdapter(new TimeWheelAdapter(DeliveryTimeDialog.this, context));
                timeWheel.setCurrentItem(0);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
        });
    }

    /**
     * Rebuilds the tab row from scratch, inserting a 1 dp divider between tabs so the children run
     * tab, divider, tab; only the first tab starts with the selected background.
     */
    private void renderDateTabs() {
        int size = arrivalTimes.size();
        if (size > 0) {
            if (dateContainer.getChildCount() > 0) {
                dateContainer.removeAllViews();
            }
            // Cleared together with the container so that highlightDate never walks tabs that were
            // removed.
            dateViews.clear();
            for (int j = 0; j < size; j++) {
                if (j != 0) {
                    View divider = new View(context);
                    divider.setBackgroundResource(R.color.cp_bg_line_secondary);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.dp_1), LinearLayout.LayoutParams.MATCH_PARENT);
                    divider.setLayoutParams(dividerParams);
                    dateContainer.addView(divider);
                }
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.dp_126), context.getResources().getDimensionPixelOffset(R.dimen.dp_81));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sn_font_size_32));
                textView.setTextColor(context.getResources().getColor(R.color.cpb_title));
                // The label is desc followed directly by the bracketed short date from formatDate.
                textView.setText(arrivalTimes.get(j).getDesc() + formatDate(arrivalTimes.get(j).getDate()));
                textView.setLayoutParams(params);
                if (j == 0) {
                    textView.setBackgroundResource(R.drawable.btn_timeselect_date_rb_select);
                }
                // The id doubles as the list index that dateClickListener hands to selectDate.
                textView.setId(j);
                textView.setOnClickListener(dateClickListener);
                dateContainer.addView(textView);
                dateViews.add(textView);
            }
        }

    }

    /**
     * 将 yyyy-MM-dd 形式的日期格式化为 (MM/dd)
     */
    private String formatDate(String time) {
        // An empty string or one shorter than 10 characters is only wrapped in parentheses, and
        // null becomes "(null)" through string concatenation.
        if (!TextUtils.isEmpty(time) && time.length() >= 10) {
            // For yyyy-MM-dd, characters 5 to 10 are MM-dd; the next line keeps MM and dd and puts
            // a slash between them, giving (MM/dd).
            time = time.substring(5, 10);
            time = time.substring(0, 2) + "/" + time.substring(3, 5);
        }
        return "(" + time + ")";
    }

    private void selectDate(int dateID) {
        selectedDayIndex = dateID;
        int selectTimeIndex = -1;
        // A date with no remembered slot passes -1 to the grid adapter.
        if (selectedTimeIndexes.containsKey(selectedDayIndex)) {
            selectTimeIndex = selectedTimeIndexes.get(selectedDayIndex);
        }
        highlightDate(dateID);
        timeAdapter.setArrivalTime(arrivalTimes, selectedDayIndex, selectTimeIndex);
    }

    /**
     * 按钮事件点击
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok://wheel确定
                // The time index refers to the slots of the wheel's current date; this holds
                // because the scroll listener rebuilds the time wheel after every date change.
                int newDay = dateWheel.getCurrentItem();//wheel 当前日期索引
                int newTime = timeWheel.getCurrentItem();//wheel 当前时段索引

                ArrivalTimeInfos info = arrivalTimes.get(newDay);

                String date = info.getDate();
                String desc = info.getDesc();
                String time = info.getSelectTimes().get(newTime).getTime();
                String timeFlag = info.getSelectTimes().get(newTime).getFlag();
                String isFull = info.getSelectTimes().get(newTime).getIsFull(context);
                String descTime = info.getSelectTimes().get(newTime).getTimeFlag();
                StringBuffer buffer = new StringBuffer();
                // For typeCodes[3] the text is the date alone. Otherwise desc is appended
                // directly after the date.
                if (CartConstants.typeCodes[3].equals(deliveryType)) {
                    buffer.append(date);
                } else {
                    buffer.append(date).append(desc);
                }
                // The display text built above goes first, then date, time, flag, fullness text
                // and the slot's time flag, in the listener's parameter order.
                listener.onTimeSelected(buffer.toString(), date, time, timeFlag, isFull, descTime);
                // Type 3 for a slot flagged "0", otherwise 4; the key joins date and time with no
                // separator, e.g. date D and time T give deliveryTimeType@DT.
                listener.onTimeTypeChanged("0".equals(timeFlag) ? 3 : 4, new StringBuffer("deliveryTimeType@").append(date).append(time).toString());
                break;
            case R.id.close://关闭
            // Both close controls dismiss the dialog and report type 5 with a null key, so the
            // listener must accept null there.
            case R.id.confirm_button://关闭
                dismiss();
                listener.onTimeTypeChanged(5, null);
                break;
        }
    }

    /**
     * 选择具体时间段
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int ix, long id) {
        // Guards against a day index left beyond a shorter list; ix itself is taken as valid for
        // that day's slots.
        if (selectedDayIndex < this.arrivalTimes.size()) {
            tipView.setVisibility(View.GONE);
            // Only one date keeps a slot: choosing here forgets a slot picked on any other date,
            // and selectDate then redraws the grid with ix marked.
            selectedTimeIndexes.clear();
            selectedTimeIndexes.put(selectedDayIndex, ix);
            selectDate(selectedDayIndex);

            ArrivalTimeInfos info = arrivalTimes.get(selectedDayIndex);

            String date = info.getDate();
            String desc = info.getDesc();
            String time = info.getSelectTimes().get(ix).getTime();
            String timeFlag = info.getSelectTimes().get(ix).getFlag();
            String isFull = info.getSelectTimes().get(ix).getIsFull(context);
            // Unlike the wheel path, desc is sent alone as the first argument, and descTime comes
            // from the slot's getDesc instead of getTimeFlag.
            String descTime = info.getSelectTimes().get(ix).getDesc();
            listener.onTimeSelected(desc, date, time, timeFlag, isFull, descTime);
            listener.onTimeTypeChanged("0".equals(timeFlag) ? 3 : 4, new StringBuffer("deliveryTimeType@").append(date).append(time).toString());
        }
    }

    private void highlightDate(int dateID) {
        for (int j = 0; j < dateViews.size(); j++) {
            // Tabs are matched by view id, which is the list index; every other tab is reset to
            // the normal colours, so only one tab looks selected.
            if (dateID == dateViews.get(j).getId()) {
                dateViews.get(j).setTextColor(context.getResources().getColor(R.color.cpb_filter_confirm_default));
                dateViews.get(j).setBackgroundResource(R.drawable.btn_timeselect_date_rb_select_talon);
            } else {
                dateViews.get(j).setTextColor(context.getResources().getColor(R.color.cpb_title));
                dateViews.get(j).setBackgroundResource(R.drawable.btn_timeselect_date_rb_normal);

            }
        }
    }
}
