/*
 * Lets the user type a product barcode, looks it up for the cart's current city and store, and
 * adds the first match to the shelf cart. The add button's listener checks for non-empty text and
 * starts a search task tagged with id 5. onNetResult handles only that id. It either adds the item
 * and closes the page, or shows an alert and leaves the page open for another try.
 */
package com.mivaro.mobile.msd.shelves.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.shelves.cart.service.CartManager;
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.mobile.msd.shelves.request.BarCodeSearchTask;

import java.util.List;

/**
 * Description:输入商品条形码界面
 *
 */
public class ShelvesInputBarcodeActivity extends SuningActivity {
    private TextView addButton; //添加按钮
    private EditText barcodeInput;  //条形码输入框
    private ShelvesCartService cartService; //购物车

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innov_input_barcode, true);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.innov_self_shop_scan_input_title);

        cartService = CartManager.getInstance();

        barcodeInput = (EditText) findViewById(R.id.et_input);
        barcodeInput.requestFocus();
        addButton = (Button) findViewById(R.id.bt_add);
        addButton.setSelected(false);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken as typed, without trimming, so input made only of spaces
                // passes the emptiness check and is sent.
                String barCode = barcodeInput.getText().toString();
                SuningLog.e("barCode", barCode);
                if (!TextUtils.isEmpty(barCode)) {
                    submitBarcode(barCode);
                } else {
                    ToastUtil.showMessage(ShelvesInputBarcodeActivity.this, "请输入条码");
                }
            }
        });
    }

    private void submitBarcode(final String barCode) {
        BarCodeSearchTask itemSearchTask = new BarCodeSearchTask(cartService.getCityCode(), cartService.getStoreCode(), barCode);
        // onNetResult matches this id to recognize the response to this search.
        itemSearchTask.setId(5);
        executeNetTask(itemSearchTask);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A null task or result, or any other task id, is ignored without feedback to the user.
        if (task != null && result != null) {
            if (5 == task.getId()) {
                if (result.isSuccess()) {
                    List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem> list = (List<SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem>) result.getData();
                    if (list != null && !list.isEmpty()) {
                        // Only the first match is used; any further results are ignored.
                        SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem = list.get(0);
                        //散装商品，重量价格未维护
                        if ("01".equals(productItem.getWeightFlag()) && productItem.weightPriceNull()) {
                            // The item is not added and the page stays open, so the user can
                            // change the barcode and submit again.
                            displayAlertMessag(getString(R.string.scan_shelves_product_weight_null), getString(R.string.pub_i_know), null);
                        } else {
                            // The item goes into the CartManager cart, built with "0" as its
                            // second argument. This is the only path that closes the page.
                            ShelvesCart1Model cartModel = new ShelvesCart1Model(productItem,  "0");
                            cartService.addToCart(cartModel);
                            finish();
                        }
                    } else {
                        statisticsOnClick(EventCodes.scanProductFailure);
                        displayAlertMessag(getString(R.string.scan_product_code_fail), getString(R.string.pub_i_know), null);
                    }
                } else {
                    // A failed request shows its data payload as the message. Concatenating with
                    // "" turns a null payload into the text "null".
                    displayAlertMessag(result.getData() + "", getString(R.string.pub_i_know), null);
                }
            }
        }
    }
}
