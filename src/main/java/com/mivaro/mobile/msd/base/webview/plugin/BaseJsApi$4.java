/*
 * Dispatches clicks on the picture-source buttons to its BaseJsApi: camera calls runFirstAction,
 * storage calls runSecondAction and cancel calls runThirdAction.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.view.View;

import com.mivaro.mobile.msd.R;

class BaseJsApi$4 implements View.OnClickListener {
        final BaseJsApi jsApi;

        BaseJsApi$4(BaseJsApi jsApi)
        {
            this.jsApi = jsApi;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_picture_selectfrom_camera)
                this.jsApi.runFirstAction();
            else if (view.getId() == R.id.btn_picture_selectfrom_storage)
                this.jsApi.runSecondAction();
            else if (view.getId() == R.id.btn_picture_select_cancel)
                this.jsApi.runThirdAction();
            // Reached on every click, including ids not matched above, so the options always close
            // after the tap.
            this.jsApi.hideOptions();
        }
}
