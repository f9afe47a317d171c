package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

/**
 * Serializable record with preset defaults: ten string fields start empty rather than null, dnorsj
 * starts at 2 and installenvironment at 1; the other strings start null and the remaining ints at
 * 0.
 */
public class SyDataCommitInfo implements Serializable {
    public String aznr;
    public int syjd;
    public int  spid;
    public String spmc;;
    public String dqjdsj;
    public int dnorsj = 2;
    public String gkzy ="";
    public String pgguid;
    public String pgmxid;
    public String installambient;
    public int installenvironment = 1;
    public String jcguan ="";
    public String kqkg = "";
    public String njtm = "";
    public String njtm2 = "";
    public String qtxm = "";
    public String qtxmfy = "";
    public String sjcjgps;
    public String sjcjjd;
    public String sjcjjwdu;
    public String sjcjsj;
    public int stat=0;
    public String wjtm = "";
    public String sjcjwd;
    public String yccxqk = "";
    public String zjia = "";
    public int gdmxpx;
}
