/*
 * Serializable request body for fetching a list of category entries: a fixed page 0 with size 500,
 * plus criteria. Each criterion is a map holding one "equals" entry.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Keep
public class XiaoLeiBody implements Serializable {

    /**
     * Both constructors keep these defaults, so every body asks for the first page of up to 500
     * rows.
     */
    public int page = 0;
    public int size = 500;
    public CriteriaBean criteria;

    public XiaoLeiBody(String spid) {
        criteria = new CriteriaBean(spid);
    }

    /**
     * With azflag true, the criteria also get an azflag equality filter; the one-argument
     * constructor leaves that filter out.
     */
    public XiaoLeiBody(String spid, boolean azflag) {
        criteria = new CriteriaBean(spid, azflag);
    }

    public static class CriteriaBean implements Serializable {
        public Map<String, Object> flag = new HashMap<>();
        public Map<String, Object> spid = new HashMap<>();
        public Map<String, Object> xlid = new HashMap<>();
        /**
         * azflag is created only when requested, so it stays null otherwise. flag and spid are
         * always filled, while xlid starts as an empty map that neither constructor fills.
         */
        public Map<String, Object> azflag;

        /**
         * Delegates with false. For example, new CriteriaBean("12") gives flag {equals: 有效}, spid
         * {equals: "12"} and azflag null.
         */
        public CriteriaBean(String spid) {
            this(spid, false);
        }

        public CriteriaBean(String spid, boolean azFlag) {
            flag.put("equals", "有效");
            this.spid.put("equals", spid);
            // For example, ("12", true) adds azflag {equals: 安装} to the flag and spid entries set
            // above.
            if (azFlag) {
                azflag = new HashMap<>();
                azflag.put("equals", "安装");
            }
        }
    }
}
