package com.jalmelio.gelivable.base.page;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;

/**
 * viewpager控制对象基类
 */
public class ViewPagerController<VS extends ViewExtraViewState> extends ViewExtraController<VS> {

    /**
     * 页面隐藏时调用
     */
    public void onPageHide() {
    }

    /**
     * 页面显示时调用
     */
    public void onPageShow() {
    }

}
