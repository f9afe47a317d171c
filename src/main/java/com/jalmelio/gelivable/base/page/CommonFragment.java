package com.jalmelio.gelivable.base.page;

/**
 * 普通页面对象的基类，如果有需要区分数据对象写法，可以自行创建对应的页面父类
 */
public abstract class CommonFragment extends BaseContentFragment<CommonViewState, CommonController> {

}
