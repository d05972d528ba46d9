/*
 * Decides how the delivery point is set once the app has a locate result stored in the
 * interest-point service. dispatchLocate reads the shared LocateBean and branches on its show
 * type. It either applies a point straight away or opens a screen where the user picks an address.
 * The direct paths first store the chosen info on the service, then post a sync action and then a
 * POI action, so listeners see the new point when they react. Nothing happens if a point is
 * already selected or no locate result exists yet.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.logical;

import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.constant.CommonConstants;
import com.mivaro.mobile.msd.maindata.interestpoint.util.PoiConverter;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.LocateBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.callback.AddressManager;
import com.mivaro.mobile.msd.member.address.ui.ChooseAddrActivity;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrChangeListActivity;

/**
 * 找点相关
 */

public class FindPoiManager {

    /**
     * The context is used only to build and start the address-picker intents.
     */
    private Context context;
    private InterestPointService poiService;
    private AddressManager addressService;

    /**
     * Both services are taken from the application instance, so they must exist before this
     * manager is constructed.
     */
    public FindPoiManager(Context context){
        this.context = context;
        poiService = SuningApplication.getInstance().getPoiService();
        addressService = SuningApplication.getInstance().getAddressService();
    }
    /**
     * App定位后拿到的信息，存储在PoiService中，具体需要如何找点，由此类持有判断逻辑
     */
    public void dispatchLocate(){
        // An already-selected point wins, so a later locate result never overrides it.
        if(poiService.isPoiSelected()){
            return;
        }
        LocateBean locateBean = poiService.getLocateBean();
        // A null locate bean means no result is stored yet, so nothing is dispatched.
        if(poiService.getLocateBean()!=null) {
            String showType = locateBean.getShowType();
            SuningLog.d("FindPoiManager",  "--" + showType);
            if ("00".equals(showType)) {
                //使用定位的点
                useLbsPoi(locateBean);
            } else if ("01".equals(showType)) {
                //直接定位到上次的点
                useLastPoi(locateBean);
            } else if ("10".equals(showType)) {
                //频道切换框手动选择
                openChangeTabList(false, CommonConstants.POI_CHANGE_TAB_INDEX);
            } else if ("11".equals(showType)) {
                //用户手动选择
                openChooseAddr(locateBean);
            } else if ("12".equals(showType)) {
                //用户手动选择-定位点指定城市中的收货地址
                openChooseAddr(locateBean);
            } else if ("20".equals(showType) || "21".equals(showType)) {
                //使用上次的点，且显示选择视图
                useLastChoosePoi(locateBean.getLastPoiInfo());
            }else {
                // Any other show type, including null, falls back to the manual address chooser,
                // because "xx".equals(null) is false in every branch above.
                openChooseAddr(locateBean);
            }
        }
    }

    /**
     * 直接使用LBS定位城市和门店
     */
    private void useLbsPoi(LocateBean locateBean) {
        // The point is stored before the sync action and the POI_CHANGED action are posted, so
        // handlers that read the service get the LBS point; a further locate request with a fixed
        // code follows.
        poiService.setChoosePoiInfo(locateBean.getThisPoiInfo());
        poiService.postSyncAction(PoiNeedSyncAction.POI_USE_LBS);
        poiService.postAction(PoiAction.POI_CHANGED);

        poiService.requestLocate("08");
    }

    /**
     * 直接使用上一次定位信息
     */
    private void useLastPoi(LocateBean locateBean) {
        // Same order as useLbsPoi, but with the last point, POI_USE_LAST for both posts, and a
        // different request code.
        poiService.setChoosePoiInfo(locateBean.getLastPoiInfo());
        poiService.postSyncAction(PoiNeedSyncAction.POI_USE_LAST);
        poiService.postAction(PoiAction.POI_USE_LAST);

        poiService.requestLocate("07");
    }

    /**
     * 首页频道切换列表
     */
    private void openChangeTabList(boolean canBack, int changeTabIndex) {
        // When the store is the default one, the channel switch list is not shown at all.
        if(poiService.isStoreDefault){
            return;
        }
        Intent intent = new Intent(context, ReceiveAddrChangeListActivity.class);
        intent.putExtra("fromPage", "page_home");
        // canBack is passed through, and dispatchLocate always passes false here.
        intent.putExtra("canBack", canBack);
        intent.putExtra("poi_change_tab_index", changeTabIndex);
        context.startActivity(intent);
    }

    /**
     * 手动选择收货地址
     */
    private void openChooseAddr(LocateBean locateBean) {
        // If the locate has changed, the chooser is not opened.
        if(poiService.isLocateChanged){
            return;
        }
        Intent addAddr = new Intent();
        addAddr.putExtra("canBack", false);
        // The locate result's city code is handed to the chooser screen.
        addAddr.putExtra("cityCode",locateBean.getCityCode());
        addAddr.putExtra("fromPage", "page_home");
        addAddr.setClass(context, ChooseAddrActivity.class);
        context.startActivity(addAddr);
    }

    /**
     * 使用上次选择的地址
     */
    private void useLastChoosePoi(ChoosePoiInfoBean choosePoiInfoBean) {
        // Unlike the other direct paths, this one also pushes the point into the address service.
        // PoiConverter returns an empty PoiBean when the info is null, so applyPoi never receives
        // null.
        poiService.setChoosePoiInfo(choosePoiInfoBean);
        //选择的收货地址(POI)同步到地址服务
        PoiBean poiBean = PoiConverter.toPoiBean(choosePoiInfoBean);
        addressService.applyPoi(poiBean , false);

        poiService.postSyncAction(PoiNeedSyncAction.POI_USE_LAST);
        poiService.postAction(PoiAction.POI_USE_LAST_SHOW_CHOOSE_VIEW);
    }

}
