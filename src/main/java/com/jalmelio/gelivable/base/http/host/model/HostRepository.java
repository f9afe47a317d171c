/*
 * Keeps a static, process-wide list of named hosts that every instance shares. init and addHost
 * append unselected entries, and selectHostByName marks the matching ones. getHostName and
 * isProductEnv read the selection.
 */
package com.jalmelio.gelivable.base.http.host.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.http.host.model.data.HostInfo;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HostRepository {


    private static final String DEFAULT_HOST = "203.0.113.10:48080";

    private static final  String KEY_CACHE = "host_env_key";

    private final static String VERSION = "11";

    private static String mCurrentHost;

    private static List<HostInfo.HostItem> mHostItems = new ArrayList<>();

    public void addHost(String name, String hostItem) {
        mHostItems.add(new HostInfo.HostItem(name, hostItem, false));
    }

    public String getHost() {

        if (mCurrentHost == null) {
            for(HostInfo.HostItem item : mHostItems) {
                if (item.selected) {
                    mCurrentHost = item.host;
                }
            }
        }

        return System.getProperty("gelivable.host", String.format("http://%s/", DEFAULT_HOST));
    }

    @Nullable
    public String getHostName() {
        for(HostInfo.HostItem item : mHostItems) {
            if (item.selected) {
                return item.name;
            }
        }
        return null;
    }

    public void init() {
        mHostItems.add(new HostInfo.HostItem("Dev", "203.0.113.10:48080", false));
    }

    public boolean isProductEnv() {
        return StringUtils.isEqual(getHostName(), "prod");
    }

    public void selectHostByName(String name) {
        for(HostInfo.HostItem item : mHostItems) {
            // TextUtils.equals treats two nulls as equal. Every item with an equal name is
            // selected, and mCurrentHost ends as the host of the last match.
            if (TextUtils.equals(name , item.name)) {
                item.selected = true;
                mCurrentHost = item.host;
            } else {
                item.selected = false;
            }
        }
    }
}
