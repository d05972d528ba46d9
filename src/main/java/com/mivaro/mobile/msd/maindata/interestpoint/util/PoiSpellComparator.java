/*
 * Orders PoiBeans by their first-spell string, with "@" first, "#" last and everything else in
 * String order. It is a raw Comparator that casts, so sorting non-PoiBean elements throws
 * ClassCastException.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.util;

import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.Comparator;

/**
 * 按首字母排序："@" 排在最前，"#" 排在最后
 */
public class PoiSpellComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByFirstSpell((PoiBean) o1, (PoiBean) o2);
    }

    /**
     * 比较2个实体中的地址首字母
     */
    public int compareByFirstSpell(PoiBean user1, PoiBean user2) {
        // Equal strings tie first, so two "@" give 0. "@" against "#" gives -1, and "B" against
        // "A" falls through to compareTo, which is positive. A null first spell throws.
        if (user1.getFirstSpell().equals(user2.getFirstSpell())) {
            return 0;
        } else if (user1.getFirstSpell().equals("@")
                || user2.getFirstSpell().equals("#")) {
            return -1;
        } else if (user1.getFirstSpell().equals("#")
                || user2.getFirstSpell().equals("@")) {
            return 1;
        } else {
            return user1.getFirstSpell().compareTo(user2.getFirstSpell());
        }

    }
}
