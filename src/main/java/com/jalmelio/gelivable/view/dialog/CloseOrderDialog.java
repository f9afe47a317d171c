/*
 * Shows a form for closing (voiding) the work order whose id it is given, and sends that close
 * request through WorkOrderMainRepository. The constructor builds two option lists: fixed reason
 * codes and the caller's phone numbers. createContentView hands those lists to the form's
 * selectors through providers and wires the buttons, so it must run before submitCloseOrder, which
 * reads the binding. A valid submit shows the loading view and enqueues the request. Success
 * toasts any returned data, posts a refresh event, resets the form and dismisses. Dismissing by
 * any route cancels the request held in pendingCall.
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
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import androidx.collection.ArrayMap;
import unnamed.BaseDialog;
import unnamed.CloseOrderBinding;
import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class CloseOrderDialog extends BaseDialog {
    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

    /**
     * Holds the most recent close request so the dismiss listener can cancel it; each submit
     * overwrites it, so only the last request is cancelled.
     */
    private Call<BaseEntity<JsonElement>> pendingCall;

    private final String orderId;

    private final List<SelectorDialog.DefaultItem> statusItems = new ArrayList<>();
    private final List<SelectorDialog.DefaultItem> phoneItems = new ArrayList<>();

    private CloseOrderBinding binding;

    public CloseOrderDialog(@NonNull Context context,
                            String orderId,
                            List<String> phones) {
        super(context, R.style.AppDialogStyle);
        this.orderId = orderId;
        // Builds one option per phone, titled with a 1-based position and valued with the raw
        // number; a two-number list gives titles 手机1: first and 手机2: second. A null list throws on
        // size().
        for (int i = 0; i < phones.size(); i++) {
            phoneItems.add(new SelectorDialog.DefaultItem("手机" + (i + 1) + ": " + phones.get(i), phones.get(i)));
        }

        // The display order puts code 4 before 3, so the string codes, not list positions,
        // identify the reason sent to the server and matched by the SMS listener.
        statusItems.add(new SelectorDialog.DefaultItem("已安装", "1"));
        statusItems.add(new SelectorDialog.DefaultItem("不需要安装", "2"));
        statusItems.add(new SelectorDialog.DefaultItem("联系不上", "4"));
        statusItems.add(new SelectorDialog.DefaultItem("暂不安装", "3"));
    }

    /**
     * Ignores the requesting view and answers synchronously with the fixed list; the list is built
     * once in the constructor.
     */
    private void provideStatusOptions(SelectItemView view, SelectItemView.OnOptionsLoadedListener listener) {
        listener.onOptionsLoaded(statusItems);
    }

    private void providePhoneOptions(SelectItemView view, SelectItemView.OnOptionsLoadedListener listener) {
        listener.onOptionsLoaded(phoneItems);
    }

    /**
     * Registered as the dismiss listener, so closing the dialog mid-request stops the callback
     * from updating a dismissed dialog.
     */
    private void cancelPendingCall(DialogInterface dialogInterface) {
        if (pendingCall != null) pendingCall.cancel();
    }

    private void submitCloseOrder() {
        // When the form is invalid, markInvalid() runs and no request is sent.
        if (!binding.statusItem.isValid()) {
            binding.statusItem.markInvalid();
            return;
        }

        // Shown before the body is built; onStart sets it again and onFinish hides it.
        binding.loadingView.setVisibility(View.VISIBLE);

        JsonObject statusItem = binding.statusItem.getValue();
        CreateWorkOrder.CloseOrderBody body = new CreateWorkOrder.CloseOrderBody();
        body.id = orderId;
        // The dotted keys are passed as-is to AppUtils.getString to read values out of the form's
        // JSON.
        body.zflb = AppUtils.getString(statusItem, "zflbSelect.value");
        body.fknr = AppUtils.getString(statusItem, "fknr");

        // sjhm is assigned only when the form JSON has a mobileSelect entry; otherwise the body
        // keeps the field's default.
        if (!AppUtils.isMissing(statusItem, "mobileSelect")) {
            body.sjhm = AppUtils.getString(statusItem, "mobileSelect.value");
        }

        body.fsnr = AppUtils.getString(statusItem, "fsnr");

        // Stored before enqueue so a dismiss while the request is in flight can cancel it.
        pendingCall = repository.closeOrder(body);
        pendingCall.enqueue(new EntityCallback<JsonElement>() {
            @Override
            public void onStart(Call<BaseEntity<JsonElement>> call) {
                super.onStart(call);

                binding.loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Call<BaseEntity<JsonElement>> call) {
                super.onFinish(call);
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onServerError(ServerError serverError) {
                ErrorToast.showServerMessage(serverError);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
            }

            @Override
            protected void onData(JsonElement ignored) {
                // A non-null, non-JSON-null payload is shown verbatim as toast text; an empty
                // payload skips the toast but still completes the success steps.
                if (ignored != null && !ignored.isJsonNull()) {
                    ToastUtils.show(ignored.toString());
                }

                EventBus.post("event_refresh_install_detail");

                // The form is reset before dismissing, so a later show of this same instance
                // starts blank.
                binding.statusItem.reset();
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        setCanceledOnTouchOutside(true);

        binding = CloseOrderBinding.inflate(LayoutInflater.from(getContext()));

        binding.titleText.setText("作废信息");

        // The keys must match the provider names the status form looks up; an unmatched key leaves
        // that selector without options.
        Map<String, SelectItemView.OptionsProvider> providerMap = new ArrayMap<>();
        providerMap.put("zflbProvider", this::provideStatusOptions);
        providerMap.put("mobileProvider", this::providePhoneOptions);

        binding.statusItem.setSelectorProviders(providerMap);

        // Preselects the first phone when at least one was given; with none the mobile item stays
        // unset.
        if (phoneItems.size() > 0) binding.mobileItem.setValue(phoneItems.get(0));

        // Maps message codes 1 to 4 to template strings, using the same codes as the reason list;
        // any other value clears the text.
        binding.smsItem.setOnSelectItemListener(new SelectItemView.OnSelectItemListener() {
            @Override
            public void onItemSelected(SelectorDialog.SelectorItem selectItem) {
                if (StringUtils.isEqual(selectItem.getValue(), "1")) {
                    binding.smsText.setValue(getContext().getResources().getString(R.string.install_sms_installed));
                } else if (StringUtils.isEqual(selectItem.getValue(), "2")) {
                    binding.smsText.setValue(getContext().getResources().getString(R.string.install_sms_no_required));
                } else if (StringUtils.isEqual(selectItem.getValue(), "3")) {
                    binding.smsText.setValue(getContext().getResources().getString(R.string.install_sms_not_yet));
                } else if (StringUtils.isEqual(selectItem.getValue(), "4")) {
                    binding.smsText.setValue(getContext().getResources().getString(R.string.install_sms_unable_contact));
                } else {
                    binding.smsText.setValue("");
                }
            }

            @Override
            public boolean shouldIntercept() {
                return false;
            }
        });

        binding.cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                dismiss();
            }
        });

        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                submitCloseOrder();
            }
        });

        // Cancels any in-flight request on every dismissal route (cancel button, outside touch,
        // success).
        setOnDismissListener(this::cancelPendingCall);

        return binding.getRoot();
    }
}
