/*
 * Shows a read-only list of product views built from a JSON array passed in at creation.
 * newInstance stores the JSON as a string argument, onCreate parses it back, and onViewCreated
 * binds the layout and renders it; showProducts can also be called again later with new data. When
 * the data is missing, not an array or empty, an empty view without a retry button appears in the
 * data-empty container instead.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.view.supervise.ProductShowView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import unnamed.EmptyViewBinding;
import unnamed.FragmentSuperviseMainDetailProductBinding;

public class SuperviseDetailProductFragment extends LazyViewPagerFragment<SuperviseMainDetailProductViewState, SuperviseMainDetailProductController> {
    private FragmentSuperviseMainDetailProductBinding binding;
    private EmptyViewBinding emptyBinding;
    private JsonElement data;

    public SuperviseDetailProductFragment() {

    }

    public static SuperviseDetailProductFragment newInstance(@Nullable JsonElement data) {
        Bundle args = new Bundle();
        if (data != null) {
            args.putString("data", GsonProvider.getInstance().toJson(data));
        }
        SuperviseDetailProductFragment fragment = new SuperviseDetailProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no "data" argument was stored, Gson parses a null string to null, and showProducts
        // then shows the empty view.
        data = GsonProvider.getInstance().fromJson(getArguments().getString("data", null), JsonElement.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in initView, and showProducts needs it, so showProducts
        // must not be called before the view exists.
        binding = FragmentSuperviseMainDetailProductBinding.bind(contentChildView);
        showProducts(data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_main_detail_product;
    }

    /**
     * Removes earlier product views first, so repeated calls replace the list rather than append
     * to it. The empty view is inflated once and attached only if it has no parent, and it is
     * detached when products exist. Example: [] shows the empty view, while an array of two
     * objects adds two ProductShowViews. Every element must be a JSON object, because Gson's
     * getAsJsonObject throws IllegalStateException for anything else.
     */
    public void showProducts(JsonElement data) {
        binding.productsLayout.removeAllViews();
        if (data == null || data.isJsonNull() || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            if (emptyBinding == null) {
                emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
                emptyBinding.retryButton.setVisibility(View.GONE);
            }
            if (emptyBinding.getRoot().getParent() == null) {
                getDataEmptyContainer().addView(emptyBinding.getRoot());
            }
        } else {
            if (emptyBinding != null && emptyBinding.getRoot().getParent() != null) {
                getDataEmptyContainer().removeView(emptyBinding.getRoot());
            }
            JsonArray items = data.getAsJsonArray();
            for (int index = 0; index < items.size(); index++) {
                JsonObject item = items.get(index).getAsJsonObject();
                ProductShowView productView = new ProductShowView(getContext());
                productView.setData(item);
                binding.productsLayout.addView(productView);
            }
        }
    }
}
