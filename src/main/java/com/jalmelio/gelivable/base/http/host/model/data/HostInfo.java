/*
 * Gson-mapped list of selectable hosts. Each HostItem pairs a display name with a host in
 * host:port form and a selected flag that HostRepository toggles.
 */
package com.jalmelio.gelivable.base.http.host.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HostInfo {

    @SerializedName("items")
    public List<HostItem> items;

    public static class HostItem {
        @SerializedName("name")
        public String name;

        @SerializedName("host")
        public String host;

        /**
         * Several items may be true at once; getHostName takes the first and getHost the last.
         */
        @SerializedName("selected")
        public boolean selected;

        public HostItem(String name, String host, boolean selected) {
            this.name = name;
            this.host = host;
            this.selected = selected;
        }
    }

    public HostInfo(List<HostItem> items) {
        this.items = items;
    }
}
