/*
 * A dialog that files one feedback result against a repair work order. The user picks a feedback
 * type, and the type listener shows only the fields that type needs. Submit validates the form,
 * uploads the chosen photo when the photo area is shown, and then sends a request for that type.
 * Some types chain a second request, such as a customer SMS or a wait-parts record, before a
 * shared callback closes the dialog. The type listener, the submit paths and the dismiss handler
 * share selectedItem, wangdianInfo, fileCache and pendingCall.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.upload.GreeSaveFileResult;
import com.jalmelio.gelivable.base.upload.GreeUploader;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.supervise.PhotoItemExtraView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;

import androidx.collection.ArrayMap;
import unnamed.BaseDialog;
import unnamed.RepairDialogFeedbackBinding;
import unnamed.RepositoryProvider;
import unnamed.ToastUtils;
import unnamed.Action;
import unnamed.SessionCache;
import unnamed.DebouncedClickListener;

/**
 * All submit and loading paths read binding, so none of them may run before createContentView has
 * inflated it.
 */
public class FeedbackDialog2 extends BaseDialog {
    private final WorkOrderMainRepository repository;
    /**
     * Filled once in the constructor. It feeds the mobile selector through onMobileProvider, and
     * its first entry is preselected in createContentView.
     */
    private final List<SelectorDialog.DefaultItem> itemList;
    /**
     * Parsed from the order number string by StringUtils.toInt. It is sent as the single pgids
     * entry, and sendSms also uses it as fjid and fsguid.
     */
    private final int orderId;
    /**
     * Stored from the constructor's puid and read only by submitAccessoryWait as spid.
     */
    private final int partId;
    /**
     * Maps a photo URI to its upload result. A retried submit with the same photo then skips the
     * upload, and getSelectedFile reads from this map.
     */
    private final ArrayMap<String, GreeSaveFileResult> fileCache;
    /**
     * The first station returned by loadServiceStation. It stays null until that request returns a
     * non-empty list. Appointment submits and the prefilled SMS text for types 10 and 12 depend on
     * it.
     */
    private CreateWorkOrder.XinWangdianInfo wangdianInfo;
    private RepairDialogFeedbackBinding binding;
    /**
     * Set by the type selector listener. submitByType switches on its value, and
     * submitNormalFeedback sends its title.
     */
    private SelectorDialog.SelectorItem selectedItem;
    /**
     * Kept only so cancelPendingRequests can cancel it when the dialog is dismissed.
     */
    private Call<BaseEntity<List<CreateWorkOrder.FeedbackTypeBean>>> feedbackTypeCall;
    /**
     * Captured by onFkjgProvider before loadFeedbackTypes runs, because that request's onData
     * delivers the loaded types through it.
     */
    private SelectItemView.OnOptionsLoadedListener optionsLoadedListener;
    /**
     * Holds the submit request most recently stored by a submit path; chained steps overwrite it
     * before enqueuing. Calls made through sendSms and upDateMessage are not stored here.
     */
    private Call<BaseEntity<JsonElement>> pendingCall;

    /**
     * assignedMobile must not be null, since size() is called on it. For two numbers A and B, the
     * loop builds options titled "手机1: A" and "手机2: B", with the bare numbers as values.
     */
    public FeedbackDialog2(@NonNull Context context,
                           String orderNo,
                           int puid,
                           List<String> assignedMobile) {
        super(context, R.style.AppDialogStyle);
        repository = RepositoryProvider.get(WorkOrderMainRepository.class);
        itemList = new ArrayList<>();
        fileCache = new ArrayMap<>();
        this.orderId = StringUtils.toInt(orderNo);
        this.partId = puid;
        for (int i = 0; i < assignedMobile.size(); i++) {
            itemList.add(new SelectorDialog.DefaultItem("手机" + (i + 1) + ": " + assignedMobile.get(i),
                    assignedMobile.get(i)));
        }
    }

