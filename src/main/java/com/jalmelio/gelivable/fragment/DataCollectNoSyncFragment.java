/*
 * Read-only variant of Stage1CheckFirstFragment: isEditable returns false and initView hides the
 * result and submit layouts.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

public class DataCollectNoSyncFragment extends Stage1CheckFirstFragment {
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        binding.resultLayout.setVisibility(View.GONE);
        binding.submitLayout.setVisibility(View.GONE);
    }

    @Override
    protected boolean isEditable() {
        return false;
    }
}
