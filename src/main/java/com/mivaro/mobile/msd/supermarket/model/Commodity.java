/*
 * Carries one product's code, name, image, spec, unit, counts and display flags, and is
 * serializable so it can be passed as a whole. The count in goodsCount can be raised or lowered
 * through two pairs of methods, and only getMinusGoodsNum refuses to go below zero.
 */
package com.mivaro.mobile.msd.supermarket.model;

import java.io.Serializable;

public class Commodity implements Serializable {
	public String commCode;
	public String commName;
	public String goodsImage;
	private String commSpec;
	private String commUnit;//单位
	/**
	 * Public and starting at 0, so it can change directly, through setGoodsCount, or through the
	 * plus and minus methods below.
	 */
	public int goodsCount = 0;
	private int commNum;
	/**
	 * Starts at 1, while commNum keeps the int default of 0.
	 */
	private int showCommNum = 1;
	private String stockThreshold;//限售阈值
	private int index;
	/**
	 * Public string flag that starts as "0".
	 */
	public String isPass = "0";

	private String imageFlag;


	public String getStockThreshold() {
		return stockThreshold;
	}

	public void setStockThreshold(String stockThreshold) {
		this.stockThreshold = stockThreshold;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String imgGoods) {
		this.goodsImage = imgGoods;
	}

	public int plusGoodsCount(){
		goodsCount++;
		return goodsCount;
	}

	/**
	 * Decrements with no lower bound, so calling it at 0 leaves goodsCount at -1.
	 */
	public int minusGoodsCount(){
		goodsCount--;
		return goodsCount;
	}

	public String getCommUnit(){
		return commUnit;
	}
	public void setCommUnit(String commUnit){
		this.commUnit = commUnit;
	}

	public int getCommNum(){
		return commNum;
	}
	public void setCommNum(int commNum){
		this.commNum = commNum;
	}

	public int getShowCommNum(){
		return showCommNum;
	}

	public void setShowCommNum(int showCommNum){
		this.showCommNum = showCommNum;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getCommSpec() {
		return commSpec;
	}

	public void setCommSpec(String description) {
		this.commSpec = description;
	}

	public String getCommName() {
		return commName;
	}

	public void setCommName(String commName) {
		this.commName = commName;
	}

	public String getCommCode() {
		return commCode;
	}

	public void setCommCode(String commCode) {
		this.commCode = commCode;
	}

	public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

	/**
	 * Despite the get prefix, this increments goodsCount before returning it, exactly as
	 * plusGoodsCount does.
	 */
	public int getPlusGoodsNum(){
    	++goodsCount;
		return goodsCount;
	}

	/**
	 * At 0 it returns 0 and leaves the count alone; otherwise it decrements first and returns the
	 * new value, so 3 becomes 2 and 2 is returned, and a negative count such as -1 still drops to
	 * -2.
	 */
	public int getMinusGoodsNum(){
		if(0 == goodsCount){
			return 0;
		}else{
			return --goodsCount;
		}
	}

	public String getIsPass() {
		return isPass;
	}

	public void setIsPass(String isPass) {
		this.isPass = isPass;
	}

	public String getImageFlag() {
		return imageFlag;
	}

	public void setImageFlag(String imageFlag) {
		this.imageFlag = imageFlag;
	}

	@Override
	public String toString() {
		return "Commodity{" +
				"commUnit='" + commUnit + '\'' +
				", commNum=" + commNum +
				", showCommNum=" + showCommNum +
				", index=" + index +
				", imageFlag=" + imageFlag +
				", commCode='" + commCode + '\'' +
				", goodsImage='" + goodsImage + '\'' +
				", commSpec='" + commSpec + '\'' +
				", commName='" + commName + '\'' +
				", isPass='" + isPass + '\'' +
				", goodsCount=" + goodsCount +
				", stockThreshold='" + stockThreshold + '\'' +
				'}';
	}
}
