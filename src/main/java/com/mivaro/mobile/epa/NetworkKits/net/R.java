package com.mivaro.mobile.epa.NetworkKits.net;

public final class R {
	public static final class menu {
		public static final int menu_main = 0x7f100000;
	}
	public static final class string {
		public static final int action_settings = 0x7f080119;
		public static final int app_name = 0x7f080168;
		public static final int generic_server_error = 0x7f0803a2;
		public static final int hello_world = 0x7f0803dd;
		
		//no network
		public static final int no_internet = 0x7f080822;
		public static final int slow_network_speed = 0x7f080ddb;
		//response parse error
		public static final int network_response_parse_error = 0x7f0807f1;
		//request time out
		public static final int netWorkTimeOut=0x7f0807e5;
		//no network prompt
		public static final int no_network=0x7f08082c;

		public static final int networkerror = 0x7f0807f4;
		public static final int click_refresh = 0x7f080242;
	}
	public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0900ae;
        public static final int activity_vertical_margin=0x7f0900e4;
    }
    public static final class id{
        public static final int action_settings=0x7f0f1399;
    }
    public static final class layout {
        public static final int activity_main=0x7f040043;
    }

}
