package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Applies item status messages to an EvaluatePageView; arg1 carries the item position. Messages
 * that arrive before the adapter or product exists are dropped.
 */
class EvaluatePageHandler extends Handler {
	final EvaluatePageView pageView;

	EvaluatePageHandler(EvaluatePageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (this.pageView.adapter != null) {
				this.pageView.adapter.setItemStatus(msg.arg1, 268);
				this.pageView.adapter.refreshItem(msg.arg1);
			}
			break;
		case 3:
			if (this.pageView.adapter != null) {
				this.pageView.adapter.setItemStatus(msg.arg1, 266);
			}
			break;
		case 258:
			int position = msg.arg1;
			if (this.pageView.product != null) {
				this.pageView.selectLabel(position, this.pageView.product);
			}
			break;
		default:
			return;
		}
	}
}
