/*
 * Holds one scale reading: the weight while still settling, the settled weight, impedance and a
 * time stamp as strings, plus left and right foot weights as floats and a balance flag. Accessors
 * store and return values with no checks, so any string may be null or empty, the floats stay 0.0
 * and the flag false until set. toString joins all seven fields into one semicolon-separated
 * key:value line.
 */
package com.mivaro.ble.scale.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Class: 体脂数据对象
 *
 */

public class BodyFatBean {
    /**
     * Static hook handed to PatchProxy in toString; when that call reports isSupported, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 称重中体重
     */
    private String changingWeight;
    /**
     * 体重
     */
    private String weight;
    /**
     * 阻抗
     */
    private String impedance;
    /**
     * 称重时间
     */
    private String utc;
    /**
     * 左脚
     */
    private float balanceLeftWeight;
    /**
     * 右脚
     */
    private float balanceRightWeight;
    /**
     * 平衡值
     */
    private boolean isBalance;

    public float getBalanceLeftWeight() {
        return balanceLeftWeight;
    }

    public void setBalanceLeftWeight(float balanceLeftWeight) {
        this.balanceLeftWeight = balanceLeftWeight;
    }

    public float getBalanceRightWeight() {
        return balanceRightWeight;
    }

    public void setBalanceRightWeight(float balanceRightWeight) {
        this.balanceRightWeight = balanceRightWeight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getImpedance() {
        return impedance;
    }

    public void setImpedance(String impedance) {
        this.impedance = impedance;
    }

    public String getUtc() {
        return utc;
    }

    public void setUtc(String utc) {
        this.utc = utc;
    }

    public String getChangingWeight() {
        return changingWeight;
    }

    public void setChangingWeight(String changingWeight) {
        this.changingWeight = changingWeight;
    }

    public boolean isBalance() {
        return isBalance;
    }

    /**
     * The setter name drops the "is" prefix, so bean-style tools see this property as "balance".
     */
    public void setBalance(boolean balance) {
        isBalance = balance;
    }

    @Override
    public String toString() {
        // When PatchProxy reports the call as supported, its result is cast to String and returned
        // instead of the built text.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Example: weight "60.5", impedance "500", nothing else set gives
            // changingWeight:null;weight:60.5;impedance:500;utc:null;balanceLeftWeight:0.0;balanceRightWeight:0.0;isBalance:false.
            return "changingWeight:" + changingWeight + ";weight:" + weight + ";impedance:" + impedance +
                    ";utc:" + utc + ";balanceLeftWeight:" + balanceLeftWeight + ";balanceRightWeight:" + balanceRightWeight + ";isBalance:" + isBalance;
        }
    }
}
