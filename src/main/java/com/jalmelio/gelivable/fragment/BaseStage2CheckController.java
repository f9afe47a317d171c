/*
 * Loads a judge-detail dictionary each time the view state's judgePassed event fires.
 * onControllerReady subscribes to the event, loadJudgeDetail picks the dictionary type, and
 * loadDictItems fetches it through ToolRepository and writes it into dictList for the page to
 * observe.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.DictInfo;

import java.util.List;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class BaseStage2CheckController<VS extends BaseStage2CheckViewState<? extends BaseStage2CheckViewState.DictState, ? extends BaseStage2CheckViewState.ResultState>> extends ViewPagerController<VS> {

    /**
     * Obtained once per controller and reused for every dictionary request.
     */
    private final ToolRepository toolRepository = RepositoryProvider.get(ToolRepository.class);

    /**
     * The emitted value is ignored, so true and false events both start the same fixed dictionary
     * request.
     */
    private void loadJudgeDetail(Object trigger) {
        loadDictItems("worker_look_judge_detail", getViewState().dataHolder.dictList);
    }

    /**
     * A null or empty reply only shows a toast naming dictType and leaves dataSource's previous
     * value in place; otherwise the list replaces it.
     */
    private void loadDictItems(String dictType, MutableLiveData<List<DictInfo>> dataSource) {
        toolRepository.requestDictByType(dictType).enqueue(new LoadingCallback<List<DictInfo>>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<DictInfo> items) {
                if (items == null || items.isEmpty()) {
                    ToastUtils.show(String.format("[%s]字典项获取失败", dictType));
                } else {
                    dataSource.setValue(items);
                }
            }
        });
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.judgePassed.observe(getLifecycleOwner(), this::loadJudgeDetail);
    }
}
