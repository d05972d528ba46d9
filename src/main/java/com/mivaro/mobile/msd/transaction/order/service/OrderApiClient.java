/*
 * Wraps order requests behind callback-style methods. Each request method builds a fresh task for
 * one order action or query, gives it an id, attaches a result listener and calls execute. The
 * listener checks isSuccess on the net result first. On success it casts getData to the model the
 * caller expects and sends empty payloads to a separate empty or dismiss callback. On failure it
 * reports an error. The nested interfaces are the shapes callers implement. The class declares no
 * fields, so the request methods can be called in any order.
 */
package com.mivaro.mobile.msd.transaction.order.service;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.transaction.order.callback.OrderRequester;
import com.mivaro.mobile.msd.transaction.order.listener.NetResultCallback;
import com.mivaro.mobile.msd.transaction.order.request.CancelOrderTask;
import com.mivaro.mobile.msd.transaction.order.request.CancelOrderTask2;
import com.mivaro.mobile.msd.transaction.order.request.CancelOrderTask3;
import com.mivaro.mobile.msd.transaction.order.request.ConfirmReceiveTask;
import com.mivaro.mobile.msd.transaction.order.request.DeleteOrderTask;
import com.mivaro.mobile.msd.transaction.order.request.EvaluateOrderTask;
import com.mivaro.mobile.msd.transaction.order.request.OrderCenterDetailTask;
import com.mivaro.mobile.msd.transaction.order.request.OrderDetailTask;
import com.mivaro.mobile.msd.transaction.order.request.OrderDetailTask2;
import com.mivaro.mobile.msd.transaction.order.request.OrderListTask;
import com.mivaro.mobile.msd.transaction.order.request.OrderListTask2;
import com.mivaro.mobile.msd.transaction.order.request.OrderListTask3;
import com.mivaro.mobile.msd.transaction.order.request.OrderLogisticsTask;
import com.mivaro.mobile.msd.transaction.order.request.OrderLogisticsTask2;
import com.mivaro.mobile.msd.transaction.order.request.OrderTrailTask;
import com.mivaro.mobile.msd.transaction.order.request.OrderTrailTask2;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;

import java.util.List;

/**
 * Callers pass one of the nested interfaces, or one of the two imported callback types, and get
 * exactly one callback per finished task. The exception is loadOrderList, described below. Each
 * callback is dereferenced inside the listener with no null check, so a null callback only fails
 * when the result arrives.
 */
public class OrderApiClient extends OrderRequester implements RouterInitializer {

    /**
     * Result shape for the action methods that report only pass or fail. Every method using it
     * sends code 0 on error, never the server's error code.
     */
    public interface SimpleOrderCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    /**
     * Used by loadOrderDetail and loadOrderDetailById. On error they pass 0 and an empty string,
     * so no server detail reaches the caller.
     */
    public interface OrderDetailResultListener {
        void onSuccess(OrderDetailData data);

        void onError(int code, String msg);
    }

    /**
     * Same two-method shape as OrderDetailResultListener, but only loadOrderDetailExtra uses it,
     * so the two detail paths can have different handlers.
     */
    public interface OrderDetailListener {
        void onSuccess(OrderDetailData data);

        void onError(int code, String msg);
    }

    /**
     * The onSuccess text comes from the net result's error-message field, which in these methods
     * carries the server's message even on success.
     */
    public interface MessageCallback {
        void onSuccess(String message);

        void onError(int code, String msg);
    }

    /**
     * Success is split by payload type: onSuccess gets an OrderListData with at least one order,
     * and onListSuccess gets a non-empty OrderOtherListBean list. onEmpty receives the result's
     * data type, or a fixed 2 from loadOrderListPaged.
     */
    public interface OrderListCallback {
        void onSuccess(OrderListData data);

        void onListSuccess(List<OrderOtherListBean> list);

        void onEmpty(int code);

        void onError(int code, String msg);
    }

    /**
     * onResultWithCode is the empty-result path: it gets the result's data type as resultCode,
     * with code 0 and an empty message.
     */
    public interface OrderFollowCallback {
        void onSuccess(List<OrderFollowBean> list);

        void onResultWithCode(int resultCode, int code, String msg);

