/*
 * Lets the user pick an invoice type and enter a title, saves the choice to the server and returns
 * it to the caller. onCreate sets the header and looks up the views. It then reads the current
 * type, title, saved invoice details, cart number and supported-type list from the intent and
 * applies them through selectVoucherType, so the views must exist before initData runs. Title
 * input passes through VoucherTitleWatcher, which strips disallowed characters and keeps
 * voucherTitle in step with the field. Confirm checks the title and sends a save request built
 * from the title, type and saved details; only a successful reply to task id 21 returns the result
 * with RESULT_OK.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants.CartConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2InvoiceInfoParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SavedInvoiceInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request.SaveInvoiceRequest;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发票信息
 *
 */
@SuppressWarnings({"deprecation", "WeakerAccess"})
public class CloudVoucherInfoActivity extends SuningActivity implements View.OnClickListener {

    // Application context, used only to load toast strings.
    private Context appContext = SuningApplication.getInstance().getApplicationContext();

    private VoucherViews views;

    private String voucherTitle = "";//发票抬头

    private String cart2No = "";

    // initData replaces this with the intent extra, which may be null; submitInvoice copies its
    // tax and bank details only when it is non-null.
    private SavedInvoiceInfo savedInvoiceInfo = new SavedInvoiceInfo();//发票信息，保存时候传递

    // Index into CartConstants.sourceCodes and voucherTypeViews. Index 2 hides the title area and
    // sends an empty title.
    private int voucherIndex = 0;//发票类型

    private boolean showTipArea;//是否显示提示区域

