/*
 * Shows a dialog with two required text inputs and sends them as a child message for one repair
 * order. createContentView inflates the layout, labels both inputs and adds text watchers so the
 * submit button follows whether both inputs have text. Submitting builds a request body from the
 * order id and both texts, enqueues it through the work order repository and keeps the call in
 * pendingCall. On success it posts a refresh event, resets the form and dismisses. Every dismissal
 * goes through a listener that cancels pendingCall if a submit has happened.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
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
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.google.gson.JsonElement;

import retrofit2.Call;

import unnamed.BaseDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogAddChildMessage2Binding;
import unnamed.EventBus;
import unnamed.RepositoryProvider;
import unnamed.TextWatcherAdapter;
import unnamed.ToastUtils;

public class AddChildMessageDialog2 extends BaseDialog {
    private final WorkOrderMainRepository repository =
            RepositoryProvider.get(WorkOrderMainRepository.class);
    /**
     * Holds the latest submit call so the dismiss listener can cancel it; stays null until the
     * first submit.
     */
    private Call<BaseEntity<JsonElement>> pendingCall;
    private String repairOrderId;
    private DialogAddChildMessage2Binding binding;

    public AddChildMessageDialog2(@NonNull Context context, String repairOrderId) {
        super(context, R.style.AppDialogStyle);
        this.repairOrderId = repairOrderId;
    }

    /**
     * Both inputs must hold at least one character, so a filled work field with an empty service
     * field leaves submit disabled; the watchers on each input call this after every edit.
     */
    private void updateSubmitEnabled() {
        binding.submitButton
                .setEnabled(binding.workRequirementInput.getValue().length() > 0 && binding.serviceRequirementInput.getValue().length() > 0);
    }

    /**
     * Stops the latest request when the dialog closes; if submit was never pressed there is no
     * call to cancel.
     */
    private void cancelPendingRequest(DialogInterface dialog) {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    private void submitChildMessage() {
        // The spinner is shown here before enqueue and again in onStart, so it is visible from the
        // moment submit is pressed.
        binding.progressView.setVisibility(View.VISIBLE);
        // The order id is kept as a String and converted with StringUtils.toInt only here, when it
        // is packed with both input texts.
        final WorkOrder.RepairDetailChildMessageBody data =
                new WorkOrder.RepairDetailChildMessageBody(StringUtils.toInt(repairOrderId), binding.workRequirementInput.getValue(),
                        binding.serviceRequirementInput.getValue());

        pendingCall = repository.addChildMessage(data);
        pendingCall.enqueue(new EntityCallback<JsonElement>() {
            @Override
            public void onStart(Call<BaseEntity<JsonElement>> call) {
                super.onStart(call);
                binding.progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Call<BaseEntity<JsonElement>> call) {
                super.onFinish(call);
                binding.progressView.setVisibility(View.GONE);
            }

            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause cause) {
                ErrorToast.showError(cause);
            }

            @Override
            protected void onData(JsonElement data) {
                ToastUtils.show("操作成功");
                // On success, listeners for the repair detail are told to refresh, the form is
                // cleared, and dismiss then also runs cancelPendingRequest through the dismiss
                // listener.
                EventBus.post("event_refresh_repair_detail");
                binding.formView.reset();
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        binding = DialogAddChildMessage2Binding.inflate(LayoutInflater.from(getContext()));

        binding.workRequirementInput.setLabel("新增派工要求");
        binding.serviceRequirementInput.setLabel("新增服务要求");
        binding.workRequirementInput.addTextWatcher(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });
        binding.serviceRequirementInput.addTextWatcher(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });
        binding.cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                dismiss();
            }
        });
        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                submitChildMessage();
            }
        });
        // Set here so that cancel, success and any other dismissal all go through
        // cancelPendingRequest.
        setOnDismissListener((dialog) -> cancelPendingRequest(dialog));
        return binding.getRoot();
    }
}
