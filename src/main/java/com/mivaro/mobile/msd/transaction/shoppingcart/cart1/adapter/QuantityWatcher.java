/*
 * Validates what is typed into a cart row's quantity field and syncs it to the product model;
 * setPosition, setProduct and setHolder must be called first, since afterTextChanged dereferences
 * holder and product. Empty input resets the product to 1, a leading zero restores the stored
 * quantity, and any other new value is clamped by purchase-limit, activity, stock and 99 caps,
 * written back, and pushed to the adapter's cart helper and action listener. The plus and minus
 * icons then follow the stored quantity.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;

/**
 * 云购物车首页数量输入框的 TextWatcher
 */
class QuantityWatcher implements TextWatcher {
    private int groupPosition;
    private int childPosition;
    private Cart1CloudProductInfo product;
    private CartItemViewHolder holder;
    /**
     * The row's tag layout, filled by bindViews; applyQuantity hides it whenever its clamping
     * block runs.
     */
    public RelativeLayout layout;
    private EditText quantityEdit;
    private ImageView increaseView;
    private ImageView decreaseView;
    final CartProductAdapter adapter;
    /**
     * True only while this class calls setText itself, so the nested afterTextChanged that setText
     * triggers skips validation instead of clamping and notifying again.
     */
    private boolean suppressWatch;

    public QuantityWatcher(CartProductAdapter cartProductAdapter) {
        this.adapter = cartProductAdapter;
        this.suppressWatch = false;
    }

