/* Stand-in for the Tencent X5 (TBS) SDK's TbsListener; the X5 core is downloaded from a remote server. */
package com.tencent.smtt.sdk;

public interface TbsListener {

    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