        void onError(int code, String msg);
    }

    /**
     * Used only by updateOrderInfo, which sends 0 and an empty message on error.
     */
    public interface OrderActionCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    /**
     * Required by RouterInitializer. Nothing needs setting up here, because every request method
     * creates its own task.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Runs CancelOrderTask2 for the order and reports only pass or fail.
     */
    public void confirmOrderOperation(String orderNo, final SimpleOrderCallback callback) {
        CancelOrderTask2 task = new CancelOrderTask2(orderNo);
        // Id 2 is also set by refundOrderOperation, so the id alone does not tell these two
        // requests apart.
        task.setId(2);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    callback.onSuccess();
                } else {
                    // TextUtils.isEmpty is true for both null and "", so a null server message
                    // reaches the caller as "" rather than null.
                    String errorMsg = TextUtils.isEmpty(suningNetResult.getErrorMessage()) ? "" : suningNetResult.getErrorMessage();
                    callback.onError(0, errorMsg);
                }
            }
        });
        task.execute();
    }

    /**
     * Same flow as confirmOrderOperation, but it runs CancelOrderTask3 under id 11.
     */
    public void cancelOrderOperation(String orderNo, final SimpleOrderCallback callback) {
        CancelOrderTask3 task = new CancelOrderTask3(orderNo);
        task.setId(11);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    callback.onSuccess();
                } else {
                    String errorMsg = TextUtils.isEmpty(suningNetResult.getErrorMessage()) ? "" : suningNetResult.getErrorMessage();
                    callback.onError(0, errorMsg);
                }
            }
        });
        task.execute();
    }

    public void refundOrderOperation(String orderNo, final SimpleOrderCallback callback) {
        // The second constructor argument "02" is the only thing that separates this request from
        // cancelOrderWithFlag, which builds the same task with "04".
        CancelOrderTask task = new CancelOrderTask(orderNo, "02");
        task.setId(2);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    callback.onSuccess();
                } else {
                    String errorMsg = TextUtils.isEmpty(suningNetResult.getErrorMessage()) ? "" : suningNetResult.getErrorMessage();
                    callback.onError(0, errorMsg);
                }
            }
        });
        task.execute();
    }

    /**
     * Fetches through OrderCenterDetailTask under id 1. The cast below assumes the task put an
     * OrderDetailData in the result; any other type would throw ClassCastException inside the
     * listener.
     */
    public void loadOrderDetail(String orderNo, final OrderDetailResultListener callback) {
        OrderCenterDetailTask task = new OrderCenterDetailTask(orderNo);
        task.setId(1);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    OrderDetailData data = (OrderDetailData) suningNetResult.getData();
                    callback.onSuccess(data);
                } else {
                    // Both the server's error code and its message are dropped here. A null
                    // payload on success is still passed to onSuccess as null.
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * Same result handling as loadOrderDetail, but it uses OrderDetailTask under id 9 and reports
     * to the separate OrderDetailListener.
     */
    public void loadOrderDetailExtra(String orderNo, final OrderDetailListener callback) {
        OrderDetailTask task = new OrderDetailTask(orderNo);
        task.setId(9);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    OrderDetailData data = (OrderDetailData) suningNetResult.getData();
                    callback.onSuccess(data);
                } else {
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * Sends both param and orderNo to OrderDetailTask2. It shares id 1 and the listener type with
     * loadOrderDetail.
     */
    public void loadOrderDetailById(String param, String orderNo, final OrderDetailResultListener callback) {
        OrderDetailTask2 task = new OrderDetailTask2(param, orderNo);
        task.setId(1);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    OrderDetailData data = (OrderDetailData) suningNetResult.getData();
                    callback.onSuccess(data);
                } else {
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * Runs DeleteOrderTask with the two given arguments. Unlike most action methods here, it
     * forwards the real error code and message on failure.
     */
    public void submitOrderMessage(String param, String orderNo, final MessageCallback callback) {
        DeleteOrderTask task = new DeleteOrderTask(param, orderNo);
        task.setId(3);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    // Success also reads getErrorMessage, which gives the caller the server's
                    // message text, possibly null.
                    callback.onSuccess(suningNetResult.getErrorMessage());
                } else {
                    callback.onError(suningNetResult.getErrorCode(), suningNetResult.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * Runs CancelOrderTask with flag "04" under id 3. Failure reports code 0 and a null-safe
     * message, while success passes the raw message, which may be null.
     */
    public void cancelOrderWithFlag(String orderNo, final MessageCallback callback) {
        CancelOrderTask task = new CancelOrderTask(orderNo, "04");
        task.setId(3);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    callback.onSuccess(suningNetResult.getErrorMessage());
                } else {
                    String errorMsg = TextUtils.isEmpty(suningNetResult.getErrorMessage()) ? "" : suningNetResult.getErrorMessage();
                    callback.onError(0, errorMsg);
                }
            }
        });
        task.execute();
    }

    /**
     * Passes the whole net result through to NetResultCallback in both branches, so the caller
     * reads codes, messages and data itself.
     */
    public void confirmReceive(String orderNo, final NetResultCallback<SuningNetResult> callback) {
        ConfirmReceiveTask task = new ConfirmReceiveTask(orderNo);
        task.setId(3);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    callback.onSuccess(suningNetResult);
                } else {
                    callback.onFailure(suningNetResult);
                }
            }
        });
        task.execute();
    }

    /**
     * The result's data type chooses how getData is read. For example, type 0 with an
     * OrderListData holding three orders calls onSuccess. Type 1 with an empty OrderOtherListBean
     * list calls onEmpty(1).
     */
    public void loadOrderList(String orderStatus, String keyword, final OrderListCallback callback) {
        OrderListTask3 task = new OrderListTask3();
        task.setParams(orderStatus, keyword);
        task.setId(4);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                // The data type is read before isSuccess so that both empty branches can report
                // which type came back.
                int dataType = suningNetResult.getDataType();
                if (suningNetResult.isSuccess()) {
                    // A null OrderListData, a null order list and a zero-size order list are all
                    // treated the same: onEmpty(0).
                    if (dataType == 0) {
                        OrderListData listData = (OrderListData) suningNetResult.getData();
                        if (listData != null && listData.getOrderList() != null && listData.getOrderList().size() > 0) {
                            callback.onSuccess(listData);
                        } else {
                            callback.onEmpty(dataType);
                        }
                    } else if (1 == dataType) {
                        List<OrderOtherListBean> list = (List<OrderOtherListBean>) suningNetResult.getData();
                        if (list != null && !list.isEmpty()) {
                            callback.onListSuccess(list);
                        } else {
                            callback.onEmpty(dataType);
                        }
                    }
                } else {
                    callback.onError(suningNetResult.getErrorCode(), suningNetResult.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * Only the OrderListData form is expected from OrderListTask2. There is no type-1 branch, so
     * onListSuccess is never called from this method.
     */
    public void loadOrderListByKey(String orderKey, final OrderListCallback callback) {
        OrderListTask2 task = new OrderListTask2(orderKey);
        task.setId(8);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                int dataType = suningNetResult.getDataType();
                if (suningNetResult.isSuccess()) {
                    OrderListData listData = (OrderListData) suningNetResult.getData();
                    if (listData != null && listData.getOrderList() != null && listData.getOrderList().size() > 0) {
                        callback.onSuccess(listData);
                    } else {
                        // Passes the result's data type, not a fixed value, so callers see
                        // whatever type the task set.
                        callback.onEmpty(dataType);
                    }
                } else {
                    callback.onError(suningNetResult.getErrorCode(), suningNetResult.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * Same flow as loadOrderListByKey but built with setQueryParams on OrderListTask. It shares id
     * 4 with loadOrderList.
     */
    public void loadOrderListPaged(String orderStatus, String keyword, final OrderListCallback callback) {
        OrderListTask task = new OrderListTask();
        task.setQueryParams(orderStatus, keyword);
        task.setId(4);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    OrderListData listData = (OrderListData) suningNetResult.getData();
                    if (listData != null && listData.getOrderList() != null && listData.getOrderList().size() > 0) {
                        callback.onSuccess(listData);
                    } else {
                        // Reports a fixed 2 here instead of the result's data type, so callers can
                        // tell this empty result apart from types 0 and 1 of loadOrderList.
                        callback.onEmpty(2);
                    }
                } else {
                    callback.onError(suningNetResult.getErrorCode(), suningNetResult.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * Null and empty lists both go to onResultWithCode rather than onSuccess, so onSuccess always
     * receives at least one item.
     */
    public void loadFollowList(String orderNo, final OrderFollowCallback callback) {
        OrderTrailTask2 task = new OrderTrailTask2(orderNo);
        task.setId(5);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                int dataType = suningNetResult.getDataType();
                if (suningNetResult.isSuccess()) {
                    List<OrderFollowBean> beanList = (List<OrderFollowBean>) suningNetResult.getData();
                    if (beanList == null || beanList.isEmpty()) {
                        callback.onResultWithCode(dataType, 0, "");
                    } else {
                        callback.onSuccess(beanList);
                    }
                } else {
                    callback.onError(suningNetResult.getErrorCode(), suningNetResult.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * Same flow and id 5 as loadFollowList, but it uses OrderTrailTask instead of OrderTrailTask2.
     */
    public void loadFollowListPaged(String orderNo, final OrderFollowCallback callback) {
        OrderTrailTask task = new OrderTrailTask(orderNo);
        task.setId(5);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                int dataType = suningNetResult.getDataType();
                if (suningNetResult.isSuccess()) {
                    List<OrderFollowBean> beanList = (List<OrderFollowBean>) suningNetResult.getData();
                    if (beanList == null || beanList.isEmpty()) {
                        callback.onResultWithCode(dataType, 0, "");
                    } else {
                        callback.onSuccess(beanList);
                    }
                } else {
                    callback.onError(suningNetResult.getErrorCode(), suningNetResult.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * The four fields are opaque strings handed straight to the task. On failure the caller learns
     * nothing beyond the onError call with 0 and "".
     */
    public void updateOrderInfo(String orderNo, String field1, String field2, String field3, String field4, final OrderActionCallback callback) {
        EvaluateOrderTask task = new EvaluateOrderTask(orderNo);
        task.setId(6);
        // orderNo is given both to the constructor and to setReviewParams.
        task.setReviewParams(orderNo, field1, field2, field3, field4);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    callback.onSuccess();
                } else {
                    callback.onError(0, "");
                }
            }
        });
        task.execute();
    }

    /**
     * Takes the top-level OrderFollowCallback from the listener package, written fully qualified
     * because the nested OrderFollowCallback of this class would otherwise shadow it.
     */
    public void loadCenterOrderFollow(String orderNo, final com.mivaro.mobile.msd.transaction.order.listener.OrderFollowCallback callback) {
        OrderLogisticsTask task = new OrderLogisticsTask(orderNo);
        task.setId(7);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    CenterOrderFollowBean followBean = (CenterOrderFollowBean) suningNetResult.getData();
                    // A missing bean and a bean whose inner data is null both count as nothing to
                    // show.
                    if (followBean != null && followBean.getData() != null) {
                        callback.onFollow(followBean.getData());
                    } else {
                        callback.onDismiss();
                    }
                } else {
                    // Failure and empty success share onDismiss, so the caller cannot tell a
                    // server error from an empty trail.
                    callback.onDismiss();
                }
            }
        });
        task.execute();
    }

    /**
     * 获取订单跟踪数据
     *
     * @param orderNo id
     */
    public void loadCenterOrderFollowPaged(String orderNo, final com.mivaro.mobile.msd.transaction.order.listener.OrderFollowCallback callback) {
        // Differs from loadCenterOrderFollow only in running OrderLogisticsTask2 under id 10. The
        // result handling is identical.
        OrderLogisticsTask2 task = new OrderLogisticsTask2(orderNo);
        task.setId(10);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
                if (suningNetResult.isSuccess()) {
                    CenterOrderFollowBean followBean = (CenterOrderFollowBean) suningNetResult.getData();
                    if (followBean != null && followBean.getData() != null) {
                        callback.onFollow(followBean.getData());
                    } else {
                        callback.onDismiss();
                    }
                } else {
                    callback.onDismiss();
                }
            }
        });
        task.execute();
    }
}
