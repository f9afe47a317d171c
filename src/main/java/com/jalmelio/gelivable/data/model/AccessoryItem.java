/*
 * One accessory line with its SKU, name, unit and a count held as text.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class AccessoryItem implements Serializable
{
   public String accessories_sku;
   public String accessories_count;
   public String sku_name;
   public String unit;
}
