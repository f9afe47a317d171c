/*
 * Bottom sheet that lets the user search by a name and a code, pick one engineer or one
 * lower-level website from a list, and hand that choice to a listener. createContentView sets the
 * texts for the type and wires the buttons and list, then clicks search. onSearchClick cancels
 * pending calls, resets page to firstPage and calls reload. reload picks one of three loaders by
 * type and by whether a websiteBody was given; each loader reads the two filter fields, enqueues a
 * Retrofit call and, on data, replaces or extends the shared items list the adapter shows. Tapping
 * a row stores it in selected; submit dismisses the dialog, which cancels pending calls, then
 * passes selected to the OnSelectListener.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.SuperviseMainRepository;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.EngineerInfo;
import com.jalmelio.gelivable.data.model.ListPageInfo;
import com.jalmelio.gelivable.data.model.WebsiteInfo;
import com.jalmelio.gelivable.util.SelectorDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;
import unnamed.DialogAssignObjectBinding;
import unnamed.EmptyViewBinding;
import unnamed.ItemAssignObjectBinding;
import unnamed.RepositoryProvider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AssignObjectDialog extends BottomDialog {
    private final SuperviseMainRepository superviseRepository =
            RepositoryProvider.get(SuperviseMainRepository.class);
    private final WorkOrderMainRepository workOrderRepository =
            RepositoryProvider.get(WorkOrderMainRepository.class);
    /**
     * Backing list of the adapter: a first-page answer clears it and later pages append to it, so
     * it grows across pages until the next search.
     */
    private final List<SelectorDialog.SelectorItem> items = new ArrayList<>();
    private AssignTaskDialog.Type type;
    private DialogAssignObjectBinding binding;
    private OnSelectListener listener;
    /**
     * Row the user last tapped. convert checks the radio by object identity with it, and submit
     * passes it on; it is null until a row is tapped.
     */
    private SelectorDialog.SelectorItem selected = null;
    private EmptyViewBinding emptyBinding;
    /**
     * Only the latest call of each kind is kept, so cancelRequests can stop it.
     */
    private Call<BaseEntity<ListPageInfo<WebsiteInfo.SuperviseItem>>> superviseCall;
    private Call<BaseEntity<List<EngineerInfo.Item>>> engineersCall;
    private Call<BaseEntity<ListPageInfo<WebsiteInfo.Item>>> websitesCall;
    private EngineerInfo.Body engineerBody;
    private WebsiteInfo.Body websiteBody;
    /**
     * Page to request next: each search resets it to firstPage and the refresh gesture advances
     * it.
     */
    private int page = 1;
    /**
     * Item count the server reports for the current query; it is compared with items.size() to
     * tell the refresh layout whether more pages remain.
     */
    private int total;
    /**
     * Starts at 1 and is switched to 0 in createContentView when a websiteBody is given; loaders
     * clear the list only when page equals it.
     */
    private int firstPage = 1;
    private final BaseQuickAdapter<SelectorDialog.SelectorItem, BaseViewHolder> adapter =
            new BaseQuickAdapter<SelectorDialog.SelectorItem, BaseViewHolder>(R.layout.item_assign_object, items) {
                // Supervise website rows show their websiteCode as the code; every other row shows
                // getValue().
                private String codeOf(SelectorDialog.SelectorItem item) {
                    if (item instanceof WebsiteInfo.SuperviseItem) {
                        WebsiteInfo.SuperviseItem i = (WebsiteInfo.SuperviseItem) item;
                        return i.websiteCode;
                    }
                    return item.getValue();
                }

                @Override
                protected void convert(@NonNull BaseViewHolder vh, SelectorDialog.SelectorItem item) {
                    ItemAssignObjectBinding b = ItemAssignObjectBinding.bind(vh.itemView);
                    b.titleText.setText(String.format("%s %s", codeOf(item), item.getTitle()));
                    if (item instanceof EngineerInfo.Item) {
                        EngineerInfo.Item i = (EngineerInfo.Item) item;
                        b.valueText.setText(String.format("%s个未完工", i.wwsl));
                    }
                    b.chooseRadio.setChecked(item == selected);
                }
            };

    /**
     * A null websiteBody selects the supervise website request in WEBSITE mode. For any other type
     * engineerBody must be non-null, because loadEngineers writes into its criteria.
     */
    public AssignObjectDialog(@NonNull Context context, AssignTaskDialog.Type type,
                              EngineerInfo.Body engineerBody,
                              WebsiteInfo.Body websiteBody) {
        super(context, R.style.AppDialogStyle);
        this.type = type;
        this.engineerBody = engineerBody;
        this.websiteBody = websiteBody;
    }

    /**
     * Advances one page and loads it. On the engineer path loadEngineers resets page to firstPage,
     * so this reloads the whole list.
     */
    private void nextPage() {
        this.page++;
        reload();
    }

    private void reload() {
        if (type == AssignTaskDialog.Type.WEBSITE) {
            if (websiteBody == null) {
                loadSuperviseWebsites();
            } else {
                loadWebsites();
            }
        } else {
            loadEngineers();
        }
    }

    private void loadEngineers() {
        // The engineer list is not paged: every answer is the whole list, so it is the first page.
        page = firstPage;
        this.binding.loadingView.setVisibility(View.VISIBLE);
        // Blank fields are written as null filters (see textOf).
        engineerBody.criteria.wxgmc = textOf(this.binding.daoNameEdit);
        engineerBody.criteria.wxgno = textOf(this.binding.daoCodeEdit);
        this.engineersCall = this.workOrderRepository.getEngineers(engineerBody);
        this.engineersCall.enqueue(new EntityCallback<List<EngineerInfo.Item>>() {
            @Override
            public void onFinish(Call<BaseEntity<List<EngineerInfo.Item>>> call) {
                super.onFinish(call);
                binding.loadingView.setVisibility(View.GONE);
                // finishLoadMore(delay, success, noMoreData): for example, total 45 with 20 rows
                // loaded leaves more to load, while 45 of 45 marks the end.
                binding.batRefreshLayout.finishLoadMore(0,
                        true, total == items.size());
            }

            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause cause) {
                ErrorToast.showError(cause);
            }

            @Override
            protected void onData(List<EngineerInfo.Item> result) {
                // The count is the size of this answer, and page equals firstPage here, so each
                // answer replaces the list and the end is always reached.
                total = result.size();
                if (page == firstPage) {
                    items.clear();
                }
                items.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadSuperviseWebsites() {
        this.binding.loadingView.setVisibility(View.VISIBLE);
        // websiteBody is null on this path, so firstPage stays 1 and the first search asks for
        // page 1.
        this.superviseCall = this.superviseRepository.getWebsites(textOf(this.binding.daoNameEdit),
                textOf(this.binding.daoCodeEdit),
                page);
        this.superviseCall.enqueue(new EntityCallback<ListPageInfo<WebsiteInfo.SuperviseItem>>() {
            @Override
            public void onFinish(Call<BaseEntity<ListPageInfo<WebsiteInfo.SuperviseItem>>> call) {
                super.onFinish(call);
                binding.loadingView.setVisibility(View.GONE);
                binding.batRefreshLayout.finishLoadMore(0,
                        true, total == items.size());
            }

            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause cause) {
                ErrorToast.showError(cause);
            }

            @Override
            protected void onData(ListPageInfo<WebsiteInfo.SuperviseItem> result) {
                // total is the server's count, not this page's size, so a page of 20 out of 45
                // leaves more to load.
                total = result.total;
                // A first-page answer replaces the list and any later page appends, so page must
                // be set before the request starts.
                if (page == firstPage) {
                    items.clear();
                }
                items.addAll(result.list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadWebsites() {
        this.binding.loadingView.setVisibility(View.VISIBLE);
        // The filters and page are written into the caller's websiteBody, so that object holds the
        // last search after the dialog closes.
        websiteBody.setWebsiteName(textOf(this.binding.daoNameEdit));
        websiteBody.setWebsiteNo(textOf(this.binding.daoCodeEdit));
        // On this path firstPage is 0, so the first search asks for page 0.
        websiteBody.page = page;
        this.websitesCall = this.workOrderRepository.getWebsites(websiteBody);
        this.websitesCall.enqueue(new EntityCallback<ListPageInfo<WebsiteInfo.Item>>() {
            @Override
            public void onFinish(Call<BaseEntity<ListPageInfo<WebsiteInfo.Item>>> call) {
                super.onFinish(call);
                binding.loadingView.setVisibility(View.GONE);
                binding.batRefreshLayout.finishLoadMore(0,
                        true, total == items.size());
            }

            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause cause) {
                ErrorToast.showError(cause);
            }

            @Override
            protected void onData(ListPageInfo<WebsiteInfo.Item> result) {
                total = result.total;
                if (page == firstPage) {
                    items.clear();
                }
                items.addAll(result.list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs before a new search and on dismissal. It stops pending requests so an answer for an
     * older query or a closed dialog does not go on to change the list.
     */
    private void cancelRequests() {
        if (this.superviseCall != null) {
            this.superviseCall.cancel();
        }
        if (this.websitesCall != null) {
            this.websitesCall.cancel();
        }
        if (this.engineersCall != null) {
            this.engineersCall.cancel();
        }
    }

    /**
     * Returns null for missing or blank text so the request carries no filter rather than an empty
     * one. Non-blank text is returned as typed, spaces included.
     */
    private String textOf(EditText editText) {
        if (editText.getText() == null || StringUtils.isBlank(editText.getText().toString())) {
            return null;
        }
        return editText.getText().toString();
    }

    /**
     * Ends the pull gesture at once, then loads the next page rather than reloading the first.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        nextPage();
    }

    /**
     * Stores the tapped row, redraws every row so only its radio stays checked, and enables
     * submit.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        selected = items.get(position);
        quickAdapter.notifyDataSetChanged();
        binding.daoSubmitButton.setEnabled(true);
    }

    /**
     * Empties both filters, then runs a search through the search button, so a fresh first page is
     * loaded.
     */
    private void onClearClick(View v) {
        binding.daoNameEdit.setText(null);
        binding.daoCodeEdit.setText(null);
        binding.batSearchButton.performClick();
    }

    private void onSearchClick(View v) {
        // Cancelling before resetting page keeps a late answer for the old query from being
        // appended to the new list.
        cancelRequests();
        page = firstPage;
        reload();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onDismiss(DialogInterface dialog) {
        cancelRequests();
    }

    /**
     * Inflates the empty view only once and reuses it on later calls; its emptyView child starts
     * hidden.
     */
    protected void initEmptyView() {
        if (this.emptyBinding == null) {
            this.emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
            this.emptyBinding.emptyView.setVisibility(View.GONE);
        }
        this.adapter.setEmptyView(this.emptyBinding.getRoot());
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        setCanceledOnTouchOutside(true);
        this.binding = DialogAssignObjectBinding.inflate(getLayoutInflater());
        if (type == AssignTaskDialog.Type.WORKER) {
            this.binding.daoTitleText.setText("选择工程师");
            this.binding.daoNameText.setText("工程师名称");
            this.binding.daoNameEdit.setHint("请输入工程师名称");
            this.binding.daoCodeText.setText("工程师编号");
            this.binding.daoCodeEdit.setHint("请输入工程师编号");
        } else {
            this.binding.daoTitleText.setText("选择下级网点");
            this.binding.daoNameText.setText("网点名称");
            this.binding.daoNameEdit.setHint("请输入网点名称");
            this.binding.daoCodeText.setText("网点编号");
            this.binding.daoCodeEdit.setHint("请输入网点编号");
            // When a websiteBody is given, the website request counts pages from 0.
            if (websiteBody != null) {
                firstPage = 0;
            }
        }

        // Consumes clicks on the content area so they do nothing.
        this.binding.daoSelectorLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
            }
        });

        this.binding.batRefreshLayout.setOnRefreshListener(this::onRefresh);
        this.binding.batList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.batList.setAdapter(adapter);
        initEmptyView();
        this.adapter.setOnItemClickListener(this::onItemClick);
        this.binding.batResetButton.setOnClickListener(this::onClearClick);
        this.binding.batSearchButton.setOnClickListener(this::onSearchClick);
        this.binding.daoCancelButton.setOnClickListener(this::onCancelClick);
        this.binding.daoSubmitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Dismissing first also cancels pending requests through onDismiss. The listener
                // may be absent, in which case the choice is dropped.
                dismiss();
                if (listener != null) {
                    listener.onSelect(selected);
                }
            }
        });

        this.setOnDismissListener(this::onDismiss);
        this.binding.batSearchButton.performClick();
        return this.binding.getRoot();
    }

    /**
     * Receives the chosen row, which is null if no row was tapped.
     */
    interface OnSelectListener {
        void onSelect(SelectorDialog.SelectorItem selected);
    }
}
