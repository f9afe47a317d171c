/*
 * Model for a repair work-order list, filled by Gson through reflection. total and list form the
 * top level, and each Item is one flat row of response fields with no behaviour.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 维修工单主页信息
 */
@Keep
public class WorkOrderMainRepairInfo {

    public Integer total;
    public List<Item> list;


    /**
     * Kept for the same reason as the outer class: Gson matches these fields by name, so shrinking
     * must not rename them.
     */
    @Keep
    public static class Item {

        public String xjwdno;
        public String xsdh;
        public String xian;
        public String yddh;
        public String cjren;
        public Integer spid;
        public String xzhen;
        public String sfen;
        public String cshi;
        public String spmc;
        public String yhmc;
        public String cjdt;
        public String dizi;
        public String pgguid;
        public String beiz;
        public String pgid;
        public String xxlb;
        public String stat;
        /**
         * This is the only field here whose JSON key differs from its Java name.
         */
        @SerializedName("fkmx_lastest_message")
        public String fkmxLastestMessage;
    }
}
