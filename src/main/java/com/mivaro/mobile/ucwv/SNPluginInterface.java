package com.mivaro.mobile.ucwv;

import org.json.JSONArray;
import org.json.JSONObject;

/** What the web view and its plugins ask of the screen that shows it: title, menu, progress. */
public interface SNPluginInterface {

    void showTitle(String title);

    void enableTitleShow(boolean show);

    void enablePullRefresh(boolean enable);

    void showTitleFromJsonStr(JSONObject titleObj);

    void setSATitle(String title);

    void finishSelf();

    /** Returns true when the screen handled the back key itself. */
    boolean onWebviewBackKeyPressed();

    void setMenuButtonList(JSONArray items);

    void setSmarketFlag(boolean smarketFlag);

    void setLoadingProgress(int progress);

    void hideLoadingProgress();

    void showLoadingProgress();

    void callCustomBlock(String protocolStr);

    boolean isNotClose();

    boolean isShortCut();

    void setIsShotCut(boolean isShotCut);

    void setShareInfoStr(String shareInfoStr);

    String getPageTitle();
}
