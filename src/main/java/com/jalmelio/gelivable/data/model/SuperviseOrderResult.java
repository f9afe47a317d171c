/*
 * Serializable page of supervise ticket results: total and pages describe the paging, and list
 * holds the items. Each item carries address, time, customer, site, order, product, stage and
 * status fields, and getNodeType maps its status string to a numeric node type.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.base.util.StringUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class SuperviseOrderResult implements Serializable {

    /**
     * total and pages are ints, so an unset value reads as 0, while list stays null rather than
     * empty.
     */
    public int total;

    public int pages;

    public List<SuperviseOrderItemInfo> list;

    @Keep
    public static class SuperviseOrderItemInfo implements Serializable {

        /**
         * 地址
         */
        public String address;

        /**
         * 指定时间，指派时间
         */
        public String assignTime;

        /**
         * 备注
         */
        public String beiz;

        /**
         * 创建时间
         */
        public String createTime;

        /**
         * 创建人
         */
        public String creator;

        /**
         * 站点名称
         * 从回访工单和当前登陆账号中取，取不到的情况下，显示“客服账号”
         */
        public String currentWebsiteName;

        /**
         * 客户
         */
        public String customerName;

        /**
         * 服务站点名称
         */
        public String jspgwdmc;

        /**
         * 服务站点编号
         */
        public String jspgwdno;

        /**
         * 关闭时间
         */
        public String jssj;

        public String kssj;

        /**
         * 手机
         */
        public String mobile;

        /**
         * 服务guid
         */
        public String pgguid;

        /**
         * 服务id
         */
        public String pgid;

        /**
         * 商品id
         */
        public String spid;

        /**
         * 商品名称
         */
        public String spmc;

        /**
         * 回访阶段
         * ref: SUPERVISION_TICKET_FLOW
         */
        public Integer stage;

        /**
         * 回访阶段
         * ref: SUPERVISION_TICKET_FLOW
         */
        public String stageName;

        /**
         * 回访状态
         * ref: SUPERVISION_TICKET_STATUS
         */
        public String status;

        /**
         * 回访状态
         * ref: SUPERVISION_TICKET_STATUS
         */
        public String statusName;

        /**
         * 回访工单id
         */
        public Integer supervisoryTicketId;

        /**
         * 销售单号
         */
        public String xsdh;

        /**
         * 销售类型
         */
        public String xslx;

        /**
         * 0：全部待执行
         * 1：全部已完成
         * 2：全部进行中
         * 3：全部已打回
         * 4：全部已审批
         */
        public int getNodeType() {
            // The checks run in order: status TO_APPROVE or TO_AMEND gives 3, COMPLETE gives 4;
            // e.g. "TO_AMEND" returns 3.
            if (StringUtils.isOneOf(status, "TO_APPROVE", "TO_AMEND")) {
                return 3;
            } else if (StringUtils.isEqual(status, "COMPLETE")) {
                return 4;
            } else {
                // Any other status string falls through to 1.
                return 1;
            }
        }

    }

}