    public void setPosition(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public void setProduct(Cart1CloudProductInfo cart1CloudProductInfo) {
        this.product = cart1CloudProductInfo;
    }

    public void setHolder(CartItemViewHolder cartItemViewHolder) {
        this.holder = cartItemViewHolder;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (this.suppressWatch) {
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        bindViews();
        // Runs before any quantity change so the toast record captures the old quantity.
        recordChange(editable);
        if (TextUtils.isEmpty(editable.toString())) {
            // Empty text is not written back into the field; only the model goes to 1 and price
            // info is rebound, and this path runs whether or not suppressWatch is set.
            onEmptyInput(this.holder, this.product);
            this.adapter.bindPriceInfo(this.holder, this.product, this.groupPosition, this.childPosition);
        } else if (!this.suppressWatch) {
            // For example "0" or "05": the field is reset to the product's stored quantity string.
            if (editable.toString().trim().startsWith("0")) {
                restoreQuantityText();
            } else if (!this.product.getStrQuantity().equals(editable.toString().trim())) {
                applyQuantity(editable, this.product);
            }
            // Icons follow the product's stored quantity, which applyQuantity has already updated,
            // not the raw text.
            updateButtons(Integer.parseInt(this.product.getStrQuantity()));
        }
    }

    private void bindViews() {
        this.layout = this.holder.tagLayout;
        this.quantityEdit = this.holder.qtyInput;
        this.increaseView = this.holder.increaseButton;
        this.decreaseView = this.holder.decreaseButton;
    }

    /**
     * Later rules override earlier ones: stock sets the plus state, a purchase limit replaces it,
     * and an activity limit replaces that; minus only changes its icon, its enabled flag is left
     * alone.
     */
    private void updateButtons(int quantity) {
        boolean limit = this.product.isLimitType(PaymentConstants.payTypes[0]);
        int limitQty = StringUtil.getIntFromStr(this.product.getLimitQty());
        int limitLeft = this.product.getGoodsLeftCounts();
        // An inventoryQty of -1 or lower means no stock figure; otherwise remaining counts are
        // capped by stock, e.g. 3 left with stock 2 gives 2.
        if (this.product.inventoryQty > -1 && this.product.inventoryQty < limitLeft) {
            limitLeft = this.product.inventoryQty;
        }
        boolean activity = this.product.isActivityType(PaymentConstants.payTypes[1], PaymentConstants.payTypes[2]);
        int actQty = StringUtil.getIntFromStr(this.product.getActivityQty());
        int actLeft = this.product.getActivityLeftCounts();
        if (this.product.inventoryQty > -1 && this.product.inventoryQty < actLeft) {
            actLeft = this.product.inventoryQty;
        }
        if (this.product.inventoryQty > -1) {
            this.increaseView.setEnabled(quantity <= this.product.inventoryQty);
            this.increaseView.setImageResource(getIconRes(quantity <= this.product.inventoryQty, true));
            int cap = 0;
            if (limit) {
                // cap is the lower of limitLeft and limitQty; e.g. stock 10, goods left 3, limit 5
                // gives cap 3, and plus stays enabled at quantity 3 because the test is <=.
                cap = limitLeft < limitQty ? limitLeft : limitQty;
                this.increaseView.setEnabled(quantity <= cap);
                this.increaseView.setImageResource(getIconRes(quantity <= cap, true));
            }
            if (activity) {
                int actCap = 0;
                if (actLeft < actQty) {
                    actCap = actLeft;
                } else {
                    actCap = actQty;
                }
                this.increaseView.setEnabled(quantity <= actCap);
                this.increaseView.setImageResource(getIconRes(quantity <= actCap, true));
            }
            this.decreaseView.setImageResource(getIconRes(quantity <= 1 ? false : true, false));
            return;
        }
        // Without a stock figure the only ceiling is 99, and plus turns off from 99 on.
        this.increaseView.setEnabled(quantity < 99);
        this.increaseView.setImageResource(getIconRes(quantity < 99, true));
        this.decreaseView.setImageResource(getIconRes(quantity <= 1 ? false : true, false));
    }

    private int getIconRes(boolean enabled, boolean increase) {
        if (increase) {
            return enabled ? R.drawable.cart_ic_plus_d : R.drawable.cart_ic_plus_gray;
        }
        return enabled ? R.drawable.cart_ic_minus_d : R.drawable.cart_ic_minus_gray;
    }

    /**
     * Records at most once per flagged item, since the editedItems flag is cleared here; optSign
     * becomes "1" when the typed value is at least the old quantity (3 to 5) and "0" when lower (3
     * to 2).
     */
    private void recordChange(Editable editable) {
        if (this.product != null && this.adapter.editedItems.containsKey(this.product.itemNo) && this.adapter.editedItems.get(this.product.itemNo)) {
            this.adapter.editedItems.put(this.product.itemNo, false);
            this.adapter.toast.itemNo = this.product.itemNo;
            this.adapter.toast.quantity = this.product.getQuantity();
            if (StringUtil.parseIntByString(editable.toString()) >= this.adapter.toast.quantity) {
                this.adapter.toast.optSign = "1";
            } else {
                this.adapter.toast.optSign = "0";
            }
        }
    }

    private void onEmptyInput(CartItemViewHolder cartItemViewHolder, Cart1CloudProductInfo cart1CloudProductInfo) {
        SuningLog.d("cart", "afterEmpty()");
        // Empty input counts as quantity 1 and re-checks the item before the helper and listener
        // are told.
        this.product.setQuantity(1);
        this.product.setChecked(true);
        this.adapter.cartHelper.updateProduct(this.product, "check|modify");
        this.adapter.actionListener.onEditChanged(2, this.product, cartItemViewHolder.qtyInput);
    }

    private void restoreQuantityText() {
        SuningLog.d("cart", "afterback()");
        // Guard the setText so its nested callback does not run validation again.
        this.suppressWatch = true;
        this.quantityEdit.setText(this.product.getStrQuantity());
        this.suppressWatch = false;
        this.quantityEdit.setSelection(this.quantityEdit.getText().toString().length());
        this.quantityEdit.invalidate();
    }

    private void applyQuantity(Editable editable, Cart1CloudProductInfo cart1CloudProductInfo) {
        SuningLog.d("cart", "afterETNums()");
        boolean limit = this.product.isLimitType(PaymentConstants.payTypes[0]);
        int limitQty = StringUtil.getIntFromStr(this.product.getLimitQty());
        boolean activity = this.product.isActivityType(PaymentConstants.payTypes[1], PaymentConstants.payTypes[2]);
        int actQty = StringUtil.getIntFromStr(this.product.getActivityQty());
        int inputQty = StringUtil.stringToInt(editable.toString().trim(), 1);
        int inv = this.product.inventoryQty;
        // Clamping needs a known stock and cmmdtyStatus "1"; only the first matching rule among
        // limit, activity and plain stock applies.
        if (inv > -1 && "1".equals(this.product.cmmdtyStatus)) {
            if (limit && (inputQty > limitQty || inputQty > inv)) {
                // The lower of limit and stock wins: limit 5, stock 8, input 7 gives 5 with the
                // limit toast; limit 5, stock 3, input 4 gives 3 with the stock toast; a tie shows
                // the limit toast.
                int min = limitQty < inv ? limitQty : inv;
                inputQty = min;
                if (min == limitQty) {
                    ToastUtil.showMessage(R.string.suninst_sinstallation_cartyzz_limitnum_tips);
                } else {
                    ToastUtil.showMessage(R.string.suninst_sinstallation_cart_store_tips);
                }
            } else if (activity && (inputQty > actQty || inputQty > inv)) {
                int min2 = actQty < inv ? actQty : inv;
                inputQty = min2;
                if (min2 == actQty) {
                    ToastUtil.showMessage(R.string.suninst_sinstallation_cartyzz_limitnum_tips);
                } else {
                    ToastUtil.showMessage(R.string.suninst_sinstallation_cart_store_tips);
                }
            } else if (inputQty > inv) {
                ToastUtil.showMessage(R.string.suninst_sinstallation_cart_store_tips);
                inputQty = inv;
            }
            // Cleared whenever this block runs, even when nothing was clamped.
            this.product.errorDesc = "";
            this.layout.setVisibility(View.GONE);
        }
        // Applies even without a stock figure, but still only for status "1".
        if (inputQty > 99 && "1".equals(this.product.cmmdtyStatus)) {
            ToastUtil.showMessage(R.string.suninst_sinstallation_cart_store_tips);
            inputQty = 99;
        }
        // Write the clamped value back under the guard and keep the caret after the last digit.
        this.suppressWatch = true;
        this.quantityEdit.setText(String.valueOf(inputQty));
        this.suppressWatch = false;
        this.quantityEdit.setSelection(this.quantityEdit.getText().toString().length());
        this.quantityEdit.invalidate();
        // Notify only on a real change; e.g. input 9 clamped to a stored 5 leaves the model and
        // listeners untouched.
        if (inputQty != this.product.getQuantity()) {
            this.product.setQuantity(inputQty);
            this.adapter.cartHelper.updateProduct(this.product, "check|modify");
            this.adapter.actionListener.onEditChanged(2, this.product, this.quantityEdit);
        }
    }
}
