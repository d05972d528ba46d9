/*
 * Runs order network requests: each method builds one task from its arguments, gives it a numeric
 * id, attaches a result listener and calls execute, and then maps the result onto the caller's
 * callback. No fields are kept, so the methods are independent and can be called in any order, and
 * init does not have to run first. Results reach callers only through the listener, after the
 * method has returned. Each listener fires at most one callback method per result. Some methods
 * report failures as code 0 with an empty or normalised message, while the list, status and follow
 * queries pass the result's own error code and message through.
 */
package com.mivaro.mobile.msd.transaction.order.callback;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.common.service.StoreService;
import com.mivaro.mobile.msd.transaction.order.listener.NetResultCallback;
import com.mivaro.mobile.msd.transaction.order.listener.OrderFollowListener;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;
import com.mivaro.mobile.msd.transaction.order.task.AppOrderLogisticsTask;
import com.mivaro.mobile.msd.transaction.order.task.CancelOrderTask;
import com.mivaro.mobile.msd.transaction.order.task.CancelOrderTask2;
import com.mivaro.mobile.msd.transaction.order.task.CancelOrderTask3;
import com.mivaro.mobile.msd.transaction.order.task.ConfirmReceiveTask;
import com.mivaro.mobile.msd.transaction.order.task.DeleteOrderTask;
import com.mivaro.mobile.msd.transaction.order.task.OrderDetailTask;
import com.mivaro.mobile.msd.transaction.order.task.OrderDetailTask2;
import com.mivaro.mobile.msd.transaction.order.task.OrderListTask;
import com.mivaro.mobile.msd.transaction.order.task.OrderListTask2;
import com.mivaro.mobile.msd.transaction.order.task.OrderLogisticsTask;
import com.mivaro.mobile.msd.transaction.order.task.OrderReviewTask;
import com.mivaro.mobile.msd.transaction.order.task.OrderStatusListTask;
import com.mivaro.mobile.msd.transaction.order.task.OrderTrailDetailsTask;
import com.mivaro.mobile.msd.transaction.order.task.OrderTrailTask;
import com.mivaro.mobile.msd.transaction.order.task.StoreOrderDetailTask;

import java.util.List;

/**
 * 订单数据访问
 */
public class OrderRequester implements StoreService {

