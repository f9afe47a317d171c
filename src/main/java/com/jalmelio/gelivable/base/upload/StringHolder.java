/*
 * Mutable wrapper whose public value field can be reassigned after construction.
 */
package com.jalmelio.gelivable.base.upload;

public class StringHolder {
   public String value;

   public StringHolder(String value) {
      this.value = value;
   }
}
