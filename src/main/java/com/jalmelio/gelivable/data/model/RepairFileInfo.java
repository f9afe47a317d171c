/*
 * Serializable attachment descriptor with file names, repair item and trouble numbers, plus
 * description, name, path and date strings.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class RepairFileInfo implements Serializable {

    /**
     * 附件文件名
     */
    public String wxmxguid;

    /**
     * 上传成功后的文件名
     */
    public String fjnm;

    public String repairitemno;

    public String repairtroubleno;

    /**
     * Defaults to -1 rather than 0, so a record whose index was never set does not look like index
     * 0.
     */
    public int fjIndex = -1;

    public String tpms; // 描述
    public String wjnm; // 图片名称
    public String wjlj; // 图片路径
    public String cjsj; // 日期

}
