/*
 * Default view state whose primary and secondary holders are empty subclasses of ViewState's data
 * and event holders.
 */
package com.jalmelio.gelivable.base.page;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

/**
 * 普通页面的ViewState，如果有需要区分数据对象写法，可以自行创建对应的ViewState
 */
public class CommonViewState extends ViewExtraViewState<CommonViewState.PrimaryState, CommonViewState.SecondaryState> {

    public CommonViewState() {

    }

    /**
     * Inner, not static: each instance needs an enclosing CommonViewState.
     */
    public class PrimaryState extends ViewState.ViewDataHolder {

        public PrimaryState() {

        }

    }

    public class SecondaryState extends ViewState.ViewEventHolder {

        public SecondaryState() {

        }

    }

}
