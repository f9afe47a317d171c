/*
 * One step of a pager form: it binds its layout and hands validity checks and invalid marking
 * straight to the form view inside that layout.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;

import unnamed.FragmentCreateSuperviseBasicBinding;

public class CreateSuperviseBasicFragment extends LazyViewPagerFragment<CreateSuperviseBasicViewState, CreateSuperviseBasicController> implements ValidatableView {

    private FragmentCreateSuperviseBasicBinding binding;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_create_supervise_basic;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binding = FragmentCreateSuperviseBasicBinding.bind(contentChildView);
    }

    @Override
    public boolean isValid() {
        // binding is set only in initView, so isValid and markInvalid must not be called before
        // the view has been built.
        return binding.form.isValid();
    }

    @Override
    public void markInvalid() {
        binding.form.markInvalid();
    }

}
