/*
 * Plain holder for the logged-in user's profile fields, with two checks that read a status value
 * of "1" as true and a toString for logging. Some string fields start as an empty string and the
 * rest as null, and isInitial records whether the fields have been filled yet. The nested
 * interfaces group fixed status codes for the email state and the phone state.
 */
package com.mivaro.mobile.msd.login.login.dao;

/**
 * 用户信息
 * 
 */
public class UserInfo {
	public String logonID; //账号
	public String logonIDTM;
	public String partyName;//真实姓名
	public String yfbBalance = "";//支付账户余额
	public String cloudDiamond = "";//云钻
	public String userId;
    public String nickName;//用户昵称
    public String custNum;//客户号
    public String custLevelNum;//客户级别
    public String custLevelCN;//客户等级名称,如"普通会员"
    public String userName = "";
    public String gender = "";
    
    public String mobileNum; //绑定的手机号
    public String mobileNumStat;
    public String headImageUrl;//头像地址
    public String  bindEmailVerifyStat;//绑定邮箱状态
    public String eppActiveStat;//线上电子卡激活状态

    public boolean isInitial = false; //判断当前数据是否已经被初始化
    
    /**
     * Calling equals on the literal "1" means a null status reads as not bound instead of
     * throwing; isEppActive follows the same rule.
     */
    public boolean isBindMobile(){
    	return "1".equals( mobileNumStat );
    }
    public boolean isEppActive(){
    	return "1".equals( eppActiveStat );
    }
    
    @Override
    public String toString() {
        // Prints logonID under the label username; the separate userName field is not printed, and
        // neither are the balance, the names or the gender.
        StringBuilder builder = new StringBuilder();
        builder.append( " username="+logonID );
        builder.append( " partyName="+partyName );
        builder.append( " nickName="+nickName );
        builder.append( " mobileNum="+mobileNum );
        builder.append( " mobileNumStat="+mobileNumStat );
        builder.append( " bindEmailVerifyStat="+bindEmailVerifyStat );
        builder.append( " eppActiveStat="+eppActiveStat );
        builder.append( " custNum="+custNum );
        builder.append( " custLevelNum="+custLevelNum );
        builder.append( " userId="+userId );
        return builder.toString();
    }
    public interface EmailSate{
    	String ERROR = "125099999999";
    	String OTHER = "125099999998";
    	String UNINPUT = "125000000000";
    	String UNVERFY = "125000000010";
    	String VERFIED = "125000000020";
    }
    
    public interface PhoneSate{
    	String ERROR = "125099999999";
    	String OTHER = "125099999998";
    	String UNINPUT = "173000000000";
    	String UNVERFY = "173000000010";
    	String VERFIED = "173000000020";
    }
    
}
