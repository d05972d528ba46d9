/*
 * Receives a NoticeBean as a ResultCallback and shows it as a notice bar on the given activity.
 * The bar goes at the bottom for the home page type and at the top for any other type. Tapping the
 * bar passes the same notice on to the forward callback, if one has been set.
 */
package com.mivaro.epa_plugin.bankcardmanager.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.bankcardmanager.bean.NoticeBean;
import com.mivaro.epa_plugin.utils.NoticeBarManager;

/**
 * 公告条显示者
 */
public class NoticeDisplayer implements ResultCallback<NoticeBean> {
    private Activity activity;

    private String pageType;

    public NoticeDisplayer(Activity activity,String pageType){
        this.activity = activity;
        this.pageType = pageType;
    }

    public void setForwardCallback(ResultCallback<NoticeBean> callback){
        forwardCallback = callback;
    }

    private ResultCallback<NoticeBean> forwardCallback;

    @Override
    public void onResult(final NoticeBean notice) {
        // Drops the result when there is no activity or it is finishing, so no bar is attached to
        // a window that is closing.
        if (activity == null || activity.isFinishing()){
            return;
        }

        // Shows nothing unless the response code is exactly "0000" and there is notice text. A
        // bean parsed without ResponseData fails the second test.
        if (notice != null && "0000".equals(notice.getResponseCode())
                && !TextUtils.isEmpty(notice.getNoticeInfo())) {

            // pageType must be non-null, because equals is called on it.
            if(pageType.equals("home")){

                NoticeBarManager.showBottomNotice(activity, notice,new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if(forwardCallback != null)
                            forwardCallback.onResult(notice);
                    }
                });

            }else {

                NoticeBarManager.showTopNotice(activity, notice,new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if(forwardCallback != null)
                            forwardCallback.onResult(notice);
                    }
                });

            }
            // Runs after either bar has been shown, passing the same page type along.
            NoticeBarManager.setNoticeText(pageType);
        }
    }
}
