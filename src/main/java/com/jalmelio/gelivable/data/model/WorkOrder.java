/*
 * Holds the data classes for install and repair work orders: the order details, the finish records
 * and the request bodies used to update, assign or message about a repair order. Most nested
 * classes are public-field beans marked @Keep. A few add helpers. AzMainDetail and WxMainDetail
 * turn their loosely typed Gson trees into display values. The feedback and requirement beans sort
 * newest first by a parsed timestamp. The finish records map their numeric stat codes through the
 * shared static getStatName. Time strings go through DateUtils.formatTime and
 * AppUtils.formatDateRange, and blank or missing times give null.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class WorkOrder {

    /**
     * Install order detail. The typed lists are read directly, while the fee, flow and item parts
     * stay as raw Gson trees that the helpers below or callers interpret.
     */
    @Keep
    public static class AzMainDetail {
        public String id;
        public List<TblAzAssignLcFzry> tblAzAssignLcFzry;
        /**
         * Raw flow record, read here only for its beiz entry by getOtherInfo, not deserialized
         * into TblAzAssignLcLsBean.
         */
        public JsonObject tblAzAssignLcLs;
        /**
         * Expected to be a JSON array whose first element is an object; getOtherInfo treats null,
         * JSON null, a non-array or an empty array as no fee data.
         */
        public JsonElement tblAzAssignFee;
        /**
         * Elements are Comparable, so sorting this list puts the entry with the latest fksj first.
         */
        public ArrayList<TblAzAssignFkmxBean> tblAzAssignFkmx;
        /**
         * Only the first entry is ever read, by getAppointment.
         */
        public List<TblAzAssignAppointment> tblAzAssignAppointment;
        public JsonElement tblAzAssignMx;
        /**
         * Uses the same newest-first ordering as the feedback list, but by createdDate.
         */
        public ArrayList<TblAzAssignXzydBean> tblAzAssignXzyd;

        /**
         * Builds the display range from the first appointment only, with kssj as the start and
         * jssj as the end. A null or empty list returns null. Unlike the getExpectVisitingTime
         * helpers, this method does not catch exceptions from formatting.
         */
        public String getAppointment() {
            if (tblAzAssignAppointment == null || tblAzAssignAppointment.isEmpty()) {
                return null;
            }
            String start = DateUtils.formatTime(tblAzAssignAppointment.get(0).kssj);
            String end = DateUtils.formatTime(tblAzAssignAppointment.get(0).jssj);
            // Checks the formatted values rather than the raw ones, so a time that formats to
            // blank also gives null instead of a half-filled range.
            if (StringUtils.isAnyBlank(start, end)) {
                return null;
            }
            return AppUtils.formatDateRange(start, end);
        }

        /**
         * Returns the first fee record with a beiz property added, or a new object holding only
         * beiz when there is no usable fee data. Gson's getAsJsonObject returns the element
         * itself, so the returned object is the one stored inside tblAzAssignFee. The added beiz
         * therefore lands there too, and each later call overwrites it.
         */
        public JsonObject getOtherInfo() {
            JsonObject object;
            if (tblAzAssignFee == null
                    || tblAzAssignFee.isJsonNull()
                    || !tblAzAssignFee.isJsonArray()
                    || tblAzAssignFee.getAsJsonArray().size() == 0) {
                object = new JsonObject();
            } else {
                // Gson throws IllegalStateException here if the first array element is not a JSON
                // object.
                object = tblAzAssignFee.getAsJsonArray().get(0).getAsJsonObject();
            }
            // The beiz value comes from the flow JSON, not the fee record, and replaces any beiz
            // the fee record already had.
            object.addProperty("beiz", AppUtils.getString(tblAzAssignLcLs, "beiz"));
            return object;
        }

        /**
         * Joins the main worker name from the passed flow bean with the azren of every assistant
         * record. Example: azren "A" with assistants "B" and "C" builds "A,辅助人员:B,C,", and the
         * trailing comma is cut to give "A,辅助人员:B,C". With azren null the result is "B,C". With no
         * assistants, azren is returned unchanged and may be null. azAssignLcLs must be non-null.
         */
        public String getWorker(AzMainDetail.TblAzAssignLcLsBean azAssignLcLs) {
            String workerName = azAssignLcLs.azren;
            if (tblAzAssignLcFzry != null && tblAzAssignLcFzry.size() > 0) {
                // With no main worker, the assistants are listed alone and the assistant label is
                // left out.
                if (workerName == null){
                    workerName = "";
                }else {
                    workerName = workerName + ",辅助人员:";
                }

                for (TblAzAssignLcFzry lcFzry : tblAzAssignLcFzry) {
                    workerName = workerName + lcFzry.azren + ",";
                }
                // The list is non-empty here, so the loop appended at least one comma, and
                // dropping the last character removes exactly that comma.
                workerName = workerName.substring(0, workerName.length() - 1);
            }
            return workerName;
        }

        /**
         * Typed form of the install flow record. getWorker takes one of these, while AzMainDetail
         * itself keeps the flow as a raw JsonObject.
         */
        @Keep
        public static class TblAzAssignLcLsBean {
            public String id;
            public String pgid;
            public Integer spid;
            public String spmc;
            public String xxly;
            public Integer xxlyid;
            public Integer stat;
            public String yhmc;
            public String sfen;
            public String ssqy;
            public String sfwcps;
            public String dizi;
            public Integer sfenid;
            public String xian;
            public Integer xianid;

            public String xsdwno;
            public String xswdmc;

            public String cjdt;
            public String cjren;
            public String beiz;

            public String azren;
            public String azrenid;
            public String zjczsj;

            public String yddh;
            public String jspgwdmc;
            public String jspgwdno;

            public String jspgwdsj;

            public String cjwdno;
            public String cjrmc;
            public String yhqwjssj;
            public Integer yhsxid;
            public String yhqwkssj;

            public String zjczwd;
            public String pgsj;

            public String yyazsj;

            public Integer azsl;
            public String shsj;
            public String cjwdxtbh;
            public String cshi;
            public Integer bjustat;
            public String zjczwdxtbh;
            public String gpsdzxx;
            public String dqjdsj;
            public String xzhenid;
            public String lastModifiedDate;
            public String createdDate;
            public String yhsx;
            public String gmsj;
            public Integer wwsl;
            public Integer xsorsh;
            public String quhao;
            public String yddh2;
            public String lastModifiedBy;
            public Integer cshiid;
            public String zjczren;
            public String xzhen;
            public String createdBy;
            public String xslx;
            public Integer xslxid;
            public String xsdh;
            public Integer dqjd;
            public String qqlymc;
            public String extendfiled1;
            public Integer syjd;
            public Integer sfygllc;
            public String extendfiled2;
            public String extendfiled3;
            public String extendfiled5;
            public String lxren;

            /**
             * Returns null before any formatting when either raw time is blank; yhqwkssj is the
             * start and yhqwjssj the end. Any exception from formatting or building the range is
             * logged and turned into null, so callers only need a null check.
             */
            public String getExpectVisitingTime() {
                if (StringUtils.isAnyBlank(yhqwjssj, yhqwkssj)) {
                    return null;
                }
                try {
                    String start = DateUtils.formatTime(yhqwkssj);
                    String end = DateUtils.formatTime(yhqwjssj);
                    return AppUtils.formatDateRange(start, end);
                } catch (Exception e) {
                    LogUtils.error(e);
                    return null;
                }
            }

        }

        @Keep
        public static class TblAzAssignXzydBean implements Serializable, Comparable {
            public String ydren;
            public String xzyq;
            public String wdno;
            public String createdDate;
            public String xzyqlb;

            public String czrenmc;
            public Integer ydbz;
            public String czsj;
            public String ydsj;
            public String czren;
            public String ydrmc;

            /**
             * Compares the other entry's time against this one, which reverses the natural order,
             * so a sort puts the newest createdDate first. Example: this at 2000 and the other at
             * 1000 give Long.compare(1000, 2000) = -1, so this entry sorts ahead.
             */
            @Override
            public int compareTo(Object o) {
                if (!(o instanceof TblAzAssignXzydBean)) {
                    return 0;
                }
                TblAzAssignXzydBean date = ((TblAzAssignXzydBean) o);
                return Long.compare(date.getTime(), getTime());
            }

            /**
             * A ydbz of 0 gives the first label and any other value the second. ydbz is unboxed,
             * so it must be non-null.
             */
            public String getStateStr() {
                return ydbz == 0 ? "未读" : "已读";
            }

            /**
             * Substitutes 0 when parsing gives null, so compareTo never unboxes null and entries
             * with missing or unparsable dates sort last.
             */
            public long getTime() {
                Long ret = DateUtils.parseTime(createdDate);
                if (ret == null) {
                    return 0;
                } else {
                    return ret;
                }
            }

            /**
             * Maps the category codes "1" to "6" to fixed titles. Any other value, including null,
             * is returned as it stands, so the result can be null.
             */
            public String getTitleByType() {
                if ("1".equals(xzyqlb)) {
                    return "用户催单要求";
                } else if ("2".equals(xzyqlb)) {
                    return "用户反馈要求";
                } else if ("3".equals(xzyqlb)) {
                    return "备注要求";
                } else if ("4".equals(xzyqlb)) {
                    return "新增服务要求-针对下级网点";
                } else if ("5".equals(xzyqlb)) {
                    return "新增服务要求-针对工程师";
                } else if ("6".equals(xzyqlb)) {
                    return "新增服务要求-针对下级网点-针对工程师";
                } else {
                    return xzyqlb;
                }
            }

        }


        @Keep
        public static class TblAzAssignMxBean {
            public String id;
            public String pgguid;
            public Integer spid;
            public String spmc;
            public String xlmc;
            public Integer xlid;
            public String cjdt;
            public Integer njsl;
            public Integer wwsl;
            public Integer wjsl;
            public Integer shul;
            public String danw;
            public String czren;
            public String czsj;
            public String czwd;
            public String lastModifiedBy;
            public String lastModifiedDate;
            public String createdBy;
            public String createdDate;
        }


        /**
         * Feedback entry ordered like TblAzAssignXzydBean, newest first, but keyed on fksj instead
         * of createdDate.
         */
        @Keep
        public static class TblAzAssignFkmxBean implements Serializable, Comparable {
            public String id;
            public String pgguid;
            public String wdmc;
            public String wdno;
            public String fklb;
            public String xtwdbh;
            public String fknr;
            public String fkjg;
            public String fkren;
            public String fkrenmc;
            public String fksj;
            public String cjdt;
            public String lastModifiedBy;
            public String lastModifiedDate;
            public String createdBy;
            public String createdDate;

            @Override
            public int compareTo(Object o) {
                if (!(o instanceof TblAzAssignFkmxBean)) {
                    return 0;
                }
                TblAzAssignFkmxBean date = ((TblAzAssignFkmxBean) o);
                // The arguments are reversed for a descending order: a later fksj on this entry
                // gives a negative result.
                return Long.compare(date.getTime(), getTime());
            }

            /**
             * Gives 0 when fksj is missing or unparsable, which places such entries last after a
             * sort.
             */
            public long getTime() {
                Long ret = DateUtils.parseTime(fksj);
                if (ret == null) {
                    return 0;
                } else {
                    return ret;
                }
            }
        }

    }

    /**
     * Assistant record; getWorker reads only azren from each entry.
     */
    @Keep
    public static class TblAzAssignLcFzry {
        public String id;
        public String pgguid;
        public String azren;
        public String lastModifiedBy;
        public String lastModifiedDate;
        public Integer azrenid;
        public String createdBy;
        public String createdDate;
    }

    /**
     * Appointment window as raw time strings; getAppointment formats kssj as the start and jssj as
     * the end.
     */
    @Keep
    public static class TblAzAssignAppointment {
        public String kssj;
        public String jssj;
    }

    /**
     * Repair finish record. The fee fields are primitive floats and default to 0 rather than null,
     * unlike the boxed Integer fields.
     */
    @Keep
    public static class WxFinishMx {
        public String id;
        public String pgmxid;
        public Integer stat;
        public String yddh;
        public Integer spid;
        public String spmc;
        public String wxlx;
        public String wxlx3;

        public Integer nwji;
        public String wjxin;
        public String njxin;

        public float zjfy;
        public float wxfy;
        public float dzfy;
        public float zsfy;
        public float qtfy;
        public float jtfy;

        public String gmrq;
        public String bxrq;
        public String xfrq;

        public String beiz;
        public String gpsdzxx;
        public Integer sffh;
        public String bwgsj;
        public String lastModifiedDate;
        public String wxgmc;
        public String wxgdh;

        public String wxwdmc;

        public String xswdmc;
        public String wxwdno;

        public Integer wxgid;
        public String njtm;
        public String jqtm;
        public String createdBy;
        public String createdDate;
        public String lastModifiedBy;
        public Integer sftb;
        public String cjdt;
        public String czrid;
        public String czrmc;
        public Integer pgid;
        public Integer yyjflag;
        public Integer dnorsj;
        public String sjcjwd;
        public String sjcjjd;

        /**
         * Delegates to the shared code table. stat is unboxed to int, so it must be non-null, and
         * unknown codes give an empty string.
         */
        public String getStatName() {
            return WorkOrder.getStatName(stat);
        }
    }

    /**
     * Repair order detail. tblAssign stays a raw JsonObject and is converted to TblAssignBean on
     * demand. tblAssignXzyd reuses the install requirement bean, so both order kinds sort
     * requirements the same way.
     */
    @Keep
    public static class WxMainDetail {
        public Integer id;
        public ArrayList<TblAssignFkmxBean> tblAssignFkmx;
        public JsonObject tblAssign;
        public List<WxMainDetail.TblAssignMxBean> tblAssignMx;
        public ArrayList<AzMainDetail.TblAzAssignXzydBean> tblAssignXzyd;

        /**
         * Deserializes tblAssign with the shared Gson instance on every call, then builds a
         * form-value object. It holds three select items built from name and id pairs, the
         * formatted expected visit time, and the plain xxly and beiz strings. Gson returns null
         * for a null tree, so tblAssign must be set before calling. A null time or string is
         * stored as JSON null by addProperty.
         */
        public JsonObject getRepairContentValue() {
            WxMainDetail.TblAssignBean assignBean = GsonProvider.getInstance().getGson().fromJson(tblAssign, WxMainDetail.TblAssignBean.class);
            JsonObject object = new JsonObject();
            object.add("xxlbSelect", AppUtils.
                    createJsonItemWithValue(assignBean.xxlb, assignBean.xxlbid));
            // Uses the title helper with xlmc and xqxiaolei, unlike the other two selects, which
            // pair a name with a numeric id through the value helper.
            object.add("xqxlSelect", AppUtils.
                    createJsonItemWithTitle(assignBean.xlmc, assignBean.xqxiaolei));
            object.add("xxqdSelect", AppUtils.
                    createJsonItemWithValue(assignBean.xxqd, assignBean.xxqdid));
            object.addProperty("visitingTimeSelect", assignBean.getExpectVisitingTime());
            object.addProperty("xxly", assignBean.xxly);
            object.addProperty("beiz", assignBean.beiz);
            return object;
        }

        /**
         * Item row type that is also carried in RepairDetailUpdateBody.tblAssignMx.
         */
        @Keep
        public static class TblAssignMxBean implements Serializable {
            public Integer spid;
            public String spmc;
            public String xlmc;
            public String xlid;
            public String gmsj;
            public String wwsl;
            public String czren;
            public String czsj;
            public String czwd;
            public String lastModifiedBy;
            public String lastModifiedDate;
            public String createdBy;
            public String createdDate;

            public String fwdw;
            public String fwdwdh;
            public String bxdue;
            public String hsqk;
            public String sqltype;
            public String beiz;
            public String ximc;

            public String xsdw;
            public String xsdwdh;

            public String xiid;
            public String gzxx;
            public String gzwz;

            public Integer id;
            public Integer pgid;
            public String pinpai;
            public String shul;
            public String wjtm;
            public String gzxxid;
            public String jxmc;
            public Integer jxid;
            public String jxno;
            public String wxcount;
            public String yxji;
            public String njtm;
            public String njtm2;
            public String pgmxid;
            public String qqlyxh;
            public String ts;
            public Integer tmjscount;
            public Integer yblength;
        }

        /**
         * Same newest-first ordering by fksj as TblAzAssignFkmxBean, repeated for the repair
         * feedback shape; a missing or unparsable fksj counts as 0 and sorts last.
         */
        @Keep
        public static class TblAssignFkmxBean implements Serializable, Comparable {
            public String ts;
            public String scwj;
            public String sqltype;
            public String wjid;
            public String scid;
            public String fkwdmc;
            public String fkwdno;
            public String fklb;
            public String fknr;
            public String fkjg;
            public String fkren;
            public String fkrenmc;
            public String fksj;
            public String lastModifiedBy;
            public String lastModifiedDate;
            public String createdBy;
            public String createdDate;
            public String qqlyxh;
            public String fkid;
            public Integer pgid;
            public String fkmxguid;

            @Override
            public int compareTo(Object o) {
                if (!(o instanceof TblAssignFkmxBean)) {
                    return 0;
                }
                TblAssignFkmxBean date = ((TblAssignFkmxBean) o);
                return Long.compare(date.getTime(), getTime());
            }

            public long getTime() {
                Long ret = DateUtils.parseTime(fksj);
                if (ret == null) {
                    return 0;
                } else {
                    return ret;
                }
            }
        }

        /**
         * Typed view of WxMainDetail.tblAssign, produced by getRepairContentValue and also carried
         * in RepairDetailUpdateBody.
         */
        @Keep
        public static class TblAssignBean {
            public Integer id;
            public String yddh;
            public String dhhm;
            public String fjhm;

            public Integer spid;
            public String cjdt;
            public String spmc;

            public String xqxiaolei;
            public String xlmc;

            public Integer wxshul;
            public String wxwdmc;
            public String xjwdmc;
            public String xjwdsj;
            public String cjrmc;
            public String chaoshiqe;
            public String yhqwsmsj;
            public String yhyyczsj;
            public String cjwdno;

            public String wxwdno;
            public String xjwdno;
            public String yhmc;
            public Integer ldcs;
            public Integer yhgyhf;
            public String yhsx;
            public Integer azsl;
            public String xxlb;
            public Integer xxlbid;
            public String xxly;
            public Integer xxlyid;
            public String xxqd;
            public Integer xxqdid;
            public String zbby;
            public String dizi;
            public String ssqy;
            public String vip;
            public String beiz;
            public Integer bjustat;
            public String gpsdzxx;
            public String tsdengji;
            public String yhif;
            public String sffswx;
            public String fwrybwgsj;

            public Integer zjczwdxtbh;
            public Integer wwsl;
            public Integer yhsxid;
            public Integer xsorsh;

            public String weidu;
            public String jindu;
            public String qqlymc;
            public String qqlyzj;
            public String qqlyxh;
            public String wcsj;
            public String ts;
            public String qwsmjssj;
            public String dqjdsj;
            public String xswdno;
            public Integer pgid;
            public Integer gdhao;
            public String xsdh;
            public Integer wxrenid;
            public String wxren;
            public String quhao;
            public String sfen;
            public String sfenid;
            public String xian;
            public String xianid;
            public String sqltype;


            public String xzhen;
            public String xzhenid;
            public String cxyzm;
            public String wxcount;
            public String zxhao;
            public String authState;
            public String lastModifiedBy;
            public String lastModifiedDate;
            public String createdBy;
            public String createdDate;

            public String zjczsj;
            public String zjczwd;
            public String yddh2;
            public String cshi;
            public String cshiid;
            public Integer stat;
            public String xswdmc;
            public Integer qystat;
            public String cjren;
            public String pgguid;
            public String zptype;
            public String yxji;
            public String extjson1;
            public String extjson2;
            public String extjson3;
            public String extjson4;
            public String extjson5;
            public String email;

            /**
             * Same rules as the install flow version, but the start comes from yhqwsmsj and the
             * end from qwsmjssj. Blank input or a formatting exception gives null.
             */
            public String getExpectVisitingTime() {
                if (StringUtils.isAnyBlank(yhqwsmsj, qwsmjssj)) {
                    return null;
                }
                try {
                    String start = DateUtils.formatTime(yhqwsmsj);
                    String end = DateUtils.formatTime(qwsmjssj);
                    return AppUtils.formatDateRange(start, end);
                } catch (Exception e) {
                    LogUtils.error(e);
                    return null;
                }
            }
        }

    }

    /**
     * Pairs an edited order header with its item rows in one body.
     */
    @Keep
    public static class RepairDetailUpdateBody {
        public WxMainDetail.TblAssignBean tblAssign;
        public List<WxMainDetail.TblAssignMxBean> tblAssignMx;
    }

    /**
     * Order ids are sent as an array even when only one order is assigned.
     */
    @Keep
    public static class RepairDetailAssignWebsiteBody {
        public Long[] pgids;
        public String zptype;
        public String xjwdno;
        public String xjwdmc;

        /**
         * Wraps the single id in a one-element pgids array; zptype, xjwdno and xjwdmc stay null
         * until the caller sets them.
         */
        public RepairDetailAssignWebsiteBody(Long pgid) {
            this.pgids = new Long[]{pgid};
        }
    }

    @Keep
    public static class RepairDetailUpDateMessageBody {
        public String fsnr;
        public String fsdt;
        public String fjwd;
        public Integer fsguid;
        public String sjid;
        public Integer fsma;
        public Integer azorwx;
        public String fjid;
    }


    @Keep
    public static class RepairDetailTblAssignFkmxBody {
        public Integer pgid;
        public String fkjg;
        public String fkwdno;
        public String fkren;
        public String fkwdmc;
        public String fklb;
        public String fkrenmc;
        public String fknr;
        public String fksj;
    }


    @Keep
    public static class RepairDetailBeforeAssignSearchBean {
        public String wxwdno;
        public String wxwdmc;
    }

    @Keep
    public static class RepairDetailBeforeAssignSearchBody {
        public String pgid;
        public String yddh;

        /**
         * The pgguid argument is stored in the field named pgid, so the serialized key is pgid
         * while its value is the guid string.
         */
        public RepairDetailBeforeAssignSearchBody(String pgguid, String yddh) {
            this.pgid = pgguid;
            this.yddh = yddh;
        }
    }


    @Keep
    public static class RepairDetailChildMessageBody {
        public Integer pgid;
        public String addpgyq;
        public String addfwyq;

        /**
         * The numeric id is stored as pgid; both requirement texts are taken as given and may be
         * null.
         */
        public RepairDetailChildMessageBody(Integer id, String addpgyq, String addfwyq) {
            this.pgid = id;
            this.addpgyq = addpgyq;
            this.addfwyq = addfwyq;
        }
    }

    @Keep
    public static class RepairDetailAssignWorkerBody {
        public List<String> pgids;
        public String wxren;
        public String wxrenid;

        /**
         * Starts a mutable list holding one pgguid, so callers can append more ids before the body
         * is used.
         */
        public RepairDetailAssignWorkerBody(String pgguid, String wxren, String wxrenid) {
            this.pgids = new ArrayList<>();
            this.pgids.add(pgguid);
            this.wxren = wxren;
            this.wxrenid = wxrenid;
        }
    }

    @Keep
    public static class RepairWorkerInfo {
        public Integer id;
        public String wxgmc;
        public String wxgno;
        public String yddh;

    }


    /**
     * Install finish record made of one main bean and two lists of related rows.
     */
    @Keep
    public static class AzFinishMx {
        public String id;
        public List<TblAzWgmxSyktFjBean> tblAzWgmxSyktFj;
        public TblAzWgmxSyktBean tblAzWgmxSykt;
        public List<TblAzWgmxSyktTmmxLsBean> tblAzWgmxSyktTmmxLs;

        /**
         * Reads stat from the main bean. Both tblAzWgmxSykt and its stat must be non-null, because
         * stat is unboxed to int.
         */
        public String getStateName() {
            return getStatName(tblAzWgmxSykt.stat);
        }

        public static class TblAzWgmxSyktBean {
            public String id;
            public String pgmxid;
            public Integer spid;
            public String spmc;
            public String xlmc;

            public String wjtm;
            public String njtm;
            public String gmsj;
            public String aznr;

            public String wcsj;
            public String scazsj;
            public String dqjdsj;
            public String lastModifiedBy;
            public String lastModifiedDate;
            public String createdBy;
            public String createdDate;

            public Double kcfy;
            public Double jsfy;
            public String zjczsj;
            public String cjrmc;
            public String cjdt;
            public String cjren;
            public String cjwdno;

            public String czsj;
            public String czren;
            public String czwd;

            public String zjczwd;
            public String zjczwdxtbh;

            public Integer xiid;
            public String shji;

            public Integer xlid;
            public String njtm2;

            public Integer azrenid;
            public String azwdmc;
            public String azwdno;
            public String azren;
            public Integer applycancelflag;
            public Integer stat;
            public Integer installenvironment;


            public String sjcjwd;
            public String azwdxtbh;
            public String sjcjjwdu;
            public String sjcjgps;
            public String sjcjsj;
            public String jcguan;
            public String sjcjjd;
            public String gdmxpx;
            public Integer dnorsj;
            public String pgguid;
            public Integer syjd;
            public Integer dsbs;
            public Integer kjmmbs;


        }

        public static class TblAzWgmxSyktFjBean {
            public String id;
            public String pgwcmxid;
            public String fjname;
            public String fjserverpath;
            public String fjphonepath;
            public Double fjindex;
            public String lastModifiedDate;
            public Integer type;
            public String reatetime;
            public String lastModifiedBy;


        }

        public static class TblAzWgmxSyktTmmxLsBean {
            public String id;
            public String pgwcmxid;
            public Integer tmlx;
            public String jqtm;
            public String smjqtm;
            public String cjsj;
            public String scid;
            public String scwj;
            public String lastModifiedDate;
            public String lastModifiedBy;
            public String kjmm2;
            public String kjmm;


        }
    }


    /**
     * Shared code table for finish records. Six fixed codes map to labels, and every other value,
     * including 0, gives an empty string, never null. Example: 1121 returns "超保不结算".
     */
    public static String getStatName(int stat) {
        switch (stat) {
            case 1100:
                return "保存";
            case 1110:
                return "作废";
            case 1140:
                return "异常数据";
            case 5010:
                return "已汇总";
            case 1120:
                return "可转结算";
            case 1121:
                return "超保不结算";
            default:
                return "";
        }
    }
}
