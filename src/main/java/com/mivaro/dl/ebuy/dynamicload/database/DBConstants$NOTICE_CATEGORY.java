/*
 * Column keys for the notice table, which the helper creates with an autoincrement _id.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$NOTICE_CATEGORY {
	// 默认头像
			public static final String NOTICE_CATEGORY_IMGRES = "res_id";
			/**
			 * Text column; res_id, type and unread_num are integers, and origin_time is a
			 * datetime.
			 */
			public static final String NOTICE_CATEGORY_CONTENT = "content";
			// 显示日期
			public static final String NOTICE_CATEGORY_SHOW_TIME = "show_time";
			public static final String NOTICE_CATEGORY_ORIGIN_TIME = "origin_time";
			// 标题
			public static final String NOTICE_CATEGORY_TITLE = "title";

			// 消息类型
			public static final String NOTICE_CATEGORY_TYPE = "type";
			// 未读
			public static final String NOTICE_CATEGORY_UNREADNUM = "unread_num";
}
