/*
 * Integer view ids this package passes to findViewById; they must equal the ids of the packaged
 * layouts' views.
 */
package com.mivaro.mobile.faceid;

public final class R$id {
        public static final int close = 2131690938;
        /**
         * Title, content and two buttons of the hint dialog layout.
         */
        public static final int dialog_leftbtn = 2131690336;
        public static final int dialog_myhint_content = 2131690335;
        public static final int dialog_myhint_title = 2131690334;
        public static final int dialog_rightbtn = 2131690337;
        public static final int head = 2131691207;
        /**
         * Surface and indicator views of the ID-card scan layout.
         */
        public static final int idcardscan_layout_indicator = 2131690937;
        public static final int idcardscan_layout_surface = 2131690936;
        /**
         * Views of the liveness layout.
         */
        public static final int liveness_layout_facemask = 2131691208;
        public static final int liveness_layout_promptText = 2131691210;
        public static final int liveness_layout_promptText2 = 2131691209;
        public static final int liveness_layout_rootRel = 2131691205;
        public static final int liveness_layout_textureview = 2131691206;
        public static final int next = 2131690939;
        public static final int progress_txt = 2131690339;
        public static final int retry = 2131690940;
    }
