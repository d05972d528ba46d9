/*
 * Maps the host application's package name to channel code strings at four levels, plus one fixed
 * default code. Each getter compares Context.getPackageName() with a few known packages and
 * returns a fallback when none match. The fallback is always the value of the first package
 * checked: "5" for primary and "2" for the other levels. The secondary getter checks one package
 * that the others do not, so that package gets its own secondary value but fallback values at the
 * other three levels.
 */
package com.mivaro.epa_plugin.config;

import android.content.Context;

/**
 * 渠道字段，按宿主应用的包名取值
 * 
 */
public class ChannelCodes {
	 /**
     * <p>Description: 获取一级频道字段 </p>
     * @return 一级频道字段
     */
    public static String getPrimaryChannel(Context context) {
    	if("com.mivaro.mobile.ebuy".equals(context.getPackageName())){
    		return "5";//易购客户端
    	}else if("com.mivaro.suningsposs".equals(context.getPackageName())){
    		return "6";//POSS版
    	}else if("com.mivaro.mobile.sports".equals(context.getPackageName())){
    		return "11";//体育
    	}
		// An unknown host package is treated exactly like the first package checked.
		return "5";
    }

    /**
     * <p>Description: 获取二级频道字段</p>
     * @return 二级频道字段
     */
    public static String getSecondaryChannel(Context context) {
    	if("com.mivaro.mobile.ebuy".equals(context.getPackageName())){
    		return "2";//易购客户端
    	}else if("com.mivaro.suningsposs".equals(context.getPackageName())){
    		return "7";//POSS版
    	}else if("com.mivaro.mobile.msd".equals(context.getPackageName())){
    		return "4";//迷你购
    	}else if("com.mivaro.mobile.sports".equals(context.getPackageName())){
    		return "10";//体育
    	}
		return "2";
    }
    /**
     * <p>Description: 获取三级频道字段</p> 
     * @return 三级频道字段
     */
    public static String getTertiaryChannel(Context context){
    	if("com.mivaro.mobile.ebuy".equals(context.getPackageName())){
    		return "2";//易购客户端
    	}else if("com.mivaro.suningsposs".equals(context.getPackageName())){
    		return "7";//POSS版
    	}else if("com.mivaro.mobile.sports".equals(context.getPackageName())){
    		return "10";//体育
    	}
		return "2";
    }
    /**
     * <p>Description: 获取四级频道字段</p> 
     * @return 四级频道字段
     */
    public static String getQuaternaryChannel(Context context){
    	if("com.mivaro.mobile.ebuy".equals(context.getPackageName())){
    		return "2";//易购客户端
    	}else if("com.mivaro.suningsposs".equals(context.getPackageName())){
    		return "7";//POSS版
    	}else if("com.mivaro.mobile.sports".equals(context.getPackageName())){
    		return "10";//体育
    	}
		return "2";
    }
    /**
     * 获取默认频道代码
     * 
     * @return
     */
    public static String getDefaultCode() {
        // Constant, and independent of the host package.
        return "120000";
    }
}
