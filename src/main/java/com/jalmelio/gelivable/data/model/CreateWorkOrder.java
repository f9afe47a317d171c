/*
 * Defines the request bodies and result shapes used for work orders, each as a public static
 * nested class with public fields and no behavior beyond a few helpers. Every nested class carries
 * @Keep so code shrinking does not rename or strip fields that Gson-style serializers read by
 * reflection. Bodies with constructors are built in one call, and the rest are filled field by
 * field before use. RepairBody holds RepairAssignMx rows and lists their names, and
 * RepairAssignMx.getGzlb turns a product id and name into a category label.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CreateWorkOrder {
    /**
     * Wraps one value in an object whose only field is id, so serializing it gives a one-key
     * object instead of a bare string; BarCodeBody and WebsiteBody follow the same pattern.
     */
    @Keep
    public static class IdBody {
        public String id;

        public IdBody(String id) {
            this.id = id;
        }
    }

    @Keep
    public static class BarCodeBody {
        public String barcode;

        public BarCodeBody(String barcode) {
            this.barcode = barcode;
        }
    }

    @Keep
    public static class WebsiteBody {
        public String wdno;

        public WebsiteBody(String wdno) {
            this.wdno = wdno;
        }
    }

    /**
     * Has no constructor, so callers set each field after creating it, and any field left unset
     * stays null.
     */
    @Keep
    public static class ChildMessageBody {
        public String pgguid;
        public String reqType;
        public String childInfo;
        /**
         * Boxed Boolean, so an unset value stays null instead of defaulting to false as a
         * primitive would.
         */
        public Boolean ypd;
    }

    @Keep
    public static class ActiveOrderBody {
        public String pgguid;
        public String reason;

        public ActiveOrderBody(String pgguid, String reason) {
            this.pgguid = pgguid;
            this.reason = reason;
        }
    }

    /**
     * Has the same two fields as ActiveOrderBody but is keyed by id rather than pgguid, so the two
     * are not interchangeable.
     */
    @Keep
    public static class CloseOrder2Body {
        public String id;
        public String reason;

        public CloseOrder2Body(String id, String reason) {
            this.id = id;
            this.reason = reason;
        }
    }

    /**
     * All eight fields are strings with no defaults; callers fill only the ones they have, and the
     * rest stay null.
     */
    @Keep
    public static class FeedbackBody {
        public String id;
        public String mobile;
        public String dxnr;
        public String fkjg;
        public String fknr;
        public String azandps;
        public String yhqwkssj;
        public String yhqwjssj;
    }

    @Keep
    public static class CloseOrderBody {
        public String id;
        public String fknr;
        public String fsnr;
        public String sjhm;
        public String zflb;
    }

    @Keep
    public static class RepairFeedbackBody {
        public String id;
        public String fknr;
        public String fkjg;
        public String mobile;
        public String dxnr;
        public String yhqwkssj;
        public String yhqwjssj;
    }

    @Keep
    public static class WarrantyInfo {
        public String warrantyTime;
        /**
         * Boxed, so a missing year reads as null rather than 0.
         */
        public Integer warrantyYear;
    }

    @Keep
    public static class RepairFeedbackCodeBody {
        /**
         * Each new instance gets its own copy of this fixed eleven-value array in the order shown,
         * so editing one body's codes leaves other bodies unchanged.
         */
        public int[] codes = new int[]{9, 3, 1, 2, 4, 5, 6, 7, 8, 10, 12};
    }

    @Keep
    public static class RepairFeedbackAppointBody {
        /**
         * Starts as an empty list rather than null, so callers can add ids straight away, and an
         * untouched body carries an empty list.
         */
        public List<Integer> pgids = new ArrayList<>();
        public String kssj;
        public String jssj;
        public String fknr;
        public String scid;
        public String scwj;
    }

    @Keep
    public static class RepairFeedbackCheckWaitAccessoryBody {
        public String scid;
        public String scwj;
        public String fknr;
        public String accessorieselectid;
        public String accessoriesid;
        public String wdno;
        public Integer spid;
    }

    @Keep
    public static class RepairFeedbackNormalBody {

        public List<Integer> pgids = new ArrayList<>();
        public String fknr;
        public String scid;
        public String scwj;
        public String zjfkbh;
        public String zjfksj;
        public String feedBackType;
    }

    @Keep
    public static class XinWangdianInfo {
        public String wdmc;
        public String sfen;
        public String cshi;
        public String xian;
        public String xzhen;
        public String dhhm;
        public String quhao;
        public String fwrx;
        public String dizi;
    }

    /**
     * Lets feedback types appear in a SelectorDialog: getTitle shows xhmc and getValue returns
     * xhid, so a selection yields xhid.
     */
    @Keep
    public static class FeedbackTypeBean implements SelectorDialog.SelectorItem {
        public String xhid;
        public String xhmc;

        /**
         * The no-argument constructor lets instances be created with empty fields, for example by
         * reflection-based deserializers, alongside the two-argument one.
         */
        public FeedbackTypeBean() {
        }

        public FeedbackTypeBean(String xhid, String xhmc) {
            this.xhid = xhid;
            this.xhmc = xhmc;
        }

        @Override
        public String getTitle() {
            return xhmc;
        }

        @Override
        public String getValue() {
            return xhid;
        }
    }

    @Keep
    public static class SmsHuiFangBody {
        public Integer azorwx;
        public Integer yhlb;
        public String fjwd;
        public String fsdt;
        public Integer fsguid;
        public Integer fjid;
        public String sjid;
        public Integer fsma;
        public String fsnr;
    }

    @Keep
    public static class TbApplyForChangingBody {
        public String scid;
        public String scwj;
        public String content;
        public String uuid;
        /**
         * This pgids is a plain int array with no default, so it stays null until set, unlike the
         * list-typed pgids elsewhere in this file.
         */
        public int[] pgids;
    }

    /**
     * 维修拒绝回复
     */
    @Keep
    public static class WxRejectBody {
        /**
         * Boxed Long, so a missing pgid can be passed as null.
         */
        public Long pgid;
        public String content;

        public WxRejectBody(Long pgid, String content) {
            this.pgid = pgid;
            this.content = content;
        }
    }

    /**
     * 仅维修回复
     */
    @Keep
    public static class RepairFinishFeedbackBody {
        public String content;
        public int[] pgids;
    }

    /**
     * 安装分配安装工
     */
    @Keep
    public static class InstallDetailAssignWorkerBody {
        public String azandps;
        public String azrenmc;
        public String azrenid;
        /**
         * Defaults to an empty string, so the reason is never null unless a caller sets it to
         * null.
         */
        public String reassignReason = ""; //重分配理由
        /**
         * Starts empty, so ids can be appended without a null check.
         */
        public List<String> fzry = new ArrayList<>();
        public String pgguids;
    }

    /**
     * 安装分配拣配网点
     */
    @Keep
    public static class InstallDetailAssignWebsiteBody {
        public String pgguids;
        public String jspgwdno;
        public String jspgwdmc;
        public String jspgwdxtbh;
        public Boolean isyp;
        public String azandps;
    }

    @Keep
    public static class InstallDetailReAssignBody {
        public String id;
        public String reason;

        public InstallDetailReAssignBody(String id, String reason) {
            this.id = id;
            this.reason = reason;
        }
    }

    @Keep
    public static class PrUnansweredWhenCallBody {
        public String scid;
        public String scwj;
        public String message;
        public int[] pgids;
    }

    /**
     * Has no fields, so any object mapped into it keeps no data.
     */
    @Keep
    public static class InstallResult {

    }

    @Keep
    public static class WaWaitAccessoryBody {
        public int[] pgids;
        public String fknr;
        public String changetime;
        public String scid;
        public String scwj;
        public String uuid;
        /**
         * Holds an already-built JSON tree, so whatever shape the caller assembled is carried as
         * it is without a dedicated class.
         */
        public JsonElement tblAssignDaijian;
    }

    @Keep
    public static class InstallBody {
        /**
         * Stays null until a caller sets it, while the two lists below start empty.
         */
        public AzAssignLcLs tblAzAssignLcLs;
        public List<AzAssignFee> tblAzAssignFee = new ArrayList<>();
        public List<AzAssignMx> tblAzAssignMx = new ArrayList<>();
    }

    @Keep
    public static class RepairBody {
        public RepairTblAssign tblAssign;
        /**
         * Starts empty, and getCategoryList reads it, so replacing it with null would make that
         * method throw.
         */
        public List<RepairAssignMx> tblAssignMx = new ArrayList<>();
        /**
         * Unlike tblAssignMx, this list has no initializer and is null until set.
         */
        public List<RepairAssignFkmx> tblAssignFkmx;

        /**
         * Builds a new list holding spmc of each tblAssignMx row in row order; duplicates and null
         * names are kept, and an empty tblAssignMx gives an empty list. Example: rows with spmc A,
         * B, A give [A, B, A].
         */
        public List<String> getCategoryList() {
            List<String> l = new ArrayList<>();
            for (RepairAssignMx mx : tblAssignMx) {
                l.add(mx.spmc);
            }
            return l;
        }
    }

    @Keep
    public static class RepairTblAssign {
        public String xian;
        public String beiz;
        public String cshi;
        public String dizi;
        public String dhhm;
        public String quhao;
        public String sfen;
        public String xzhen;
        public String yddh;
        public String yddh2;
        public String ssqy;
        public String qwsmjssj;
        public Integer yhsxid;
        public String yhsx;
        public String xzhenid;
        public String cshiid;
        public String sfenid;
        public String xianid;
        public String xqxiaolei;
        public Integer xxqdid;
        public String xxqd;
        public Integer xxlbid;
        public String xxlb;
        public Integer spid;
        public String spmc;
        public String cjdt;
        public String yhmc;
        public String yhqwsmsj;
        public String vip;
    }

    @Keep
    public static class RepairAssignMx {
        public Integer spid;
        public String yxji;
        public String beiz;
        public String spmc;
        public String gzxxid;
        public String njtm;
        public String wxren;
        public String ximc;
        public String bxdue;
        public String jxmc;
        public Integer tmjscount;
        public String zptype;
        public String wxrdh;
        public String wxrenid;
        public String gzxx;
        public String wxcount;
        public String xlmc;
        public Integer yblength;
        public String gmsj;
        public String gzlb;
        public String xjwdmc;
        public String xjwdno;
        public String xsdwdh;
        public String fwdwdh;
        public String fwdw;
        public String xsdw;
        public String xlid;

        /**
         * Maps a product id and name to a category label. spid must not be null, since each
         * comparison unboxes it and a null would throw NullPointerException.
         */
        public static String getGzlb(Integer spid, String spmc) {
            // Ids 101 and 102 share one label and 103 has its own; for these three ids spmc is
            // ignored.
            if (spid == 101 || spid == 102) {
                return "空调";
            }
            if (spid == 103) {
                return "家用热水器";
            }
            // Every other id starts from spmc itself, so an id with no rule below, such as 105
            // with spmc "X", returns "X".
            String gzlb = spmc;
            // For 104 the three StringUtils.contains checks are tried in order, and the first that
            // holds picks a short label; if none holds, spmc is returned unchanged.
            if (spid == 104) {
                if (StringUtils.contains(spmc, "电风扇/冷风扇/大厦扇")) {
                    gzlb = "电风扇";
                } else if (StringUtils.contains(spmc, "电饭煲/IH电饭煲")) {
                    gzlb = "电饭煲";
                } else if (StringUtils.contains(spmc, "电磁炉/光波炉")) {
                    gzlb = "电磁炉";
                }
            } else if (spid == 106) {
                // Id 106 yields null rather than a label, so callers must handle a null result.
                return null;
            }
            return gzlb;
        }
    }

    @Keep
    public static class RepairAssignFkmx {
        public String fknr;

        public RepairAssignFkmx(String fknr) {
            this.fknr = fknr;
        }
    }


    @Keep
    public static class AzAssignLcLs {
        public String gmsj; //购买时间
        public String azwdmc; //安装网点
        public String beiz; //备注
        public String azren; //安装人
        public String sfwcps;  //是否完成配送？
        public String azwdno;  //安装网点no
        public String spmc; //商品名称
        public String yhqwkssj; //用户希望开始时间
        public String yhqwjssj; //用户希望结束时间
        public String dhhm;  //电话
        public String quhao;  //区号
        public String yddh;  //移动电话
        public String xian;
        public String xianid;
        public String xsdh;
        public String xsdwno;
        public String xswdmc;
        public String yddh2;
        public String fphm;
        public String cshi;
        public String cshiid;
        public String kqbh;
        public String lxren;
        public String sfen;
        public String sfenid;
        public Integer xslxid;
        public String xslx;
        public String dizi;
        public String xzhenid;
        public String ssqy;  //所属区域
        public String xzhen;
        public Integer spid;
        public Integer xxlyid;
        public String extendfiled2;
        public String yyazsj;
        public String xlmc;
        public Integer yhsxid;
        public String yhsx;
        public String yhmc;
        public String jspgwdno;
        public String jspgwdmc;
        public String jspgwdxtbh;
        public String azrenid;
    }

    @Keep
    public static class AzAssignFee {
        public String kqkg; //费用-空气开关
        public String gkzy; //费用-管控专员
        public String yccxqk;
        public String otherfee; //费用-其它费用
        public String ajia; //费用-安装价格
        public String totalfee; //费用-总费用
        public String jcguan; // 费用-拣厂经理
    }

    @Keep
    public static class AzAssignMx {
        public String spmc; //商品名称
        public Integer spid;
        public String wldm;
        public String jiage;
        public Integer xiid;
        /**
         * Defaults to a fixed unit string, so rows built in code carry it unless a caller
         * overrides it.
         */
        public String danw = "套";
        public Integer xlid;
        public String xlmc;
        public String jxmc;
        public Integer njsl;
        public Integer wjsl;
        public Integer shul;
    }

}
