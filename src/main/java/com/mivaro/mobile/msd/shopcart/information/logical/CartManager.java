/*
 * Keeps one process-wide shopping-cart state: the current Cart1CloudInfo, a badge count, and a map
 * of pending server operations keyed by commodity code. Local edits change an entry's modifyQty
 * (addOrReduceCartData) or queue entries directly (delete). operateCloudCart() then compares each
 * entry's modifyQty with its cmmdtyQty and records an add, delete or modify request in
 * cloudCartOperates. cloudUpdate hands that map to a CloudCartUpdater either at once or through a
 * Runnable posted on a Handler created with the manager. Loading and settling are delegated to new
 * loader and settler objects bound to the caller's Handler, and the badge count changes only
 * through updateCSCQty.
 */
package com.mivaro.mobile.msd.shopcart.information.logical;

import android.content.ContentValues;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.model.ProductInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.shopcart.information.track.CartTracker;
import com.mivaro.mobile.msd.statistics.StatisticsConstants;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.statistics.StatisticsProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车管理器，维护购物车数据
 *
 */
public class CartManager {
    private static final String TAG = CartManager.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile CartManager cartManager = null;
    /**
     * Badge text getBtnCartQuntity returns once the count exceeds 99.
     */
    private static final String MAX_CART_NUMS = "99+";

    /**
     * 购物车数据
     */
    private Cart1CloudInfo cart1CloudInfo;

    /**
     * The second null check inside the lock stops two racing threads from each creating a manager.
     */
    public static CartManager getInstance() {
        if (null == cartManager) {
            synchronized (CartManager.class) {
                if (null == cartManager) {
                    cartManager = new CartManager();
                }
            }
        }
        return cartManager;
    }

    /**
     * Each call builds a new CloudCartLoader bound to the given handler; no loader is reused
     * between calls.
     */
    protected void cloudShow(Handler handler) {
        CloudCartLoader cloudCartLoader = new CloudCartLoader();
        cloudCartLoader.setHandler(handler);
        cloudCartLoader.load();
    }

    /**
     * 添加或减少购物车中的单个商品
     *
     * @param goodsInfo
     * @param isAdd
     * @return 操作结果，-3表示数据为空或无可减少的商品，0表示成功，1表示数量已为0，2表示数量已达上限
     */
    protected int addOrReduceCartData(ProductInfo goodsInfo, boolean isAdd) {
        // 商品或购物车数据为空
        if (goodsInfo == null || cart1CloudInfo == null || cart1CloudInfo.productInfoList == null) {
            // With null goods, cart or product list nothing changes, and the badge count keeps its
            // old value.
            return -3;
        }

        // Codes shorter than 18 characters get nine '0' characters prefixed before being compared
        // with cmmdtyCode, so a 9-character code becomes 18 characters long. The padded code is
        // written back into goodsInfo, so the caller sees it too.
        if (goodsInfo.getGoodsCode().length() < 18) {
            StringBuffer goodsCode = new StringBuffer("000000000");
            goodsInfo.setGoodsCode(goodsCode.append(goodsInfo.goodsCode).toString());
        }
        LogX.d(TAG, " addOrReduceCartData before: " + goodsInfo);
        // num ends as the sum of modifyQty over the whole cart after the change and becomes the
        // new badge count.
        int num = 0;
        int status = -3;

        // 购物车中还没有数据
        if (cart1CloudInfo.productInfoList.isEmpty()) {
            // The new entry's modifyQty is incremented once, and that value becomes both the cart
            // total and the goods' count.
            if (isAdd) {
                Cart1CloudProductInfo cartProductInfo = new Cart1CloudProductInfo(goodsInfo);
                cartProductInfo.modifyQty++;
                cart1CloudInfo.productInfoList.add(cartProductInfo);
                num += cartProductInfo.modifyQty;
                goodsInfo.goodsCount = cartProductInfo.modifyQty;
                status = 0;
            } else {
                // Reducing in an empty cart leaves status -3 and num 0, so the badge count is set
                // to 0.
                LogX.w(TAG, "addOrReduceCartData: no data : isAddCart = " + isAdd);
            }
        } else {
            boolean flag = false;
            status = 0;
            // 遍历购物车，查找该商品
            for (Cart1CloudProductInfo cartProductInfo : cart1CloudInfo.productInfoList) {
                LogX.d(TAG, " KEY: " + goodsInfo.goodsCode + " , cart1CloudProductInfo: " + cartProductInfo);
                // Matching is by exact cmmdtyCode, and entries that do not match still add their
                // quantity to num. Example: with A=2 and B=3 in the cart, adding A gives A=3 and
                // num 6.
                if (cartProductInfo.cmmdtyCode.equals(goodsInfo.goodsCode)) {
                    LogX.d(TAG, " has is");
                    // A touched item is marked ticked even when a bound stops its quantity from
                    // changing.
                    cartProductInfo.tickStatus = "1";
                    if (isAdd) {
                        // 99 is the per-item cap: at 99 the quantity stays where it is and status
                        // 2 is returned.
                        if (cartProductInfo.modifyQty >= 99) {
                            status = 2;
                        } else {
                            cartProductInfo.modifyQty++;
                        }
                    } else if (cartProductInfo.modifyQty <= 0) {
                        status = 1;
                    } else {
                        cartProductInfo.modifyQty--;
                    }
                    num += cartProductInfo.modifyQty;
                    goodsInfo.goodsCount = cartProductInfo.modifyQty;
                    flag = true;
                } else {
                    num += cartProductInfo.modifyQty;
                }
                LogX.d(TAG, " " + cartProductInfo + " -- " + goodsInfo);
            }
            // Only an add creates a missing entry; reducing an item that is not in the cart
            // changes nothing and still returns 0.
            if (!flag && isAdd) {
                // 购物车中没有该商品
                LogX.d(TAG, " has not add");
                Cart1CloudProductInfo cartProductInfo = new Cart1CloudProductInfo(goodsInfo);
                cartProductInfo.modifyQty++;
                cart1CloudInfo.productInfoList.add(cartProductInfo);
                num += cartProductInfo.modifyQty;
                goodsInfo.goodsCount = cartProductInfo.modifyQty;
            }
        }
        LogX.d(TAG, " addOrReduceCartData end: " + goodsInfo + " , NUM" + num);
        // Negative totals are clamped to 0 before becoming the badge count.
        updateCSCQty(String.valueOf(num >= 0 ? num : 0));
        return status;
    }

