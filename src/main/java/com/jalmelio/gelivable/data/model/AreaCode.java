/*
 * Request and response shapes for an area code lookup: Body sends city, county and spid, and
 * Result returns qyno, ssqy and the code.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AreaCode
{
   @Keep
   public static class Body
   {
      public String city;
      public String county;
      public Integer spid;
      public Body(String city, String county, Integer spid)
      {
         this.city = city;
         this.county = county;
         this.spid = spid;
      }
   }

   @Keep
   public static class Result
   {
      public String qyno;
      public String ssqy;
      /**
       * The JSON key is the capitalised AreaCode, and this annotation maps it to the lowercase
       * field.
       */
      @SerializedName("AreaCode")
      public String areaCode;
   }
}
