/*
 * Groups assignment-state list items: a generic Result that wraps a list, plus Repair and Install
 * states. Both states implement IAssignState, so callers can show either kind by id and name.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AssignStateInfo
{
   @Keep
   public static class Result<T>
   {
      public List<T> list;
   }

   public interface IAssignState
   {
      String getId();
      String getName();
   }

   @Keep
   public static class Repair implements IAssignState
   {
      public Integer id;
      public String stnm;
      public String cxnm;
      public String sycxnm;
      public Repair(Integer id, String stnm)
      {
         this.id = id;
         this.stnm = stnm;
      }

      @Override
      public String getId()
      {
         // String.valueOf on a null Integer returns the text "null" rather than throwing.
         return String.valueOf(id);
      }

      @Override
      public String getName()
      {
         return stnm;
      }
   }

   @Keep
   public static class Install implements IAssignState
   {
      public Integer id;
      public Integer jdxh;
      public String jdsm;
      public Install(Integer id, String jdsm)
      {
         this.id = id;
         this.jdsm = jdsm;
      }

      @Override
      public String getId()
      {
         return String.valueOf(id);
      }

      @Override
      public String getName()
      {
         // Install states are named by jdsm; neither getter uses jdxh.
         return jdsm;
      }
   }
}
