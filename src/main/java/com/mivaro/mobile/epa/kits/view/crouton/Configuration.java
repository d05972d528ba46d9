package com.mivaro.mobile.epa.kits.view.crouton;

/**
 * How long a Crouton stays: a duration in milliseconds, or DURATION_INFINITE (-1) to stay until
 * hidden.
 */
public class Configuration {

    public static final int DURATION_INFINITE = -1;
    public static final int DURATION_SHORT = 3000;
    public static final int DURATION_LONG = 5000;

    protected final int durationInMilliseconds;

    protected Configuration(int durationInMilliseconds) {
        this.durationInMilliseconds = durationInMilliseconds;
    }

    public int getDuration() {
        return durationInMilliseconds;
    }

    public static class Builder {
        protected int durationInMilliseconds = DURATION_SHORT;

        public Builder setDuration(int duration) {
            this.durationInMilliseconds = duration;
            return this;
        }

        public Configuration build() {
            return new Configuration(durationInMilliseconds);
        }
    }
}
