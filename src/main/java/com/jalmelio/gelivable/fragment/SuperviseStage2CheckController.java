/*
 * Runs the editable stage-2 supervision check, keeping a local draft in MMKV and sending the final
 * submission to the server. The fragment fires events on SuperviseStage2CheckViewState, and
 * onControllerReady routes each one to a private handler. loadDetailEvent either restores the
 * cached draft or builds a new one from the ticket's units, and both paths publish to
 * dataHolder.detail. saveDetailEvent overwrites the draft. submitEvent posts to the server and, on
 * success, deletes the draft. Drafts are keyed by ticket id through cacheKey, so writes, reads and
 * removal only meet when they use the same id.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.SuperviseRepository;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;
import com.tencent.mmkv.MMKV;

import java.util.List;

import unnamed.KeyValue;
import unnamed.EventBus;
import unnamed.Pair2;
import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class SuperviseStage2CheckController extends BaseStage2CheckController<SuperviseStage2CheckViewState> {
    private final ToolRepository toolRepository = RepositoryProvider.get(ToolRepository.class);
    private final SuperviseRepository superviseRepository = RepositoryProvider.get(SuperviseRepository.class);

    /**
     * Builds the per-ticket MMKV key by putting the id into a fixed pattern, so id 42 gives
     * "supervisory-ticket-stage2-type-in(42)".
     */
    private String cacheKey(int id){
        return String.format("supervisory-ticket-stage2-type-in(%s)", id);
    }

    // Uses the locally cached draft if it has entries, otherwise builds a new one from the ticket's units.
    private void restoreDetail(Pair2<Integer, String> event){
        try {
            // A ticket that has never been saved has no entry, so decodeString returns null and
            // Gson turns that null into a null detail.
            String detailJson = MMKV.defaultMMKV().decodeString(cacheKey(event.first));

            SuperviseStage2Detail detail = GsonProvider.getInstance().getGson().fromJson(detailJson, SuperviseStage2Detail.class);

            // A draft with no debug entries counts as missing, so the list is rebuilt from the
            // server. A draft whose debug list is null throws here, and the catch below sends that
            // case to loadUnits as well.
            if (detail == null || detail.debug.isEmpty()){
                loadUnits(event.second);
            }else{
                getViewState().dataHolder.detail.setValue(detail);
            }
        } catch (Exception e) {
            LogUtils.error(e);
            loadUnits(event.second);
        }
    }

    /**
     * Fetches the ticket's units and turns them into a blank draft with one DebugBean per external
     * unit. For example, two units with 3 and 1 external units give 4 entries, and each entry
     * carries its parent's second-category code and name. A null response publishes an empty
     * detail. A server or request error leaves the screen, because there is nothing to edit.
     */
    private void loadUnits(String pgguid){
        superviseRepository.getUnits(pgguid)
                .enqueue(new LoadingCallback<List<SuperviseStage1Body.UnitBean>>(getExtra()){
                    @Override
                    public void onServerError(ServerError error) {
                        super.onServerError(error);
                        getExtra().getNavigator().back();
                    }

                    @Override
                    public void onRequestError(ErrorCause error) {
                        super.onRequestError(error);
                        getExtra().getNavigator().back();
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        // INIT is used for this first load, while the actions later in the screen
                        // use the DIALOG style.
                        return LoadingStyle.INIT;
                    }

                    @Override
                    protected void onData(List<SuperviseStage1Body.UnitBean> data) {
                        SuperviseStage2Detail detail = new SuperviseStage2Detail();

                        if (data != null){
                            for (SuperviseStage1Body.UnitBean entry : data){
                                for (SuperviseStage1Body.ExternalUnitsBean unitBean : entry.externalUnits){
                                    SuperviseStage2Body.DebugBean debug = new SuperviseStage2Body.DebugBean();
                                    debug.unitId = unitBean.id;
                                    debug.pgguid = pgguid;
                                    debug.secondCategoryCode = entry.secondCategoryCode;
                                    debug.secondCategoryName = entry.secondCategoryName;
                                    detail.debug.add(debug);
                                }
                            }
                        }

                        getViewState().dataHolder.detail.setValue(detail);
                    }
                });

    }

    /**
     * The Boolean payload is ignored. The event only triggers a load of the judge dictionary into
     * dataHolder.dictItems.
     */
    private void loadJudgeDict(Boolean event){
        loadDictItems("worker_look_judge_detail", getViewState().dataHolder.dictItems);
    }

    /**
     * Overwrites the ticket's draft with the JSON of the latest form state. The key comes from
     * event.id, which must match the supervisoryTicketId that restoreDetail later looks up.
     */
    private void cacheDetail(SuperviseStage2Detail event){
        MMKV.defaultMMKV().encode(cacheKey(event.id), JsonUtil.toJson(event));
    }

    private void submitStage2(SuperviseStage2Body request){
        superviseRepository.superviseStage2Submit(request)
                .enqueue(new LoadingCallback<String>(getExtra()){
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(String data) {
                        // The draft is removed before leaving the screen. Otherwise, reopening the
                        // ticket would restore the form that was already submitted instead of
                        // loading fresh units.
                        removeCachedDetail(request.supervisoryTicketId);
                        getExtra().toast().show("提交成功");
                        getViewState().dataHolder.judged = true;
                        getExtra().getNavigator().back();
                        // Tells other screens listening for this key to reload their work order
                        // data.
                        EventBus.post(new KeyValue("event_refresh_work_order"));
                    }
                });
    }

    private void loadDictItems(String type, MutableLiveData<List<DictInfo>> dictItems){
        toolRepository.requestDictByType(type)
                .enqueue(new LoadingCallback<List<DictInfo>>(getExtra()){
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<DictInfo> data) {
                        // An empty dictionary is treated as a failure and leaves dictItems
                        // unchanged, and the toast names the dictionary type that failed.
                        if (data != null && !data.isEmpty()){
                            dictItems.setValue(data);
                        }else{
                            ToastUtils.show(String.format("[%s]字典项获取失败", type));
                        }
                    }
                });
    }

    private void removeCachedDetail(int id){
        MMKV.defaultMMKV().remove(cacheKey(id));
    }

    @Override
    public void onControllerReady(Bundle args) {
        super.onControllerReady(args);

        getViewState().eventHolder.loadDetailEvent.observe(getLifecycleOwner(), this::restoreDetail);
        getViewState().eventHolder.judgeDetailEvent.observe(getLifecycleOwner(), this::loadJudgeDict);
        getViewState().eventHolder.saveDetailEvent.observe(getLifecycleOwner(), this::cacheDetail);
        getViewState().eventHolder.submitEvent.observe(getLifecycleOwner(), this::submitStage2);
    }
}
