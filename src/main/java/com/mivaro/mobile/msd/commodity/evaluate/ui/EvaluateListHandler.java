/*
 * Handler that turns messages into calls on its owning EvaluateListView. Code 258 selects the
 * label whose index is in arg1, and only once the owner has a product. Codes 3 and 1 set the voice
 * state of the list item in arg1, and code 1 also resumes that item's voice.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.os.Handler;
import android.os.Message;

class EvaluateListHandler extends Handler {
    final EvaluateListView owner;

    EvaluateListHandler(EvaluateListView owner){
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 258:
                int index = msg.arg1;
                if (owner.product != null) {
                    owner.selectLabel(index, owner.product);
                }
                break;
            case 3:
                if (owner.listAdapter != null) {
                    owner.listAdapter.setVoiceState(msg.arg1, 266);
                }
                break;
            case 1:
                if (owner.listAdapter != null) {
                    owner.listAdapter.setVoiceState(msg.arg1, 268);
                    owner.listAdapter.resumeVoice(msg.arg1);
                }
                break;
            default:
                break;
        }
    }
}
