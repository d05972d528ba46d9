package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Applies item status messages to an EvaluatePageView; arg1 carries the item position (the row or
 * the label index). 258 selects a label and only runs when a product is set. 3 and 1 set the voice
 * state of row arg1, and 1 also calls resumeVoice. Messages that arrive before the adapter or
 * product exists are dropped. Holds a strong reference to the page.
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
				this.pageView.adapter.setVoiceState(msg.arg1, 268);
				this.pageView.adapter.resumeVoice(msg.arg1);
			}
			break;
		case 3:
			if (this.pageView.adapter != null) {
				this.pageView.adapter.setVoiceState(msg.arg1, 266);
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
