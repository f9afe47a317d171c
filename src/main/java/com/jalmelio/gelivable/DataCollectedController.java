/*
 * Answers the data-collection page's verification requests by calling WorkOrderRepository, then
 * writes the outcomes into the view state or shows toasts. onControllerReady fetches the
 * repository if needed and subscribes five event observers, each routed to one request method. The
 * machine check and commercial password responses are passed through as received, while code
 * verification and barcode checks only set Boolean flags when they succeed. Every request uses a
 * LoadingCallback tied to getExtra(); the two code requests keep the callback's default loading
 * style, and the rest use the dialog style.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.CheckBarcodeMessage;
import com.jalmelio.gelivable.data.model.CommonNullBody;
import com.jalmelio.gelivable.data.model.MessageCode;
import com.jalmelio.gelivable.data.model.SyCodeCheck;
import com.jalmelio.gelivable.data.model.VerifiedMachineResult;

import unnamed.RepositoryProvider;

public class DataCollectedController extends ViewPagerController<DataCollectedViewState> {

    /**
     * Not final and filled lazily in onControllerReady, so it stays null until that method first
     * runs.
     */
    private WorkOrderRepository repository;

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle savedViewState) {
        super.onControllerCreate(savedInstanceState, savedViewState);
    }

    @Override
    public void onControllerReady(final Bundle savedViewState) {
        super.onControllerReady(savedViewState);

        // The null check keeps the first repository if onControllerReady runs more than once.
        if (repository == null) {
            repository = RepositoryProvider.get(WorkOrderRepository.class);
        }

        // The Boolean payloads of this event and the next are ignored; posting any value triggers
        // the request.
        getViewState().eventHolder.verifyMachineRequest.observe(getLifecycleOwner(),
                aBoolean -> verifyMachine());

        getViewState().eventHolder.sendCodeRequest.observe(getLifecycleOwner(),
                aBoolean -> sendVerificationCode());

        getViewState().eventHolder.verifyCodeRequest.observe(getLifecycleOwner(),
                this::verifyMessageCode);

        getViewState().eventHolder.barcodeCheckRequest.observe(getLifecycleOwner(),
                this::checkBarcodeRepeat);

        getViewState().eventHolder.commercialPwRequest.observe(getLifecycleOwner(),
                this::checkCommercialPassword);
    }

    private void verifyMachine() {
        repository.verifiedMachine(new CommonNullBody())
                .enqueue(new LoadingCallback<VerifiedMachineResult>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(VerifiedMachineResult data) {
                        getViewState().dataHolder.machineResult.setValue(data);
                    }
                });
    }

    private void sendVerificationCode() {
        repository.sendVerificationCode(new CommonNullBody())
                .enqueue(new LoadingCallback<VerifiedMachineResult>(getExtra()) {
                    @Override
                    protected void onData(VerifiedMachineResult data) {
                        // Only status 1 shows the success toast; any other status, or null data,
                        // stays silent here.
                        if (data != null && data.status == 1) {
                            getExtra().toast().show("验证码发送成功");
                        }
                    }
                });
    }

    private void verifyMessageCode(String code) {
        // An empty code returns early, so no request is sent.
        if (StringUtils.isEmpty(code)) {
            return;
        }
        repository.validityMessageCode(new MessageCode(code))
                .enqueue(new LoadingCallback<VerifiedMachineResult>(getExtra()) {

                    @Override
                    protected void onData(VerifiedMachineResult data) {
                        // Status 11 is the only value accepted: it shows a toast and sets
                        // codeVerified to true, while anything else, null data included, shows the
                        // error toast and leaves codeVerified unchanged.
                        if (data != null && data.status == 11) {
                            getExtra().toast().show("验证码校验通过");
                            getViewState().dataHolder.codeVerified.setValue(true);
                        } else {
                            getExtra().toast().show("验证码输入错误");
                        }
                    }
                });
    }

    private void checkBarcodeRepeat(SyCodeCheck syDetail) {
        if (syDetail == null) {
            return;
        }
        repository.checkbarcodesy(syDetail)
                .enqueue(new LoadingCallback<CheckBarcodeMessage>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(CheckBarcodeMessage data) {
                        // When repeat messages exist, only the first one is shown; a null response
                        // or an empty list takes the else branch and marks the barcode unique.
                        if (data != null && !CollectionUtil.isEmpty(data.repeatBarcodeMessage)) {
                            getExtra().toast().show(data.repeatBarcodeMessage.get(0).message);
                        } else {
                            getViewState().dataHolder.barcodeUnique.setValue(true);
                        }
                    }
                });
    }

    /**
     * Null input sends nothing; otherwise the response, null or not, is written to
     * commercialPwResult unchanged for the page to interpret.
     */
    private void checkCommercialPassword(SyCodeCheck matchParam) {
        if (matchParam == null) {
            return;
        }
        repository.commercialPW(matchParam)
                .enqueue(new LoadingCallback<SyCodeCheck>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(SyCodeCheck data) {
                        getViewState().dataHolder.commercialPwResult.setValue(data);
                    }
                });
    }
}
