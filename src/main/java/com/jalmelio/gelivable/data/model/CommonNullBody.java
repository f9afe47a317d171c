/*
 * Fieldless body for POST calls that send no parameters.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class CommonNullBody implements Serializable
{
   public CommonNullBody()
   {
   }
}
