/*
 * Collects three ID-card photos (front, back and hand-held) and the card's validity start and end
 * dates, then passes them to ImageUploader. onCreate reads the launch arguments, creates the
 * PicturePicker and asks SystemInfoRequest for the server time. CurrentTimeCallback passes that
 * time to fillPickerData, which builds the nested year/month/day lists for both date pickers.
 * StartDateSelectListener and EndDateSelectListener write the chosen text and indices back into
 * the package-private fields here. selectedPosition records which photo slot the last pick was
 * for, and onActivityResult uses it to route the result.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.auth.picture.PicturePicker;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment2;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;
import com.mivaro.mobile.paysdk.kernel.wap.WebViewCookieUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 * 证件有效期Fragment:用于采集证件信息
 */

public class CardValidityFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Created in initPickers; fillPickerData gives it startYears, startMonths and startDays, so
     * its three indices address those lists.
     */
    private com.bigkoo.pickerview.a_2 startDatePicker;
    /**
     * Counterpart for the end date, fed with endYears, endMonths and endDays, whose last year
     * entry is the long-term option.
     */
    private com.bigkoo.pickerview.a_2 endDatePicker;
    View rootView;
    FrameLayout frontLayout;
    FrameLayout backLayout;
    FrameLayout handLayout;
    ImageView frontImage, frontAddIcon, frontModifyIcon, backImage, backAddIcon, backModifyIcon, handImage, handAddIcon, handModifyIcon;
    TextView frontAddText, backAddText, handAddText;
    Button uploadButton;
    TextView startDateText;
    TextView endDateText;
    RelativeLayout frontTipLayout;
    RelativeLayout backTipLayout;
    RelativeLayout handTipLayout;
    /**
     * Last indices accepted by StartDateSelectListener; showStartPicker passes them back so the
     * picker reopens on the previous choice. Index 0 is the year 2004.
     */
    int startYearIndex;
    int startMonthIndex;
    int startDayIndex;
    /**
     * Same for the end picker, set by EndDateSelectListener; year index 0 is the current year.
     */
    int endYearIndex;
    int endMonthIndex;
    int endDayIndex;
    // 启动时间相关变量
    ArrayList<String> startYears = new ArrayList<>();
    /**
     * startMonths.get(y) lists the months of startYears.get(y), and startDays.get(y).get(m) the
     * days of that month; the levels must stay aligned because the listeners index them with the
     * picker's three indices.
     */
    ArrayList<ArrayList<String>> startMonths = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> startDays = new ArrayList<>();
    // 结束时间相关变量
    ArrayList<String> endYears = new ArrayList<>();
    ArrayList<ArrayList<String>> endMonths = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> endDays = new ArrayList<>();
    private Bundle args;
    private PicturePicker authHelper;
    /**
     * Entries 0, 1 and 2 match selectedPosition (front, back, hand-held), so onActivityResult can
     * pick the view to update.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>(3);
    ArrayList<RelativeLayout> tipLayouts = new ArrayList<>(3);
    /**
     * Slot of the most recent pick: 0 front, 1 back, 2 hand-held. onCreate may seed it from the
     * "position" argument, but for values 1 to 3 the auto-click in bindListeners overwrites it
     * with the 0-based slot.
     */
    int selectedPosition = 0;
    /**
     * 时间点击事件type 0:启动时间 2: 结束时间
     */
    int timePosition = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cookie sync is skipped only when the return URL is exactly "120001"; a null return
        // URL still syncs.
        if (!"120001".equals(AuthManager.getInstance().getReturnUrl())) {
            WebViewCookieUtils.syncCookie(EnvironmentConfig.getInstance().realAuthBackUrl);
        }
        // Missing arguments or keys leave the field defaults in place.
        if (getArguments() != null) {
            args = getArguments();
            if (args.containsKey("position")) {
                selectedPosition = args.getInt("position");
            }
            if (args.containsKey("timePosition")) {
                timePosition = args.getInt("timePosition");
            }
        }
        // Created before any pick; it receives results in onActivityResult and is handed to the
        // upload.
        authHelper = new PicturePicker(this);
        initPickers();
    }

    private void initPickers() {
        // The loading overlay shown here is hidden by CurrentTimeCallback when the response
        // arrives.
        SystemInfoRequest systemInfoRequest = new SystemInfoRequest();
        ProgressOverlay.getInstance().show(getActivity(), ResourceUtils.getString5(R.string.paysdk_loading));
        systemInfoRequest.querySystemInfo(new CurrentTimeCallback(this));
        startDatePicker = new com.bigkoo.pickerview.a_2<>(this.getActivity());
        startDatePicker.a(true);
        endDatePicker = new com.bigkoo.pickerview.a_2<>(this.getActivity());
        endDatePicker.a(true);
    }

    /**
     * Clears all six lists first, so a repeated callback replaces rather than appends. Start dates
     * run from the first day of 2004 to today; end dates run from today to the last day of the
     * year 20 years ahead, followed by one long-term entry. For example, on month 3 day 15 the
     * last start month lists days 01 to 15 and the first end month lists 15 to 31.
     */
    void fillPickerData(Date currentTime) {
        startYears.clear();
        startMonths.clear();
        startDays.clear();
        endYears.clear();
        endMonths.clear();
        endDays.clear();
        Calendar c = Calendar.getInstance();
        // java.util.Date counts years from 1900 and months from 0, so these give the calendar
        // year, a 1-based month and the day of the month.
        int year = currentTime.getYear() + 1900;
        int month = currentTime.getMonth() + 1;
        int maxDay = currentTime.getDate();
        // One entry per year from 2004 up to and including the current year, which stops at the
        // current month and today's day.
        for (int i = 2004; i <= year; i++) {
            startYears.add(String.valueOf(i));
            ArrayList<String> monthsOfYear = new ArrayList<>();
            ArrayList<ArrayList<String>> daysOfYear = new ArrayList<>();
            monthsOfYear.clear();
            int maxMonth;
            if (i == year) {
                maxMonth = month;
            } else {
                maxMonth = 12;
            }
            for (int j = 1; j <= maxMonth; j++) {
                // Two-digit padding makes year + month + day join into yyyyMMdd, which
                // validateDateRange parses and onClick slices by position.
                if (j < 10) {
                    monthsOfYear.add("0" + j);
                } else {
                    monthsOfYear.add("" + j);
                }
                // Calendar months are 0-based, hence j - 1; setting day 1 makes getActualMaximum
                // report that month's length, such as 29 for February of a leap year.
                c.set(i, j - 1, 1);
                int maxDays;
                if ((i == year) && j == maxMonth) {
                    maxDays = maxDay;
                } else {
                    maxDays = c.getActualMaximum(Calendar.DATE);
                }
                ArrayList<String> daysOfMonth = new ArrayList<>();
                for (int k = 1; k <= maxDays; k++) {
                    if (k < 10) {
                        daysOfMonth.add("0" + k);
                    } else {
                        daysOfMonth.add("" + k);
                    }
                }
                daysOfYear.add(daysOfMonth);
            }
            startMonths.add(monthsOfYear);
            startDays.add(daysOfYear);
        }
        // Covers 21 years: the current one, which starts at the current month, and the 20 after
        // it.
        for (int i = year; i <= year + 20; i++) {
            ArrayList<String> monthsOfYear = new ArrayList<>();
            ArrayList<ArrayList<String>> daysOfYear = new ArrayList<>();
            endYears.add(String.valueOf(i));
            monthsOfYear.clear();
            int minMonth;
            if (i == year) {
                minMonth = month;
            } else {
                minMonth = 1;
            }
            for (int j = minMonth; j <= 12; j++) {
                if (j < 10) {
                    monthsOfYear.add("0" + j);
                } else {
                    monthsOfYear.add("" + j);
                }
                c.set(i, j - 1, 1);
                int maxDays = c.getActualMaximum(Calendar.DATE);
                int startDay;
                // Only the current month starts at today's day, so today itself can be chosen as
                // an end date.
                if ((i == year) && j == minMonth) {
                    startDay = maxDay;
                } else {
                    startDay = 1;
                }
                ArrayList<String> daysOfMonth = new ArrayList<>();
                for (int k = startDay; k <= maxDays; k++) {
                    if (k < 10) {
                        daysOfMonth.add("0" + k);
                    } else {
                        daysOfMonth.add("" + k);
                    }
                }
                daysOfYear.add(daysOfMonth);
            }
            endMonths.add(monthsOfYear);
            endDays.add(daysOfYear);
        }
        // The long-term option is added as its own year with one month and one day, all the same
        // string, so the three levels stay in step; EndDateSelectListener shows only the year
        // entry for it.
        endYears.add(ResourceUtils.getString5(R.string.paysdk_long_term));
        ArrayList<String> endMonthsOfYear;
        ArrayList<ArrayList<String>> endDaysOfYear;
        endMonthsOfYear = new ArrayList<>();
        endMonthsOfYear.add(ResourceUtils.getString5(R.string.paysdk_long_term));
        endMonths.add(endMonthsOfYear);
        endDaysOfYear = new ArrayList<>();
        ArrayList<String> endDaysOfMonth = new ArrayList<>();
        endDaysOfMonth.add(ResourceUtils.getString5(R.string.paysdk_long_term));
        endDaysOfYear.add(endDaysOfMonth);
        endDays.add(endDaysOfYear);
        startDatePicker.a(startYears, startMonths, startDays, true);
        startDatePicker.a(false, false, false);
        startDatePicker.a(0, 0, 0);
        endDatePicker.a(endYears, endMonths, endDays, true);
        endDatePicker.a(false, false, false);
        endDatePicker.a(0, 0, 0);
        // When data arrives while the screen is resumed, reopen the picker named by timePosition.
        if (isResumed()) {
            if (timePosition == 0) {
                showStartPicker();
            }
            if (timePosition == 2) {
                showEndPicker();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pay_kernel_auth_upload, null);
        setTitle(ResourceUtils.getString5(R.string.paysdk_auth_indentifymsg));
        // The back button finishes the activity and reports ABORT through AuthManager.
        setBackClickListener(new AbortClickListener(this));
        initTitleBar(rootView);
        bindViews(rootView);
        return rootView;
    }

    /**
     * The same child ids repeat in each card frame, so those lookups must go through the frame,
     * not rootView2, to reach the right slot.
     */
    private void bindViews(View rootView2) {
        uploadButton = (Button) rootView2.findViewById(R.id.sheet_pay_uploadimg_btn);
        frontLayout = (FrameLayout) rootView2.findViewById(R.id.sheet_pay_idcard_one);
        backLayout = (FrameLayout) rootView2.findViewById(R.id.sheet_pay_idcard_two);
        handLayout = (FrameLayout) rootView2.findViewById(R.id.sheet_pay_idcard_three);
        startDateText = (TextView) rootView2.findViewById(R.id.textview_certvaliditystart);
        endDateText = (TextView) rootView2.findViewById(R.id.textview_certvalidity_end);
        frontImage = (ImageView) frontLayout.findViewById(R.id.sheet_pay_id_view);
        frontAddIcon = (ImageView) frontLayout.findViewById(R.id.paysdk_add_photo_icon);
        frontModifyIcon = (ImageView) frontLayout.findViewById(R.id.sheet_pay_modify_image_icon);
        frontAddText = ((TextView) frontLayout.findViewById(R.id.paysdk_add_photo_txt));
        backImage = (ImageView) backLayout.findViewById(R.id.sheet_pay_id_view);
        backAddIcon = (ImageView) backLayout.findViewById(R.id.paysdk_add_photo_icon);
        backModifyIcon = (ImageView) backLayout.findViewById(R.id.sheet_pay_modify_image_icon);
        backAddText = ((TextView) backLayout.findViewById(R.id.paysdk_add_photo_txt));
        handImage = (ImageView) handLayout.findViewById(R.id.sheet_pay_id_view);
        handAddIcon = (ImageView) handLayout.findViewById(R.id.paysdk_add_photo_icon);
        handModifyIcon = (ImageView) handLayout.findViewById(R.id.sheet_pay_modify_image_icon);
        handAddText = ((TextView) handLayout.findViewById(R.id.paysdk_add_photo_txt));
        frontTipLayout = (RelativeLayout) frontLayout.findViewById(R.id.paysdk_idcard_add_tip);
        backTipLayout = (RelativeLayout) backLayout.findViewById(R.id.paysdk_idcard_add_tip);
        handTipLayout = (RelativeLayout) handLayout.findViewById(R.id.paysdk_idcard_add_tip);
        setHintTexts();
        bindListeners();
        // onCreateView can run again on the same instance, which keeps these lists; clearing first
        // keeps exactly three entries, so indices 0 to 2 match selectedPosition.
        if (imageViews.size() > 0) {
            imageViews.clear();
        }
        imageViews.add(frontImage);
        imageViews.add(backImage);
        imageViews.add(handImage);
        if (tipLayouts.size() > 0) {
            tipLayouts.clear();
        }
        tipLayouts.add(frontTipLayout);
        tipLayouts.add(backTipLayout);
        tipLayouts.add(handTipLayout);
        // Modify icons stay hidden until onActivityResult reports a successful pick for their
        // slot.
        frontModifyIcon.setVisibility(View.GONE);
        backModifyIcon.setVisibility(View.GONE);
        handModifyIcon.setVisibility(View.GONE);
    }

    private void bindListeners() {
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        frontAddIcon.setOnClickListener(this);
        backAddIcon.setOnClickListener(this);
        handAddIcon.setOnClickListener(this);
        frontModifyIcon.setOnClickListener(this);
        backModifyIcon.setOnClickListener(this);
        handModifyIcon.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        // A "position" argument of 1, 2 or 3 simulates a tap on the matching add icon, which
        // starts a pick at once and sets selectedPosition to 0, 1 or 2; it runs after every
        // listener above is attached.
        if (getArguments() != null && getArguments().containsKey("position")) {
            switch (getArguments().getInt("position")) {
                case 1:
                    // 正面
                    frontAddIcon.performClick();
                    break;
                case 2:
                    // 反面
                    backAddIcon.performClick();
                    break;
                case 3:
                    // 手持
                    handAddIcon.performClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置提示信息
     */
    private void setHintTexts() {
        setBackgroundResource(frontImage, R.drawable.paysdk_id_card_front_bg);
        setImageResource(frontImage, R.drawable.paysdk_id_front_bg);
        setTextValue(frontAddText, ResourceUtils.getString5(R.string.paysdk_id_card_info_1));
        setBackgroundResource(backImage, R.drawable.paysdk_id_card_back_bg);
        setImageResource(backImage, R.drawable.paysdk_id_back_bg);
        setTextValue(backAddText, ResourceUtils.getString5(R.string.paysdk_id_card_info_2));
        setBackgroundResource(handImage, R.drawable.paysdk_hold_card_bg);
        setImageResource(handImage, R.drawable.paysdk_id_person_bg);
        setTextValue(handAddText, ResourceUtils.getString5(R.string.paysdk_id_card_info_3));
    }

    private void setBackgroundResource(ImageView imageView, int resId) {
        imageView.setBackgroundDrawable(getActivity().getResources().getDrawable(resId));
    }

    private void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    private void setTextValue(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * The add and modify icons of a slot behave the same: start a pick for that slot and remember
     * the slot.
     */
    @Override
    public void onClick(View v) {
        if (v == frontAddIcon) {
            authHelper.pickImage(0);
            selectedPosition = 0;
        }
        if (v == backAddIcon) {
            authHelper.pickImage(1);
            selectedPosition = 1;
        }
        if (v == handAddIcon) {
            authHelper.pickImage(2);
            selectedPosition = 2;
        }
        if (v == frontModifyIcon) {
            authHelper.pickImage(0);
            selectedPosition = 0;
        }
        if (v == backModifyIcon) {
            authHelper.pickImage(1);
            selectedPosition = 1;
        }
        if (v == handModifyIcon) {
            authHelper.pickImage(2);
            selectedPosition = 2;
        }
        if (v == uploadButton) {
            ImageUploader imageUploader = new ImageUploader((BaseActivity) getActivity());
            // Shows a toast and stops when a date is missing or the end is not after the start.
            if (!validateDateRange(startDateText.getText().toString(), endDateText.getText().toString())) {
                return;
            }
            ProgressOverlay.getInstance().show(getActivity(), ResourceUtils.getString5(R.string.paysdk_loading));
            String startD = startDateText.getText().toString();
            String endD = endDateText.getText().toString();
            StringBuilder endTime = new StringBuilder();
            StringBuilder strTime = new StringBuilder();
            // A long-term end date is sent as its text; any other value is yyyyMMdd from a
            // listener and is rewritten as yyyy/MM/dd.
            if (ResourceUtils.getString5(R.string.paysdk_long_term).equals(endD)) {
                endTime.append(ResourceUtils.getString5(R.string.paysdk_long_term));
            } else {
                endTime.append(endD.substring(0, 4)).append("/").append(endD.substring(4, 6)).append("/").append(endD.substring(6));
            }
            strTime.append(startD.substring(0, 4)).append("/").append(startD.substring(4, 6)).append("/").append(startD.substring(6));
            imageUploader.setTimeRange(strTime.toString(), endTime.toString());
            imageUploader.upload(authHelper);
        }
        if (isResumed()) {
            if (v == startDateText) {
                showStartPicker();
            }
            if (v == endDateText) {
                showEndPicker();
            }
        }
    }

    /**
     * Returns true when both dates are chosen and either the end is "永久" or the parsed end is
     * strictly later than the start; equal dates are rejected because compareTo returns 0 for them
     * and 1 when the start is later. A ParseException is ignored, and the method then returns
     * true.
     */
    private boolean validateDateRange(String start, String end) {
        boolean flag = false;
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            ToastUtils.showToast("请选择起始日期");
        } else if (start.equals("起始日期")) {
            ToastUtils.showToast("请选择起始日期");
        } else if (end.equals("结束日期")) {
            ToastUtils.showToast("请选择结束日期");
        } else if (end.equals("永久")) {
            flag = true;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            try {
                if (sdf.parse(start).compareTo(sdf.parse(end)) == 1 || sdf.parse(start).compareTo(sdf.parse(end)) == 0) {
                    ToastUtils.showToast("截止日期需晚于开始日期");
                    return flag;
                }
            } catch (ParseException e) {
            }
            flag = true;
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK maps to the slot index; any other result code becomes -1 and leaves the
        // modify icons unchanged.
        switch (resultCode == Activity.RESULT_OK ? selectedPosition : -1) {
            case 0:
                frontModifyIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                backModifyIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                handModifyIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs for every result code and leaves the decision to PicturePicker; selectedPosition
        // must be 0, 1 or 2 here for the list lookups to succeed.
        authHelper.handleResult(requestCode, resultCode, data, imageViews.get(selectedPosition), tipLayouts.get(selectedPosition), uploadButton);
    }

    @Override
    public void onResume() {
        LogUtils2.info("authdev", "onResume");
        super.onResume();
    }

    /**
     * Passes the last accepted start indices to the picker and attaches a new
     * StartDateSelectListener, which writes back any in-range choice.
     */
    private void showStartPicker() {
        startDatePicker.a(startYearIndex, startMonthIndex, startDayIndex);
        startDatePicker.e();
        // 设置选中事件
        startDatePicker.a(new StartDateSelectListener(this));
    }

    /**
     * Same steps with the end indices and EndDateSelectListener.
     */
    private void showEndPicker() {
        endDatePicker.a(endYearIndex, endMonthIndex, endDayIndex);
        endDatePicker.e();
        // 设置选中事件
        endDatePicker.a(new EndDateSelectListener(this));
    }
}
