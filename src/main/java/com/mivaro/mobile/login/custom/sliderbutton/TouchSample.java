package com.mivaro.mobile.login.custom.sliderbutton;

/**
 * One point of the slide trail: position, horizontal speed and time.
 * toString gives "x,y,velocity,time", the form the trail sends joined by "^".
 */
class TouchSample {
    private final long time;
    private float x;
    private float y;
    private float velocity;

    TouchSample(long time) {
        this.time = time;
    }

    void setX(float x) {
        this.x = x;
    }

    void setY(float y) {
        this.y = y;
    }

    void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    @Override
    public String toString() {
        return (int) x + "," + (int) y + "," + (int) velocity + "," + time;
    }
}
