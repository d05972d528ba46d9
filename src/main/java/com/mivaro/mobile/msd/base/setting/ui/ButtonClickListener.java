/*
 * Handles the commit and cancel buttons of PushSilentTimeDialog. On commit, it passes the
 * positions of the start and end wheels and the range text to the dialog's listener. It then saves
 * startHour and endHour under "pushSilentTime", saves the text under "push_msg_sub", and dismisses
 * the dialog. Cancel only dismisses, and clicks from other views do nothing.
 */
package com.mivaro.mobile.msd.base.setting.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

class ButtonClickListener implements View.OnClickListener {
		
		ButtonClickListener(PushSilentTimeDialog pushSilentTimeDialog){
			this.dialog=pushSilentTimeDialog;
		}
		final PushSilentTimeDialog dialog;
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tv_commit) {
				dialog.listener.onTimeSelected(dialog.findWheel(R.id.wv_start_time).getCurrentItem(),
						dialog.findWheel(R.id.wv_end_time).getCurrentItem(),
						dialog.timeRangeText.getText().toString());
                // The saved hours come from the dialog's startHour and endHour fields, which
                // WheelChangeListener keeps updated, rather than from the wheels read above.
                SharedPreferences isSilentSP = dialog.context.getSharedPreferences("pushSilentTime", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor el = isSilentSP.edit();
                el.putInt("start", dialog.startHour);
                el.putInt("end",dialog.endHour);
                // commit() writes synchronously, so the hours are stored before the dialog closes.
                el.commit();
                SuningSP.getInstance().putPreferencesVal("push_msg_sub",
                        dialog.timeRangeText.getText().toString());
                SuningLog.e("isSilent set", "start" + dialog.startHour + ";end " + dialog.endHour);
				dialog.dismiss();
			} else if (v.getId() == R.id.tv_cancel) {
				dialog.dismiss();
			}
		}
	}
