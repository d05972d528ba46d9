/*
 * Shows one ticket's details in the ticket_detail form. onCreate sets up the layout and views.
 * loadTicketData then collects the Intent extras, shows the loading view and sends a
 * CouponDetailTask whose replies reach handleMessage through mHandler. DATA_READY carries a map of
 * string fields for showTicketDetail, and DATA_ERROR carries optional error text that is shown as
 * a toast. showTicketDetail hides each row whose value is empty, falls back to Intent extras for
 * type, name, amount and end date, and after layout decides whether the use-range text needs an
 * expand icon.
 */
package com.mivaro.mobile.msd.myebuy.myticket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.myebuy.myticket.task.CouponDetailTask;
import com.mivaro.mobile.msd.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TicketDetailActivity extends BaseFragmentActivity {


    /**
     * The "remainAmount" extra, never null after loadTicketData ("" when absent); it is sent with
     * the request and used as the displayed fallback.
     */
    private String remainAmount;
    /**
     * The "vendorCode" extra or ""; it decides whether vendorLayout is shown.
     */
    private String vendorCode;
    // 票券
    private TextView ticketTypeView;
    /**
     * msg.what value for a successful reply; handleMessage casts its obj to HashMap<String,
     * String>.
     */
    private static final int DATA_READY = 340;
    /**
     * msg.what value for a failure; obj is read as a String, and null or blank text is replaced by
     * coupons_error.
     */
    private static final int DATA_ERROR = 341;
    private TextView remainAmountView;
    private TextView ticketNameView;
    private TextView shopNameView;
    private TextView serialNumberView;
    private TextView endDateView;
    private TextView usePrincipleView;
    private TextView zoneRestrictView;
    private TextView goodsRestrictView;
    private TextView tmpRangeView;
    private TextView useSenseView;
    TextView useRangeView;
    ImageView infoIconView;
    /**
     * True when opened from the ticket list: the server amount wins over the Intent amount, but
     * the Intent end date wins over the server's.
     */
    private boolean isFromTicketList;
    boolean hasLoaded = false;

    private LinearLayout vendorLayout;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DATA_READY:
                // 返回查询到数据
                hideInnerLoadView();
                // No form update happens when the result object is null; only the loading view is
                // removed.
                if (msg.obj != null) {
                    showTicketDetail((HashMap<String, String>) (msg.obj));
                }

                break;

            case DATA_ERROR:
                hideInnerLoadView();
                String msgError = (String) msg.obj;
                // After trim(), whitespace-only messages are treated as missing.
                if (msgError == null || msgError.trim().equals("")) {
                    msgError = getString(R.string.coupons_error);
                }
                ToastUtil.showMessage(msgError);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ticket_detail, true);
        this.setIsUseSatelliteMenu(false);
        this.setPageTitle("优惠券详情");

        this.setBackBtnVisibility(View.VISIBLE);

        // Runs before loadTicketData, which needs vendorLayout to exist.
        initViews();

        loadTicketData();
    }

    private void initViews() {
        // 票券
        ticketTypeView = (TextView) findViewById(R.id.ticket_category_content);

        remainAmountView = (TextView) findViewById(R.id.remain_amount_content);
        ticketNameView = (TextView) findViewById(R.id.ticket_name_content);
        shopNameView = (TextView) findViewById(R.id.shop_content);
        serialNumberView = (TextView) findViewById(R.id.serial_number_content);
        endDateView = (TextView) findViewById(R.id.end_time_content);
        usePrincipleView = (TextView) findViewById(R.id.principle_content);
        zoneRestrictView = (TextView) findViewById(R.id.zone_restrict_content);
        goodsRestrictView = (TextView) findViewById(R.id.goods_restrict_content);
        tmpRangeView = (TextView) findViewById(R.id.tmp_range_content);
        useSenseView = (TextView) findViewById(R.id.use_sense_content);
        useRangeView = (TextView) findViewById(R.id.use_range_content);
        infoIconView = (ImageView) findViewById(R.id.info);
        usePrincipleView = (TextView) findViewById(R.id.principle_content);


        goodsRestrictView = (TextView) findViewById(R.id.goods_restrict_content);

        vendorLayout = (LinearLayout) findViewById(R.id.vendor_info_layout);

    }

    private void loadTicketData() {

        // get Intent params
        Intent intent = this.getIntent();
        isFromTicketList = intent.getBooleanExtra("isFromTicketList", false);
        // Missing extras turn into "", so the task always receives four non-null strings.
        String serialNumber = intent.getStringExtra("serialNumber") == null ? ""
                : intent.getStringExtra("serialNumber");
        String couponTmpId = intent.getStringExtra("couponTmpId") == null ? ""
                : intent.getStringExtra("couponTmpId");
        vendorCode = intent.getStringExtra("vendorCode") == null ? ""
                : intent.getStringExtra("vendorCode");
        remainAmount = getIntent().getStringExtra("remainAmount") == null ? ""
                : getIntent().getStringExtra("remainAmount");
        if(TextUtils.isEmpty(vendorCode)){
            vendorLayout.setVisibility(View.GONE);
        }else {
            vendorLayout.setVisibility(View.VISIBLE);
        }

        // http request
        displayInnerLoadView();
        // The task gets mHandler; each reply branch in handleMessage hides the loading view again.
        new CouponDetailTask(mHandler).sendRequest(serialNumber, couponTmpId, vendorCode,
                remainAmount);
    }

    /**
     * Fills the form from the server map. Empty fields hide their parent row, except the type
     * field, which hides only its own view; the getParent() casts rely on the layout's row
     * containers.
     */
    private void showTicketDetail(HashMap<String, String> couponMap) {

        // 票券类型

        String typeName = couponMap.get("typename");
        // Falls back to the "ticketType" extra when blank; the view is hidden when that extra is
        // null or empty too.
        if (typeName == null || typeName.trim().equals("")) {
            typeName = this.getIntent().getStringExtra("ticketType");
        }
        if (TextUtils.isEmpty(typeName)) {
            ticketTypeView.setVisibility(View.GONE);
        } else {
            ticketTypeView.setText(typeName);
        }

        // Example: with isFromTicketList true and a server remainAmount of "  ", the Intent amount
        // is shown; with it false the Intent amount is always shown, even "".
        if(isFromTicketList){
            // 剩余金额
            String amount = couponMap.get("remainAmount");
            if (amount == null || amount.trim().equals("")) {
                amount = remainAmount;
            }
            remainAmountView.setText(amount);

        }else{
            remainAmountView.setText(remainAmount);
        }
        // 优惠券属性
        String tickeName = couponMap.get("name");
        // A blank server name falls back to the "ticketName" extra; the whole LinearLayout row is
        // hidden when both are empty.
        if (tickeName == null || tickeName.trim().equals("")) {
            tickeName = this.getIntent().getStringExtra("ticketName");
        }
        if (TextUtils.isEmpty(tickeName)) {
            ((LinearLayout) ticketNameView.getParent()).setVisibility(View.GONE);
        } else {
            ticketNameView.setText(tickeName);
        }

        // 适用商家
        if (TextUtils.isEmpty(couponMap.get("shopName"))) {
            ((LinearLayout) shopNameView.getParent()).setVisibility(View.GONE);
        } else {
            shopNameView.setText(couponMap.get("shopName"));
        }
        // 优惠券号码
        serialNumberView.setText(couponMap.get("serialNumber"));

        // 有效期
        SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Converts the yyyy-MM-dd HH:mm:ss form into yyyy.MM.dd HH:mm, dropping the seconds.
        SimpleDateFormat to = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String date = couponMap.get("endDate");


        // Overrides the server date with the Intent value, null included.
        if(isFromTicketList){
            date = this.getIntent().getStringExtra("endDate");
        }

        // A failure keeps the unparsed text on screen; a null date throws inside parse, is caught
        // and logged, and then hides the row.
        try {
            Date d = from.parse(date);
            date = to.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(date)) {
            ((ViewGroup) endDateView.getParent()).setVisibility(View.GONE);
        } else {
            endDateView.setText(date);
        }

        // USE_PRINCIPLE

        if (TextUtils.isEmpty(couponMap.get("usePrinciple"))) {
            ((ViewGroup) usePrincipleView.getParent()).setVisibility(View.GONE);
        } else {
            // Each remaining field (usePrinciple, zoneRestrict, goodsRestrict, tmpRange, useSense,
            // useRange) hides its parent ViewGroup when its key is missing or empty.
            usePrincipleView.setText(couponMap.get("usePrinciple"));
        }

        // 适用区域
        if (TextUtils.isEmpty(couponMap.get("zoneRestrict"))) {
            ((ViewGroup) zoneRestrictView.getParent()).setVisibility(View.GONE);
        } else {
            zoneRestrictView.setText(couponMap.get("zoneRestrict"));
        }

        // GOODS_RESTRICT

        if (TextUtils.isEmpty(couponMap.get("goodsRestrict"))) {
            ((ViewGroup) goodsRestrictView.getParent()).setVisibility(View.GONE);
        } else {
            goodsRestrictView.setText(couponMap.get("goodsRestrict"));
        }

        // TMP_RANGE
        if (TextUtils.isEmpty(couponMap.get("tmpRange"))) {
            ((ViewGroup) tmpRangeView.getParent()).setVisibility(View.GONE);
        } else {
            tmpRangeView.setText(couponMap.get("tmpRange"));
        }

        // USE_SENSE

        if (TextUtils.isEmpty(couponMap.get("useSense"))) {
            ((ViewGroup) useSenseView.getParent()).setVisibility(View.GONE);
        } else {
            useSenseView.setText(couponMap.get("useSense"));
        }

        // USE_RANGE

        if (TextUtils.isEmpty(couponMap.get("useRange"))) {
            ((ViewGroup) useRangeView.getParent()).setVisibility(View.GONE);
        } else {
            useRangeView.setText(couponMap.get("useRange"));
        }

        // Queued on the view so it runs after layout, when getLineCount reflects the wrapped text
        // instead of 0.
        useRangeView.post(new UseRangeLineCheck());

        // Each call sets a new listener in place of any earlier one.
        infoIconView.setOnClickListener(new InfoIconClickListener());
    }

    /**
     * Makes the info icon visible only if the use-range text wraps onto two or more lines.
     */
    class UseRangeLineCheck implements Runnable {

        @Override
        public void run() {
            // if is over one line, let info display
            if (useRangeView.getLineCount() > 1) {
                infoIconView.setVisibility(View.VISIBLE);
            } else {
                infoIconView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Switches between collapsed and expanded: max lines of exactly 1 becomes Integer.MAX_VALUE
     * with the list_icon_info image, and anything else returns to one line with list_icon_info_on.
     */
    class InfoIconClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (useRangeView.getMaxLines() == 1) {
                useRangeView.setMaxLines(Integer.MAX_VALUE);
                infoIconView.setImageResource(R.drawable.list_icon_info);
            } else {
                useRangeView.setMaxLines(1);
                infoIconView.setImageResource(R.drawable.list_icon_info_on);
            }

        }
    }


}