    /**
     * Nothing is sent here; entries whose two quantities already match are skipped, and the queue
     * waits for cloudUpdate.
     */
    protected synchronized void operateCloudCart() {
        if (cart1CloudInfo == null || cart1CloudInfo.productInfoList == null
                || cart1CloudInfo.productInfoList.isEmpty()) {
            return;
        }
        LogX.d(TAG, " operateCloudCart SIZE: " + cart1CloudInfo.productInfoList.size());
        for (Cart1CloudProductInfo cartProductInfo : cart1CloudInfo.productInfoList) {
            int modifyQty = cartProductInfo.modifyQty;
            int cmmdtyQty = cartProductInfo.cmmdtyQty;
            if (modifyQty == cmmdtyQty) {
                continue;
            }
            // cmmdtyQty is tested first: cmmdtyQty 0 with modifyQty 3 queues an add, cmmdtyQty 2
            // with modifyQty 0 queues a delete, and 2 with 5 queues a modify.
            if (cmmdtyQty == 0) {
                operateCloudCart(cartProductInfo, "add");
            } else if (modifyQty == 0) {
                operateCloudCart(cartProductInfo, "delete");
            } else {
                operateCloudCart(cartProductInfo, "modify");
            }
        }
    }

    /**
     * Holds at most one pending operation per cmmdtyCode, and every change to it is made while
     * holding the map's own monitor.
     */
    Map<String, ContentValues> cloudCartOperates = new HashMap<String, ContentValues>();