    /**
     * Routes the selected type code to a submit path. For example, "3" calls submitAppointment
     * with isChangeAppoint true and "9" calls it with false, while "10" and "12" share
     * submitUnanswered. Any code not listed only shows a toast and sends no request, so the shared
     * callback never fires.
     */
    private void submitByType(EntityCallback<JsonElement> callback) {
        switch (selectedItem.getValue()) {
            case "1":
                submitAccessoryWait(callback);
                break;
            case "5":
            case "4":
            case "2":
            case "8":
                submitNormalFeedback(callback);
                break;
            case "3":
                submitAppointment(true,callback);
                break;
            case "6":
                submitChangeRequest(callback);
                break;
            case "7":
                submitFinish(callback);
                break;
            case "12":
            case "10":
                submitUnanswered(callback);
                break;
            case "9":
                submitAppointment(false,callback);
                break;
            default:
                ToastUtils.show("暂不支持");
        }
    }

    /**
     * Sends an empty code body. The loading view is shown here and again in onStart, then hidden
     * in onFinish. On errors it only shows a toast, and the type selector gets no options.
     */
    private void loadFeedbackTypes() {
        this.binding.loadingView.setVisibility(View.VISIBLE);
        CreateWorkOrder.RepairFeedbackCodeBody body = new CreateWorkOrder.RepairFeedbackCodeBody();
        this.feedbackTypeCall = this.repository.feedbackCode(body);
        feedbackTypeCall.enqueue(new EntityCallback<List<CreateWorkOrder.FeedbackTypeBean>>() {

            @Override
            public void onStart(Call<BaseEntity<List<CreateWorkOrder.FeedbackTypeBean>>> call) {
                super.onStart(call);
                FeedbackDialog2.this.binding.loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Call<BaseEntity<List<CreateWorkOrder.FeedbackTypeBean>>> call) {
                super.onFinish(call);
                FeedbackDialog2.this.binding.loadingView.setVisibility(View.GONE);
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
            protected void onData(List<CreateWorkOrder.FeedbackTypeBean> value) {
                // Passes the server list straight to the selector. This relies on onFkjgProvider
                // having stored the listener first.
                optionsLoadedListener.onOptionsLoaded(value);
            }
        });
    }

    /**
     * Looks up stations by the logged-in user's wdno. A request or server error dismisses the
     * whole dialog. An empty result leaves wangdianInfo null without dismissing, so the types that
     * need it later fall back to a "not loaded" toast.
     */
    private void loadServiceStation() {
        Criteria form = new Criteria();
        form.add("wdno", new Criteria.StringEquals(SessionCache.getUserInfoMain().wdno));
        repository.newWangDian(form).enqueue(new EntityCallback<ListInfo<CreateWorkOrder.XinWangdianInfo>>() {
            @Override
            public void onServerError(ServerError serverError) {
                ErrorToast.showServerMessage(serverError);
                dismiss();
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
                dismiss();
            }

            @Override
            protected void onData(ListInfo<CreateWorkOrder.XinWangdianInfo> value) {
                if (value != null && value.list != null && value.list.size() > 0) {
                    wangdianInfo = value.list.get(0);
                }
            }
        });
    }

    /**
     * Builds the SMS record with fsma 0 and azorwx 2 fixed, and stamps the send time as
     * "yyyy-MM-dd HH:mm:ss". Callers pass yhlb 1 for the finish survey, 2 for a new appointment
     * and 3 for a changed appointment. The response goes to the caller's callback, so a successful
     * SMS is what closes the dialog.
     */
    private void sendSms(String mobile, String content, int type, EntityCallback<JsonElement> callback) {
        CreateWorkOrder.SmsHuiFangBody body = new CreateWorkOrder.SmsHuiFangBody();
        body.fjid = orderId;
        body.fsnr = content;
        body.fsma = 0;
        body.fsguid = orderId;
        //发送短信的手机号码
        body.sjid = mobile;
        body.azorwx = 2;
        //发送时间
        body.fsdt = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        body.yhlb = type;
        //当前所在网点
        body.fjwd = SessionCache.getUserInfoMain().wdno;
        repository.sendSmsHuiFang(body).enqueue(callback);
    }


    /**
     * Stops at form validation and marks the invalid fields. Otherwise it builds one callback that
     * ends each submit chain except the unsupported-type branch: its onFinish hides loading, and
     * its onData toasts success, resets the form and dismisses.
     */
    private void submit() {
        if (!binding.formLayout.isValid()) {
            binding.formLayout.markInvalid();
            return;
        }

        EntityCallback<JsonElement> callback = new EntityCallback<JsonElement>() {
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
            protected void onData(JsonElement value) {
                ToastUtils.show("操作成功");
                binding.formLayout.reset();
                dismiss();
            }
        };

        // The upload runs first so that getSelectedFile, called inside the submit paths, finds the
        // upload result in fileCache.
        runAfterFileUpload(() -> {
            submitByType(callback);
        });
    }


    /**
     * Fails early when the station is not loaded, because both SMS texts include the station phone
     * dhhm. The form value is read once and captured, so the SMS built later uses the same time
     * title and mobile that were submitted.
     */
    private void submitAppointment(boolean isChangeAppoint, EntityCallback<JsonElement> callback) {
        if (wangdianInfo == null) {
            binding.loadingView.setVisibility(View.GONE);
            ToastUtils.show("网点信息未加载,请稍后重试!");
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        JsonObject value = binding.formLayout.getValue();
        CreateWorkOrder.RepairFeedbackAppointBody body = new CreateWorkOrder.RepairFeedbackAppointBody();
        body.pgids.add(orderId);
        body.fknr = AppUtils.getString(value, "fknr");
        // The time field's value is a JSON string of a DateTimeRange. Its start and end become
        // kssj and jssj.
        String str = AppUtils.getString(value, "visitingTimeSelect.value");
        DateTimePickDialog.DateTimeRange range = GsonProvider.getInstance().getGson().fromJson(str, DateTimePickDialog.DateTimeRange.class);
        body.kssj = DateUtils.format(range.startDateTime);
        body.jssj = DateUtils.format(range.endDateTime);
        GreeSaveFileResult fileResult = getSelectedFile();
        // The upload result's name goes into scid and its id into scwj. The same mapping is used
        // in every submit path that attaches a photo.
        if (fileResult != null) {
            body.scid = fileResult.name;
            body.scwj = fileResult.id;
        }
        // isChangeAppoint picks the endpoint here and, in onData, the SMS template and yhlb type 3
        // or 2.
        pendingCall = isChangeAppoint ? repository.repairFeedbackChangeAppoint(body)
                : repository.repairFeedbackAppoint(body);
        pendingCall.enqueue(new EntityCallback<JsonElement>() {
            @Override
            public void onServerError(ServerError serverError) {
                // Errors hide loading themselves, because the shared callback has not been reached
                // yet and its onFinish will not run for this first request.
                binding.loadingView.setVisibility(View.GONE);
                ErrorToast.showServerMessage(serverError);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            protected void onData(JsonElement element) {
                if (isChangeAppoint) {
                    // visitingTimeSelect.title is the readable time text shown in the selector;
                    // the value holds the JSON range.
                    String text = "尊敬的用户，经与您协商师傅上门时间改约为" + AppUtils.getString(value, "visitingTimeSelect.title") + "，网点电话："
                            + wangdianInfo.dhhm + "。如您不同意本次改约，请回复数字“0”（24小时内有效），我们将及时跟进服务！";
                    sendSms(AppUtils.getString(value, "mobileSelect.value"), text, 3, callback);
                } else {
                    String text = "尊敬的客户，您好！师傅上门时间为" + AppUtils.getString(value, "visitingTimeSelect.title")
                            + "，服务网点电话：" + wangdianInfo.dhhm + "，如本次上门时间与您的安排有冲突，请回复数字“0”（24小时内回复有效）或拨打服务网点电话联系，我们将竭诚为您服务！";
                    sendSms(AppUtils.getString(value, "mobileSelect.value"), text, 2, callback);

                }
            }
        });

    }

    /**
     * Sends a single request with no photo. A fresh UUID is generated on every call, so each
     * submit is sent as a distinct request.
     */
    private void submitChangeRequest(EntityCallback<JsonElement> callback) {
        binding.loadingView.setVisibility(View.VISIBLE);
        CreateWorkOrder.TbApplyForChangingBody body = new CreateWorkOrder.TbApplyForChangingBody();
        JsonObject value = binding.formLayout.getValue();
        body.pgids = new int[]{orderId};
        body.uuid = UUID.randomUUID().toString();
        body.content = AppUtils.getString(value, "fknr");
        pendingCall = repository.applyForChanging(body);
        pendingCall.enqueue(callback);
    }

    /**
     * A two-step submit. First it checks the wait for accessories using the station wdno, partId,
     * material code wlbm and application number sqbh. On success it records the wait with
     * waitParts.
     */
    private void submitAccessoryWait(EntityCallback<JsonElement> callback) {
        binding.loadingView.setVisibility(View.VISIBLE);
        JsonObject value = binding.formLayout.getValue();
        CreateWorkOrder.RepairFeedbackCheckWaitAccessoryBody body = new CreateWorkOrder.RepairFeedbackCheckWaitAccessoryBody();
        body.wdno = SessionCache.getUserInfoMain().wdno;
        body.spid = partId;
        body.accessoriesid = AppUtils.getString(value, "wlbm");
        body.accessorieselectid = AppUtils.getString(value, "sqbh");

        GreeSaveFileResult fileResult = getSelectedFile();
        if (fileResult != null) {
            body.scid = fileResult.name;
            body.scwj = fileResult.id;
        }
        pendingCall = repository.repairFeedbackCheckWaitAccessory(body);
        pendingCall.enqueue(new EntityCallback<JsonElement>() {
            @Override
            public void onServerError(ServerError serverError) {
                ErrorToast.showServerMessage(serverError);
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
                binding.loadingView.setVisibility(View.GONE);
            }

            // The JsonElement returned by the first request is passed through unchanged as
            // tblAssignDaijian in the second body.
            @Override
            protected void onData(JsonElement tblAssignDaijian) {

                CreateWorkOrder.WaWaitAccessoryBody wait = new CreateWorkOrder.WaWaitAccessoryBody();

                if (AppUtils.isMissing(value, "visitingTimeSelect")) {
                } else {
                    // Only the range start is used, as changetime. When the time field is absent
                    // or parses to null, changetime is left unset.
                    String str = AppUtils.getString(value, "visitingTimeSelect.value");
                    DateTimePickDialog.DateTimeRange range = GsonProvider.getInstance().getGson().fromJson(str, DateTimePickDialog.DateTimeRange.class);
                    if (range != null) {
                        wait.changetime = DateUtils.format(range.startDateTime);
                    }
                }

                wait.fknr = AppUtils.getString(value, "fknr");
                wait.pgids = new int[]{orderId};
                wait.tblAssignDaijian = tblAssignDaijian;


                // A new UUID is made for the second request, separate from any other submit.
                wait.uuid = UUID.randomUUID().toString();
                GreeSaveFileResult fileResult = getSelectedFile();
                if (fileResult != null) {
                    wait.scid = fileResult.name;
                    wait.scwj = fileResult.id;
                }
                pendingCall = repository.waitParts(wait);
                pendingCall.enqueue(callback);
            }
        });
    }

    /**
     * Marks the order finished, then sends the satisfaction survey SMS with yhlb type 1 to the
     * selected mobile. The result parameter is named value1 so the captured form value stays
     * reachable inside onData.
     */
    private void submitFinish(EntityCallback<JsonElement> callback) {
        binding.loadingView.setVisibility(View.VISIBLE);
        CreateWorkOrder.RepairFinishFeedbackBody body = new CreateWorkOrder.RepairFinishFeedbackBody();
        JsonObject value = binding.formLayout.getValue();
        body.pgids = new int[]{orderId};
        body.content = AppUtils.getString(value, "fknr");
        pendingCall = repository.finishFeedback(body);


        pendingCall.enqueue(new EntityCallback<JsonElement>() {
            @Override
            public void onServerError(ServerError serverError) {
                ErrorToast.showServerMessage(serverError);
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            protected void onData(JsonElement value1) {
                String text = "尊敬的用户：请对本次服务评价：满意回复1；一般回复2；不满意回复3，并注明原因！关注官微“示例售后服务”，为您提供更优质服务！";
                sendSms(AppUtils.getString(value, "mobileSelect.value"), text, 1, callback);
            }
        });
    }


    /**
     * Sends the type's display title as feedBackType rather than its code. Optional fields are
     * added only when their keys are in the form value.
     */
    private void submitNormalFeedback(EntityCallback<JsonElement> callback) {
        binding.loadingView.setVisibility(View.VISIBLE);
        JsonObject value = binding.formLayout.getValue();
        CreateWorkOrder.RepairFeedbackNormalBody body = new CreateWorkOrder.RepairFeedbackNormalBody();
        body.pgids.add(orderId);
        body.feedBackType = selectedItem.getTitle();
        body.fknr = AppUtils.getString(value, "fknr");
        if (value.has("visitingTimeSelect")) {
            String str = AppUtils.getString(value, "visitingTimeSelect.value");
            DateTimePickDialog.DateTimeRange range = GsonProvider.getInstance().getGson().fromJson(str, DateTimePickDialog.DateTimeRange.class);
            // When visitingTimeSelect is present, only the range start is sent, as zjfksj.
            if (range != null) {
                body.zjfksj = DateUtils.format(range.startDateTime);
            }
        }
        // The form key is zlfkbh, but the body field it fills is zjfkbh.
        if (value.has("zlfkbh")) {
            body.zjfkbh = AppUtils.getString(value, "zlfkbh");
        }
        GreeSaveFileResult fileResult = getSelectedFile();
        if (fileResult != null) {
            body.scid = fileResult.name;
            body.scwj = fileResult.id;
        }
        pendingCall = repository.repairFeedbackNormal(body);
        pendingCall.enqueue(callback);
    }

    /**
     * First records the outgoing message with upDateMessage. For types 10 and 12, the fknr text is
     * normally the read-only SMS text prefilled by the type listener.
     */
    private void submitUnanswered(EntityCallback<JsonElement> callback) {
        binding.loadingView.setVisibility(View.VISIBLE);
        JsonObject form = binding.formLayout.getValue();
        WorkOrder.RepairDetailUpDateMessageBody body = new WorkOrder.RepairDetailUpDateMessageBody();
        body.fjid = String.valueOf(orderId);
        body.sjid = AppUtils.getString(form, "mobileSelect.value");
        body.fsnr = AppUtils.getString(form, "fknr");
        // Uses DateUtils.format's default pattern, unlike sendSms, which passes an explicit one.
        body.fsdt = DateUtils.format(new Date());
        body.fjwd = SessionCache.getUserInfoMain().wdno;
        body.fsma = 0;
        body.azorwx = 2;
        body.fsguid = (int) new Date().getTime() + (int) Math.ceil(Math.random() * 100000);
        repository.upDateMessage(body).enqueue(new EntityCallback<String>() {
            @Override
            public void onServerError(ServerError serverError) {
                ErrorToast.showServerMessage(serverError);
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            protected void onData(String value) {
                // Only the exact string "true" continues to unansweredWhenCall. Any other reply,
                // including null, hides loading and asks the user to retry.
                if ("true".equals(value)) {
                    CreateWorkOrder.PrUnansweredWhenCallBody body = new CreateWorkOrder.PrUnansweredWhenCallBody();
                    body.pgids = new int[]{orderId};
                    body.message = AppUtils.getString(form, "fknr");
                    GreeSaveFileResult fileResult = getSelectedFile();
                    if (fileResult != null) {
                        body.scid = fileResult.name;
                        body.scwj = fileResult.id;
                    }
                    pendingCall = repository.unansweredWhenCall(body);
                    pendingCall.enqueue(callback);
                }else {
                    binding.loadingView.setVisibility(View.GONE);
                    ToastUtils.show("短信发送失败,请重试!");
                }
            }
        });
    }

    /**
     * Runs the action at once when the photo area is hidden, when no photo is chosen, or when that
     * URI is already in fileCache. Otherwise it uploads first and runs the action only on success.
     * For example, if the upload succeeds but the submit request fails, a retry finds the URI
     * cached and skips straight to the action.
     */
    private void runAfterFileUpload(Action action) {
        if (binding.photoLayout.getVisibility() != View.VISIBLE) {
            action.call();
            return;
        }
        String uri = binding.photoView.getValue();
        if (uri != null && fileCache.get(uri) == null) {
            binding.loadingView.setVisibility(View.VISIBLE);
            GreeUploader.getInstance().uploadFile(uri, new GreeUploader.UploadResultCallback() {
                @Override
                public void onFailure(String msg) {
                    LogUtils.error(msg);
                    binding.loadingView.setVisibility(View.GONE);
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess(GreeSaveFileResult result) {
                    fileCache.put(uri, result);
                    action.call();
                }
            });
        } else {
            action.call();
        }
    }

    /**
     * Looks up the current photo URI in fileCache. It returns null when no photo is chosen or the
     * photo was never uploaded. Photo-area visibility is not checked here.
     */
    private GreeSaveFileResult getSelectedFile() {
        if (binding.photoView.getValue() != null) {
            return this.fileCache.get(binding.photoView.getValue());
        } else {
            return null;
        }
    }

    /**
     * The listener must be stored before loading, because onData in loadFeedbackTypes delivers the
     * types through optionsLoadedListener.
     */
    private void onFkjgProvider(SelectItemView formLayout, SelectItemView.OnOptionsLoadedListener onOptionsLoadedListener) {
        this.optionsLoadedListener = onOptionsLoadedListener;
        loadFeedbackTypes();
    }

    /**
     * Answers synchronously with the list built in the constructor.
     */
    private void onMobileProvider(SelectItemView formLayout, SelectItemView.OnOptionsLoadedListener onOptionsLoadedListener) {
        onOptionsLoadedListener.onOptionsLoaded(itemList);
    }

    /**
     * Registered as the dismiss listener. It cancels the type-loading request and whichever submit
     * request pendingCall holds at that moment.
     */
    private void cancelPendingRequests(DialogInterface dialog) {
        if (this.feedbackTypeCall != null) {
            this.feedbackTypeCall.cancel();
        }
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    @Override
    protected View createContentView() {
        // Inflating here assigns binding, which every other method relies on.
        binding = RepairDialogFeedbackBinding.inflate(LayoutInflater.from(getContext()));

        binding.titleView.setText("反馈信息");
        binding.photoView.setData(new CheckInfo<>(CheckInfo.Type.PHOTO_ITEM, false,
                new PhotoItemExtraView.PhotoItemConfig(true, "添加照片", true, false)));

        // The keys "fkjgProvider" and "mobileProvider" are the names formLayout uses to find these
        // option sources. Feedback types load from the network, and mobiles come from itemList.
        Map<String, SelectItemView.OptionsProvider> selectorProviders = new ArrayMap<>();
        selectorProviders.put("fkjgProvider", (formLayout, onOptionsLoadedListener) -> {
            onFkjgProvider(formLayout, onOptionsLoadedListener);
        });
        //选择手机号
        selectorProviders.put("mobileProvider", (formLayout, onOptionsLoadedListener) -> {
            onMobileProvider(formLayout, onOptionsLoadedListener);
        });
        binding.formLayout.setSelectorProviders(selectorProviders);
        // Preselects the first number so the mobile field already has a value when a type that
        // needs it is chosen.
        if (itemList.size() > 0) {
            binding.mobileSelect.setValue(itemList.get(0));
        }
        binding.typeSelect.setOnSelectItemListener(new SelectItemView.OnSelectItemListener() {
            @Override
            public void onItemSelected(SelectorDialog.SelectorItem item) {
                // Every selection first resets all optional fields to hidden and the content field
                // to its default label and editable state. It then shows only what the chosen code
                // needs, so nothing from the previous type stays visible.
                selectedItem = item;
                binding.timeSelect.setVisibility(View.GONE);
                binding.mobileSelect.setVisibility(View.GONE);
                binding.contentItem.setLabel("反馈内容");
                binding.contentItem.setEnable(true);
                binding.photoLayout.setVisibility(View.GONE);
                binding.warehouseItem.setVisibility(View.GONE);
                binding.serialItem.setVisibility(View.GONE);
                binding.inspectionCodeItem.setVisibility(View.GONE);
                binding.mobileSelect.setVisibility(View.GONE);
                //预约上门
                if (StringUtils.isEqual(selectedItem.getValue(), "9")) {
                    binding.timeSelect.setVisibility(View.VISIBLE);
                    binding.timeSelect.setLabel("预约开始时间");
                    // Showing photoLayout is what makes runAfterFileUpload upload the photo. For
                    // types that leave it hidden, submit sends no upload.
                    binding.photoLayout.setVisibility(View.VISIBLE);
                }
                //改约上门
                else if (StringUtils.isEqual(selectedItem.getValue(), "3")) {
                    binding.timeSelect.setVisibility(View.VISIBLE);
                    binding.timeSelect.setLabel("改约开始时间");
                    binding.photoLayout.setVisibility(View.VISIBLE);
                }
                //待件改约
                else if (StringUtils.isEqual(selectedItem.getValue(), "1")) {
                    binding.timeSelect.setVisibility(View.VISIBLE);
                    binding.timeSelect.setLabel("待件改约时间");
                    binding.warehouseItem.setVisibility(View.VISIBLE);
                    binding.serialItem.setVisibility(View.VISIBLE);
                    binding.photoLayout.setVisibility(View.VISIBLE);
                }
                //质量反馈
                else if (StringUtils.isEqual(selectedItem.getValue(), "8")) {
                    binding.timeSelect.setVisibility(View.VISIBLE);
                    binding.timeSelect.setLabel("质量反馈时间");
                    binding.inspectionCodeItem.setVisibility(View.VISIBLE);
                    binding.photoLayout.setVisibility(View.VISIBLE);
                }
                //电话无人接听短信
                else if (StringUtils.isEqual(selectedItem.getValue(), "10")) {
                    binding.mobileSelect.setVisibility(View.VISIBLE);
                    binding.photoLayout.setVisibility(View.VISIBLE);
                    binding.contentItem.setLabel("短信内容");
                    // If the station has not loaded, only a toast is shown, and the content field
                    // stays editable with whatever it held.
                    if (wangdianInfo == null) {
                        ToastUtils.show("网点信息未加载,请稍后重试!");
                    } else {
                        binding.contentItem.setValue("【示例电器】尊敬的用户：由于您的电话无人接听，为保证及时为您服务，请您回拨联系服务商" + wangdianInfo.wdmc + "电话：" + wangdianInfo.fwrx + "。示例电器竭诚为您服务！");
                        binding.contentItem.setEnable(false);
                    }
                }
                //发送送修地址短信
                else if (StringUtils.isEqual(selectedItem.getValue(), "12")) {
                    binding.mobileSelect.setVisibility(View.VISIBLE);
                    binding.photoLayout.setVisibility(View.VISIBLE);
                    binding.contentItem.setLabel("短信内容");
                    if (wangdianInfo == null) {
                        ToastUtils.show("网点信息未加载,请稍后重试!");
                    } else {
                        binding.contentItem.setValue("尊敬的用户：请您将产品送到指定地址：(" + wangdianInfo.sfen + wangdianInfo.cshi + wangdianInfo.xian + wangdianInfo.xzhen + wangdianInfo.dizi + "），详情可联系（" + wangdianInfo.wdmc + "）(" + wangdianInfo.quhao + "-" + wangdianInfo.fwrx + "）。示例电器竭诚为您服务！");
                        binding.contentItem.setEnable(false);
                    }
                }
                // The form is refreshed after the visibility changes, so its layout and validation
                // reflect the new set of visible fields.
                binding.formLayout.refresh();
            }

            @Override
            public boolean shouldIntercept() {
                return false;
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
                submit();
            }
        });
        // The dismiss listener is set before loadServiceStation starts, so a dismiss caused by
        // that request's error handlers also cancels the type request.
        setOnDismissListener(FeedbackDialog2.this::cancelPendingRequests);
        loadServiceStation();
        return binding.getRoot();
    }

}
