/*
 * Reads and writes the cart table through an ORMLite Dao that is fetched once from the
 * application's database helper. The clear, delete, add and update methods are synchronized on the
 * instance, so calls through one CartDataDao run one at a time; queryCartData is not synchronized.
 * On insert, setDataToDB turns a ShelvesCart1Model into a CartData row, and on query the model's
 * constructor rebuilds models from rows. Every SQLException is caught and logged, never thrown, so
 * the only signal a caller gets is the boolean from the clear methods.
 */
package com.mivaro.mobile.msd.shelves.cart.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model;
import com.mivaro.ormlite.dao.Dao;
import com.mivaro.ormlite.stmt.DeleteBuilder;
import com.mivaro.ormlite.stmt.QueryBuilder;
import com.mivaro.ormlite.stmt.UpdateBuilder;
import com.mivaro.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车数据库表操作
 *
 */
public class CartDataDao {

    public static final String TAG = CartDataDao.class.getSimpleName();
    private Dao<CartData, String> mCartData;

    public CartDataDao() {
        SuningDBHelper dataBaseHelper = SuningApplication.getInstance().getDataBaseHelper();
        try {
            // If this throws, the error is logged and mCartData stays null for the life of this
            // object.
            mCartData = dataBaseHelper.getDao(CartData.class);
        } catch (SQLException e) {
            SuningLog.e(this, e);
            e.printStackTrace();
        }

    }

