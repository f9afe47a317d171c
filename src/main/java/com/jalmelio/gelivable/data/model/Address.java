/*
 * Holds a postal address as four nested levels (province, city, county, street) plus free detail
 * text, and each level exposes a display name and an id through IItem. createFrom builds an
 * address from a flat JSON object. getValue and parseAddress round-trip it as JSON, and
 * getFullAddress joins the level names into one string. The nested Body is a paged request whose
 * criteria map carries either a fixed stat filter or one key-equals-value filter.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonObject;

import java.util.Map;

import androidx.collection.ArrayMap;

@Keep
public class Address
{
   @Keep
   public static class Province implements IItem
   {
      public String id;
      public String sfen;

      @Override
      public String getName()
      {
         return sfen;
      }

      @Override
      public String getValue()
      {
         return id;
      }
   }

   @Keep
   public static class City implements IItem
   {
      public String id;
      public String city;

      @Override
      public String getName()
      {
         return city;
      }

      @Override
      public String getValue()
      {
         return id;
      }
   }

   @Keep
   public static class Area implements IItem
   {
      public String id;
      public String county;

      @Override
      public String getName()
      {
         return county;
      }

      @Override
      public String getValue()
      {
         return id;
      }
   }

   @Keep
   public static class Street implements IItem
   {
      public String id;
      public String xzmc;

      @Override
      public String getName()
      {
         return xzmc;
      }

      @Override
      public String getValue()
      {
         return id;
      }
   }

   @Keep
   public static class Body extends PageBody
   {
      /**
       * Criteria are keyed by field name, and each value serializes to an object with an equals
       * member.
       */
      public Map<String, Object> criteria;

      public Body()
      {
         super();
         criteria = new ArrayMap<>();
         // The no-argument body filters on stat equal to 2 through StatBean.
         criteria.put("stat", new StatBean());
      }

      public Body(String key, String value)
      {
         super();
         criteria = new ArrayMap<>();
         // For example, Body("cshiid", "12") maps cshiid to an object whose equals is "12"; no
         // stat filter is added.
         criteria.put(key, new StringEqualsBean(value));
      }

      public static class StringEqualsBean
      {
         public String equals;

         public StringEqualsBean(String value)
         {
            equals = value;
         }
      }

      public static class StatBean
      {
         public int equals = 2;
      }
   }

   public Province province;
   public City city;
   public Area area;
   public Street street;
   public String detail;

   /**
    * Reads the flat key pairs sfen/sfenid, cshi/cshiid, xian/xianid and xzhen/xzhenid into the
    * four levels. Each level is read only if its parent was present, so a missing cshi leaves
    * city, area and street null even when xian exists. Returns null when the object is null, is
    * JSON null or has no sfen key.
    */
   @NonNull
   public static Address createFrom(JsonObject jsonObject)
   {
      Address address = null;
      if (jsonObject != null && !jsonObject.isJsonNull() && jsonObject.has("sfen"))
      {
         address = new Address();
         Address.Province province = new Address.Province();
         province.sfen = AppUtils.getString(jsonObject, "sfen");
         province.id = AppUtils.getString(jsonObject, "sfenid");
         address.province = province;

         if (jsonObject.has("cshi"))
         {
            City city = new City();
            city.city = AppUtils.getString(jsonObject, "cshi");
            city.id = AppUtils.getString(jsonObject, "cshiid");
            address.city = city;
            if (jsonObject.has("xian"))
            {
               Area area = new Area();
               area.county = AppUtils.getString(jsonObject, "xian");
               area.id = AppUtils.getString(jsonObject, "xianid");
               address.area = area;
               if (jsonObject.has("xzhen"))
               {
                  Street street = new Street();
                  street.xzmc = AppUtils.getString(jsonObject, "xzhen");
                  street.id = AppUtils.getString(jsonObject, "xzhenid");
                  address.street = street;
               }
            }
         }
         // detail is read from dizi whenever sfen exists, however many lower levels were found.
         address.detail = AppUtils.getString(jsonObject, "dizi");
      }
      return address;
   }

   @NonNull
   public static Address parseAddress(@NonNull String value)
   {
      // Inverse of getValue: parses JSON written by toJson back into an Address.
      return JsonUtil.fromJson(value, Address.class);
   }

   public String getFullAddress()
   {
      // Null levels add an empty string, but detail is formatted directly, so a null detail prints
      // as "null". For example, province "P", no city, area "Q" and detail "D" give "PQD".
      return String.format("%s%s%s%s%s", province == null ? "" : province.getName(), city == null ? "" : city.getName(), area == null ? "" : area.getName(), street == null ? "" : street.getName(), detail);
   }

   public String getValue()
   {
      // Serializes the whole address, nested levels included, to a JSON string.
      return JsonUtil.toJson(this);
   }

   public Address()
   {
   }

   public Address(Province province, City city, Area area, Street street, String detail)
   {
      this.province = province;
      this.city = city;
      this.area = area;
      this.street = street;
      this.detail = detail;
   }

   /**
    * Shared view of each address level: getName gives the display text and getValue gives the id.
    */
   public interface IItem
   {
      String getName();

      String getValue();
   }
}
