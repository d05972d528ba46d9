/*
 * Integer ids of the drawables used by this package's views and dialogs; each must equal the
 * packaged resource's id, or lookups load the wrong image.
 */
package com.mivaro.mobile.faceid;

public final class R$drawable {
        public static final int btn_blue = 2130837681;
        public static final int face_id_bg_white = 2130837784;
        public static final int face_id_close = 2130837785;
        public static final int face_id_dialog_btn_left = 2130837786;
        public static final int face_id_dialog_btn_right = 2130837787;
        /**
         * The left-down and right-down variants come in grey and white pairs.
         */
        public static final int face_id_grey_leftdown_radio = 2130837788;
        public static final int face_id_grey_rightdown_radio = 2130837789;
        public static final int face_id_header_bg_new = 2130837790;
        public static final int face_id_light = 2130837791;
        public static final int face_id_load_progressbar = 2130837792;
        public static final int face_id_white_leftdown_radio = 2130837793;
        public static final int face_id_white_rightdown_radio = 2130837794;
    }
