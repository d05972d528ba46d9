package com.mivaro.mobile.msd.base.webview.plugin;

import android.view.View;

class BaseJsApi$6 implements View.OnClickListener {
        final BaseJsApi jsApi;

        BaseJsApi$6(BaseJsApi jsApi)
        {
            this.jsApi = jsApi;
        }

        @Override
        public void onClick(View view)
        {
            this.jsApi.initWebJsInterfaceInfo("cancel", "", null);
        }
}
