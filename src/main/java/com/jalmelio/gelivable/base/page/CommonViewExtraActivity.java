package com.jalmelio.gelivable.base.page;

/**
 * 普通页面对象的活动类，如果有需要区分数据对象写法，可以自行创建对应的活动父类
 */
public abstract class CommonViewExtraActivity extends BizViewExtraActivity<CommonViewState, CommonController> {

}
