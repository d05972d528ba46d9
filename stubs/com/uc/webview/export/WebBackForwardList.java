// Stand-in for the UC web core's WebBackForwardList: the system core's history, handed on.
package com.uc.webview.export;

import android.webkit.WebHistoryItem;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList mList;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    public int getCurrentIndex() {
        return mList.getCurrentIndex();
    }

    public int getSize() {
        return mList.getSize();
    }

    public WebHistoryItem getCurrentItem() {
        return mList.getCurrentItem();
    }

    public WebHistoryItem getItemAtIndex(int index) {
        return mList.getItemAtIndex(index);
    }
}