    // Holds one entry per type index; entry i must be "1" for type button i to be enabled.
    private ArrayList<String> supportedInvoices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloudy_voucher, true);
        initHeader();
        initViews();
        // initData calls selectVoucherType, which touches the views, so it must come after
        // initViews.
        initData();
        bindListeners();
    }

    private void initHeader() {
        setHeaderTitle(R.string.voucher_info);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
    }

    private void initData() {
        String voucherType = "";
        if (getIntent() != null) {
            voucherType = getIntent().getStringExtra("VOUCHER_TYPE");
            voucherTitle = getIntent().getStringExtra("VOUCHER_TITLE");
            savedInvoiceInfo = (SavedInvoiceInfo) getIntent().getSerializableExtra("SAVEDINVOICEINFO");
            if (TextUtils.isEmpty(voucherType)) {
                // A missing type defaults to the third code, which gives index 2.
                voucherType = CartConstants.sourceCodes[2];
            }
            cart2No = getIntent().getStringExtra("cart2No");
            supportedInvoices = getIntent().getStringArrayListExtra("SUPPORTINVOICELIST");
            showTipArea = getIntent().getBooleanExtra("hasC",false);
        }
        // A type that matches none of the three codes leaves voucherIndex at 0.
        if (voucherType.equals(CartConstants.sourceCodes[0])) {
            voucherIndex = 0;
        } else if (voucherType.equals(CartConstants.sourceCodes[1])) {
            voucherIndex = 1;
        } else if (voucherType.equals(CartConstants.sourceCodes[2])) {
            voucherIndex = 2;
        }
        selectVoucherType(voucherIndex);
    }


    private void initViews() {
        views = new VoucherViews();
        views.closeTip = (ImageView) findViewById(R.id.close_tip);//提示关闭按钮
        views.tipArea = (RelativeLayout) findViewById(R.id.c_tip_area);//提示区域
        views.commonVoucher = (TextView) findViewById(R.id.common_voucher);
        views.titleInput = (EditText) findViewById(R.id.input_voucher_name);
        views.notOpenVoucher = (TextView) findViewById(R.id.not_open_voucher);
        views.confirmButton = (Button) findViewById(R.id.confirm);
        views.headView = (LinearLayout) findViewById(R.id.voucher_head_view);

        // 普通、电子、不开发票
        views.voucherTypeViews[0] = (TextView) findViewById(R.id.common_voucher);
        views.voucherTypeViews[1] = (TextView) findViewById(R.id.elec_voucher);
        // The second type view is made visible here whatever its starting visibility.
        views.voucherTypeViews[1].setVisibility(View.VISIBLE);
        views.voucherTypeViews[2] = (TextView) findViewById(R.id.not_open_voucher);
    }

    private void bindListeners() {
        views.commonVoucher.setOnClickListener(this);
        views.notOpenVoucher.setOnClickListener(this);

        views.voucherTypeViews[0].setOnClickListener(this);
        views.voucherTypeViews[1].setOnClickListener(this);
        views.voucherTypeViews[2].setOnClickListener(this);

        views.confirmButton.setOnClickListener(this);

        // Besides filtering, the watcher keeps voucherTitle current, so the setText in
        // selectVoucherType restores the typed title when the type changes.
        views.titleInput.addTextChangedListener(new VoucherTitleWatcher(views.titleInput));
        views.closeTip.setOnClickListener(this);
    }

    private void returnResult() {
        String voucherName = views.titleInput.getText().toString();
        //发票抬头默认去除前后空格
        if (!TextUtils.isEmpty(voucherName)) {
            // Only the returned title is trimmed; submitInvoice sends the untrimmed text to the
            // server.
            voucherName = voucherName.trim();
        }
        Intent intent = new Intent();
        intent.putExtra("voucher_title", voucherName);
        // The type goes back as its source code, not as the index.
        intent.putExtra("voucher_type", CartConstants.sourceCodes[voucherIndex]);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_tip:
                views.tipArea.setVisibility(View.GONE);
                break;
            case R.id.common_voucher:
                selectVoucherType(0);
                break;
            case R.id.elec_voucher:
                selectVoucherType(1);
                break;
            case R.id.not_open_voucher:
                selectVoucherType(2);
                break;
            case R.id.confirm:
                submitInvoice();
                break;
        }
    }

    /**
     * 选择普通发票，电子发票，不开发票
     *
     * @param index
     */
    private void selectVoucherType(int index) {
        voucherIndex = index;
        for (int i = 0; i < views.voucherTypeViews.length; i++) {
            //不支持时禁止点击
            if (supportedInvoices == null || supportedInvoices.isEmpty() || !"1".equals(supportedInvoices.get(i))) {
                views.voucherTypeViews[i].setEnabled(false);
                views.voucherTypeViews[i].setTextColor(getResources().getColor(R.color.pub_color_CCCCCC));
                views.voucherTypeViews[i].setBackgroundResource(R.mipmap.bg_voucher_unselected);
            } else {
                views.voucherTypeViews[i].setEnabled(true);
                views.voucherTypeViews[i].setTextColor(getResources().getColor(i == voucherIndex ?
                        R.color.pub_color_FFAA00 : R.color.pub_color_909090));
                views.voucherTypeViews[i].setBackgroundResource(i == voucherIndex ?
                        R.mipmap.bg_voucher_selected : R.mipmap.bg_voucher_unselected);
            }
        }
        views.headView.setVisibility(voucherIndex == 2 ? View.GONE : View.VISIBLE);
        // Resetting the text re-enters VoucherTitleWatcher, which reassigns voucherTitle from the
        // field.
        views.titleInput.setText(voucherTitle);
        views.tipArea.setVisibility(showTipArea ? View.VISIBLE : View.GONE);
    }

    /**
     * 保存发票
     */
    private void submitInvoice() {
        // The title rules apply only to indexes 0 and 1. A blank or all-space title gives the
        // empty-title toast, and a one-character title such as "A" gives the length toast. The
        // length check counts the untrimmed text.
        if ((voucherIndex == 0 || voucherIndex == 1)
                && TextUtils.isEmpty(views.titleInput.getText().toString().trim())) {
            ToastUtil.showMessage(appContext.getResources().getString(R.string.voucher_title_empty));
        } else if ((voucherIndex == 0 || voucherIndex == 1) && views.titleInput.getText().toString().length() < 2) {
            ToastUtil.showMessage(appContext.getResources().getString(R.string.toast_input_num));
        } else {
            // 参数：cart2No、invoiceTitle、invoiceType
            String invoiceTitle = views.titleInput.getText().toString();
            String sourceCode = CartConstants.sourceCodes[voucherIndex];
            if (sourceCode.equals(CartConstants.sourceCodes[2])) {//如果为不开发票，抬头为空
                invoiceTitle = "";
            }
            Cart2InvoiceInfoParamModel model = new Cart2InvoiceInfoParamModel();
            model.setInvoiceTitle(invoiceTitle);
            model.setInvoiceType(sourceCode);
            model.setCart2No(cart2No);
            // The saved tax, bank, content and special-flag fields are passed through unchanged
            // from the intent extra.
            if (savedInvoiceInfo != null) {
                model.setTaxPayerNo(savedInvoiceInfo.getTaxPayerNo());
                model.setRegAddr(savedInvoiceInfo.getRegAddr());
                model.setRegPhone(savedInvoiceInfo.getRegPhone());
                model.setAccntBank(savedInvoiceInfo.getAccntBank());
                model.setBankAccntNum(savedInvoiceInfo.getBankAccntNum());
                model.setTaxPayerAddr(savedInvoiceInfo.getTaxPayerAddr());
                model.setTaxPayerName(savedInvoiceInfo.getTaxPayerName());
                model.setTaxPayerPhone(savedInvoiceInfo.getTaxPayerPhone());

                // 获取发票内容和发票特殊标记
                model.setInvoiceContent(savedInvoiceInfo.getInvoiceContent());
                model.setInvoiceSpecialFlag(savedInvoiceInfo.getInvoiceSpecialFlag());
            }
            SaveInvoiceRequest invoiceTask = new SaveInvoiceRequest();
            invoiceTask.setInvoiceInfo(model);
            // onNetResult matches id 21, and a success there calls returnResult.
            invoiceTask.setId(21);
            executeNetTask(invoiceTask);
        }
    }

    /*
    * 筛选非法字符--不允许输入空格和中英文以外的字符
    * */
    private String filterInvalidChars(String input) {
        // Removes every character outside ASCII letters, the CJK range U+4E00–U+9FA5 and
        // whitespace. For example, "Ab1 中" becomes "Ab 中".
        String regEx = "[^a-zA-Z\\u4E00-\\u9FA5\\s]";  //只允许输入中英文字符和空白
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(input);
        return m.replaceAll("").toString();
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // A null task or result ends here with no toast.
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
            case 21:
                if (result.isSuccess()) {
                    returnResult();
                } else {
                    ToastUtil.showMessage("保存发票失败");
                }
                break;
        }
    }

    private class VoucherViews {
        LinearLayout headView;

        RelativeLayout tipArea;//提示区域

        ImageView closeTip;

        /**
         * 发票类型
         */
        TextView[] voucherTypeViews = new TextView[3];

        TextView commonVoucher;

        EditText titleInput;

        TextView notOpenVoucher;

        Button confirmButton;
    }

    class VoucherTitleWatcher implements TextWatcher {
        private EditText input;

        public VoucherTitleWatcher(EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole field rather than the changed range. When filtering changes the
            // text, setText re-enters this method, which then finds nothing to strip, and the
            // cursor moves to the end.
            String curText = input.getText().toString();
            String newText = filterInvalidChars(curText.toString());
            if (!curText.equals(newText)) {
                input.setText(newText);
                input.setSelection(newText.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each edit, including the filtered setText, so voucherTitle tracks the
            // field's current text.
            voucherTitle = input.getText().toString();
        }
    }

}
