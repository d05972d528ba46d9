package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Array;

/**
 * Reads back a JsonParcelable bean of the given class from the JSON text in the parcel.
 */
public class BeanCreator<T> implements Parcelable.Creator<T> {

    private final Class<T> beanClass;

    public BeanCreator(Class<T> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public T createFromParcel(Parcel source) {
        return JSON.parseObject(source.readString(), beanClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(beanClass, size);
    }
}
