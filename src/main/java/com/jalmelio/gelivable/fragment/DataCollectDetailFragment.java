/*
 * Shows the collection summary and the per-item collection list for one install order. The
 * InstallDetail comes from the fragment arguments once initView has found the views, and later
 * from "event_refresh_order_detail_fragment" bus events. Both paths store it in installDetail and
 * call refreshView, which rewrites the count line and replaces the RecyclerView adapter. The bus
 * subscription lasts from onCreate to onDestroy.
 */
package com.jalmelio.gelivable.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.DataCollectController;
import com.jalmelio.gelivable.DataCollectViewState;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.data.model.InstallItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectDataAdapter;
import unnamed.EventBus;
import unnamed.KeyValue;

public class DataCollectDetailFragment extends LazyViewPagerFragment<DataCollectViewState, DataCollectController>{

    private RecyclerView recyclerView;
    private CollectDataAdapter adapter;
    private TextView countText;
    /**
     * Last order received; it stays null until the arguments or an event supply one.
     */
    private InstallDetail installDetail;

    /**
     * Reads the serialized order stored under "order_detail_param"; with no arguments bundle
     * nothing is shown. Must run after countText and recyclerView are assigned, because
     * refreshView writes to both.
     */
    private void loadArguments(){
        if(getArguments() != null){
            installDetail = (InstallDetail) getArguments().getSerializable("order_detail_param");
            refreshView();
        }
    }

    /**
     * If the order, its installItem or tblAzAssignMxList is missing or empty, the current display
     * is left as it is, so an incomplete event does not clear the screen.
     */
    private void refreshView(){
        if(installDetail == null||installDetail.installItem == null||CollectionUtil.isEmpty(installDetail.tblAzAssignMxList)){
            return;
        }
        InstallItem item = installDetail.installItem;
        int count = item.azsl;
        int wwCount = item.wwsl;
        // Example: azsl 5 and wwsl 2 gives "总共：5套，未采集：2套" (5 sets in total, 2 not collected); a
        // wwsl of 0 or less gives the completed text with only the total.
        if (wwCount>0){
            countText.setText(String.format("总共：%s套，未采集：%s套",count,wwCount));
        }else {
            countText.setText(String.format("总共：%s套，已采集完成",count));
        }
        // A new adapter is built on every refresh instead of the old one being updated.
        adapter = new CollectDataAdapter(getContext(), count, installDetail.tblAzAssignMxList, installDetail.dataAcquiredList,installDetail.dataAcquiredList2);
        adapter.setInstallDetail(installDetail);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        if (event == null){
            return;
        }
        // The catch also absorbs a ClassCastException when the event value is not an
        // InstallDetail, and anything thrown inside refreshView.
        try{
            if (StringUtils.isEqual(event.key, "event_refresh_order_detail_fragment")){
                installDetail = (InstallDetail) event.value;
                refreshView();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);


        recyclerView = findChildView(R.id.rv_collect_data);


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 12dp gap below every row.
                outRect.bottom = DensityUtil.dp2px(12.0F);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        countText = findChildView(R.id.tv_order_data_collect_num);

        // Called last so the views that refreshView fills already exist.
        loadArguments();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_data_collect;
    }
}
