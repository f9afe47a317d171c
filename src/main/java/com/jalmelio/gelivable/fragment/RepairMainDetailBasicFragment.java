/*
 * Shows a repair work order's basic details from JSON handed in at creation, and fills the worker
 * fields once the view state supplies them. newInstance stores the JSON as a string argument.
 * initView parses it back into the form and sends wxrenid as an event when it is positive.
 * observeViewState then shows whatever worker info is delivered to repairWorker.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.BaseContentFragment;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.view.form.OptionsProviderHolder;
import com.google.gson.JsonObject;

import unnamed.FragmentWxMainDetailBasicBinding;

public class RepairMainDetailBasicFragment extends BaseContentFragment<RepairMainDetailBasicViewState, RepairMainDetailBasicController> {

    private JsonObject detailJson;
    private FragmentWxMainDetailBasicBinding binding;

    /**
     * A null bean leaves the bundle without the data key, so initView then parses a null string.
     */
    public static RepairMainDetailBasicFragment newInstance(@Nullable JsonObject currentUserBean) {
        Bundle bundle = new Bundle();
        if (currentUserBean != null) {
            bundle.putString("data", GsonProvider.getInstance().toJson(currentUserBean));
        }
        RepairMainDetailBasicFragment fragment = new RepairMainDetailBasicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The three worker inputs are made visible before their values are set, and the form is
     * refreshed afterwards.
     */
    private void bindWorkerInfo(WorkOrder.RepairWorkerInfo repairWorkerInfo) {
        binding.wxgmcInput.setVisibility(View.VISIBLE);
        binding.wxgmcInput.setValue(repairWorkerInfo.wxgmc);

        binding.yddhInput.setVisibility(View.VISIBLE);
        binding.yddhInput.setValue(repairWorkerInfo.yddh);

        binding.wxgnoInput.setVisibility(View.VISIBLE);
        binding.wxgnoInput.setValue(repairWorkerInfo.wxgno);

        binding.orderForm.refresh();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_wx_main_detail_basic;
    }

    @Override
    public void initView(View v) {
        super.initView(v);

        binding = FragmentWxMainDetailBasicBinding.bind(contentChildView);

        // Selector providers are installed only when the activity offers them, and before the form
        // receives its values.
        if (getActivity() instanceof OptionsProviderHolder) {
            binding.orderForm.setSelectorProviders(((OptionsProviderHolder) getActivity()).getProviders());
        }

        this.detailJson = GsonProvider.getInstance().fromJson(getArguments().getString("data", null), JsonObject.class);
        binding.orderForm.setValue(detailJson);

        // A missing or non-numeric wxrenid throws and is only logged, so no event is sent. A value
        // of zero or below is ignored as well.
        try {
            // 维修人id
            int wxrenid = detailJson.get("wxrenid").getAsInt();
            if (wxrenid > 0) {
                getViewState().eventHolder.workOrderIdEvent.setValue(wxrenid);
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        // Observed with the fragment as owner, so updates arrive while it is started.
        getViewState().dataHolder.repairWorker.observe(this, this::bindWorkerInfo);
    }
}
