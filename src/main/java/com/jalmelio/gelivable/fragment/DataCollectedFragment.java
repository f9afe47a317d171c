/*
 * Lists the data already collected for an install order and drives the boot-password flow for one
 * item. The order arrives from the arguments or from "event_refresh_order_detail_fragment" bus
 * events, and refreshView chooses between the list and the empty layout. Tapping an item stores it
 * and, after confirmation, starts a chain through the view state. Each result observed in
 * observeViewState posts the next event: verifyMachineRequest, then the auth-code dialog,
 * barcodeCheckRequest and commercialPwRequest, until commercialPwResult updates the adapter row.
 * selectedAcquired and installDetail are shared by the whole chain, so a new tap or refresh
 * partway through changes what later steps send.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.DataCollectedController;
import com.jalmelio.gelivable.DataCollectedViewState;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.OrderDataStatus;
import com.jalmelio.gelivable.data.model.DataAcquired;
import com.jalmelio.gelivable.data.model.DataAcquired2;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.data.model.SyCodeCheck;
import com.jalmelio.gelivable.data.model.SyCodeCheckInfo;
import com.jalmelio.gelivable.data.model.TblAzWgmxSykt;
import com.jalmelio.gelivable.data.model.Tblazwgmxjykt;
import com.jalmelio.gelivable.data.model.VerifiedMachineResult;
import com.jalmelio.gelivable.view.dialog.AuthCodeDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectedDataAdapter;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.EventBus;
import unnamed.KeyValue;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered with ARouter under "fragment/data/collected".
 */
@Route(path = "fragment/data/collected")
public class DataCollectedFragment extends LazyViewPagerFragment<DataCollectedViewState, DataCollectedController>{

    private RecyclerView recyclerView;
    private CollectedDataAdapter adapter;
    private InstallDetail installDetail;

    private Button goCollectButton;

    private LinearLayout emptyLayout;

    /**
     * Item chosen by the latest tap; the codeVerified and barcodeUnique observers read it to build
     * their request body.
     */
    private DataAcquired2 selectedAcquired;

    private void loadArguments(){
        if(getArguments() != null){
            installDetail = (InstallDetail) getArguments().getSerializable("order_detail_param");
            refreshView();
        }
    }

