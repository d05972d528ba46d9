/*
 * Logs when scrolling starts on a WheelView, along with its current item, and logs again when
 * scrolling finishes. It does not change the dialog's hours, which WheelChangeListener handles.
 */
package com.mivaro.mobile.msd.base.setting.ui;

import android.util.Log;

import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;

	class WheelScrollListener implements OnWheelScrollListener {

        WheelScrollListener(PushSilentTimeDialog dialog){
            this.dialog=dialog;
        }
        final PushSilentTimeDialog dialog;
        
		@Override
		public void onScrollingStarted(WheelView wheel) {
			Log.e("", "-------onScrollingStarted------------");
			Log.e("", "-------curItem------------"+wheel.getCurrentItem());
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			Log.e("", "------------onScrollingFinished------------");
		}

		@Override
		public void onScrollingStarted(AbstractWheel wheel) {
			
		}

		@Override
		public void onScrollingFinished(AbstractWheel wheel) {
			
		}
	}
