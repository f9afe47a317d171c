/*
 * Gson-mapped profile of the logged-in worker: a long list of account, network and organisation
 * fields, plus two nested types. AlistBean entries can be fed straight into SelectorDialog,
 * because they supply a title and a value from their own fields. The @Keep annotations preserve
 * field names for reflective mapping.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

import java.util.List;

@Keep
public class WorkerMainInfo {

    public String account;
    public String username;
    public String id;
    public String shwdno;
    public String shwdmc;
    public Integer sftswd;
    public String xtwdbh;
    public String rolecode;
    public String usid;
    public String usnm;
    public String wdno;
    public String wdnm;
    public String jwdno;
    public String cxqyfwbh;
    public String cxqyfw;
    public String azlable;
    public String wxlable;
    public String sfzst;
    public String zjczsj;
    public String zjczren;
    public String zjczrmc;
    public String cjsj;
    public String sscj;
    public String czsj;
    public String czrmc;
    public String wdjb;
    public String wdstat;
    public Integer hasface;
    public String spidsswd;
    public String shfzr;
    public String shdhhm;
    public String baancode;
    public String shfzrsj;
    public String stat;
    public String qymc;
    public String qyno;
    public Integer ifziji;
    /**
     * Nested object that holds only rawUsername.
     */
    public ExtAttributesBean extAttributes;
    public String mobile;
    @SuppressWarnings("SpellCheckingInspection")
    public String xtshwdno;
    public String fwrx;
    public String main;
    public String realName;
    public String locale;
    public String createdDate;
    public String createdBy;
    public String lastModifiedDate;
    public String lastModifiedBy;
    /**
     * Each element can be shown as an option in SelectorDialog without conversion.
     */
    public List<AlistBean> alist;
    public String czren;
    public String organization;
    public String pswd;
    public String faren;
    public String rolename;
    public String spid;
    public Integer kccxkz;
    public String uuid;
    public String rols;
    public String splb;
    public String ssxsgs;

    @Keep
    public static class ExtAttributesBean {

        public String rawUsername;
    }

    /**
     * Adapts one alist entry to SelectorDialog: spmc is what the user sees, and id is what the
     * selection reports back.
     */
    @Keep
    public static class AlistBean implements SelectorDialog.SelectorItem {

        public Integer id;
        public Integer pxdj;
        public String spno;
        public Integer jsspid;
        public String spmc;
        public Integer sfaz;
        public String flag;
        public String createdBy;
        public String createdDate;
        public String bmhz;

        /**
         * Returns spmc unchanged, so a null spmc gives a null title.
         */
        @Override
        public String getTitle() {
            return spmc;
        }

        /**
         * Converts the Integer id with String.valueOf. For example, id 7 gives "7", while a null
         * id gives the four-character string "null" rather than null.
         */
        @Override
        public String getValue() {
            return String.valueOf(id);
        }
    }
}
