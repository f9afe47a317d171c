/*
 * Builds a feedback form for one order, fills its selectors and submits it through
 * WorkOrderMainRepository. The form asks named providers for options. Feedback types are fetched
 * from the server when requested, while the phone list passed to the constructor is offered at
 * once, with the first phone preselected. Choosing a type shows or hides the visit-time and phone
 * selectors and sets up the content field. Submit validates the form, maps its JSON value to a
 * FeedbackBody and posts it. Both network calls are kept in fields so that dismissing the dialog
 * cancels them.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.InstallOrderMainDetailActivity;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import androidx.collection.ArrayMap;
import unnamed.BaseDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogFeedbackBinding;
import unnamed.EventBus;
import unnamed.KeyValue;
import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

/**
 * 反馈弹窗
 */
public class FeedbackDialog extends BaseDialog {

    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);
    /**
     * Built once in the constructor from the phone list and reused by every mobile provider
     * request.
     */
    private final List<SelectorDialog.DefaultItem> phoneItems = new ArrayList<>();
    private final String orderId;
    private final String title;

    private DialogFeedbackBinding binding;
    /**
     * Holds the form's callback from the latest feedback-type request; loadFeedbackTypes delivers
     * its result here.
     */
    private SelectItemView.OnOptionsLoadedListener providerCallback;

    private Call<BaseEntity<List<CreateWorkOrder.FeedbackTypeBean>>> feedbackTypeCall;
    private Call<BaseEntity<JsonElement>> submitCall;

    public FeedbackDialog(@NonNull Context context, String orderId, String title, List<String> phones) {
        super(context, R.style.AppDialogStyle);
        this.orderId = orderId;
        this.title = title;
        // phones must be non-null. Each phone becomes an item titled by its 1-based position and
        // valued by the number itself; for example, a second phone X gives the title "手机2: X" and
        // the value X.
        for (int i = 0, count = phones.size(); i < count; ++i) {
            phoneItems.add(new SelectorDialog.DefaultItem("手机" + (i + 1) + ": " + phones.get(i), phones.get(i)));
        }
    }

    @Override
    protected View createContentView() {
        binding = DialogFeedbackBinding.inflate(LayoutInflater.from(getContext()));
        binding.tvTitle.setText(title);

        Map<String, SelectItemView.OptionsProvider> providers = new ArrayMap<>();
        // The form looks providers up by these keys. The first loads its options over the network,
        // and the second answers from phoneItems straight away.
        providers.put("fkjgProvider", this::onProviderRequest);
        providers.put("mobileProvider", this::onMobileRequest);
        binding.flForm.setSelectorProviders(providers);

        // Preselects the first phone so the mobile selector already has a value when it becomes
        // visible.
        if (phoneItems.size() > 0) {
            binding.sivMobile.setValue(phoneItems.get(0));
        }
        binding.sivType.setOnSelectItemListener(new SelectItemView.OnSelectItemListener() {
            @Override
            public boolean shouldIntercept() { return false; }

            @Override
            public void onItemSelected(SelectorDialog.SelectorItem item) {
                // Every selection starts from the default state: both extra selectors hidden and
                // the content labelled "原因", emptied and editable. This way, switching away from a
                // special type undoes its changes.
                binding.sivTime.setVisibility(View.GONE);
                binding.sivMobile.setVisibility(View.GONE);
                binding.iivContent.setLabel("原因");
                binding.iivContent.setValue("");
                binding.iivContent.setEnable(true);
                // Value "2" shows the visit-time selector. Value "9" shows the phone selector and
                // replaces the content with the fixed SMS text, which the user cannot edit.
                if (StringUtils.isEqual(item.getValue(), "2")) {
                    binding.sivTime.setVisibility(View.VISIBLE);
                }
                else if (StringUtils.isEqual(item.getValue(), "9")) {
                    binding.sivMobile.setVisibility(View.VISIBLE);
                    binding.iivContent.setLabel("短信内容");
                    binding.iivContent.setValue(getContext().getResources().getString(R.string.install_sms_code_feedback));
                    binding.iivContent.setEnable(false);
                }
                binding.flForm.refresh();
            }
        });

        binding.btnCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                dismiss();
            }
        });

        binding.btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                submitFeedback();
            }
        });

        // Any dismissal cancels whichever requests are still in flight.
        setOnDismissListener(this::cancelRequests);
        return binding.getRoot();
    }

    private void onProviderRequest(SelectItemView itemView, SelectItemView.OnOptionsLoadedListener callback) {
        // Only the latest callback is kept, so if two requests overlap, both results go to the
        // most recent requester.
        providerCallback = callback;
        loadFeedbackTypes();
    }

    private void onMobileRequest(SelectItemView itemView, SelectItemView.OnOptionsLoadedListener callback) {
        callback.onOptionsLoaded(phoneItems);
    }

    private void cancelRequests(DialogInterface dialog) {
        if (null != feedbackTypeCall) feedbackTypeCall.cancel();
        if (null != submitCall) submitCall.cancel();
    }

    private void loadFeedbackTypes() {
        binding.loading.setVisibility(View.VISIBLE);
        // The call is stored before it is enqueued so cancelRequests can reach it.
        feedbackTypeCall = repository.feedbackType(new CreateWorkOrder.IdBody(orderId));
        feedbackTypeCall.enqueue(new EntityCallback<List<CreateWorkOrder.FeedbackTypeBean>>() {
            @Override
            public void onFinish(Call<BaseEntity<List<CreateWorkOrder.FeedbackTypeBean>>> call) {
                super.onFinish(call);
                // Hides the spinner shown at the start, whatever the outcome of the request.
                binding.loading.setVisibility(View.GONE);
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
            protected void onData(List<CreateWorkOrder.FeedbackTypeBean> data) {
                providerCallback.onOptionsLoaded(data);
            }
        });
    }

    private void submitFeedback() {
        // An invalid form is marked and nothing is sent.
        if (!binding.flForm.isValid()) {
            binding.flForm.markInvalid();
            return;
        }

        binding.loading.setVisibility(View.VISIBLE);
        JsonObject value = binding.flForm.getValue();

        CreateWorkOrder.FeedbackBody body = new CreateWorkOrder.FeedbackBody();
        body.id = orderId;
        // Values are read from the form's JSON by key path: the selected type's title, the content
        // text, and the switch state as "是" or "否".
        body.fkjg = AppUtils.getString(value, "fkjgSelect.title");
        body.fknr = AppUtils.getString(value, "fknr");
        body.azandps = binding.switchDfl.isChecked() ? "是" : "否";

        // The chosen range is held as a JSON string in the selection's value. It is parsed into
        // start and end millisecond timestamps and both are formatted; if parsing yields null,
        // both fields stay unset.
        if (!AppUtils.isMissing(value, "visitingTimeSelect")) {
            String visitingTimeSelect = AppUtils.getString(value, "visitingTimeSelect.value");
            DateTimePickDialog.DateTimeRange range = GsonProvider.getInstance().getGson().fromJson(visitingTimeSelect, DateTimePickDialog.DateTimeRange.class);
            if (null != range) {
                body.yhqwkssj = DateUtils.format(new Date(range.startDateTime));
                body.yhqwjssj = DateUtils.format(new Date(range.endDateTime));
            }
        }
        // When a phone is selected, the content text is also sent as the SMS text.
        if (!AppUtils.isMissing(value, "mobileSelect")) {
            body.mobile = AppUtils.getString(value, "mobileSelect.value");
            body.dxnr = body.fknr;
        }

        submitCall = repository.feedbackSubmit(body);
        submitCall.enqueue(new EntityCallback<JsonElement>() {
            @Override
            public void onFinish(Call<BaseEntity<JsonElement>> call) {
                super.onFinish(call);
                binding.loading.setVisibility(View.GONE);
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
            protected void onData(JsonElement data) {
                ToastUtils.show("操作成功");

                // Asks for the operate tab of the install-order detail screen to refresh, then
                // resets the form and closes the dialog.
                EventBus.post(new KeyValue("event_refresh_install_detail", InstallOrderMainDetailActivity.Tab.TAB_OPERATE));

                binding.flForm.reset();
                dismiss();
            }
        });
    }
}
