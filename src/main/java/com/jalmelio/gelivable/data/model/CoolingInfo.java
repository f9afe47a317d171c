/*
 * Cooling capacity option for a SelectorDialog, showing coolingCapacityName as the title and
 * returning coolingCapacityCode as the selected value.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

@Keep
public class CoolingInfo implements SelectorDialog.SelectorItem
{
   public String coolingCapacityCode;
   public String coolingCapacityName;

   @Override
   public String getTitle()
   {
      return coolingCapacityName;
   }

   @Override
   public String getValue()
   {
      return coolingCapacityCode;
   }
}
