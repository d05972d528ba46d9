package com.mivaro.gameplay.image;

/**
 * 游戏页共享的状态：当前活动 id。皮肤图片按这个活动的资源包查找，所以皮肤路径就是活动 id。
 */
public class GameStateManager {

    private static final GameStateManager INSTANCE = new GameStateManager();

    private String activityId;

    public static GameStateManager getInstance() {
        return INSTANCE;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getSkinPath() {
        return activityId;
    }
}
