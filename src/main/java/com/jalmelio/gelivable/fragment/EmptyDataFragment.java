/*
 * Uses Stage1CheckFirstFragment unchanged; initView adds nothing beyond the parent's setup.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

public class EmptyDataFragment extends Stage1CheckFirstFragment{

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

    }
}
