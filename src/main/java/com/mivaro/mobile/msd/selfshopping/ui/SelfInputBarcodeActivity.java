/*
 * Lets the user type a barcode, looks the product up for the cart's city and store, and adds it to
 * the self-shop cart. The barcode search runs as task 8. Its first product is refused if it is
 * weighed and has no price, added straight away, or, when the "MY_SCI" switch is open and the item
 * isn't weighed, checked against stock with a task 17 query. The stock reply decides whether the
 * item is added, and whether an existing cart line gets the new available quantity with a limit or
 * out-of-stock message. The task 17 handler and findCartItem both read productItem, which only a
 * task 8 result sets.
 */
package com.mivaro.mobile.msd.selfshopping.ui;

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
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfCart1Model;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartManager;
import com.mivaro.mobile.msd.selfshopping.model.GetCmmdtyPriceListBean;
import com.mivaro.mobile.msd.selfshopping.network.BarCodeProductTask;
import com.mivaro.mobile.msd.selfshopping.network.ProductPriceTask;

import java.util.Iterator;
import java.util.List;

/**
 * 输入条形码
 */
public class SelfInputBarcodeActivity extends SuningActivity {
    /**
     * From CartManager; supplies the city and store codes for both requests and holds the lines
     * the stock check compares against.
     */
    private CartView cartService;
    private TextView addButton;
    private EditText barcodeInput;
    /**
     * First product of the last barcode search; null until a task 8 result arrives.
     */
    private SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem productItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innov_input_barcode, true);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.innov_self_shop_scan_input_title);
        cartService = CartManager.getInstance();
        barcodeInput = ((EditText) findViewById(R.id.et_input));
        barcodeInput.requestFocus();
        addButton = (Button) findViewById(R.id.bt_add);
        addButton.setSelected(false);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed; only an empty field is refused, with a prompt.
                String barCode = barcodeInput.getText().toString();

                SuningLog.e("barCode",barCode);

                if (!TextUtils.isEmpty(barCode)) {
                    addBarcode(barCode);
                } else {
                    ToastUtil.showMessage(SelfInputBarcodeActivity.this, "请输入条码");
                }

            }
        });
    }

    private void addBarcode(String barCode) {
        // Id 8 sends the reply to the search branch of onNetResult.
        BarCodeProductTask barCodeTask = new BarCodeProductTask(cartService.getCityCode(), cartService.getStoreLocation(), barCode);
        barCodeTask.setId(8);
        executeNetTask(barCodeTask);
    }

    /**
     * Fetched when the activity is constructed; a null service counts as the switch being closed.
     */
    private SwitchManager2 switchService = SuningApplication.getInstance().getSwitchService();

    /**
     * 判断查询库存开关，isOpen=1为开
     */
    private boolean isScanEnabled() {
        if (switchService != null) {
            SwitchInfo switchInfo = switchService.getSwitchInfo("MY_SCI");
            // Only an isOpen of exactly "1" counts as open; missing info or any other value
            // returns false.
            if (switchInfo != null && "1".equals(switchInfo.getIsOpen())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A missing task or result is ignored without a message.
        if (task == null || result == null) {
            return;
        }
        if (8 == task.getId()) {
            if (result.isSuccess()) {
                // Only the first match is used; a null or empty list, like a failed request,
                // toasts the raw result data.
                List<ProductItem> products = (List<ProductItem>) result.getData();
                if (products != null && !products.isEmpty()) {
                    productItem = products.get(0);
                    // A weight flag of "01" with no weight price is refused with an alert, and
                    // nothing is added.
                    if ("01".equals(productItem.getWeightFlag()) && productItem.weightPriceNull()) {
                        displayAlertMessag(getString(R.string.scan_self_product_weight_null),
                                getString(R.string.pub_i_know), null);
                    } else {

                        //开关打开且非称重商品时先查询库存，否则直接加入购物车
                        if (isScanEnabled() && !"01".equals(productItem.getWeightFlag())) {
                            String itemCode = !"01".equals(productItem.getWeightFlag()) ? productItem.getCmmdtyCode() : productItem.getScanCode();
                            // The add waits for the stock reply, which arrives as task 17.
                            queryInventory(itemCode);
                        } else {
                            // Weighed items, and every item while the switch is closed, are added
                            // without a stock check and with no available quantity given.
                            SelfCart1Model cartItem = new SelfCart1Model(productItem, "0");
                            cartService.addItem(cartItem);
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showMessage(this, result.getData() + "");
                }
            } else {
                ToastUtil.showMessage(this, result.getData() + "");
            }
        }

        if (17 == task.getId()) {
            if (result.isSuccess()) {
                GetCmmdtyPriceListBean bean = (GetCmmdtyPriceListBean) result.getData();
                if (bean != null) {

                    // A null or non-numeric quantity makes Integer.valueOf throw
                    // NumberFormatException.
                    int availableQty = Integer.valueOf(bean.getAvailableQty());

                    // Stock below one adds nothing; an existing cart line gets the new quantity,
                    // otherwise an inventory error is shown.
                    if (availableQty < 1) {
                        SelfCart1Model itemInformation = findCartItem();
                        if (itemInformation == null) {
                            ToastUtil.showMessage(this, getString(R.string.innov_self_shop_inventory_error));
                        } else {
                            itemInformation.setAvailableQty(availableQty);
                            cartService.updateItem(itemInformation);
                        }
                    } else {

                        SelfCart1Model itemInformation = findCartItem();
                        if (itemInformation == null) {
                            SelfCart1Model cartItem = new SelfCart1Model(productItem, "0", availableQty);
                            cartService.addItem(cartItem);
                            ToastUtil.showMessage(this, getString(R.string.innov_self_shop_scan_add_success));
                            // The screen closes only after a successful add; every other outcome
                            // keeps it open for another barcode.
                            finish();
                        } else {

                            // Adds only while the cart quantity is below stock: with 2 in the cart
                            // and 3 available it adds, with 3 and 3 it shows the add-fail message
                            // and updates the line.
                            if (itemInformation.getCmmdtyQty() < availableQty) {
                                SelfCart1Model cartItem = new SelfCart1Model(productItem, "0", availableQty);
                                cartService.addItem(cartItem);
                                ToastUtil.showMessage(this, getString(R.string.innov_self_shop_scan_add_success));
                                finish();
                            } else {
                                ToastUtil.showMessage(this, getString(R.string.innov_self_shop_scan_add_fail));
                                itemInformation.setAvailableQty(availableQty);
                                cartService.updateItem(itemInformation);
                            }
                        }
                    }
                } else {
                    ToastUtil.showMessage(this, result.getData() + "");
                }
            } else {
                ToastUtil.showMessage(this, result.getData() + "");
            }
        }
    }

    /**
     * Walks the cart for a line with productItem's commodity code, returning the first match, or
     * null when the list is null or holds none.
     */
    private SelfCart1Model findCartItem() {
        List<SelfCart1Model> cartItems = cartService.getCartItems();
        if (cartItems != null) {
            Iterator<SelfCart1Model> iterator = cartItems.iterator();
            while (iterator.hasNext()) {
                SelfCart1Model item = iterator.next();
                if (item.getCmmdtyCode().equals(productItem.getCmmdtyCode())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 查询库存
     */
    private void queryInventory(String itemCode) {
        // Uses the same city and store as the barcode search; id 17 sends the reply to the stock
        // branch of onNetResult.
        ProductPriceTask productPriceTask = new ProductPriceTask(cartService.getCityCode(), cartService.getStoreLocation(), itemCode);
        productPriceTask.setId(17);
        executeNetTask(productPriceTask);
    }
}
