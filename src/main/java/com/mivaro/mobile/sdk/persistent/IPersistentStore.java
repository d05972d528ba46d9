package com.mivaro.mobile.sdk.persistent;

import java.io.IOException;

/**
 * 持久化存储引擎接口，定义通过键值对的形式来缓存数据的方法
 */
public interface IPersistentStore {

	/**
	 * 将缓存的数据存储到相关持久设备
	 * 
	 * @param key 数据的唯一标识，依赖该关键字索引存储的数据
	 * @param data 需要存储的数据内容，内容的数据类型是一个二进制字节数组
	 * @return 存储成功返回true，失败返回false
	 */
	boolean save(String key, byte[] data);

	/**
	 * 根据数据的唯一索引键值加载缓存的数据
	 * 
	 * @param key 数据的唯一标识，根据该标识加载对应的数据内容
	 * @return 加载后的二进制字节数组，需要根据缓存数据的类型自行进行解析
	 */
	byte[] load(String key);

	/**
	 * 清除所有使用该引擎存储的数据
	 */
	void clear();

	/**
	 * 存储引擎异常类
	 */
	public static class PersistentStoreException extends IOException {

		/** 异常类型 */
		private final int type;

		/**
		 * Carries only an int type code, with no message or cause set, so getType is the sole way
		 * to tell failures apart.
		 */
		public PersistentStoreException(int type) {
			super();
			this.type = type;
		}

		/**
		 * 得到异常的类型
		 * 
		 * @return 异常类型
		 */
		public int getType() {
			return type;
		}

	}

}
