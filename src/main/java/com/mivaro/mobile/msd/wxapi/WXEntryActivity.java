/*
 * Receives the WeChat SDK's replies and reports each one either to a login Handler or to a share
 * listener. Callers register one of them through the static setters before WeChat returns to this
 * activity. onCreate and onNewIntent pass the incoming intent to api.handleIntent, which calls
 * back into onResp. If a Handler is registered, onResp treats the reply as a login and posts a
 * message to it. Otherwise it treats the reply as a share, so the listener is called and a toast
 * is shown. The field that was used is cleared and the activity finishes, so each registration
 * serves one reply.
 */
package com.mivaro.mobile.msd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.share.utils.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so a listener set before this activity is created still receives the result. It is
     * set to null after a share reply.
     */
    private static WXShareLisener lisener;//微信分享回调

    /**
     * A non-null value makes onResp treat the next reply as a login. It is cleared after that
     * reply.
     */
    private static Handler mhandler;//回调的 handler 用于处理微信相关的回调事件


    /**
     * Call this before starting a WeChat login. Leave it unset for a share, or the share reply
     * goes to the Handler instead of the listener.
     */
    public static void setHandler(Handler handler) {
        mhandler = handler;
    }


    public static void setLisener(WXShareLisener lisenerb) {
        lisener = lisenerb;
    }

    public interface WXShareLisener {
        void onWXshareSuccess();

        void onWXShareFailed();
    }

    /**
     * 微信 API
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The same API instance serves both onCreate and onNewIntent.
        api = ShareUtil.getWXapi(getApplicationContext());
        // Any exception is dropped, and finish is only called from onResp, so the activity can
        // stay open if no reply is delivered.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {

        }
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Stays empty on the Handler path, where no toast is shown.
        String result = "";
        // A null reply does nothing, and the activity is not finished.
        if (resp != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (mhandler != null) {
                        // Cancel, denial and unknown codes all post the same empty message 5, so a
                        // login handler cannot tell them apart.
                        mhandler.sendEmptyMessage(5);
                    } else {
                        result = getString(R.string.act_share_send_cancel);
                        //回调分享失败
                        if (lisener != null)
                            lisener.onWXShareFailed();
                    }

                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:

                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(5);
                    } else {
                        result = getString(R.string.act_share_send_reject);
                        //回调分享失败
                        if (lisener != null)
                            lisener.onWXShareFailed();
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (mhandler != null) {//如果是登陆的回调，就把登陆的code 返回
                        // A registered Handler means the request was a login, so a successful
                        // reply must be a SendAuth.Resp for this cast to hold.
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        String action = authResp.code;
                        Message mes = mhandler.obtainMessage();
                        // Message 4 carries the authorization code string in obj, while failures
                        // use 5.
                        mes.what = 4;
                        mes.obj = action;
                        mhandler.sendMessage(mes);
                    } else {
                        result = getString(R.string.act_share_send_success);
                        //回调分享成功
                        if (lisener != null)
                            lisener.onWXshareSuccess();
                    }
                    break;
                default:
                    // For other error codes a login flow gets empty message 5, and the handler is
                    // cleared below.
                    if (mhandler != null) {
                        mhandler.sendEmptyMessage(5);
                    } else {
                        result = getString(R.string.act_share_send_cancel);
                        //回调分享失败
                        if (lisener != null)
                            lisener.onWXShareFailed();
                    }
                    break;
            }
            // Share path: the listener is cleared after its single callback, and then the toast
            // shows the text chosen in the switch.
            if (mhandler == null) {
                if (lisener != null)
                    setLisener(null);
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            }
            // Clearing the Handler sends a later share reply to the listener path instead of being
            // taken for a login.
            if (mhandler != null) {

                mhandler = null;
            }
            // Finishes after every non-null reply, whichever path handled it.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        try {
            api.handleIntent(intent, this);
        } catch (Exception e) {

        }
    }
}
