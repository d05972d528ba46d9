/*
 * Keeps PushSilentTimeDialog's startHour and endHour in step with its two wheels. A change on the
 * start or end wheel stores the new position and asks the dialog to refresh its summary text.
 * Changes from any other wheel are ignored.
 */
package com.mivaro.mobile.msd.base.setting.ui;

import android.util.Log;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelChangedListener;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;

	class WheelChangeListener implements OnWheelChangedListener {
		WheelChangeListener(PushSilentTimeDialog pushSilentTimeDialog){
			this.dialog=pushSilentTimeDialog;
		}
		final PushSilentTimeDialog dialog;
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			Log.e("", "------------onChanged------------");
			switch (wheel.getId()) {
				case R.id.wv_start_time:
					// The wheel position is stored directly as the hour, so position 0 is hour 0.
					dialog.startHour = newValue;
					dialog.updateSummary();
					break;
	
				case R.id.wv_end_time:
					dialog.endHour = newValue;
					dialog.updateSummary();
					break;
	
				default:
					break;
			}
		}
		
		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			
		}
	}
