/*
 * Loads a supervision work order's detail for stage 1 or stage 2 when the view state's params
 * event delivers a map with "stage" and "orderId". loadDetail picks one of two repository calls
 * from that map. Each callback shows the INIT loading style and toasts on error and on success.
 * When the server returns no detail, it creates an empty one, stores it in the data holder and
 * then sets detailLoaded to true, so observers know the matching stage field is ready. Stage
 * values other than 1 or 2 send no request.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;

import java.util.Map;

import retrofit2.Call;

import unnamed.RepositoryProvider;

/**
 * 监理详情
 */
public class SuperviseOrderDetailController extends ViewExtraController<SuperviseOrderDetailViewState> {

    private WorkOrderRepository workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // The observer is tied to the lifecycle owner, so each params value emitted while that
        // owner is active starts one load.
        getViewState().eventHolder.params.observe(getLifecycleOwner(), new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> map) {
                // The "stage" entry must parse as a decimal integer; for example
                // {"stage":"2","orderId":"A1"} requests the stage 2 detail of order A1.
                loadDetail(Integer.parseInt(map.get("stage")), map.get("orderId"));
            }
        });
    }

    private void loadDetail(int stage, String orderId) {
        if (stage == 1) {
            // Stage 1 results go only to stage1Detail; stage2Detail keeps whatever it held before.
            workOrderRepository.getSuperviseState1Detail(orderId).enqueue(new LoadingCallback<SuperviseStage1Detail>(
                    getExtra()) {
                @Override
                public void onError(Call<BaseEntity<SuperviseStage1Detail>> call, ErrorCause cause) {
                    super.onError(call, cause);
                    getExtra().toast().show("\u83b7\u53d6\u5de5\u5355\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u8fd4\u56de\u91cd\u8bd5");
                }

                @Override
                public LoadingStyle getLoadingStyle() {
                    return LoadingStyle.INIT;
                }

                @Override
                protected void onData(SuperviseStage1Detail data) {
                    getExtra().toast().show("\u83b7\u53d6\u5de5\u5355\u4fe1\u606f\u6210\u529f");

                    // A null payload is replaced by an empty detail with its basic, material and
                    // worker beans created, so screens that read those nested fields get objects
                    // instead of null.
                    if (data == null) {
                        data = new SuperviseStage1Detail();
                        data.basic = new SuperviseStage1Body.BasicBean();
                        data.material = new SuperviseStage1Body.MaterialBean();
                        data.worker = new SuperviseStage1Body.WorkerBean();
                    }

                    // The detail is stored before detailLoaded fires, because observers of that
                    // flag read stage1Detail directly from the data holder.
                    getViewState().dataHolder.stage1Detail = data;
                    getViewState().dataHolder.detailLoaded.setValue(true);
                }
            });
        } else if (stage == 2) {

            workOrderRepository.getSuperviseState2Detail(orderId).enqueue(new LoadingCallback<SuperviseStage2Detail>(
                    getExtra()) {
                @Override
                public void onError(Call<BaseEntity<SuperviseStage2Detail>> call, ErrorCause cause) {
                    super.onError(call, cause);
                    getExtra().toast().show("\u83b7\u53d6\u5de5\u5355\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u8fd4\u56de\u91cd\u8bd5");
                }

                @Override
                public LoadingStyle getLoadingStyle() {
                    return LoadingStyle.INIT;
                }

                @Override
                protected void onData(SuperviseStage2Detail data) {
                    getExtra().toast().show("\u83b7\u53d6\u5de5\u5355\u4fe1\u606f\u6210\u529f");

                    // Stage 2 only needs its worker bean created, and it reuses the stage 1 body's
                    // WorkerBean type.
                    if (data == null) {
                        data = new SuperviseStage2Detail();
                        data.worker = new SuperviseStage1Body.WorkerBean();
                    }

                    // The same order applies here: stage2Detail is assigned first, then the flag
                    // is raised.
                    getViewState().dataHolder.stage2Detail = data;
                    getViewState().dataHolder.detailLoaded.setValue(true);
                }
            });
        }
    }

}
