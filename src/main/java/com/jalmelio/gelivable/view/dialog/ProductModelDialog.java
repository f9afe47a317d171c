/*
 * Searchable, paged product-model picker built on SearchSelectDialog. It supplies the title, item
 * layout, search hint and loader, and inherits the list, adapter and selection. Each load sends
 * the search text and the three filters, converted to ints, to WorkOrderMainRepository. Only the
 * newest request is kept, and dismissing the dialog cancels it.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.ProductModel;
import com.jalmelio.gelivable.util.SelectorDialog;

import java.util.List;

import retrofit2.Call;

import unnamed.ItemAssignObjectBinding;
import unnamed.DialogBaseSearchSelectBinding;
import unnamed.RepositoryProvider;

/**
 * 产品型号弹窗
 */
public class ProductModelDialog extends SearchSelectDialog {

    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);
    /**
     * The filters are kept as strings and converted with StringUtils.toInt on every request.
     */
    private String modelFilter;
    private String brandFilter;
    private String categoryFilter;
    private Call<BaseEntity<List<ProductModel.Item>>> pendingCall;

    public ProductModelDialog(@NonNull Context context, String modelFilter, String brandFilter, String categoryFilter) {
        super(context);
        this.modelFilter = modelFilter;
        this.brandFilter = brandFilter;
        this.categoryFilter = categoryFilter;
    }

    @Override
    protected String getTitle() {
        return "请选择产品型号";
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_assign_object;
    }

    @Override
    protected void bindItem(@NonNull BaseViewHolder helper, @NonNull SelectorDialog.SelectorItem item) {
        ItemAssignObjectBinding binding = ItemAssignObjectBinding.bind(helper.itemView);
        binding.titleText.setText(item.getTitle());
        // The radio is checked by reference comparison with the inherited selectedItem.
        binding.chooseRadio.setChecked(item == selectedItem);
    }

    @Override
    protected void onDismissed() {
        if (null != pendingCall) pendingCall.cancel();
    }

    @Override
    protected void initViews(@NonNull DialogBaseSearchSelectBinding binding) {
        binding.tvDbssSearch.setText("机型名称");
        binding.etDbssSearch.setHint("请输入机型名称");
    }

    @Override
    protected void loadPage(int page) {
        // Page 0 is a fresh search, so only that page shows the loading spinner.
        if (page == getDefaultPage()) binding.loading.setVisibility(View.VISIBLE);

        // Cancelling the earlier call keeps a slow, older response from overwriting the results of
        // a newer search.
        if (null != pendingCall) pendingCall.cancel();
        pendingCall = repository.getModels(ProductModel.createBody(getInputText(), StringUtils.toInt(modelFilter), StringUtils.toInt(brandFilter), StringUtils.toInt(categoryFilter)));
        pendingCall.enqueue(new EntityCallback<List<ProductModel.Item>>() {
            @Override
            public void onFinish(Call<BaseEntity<List<ProductModel.Item>>> call) {
                super.onFinish(call);
                binding.loading.setVisibility(View.GONE);
                // The third argument is initialIndex == items.size(), which is true when the list
                // holds only the last batch; for example, a first page of 12 items sets both
                // values to 12.
                binding.srlBatRefresh.finishLoadMore(0, true, initialIndex == items.size());
            }

            @Override
            public void onServerError(ServerError serverError) {
                ErrorToast.showServerMessage(serverError);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
            }

            @Override
            protected void onData(List<ProductModel.Item> data) {
                // initialIndex records the size of this batch. A first-page load clears the list
                // before appending, while later pages only append.
                initialIndex = data.size();
                if (page == getDefaultPage()) items.clear();
                items.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getDefaultPage() {
        return 0;
    }
}
