/*
 * Lets the user send an SMS about a work order and logs it as a follow-up entry. The send button
 * is enabled only while both the phone and content fields hold text. Pressing it shows a progress
 * view and runs sendSmsAndRecord on a new thread. That method makes three blocking calls in a
 * fixed order: it looks up the service point by phone number, sends the message, then records the
 * send. Any failed step throws, the message is shown as a toast, and the progress view is hidden
 * on the UI thread in every case.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.util.LoginStorage;

import java.util.Date;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogSendSmsBinding;
import unnamed.EventBus;
import unnamed.RepositoryProvider;
import unnamed.TextWatcherAdapter;
import unnamed.ToastUtils;

public class SendSmsDialog extends BaseDialog {
    private final WorkOrderMainRepository repository =
            RepositoryProvider.get(WorkOrderMainRepository.class);

    private String workOrderId;
    private String phoneNumber;

    /**
     * Created in createContentView; every other method reads it and assumes the content view was
     * built first.
     */
    private DialogSendSmsBinding binding;

    public SendSmsDialog(@NonNull Context context, String workOrderId, String phoneNumber) {
        super(context, R.style.AppDialogStyle);

        this.workOrderId = workOrderId;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Called from both text watchers, so the button follows every edit, e.g. a phone number with
     * empty content keeps it disabled.
     */
    private void updateConfirmEnabled() {
        String phoneText = binding.phoneInput.getValue();
        String contentText = binding.contentInput.getValue();
        binding.sendButton.setEnabled(phoneText.length() > 0 && contentText.length() > 0);
    }

    private void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
    }

    /**
     * Runs on a worker thread because execute() blocks on the network. The lookup comes first
     * because its result supplies the service point number and name for both later requests.
     */
    private void sendSmsAndRecord(){
        try {
            WorkOrder.RepairDetailBeforeAssignSearchBody body = new WorkOrder.RepairDetailBeforeAssignSearchBody(workOrderId, binding.phoneInput.getValue());
            BaseEntity<List<WorkOrder.RepairDetailBeforeAssignSearchBean>> searchRs = repository.beforeAssignSearch(body).execute().body();
            // Retrofit's body() is null for a non-success HTTP response, and a code other than 0
            // is a server-side failure. Both become the same generic error.
            if(searchRs == null || searchRs.code != 0){
                throw new RuntimeException("服务异常，请稍后再试");
            }
            if(searchRs.data == null || searchRs.data.isEmpty()){
                throw new RuntimeException("发送失败：根据手机号获取网点信息失败,请检查手机号是否正确!");
            }
            // Only the first match is used when several service points share the phone number.
            WorkOrder.RepairDetailBeforeAssignSearchBean networker = searchRs.data.get(0);

            WorkOrder.RepairDetailUpDateMessageBody sendBody = new WorkOrder.RepairDetailUpDateMessageBody();
            sendBody.azorwx = 2;
            sendBody.fjid = workOrderId;
            sendBody.fjwd = networker.wxwdno;
            // One formatted timestamp is stored in the send body and reused as the follow-up time,
            // so both records carry the same time.
            String time = sendBody.fsdt = DateUtils.format(new Date());
            // The int cast keeps only the low 32 bits of the epoch milliseconds, so the result can
            // be negative. A random 0 to 100000 is then added to it.
            sendBody.fsguid = (int)new Date().getTime() + (int)Math.ceil(Math.random() * 100000);
            sendBody.fsma = 0;
            sendBody.fsnr = binding.contentInput.getValue();
            sendBody.sjid = binding.phoneInput.getValue();
            BaseEntity<String> sendRs = repository.upDateMessage(sendBody).execute().body();
            if(sendRs == null || sendRs.code != 0){
                throw new RuntimeException("服务异常，请稍后再试");
            }
            // The send counts as successful only when data is exactly the string "true"; any other
            // value, including null, throws.
            if(!"true".equals(sendRs.data)){
                throw new RuntimeException("短信发送失败,请重试!");
            }

            WorkOrder.RepairDetailTblAssignFkmxBody fkmxBody = new WorkOrder.RepairDetailTblAssignFkmxBody();
            fkmxBody.fkwdmc = networker.wxwdmc;
            fkmxBody.fksj = time;
            fkmxBody.fklb = "发送短信";
            fkmxBody.fkrenmc = networker.wxwdmc;
            // The note has the form "发送给" + phone + " 短信内容：" + content, built from the current
            // field values.
            fkmxBody.fknr = "发送给" + binding.phoneInput.getValue() + " " + "短信内容：" + binding.contentInput.getValue();
            fkmxBody.pgid = StringUtils.toInt(workOrderId);
            fkmxBody.fkren = LoginStorage.getCurrentUser();
            fkmxBody.fkwdno = networker.wxwdno;
            fkmxBody.fkjg = "发送短信";
            BaseEntity<?> fkmxRs = repository.tblAssignFkmx(fkmxBody).execute().body();
            if(fkmxRs == null || fkmxRs.code != 0){
                throw new RuntimeException("服务异常，请稍后再试");
            }
            ToastUtils.show("操作成功");
            // Posted only after all three calls succeed, so listeners for this event can reload
            // the repair detail.
            EventBus.post("event_refresh_repair_detail");
            // The form is a view: it is cleared on the UI thread.
            ThreadUtils.runOnUiThread(() -> binding.inputForm.reset());

        } catch (Exception e) {
            // Network exceptions from execute() land here as well, and their own message becomes
            // the toast text.
            LogUtils.error(e);
            ThreadUtils.runOnUiThread(() -> ToastUtils.show(e.getMessage()));
        } finally {
            // Runs on success and on failure, so the progress view never stays visible after the
            // worker ends.
            ThreadUtils.runOnUiThread(this::hideProgress);
        }
    }

    /**
     * The progress view is shown on the UI thread before the worker starts. Each accepted press
     * starts its own thread.
     */
    private void showProgressAndSend() {
        binding.progressView.setVisibility(View.VISIBLE);
        new Thread(this::sendSmsAndRecord).start();
    }

    @Override
    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DialogSendSmsBinding.inflate(inflater);
        binding.phoneInput.setLabel("手机号码");
        // The watchers are added only after this value is set, so prefilling the phone does not
        // run updateConfirmEnabled. The button's starting state comes from the layout.
        binding.phoneInput.setValue(phoneNumber);
        binding.contentInput.setLabel("短信内容");

        binding.phoneInput.addTextWatcher(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmEnabled();
            }
        });

        binding.contentInput.addTextWatcher(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmEnabled();
            }
        });

        binding.cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                dismiss();
            }
        });

        binding.sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                showProgressAndSend();
            }
        });

        return binding.getRoot();
    }
}
