/*
 * Lets the user start a new repair or install work order. The dialog itself only collects the
 * first form and then opens the creation page. Two tabs switch the type and decide which property
 * selector and contacts field are visible. Both selectors share one provider map, and each
 * provider starts a server request that fills options only on a non-empty result. Submit validates
 * the form and routes to the creation page with the type name and the form serialized to JSON.
 * Dismissing cancels whichever property requests were last started.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.PageBody;
import com.jalmelio.gelivable.data.model.UserPropInfo;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import unnamed.BaseDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogCreateWorkOrderBinding;
import unnamed.RepositoryProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;

public class CreateWorkOrderDialog extends BaseDialog {
    private DialogCreateWorkOrderBinding binding;

    /**
     * Starts as REPAIR to match tab 0; it changes only in the tab listener.
     */
    private WorkOrderType orderType = WorkOrderType.REPAIR;

    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);
    /**
     * Shared by both property items; the keys are the provider names those views look up.
     */
    private final Map<String, SelectItemView.OptionsProvider> optionsProviders = new HashMap<>();

    /**
     * The latest request handle per type; a new load overwrites the handle, so only the most
     * recent request of each type is cancelled on dismiss.
     */
    private Call<BaseEntity<ListInfo<UserPropInfo>>> repairUserPropCall;
    private Call<BaseEntity<List<UserPropInfo>>> installUserPropCall;

    public CreateWorkOrderDialog(@NonNull Context context) {
        super(context, R.style.AppDialogStyle);
        optionsProviders.put("userPropRepair", this::provideRepairUserProps);
        optionsProviders.put("userPropInstall", this::provideInstallUserProps);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Either call may still be null if its selector never asked for options.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        if (repairUserPropCall != null)
            repairUserPropCall.cancel();
        if (installUserPropCall != null)
            installUserPropCall.cancel();
    }

    /**
     * Ignores the view and fetches again on every request, so repeated opens hit the server each
     * time.
     */
    private void provideRepairUserProps(SelectItemView view, SelectItemView.OnOptionsLoadedListener listener) {
        loadRepairUserProps(listener);
    }

    private void provideInstallUserProps(SelectItemView view, SelectItemView.OnOptionsLoadedListener listener) {
        loadInstallUserProps(listener);
    }

    /**
     * The install endpoint returns a plain list, whereas the repair endpoint wraps its list in
     * ListInfo.
     */
    private void loadInstallUserProps(SelectItemView.OnOptionsLoadedListener listener) {
        installUserPropCall = repository.getInstallUserProp(new PageBody());
        installUserPropCall.enqueue(new EntityCallback<List<UserPropInfo>>() {
            @Override
            public void onServerError(ServerError serverError) {
                ToastUtils.show("获取用户属性失败");
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
            }

            @Override
            protected void onData(List<UserPropInfo> infoList) {
                // The listener is called only with a non-empty list; an empty or null result shows
                // a toast and leaves the selector without options.
                if (infoList != null && !infoList.isEmpty()) {
                    listener.onOptionsLoaded(infoList);
                } else {
                    ToastUtils.show("获取用户属性为空");
                }
            }
        });
    }

    private void loadRepairUserProps(SelectItemView.OnOptionsLoadedListener listener) {
        repairUserPropCall = repository.getRepairUserProp(new PageBody());
        repairUserPropCall.enqueue(new EntityCallback<ListInfo<UserPropInfo>>() {
            @Override
            public void onServerError(ServerError serverError) {
                ToastUtils.show("获取用户属性失败");
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
            }

            @Override
            protected void onData(ListInfo<UserPropInfo> info) {
                // The wrapper and its list are both null-checked before use; either missing counts
                // as empty.
                if (info != null && info.list != null && !info.list.isEmpty()) {
                    listener.onOptionsLoaded(info.list);
                } else {
                    ToastUtils.show("获取用户属性为空");
                }
            }
        });
    }

    /**
     * A valid form opens the creation route without dismissing this dialog; an invalid one marks
     * the fields and sends nothing.
     */
    private void submitCreateOrder() {
        if (binding.formLayout.isValid()) {
            ARouter.getInstance().build("/page/work/order/create")
                    .withString("type", orderType.getName())
                    .withString("data", JsonUtil.toJson(binding.formLayout.getValue()))
                    .navigation();
        } else {
            binding.formLayout.markInvalid();
        }
    }

    @Override
    protected View createContentView() {
        binding = DialogCreateWorkOrderBinding.inflate(LayoutInflater.from(getContext()));

        binding.repairUserPropertyItem.setOptionsProviderMap(optionsProviders);
        binding.installUserPropertyItem.setOptionsProviderMap(optionsProviders);

        // Position 0 means repair and any other position means install; the contacts item appears
        // only for install. Until a tab selection fires, visibility comes from the layout.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (binding.tabLayout.getSelectedTabPosition() == 0) {   // 报修
                    orderType = WorkOrderType.REPAIR;
                    binding.contactsItem.setVisibility(View.GONE);
                    binding.repairUserPropertyItem.setVisibility(View.VISIBLE);
                    binding.installUserPropertyItem.setVisibility(View.GONE);
                } else {       // 安装
                    orderType = WorkOrderType.INSTALL;
                    binding.contactsItem.setVisibility(View.VISIBLE);
                    binding.repairUserPropertyItem.setVisibility(View.GONE);
                    binding.installUserPropertyItem.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        binding.closeIcon.setOnClickListener(this::onCancelClick);
        binding.btnDcwoCancel.setOnClickListener(this::onCloseClick);

        // Debounced so a double tap does not open the creation page twice.
        binding.btnDcwoSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                submitCreateOrder();
            }
        });

        setOnDismissListener(this::onDialogDismiss);

        return binding.getRoot();
    }
}
