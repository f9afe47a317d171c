/*
 * Request body pairing a supervisory ticket id with a website id, both set by the constructor.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

@Keep
public class AssignWebsiteBody
{
   public int supervisoryTicketId;
   public int websiteId;

   public AssignWebsiteBody(int id, int wid)
   {
      supervisoryTicketId = id;
      websiteId = wid;
   }
}
