/*
 * Registers the application from AppGlobals with the activity stack manager, then initializes
 * RepositoryProvider, in that order.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.AppGlobals;

import unnamed.ActivityStackManager;
import unnamed.RepositoryProvider;

public class AppInitializer {

  /**
   * 进行初始化操作
   */
  public static void initialize() {
    ActivityStackManager.getInstance().register(AppGlobals.getApplication());
    RepositoryProvider.init();
  }
}