    /**
     * The reused values are cleared first, so the newest call for a code replaces whatever was
     * queued for it. Any operation other than "add" or "delete" is an update: it carries
     * tickStatus when the string contains "check" and the quantity when it contains "modify".
     */
    public void operateCloudCart(Cart1CloudProductInfo cartProductInfo, String operation) {
        synchronized (cloudCartOperates) {
            ContentValues cloudCart;
            if (cloudCartOperates.containsKey(cartProductInfo.cmmdtyCode)) {
                cloudCart = cloudCartOperates.get(cartProductInfo.cmmdtyCode);
            } else {
                cloudCart = new ContentValues();
            }
            // An add sends code "1", an empty itemNo, the tick state and the local quantity.
            if ("add".equals(operation)) {
                cloudCart.clear();
                cloudCart.put("operation", "1");
                cloudCart.put("itemNo", "");
                cloudCart.put("tickStatus", cartProductInfo.tickStatus);
                cloudCart.put("cmmdtyQty", cartProductInfo.modifyQty);
            } else if ("delete".equals(operation)) {
                cloudCart.clear();
                cloudCart.put("operation", "0");
                cloudCart.put("itemNo", cartProductInfo.itemNo);
            } else {
                // An update sends code "2"; a string containing both "check" and "modify" includes
                // both tickStatus and the quantity.
                cloudCart.clear();
                cloudCart.put("operation", "2");
                cloudCart.put("itemNo", cartProductInfo.itemNo);
                if (operation.contains("check")) {
                    cloudCart.put("tickStatus", cartProductInfo.tickStatus);
                }
                if (operation.contains("modify")) {
                    cloudCart.put("cmmdtyQty", cartProductInfo.modifyQty);
                }
            }
            // Code and name are added for every operation type.
            cloudCart.put("cmmdtyCode", cartProductInfo.cmmdtyCode);
            cloudCart.put("cmmdtyName", cartProductInfo.cmmdtyName);

            cloudCartOperates.put(cartProductInfo.cmmdtyCode, cloudCart);
        }
    }

    /**
     * With delay the handler is stored and the delay is armed or re-armed; without it the current
     * queue goes straight to a new CloudCartUpdater.
     */
    public void cloudUpdate(Handler handler, boolean delay) {
        if(delay) {
            this.updateHandler = handler;
            delayUpdate();
        } else {
            CloudCartUpdater cloudCartUpdater = new CloudCartUpdater();
            cloudCartUpdater.setHandler(handler);
            cloudCartUpdater.update(cloudCartOperates);
        }
    }

    /**
     * Counter that delayUpdate reads; 8 is its restart value.
     */
    int time = 0;
    /**
     * Sync state: 0 means none, 1 in progress and 2 done, as read by isNoSyn, isSyning and
     * isSyned; any other value makes all three false.
     */
    private int synFlg = 0;
    Handler updateHandler;
    Handler mHandler = new Handler();
    Runnable runnable = new DelayedUpdateTask(this);
    int settleTime = 15;

    /**
     * The runnable is posted only when time is outside 1..8. Inside that range only time is reset
     * to 8, so such calls post nothing new.
     */
    private void delayUpdate() {
        if(time<=0||time>8) {
            time = 8;
            mHandler.post(runnable);
        } else {
            time = 8;
        }
    }

    private static final int INTERVALTIME = 8;

    /**
     * The result of getCheckedProducts is not used here. Requires cart1CloudInfo to be set;
     * settleTime is reset to 15 before SettleTask is posted on the caller's handler.
     */
    public void settle(Handler handler, String paySource, String payType) {
        cart1CloudInfo.getCheckedProducts(false);
        settleTime = 15;
        handler.post(new SettleTask(this, handler, paySource, payType));
    }

    final void cloudSettle(Handler handler) {
        CloudCartSettler settler = new CloudCartSettler();
        settler.setHandler(handler);
        settler.settle(null);
    }

    /**
     * isEdit chooses between the edit-mode selection and the normal selection.
     */
    public void checkAll(boolean isSelected, boolean isEdit) {
        if (isEdit) {
            cart1CloudInfo.setEditCheck(isSelected);
        } else {
            cart1CloudInfo.setCheck(isSelected);
        }
    }

    /**
     * Only queues delete operations and records tracking; nothing is sent until cloudUpdate. A
     * null argument deletes every product that getCheckedProducts(true) returns.
     */
    public void delete(Cart1CloudProductInfo cartProductInfo) {
        if (null == cartProductInfo) {
            StatisticsProcessor.setCustomData(StatisticsConstants.CART_DELETE_CHECKED[0]);
            List<Cart1CloudProductInfo> cartProductInfoList = cart1CloudInfo
                    .getCheckedProducts(true);
            for (Cart1CloudProductInfo deleteCartProductInfo : cartProductInfoList) {
                operateCloudCart(deleteCartProductInfo, "delete");
                CartTracker.getInstance().trackDelete(deleteCartProductInfo.getProductCode());
            }
        } else {
            StatisticsProcessor.setCustomData(StatisticsConstants.CART_DELETE_ITEM[0]);
            operateCloudCart(cartProductInfo, "delete");
            CartTracker.getInstance().trackDelete(cartProductInfo.getProductCode());
        }
    }

