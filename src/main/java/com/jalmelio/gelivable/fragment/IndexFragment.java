/*
 * Home tab showing the worker greeting, company name, avatar, a tool grid and four work-order
 * counters. initView wires navigation: the search and message icons open ARouter pages, and each
 * counter tile posts "event_jump_to_work_order_tab" with a value from 1 to 4. observeViewState
 * fills the counters from workOrderNum and the header from workerInfo. The counter at index i of
 * allItemNums belongs to the tile that posts value i + 1.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.IndexController;
import com.jalmelio.gelivable.IndexViewState;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.data.model.WorkOrderNum;
import com.jalmelio.gelivable.data.model.WorkerInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import unnamed.DebouncedClickListener;
import unnamed.IndexToolAdapter;
import unnamed.KeyValue;
import unnamed.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;

public class IndexFragment extends LazyViewPagerFragment<IndexViewState, IndexController> {

    private IndexToolAdapter toolsAdapter;
    private RecyclerView toolsRecycler;
    private SmartRefreshLayout refreshLayout;
    private TextView welcomeText;
    private TextView companyNameText;
    private ShapeableImageView userAvatar;

    private TextView finishNumText;
    private TextView appointNumText;
    private TextView todayNumText;
    private TextView nonFinishNumText;


    private ImageView messageIcon;


    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // The base page's title bar is hidden for this tab.
        getViewExtras().getTitleBar().hide();
        refreshLayout = findChildView(R.id.rfv_index);
        refreshLayout.setNestedScrollingEnabled(false);
        findChildView(R.id.iv_work_order_search).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ARouter.getInstance().build("/page/work/order/search").navigation();
            }
        });

        messageIcon = findChildView(R.id.iv_msg);
        messageIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ARouter.getInstance().build("/page/message").navigation();
            }
        });
        toolsAdapter = new IndexToolAdapter(getContext());
        toolsRecycler = findChildView(R.id.rv_index_tools);
        // Four tools per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        toolsRecycler.setLayoutManager(manager);
        toolsRecycler.setAdapter(toolsAdapter);
        toolsRecycler.setHasFixedSize(true);
        toolsRecycler.setNestedScrollingEnabled(false);

        welcomeText = findChildView(R.id.tv_wel_user);
        companyNameText = findChildView(R.id.tv_company_name);
        userAvatar = findChildView(R.id.iv_current_user);
        appointNumText = findChildView(R.id.tv_appointment_num);
        todayNumText = findChildView(R.id.tv_today_num);
        nonFinishNumText = findChildView(R.id.tv_non_finish_num);
        finishNumText = findChildView(R.id.tv_finish_num);

        // Tile values are 1 for appointments, 2 for today, 3 for unfinished and 4 for finished,
        // matching allItemNums indices 0 to 3 below. The subscriber of the event maps these values
        // to tabs.
        findChildView(R.id.ll_appoint).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                KeyValue event = new KeyValue("event_jump_to_work_order_tab");
                event.value = 1;
                EventBus.post(event);
            }
        });

        findChildView(R.id.ll_today).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                KeyValue event = new KeyValue("event_jump_to_work_order_tab");
                event.value = 2;
                EventBus.post(event);
            }
        });

        findChildView(R.id.ll_non_finish).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                KeyValue event = new KeyValue("event_jump_to_work_order_tab");
                event.value = 3;
                EventBus.post(event);
            }
        });

        findChildView(R.id.ll_finish).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                KeyValue event = new KeyValue("event_jump_to_work_order_tab");
                event.value = 4;
                EventBus.post(event);
            }
        });



    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        ((IndexViewState.ContentState)getViewState().dataHolder).workOrderNum.observe(this, new Observer<WorkOrderNum>() {
            @Override
            public void onChanged(WorkOrderNum workOrderNum) {
                // Needs at least four counts; with fewer the previous numbers stay on screen, and
                // entries after the fourth are ignored.
                if (workOrderNum == null||CollectionUtil.isEmpty(workOrderNum.allItemNums)||workOrderNum.allItemNums.size()<4){
                    return;
                }
                // Index 0 is appointments, 1 today, 2 unfinished and 3 finished.
                appointNumText.setText(String.valueOf(workOrderNum.allItemNums.get(0)));
                todayNumText.setText(String.valueOf(workOrderNum.allItemNums.get(1)));
                nonFinishNumText.setText(String.valueOf(workOrderNum.allItemNums.get(2)));
                finishNumText.setText(String.valueOf(workOrderNum.allItemNums.get(3)));
            }
        });

        ((IndexViewState.ContentState)getViewState().dataHolder).workerInfo.observe(this, new Observer<WorkerInfo>() {
            @Override
            public void onChanged(WorkerInfo workerInfo) {
                 // employee is required although it is not read here; a null in any of the three
                 // parts skips the whole header update.
                 if(workerInfo==null||workerInfo.account==null||workerInfo.network==null||workerInfo.employee==null){
                     return;
                 }
                 companyNameText.setText(workerInfo.network.wdmc);
                 // Example: a usnm of "abc" shows "欢迎，abc" (Welcome, abc).
                 welcomeText.setText(String.format("欢迎，%s", workerInfo.account.usnm));
                 // The avatar URL joins the host from the "gelivable.host" system property (or a
                 // built-in default) with the attachment download path, account.picture as the id
                 // and the access token stored in the default MMKV instance. The path is appended
                 // directly, so the host must end with a slash. Glide crops the image to a circle.
                 Glide.with(requireActivity()).load(String.format("%sapi/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", System.getProperty("gelivable.host", "https://api-sms.example/"),workerInfo.account.picture, MMKV.defaultMMKV().decodeString("gree_access_token"))).circleCrop().into(userAvatar);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_index;
    }
}
