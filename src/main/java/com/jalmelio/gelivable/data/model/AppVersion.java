/*
 * Wraps release details with an int updateFlag whose codes are listed below.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class AppVersion implements Serializable
{
   public AppVersionInfo appVersionInfo;
   /* 1 不强制更新
   * 2 静默更新
   * 3 强制更新
   * */
   public int updateFlag;
}
