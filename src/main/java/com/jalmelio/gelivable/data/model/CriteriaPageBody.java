/*
 * Adds paging to Criteria with defaults of page 0 and size 500; the add override only narrows the
 * return type, and its cast always holds because Criteria.add returns this.
 */
package com.jalmelio.gelivable.data.model;

public class CriteriaPageBody extends Criteria {
    public int page = 0;
    public int size = 500;

    public CriteriaPageBody() {
    }

    @Override
    public CriteriaPageBody add(String name, Object equal) {
        return (CriteriaPageBody) super.add(name, equal);
    }

    public CriteriaPageBody(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
