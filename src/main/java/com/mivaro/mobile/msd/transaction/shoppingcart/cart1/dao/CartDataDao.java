/*
 * Keeps a local copy of cart items in a database table through an ORMLite Dao for CartData,
 * filtering every item query by userId and item-level changes also by cmmdtyCode. Adding converts
 * a Cart1CloudProductInfo to a CartData row with setDataToDB, and queryCartData converts rows back
 * with setDBToData, newest addTime first. Item updates only rewrite modifyQty and tickStatus, and
 * the batch update runs inside one savepoint so it commits or rolls back as a whole. The add,
 * update and item-delete methods are synchronized on the DAO instance; the two clearCartData
 * methods are not. Each method catches SQLException and only logs or prints it, so callers learn
 * of failure only through the boolean returns, where there are any.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.dao;

import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.ormlite.android.AndroidDatabaseConnection;
import com.mivaro.ormlite.dao.Dao;
import com.mivaro.ormlite.stmt.DeleteBuilder;
import com.mivaro.ormlite.stmt.QueryBuilder;
import com.mivaro.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;

public class CartDataDao {
    
    private final static String TAG = CartDataDao.class.getSimpleName();
    
    /**
     * Assigned only in the constructor; every query, update and delete below goes through it.
     */
    private Dao<CartData, String> mCartData;

    public CartDataDao(){
        // The application-wide helper supplies the Dao here and, in updCartProductInfos, the
        // writable database used for the batch transaction.
        SuningDBHelper dataBaseHelper= SuningApplication.getInstance().getDataBaseHelper();
        try {
            mCartData=dataBaseHelper.getDao(CartData.class);
        } catch (SQLException e) {
            // The exception is logged and printed, and the constructor still returns normally.
            SuningLog.e(this,e);
            e.printStackTrace();
        }

    }

    /**
     * 根据用户id清空购物车
     * @param userId 用户ID
     */
    public boolean clearCartData(String userId){
        // Returns true only when at least one row was deleted, so false covers both a user with no
        // stored rows and an SQLException.
        boolean isSuccess = false;
        try {
            DeleteBuilder<CartData, String> deleteBuilder = mCartData.deleteBuilder();
            deleteBuilder.where().eq("userId",userId);
            int delete = deleteBuilder.delete();
            SuningLog.d(TAG, "clearCartData(): delete-> " + delete);
            if(delete > 0){
                isSuccess = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
    

    /**
     * 清空所有购物车数据
     */
    public boolean clearCartData() {
        boolean isSuccess = false;
        try {
            DeleteBuilder<CartData, String> deleteBuilder = mCartData.deleteBuilder();
            // With no where clause the builder deletes every row in the table, whatever its
            // userId.
            int delete = deleteBuilder.delete();
            SuningLog.d(TAG, "clearCartData(): delete-> " + delete);
            if (delete > 0) {
                isSuccess = true;
            }
        } catch (SQLException e) {
            // Only a fixed message is logged here, not the exception itself.
            SuningLog.e(TAG, "clearCartData() error");
        }
        return isSuccess;
    }
    
    /**
     * 查询用户的购物车数据，并按照添加时间倒序排序
     */
    public void queryCartData(String userId, List<Cart1CloudProductInfo> cloudProductList) {
        // The list is not cleared first, so the rows found are appended after whatever the caller
        // already holds.
        if(cloudProductList == null){
            cloudProductList = new ArrayList<>();
        }
        try {
            QueryBuilder<CartData, String> databaseOrderBuilder = mCartData.queryBuilder();
            //根据插入时间进行排序
            databaseOrderBuilder.orderBy("addTime", false);
            databaseOrderBuilder.where().eq("userId",userId);
            List<CartData> dbCart1DataList = databaseOrderBuilder.query();
            // Logs the row count, or "0" when the query returns null.
            SuningLog.d(TAG, " queryCartData(): " + (dbCart1DataList == null ? "0" : dbCart1DataList.size()));
            setDBToData(dbCart1DataList, cloudProductList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 更新数据表中单个商品信息 数量、勾选状态 默认更新本地数据库所有符合条件的数据
     */
    public synchronized void updCartProductInfo(String userId,Cart1CloudProductInfo cloudProductInfo) {
        // A null item is skipped with a debug log, leaving the table untouched.
        if (cloudProductInfo == null) {
            SuningLog.d(TAG, "updCartProductInfo() cloudProductInfo is null, return");
            return;
        }
        try {
            UpdateBuilder<CartData, String> cartDataBuilder = mCartData.updateBuilder();
            // Only quantity and tick status are rewritten; other columns keep their insert-time
            // values. Every row of this user with the same cmmdtyCode is updated, so an item
            // stored twice changes in both rows.
            cartDataBuilder.updateColumnValue("modifyQty",cloudProductInfo.modifyQty);
            cartDataBuilder.updateColumnValue("tickStatus", cloudProductInfo.tickStatus);
            cartDataBuilder.where().eq("userId",userId).and().eq("cmmdtyCode", cloudProductInfo.cmmdtyCode);
            cartDataBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    

    
    /**
     * 更新数据表中多个商品信息
     */
    public synchronized void updCartProductInfos(String userId,List<Cart1CloudProductInfo> cloudProductInfos) {
        if (cloudProductInfos == null || cloudProductInfos.isEmpty()) {
            SuningLog.d(TAG, "updCartProductInfos() dbHelper or cloudProductInfos is null, return");
            return;
        }
        AndroidDatabaseConnection connection = null;
        Savepoint point = null;
        try {
            SQLiteDatabase writableDatabase = SuningApplication.getInstance().getDataBaseHelper().getWritableDatabase();
            connection = new AndroidDatabaseConnection(writableDatabase, true);
            // Autocommit is turned off so the updates in the loop stay pending until the commit
            // below.
            mCartData.setAutoCommit(connection,false);
            // The savepoint marks the start of the batch: commit(point) applies all updates
            // together, and rollback(point) in the catch undoes those already made when one of
            // them fails.
            point = connection.setSavePoint("pointName");

            for (Cart1CloudProductInfo info : cloudProductInfos) {
                // A new builder is made for each item, because each one carries its own set values
                // and where clause.
                UpdateBuilder<CartData, String> cartDataBuilder = mCartData.updateBuilder();
                cartDataBuilder.updateColumnValue("modifyQty",info.modifyQty);
                cartDataBuilder.updateColumnValue("tickStatus",info.tickStatus);
                cartDataBuilder.where().eq("userId",userId).and().eq("cmmdtyCode", info.cmmdtyCode);
                cartDataBuilder.update();
            }

            connection.commit(point);

        } catch (SQLException e) {
            e.printStackTrace();
            // connection is null when the failure came before it was created, and then no rollback
            // is tried; a failing rollback is only printed.
            if(connection != null){
                try {
                    connection.rollback(point);
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新数据表中的userId 将匿名用户购物车的商品信息归到该用户下 默认更新本地数据库所有符合条件的数据
     */
    public synchronized boolean updCartProductInfo(String userId) {
        boolean isSuccess = false;
        try {
            UpdateBuilder<CartData, String> cartDataBuilder = mCartData.updateBuilder();
            // Moves every row stored with an empty userId to the given user and leaves rows owned
            // by other users alone. Returns true only when at least one row moved: two such rows
            // give update 2 and true, none gives false.
            cartDataBuilder.updateColumnValue("userId",userId);
            cartDataBuilder.where().eq("userId","");
            int update = cartDataBuilder.update();
            if(update > 0) {
                isSuccess = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
    

    
    /**
     * 向本地数据库中添加一条购物车数据
     */
    public synchronized void addCartProductInfo(String userId,Cart1CloudProductInfo cloudProductInfo) {
        if (cloudProductInfo == null) {
            SuningLog.d(TAG, "addCartProductInfo() cloudProductInfo is null, return");
            return;
        }
        // The userId is set first, then setDataToDB copies the remaining columns and stamps
        // addTime.
        CartData cart1Data = new CartData();
        cart1Data.setUserId(userId);
        setDataToDB(cart1Data, cloudProductInfo);
        try {
            // create inserts a new row without looking for one with the same cmmdtyCode, so adding
            // an item twice stores two rows, which the update and delete methods then match
            // together.
            mCartData.create(cart1Data);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }



    /**
     * 删除数据表中单个商品信息 默认删除本地数据库所有符合条件的数据
     */
    public synchronized void deleteCartProductInfo(String userId,Cart1CloudProductInfo cloudProductInfo) {
        if (cloudProductInfo == null) {
            SuningLog.d(TAG, "delCart1ProductInfo() dbHelper or cloudProductInfo is null, return");
            return;
        }
        DeleteBuilder<CartData, String> cartDataBuilder = mCartData.deleteBuilder();
        try {
            // Removes all rows of this user with that cmmdtyCode; the deleted count and the item
            // are written to the debug log.
            cartDataBuilder.where().eq("userId", userId).and().eq("cmmdtyCode", cloudProductInfo.cmmdtyCode);
            int delete = cartDataBuilder.delete();
            SuningLog.d(TAG, "deleteCartProductInfo(" + delete + ") -- " + cloudProductInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除数据表中多个商品信息
     */
    public synchronized void deleteCartProductInfos(String userId,List<Cart1CloudProductInfo> cloudProductInfos) {
        if (cloudProductInfos == null || cloudProductInfos.isEmpty()) {
            SuningLog.d(TAG, "updCartProductInfos() dbHelper or cloudProductInfos is null, return");
            return;
        }
        // Each item is deleted by its own statement, with no shared transaction. A failing item is
        // printed and the loop goes on, and null entries are skipped by the single-item null
        // check. Calling the synchronized method from here re-enters the monitor already held,
        // which Java allows.
        for (Cart1CloudProductInfo info : cloudProductInfos) {
            deleteCartProductInfo(userId, info);
        }
    }
    
    /**
     * 购物车数据库java数据转换为购物车java数据
     */
    private void setDBToData(List<CartData> dbCart1DataList,List<Cart1CloudProductInfo> productInfos) {
        // A null or empty row list adds nothing; otherwise each row becomes one
        // Cart1CloudProductInfo through its constructor, in query order.
        if (dbCart1DataList != null && !dbCart1DataList.isEmpty()) {
            for (CartData dbData : dbCart1DataList) {
                productInfos.add(new Cart1CloudProductInfo(dbData));
            }
        }
    }
    
    /**
     * 购物车java数据转换为数据库java数据
     */
    private void setDataToDB(CartData dbproductInfo,Cart1CloudProductInfo info){

        dbproductInfo.setShopCode(info.shopCode);
        dbproductInfo.setShopName(info.shopName);
        dbproductInfo.setItemNo(info.itemNo);
        dbproductInfo.setTickStatus(info.tickStatus);
        dbproductInfo.setCmmdtyCode(info.cmmdtyCode);
        dbproductInfo.setCmmdtyName(info.cmmdtyName);
        dbproductInfo.setCmmdtyStatus(info.cmmdtyStatus);
        // Both quantities are stored as text through String.valueOf.
        dbproductInfo.setCmmdtyQty(String.valueOf(info.cmmdtyQty));
        dbproductInfo.setModifyQty(String.valueOf(info.modifyQty));
        dbproductInfo.setCommdtySpec(info.commdtySpec);
        dbproductInfo.setImageFlag(info.imageFlag);
        dbproductInfo.setSourceType(info.sourceType);
        dbproductInfo.setSalesPrice(info.salesPrice);
        dbproductInfo.setFreightAmount(info.freightAmount);
        // addTime is always set to the current time, whatever the item carries, so queryCartData
        // orders rows by when they were inserted here.
        dbproductInfo.setAddTime(String.valueOf(System.currentTimeMillis()));
        dbproductInfo.setProperty0(info.imageVersionTimestamp);//预留字段图片时间戳
        dbproductInfo.setProperty1(info.salesType);//预留字段销售方式
        dbproductInfo.setProperty2(info.imageUrl);//预留字段长图
        dbproductInfo.setProperty3(info.vipPrice);//预留字段会员价格
        
    }

}
