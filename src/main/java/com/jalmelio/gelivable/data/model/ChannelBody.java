/*
 * Paged request whose criteria filter cjwdno by membership: the single value is wrapped in a
 * one-element array under an in key.
 */
package com.jalmelio.gelivable.data.model;

import android.util.ArrayMap;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ChannelBody extends PageBody
{
   public Map<String, Object> criteria;

   public ChannelBody(String value)
   {
      super();
      criteria = new ArrayMap<>();
      Map<String, Object> condition = new ArrayMap<>();
      condition.put("in", new String[] { value });
      criteria.put("cjwdno", condition);
   }
}
