package com.mivaro.dl.ebuy.dynamicload.model.persistent;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.List;
import java.util.Map;

/**
 * 
 * 用户数据实体.
 * 
 */
public class UserBean extends Bean {

	/** 是否已登录 */
	public boolean isLogon = false;

	/** 用户Id */
	public String userId;

	/** 会员级别 */
	public String userLevel;

	/** 会员卡号 */
	public String memberCardNo;

	/** 会员昵称 */
	public String nickName;

	/** 用户编号 */
	public String globleCustNum;

	/** 会员图像URL地址 */
	public String userImageURL;

	/** 登陆用的账号 */
	public String logonId;

	/** 登录时间 */
	public long logonTime;

	/** 用户出生日期 */
	public String birthDate;

	/** 用户性别 */
	public String sex;

	/** 用户易付宝余额 */
	public String yifubaoBalance;

	/** 用户易购券余额 */
	public String yigouquanBalance;
	
	/** 用户手机号码 */
	public String phoneNo;
	
	/** 用户级别num编号 */
	public String custLevelNum;
	
	/** 用户业绩 */
	public String achive;
	
	/** 用户地址信息 */
	public List<Map<String, JSONDataHolder>> address;
	
	/**用户名称*/
	public String name;
	
	/**用户账号*/
	public String accountNo;
}
