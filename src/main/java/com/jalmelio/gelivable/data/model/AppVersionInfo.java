/*
 * Serializable release record with id, creator and time, platform type, download link, version
 * string, description and a publish flag.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class AppVersionInfo implements Serializable
{
   public int id;
   public String createTime;
   public String creator;
   public String updateType;
   public int clientType; /*平台*/
   public String downloadUrl; /*url*/
   public String appVersion; /*版本号*/
   public String updateContent; /*描述*/
   public boolean publishFlag; /*强制更新*/
}
