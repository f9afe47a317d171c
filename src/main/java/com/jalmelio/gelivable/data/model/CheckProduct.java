/*
 * Product check request: the order number pgid plus spid, njtm and the int nwji.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class CheckProduct implements Serializable
{
   public String pgid; /*工单编号*/
   public String spid;
   public String njtm;
   public int nwji;
}
