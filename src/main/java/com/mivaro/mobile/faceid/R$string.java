package com.mivaro.mobile.faceid;

/**
 * Integer ids of the strings used for scan and liveness messages; code must refer to each by the
 * exact name given here.
 */
public final class R$string {
        public static final int app_name = 2131231089;
        public static final int aufail = 2131231100;
        public static final int authok = 2131231101;
        public static final int blink_detection = 2131231107;
        public static final int facelost = 2131231417;
        public static final int liveness_common_default = 2131231523;
        /**
         * The liveness_detection_failed family holds one entry per failure case named in its
         * suffix.
         */
        public static final int liveness_detection_failed = 2131231524;
        public static final int liveness_detection_failed_action_blend = 2131231525;
        public static final int liveness_detection_failed_not_video = 2131231526;
        public static final int liveness_detection_failed_timeout = 2131231527;
        public static final int loading_confirm = 2131231529;
        public static final int loading_text = 2131231530;
        public static final int mouth_detection = 2131231566;
        /**
         * Referenced by exactly this spelling, so renaming the resource means changing every use.
         */
        public static final int netowrk_parse_failed = 2131231614;
        public static final int network_error = 2131231618;
        public static final int novalidframe = 2131231661;
        public static final int pos_detection = 2131232083;
        public static final int sn_300409 = 2131232484;
        public static final int sn_300410 = 2131232485;
        public static final int steps = 2131232500;
        public static final int timeout = 2131232573;
        /**
         * Prompt strings for the blink, pose and mouth steps, paired with the *_detection entries
         * above.
         */
        public static final int tipblink = 2131232574;
        public static final int tippose = 2131232575;
        public static final int tipsmouth = 2131232576;
        /**
         * verify_error and verify_success are the two outcome strings of verification.
         */
        public static final int verify_error = 2131232691;
        public static final int verify_success = 2131232692;
    }
