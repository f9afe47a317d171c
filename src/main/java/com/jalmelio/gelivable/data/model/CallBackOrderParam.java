package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class CallBackOrderParam implements Serializable
{
   /**
    * node and page match the query parameters of getCallBackOrder.
    */
   public int node; /*node 1 未完成  2已完成 3回访成功*/
   public int page;
}
