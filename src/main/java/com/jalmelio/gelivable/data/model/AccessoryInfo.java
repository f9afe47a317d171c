/*
 * Pairs an exploded-view product record with the list of accessory items related to it.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;
import java.util.List;

public class AccessoryInfo implements Serializable
{
   public AccessoryDetail explodedViewInfo;
   public List<AccessoryItem> accessoriesRelationInfos;
}
