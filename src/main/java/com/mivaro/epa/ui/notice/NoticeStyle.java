package com.mivaro.epa.ui.notice;

import com.mivaro.mobile.epa.kits.view.crouton.Configuration;

/**
 * How long a notice bar stays; -1 until it is hidden.
 */
public class NoticeStyle extends Configuration {

    protected NoticeStyle(int durationInMilliseconds) {
        super(durationInMilliseconds);
    }

    public static class NoticeStyleBuilder extends Configuration.Builder {

        @Override
        public NoticeStyleBuilder setDuration(int duration) {
            super.setDuration(duration);
            return this;
        }

        @Override
        public NoticeStyle build() {
            return new NoticeStyle(durationInMilliseconds);
        }
    }
}
