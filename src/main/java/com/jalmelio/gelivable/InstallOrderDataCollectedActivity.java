/*
 * Shows the collected install data for one order as a vertical list. It is reached through an
 * ARouter route that passes three serializable order objects, which ARouter injects into the
 * public fields before the list adapter is built from them.
 */
package com.jalmelio.gelivable;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.data.model.DataAcquired;
import com.jalmelio.gelivable.data.model.DataAcquired2;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.InstallDataAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/page/install/data/collected")
public class InstallOrderDataCollectedActivity extends BizViewExtraActivity<InstallOrderDataCollectedViewState, InstallOrderDataCollectedController> {

    /**
     * Filled by ARouter injection from the extra with this name; it stays null until inject runs.
     */
    @Autowired(name = "order_detail_param1")
    public TblAzAssignMx tblAzAssignMx;

    @Autowired(name = "order_detail_param2")
    public DataAcquired dataAcquired;

    @Autowired(name = "order_detail_param3")
    public DataAcquired2 dataAcquired2;

    private RecyclerView recyclerView;
    private InstallDataAdapter adapter;


    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // Must run before the adapter is built, because the adapter takes the three injected
        // fields as arguments.
        ARouter.getInstance().inject(this);

        getViewExtras().getTitleBar().setTitle(getString(R.string.collect_data));

        recyclerView = findViewById(R.id.rv_install_collected);

        // The adapter receives the order objects once here; reassigning the fields later does not
        // reach it.
        adapter = new InstallDataAdapter(this, tblAzAssignMx, dataAcquired, dataAcquired2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void observeViewState() {
        // Only delegates; this screen binds no view-state observers of its own.
        super.observeViewState();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_install_order_data_collected;
    }
}
