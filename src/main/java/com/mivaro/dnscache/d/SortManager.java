/*
 * Ranks a list of IpEntry objects by score. sort resets every score to 0, lets each registered
 * Sorter add to the scores in the order they were added, then orders the list by descending score
 * with ScoreComparator. The constructor registers only a LatencySorter.
 */
package com.mivaro.dnscache.d;

import com.mivaro.dnscache.d.a.LatencySorter;
import com.mivaro.dnscache.model.IpEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 负责调用所有子排序类,最终按照分值对List<IpEntry>排序
 */
public final class SortManager {

    public static float baseScore = 40;

    public ArrayList sorters = new ArrayList();	

    public SortManager() {
    	sorters.add(new LatencySorter());
    }


    public final void sort(ArrayList list) {
        if(list==null||list.size()==0){
            return;
        }
        // Entry ips 初始化分数
        for (Iterator ip = list.iterator(); ip.hasNext();) {
            IpEntry currentIp = (IpEntry) ip.next();
            // A null element ends sort at once: scores before it are already reset, but no sorter
            // runs and the order is left unchanged.
            if (currentIp == null) {
                return;
            }
            currentIp.score = 0f;
        }

        // 分别进行权重排序
        for (Iterator fastsorter = sorters.iterator(); fastsorter.hasNext();) {
            Sorter currentSorter = (Sorter) fastsorter.next();
            currentSorter.sort(list);
        }

        // 排序结束，重排ip链表
        Collections.sort(list, new ScoreComparator(this));
    }


}
