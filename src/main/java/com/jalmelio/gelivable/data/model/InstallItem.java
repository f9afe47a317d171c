/*
 * A Serializable install order summary; azsl, wwsl, spid and syjd are primitive ints, so a missing
 * value reads as 0 and cannot be told apart from a real zero.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public
class InstallItem implements Serializable{
    public String id;
    public String pgid;
    public String cshi;
    public String gmsj;
    public String lxren;
    public String dizi;
    public String beiz;
    public String yyazsj;
    public String sfen;
    public String yhmc;
    public int azsl;
    public int wwsl;
    public int spid;
    public String azwdmc;
    public String spmc;
    public String xian;
    public String xzhen;
    public String cjdt;
    public String yddh;
    public String xslx;
    public int syjd;
}
