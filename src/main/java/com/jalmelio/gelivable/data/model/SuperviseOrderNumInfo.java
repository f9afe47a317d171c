/*
 * Serializable counts of supervise tickets by state, each an int that stays 0 when left unset.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 派工管理
 */
@Keep
public class SuperviseOrderNumInfo implements Serializable {

    public int todoQty; // 未处理的回访单
    public int notCompleteQty; // 站点未完成回访
    public int completeQty; // 站点已经完成回访
    public int todayQty; // 今日到访
    public int closeQty; // 关闭
    public int allQty; // 全部回访

}
