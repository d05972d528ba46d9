/*
 * Orders POIs by their first-spell key so that "@" entries sort first, "#" entries sort last, and
 * all other keys sort by plain string order between them.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.util;

import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.Comparator;

public class PoiComparator implements Comparator {
   public int compare(Object o1, Object o2) {
       PoiBean poi1 = (PoiBean)o1;
       PoiBean poi2 = (PoiBean)o2;

       return comparePoi(poi1, poi2);
   }

   public int comparePoi(PoiBean p1, PoiBean p2) {
       int flag = 0;
       // Equal keys tie; otherwise, for example, "B" vs "#" returns -1 and "@" vs "A" returns -1.
       // p1's key must be non-null.
       if(p1.getFirstSpell().equals(p2.getFirstSpell())){
           flag = 0;
       }else if(p1.getFirstSpell().equals("@") || p2.getFirstSpell().equals("#")){
           flag = -1;
       }else if(p1.getFirstSpell().equals("#") || p2.getFirstSpell().equals("@")){
           flag = 1;
       }else{
           flag = p1.getFirstSpell().compareTo(p2.getFirstSpell());
       }
       return  flag;
   }
}
