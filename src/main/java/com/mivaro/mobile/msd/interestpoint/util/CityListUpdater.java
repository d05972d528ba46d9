package com.mivaro.mobile.msd.interestpoint.util;

import com.mivaro.mobile.msd.interestpoint.bean.CityBean;

import java.util.Comparator;

/**
 * Orders cities by their initial (A to Z), "#" and other non-letters last, then by pinyin.
 */
public class CityListUpdater implements Comparator<CityBean> {

    @Override
    public int compare(CityBean o1, CityBean o2) {
        String first1 = initial(o1);
        String first2 = initial(o2);
        boolean letter1 = first1.length() == 1 && Character.isLetter(first1.charAt(0));
        boolean letter2 = first2.length() == 1 && Character.isLetter(first2.charAt(0));
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        int byInitial = first1.compareTo(first2);
        if (byInitial != 0) {
            return byInitial;
        }
        PinyinHelper pinyin = PinyinHelper.getInstance();
        return pinyin.getPinyin(name(o1)).compareTo(pinyin.getPinyin(name(o2)));
    }

    private static String initial(CityBean city) {
        String first = city == null || city.getArsNameFirst() == null ? "" : city.getArsNameFirst();
        return first.toUpperCase();
    }

    private static String name(CityBean city) {
        return city == null || city.getArsName() == null ? "" : city.getArsName();
    }
}
