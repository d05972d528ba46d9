package com.mivaro.mobile.msd.view;

/**
 * The wait before a verification code may be asked again: the button is disabled and counts down
 * from 60 seconds, a second a run, then reads "重新获取" and may be tapped again.
 */
class CountdownRunnable implements Runnable {

    private static final int SECONDS = 60;
    private final RegetCodeButton button;
    private int remaining;

    CountdownRunnable(RegetCodeButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        if (remaining <= 0) {
            remaining = SECONDS;
        }
        remaining--;
        if (remaining > 0) {
            button.setEnabled(false);
            button.setText("重新获取(" + remaining + "s)");
            button.handler.postDelayed(this, 1000);
        } else {
            button.setEnabled(true);
            button.setText("重新获取");
        }
    }
}
