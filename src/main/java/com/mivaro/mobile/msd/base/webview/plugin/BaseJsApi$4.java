package com.mivaro.mobile.msd.base.webview.plugin;

import android.view.View;

class BaseJsApi$4 implements View.OnClickListener {
        final BaseJsApi jsApi;

        BaseJsApi$4(BaseJsApi jsApi)
        {
            this.jsApi = jsApi;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == 2131690628)
                this.jsApi.runFirstAction();
            else if (view.getId() == 2131690629)
                this.jsApi.runSecondAction();
            else if (view.getId() == 2131690630)
                this.jsApi.runThirdAction();
            this.jsApi.hideOptions();
        }
}
