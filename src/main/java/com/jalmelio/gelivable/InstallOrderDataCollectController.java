/*
 * Turns the install-order collection screen's requests into network calls and their results into
 * display state. onControllerReady resolves the WorkOrderRepository, then binds six observers on
 * the view state's event holder, each forwarding its value to a private method. Those methods
 * check SY or JY barcodes, commit SY or JY data, or finish an SY or JY order through the
 * repository. Each request is enqueued with a LoadingCallback, and a successful reply sets a flag
 * or message in the data holder for the view to observe. None of the methods can run before
 * onControllerReady, because only the observers it registers call them.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.CheckBarcodeMessage;
import com.jalmelio.gelivable.data.model.InstallOrderFinishBody;
import com.jalmelio.gelivable.data.model.JyCheckBarcodeMessage;
import com.jalmelio.gelivable.data.model.JyCodeCheck;
import com.jalmelio.gelivable.data.model.JyDataInfo;
import com.jalmelio.gelivable.data.model.SyCodeCheck;
import com.jalmelio.gelivable.data.model.SyDataInfo;

import unnamed.RepositoryProvider;

public class InstallOrderDataCollectController extends ViewExtraController<InstallOrderDataCollectViewState> {

    /**
     * Resolved in onControllerReady. Every request method uses it without a null check, which
     * holds only because those methods are reached solely through observers registered after the
     * assignment.
     */
    private WorkOrderRepository repository;

    private void checkSyBarcode(SyCodeCheck syCodeCheck) {
        // A null request is dropped before the loading view is shown, so no spinner is left open
        // with no callback to clear it.
        if (syCodeCheck == null) {
            return;
        }
        // This loading view is shown by hand rather than through getLoadingStyle, so both
        // overrides below must clear it.
        getExtra().getLoading().showView();
        repository.checkbarcodesy(syCodeCheck).enqueue(new LoadingCallback<CheckBarcodeMessage>(getExtra()) {
            @Override
            public void onServerError(ServerError error) {
                // Keeps the base callback's handling of the error, then clears the loading view
                // shown above.
                super.onServerError(error);
                InstallOrderDataCollectController.this.getExtra().getLoading().clear();
            }

            @Override
            protected void onData(CheckBarcodeMessage data) {
                InstallOrderDataCollectController.this.getExtra().getLoading().clear();
                // A null reply or an empty repeatBarcodeMessage list counts as a pass. With a list
                // of two entries, only the first entry's message is shown and syCheckPassed is
                // left unchanged.
                if (data == null || CollectionUtil.isEmpty(data.repeatBarcodeMessage)) {
                    InstallOrderDataCollectController.this.getViewState().dataHolder.syCheckPassed.setValue(true);
                } else {
                    InstallOrderDataCollectController.this.getViewState().dataHolder.syRepeatMessage.setValue(data.repeatBarcodeMessage.get(0).message);
                }
            }
        });
    }

    private void commitJyData(JyDataInfo jyDataInfo) {
        if (jyDataInfo == null) {
            return;
        }
        // No loading view is shown by hand here; getLoadingStyle asks the base callback for a
        // dialog-style indicator instead.
        repository.installOrderDataCommitJy(jyDataInfo).enqueue(new LoadingCallback<Void>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Void data) {
                // The reply body is Void, so success is signalled only by reaching onData.
                InstallOrderDataCollectController.this.getViewState().dataHolder.jyCommitted.setValue(true);
            }
        });
    }

    private void commitSyData(SyDataInfo syDataInfo) {
        if (syDataInfo == null) {
            return;
        }
        repository.installOrderDataCommitSy(syDataInfo).enqueue(new LoadingCallback<Void>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Void data) {
                InstallOrderDataCollectController.this.getViewState().dataHolder.syCommitted.setValue(true);
            }
        });
    }

    private void finishJyOrder(String orderNo) {
        // Skipped when StringUtils reports the order number empty, so no finish request goes out
        // without one.
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }
        // The request body carries only the order number.
        InstallOrderFinishBody body = new InstallOrderFinishBody(orderNo);
        repository.installJyOrderDataFinish(body).enqueue(new LoadingCallback<String>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(String data) {
                // The returned string is ignored; only reaching onData sets jyFinished.
                InstallOrderDataCollectController.this.getViewState().dataHolder.jyFinished.setValue(true);
            }
        });
    }

    private void finishSyOrder(String orderNo) {
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }
        InstallOrderFinishBody body = new InstallOrderFinishBody(orderNo);
        repository.installSyOrderDataFinish(body).enqueue(new LoadingCallback<String>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(String data) {
                InstallOrderDataCollectController.this.getViewState().dataHolder.syFinished.setValue(true);
            }
        });
    }

    private void checkJyBarcode(JyCodeCheck jyCodeCheck) {
        if (jyCodeCheck == null) {
            return;
        }
        // Shown by hand, as in checkSyBarcode, and cleared in both overrides below.
        getExtra().getLoading().showView();
        repository.checkbarcodejy(jyCodeCheck).enqueue(new LoadingCallback<JyCheckBarcodeMessage>(getExtra()) {
            @Override
            public void onServerError(ServerError error) {
                super.onServerError(error);
                InstallOrderDataCollectController.this.getExtra().getLoading().clear();
            }

            @Override
            protected void onData(JyCheckBarcodeMessage data) {
                InstallOrderDataCollectController.this.getExtra().getLoading().clear();
                // Unlike the SY check, the reply content is not inspected: any delivered reply
                // sets jyCheckPassed.
                InstallOrderDataCollectController.this.getViewState().dataHolder.jyCheckPassed.setValue(true);
            }
        });
    }

    @Override
    public void onControllerCreate(Bundle controllerArgument, Bundle activityBundle) {
        super.onControllerCreate(controllerArgument, activityBundle);
    }

    @Override
    public void onControllerReady(Bundle controllerSavedInstanceState) {
        super.onControllerReady(controllerSavedInstanceState);

        // Keeps an existing repository when one is already set, and otherwise fetches it from
        // RepositoryProvider.
        if (repository == null) {
            repository = RepositoryProvider.get(WorkOrderRepository.class);
        }

        // Each observer is bound to the lifecycle owner, so values arrive only while that owner is
        // active. The mapping is syDataInfo to commitSyData, syCodeCheck to checkSyBarcode,
        // jyCodeCheck to checkJyBarcode, jyDataInfo to commitJyData, syOrderFinish to
        // finishSyOrder and jyOrderFinish to finishJyOrder.
        getViewState().eventHolder.syDataInfo.observe(getLifecycleOwner(), new Observer<SyDataInfo>() {
            @Override
            public void onChanged(SyDataInfo data) {
                commitSyData(data);
            }
        });

        getViewState().eventHolder.syCodeCheck.observe(getLifecycleOwner(), new Observer<SyCodeCheck>() {
            @Override
            public void onChanged(SyCodeCheck syCodeCheck) {
                checkSyBarcode(syCodeCheck);
            }
        });

        getViewState().eventHolder.jyCodeCheck.observe(getLifecycleOwner(), new Observer<JyCodeCheck>() {
            @Override
            public void onChanged(JyCodeCheck jyCodeCheck) {
                checkJyBarcode(jyCodeCheck);
            }
        });

        getViewState().eventHolder.jyDataInfo.observe(getLifecycleOwner(), new Observer<JyDataInfo>() {
            @Override
            public void onChanged(JyDataInfo data) {
                commitJyData(data);
            }
        });

        getViewState().eventHolder.syOrderFinish.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String orderNo) {
                finishSyOrder(orderNo);
            }
        });

        getViewState().eventHolder.jyOrderFinish.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String orderNo) {
                finishJyOrder(orderNo);
            }
        });

    }
}
