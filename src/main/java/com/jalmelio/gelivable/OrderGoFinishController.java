/*
 * Submits "finish order" requests for two kinds of install work order, marked sy and jy. Each kind
 * has its own trigger in OrderGoFinishViewState and its own repository call, and the two paths
 * otherwise match. When the controller is ready it gets the work-order repository and observes
 * both triggers. Each trigger passes a barcode, which is sent in a request while a loading dialog
 * shows. On success the controller posts an event bus refresh event and shows a toast.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.InstallOrderFinishBody;

import unnamed.EventBus;
import unnamed.KeyValue;
import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class OrderGoFinishController extends ViewPagerController<OrderGoFinishViewState> {
    private WorkOrderRepository workOrderRepository;

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onControllerCreate(savedInstanceState, arguments);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // The repository must be set before the observers below can fire, because both submit
        // methods use it.
        if (workOrderRepository == null) {
            workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);
        }

        getViewState().eventHolder.syFinishTrigger.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String t) {
                submitSyOrderFinish(t);
            }
        });

        getViewState().eventHolder.jyFinishTrigger.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String t) {
                submitJyOrderFinish(t);
            }
        });
    }

    /**
     * An empty or null barcode returns without a request and without feedback. For example, a jy
     * trigger with "" does nothing, while a non-empty barcode builds an InstallOrderFinishBody and
     * calls the jy finish endpoint.
     */
    private void submitJyOrderFinish(String barcode) {
        if (StringUtils.isEmpty(barcode)) {
            return;
        }

        InstallOrderFinishBody installOrderFinishBody = new InstallOrderFinishBody(barcode);
        workOrderRepository.installJyOrderDataFinish(installOrderFinishBody)
                .enqueue(new LoadingCallback<String>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        // A dialog style blocks the page while the finish request runs.
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(String bean) {
                        // Posts the key "event_refresh_order_detail" with the value
                        // "order_finish_tag", for event bus subscribers to that key. The reply
                        // string is not used.
                        KeyValue kv = new KeyValue("event_refresh_order_detail");
                        kv.value = "order_finish_tag";
                        EventBus.post(kv);

                        ToastUtils.show("提交完工成功！请刷新工单数据");
                    }
                });
    }

    /**
     * Same flow as the jy submit, but it calls the sy finish endpoint. The same empty-barcode
     * guard applies, and the same refresh event is posted.
     */
    private void submitSyOrderFinish(String barcode) {
        if (StringUtils.isEmpty(barcode)) {
            return;
        }

        InstallOrderFinishBody installOrderFinishBody = new InstallOrderFinishBody(barcode);
        workOrderRepository.installSyOrderDataFinish(installOrderFinishBody)
                .enqueue(new LoadingCallback<String>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(String bean) {
                        KeyValue kv = new KeyValue("event_refresh_order_detail");
                        kv.value = "order_finish_tag";
                        EventBus.post(kv);

                        ToastUtils.show("提交完工成功！请刷新工单数据");
                    }
                });
    }
}