    /**
     * Returns null for 0 selected items, the count as text for 1..99, and a fixed string resource
     * above 99; for example 5 gives "5", and 120 gives the resource text.
     */
    public String getTvBalanceText() {
        int num = cart1CloudInfo.getCheckedNum();
        String tvBalanceText = null;
        if (num > 99) {
            tvBalanceText = SuningEBuyApplication.getInstance().getString(R.string.cart1_tv_settle_text);
        } else if (num > 0) {
            tvBalanceText = String.valueOf(num);
        }

        return tvBalanceText;
    }

    /**
     * Same ranges as getTvBalanceText, but a count of 1..99 is formatted into a string resource.
     */
    public String getEditDeleteText() {
        int num = cart1CloudInfo.getEditCheckedNum();
        String text = null;
        if (num > 99) {
            text = SuningEBuyApplication.getInstance().getString(R.string.cart1_edit_delete_text_long);
        } else if (num > 0) {
            text = SuningEBuyApplication.getInstance()
                    .getString(R.string.cart1_edit_delete_text, num);
        }
        return text;
    }

    /**
     * 判断当前选中的商品是否可以结算
     *
     * @return 结算结果，-1表示不可结算，1表示可结算
     */
    public int canSettle() {
        // Settling needs at least one item from getCheckedProducts(false).
        List<Cart1CloudProductInfo> checkedCartProductInfos = cart1CloudInfo.getCheckedProducts(false);
        if (checkedCartProductInfos.size() == 0) {
            return -1;
        }

        return 1;
    }

    /**
     * Resets the badge count, the cart data and the pending queue; the queue is cleared under the
     * map's own lock, like every other change to it.
     */
    protected void clear() {
        updateCSCQty("0");
        if (cart1CloudInfo != null) {
            cart1CloudInfo.clear();
        }
        synchronized (cloudCartOperates) {
            cloudCartOperates.clear();
        }
    }

    public void logout() {
        clear();
    }

    /**
     * Returns "" for 0 or less, "99+" above 99, and otherwise the number; for example 42 gives
     * "42".
     */
    public String getBtnCartQuntity() {
        int cartQuntity = getCartQuntity();
        String cartQuntityStr = "";
        if (cartQuntity > 0) {
            if (cartQuntity > 99) {
                cartQuntityStr = MAX_CART_NUMS;
            } else {
                cartQuntityStr = cart1CloudNum + "";
            }
        }
        return cartQuntityStr;
    }

    public int getCartQuntity() {
        return cart1CloudNum;
    }

    /**
     * Badge count, assigned only in updateCSCQty.
     */
    private int cart1CloudNum = 0;

    /**
     * 更新购物车数量 统一入口
     *
     * @param cscQty cart quantity
     */
    public synchronized void updateCSCQty(String cscQty) {
        // Null or empty input keeps the old count, and so does text that does not parse as an int,
        // after its stack trace is printed. For example "12" sets the count to 12.
        if (!TextUtils.isEmpty(cscQty)) {
            try {
                cart1CloudNum = Integer.parseInt(cscQty);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void setCart1CloudInfo(Cart1CloudInfo cart1CloudInfo) {
        this.cart1CloudInfo = cart1CloudInfo;
    }

    public synchronized Cart1CloudInfo getCart1Info() {
        return cart1CloudInfo;
    }

    protected synchronized boolean isSyned() {
        return 2 == synFlg;
    }

    protected synchronized boolean isSyning() {
        return 1 == synFlg;
    }

    protected synchronized boolean isNoSyn() {
        return synFlg == 0;
    }

    protected synchronized void setSynFlg(int synFlg) {
        this.synFlg = synFlg;
    }

    /**
     * Returns the live map itself. This method locks the manager while changes lock the map, so
     * code that iterates the map should hold the map's monitor.
     */
    public synchronized Map<String, ContentValues> getCloudCartOperates() {
        return cloudCartOperates;
    }
}
