package com.mivaro.mobile.faceid;

/**
 * Integer ids of the app themes and of the two styles for face-id dialogs and the loading
 * progress.
 */
public final class R$style {
        public static final int AppBaseTheme = 2131361796;
        public static final int AppTheme = 2131361916;
        public static final int FaceId_dialog = 2131361964;
        public static final int FaceId_load_progress_style = 2131361965;
    }