    /**
     * The empty layout is shown when the order, its installItem or the assignment list is missing,
     * or when both acquired lists are empty.
     */
    private void refreshView(){
        if( installDetail == null||installDetail.installItem == null||CollectionUtil.isEmpty(installDetail.tblAzAssignMxList)
                || (CollectionUtil.isEmpty(installDetail.dataAcquiredList) && CollectionUtil.isEmpty(installDetail.dataAcquiredList2))){
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // hasData becomes true as soon as a record has a non-null detail whose stat differs from
        // OrderDataStatus.INVALID's code. The second list is scanned only if the first found no
        // such record. Example: every dataAcquiredList record is INVALID and one dataAcquiredList2
        // record has another stat, so hasData is true.
        boolean hasData = false;
        if(!CollectionUtil.isEmpty(installDetail.dataAcquiredList)){
            for(DataAcquired dataAcquired:installDetail.dataAcquiredList){
                Tblazwgmxjykt tblazwgmxjykt = dataAcquired.tblazwgmxjykt;
                if(tblazwgmxjykt!= null&&tblazwgmxjykt.stat!= OrderDataStatus.INVALID.getCode()){
                    hasData = true;
                    break;
                }
            }
        }

        if(!hasData && !CollectionUtil.isEmpty(installDetail.dataAcquiredList2)){
            for(DataAcquired2 dataAcquired:installDetail.dataAcquiredList2){
                TblAzWgmxSykt tblAzWgmxSykt = dataAcquired.tblAzWgmxSykt;
                if(tblAzWgmxSykt != null){
                    if(tblAzWgmxSykt.stat != OrderDataStatus.INVALID.getCode()){
                        hasData = true;
                        break;
                    }
                    hasData = false;
                }
            }
        }


        // Only visibility depends on hasData; the adapter below is still created and attached when
        // every record is INVALID.
        emptyLayout.setVisibility(hasData? View.GONE:View.VISIBLE);
        recyclerView.setVisibility(hasData? View.VISIBLE:View.GONE);
        for(int i = 0;i< installDetail.tblAzAssignMxList.size();++i){
            int count = installDetail.tblAzAssignMxList.get(i).shul;
        }

        adapter = new CollectedDataAdapter(getContext(), installDetail.tblAzAssignMxList, installDetail.dataAcquiredList,installDetail.dataAcquiredList2);
        recyclerView.setAdapter(adapter);
        // Each refresh installs a fresh listener on the new adapter.
        adapter.setOnItemClickListener(new CollectedDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DataAcquired2 dataAcquired2) {
                selectedAcquired = dataAcquired2;
                // Dialog text: "Tip" / "Once the boot password is obtained, collected data can no
                // longer be changed. Obtain the boot password?" with No and Yes buttons; only Yes
                // posts verifyMachineRequest.
                DialogUtils.showConfirmDialog(getActivity(), "温馨提示", "获取开机密码后不允许再修改采集数据，是否确认获取开机密码？", "否", "是", new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        ((DataCollectedViewState.Events)getViewState().eventHolder).verifyMachineRequest.setValue(true);
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so bus events reach this fragment from creation
        // until destruction.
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

        recyclerView = findChildView(R.id.rv_order_collect_data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);

        goCollectButton = findChildView(R.id.btn_go_collect);

        // 跳去采集数据
        goCollectButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Posts "event_data_collected_fragment_navigation" with value 1; the subscriber of
                // that key decides where to go.
                KeyValue event = new KeyValue("event_data_collected_fragment_navigation");
                event.value = 1;
                EventBus.post(event);

            }
        });

        // Looked up before loadArguments, because refreshView toggles this layout.
        emptyLayout = findChildView(R.id.ll_non_collected_data);
        loadArguments();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        ((DataCollectedViewState.Results)getViewState().dataHolder).machineResult.observe(this, new Observer<VerifiedMachineResult>() {
            @Override
            public void onChanged(VerifiedMachineResult verifiedMachineResult) {
                // Only status 12 opens the auth-code dialog; null or any other status does
                // nothing.
                if (verifiedMachineResult == null){
                    return;
                }
                int status = verifiedMachineResult.status;
                if (status == 12) {
                    // A new dialog is created for each qualifying result. Its get-code action
                    // posts sendCodeRequest, and confirm posts the entered code as
                    // verifyCodeRequest.
                    AuthCodeDialog authCodeDialog = new AuthCodeDialog(getActivity());
                    AuthCodeDialog.AuthCodeListener listener = new AuthCodeDialog.AuthCodeListener() {
                        @Override
                        public void onGetCode() {
                            ((DataCollectedViewState.Events)getViewState().eventHolder).sendCodeRequest.setValue(true);
                        }

                        @Override
                        public void onConfirm(String code) {
                            ((DataCollectedViewState.Events)getViewState().eventHolder).verifyCodeRequest.setValue(code);
                        }
                    };
                    authCodeDialog.setListener(listener);
                    authCodeDialog.show();
                }
            }
        });

        ((DataCollectedViewState.Results)getViewState().dataHolder).codeVerified.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The emitted Boolean is not inspected; any emission builds the check body. It is
                // built only when selectedAcquired, its tblAzWgmxSykt, installDetail and
                // installItem are all present.
                if (selectedAcquired == null ||selectedAcquired.tblAzWgmxSykt == null||installDetail == null||installDetail.installItem == null ){
                    return;
                }

                SyCodeCheck syCodeCheck = new SyCodeCheck();
                syCodeCheck.tblAzWgmxSykt = new SyCodeCheckInfo();
                syCodeCheck.tblAzWgmxSykt.aznr = selectedAcquired.tblAzWgmxSykt.aznr;

                syCodeCheck.tblAzWgmxSykt.id = selectedAcquired.tblAzWgmxSykt.id;
                // pgguid comes from the order's installItem id; every other field comes from the
                // selected item.
                syCodeCheck.tblAzWgmxSykt.pgguid = installDetail.installItem.id;
                syCodeCheck.tblAzWgmxSykt.pgmxid = selectedAcquired.tblAzWgmxSykt.pgmxid;
                syCodeCheck.tblAzWgmxSykt.spid = selectedAcquired.tblAzWgmxSykt.spid;
                syCodeCheck.tblAzWgmxSykt.spmc = selectedAcquired.tblAzWgmxSykt.spmc;
                syCodeCheck.tblAzWgmxSyktTmmxLs = selectedAcquired.tblAzWgmxSyktTmmxLs;
                ((DataCollectedViewState.Events)getViewState().eventHolder).barcodeCheckRequest.setValue(syCodeCheck);
            }
        });

        ((DataCollectedViewState.Results)getViewState().dataHolder).barcodeUnique.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Builds the same body as the codeVerified observer but posts it as
                // commercialPwRequest, again without reading the Boolean.
                if (selectedAcquired == null ||selectedAcquired.tblAzWgmxSykt == null||installDetail == null||installDetail.installItem == null ){
                    return;
                }

                SyCodeCheck syCodeCheck = new SyCodeCheck();
                syCodeCheck.tblAzWgmxSykt = new SyCodeCheckInfo();
                syCodeCheck.tblAzWgmxSykt.aznr = selectedAcquired.tblAzWgmxSykt.aznr;

                syCodeCheck.tblAzWgmxSykt.id = selectedAcquired.tblAzWgmxSykt.id;
                syCodeCheck.tblAzWgmxSykt.pgguid = installDetail.installItem.id;
                syCodeCheck.tblAzWgmxSykt.pgmxid = selectedAcquired.tblAzWgmxSykt.pgmxid;
                syCodeCheck.tblAzWgmxSykt.spid = selectedAcquired.tblAzWgmxSykt.spid;
                syCodeCheck.tblAzWgmxSykt.spmc = selectedAcquired.tblAzWgmxSykt.spmc;
                syCodeCheck.tblAzWgmxSyktTmmxLs = selectedAcquired.tblAzWgmxSyktTmmxLs;
                ((DataCollectedViewState.Events)getViewState().eventHolder).commercialPwRequest.setValue(syCodeCheck);
            }
        });

        ((DataCollectedViewState.Results)getViewState().dataHolder).commercialPwResult.observe(this, new Observer<SyCodeCheck>() {
            @Override
            public void onChanged(SyCodeCheck syCodeCheck) {
                if (syCodeCheck == null) {
                    return;
                }
                // Passes the returned barcode list and id to the adapter created by the latest
                // refreshView, which updates the matching row.
                adapter.updateItemStatus(syCodeCheck.tblAzWgmxSyktTmmxLs, syCodeCheck.id);
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_data_collected;
    }
}
