/*
 * Adds nothing to JCommonService; all behavior comes from the JPush base class.
 */
package com.jalmelio.gelivable.base.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
