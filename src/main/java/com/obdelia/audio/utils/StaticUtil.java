/*
 * Holds process-wide mutable state in static fields shared across screens: review mode and
 * promotion data are written directly, while the update flags and the user go through accessors.
 * Nothing here is persisted, so every value resets when the process restarts, and no locking
 * guards the fields.
 */
package com.obdelia.audio.utils;

import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.bean.UserBean;

import java.util.List;

/**
 * Description 运行期共享状态
 */
public class StaticUtil {
    //审核模式
    public static boolean isCheck;
    //运营推广列表
    public static List<PromoteListBean> promoteList;
    //"我的"页待弹出的推广
    public static PromoteListBean h5dialogBean_MinePage;
    //已开始下载更新
    private static boolean update;
    //已选择稍后更新
    private static boolean isRemmondUpdate;
    private static UserBean userBean;

    public static boolean isUpdate() {
        return update;
    }

    public static void setUpdate(boolean update) {
        StaticUtil.update = update;
    }

    public static boolean isIsRemmondUpdate() {
        return isRemmondUpdate;
    }

    public static void setIsRemmondUpdate(boolean isRemmondUpdate) {
        StaticUtil.isRemmondUpdate = isRemmondUpdate;
    }

    public static void setUserBean(UserBean userBean) {
        StaticUtil.userBean = userBean;
    }
}
