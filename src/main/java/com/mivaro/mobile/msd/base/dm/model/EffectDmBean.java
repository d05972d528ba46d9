/*
 * Pairs a DM entry with the path of its image so callers can use both together; both fields are
 * null until set.
 */
package com.mivaro.mobile.msd.base.dm.model;

public class EffectDmBean {
	private DmNewBean dmNewBean;
	private String imagePath;

	public void setDmNewBean(DmNewBean dmNewBean) {
		this.dmNewBean = dmNewBean;
	}

	public DmNewBean getDmNewBean() {
		return dmNewBean;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

}
