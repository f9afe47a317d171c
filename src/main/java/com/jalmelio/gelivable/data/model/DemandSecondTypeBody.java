/*
 * Builds a filter whose criteria map nests daleiid under an equals key, so daleiid 5 gives
 * {daleiid: {equals: 5}}; it uses android.util.ArrayMap rather than the androidx ArrayMap that
 * Criteria uses.
 */
package com.jalmelio.gelivable.data.model;

import android.util.ArrayMap;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public
class DemandSecondTypeBody extends PageBody {
    public Map<String, Object> criteria = new ArrayMap<>();

    public DemandSecondTypeBody(int daleiid) {
        Map<String, Object> condition = new ArrayMap<>();
        condition.put("equals", daleiid);
        criteria.put("daleiid", condition);
    }
}
