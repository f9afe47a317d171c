/*
 * Bottom dialog that posts a child message or a remark for one work order and, on success, opens
 * that order's detail page. createContentView builds the layout for the chosen Type and wires the
 * listeners. submit derives a request-type code from the radio and check boxes, posts the text
 * through the repository and keeps the call in pendingCall. Dismissing the dialog by cancel,
 * outside touch or success runs cancelPendingRequest on the call that was last sent.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.InstallOrderMainDetailActivity;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.google.gson.JsonElement;

import retrofit2.Call;

import unnamed.Action;
import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;
import unnamed.AddChildMessageDialogBinding;
import unnamed.RepositoryProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TextWatcherAdapter;
import unnamed.ToastUtils;

public class AddChildMessageDialog extends BottomDialog {
    private AddChildMessageDialogBinding binding;
    private final WorkOrderMainRepository repository;
    private Type type;
    private String workOrderGuid;
    /**
     * Optional; it runs after a successful post and before navigation.
     */
    private Action callback;
    /**
     * Holds only the most recent request: each submit overwrites it, and the dismiss listener
     * cancels this one.
     */
    private Call<BaseEntity<JsonElement>> pendingCall;

    public AddChildMessageDialog(@NonNull Context context, Type type,
                                 String workOrderGuid, Action callback) {
        super(context, R.style.AppDialogStyle);
        repository = RepositoryProvider.get(WorkOrderMainRepository.class);
        this.type = type;
        this.workOrderGuid = workOrderGuid;
        this.callback = callback;
    }

    public enum Type {
        CHILD_MESSAGE,
        REMARK
    }

    private void toggleServerVisibility(RadioGroup group, int checkedId) {
        // Only the server option shows the target checkboxes. submit checks the server button
        // itself, so hidden checkboxes are not consulted.
        if (checkedId == R.id.rb_dacm_option_server) {
            binding.objectLayout.setVisibility(View.VISIBLE);
        } else {
            binding.objectLayout.setVisibility(View.GONE);
        }
    }

    private void cancelPendingRequest(DialogInterface di) {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    private void submit() {
        String reqType;
        // Checkbox targets count only for a child message with the server option selected. Website
        // plus worker gives "6", website alone gives "4" and worker alone gives "5". Any other
        // case, including every REMARK, sends "3".
        if (type == AddChildMessageDialog.Type.CHILD_MESSAGE
                && binding.serverRadioButton.isChecked()) {
            if (binding.websiteCheckBox.isChecked()
                    && binding.workerCheckBox.isChecked()) {
                reqType = "6";
            } else if (binding.websiteCheckBox.isChecked()) {
                reqType = "4";
            } else if (binding.workerCheckBox.isChecked()) {
                reqType = "5";
            } else {
                // With neither target ticked the method returns before the loading view is shown,
                // so no request is sent.
                ToastUtils.show("请选择要求对象！");
                return;
            }
        } else {
            reqType = "3";
        }
        // Shown before enqueue so the spinner appears at once; onFinish hides it again whatever
        // the outcome.
        binding.loadingView.setVisibility(View.VISIBLE);
        CreateWorkOrder.ChildMessageBody body = new CreateWorkOrder.ChildMessageBody();
        body.pgguid = workOrderGuid;
        body.childInfo = binding.contentEditText.getText().toString();
        body.ypd = false;
        body.reqType = reqType;
        pendingCall = repository.addChildMessage(body);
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
                if (callback != null) {
                    callback.call();
                }
                // Opens the work-order detail with the TAB_READ tab preselected by its enum name.
                // The dismiss that follows also fires the dismiss listener.
                ARouter.getInstance()
                        .build("/page/az/main/detail")
                        .withString("pgguid", workOrderGuid)
                        .withString("default", InstallOrderMainDetailActivity.Tab.TAB_READ.name())
                        .navigation();
                AddChildMessageDialog.this.dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        setCanceledOnTouchOutside(true);
        binding = AddChildMessageDialogBinding.inflate(LayoutInflater.from(getContext()));
        // REMARK hides the type and target sections. submit sends it with reqType "3" regardless
        // of their state.
        if (type == Type.CHILD_MESSAGE) {
            binding.titleTextView.setText("新增子信息");
            binding.typeLayout.setVisibility(View.VISIBLE);
            binding.objectLayout.setVisibility(View.VISIBLE);
        } else {
            binding.titleTextView.setText("新增备注要求");
            binding.typeLayout.setVisibility(View.GONE);
            binding.objectLayout.setVisibility(View.GONE);
        }
        binding.typeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> toggleServerVisibility(group, checkedId));
        binding.contentEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the text is non-empty; clearing the field disables
                // it again.
                binding.submitButton.setEnabled(s.length() > 0);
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
                submit();
            }
        });
        // Registered here so every way of closing, not only the cancel button, cancels an
        // in-flight request.
        setOnDismissListener(di -> cancelPendingRequest(di));
        return binding.getRoot();
    }
}
