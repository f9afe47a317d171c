package com.jalmelio.gelivable.view.loopview;

/**
 * <p>为滚轮增加选择监听</p>
 */
public interface OnItemSelectedListener {
    /**
     * 选择回调
     *
     * @param index 选择的索引
     */
    void onItemSelected(int index);
}
