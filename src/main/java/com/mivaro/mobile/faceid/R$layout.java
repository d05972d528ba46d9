/*
 * Integer ids of the layouts for the hint and progress dialogs and the two scan screens.
 */
package com.mivaro.mobile.faceid;

public final class R$layout {
        public static final int face_id_dialog_myhint = 2130968813;
        public static final int face_id_dialog_progress = 2130968814;
        public static final int idcardscan_layout = 2130968907;
        public static final int liveness_layout = 2130968993;
    }
