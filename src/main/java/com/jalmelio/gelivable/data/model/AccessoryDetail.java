/*
 * Serializable record of one product's SKU, type, EAN code, item and name, all held as strings.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class AccessoryDetail implements Serializable
{
   public String commodity_sku;
   public String product_type;
   public String ean_code;
   public String product_item;
   public String sku_name;
}
