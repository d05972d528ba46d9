/*
 * Column keys shared by the apkdownload and apkupdate tables, which the helper creates with
 * identical schemas. Neither table has a primary key or unique constraint, so apkId may repeat and
 * rows differ only by SQLite's rowid; installed defaults to 0.
 */
package com.mivaro.dl.ebuy.dynamicload.database;

public interface DBConstants$TABLE_LOADDOWN {
	//下载实体id
			public final String APK_ID = "apkId";
			//实体名称
			public final String APPNAME = "appname";
			//下载路径
			public final String DOWNLOAD_PATH = "downloadpath";
			//版本号
			public final String VERSION = "verison";
			//版本代码
			public final String VCODE = "vcode";
			//包名
			public final String PACKAGENAME = "packageName";
			//线程ID
			public final String THREAD_ID = "threadid";
			//状态
			public final String STATUS = "status";
			//下载长度
			public final String DOWN_LENGTH = "downlength";
			//文件大小
			public final String FILE_SIZE = "filesize";
			//文件目录
			public final String FILE_DIR = "filedir";
			//文件名
			public final String FILE_NAME = "filename";
			//创建时间
			public final String CREATE_TIME = "createtime";
			//图标路径
			public final String ICON_PATH = "iconpath";
			//是否安装
			public final String INSTALLED = "installed";
			//游戏与应用区分标志
			public final String ISGAME = "isgame";
}