    /**
     * 清空某用户的所有购物车商品表数据
     *
     * @param userId
     */
    public synchronized boolean clearCartData(String userId) {
        boolean isClearSuccess = false;
        long startTime = System.currentTimeMillis();
        SuningLog.d(TAG, "start clearCartData");
        try {
            DeleteBuilder<CartData, String> deleteBuilder = mCartData.deleteBuilder();
            deleteBuilder.where().eq("userId", userId);
            // delete returns the number of rows removed. A user with no rows gives 0, which
            // returns false just as an error does.
            int count = deleteBuilder.delete();
            SuningLog.d(TAG, "clearCartData(): delete-> " + count);
            SuningLog.d(TAG, "end clearCartData: " + (System.currentTimeMillis() - startTime));
            if (count > 0) {
                isClearSuccess = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            SuningLog.e(TAG, "clearCartData() error");
        }
        return isClearSuccess;
    }

    /**
     * 清空所有购物车商品表
     */
    public synchronized boolean clearCartData() {
        boolean isClearSuccess = false;
        try {
            DeleteBuilder<CartData, String> deleteBuilder = mCartData.deleteBuilder();
            // With no where clause this removes every row of every user.
            int count = deleteBuilder.delete();
            SuningLog.d(TAG, "clearCartData(): delete-> " + count);
            if (count > 0) {
                isClearSuccess = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            SuningLog.e(TAG, "clearCartData() error");
        }
        return isClearSuccess;
    }

    /**
     * 删除购物车商品
     *
     * @param cloudProductInfo
     */
    public synchronized void deleteCartProductInfo(String userId, ShelvesCart1Model cloudProductInfo) {
        // A null model returns before the database is touched.
        if (cloudProductInfo == null) {
            SuningLog.d(TAG, "delCart1ProductInfo() dbHelper or cloudProductInfo is null, return");
            return;
        }

        long startTime = System.currentTimeMillis();
        SuningLog.d(TAG, "start deleteCartProductInfo");
        DeleteBuilder<CartData, String> deleteBuilder = mCartData.deleteBuilder();
        try {
            // Both the user and the code must match, so other users' rows of this code stay.
            deleteBuilder.where()
                    .eq("userId", userId)
                    .and().eq("cmmdtyCode", cloudProductInfo.getCmmdtyCode());
            int count = deleteBuilder.delete();
            SuningLog.d(TAG, "deleteCartProductInfo(" + count + ") -- " + cloudProductInfo);
        } catch (SQLException e) {
            e.printStackTrace();
            SuningLog.e(TAG, "deleteCartProductInfo() error");
        }
        SuningLog.d(TAG, "end deleteCartProductInfo: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * 删除所有用户的该商品
     *
     * @param cloudProductInfo
     */
    public synchronized void deleteCartProductInfo(ShelvesCart1Model cloudProductInfo) {
        if (cloudProductInfo == null) {
            SuningLog.d(TAG, "delCart1ProductInfo() dbHelper or cloudProductInfo is null, return");
            return;
        }
        DeleteBuilder<CartData, String> deleteBuilder = mCartData.deleteBuilder();
        try {
            // There is no userId filter, so the rows with this code are removed whoever owns them.
            deleteBuilder.where().eq("cmmdtyCode", cloudProductInfo.getCmmdtyCode());
            int count = deleteBuilder.delete();
            SuningLog.d(TAG, "deleteCartProductInfo(" + count + ") -- " + cloudProductInfo);
        } catch (SQLException e) {
            e.printStackTrace();
            SuningLog.e(TAG, "deleteCartProductInfo() error");
        }
    }

    /**
     * Appends rather than replaces, so rows are added after whatever the list already holds, and a
     * null or empty result leaves it unchanged. The order follows the query, with the newest
     * addTime first.
     */
    private void setDBToData(List<CartData> cf, List<ShelvesCart1Model> products) {
        if (cf != null && !cf.isEmpty()) {
            for (CartData shoppingCart1Info : cf) {
                ShelvesCart1Model product = new ShelvesCart1Model(shoppingCart1Info);
                products.add(product);
            }
        }
    }

    /**
     * The caller sets userId. addTime is stamped with the current time rather than copied from the
     * model, and only the fields listed here are copied.
     */
    private void setDataToDB(CartData shoppingCart1Info, ShelvesCart1Model product) {
        shoppingCart1Info.setCmmdtyCode(product.getCmmdtyCode());
        shoppingCart1Info.setCmmdtyName(product.getCmmdtyName());
        shoppingCart1Info.setCmmdtyQty(String.valueOf(product.getCmmdtyQty()));
        shoppingCart1Info.setCommdtySpec(product.getCommdtySpec());
        shoppingCart1Info.setSourceType(product.getSourceType());
        shoppingCart1Info.setSalesPrice(product.getSalesPrice());
        shoppingCart1Info.setAddTime(String.valueOf(System.currentTimeMillis()));
        shoppingCart1Info.setImageFlag(product.getImageFlag());
        shoppingCart1Info.setImageVersionTimestamp(product.getImageVersionTimestamp());
        shoppingCart1Info.setSupplierCode(product.getSupplierCode());
    }

    /**
     * 查询购物车所有商品
     *
     * @param products
     */
    public void queryCartData(String userId, List<ShelvesCart1Model> products) {
        if (products == null) {
            products = new ArrayList<>();
        }

        long startTime = System.currentTimeMillis();
        SuningLog.d(TAG, "start queryCartData");
        try {
            QueryBuilder<CartData, String> queryBuilder = mCartData.queryBuilder();
            // false means descending, so the most recently added product comes first.
            queryBuilder.orderBy("addTime", false);
            Where<CartData, String> where = queryBuilder.where();
            where.eq("userId", userId);
            List<CartData> cf = queryBuilder.query();

            SuningLog.d(TAG, " queryCartData(): " + (cf == null ? "0" : cf.size()));
            setDBToData(cf, products);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        SuningLog.d(TAG, "end queryCartData: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * 向购物车中添加一条商品数据
     *
     * @param cloudProductInfo
     */
    public synchronized void addCartProductInfo(String userId, ShelvesCart1Model cloudProductInfo) {
        if (cloudProductInfo == null) {
            SuningLog.d(TAG, "addCartProductInfo() cloudProductInfo is null, return");
            return;
        }
        long startTime = System.currentTimeMillis();
        SuningLog.d(TAG, "start queryCartData");

        // A fresh row is built on each call, so adding a code the user already has stores a second
        // row instead of raising the quantity; updCartProductInfo changes the quantity.
        CartData cartData = new CartData();
        cartData.setUserId(userId);
        setDataToDB(cartData, cloudProductInfo);
        try {
            // create only inserts; a failed insert raises SQLException, which is printed and not
            // passed on.
            mCartData.create(cartData);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        SuningLog.d(TAG, "end addCartProductInfo: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * 更新购物车中商品数量
     *
     * @param cloudProductInfo
     */
    public synchronized void updCartProductInfo(String userId, ShelvesCart1Model cloudProductInfo) {
        if (cloudProductInfo == null) {
            SuningLog.d(TAG, "updCartProductInfo() cloudProductInfo is null, return");
            return;
        }

        long startTime = System.currentTimeMillis();
        SuningLog.d(TAG, "start updCartProductInfo");

        try {
            UpdateBuilder<CartData, String> updateBuilder = mCartData.updateBuilder();
            // Only the quantity column changes, and the name, price and other stored values stay
            // as they are. If no row matches, update changes nothing and inserts no row.
            updateBuilder.updateColumnValue("cmmdtyQty", cloudProductInfo.getCmmdtyQty());
            updateBuilder.where()
                    .eq("userId", userId)
                    .and().eq("cmmdtyCode", cloudProductInfo.getCmmdtyCode());
            updateBuilder.update();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        SuningLog.d(TAG, "end updCartProductInfo: " + (System.currentTimeMillis() - startTime));
    }
}
