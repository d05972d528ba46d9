package com.mivaro.mobile.epa.accountmodule;

public final class R {
    public static final class dimen{public static final int activity_horizontal_margin = 0x7f0900ae;
        public static final int activity_vertical_margin = 0x7f0900e4;
    }
    public static final class id {
        public static final int action_settings = 0x7f0f1399;
    }
    public static final class layout {
        public static final int activity_main = 0x7f040043;
    }
    public static final class menu {
        public static final int menu_main = 0x7f100000;
    }
    public static final class string {
        public static final int action_settings = 0x7f080119;
        public static final int app_name = 0x7f080168;
        public static final int hello_world = 0x7f0803dd;
    }
}
