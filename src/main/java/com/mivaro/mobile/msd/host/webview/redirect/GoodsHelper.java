/*
 * Turns product links into the native goods detail screen. A "callioswebviewcontroller:" URL is
 * split on colons into positional fields, and a bundle shaped by its status field goes to the page
 * launcher. Other URLs are matched by UrlUtil.pcOrWapDetailUrl and open GoodsDetailActivity with
 * shop and product codes. isNeedClearTop, set through setClearTop, is forwarded in the launcher
 * bundle.
 */
package com.mivaro.mobile.msd.host.webview.redirect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.dl.ebuy.utils.UrlUtil;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.host.pageroute.PageLauncher;
import com.mivaro.mobile.msd.host.webview.BusyWebView;

import java.util.ArrayList;

public class GoodsHelper extends UrlRedirectHelper {

    /**
     * 跳转商品详情时是否需要清除栈顶页面
     */
    private boolean isNeedClearTop;

    public GoodsHelper(BusyWebView busyWebView) {
        super(busyWebView);
    }

    @Override
    public boolean redirect(WebView webView, String url) {
        boolean result = false;
        // Splitting on ":" means a colon inside any field shifts every later position.
        String[] array = url.split(":");
        if (array[0].equalsIgnoreCase("callioswebviewcontroller")) {
            // 跳商品详情
            redirectGoodDetail(array);
            result = true;
        }  else {
            // The list holds a type marker first, then either the product code alone (size 2) or
            // the shop code followed by the product code (size 3). Any other size still opens the
            // detail screen, but with no extras.
            ArrayList<String> list=UrlUtil.pcOrWapDetailUrl(url);
            if(list!=null&&list.size()>0){
                Intent intent=new Intent(getActivity(), GoodsDetailActivity.class);
                if("1".equals(list.get(0))){
                }else if("2".equals(list.get(0))){
                }
                if(list.size()==2){
                    intent.putExtra("productCode",list.get(1));
                }else if(list.size()==3){
                    intent.putExtra("shopCode",list.get(1));
                    intent.putExtra("productCode",list.get(2));
                }
                getActivity().startActivity(intent);
                result=true;
            }
        }
        return result;
    }

    /** 跳转至商品详情界面
     * @param array 链接分割数据
     */
    private void redirectGoodDetail(String[] array) {
        String productCode = null;
        String shopCode = null;
        String wapStatus = null;
        // The city code comes from the "cityCode" preference, with a fixed default when it is
        // unset.
        String mCityId = getActivity().getSharedPreferences("MSDPreferences", Context.MODE_PRIVATE).getString("cityCode", "9173");
        String xgrppu_id = null;
        String actId = null;
        String wapViewType = null;
        String streamId = null;

        int length = array.length;
        // Fields are positional: product, shop, status, group or activity id, view type, stream
        // id. Missing trailing fields stay null. Index 4 fills both xgrppu_id and actId because
        // the status decides which of them is sent.
        if (length > 1 ) {
            productCode = array[1];
        }
        if (length > 2 ) {
            shopCode = array[2];
        }
        if (length > 3 ) {
            wapStatus = array[3];
        }
        if (length > 4 ) {
            xgrppu_id = array[4];
            actId = array[4];
        }
        if (length > 5 ) {
            wapViewType = array[5];
        }
        if (length > 6 ) {
            streamId = array[6];
        }
        Bundle param = new Bundle();
        param.putString("productId", productCode);
        // Status "0" adds only the city. "1" adds the city, group id, view type and isRush. "2"
        // adds the activity id and view type. Any other status sends only the product id and the
        // clear-top flag.
        if ("0".equals(wapStatus)) {
            param.putString("cityCode", mCityId);
        }else if ("1".equals(wapStatus)) {
            param.putString("cityCode", mCityId);
            param.putString("xgrppu_id", xgrppu_id);
            param.putString("wapViewType", wapViewType);
            param.putBoolean("isRush", true);
        }else if ("2".equals(wapStatus)) {
            param.putString("actId", actId);
            param.putString("wapViewType", wapViewType);
        }

        param.putBoolean("isNeedClearTop", isNeedClearTop);
        // A non-empty stream id appends "_" to the shop code, followed by the stream id unless it
        // is ten zeros. Shop "S1" with stream "77" gives "S1_77", and with "0000000000" gives
        // "S1_". A null shop code becomes "null_".
        if (!TextUtils.isEmpty(streamId)) {
            shopCode = shopCode + "_";
            if(!"0000000000".equalsIgnoreCase(streamId)) {
                shopCode = shopCode + streamId;
            }
        }
        new PageLauncher(getActivity()).launch(6, 1013, shopCode, param);
    }

    public void setClearTop(boolean isNeedClearTop) {
        this.isNeedClearTop = isNeedClearTop;
    }

    public boolean getClearTop() {
        return isNeedClearTop;
    }
}
