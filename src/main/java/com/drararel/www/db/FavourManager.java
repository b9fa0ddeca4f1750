/*
 * Remembers which post ids the user has voted up or down, keeping them in memory and in a private
 * SharedPreferences file named after the class. The constructor loads both saved id sets into a
 * map from id to vote, and the add and remove methods update the map, the matching set and the
 * saved copy together. Below Honeycomb nothing is loaded or saved, so every lookup returns null.
 */
package com.drararel.www.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.drararel.www.comm.BDJGlobalConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 帖子顶、踩管理类
 *
 */
public class FavourManager {

    private static FavourManager mInstance;
    // 存储顶、踩状态
    private Map<String, TopDownState> mPostStateMap = new HashMap<String, FavourManager.TopDownState>();

    private SharedPreferences mPreferences;
    /**
     * Plain string order, so ids sort lexicographically: "10" comes before "9".
     */
    private Comparator<String> comparator = new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    };
    /**
     * Sorted sets give checkSize a fixed order for deciding which ids to drop.
     */
    private Set<String> topSet = new TreeSet<>(comparator);
    private Set<String> downSet = new TreeSet<>(comparator);

    /**
     * The first call reads BDJGlobalConfig's context, so that context must be set before then.
     */
    public static FavourManager getInstance() {
        if (mInstance == null) {
            synchronized (FavourManager.class) {
                if (mInstance == null) {
                    mInstance = new FavourManager();
                }
            }
        }
        return mInstance;
    }

    // 顶、踩状态
    public enum TopDownState {
        TOP, DOWN
    }

    @SuppressLint("NewApi")
    private FavourManager() {
        // 读取已保存的顶、踩帖子id
        mPreferences = BDJGlobalConfig.getInstance().mContext.getSharedPreferences(getClass().getName(),
                Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            topSet.addAll(mPreferences.getStringSet(TopDownState.TOP.name(), new TreeSet<String>()));
            downSet.addAll(mPreferences.getStringSet(TopDownState.DOWN.name(), new TreeSet<String>()));
            // Trimmed sets stay in memory only until the next addTop or addDown saves that set.
            checkSize(topSet);
            checkSize(downSet);
            for (String key : topSet) {
                mPostStateMap.put(key, TopDownState.TOP);
            }
            // DOWN is loaded after TOP, so an id stored in both sets reads as DOWN.
            for (String key : downSet) {
                mPostStateMap.put(key, TopDownState.DOWN);
            }
        }
    }

    @SuppressLint("NewApi")
    public void addTop(String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 已经点过顶不再添加
            if (mPostStateMap.put(id, TopDownState.TOP) == null) {
                // Only an id with no prior vote in the map is added to the set and saved.
                topSet.add(id);
                mPreferences.edit().putStringSet(TopDownState.TOP.name(), topSet).apply();
            }
        }
    }

    @SuppressLint("NewApi")
    public void addDown(String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (mPostStateMap.put(id, TopDownState.DOWN) == null) {
                downSet.add(id);
                mPreferences.edit().putStringSet(TopDownState.DOWN.name(), downSet).apply();
            }
        }
    }

    @SuppressLint("NewApi")
    public void removeTop(String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 有顶、踩状态时才移除
            if (mPostStateMap.remove(id) != null) {
                // Runs when the id had either vote, but only topSet is changed and saved.
                topSet.remove(id);
                mPreferences.edit().putStringSet(TopDownState.TOP.name(), topSet).apply();
            }
        }
    }

    /**
     * Returns null for an id with no vote.
     */
    public TopDownState checkTopDownState(String id) {
        return mPostStateMap.get(id);
    }

    // 超过800条时移除前400条
    private void checkSize(Set<String> ids){
        // With 801 ids, the 400 smallest in string order are removed and 401 remain.
        if(ids.size() > 800){
            int index = 0;
            List<String> tempList = new ArrayList<String>(ids);
            while (index < 400){
                ids.remove(tempList.get(index++));
            }
        }
    }

}
