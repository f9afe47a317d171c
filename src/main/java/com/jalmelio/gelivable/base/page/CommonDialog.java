package com.jalmelio.gelivable.base.page;

/**
 * 普通页面对象的弹窗类，如果有需要区分数据对象写法，可以自行创建对应的弹窗父类
 */
public abstract class CommonDialog extends BaseDialog<CommonViewState, CommonController> {

}