    /**
     * 取消订单
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void cancelOrder(String orderCode, final SimpleCallback callback) {
        // The ids are not unique across methods: cancelOrder and confirmReceipt both use 2, and
        // other values such as 1, 3, 4 and 5 also repeat. Code that tells tasks apart by id
        // therefore cannot separate those calls.
        CancelOrderTask2 task = new CancelOrderTask2(orderCode);
        task.setId(2);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    // A null or empty error message is turned into "", so onFailure never gets a
                    // null message here. The code is always 0, so callers cannot read the server's
                    // error code from this path.
                    String message = TextUtils.isEmpty(result.getErrorMessage()) ?
                            "" : result.getErrorMessage();
                    callback.onFailure(0, message);
                }
            }
        });
        // execute only starts the request, so this method returns before either callback runs.
        task.execute();
    }

    /**
     * 取消订单
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void cancelOrderById(String orderCode, final SimpleCallback callback) {
        // Maps results the same way as cancelOrder, but it builds a different task class and uses
        // id 11.
        CancelOrderTask task = new CancelOrderTask(orderCode);
        task.setId(11);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    String message = TextUtils.isEmpty(result.getErrorMessage()) ?
                            "" : result.getErrorMessage();
                    callback.onFailure(0, message);
                }
            }
        });
        task.execute();
    }

    /**
     * 确认收货
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void confirmReceipt(String orderCode, final SimpleCallback callback) {
        // Uses the same task class as queryOrderResult with a different fixed second argument
        // ("02" here, "04" there). Only that argument and the id differ between the two requests.
        CancelOrderTask3 task = new CancelOrderTask3(orderCode, "02");
        task.setId(2);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    String message = TextUtils.isEmpty(result.getErrorMessage()) ?
                            "" : result.getErrorMessage();
                    callback.onFailure(0, message);
                }
            }
        });
        task.execute();
    }

    /**
     * 查询订单详情
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void loadOrderDetail(String orderCode, final OrderDetailLoadCallback callback) {
        OrderDetailTask2 task = new OrderDetailTask2(orderCode);
        task.setId(1);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    // The cast assumes the task's data is OrderDetailData; any other type would
                    // throw ClassCastException inside the listener. A null data value passes
                    // through to onSuccess unchanged.
                    OrderDetailData data = (OrderDetailData) result.getData();
                    callback.onSuccess(data);
                } else {
                    // The server's code and message are dropped, so every failure looks the same
                    // to the caller: code 0 and "".
                    callback.onFailure(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * 查询订单详情
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void loadOrderDetailById(String orderCode, final OrderDetailCallback callback) {
        // Maps results the same way as loadOrderDetail, but it uses OrderDetailTask and id 9 and
        // reports to an OrderDetailCallback.
        OrderDetailTask task = new OrderDetailTask(orderCode);
        task.setId(9);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    OrderDetailData data = (OrderDetailData) result.getData();
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * 查询订单详情
     *
     * @param orderCode
     * @param orderId
     * @param callback
     */
    public void loadOrderDetailByNo(String orderCode, String orderId, final OrderDetailLoadCallback callback) {
        // This is the only detail query that sends both the order code and the order id to its
        // task. Its id of 1 is shared with loadOrderDetail.
        StoreOrderDetailTask task = new StoreOrderDetailTask(orderCode, orderId);
        task.setId(1);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    OrderDetailData data = (OrderDetailData) result.getData();
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * 订单状态查询
     *
     * @param orderCode 订单ID
     * @param cart_id   购物车ID
     * @param callback  回调
     */
    public void queryOrderStatus(String orderCode, String cart_id, final MessageCallback callback) {
        // Builds a DeleteOrderTask from the order code and cart id. Only the result mapping below
        // is defined here.
        DeleteOrderTask task = new DeleteOrderTask(orderCode, cart_id);
        task.setId(3);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    // On success the result's error-message text is passed as the message, so
                    // callers get whatever text the server put there, which may be null.
                    callback.onSuccess(result.getErrorMessage());
                } else {
                    // Failure passes the server's code and message through without normalising
                    // them, so the message may be null here, unlike in the cancel methods.
                    callback.onFailure(result.getErrorCode(), result.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * 订单状态查询
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void queryOrderResult(String orderCode, final MessageCallback callback) {
        // Builds the same task class as confirmReceipt but with "04". On success it forwards the
        // result's error-message text, and on failure it turns a null message into "".
        CancelOrderTask3 task = new CancelOrderTask3(orderCode, "04");
        task.setId(3);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess(result.getErrorMessage());
                } else {
                    String message = TextUtils.isEmpty(result.getErrorMessage()) ?
                            "" : result.getErrorMessage();
                    callback.onFailure(0, message);
                }
            }
        });
        task.execute();
    }

    /**
     * 确认收货
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void confirmReceive(String orderCode, final NetResultCallback<SuningNetResult> callback) {
        // Both branches hand over the whole result object, so the caller reads codes, messages and
        // data itself.
        ConfirmReceiveTask task = new ConfirmReceiveTask(orderCode);
        task.setId(3);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            }
        });
        task.execute();
    }

    /**
     * 查询订单列表
     *
     * @param orderTypeCode 订单列表类型
     * @param email         邮箱
     * @param callback      回调
     */
    public void queryOrderList(String orderTypeCode, String email, final OrderListCallback callback) {
        OrderListTask2 task = new OrderListTask2();
        task.setQueryParams(orderTypeCode, email);
        task.setId(4);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                // dataType is read before the success check, so a failed result's data type is
                // read too, though it is used only on success.
                int dataType = result.getDataType();
                if (result.isSuccess()) {
                    // Type 0 expects OrderListData. The list counts as empty if the data or its
                    // order list is null or has size 0, and then onEmpty(0) is called.
                    if (dataType == 0) {
                        OrderListData data = (OrderListData) result.getData();
                        if (data != null && data.getOrderList() != null && data.getOrderList().size() > 0) {
                            callback.onOrderList(data);
                        } else {
                            callback.onEmpty(dataType);
                        }
                    } else if (1 == dataType) {
                        // This is an unchecked cast: the element type is not checked at runtime,
                        // so a wrong element type would fail later where the caller reads the
                        // beans.
                        List<OrderOtherListBean> data = (List<OrderOtherListBean>) result.getData();
                        if (data != null && !data.isEmpty()) {
                            callback.onOtherOrderList(data);
                        } else {
                            callback.onEmpty(dataType);
                        }
                    }
                } else {
                    callback.onFailure(result.getErrorCode(), result.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * 查询订单列表（各种状态下订单查询）
     *
     * @param orderTypeCode
     * @param callback
     */
    public void queryOrderListByType(String orderTypeCode, final OrderListCallback callback) {
        // Unlike queryOrderList, the data is always cast to OrderListData whatever the data type.
        // The data type is still read so that it can be passed to onEmpty.
        OrderListTask task = new OrderListTask(orderTypeCode);
        task.setId(8);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                int dataType = result.getDataType();
                if (result.isSuccess()) {
                    OrderListData data = (OrderListData) result.getData();
                    if (data != null && data.getOrderList() != null && data.getOrderList().size() > 0) {
                        callback.onOrderList(data);
                    } else {
                        callback.onEmpty(dataType);
                    }
                } else {
                    callback.onFailure(result.getErrorCode(), result.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * 查询其他订单列表
     *
     * @param status   订单状态
     * @param emailPhone 订单类型
     * @param callback 回调
     */
    public void queryOtherOrderList(String status, String emailPhone, final OrderListCallback callback) {
        OrderStatusListTask task = new OrderStatusListTask();
        task.setQueryParams(status, emailPhone);
        task.setId(4);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    OrderListData data = (OrderListData) result.getData();
                    if (data != null && data.getOrderList() != null && data.getOrderList().size() > 0) {
                        callback.onOrderList(data);
                    } else {
                        // The empty signal is always 2 here, not the result's data type. Listeners
                        // that branch on the empty type see this query as type 2 in every case.
                        callback.onEmpty(2);
                    }
                } else {
                    callback.onFailure(result.getErrorCode(), result.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * 查询物流进度
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void queryFollowList(String orderCode, final OrderFollowCallback callback) {
        OrderTrailTask task = new OrderTrailTask(orderCode);
        task.setId(5);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                // The data type is passed to onEmptyFailure so the caller can tell which kind of
                // trail came back empty.
                int dataType = result.getDataType();
                if (result.isSuccess()) {
                    List<OrderFollowBean> beans = (List<OrderFollowBean>) result.getData();
                    // A null or empty bean list is reported as onEmptyFailure with code 0 and "",
                    // which keeps "succeeded with no entries" apart from a real request failure.
                    if (beans != null && !beans.isEmpty()) {
                        callback.onFollowList(beans);
                    } else {
                        callback.onEmptyFailure(dataType, 0, "");
                    }
                } else {
                    // A request failure goes to onFailure with the server's own code and message.
                    callback.onFailure(result.getErrorCode(), result.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * 物流跟踪查询
     *
     * @param orderCode 订单ID
     * @param callback  回调
     */
    public void queryFollowListByType(String orderCode, final OrderFollowCallback callback) {
        // Maps results the same way as queryFollowList, but with a different task class; both use
        // id 5.
        OrderTrailDetailsTask task = new OrderTrailDetailsTask(orderCode);
        task.setId(5);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                int dataType = result.getDataType();
                if (result.isSuccess()) {
                    List<OrderFollowBean> beans = (List<OrderFollowBean>) result.getData();
                    if (beans != null && !beans.isEmpty()) {
                        callback.onFollowList(beans);
                    } else {
                        callback.onEmptyFailure(dataType, 0, "");
                    }
                } else {
                    callback.onFailure(result.getErrorCode(), result.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * Submits review content for one SKU of an order and reports through ActionCallback.
     */
    public void submitOrderAction(String orderCode, String orderId, String skuCode, String tags, String content, final ActionCallback callback) {
        // The order code goes both to the constructor and to setEvaluateParams, and the evaluate
        // parameters must be set before execute so they are included in the request.
        OrderReviewTask task = new OrderReviewTask(orderCode);
        task.setId(6);
        task.setEvaluateParams(orderCode, orderId, skuCode, tags, content);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    callback.onSuccess();
                } else {
                    // The server's code and message are dropped, so every failure reaches the
                    // caller as code 0 and "".
                    callback.onFailure(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * 查询物流进度
     *
     * @param orderCode 订单ID
     * @param listener  回调
     */
    public void queryLogistics(String orderCode, final OrderFollowListener listener) {
        AppOrderLogisticsTask task = new AppOrderLogisticsTask(orderCode);
        task.setId(7);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    // onItemSelected gets only the inner data of the bean, not the wrapper. That
                    // inner data must be non-null.
                    CenterOrderFollowBean data = (CenterOrderFollowBean) result.getData();
                    if (data != null && data.getData() != null) {
                        listener.onItemSelected(data.getData());
                    } else {
                        // A null bean, null inner data and a failed request all end in onClose.
                        // The listener therefore cannot tell an empty result from an error.
                        listener.onClose();
                    }
                } else {
                    listener.onClose();
                }
            }
        });
        task.execute();
    }

    /**
     * 查询物流
     *
     * @param orderCode 订单ID
     * @param listener  回调
     */
    public void queryCenterFollow(String orderCode, final OrderFollowListener listener) {
        // Maps results the same way as queryLogistics, but uses OrderLogisticsTask and id 10.
        OrderLogisticsTask task = new OrderLogisticsTask(orderCode);
        task.setId(10);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
                if (result.isSuccess()) {
                    CenterOrderFollowBean data = (CenterOrderFollowBean) result.getData();
                    if (data != null && data.getData() != null) {
                        listener.onItemSelected(data.getData());
                    } else {
                        listener.onClose();
                    }
                } else {
                    listener.onClose();
                }
            }
        });
        task.execute();
    }

    /**
     * This is an empty implementation: no context is kept, and no request method depends on init
     * having run.
     */
    @Override
    public void init(Context context) {

    }
}
