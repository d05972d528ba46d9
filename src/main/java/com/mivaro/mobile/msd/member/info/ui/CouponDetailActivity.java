/*
 * Shows the details of one coupon taken from the "couponInfo" intent extra and lets the user act
 * on it. onCreate reads the extras, finds the views, attaches the button listener and then loads.
 * For type 1 it requests fresh data (task id 2) and binds it when the result arrives; any other
 * type binds the extra at once. For type 1 the button sends a second request (id 3) and joins the
 * names it returns into an alert; otherwise the button opens the home tab. Every step reads the
 * couponType and couponInfo fields, so readIntent must run first.
 */
package com.mivaro.mobile.msd.member.info.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.TimesUtils;
import com.mivaro.mobile.msd.member.info.model.CouponInfo;
import com.mivaro.mobile.msd.member.info.task.AccountCouponInfoTask;
import com.mivaro.mobile.msd.member.info.task.CouponTerminalNameTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponDetailActivity extends SuningActivity {
    /**
     * Application context, used by bindCouponInfo to fetch the price_value format string.
     */
    private Context context;
    private TextView nameText;
    private TextView feeText;
    private TextView canUseTagText; //状态标签
    private TextView useCouponButton; //立即使用
    private TextView couponNoText; //优惠券编号
    private TextView limitedDateText; //有效期
    private TextView ruleMsgText; //限制条件
    private TextView promotionLabelText; //活动标签
    private TextView terminalLabel;
    private TextView validLabel;
    private LinearLayout validArea;
    private LinearLayout terminalArea;

    /**
     * Read from the "couponType" extra, 0 when that extra is absent; 1 selects network loading,
     * the terminal and city rows, and the terminal request, and any other value takes the local
     * path.
     */
    private int couponType;
    /**
     * Starts as the intent extra and is replaced by the network result for type 1; it may be null,
     * in which case bindCouponInfo does nothing.
     */
    private CouponInfo couponInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SuningApplication.getInstance().getApplicationContext();
        setContentView(R.layout.activity_coupon_detail, true);
        setHeaderTitle(R.string.coupon_detail);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);

        // The order matters: initViews and loadCouponDetail branch on couponType set here, and
        // setUseClickListener needs the useCouponButton that initViews finds.
        readIntent();
        initViews();
        setUseClickListener();
        loadCouponDetail();
    }


    private void readIntent(){
        if (getIntent() != null || getIntent().getExtras() != null) {
            couponType = getIntent().getIntExtra("couponType",0);
            couponInfo = (CouponInfo) getIntent().getSerializableExtra("couponInfo");
        } else {
            finish();
        }
    }

    private void initViews(){
        feeText = (TextView) findViewById(R.id.tv_coupon_fee);
        canUseTagText = (TextView) findViewById(R.id.tv_can_use_tag);
        nameText = (TextView) findViewById(R.id.tv_coupon_name);
        couponNoText = (TextView) findViewById(R.id.tv_coupon_no);
        limitedDateText = (TextView) findViewById(R.id.tv_coupon_limited_date);
        ruleMsgText = (TextView) findViewById(R.id.tv_coupon_rule_msg);
        promotionLabelText = (TextView) findViewById(R.id.tv_coupon_promotion_label);
        useCouponButton = (TextView) findViewById(R.id.tv_use_coupon);

        terminalArea = (LinearLayout) findViewById(R.id.ll_coupon_terminal_area);
        validLabel = (TextView) findViewById(R.id.tv_coupon_valid_label);
        validArea = (LinearLayout) findViewById(R.id.ll_coupon_valid_area);
        terminalLabel = (TextView) findViewById(R.id.tv_coupon_terminal_label);

        // Type 1 coupons show the terminal and city rows, which bindCouponInfo fills from
        // couponTerminal and cities.
        if (couponType == 1){
            terminalArea.setVisibility(View.VISIBLE);
            validArea.setVisibility(View.VISIBLE);
        }else{
            terminalArea.setVisibility(View.GONE);
            validArea.setVisibility(View.GONE);
        }
    }

    private void loadCouponDetail(){
        if (couponType == 1) {
            AccountCouponInfoTask infoTask = new AccountCouponInfoTask();
            // The request carries the coupon from the extra plus the customer number of the
            // logged-in user.
            infoTask.setCouponInfo(couponInfo, SuningApplication.getInstance().getUserService().getCustNum());
            // Id 2 sends the response to the matching case in onNetResult, which rebinds the
            // screen.
            infoTask.setId(2);
            executeNetTask(infoTask);
        } else {
            // Non-network types bind the intent extra straight away, without a request.
            bindCouponInfo();
        }
    }

    private void bindCouponInfo() {
        if (couponInfo != null) {
            nameText.setText(couponInfo.getCouponRuleName());
            couponNoText.setText(couponInfo.getCouponId());
            limitedDateText.setText(formatValidPeriod(couponInfo.getStartTime(), couponInfo.getEndTime()));
            ruleMsgText.setText(couponInfo.getCouponRulesShowMsg());
            promotionLabelText.setText(couponInfo.getPromotionLabel());
            String status = couponInfo.getCouponStatus();
            // Each of the statuses "2" to "5" picks one label resource; any other value leaves the
            // tag text from the layout.
            if ("2".equals(status)) {
                canUseTagText.setText(getString(R.string.coupon_status_binded));
            } else if ("3".equals(status)) {
                canUseTagText.setText(getString(R.string.coupon_status_onout));
            } else if ("4".equals(status)) {
                canUseTagText.setText(getString(R.string.coupon_status_used));
            } else if ("5".equals(status)) {
                canUseTagText.setText(getString(R.string.coupon_status_overdue));
            }
            String remainValue = couponInfo.getRemainValue();
            // A status "4" coupon with nothing left shows its face value instead. For example,
            // remainValue "0" and couponValue "20" display 20 through price_value, while status
            // "3" with remainValue "0" still shows 0.
            if (Double.valueOf(StringUtil.getDoubleFromStr(couponInfo.getRemainValue())) <= 0 && "4".equals(status)){
                remainValue = couponInfo.getCouponValue();
            }
            feeText.setText(String.format(context.getString(R.string.price_value), remainValue));
            // Statuses "3", "4" and "5" disable the button; "2", null or any other value enable
            // it.
            if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
                useCouponButton.setEnabled(false);
            } else {
                useCouponButton.setEnabled(true);
            }
            terminalLabel.setText(couponInfo.getCouponTerminal());
            validLabel.setText(couponInfo.getCities());
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // The ids match those set in loadCouponDetail (2) and useCoupon (3); results with other
        // ids are ignored.
        switch (task.getId()) {
            case 2:
                hideLoadingView();
                if (result.isSuccess()) {
                    // Replacing the field means a later tap on the use button sends the freshly
                    // loaded coupon's ids.
                    couponInfo = (CouponInfo) result.getData();
                    bindCouponInfo();
                } else {
                    // On failure only a toast appears, and the views keep whatever they showed
                    // before.
                    displayToast(R.string.network_withoutnet);
                }
                break;
            case 3:
                hideLoadingView();
                if (result.isSuccess()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(getString(R.string.my_coupon_terminal_hint_a));
                    // The result data is treated as a list of names; a null list shows no alert at
                    // all, not even the hint text.
                    List<String> list = (List<String>) result.getData();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i));
                            // The separator goes only between names, so ["A","B","C"] becomes
                            // hint_a + "A、B、C" + hint_b.
                            if (i != list.size() - 1) {
                                sb.append("\u3001");
                            }
                        }
                        displayAlertMessag(sb.append(getString(R.string.my_coupon_terminal_hint_b)).toString(), "知道了");
                    }
                } else {
                    displayToast(R.string.network_withoutnet);
                }
                break;
        }
    }

    private void setUseClickListener(){
        useCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 1 goes to the home tab; type 1 requests the coupon's
                // terminal names instead.
                if (couponType != 1){
                    IntentNavigator navigator = new IntentNavigator(CouponDetailActivity.this);
                    navigator.gotoHomeTab();
                }else{
                    useCoupon(couponInfo);
                }
            }
        });
    }

    private String formatValidPeriod(String startTimestr, String endTimestr){
        String validPeriodText = "";
        // Both strings must be non-empty and both parsed times positive; otherwise the method
        // returns an empty string.
        if (!TextUtils.isEmpty(startTimestr) && !TextUtils.isEmpty(endTimestr)){
            Long startTime = TimesUtils.getTimeMillis(startTimestr);
            Long endTime = TimesUtils.getTimeMillis(endTimestr);
            if (startTime > 0 && endTime > 0) {
                // Start and end are each formatted as year.month.day hour:minute in the device's
                // default time zone and joined by a single hyphen.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                StringBuilder sb = new StringBuilder(format.format(new Date(startTime)))
                        .append("-")
                        .append(format.format(new Date(endTime)));
                validPeriodText = sb.toString();
            }
        }
        return validPeriodText;
    }

    private void useCoupon(CouponInfo couponInfo) {
        CouponTerminalNameTask addCouponTask = new CouponTerminalNameTask();
        // Maps the coupon's couponId, couponRuleId and sourceChannel onto the request's coupon
        // number, rules id and source system.
        addCouponTask.setCouponNo(couponInfo.getCouponId());
        addCouponTask.setCouponRulesId(couponInfo.getCouponRuleId());
        addCouponTask.setSourceSystem(couponInfo.getSourceChannel());
        addCouponTask.setMemberId(getUserService().getUserInfo().userId);
        // Every request sends the fixed quantity limit "6".
        addCouponTask.setPartScopeQuantityLimitNumber("6");
        // Id 3 routes the list of terminal names to the alert branch of onNetResult.
        addCouponTask.setId(3);
        executeNetTask(addCouponTask);
    }
}
