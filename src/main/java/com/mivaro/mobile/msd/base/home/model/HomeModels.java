/*
 * Describes one node of a home layout tree: identifiers, type and order as strings, content
 * entries in tag, and child nodes in nodes. It travels between Android components as a Parcelable,
 * the private constructor reading fields back in exactly the order writeToParcel writes them, and
 * it is also Serializable, which the parcel code relies on for its two lists.
 */
package com.mivaro.mobile.msd.base.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页动态元素
 */
public class HomeModels implements Parcelable, Serializable {

	/**
	 * Pinned so Java serialization, used for the nested nodes list when parceling, stays
	 * compatible when fields are added.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Android calls createFromParcel when unparceling, which delegates to the private Parcel
	 * constructor; newArray only allocates an empty array.
	 */
	public static final Parcelable.Creator<HomeModels> CREATOR = new Parcelable.Creator<HomeModels>() {

        @Override
        public HomeModels createFromParcel(Parcel in) {
            return new HomeModels(in);
        }

        @Override
        public HomeModels[] newArray(int size) {
            return new HomeModels[size];
        }
    };

	private String templateId;

	private String elementShowNumber;
	private String elementType;
	private String modelFullCode;
	private String modelFullId;
	private String modelId;
	private String pmodelFullId;
	private String sequence;
	private ArrayList<HomeModelContent> tag;
	/**
	 * Children are HomeModels themselves, so a whole subtree is carried whenever this object is
	 * parceled or serialized.
	 */
	private ArrayList<HomeModels> nodes;
	
	public HomeModels(){}
	
	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public ArrayList<HomeModels> getNodes() {
		return nodes;
	}

	public void setNodes(ArrayList<HomeModels> nodes) {
		this.nodes = nodes;
	}

	public ArrayList<HomeModelContent> getTag() {
		return tag;
	}

	public void setTag(ArrayList<HomeModelContent> tag) {
		this.tag = tag;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getElementShowNumber() {
		return elementShowNumber;
	}

	public void setElementShowNumber(String elementShowNumber) {
		this.elementShowNumber = elementShowNumber;
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType;
	}

	public String getModelFullCode() {
		return modelFullCode;
	}

	public void setModelFullCode(String modelFullCode) {
		this.modelFullCode = modelFullCode;
	}

	public String getModelFullId() {
		return modelFullId;
	}

	public void setModelFullId(String modelFullId) {
		this.modelFullId = modelFullId;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getPmodelFullId() {
		return pmodelFullId;
	}

	public void setPmodelFullId(String pmodelFullId) {
		this.pmodelFullId = pmodelFullId;
	}
	/**
	 * 从Parcel中读出对象
	 */
	 private HomeModels(Parcel in) {
		 // Reads must follow writeToParcel's order: eight strings, then tag, then nodes; inserting
		 // a field on one side only shifts every later value into the wrong field.
		 elementShowNumber = in.readString();
		 elementType = in.readString();
		 modelFullCode = in.readString();
		 modelFullId = in.readString();
		 modelId = in.readString();
		 pmodelFullId = in.readString();
		 sequence = in.readString();
		 templateId = in.readString();
		 // readSerializable returns a plain Serializable, so these casts are unchecked; a list
		 // written as null comes back as null.
		 tag = (ArrayList<HomeModelContent>) in.readSerializable();
		 nodes = (ArrayList<HomeModels>) in.readSerializable();
     }

	@Override
	public int describeContents() {
		// Zero tells Android the parcel holds no special objects such as file descriptors.
		return 0;
	}

	//向外部提供序列化对象方法
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(elementShowNumber);
		parcel.writeString(elementType);
		parcel.writeString(modelFullCode);
		parcel.writeString(modelFullId);
		parcel.writeString(modelId);
		parcel.writeString(pmodelFullId);
		parcel.writeString(sequence);
		parcel.writeString(templateId);
		parcel.writeSerializable(tag);
		parcel.writeSerializable(nodes);
	}
}
