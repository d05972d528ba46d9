/*
 * One entry in a refund's service history: a status code, a message and a time.
 * getMsg(RefundHeader, Context) builds the message from the status, string resources and values
 * from the header, and stores it in msg, so the plain getMsg returns the built text afterwards.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.content.Context;

import com.mivaro.mobile.msd.R;

import java.io.Serializable;

/**
 * 服务记录数据
 *
 */
public class RefundRecords implements Serializable {
    private String msg;
    private String status;
    private String time;

/**
 * Statuses "0" to "4" each pick a string resource. "1" formats auditRefundPrice, or "0.00" when
 * the header is null. "2" formats servicePhone, or "" when the header is null. Any other status,
 * including null, leaves msg as it was. The context is used only when the status matches.
 */
public String getMsg(RefundHeader mhearder, Context mContext) {
    if("0".equals(status)){
            msg = mContext.getString(R.string.apply_status_zero);
    }else if("1".equals(status)){
            msg = mContext.getString(R.string.apply_status_one,
                    null==mhearder?"0.00":mhearder.getAuditRefundPrice());
    }else if("2".equals(status)){
            msg = mContext.getString(R.string.apply_status_two,
                    null==mhearder?"":mhearder.getServicePhone());
    }else if("3".equals(status)){
            msg = mContext.getString(R.string.apply_status_three);
    }else if("4".equals(status)){
         msg = mContext.getString(R.string.apply_status_four);
    }

        // Returns the stored msg, which may be the previously set value or null when no status
        // matched.
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
