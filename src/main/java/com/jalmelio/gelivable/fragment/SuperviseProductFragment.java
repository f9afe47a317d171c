/*
 * Shows the product list of a supervise order, given as a JSON array. newInstance serializes the
 * JSON to a string argument, onCreate parses it back into productData, and onViewCreated binds the
 * layout and passes productData to setData. setData rebuilds productsLayout with one
 * ProductShowView per array element, with actions hidden. When the data is absent or is not a
 * non-empty array, it shows an empty view in the base class's empty container instead.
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

public class SuperviseProductFragment extends LazyViewPagerFragment<SuperviseMainDetailProductViewState, SuperviseMainDetailProductController> {

    private FragmentSuperviseMainDetailProductBinding listBinding;
    /**
     * Parsed in onCreate and read in onViewCreated. It is null when no "data" argument was given.
     */
    private JsonElement productData;
    private EmptyViewBinding emptyBinding;

    public SuperviseProductFragment() {
    }

    /**
     * A null element adds no "data" key, so onCreate later parses null and the empty view is
     * shown.
     */
    public static SuperviseProductFragment newInstance(@Nullable JsonElement data) {
        Bundle args = new Bundle();
        if (data != null) {
            args.putString("data", GsonProvider.getInstance().toJson(data));
        }
        SuperviseProductFragment fragment = new SuperviseProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_main_detail_product;
    }

    public void setData(JsonElement data) {
        // Old product views are removed first, so repeated calls do not stack products.
        listBinding.productsLayout.removeAllViews();
        // Null, JsonNull, a non-array value and an empty array all take the empty path.
        if (data == null || data.isJsonNull() || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            if (emptyBinding == null) {
                emptyBinding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()));
                // Unlike the list fragments, this empty view is shown visibly.
                emptyBinding.emptyView.setVisibility(View.VISIBLE);
            }
            // Android throws when adding a view that already has a parent. The parent check lets
            // setData be called repeatedly without adding the empty view twice.
            if (emptyBinding.getRoot().getParent() == null) {
                getDataEmptyContainer().addView(emptyBinding.getRoot());
            }
            return;
        }
        // When real data arrives after an empty state, the empty view is taken out of the
        // container again.
        if (emptyBinding != null && emptyBinding.getRoot().getParent() != null) {
            getDataEmptyContainer().removeView(emptyBinding.getRoot());
        }
        JsonArray products = data.getAsJsonArray();
        for (int i = 0; i < products.size(); ++i) {
            // Each element must be a JSON object, or getAsJsonObject throws.
            JsonObject product = products.get(i).getAsJsonObject();
            ProductShowView viewProduct = new ProductShowView(getContext());
            viewProduct.hideActions();
            viewProduct.setData(product);
            listBinding.productsLayout.addView(viewProduct);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null for a null string, so a missing argument gives a null productData.
        productData = GsonProvider.getInstance().fromJson(getArguments().getString("data", null), JsonElement.class);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        listBinding = FragmentSuperviseMainDetailProductBinding.bind(this.contentChildView);
        setData(productData);
    }
}
