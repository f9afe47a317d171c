/*
 * Holds an ordered list of sections, each with an icon, a title and a list of items; each item
 * carries a title, icon, route and route parameters. Both lists start as empty ArrayLists, so
 * callers can append without null checks.
 */
package com.jalmelio.gelivable.data.model;

import android.util.Pair;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class StagingInfo {

    public List<Section> sections = new ArrayList<>();

    /**
     * 部分
     */
    public static class Section {

        /**
         * Typed Object, so any icon form may be stored; this class does not check its type.
         */
        public Object icon;

        public String title;

        public List<Item> items = new ArrayList<>();

    }

    /**
     * 项目
     */
    public static class Item {

        // 标题
        public String title;

        // 图标
        public Object icon;

        // 路由地址
        public String route;

        // 路由参数
        public Pair<String, Serializable>[] params;

        /**
         * 构造函数
         * @param title 名称
         * @param icon 图标
         * @param route 路由地址
         * @param params 路由参数
         */
        public Item(String title, Object icon, String route, Pair<String, Serializable>... params) {
            this.title = title;
            this.icon = icon;
            this.route = route;
            // The varargs array is stored as given: a call with no params stores an empty array,
            // not null, and later changes to an array passed in are seen here.
            this.params = params;
        }

    }

}
