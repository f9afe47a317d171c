/*
 * Shows a searchable, paged single-choice list of sales companies loaded through
 * WorkOrderMainRepository. It overrides the base search dialog's hooks: initViews labels the
 * search box, bindItem draws a row, loadPage fetches a page and onDismissed stops the request in
 * flight. At most one request is kept in pendingCall, since each loadPage cancels the previous one
 * before enqueuing its own. The keyword given at construction is sent as an integer filter along
 * with the typed search text.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.ListPageInfo;
import com.jalmelio.gelivable.data.model.SaleCompany;
import com.jalmelio.gelivable.util.SelectorDialog;

import retrofit2.Call;

import unnamed.DialogBaseSearchSelectBinding;
import unnamed.ItemAssignObjectBinding;
import unnamed.RepositoryProvider;

public class SaleCompanySelectDialog extends SearchSelectDialog {
    private final WorkOrderMainRepository repository =
            RepositoryProvider.get(WorkOrderMainRepository.class);

    /**
     * The only request still in flight, or null before the first load; loadPage replaces it and
     * onDismissed cancels it.
     */
    private Call<BaseEntity<ListPageInfo<SaleCompany.Item>>> pendingCall;

    private String keyword;

    public SaleCompanySelectDialog(@NonNull Context context, String keyword) {
        super(context);

        this.keyword = keyword;
    }

    @Override
    protected void bindItem(@NonNull BaseViewHolder holder, @NonNull SelectorDialog.SelectorItem item) {
        ItemAssignObjectBinding binding = ItemAssignObjectBinding.bind(holder.itemView);
        binding.titleText.setText(item.getTitle());
        // The radio is checked by reference identity, so only the exact SelectorItem instance held
        // in selectedItem shows as chosen.
        binding.chooseRadio.setChecked(item == selectedItem);
    }

    @Override
    protected void onDismissed() {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    @Override
    protected void initViews(@NonNull DialogBaseSearchSelectBinding binding) {
        binding.tvDbssSearch.setText("店铺名称");
        binding.etDbssSearch.setHint("请输入店铺名称");
    }

    @Override
    protected void loadPage(int page) {
        // The loading overlay appears only for the first page (0); later pages rely on the refresh
        // layout's own load-more indicator.
        if (page == getDefaultPage()) {
            this.binding.loading.setVisibility(View.VISIBLE);
        }

        // Cancelling first keeps a slower, older response from writing into items after a newer
        // search or page request.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        pendingCall = repository.getSaleCompanies(
                SaleCompany.createBody(getInputText(), StringUtils.toInt(keyword), page));
        pendingCall.enqueue(new EntityCallback<ListPageInfo<SaleCompany.Item>>() {
            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
                binding.loading.setVisibility(View.GONE);
                // Both failure paths hide the overlay and end the load-more with its success flag
                // false and its no-more-data flag false, so the user can retry.
                binding.srlBatRefresh.finishLoadMore(0, false, false);
            }

            @Override
            public void onRequestError(ErrorCause cause) {
                ErrorToast.showError(cause);
                binding.loading.setVisibility(View.GONE);
                binding.srlBatRefresh.finishLoadMore(0, false, false);
            }

            @Override
            protected void onData(ListPageInfo<SaleCompany.Item> data) {
                // initialIndex holds the server's total count, not an index; the end-of-list check
                // below compares against it.
                initialIndex = data.total;

                // The first page replaces the list and any other page appends to it, e.g. page 0
                // clears the old results and page 1 adds to them.
                if (page == getDefaultPage()) {
                    items.clear();
                }

                items.addAll(data.list);
                adapter.notifyDataSetChanged();
                binding.loading.setVisibility(View.GONE);
                // The last argument marks the end of the list once every row is loaded, e.g. total
                // 25 with 25 items held gives true.
                binding.srlBatRefresh.finishLoadMore(0, true,
                        initialIndex == items.size());
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_assign_object;
    }

    @Override
    protected String getTitle() {
        return "请选择销售中心";
    }

    @Override
    protected int getDefaultPage() {
        return 0;
    }
}
