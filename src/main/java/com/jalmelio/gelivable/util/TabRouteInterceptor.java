/*
 * Serves as the router's degrade service, which is called when a route has no target. For paths
 * starting with "/page/main" it reads query parameters and posts tab-change events on EventBus;
 * other lost routes are ignored.
 */
package com.jalmelio.gelivable.util;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;

import okhttp3.HttpUrl;

import unnamed.EventBus;
import unnamed.KeyValue;

/**
 * 处理切换TAB的路由。
 */
@Route(path = "/service/TabRouteInterceptor")
@Keep
public class TabRouteInterceptor implements DegradeService {

	@Override
	public void onLost(Context context, Postcard routeInfo) {
		if (StringUtils.startsWith(routeInfo.getPath(), "/page/main")) {
			// 跳转tab
			tabRoute(routeInfo);
		}
	}

	@Override
	public void init(Context context) {
	}

	private void tabRoute(Postcard routeInfo) {
		try {
			// A fixed scheme and host are put before the path so that HttpUrl can parse its query;
			// "/page/main?tab=1&type=X" gives tab 1 and type X. A missing or non-numeric tab
			// throws, is logged, and posts nothing.
			HttpUrl url = HttpUrl.parse(String.format("https://approute.com%s", routeInfo.getPath()));
			final int tab = Integer.parseInt(url.queryParameter("tab"));
			EventBus.post(new KeyValue("event_index_tab_change", tab));
			// Only tab 1 also posts the work-order type read from "type".
			if (tab == 1) {
				WorkOrderType type = WorkOrderType.fromName(url.queryParameter("type"));
				EventBus.post(new KeyValue("event_order_tab_change", type));
			}
		} catch (Exception e) {
			LogUtils.error(e);
		}
	}
}
