package com.mivaro.mobile.msd.myebuy.entrance.logical;

import java.io.File;

/**
 * Runs the head picture upload off the calling thread; the processor's handler gets the result.
 */
class UploadHeadPicTask extends Thread {

    private final UploadHeadPicProcessor processor;
    private final File headpic;

    UploadHeadPicTask(UploadHeadPicProcessor processor, File headpic) {
        this.processor = processor;
        this.headpic = headpic;
    }

    @Override
    public void run() {
        processor.uploadHeaderImage(headpic);
    }
}
