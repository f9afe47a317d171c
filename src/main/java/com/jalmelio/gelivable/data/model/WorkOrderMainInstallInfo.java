/*
 * Model for an install work-order list, filled by Gson through reflection. total and list sit at
 * the top level, and each Item is a flat row of string and integer fields copied from the
 * response. The class holds no logic.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 安装工单主页信息
 */
@Keep
public class WorkOrderMainInstallInfo {

    public Integer total;
    public List<Item> list;



    @Keep
    public static class Item {

        public String azwdno;
        public String xsdh;
        public Integer dqjd;
        public String xian;
        public String yddh;
        public String cjren;
        public Integer spid;
        public String xzhen;
        public String sfen;
        public String extendfiled3;
        public String cshi;
        public String spmc;
        public String yhmc;
        public String cjdt;
        public String dizi;
        public String pgguid;
        public String beiz;
        public String pgid;
        public String xslx;
        @SerializedName("fkmx_lastest_message")
        public String fkmxLastestMessage;
        @SerializedName("created_date")
        public String createdDate;
    }
}
