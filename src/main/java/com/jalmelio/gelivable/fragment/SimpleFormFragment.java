/*
 * A generic form page whose layout is chosen at creation time. newInstance puts the layout id,
 * optional Gson-serialized JSON data and an optional title into the arguments. onCreate reads them
 * back, and initView finds a FormLayout in the inflated views, gives it the activity's option
 * providers and fills it with the data. Form values are then read and written through this
 * fragment.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.OptionsProviderHolder;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.gson.JsonObject;

public class SimpleFormFragment extends LazyViewPagerFragment<SimpleFormViewState, SimpleFormController> implements ValidatableView {

    private int layoutRes;
    private JsonObject data;
    private String title;
    private FormLayout formLayout;

    public SimpleFormFragment() {
    }

    /**
     * Depth-first search: it does not look inside a FormLayout it finds, but keeps scanning
     * siblings, so when there are several the last one in traversal order is kept.
     */
    private void findFormLayout(View view) {
        if (view instanceof FormLayout) {
            formLayout = (FormLayout) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++)
                findFormLayout(viewGroup.getChildAt(i));
        }
    }

    public static SimpleFormFragment newInstance(@LayoutRes int layoutRes) {
        return newInstance(layoutRes, null);
    }

    public static SimpleFormFragment newInstance(@LayoutRes int layoutRes, @Nullable JsonObject data) {
        return newInstance(layoutRes, data, null);
    }

    public static SimpleFormFragment newInstance(@LayoutRes int layoutRes, @Nullable JsonObject data, @Nullable String title) {
        Bundle args = new Bundle();
        args.putInt("layoutRes", layoutRes);
        // The JSON is stored as a string so that the Bundle holds only plain values.
        if (data != null) args.putString("data", GsonProvider.getInstance().toJson(data));
        if (title != null) args.putString("title", title);
        SimpleFormFragment fragment = new SimpleFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public JsonObject getFormValue() {
        // Unlike setFormValue, these accessors do not check for null and need initView to have
        // found the form.
        return formLayout.getValue();
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public <T> T getFormField(@NonNull String fieldId) {
        return formLayout.getFieldValue(fieldId);
    }

    public void setFormValue(JsonObject data) {
        if (formLayout == null) return;
        formLayout.setValue(data);
    }

    @Override
    public boolean isValid() {
        return formLayout.isValid();
    }

    @Override
    public void markInvalid() {
        formLayout.markInvalid();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutRes = getArguments().getInt("layoutRes");
        // With no "data" argument the string is null, and Gson returns null for null input, so
        // data stays null.
        data = GsonProvider.getInstance().fromJson(getArguments().getString("data", null), JsonObject.class);
        title = getArguments().getString("title", null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        findFormLayout(view);
        // A layout without any FormLayout cannot be used with this fragment and fails here.
        if (formLayout == null) throw new RuntimeException("not found FormLayout.");
        if (getActivity() instanceof OptionsProviderHolder)
            formLayout.setSelectorProviders(((OptionsProviderHolder) getActivity()).getProviders());
        setFormValue(data);
    }

    @Override
    public int getLayoutResId() {
        // This is 0 until onCreate has read the arguments.
        return layoutRes;
    }

}
