/*
 * One step of a pager form: it binds its layout and hands validity checks and invalid marking to
 * the form layout it contains.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;

import unnamed.FragmentCreateSuperviseInstallBinding;

public class CreateSuperviseInstallFragment extends LazyViewPagerFragment<CreateSuperviseInstallViewState, CreateSuperviseInstallController> implements ValidatableView {

    private FragmentCreateSuperviseInstallBinding binding;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_create_supervise_install;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binding = FragmentCreateSuperviseInstallBinding.bind(contentChildView);
    }

    @Override
    public boolean isValid() {
        // binding is set only in initView, so isValid and markInvalid must not be called before
        // the view has been built.
        return binding.formLayout.isValid();
    }

    @Override
    public void markInvalid() {
        binding.formLayout.markInvalid();
    }

}
