/*
 * Builds the repair part of a work order: a form with demand type, second demand type and channel
 * selectors, plus an xxly item that an argument shows or hides. newInstance stores that flag and
 * optional form JSON in the arguments. onCreate reads them back and builds the provider map, and
 * initView sets the xxly visibility and loads the JSON into the form. Demand types and channels
 * are answered through an observer that each request replaces, while second demand types go
 * through a saved callback and a subscription set in observeViewState. Changing the demand type
 * clears the second demand type, and the second demand type will not open until a demand type is
 * chosen.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FragmentCreateWorkOrderRepairBinding;
import unnamed.ToastUtils;

public class CreateWorkOrderRepairFragment extends LazyViewPagerFragment<CreateWorkOrderRepairViewState, CreateWorkOrderRepairController> implements ValidatableView {
    private FragmentCreateWorkOrderRepairBinding binding;
    /**
     * Read in onCreate from the host activity, which must implement WorkOrderTypeProvider or the
     * cast throws ClassCastException.
     */
    public WorkOrderType workOrderType;
    private final Map<String, SelectItemView.OptionsProvider> selectorProviders = new HashMap<>();
    /**
     * Saved by loadSecondDemandTypes and used by onDemandTypesLoaded; only the latest request's
     * callback is kept.
     */
    private SelectItemView.OnOptionsLoadedListener channelCallback;
    private boolean showXxly;
    private JsonObject initialData;

    /**
     * Receives each demandSecondTypes emission from observeViewState and passes it to
     * channelCallback.
     */
    private void onDemandTypesLoaded(List list) {
        channelCallback.onOptionsLoaded(list);
    }

    /**
     * Removing the old observers first leaves only this request's callback attached; otherwise
     * each opening would add another observer, and every earlier callback would receive the list
     * too. Because LiveData hands its last value to a new active observer, a list that is already
     * loaded can arrive at once.
     */
    private void loadDemandTypes(SelectItemView current, SelectItemView.OnOptionsLoadedListener callback) {
        getViewState().eventHolder.refreshEvents.setValue(true);
        // Demand types and channels bind the callback to their data directly. Second types instead
        // go through channelCallback and the subscription in observeViewState.
        getViewState().dataHolder.demandTypes.removeObservers(getViewLifecycleOwner());
        getViewState().dataHolder.demandTypes.observe(getViewLifecycleOwner(), callback::onOptionsLoaded);
    }

    private void loadSecondDemandTypes(SelectItemView current, SelectItemView.OnOptionsLoadedListener callback) {
        channelCallback = callback;
        // The demand type code is parsed with Integer.valueOf, which throws NumberFormatException
        // when the code is null or not numeric.
        getViewState().eventHolder.demandSecondTypeEvents.setValue(Integer.valueOf(binding.demandTypeItem.getCode()));
    }

    private void loadChannels(SelectItemView current, SelectItemView.OnOptionsLoadedListener callback) {
        // Sends the fixed value "2", then swaps in this request's callback as the only observer of
        // channels, as loadDemandTypes does.
        getViewState().eventHolder.channelEvents.setValue("2");
        getViewState().dataHolder.channels.removeObservers(getViewLifecycleOwner());
        getViewState().dataHolder.channels.observe(getViewLifecycleOwner(), callback::onOptionsLoaded);
    }

    /**
     * The JSON travels as a string so it fits in the Bundle; when data is null the key is left
     * out, and onCreate then ends up with a null initialData.
     */
    public static CreateWorkOrderRepairFragment newInstance(boolean showXxly, @Nullable JsonObject data) {
        Bundle args = new Bundle();
        args.putBoolean("showXxly", showXxly);
        if (data != null) {
            args.putString("data", GsonProvider.getInstance().toJson(data));
        }
        CreateWorkOrderRepairFragment fragment = new CreateWorkOrderRepairFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setData(JsonObject data) {
        binding.formLayout.setValue(data);
    }

    public JsonObject getData() {
        return binding.formLayout.getValue();
    }

    @Override
    public void markInvalid() {
        binding.formLayout.markInvalid();
    }

    @Override
    public boolean isValid() {
        return binding.formLayout.isValid();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showXxly = getArguments().getBoolean("showXxly", false);
            // Gson returns null for a null JSON string, so a missing "data" argument leaves
            // initialData null.
            initialData = GsonProvider.getInstance().fromJson(getArguments().getString("data", null), JsonObject.class);
        }
        workOrderType = ((WorkOrderTypeProvider) requireActivity()).getWorkOrderType();
        SelectItemView.OptionsProvider demandTypeProvider = this::loadDemandTypes;
        SelectItemView.OptionsProvider demandSecondTypeProvider = this::loadSecondDemandTypes;
        SelectItemView.OptionsProvider channelProvider = this::loadChannels;
        selectorProviders.put("demandType", demandTypeProvider);
        selectorProviders.put("secondDemandType", demandSecondTypeProvider);
        selectorProviders.put("channel", channelProvider);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_create_work_order_repair;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binding = FragmentCreateWorkOrderRepairBinding.bind(contentChildView);

        binding.formLayout.setSelectorProviders(selectorProviders);
        // The second demand type options depend on the demand type code, so any new demand type
        // clears the earlier second type.
        binding.demandTypeItem.setOnSelectItemListener(new SelectItemView.OnSelectItemListener() {
            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void onItemSelected(SelectorDialog.SelectorItem selectorItem) {
                binding.secondDemandTypeItem.reset();
            }
        });
        binding.secondDemandTypeItem.setStaticOptions(false);
        binding.secondDemandTypeItem.setOnSelectItemListener(new SelectItemView.OnSelectItemListener() {
            @Override
            public boolean shouldIntercept() {
                // Returning true blocks the selector from opening and shows a prompt asking for a
                // demand type first.
                if (binding.demandTypeItem.isSelected()) {
                    return false;
                }
                ToastUtils.show("请先选择需求类别");
                return true;
            }

            @Override
            public void onItemSelected(SelectorDialog.SelectorItem selectorItem) {

            }
        });
        // formLayout is refreshed after xxlyItem's visibility changes, then filled with the data
        // passed to newInstance.
        binding.xxlyItem.setVisibility(showXxly ? View.VISIBLE : View.GONE);
        binding.formLayout.refresh();
        setData(initialData);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // The standing subscription that feeds second demand types to channelCallback.
        getViewState().dataHolder.demandSecondTypes.observe(getViewLifecycleOwner(), this::onDemandTypesLoaded);
    }

    /**
     * Implemented by the host activity so this fragment can read the work order type without
     * depending on a concrete activity class.
     */
    public interface WorkOrderTypeProvider {
        WorkOrderType getWorkOrderType();
    }
}
