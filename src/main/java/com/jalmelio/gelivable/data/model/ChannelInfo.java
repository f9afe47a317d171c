/*
 * Channel record shown in a SelectorDialog: the title is qdmc and the value is the numeric id as
 * text.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

@Keep
public class ChannelInfo implements SelectorDialog.SelectorItem
{
   public Integer id;
   public String qdno;
   public String qdmc;
   public String cjwdno;
   public String cjdt;
   public String flag;
   public Integer pxdj;

   @Override
   public String getTitle()
   {
      return qdmc;
   }

   @Override
   public String getValue()
   {
      // A null id becomes the string "null".
      return String.valueOf(id);
   }
}
