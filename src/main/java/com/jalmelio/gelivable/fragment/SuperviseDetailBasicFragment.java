/*
 * Shows the basic information of one supervision ticket and lets the user dial the phone numbers
 * it holds. initView injects supervisoryTicketId from the fragment arguments and publishes it on
 * the view state's ticketId event. observeViewState subscribes showDetail to dataHolder.detail.
 * showDetail fills the text views and keeps the latest detail, which the four dial handlers read
 * when a phone field is tapped. Each handler asks for confirmation first, and on the positive
 * button opens the dialer with the number filled in.
 */
package com.jalmelio.gelivable.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.data.model.SuperviseDetailSimple;

import unnamed.DialogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.SuperviseDetailBinding;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseDetailBasicFragment
        extends LazyViewPagerFragment<SuperviseDetailBasicViewState, SuperviseDetailBasicController> {

    /**
     * Filled from the fragment arguments by ARouter.inject in initView. It stays 0 when the
     * argument is absent.
     */
    @Autowired(name = "supervisoryTicketId")
    public int supervisoryTicketId;

    private SuperviseDetailBinding binding;

    /**
     * Latest detail passed to showDetail. It is null until the first non-null value arrives, and
     * every dial handler does nothing while it is null.
     */
    private SuperviseDetailSimple detail;

    /**
     * A null value is ignored, so the previous detail and texts stay on screen. id is an int and
     * goes through String.valueOf because setText with an int would be read as a string resource
     * id.
     */
    private void showDetail(SuperviseDetailSimple detail) {
        if (detail != null) {
            this.detail = detail;
            binding.idText.setText(String.valueOf(detail.id));
            binding.pgguidText.setText(detail.pgguid);
            binding.statusText.setText(detail.statusName);
            binding.createTimeText.setText(detail.createTime);
            binding.completeTimeText.setText(detail.completeTime);

            binding.customerNameText.setText(detail.customerMc);
            binding.customerLxrText.setText(detail.customerLxr);
            binding.customerPhoneText.setText(detail.customerPhone);
            binding.customerAddressText.setText(detail.customerAddress);

            binding.websiteCodeXsText.setText(detail.websiteCodeXs);
            binding.websiteNameXsText.setText(detail.websiteNameXs);
            binding.websitePhoneXsText.setText(detail.websiteMobilePhoneXs);
            binding.websiteCodeAzText.setText(detail.websiteCodeAz);
            binding.websiteNameAzText.setText(detail.websiteNameAz);
            binding.websitePhoneAzText.setText(detail.websiteMobilePhoneAz);
            binding.workerCodeAzText.setText(detail.workerCodeAz);
            binding.workerNameAzText.setText(detail.workerNameAz);
            binding.workerPhoneAzText.setText(detail.workerMobileAz);

            binding.machineText.setText(detail.pgAzMxStr);
        }
    }

    /**
     * Does nothing when no detail is loaded or customerPhone is empty. Otherwise the confirm
     * message puts the field's label string and the number into the two %s slots of the format.
     */
    private void dialCustomer(View clickedView) {
        if (detail != null && !TextUtils.isEmpty(detail.customerPhone)) {
            DialogUtils.showConfirmDialogInContext(getContext(),
                    "拨号",
                    String.format("是否拨打%s(%s)的电话？",
                            getString(R.string.sds_customer_phone),
                            detail.customerPhone),
                    "取消",
                    "确定",
                    new DialogUtils.ButtonCallback() {
                        @Override
                        public void onPositive() {
                            // ACTION_DIAL with a tel: URI only opens the dialer with the number
                            // filled in. The user still presses call, so no call permission is
                            // needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.customerPhone));
                            startActivity(intent);
                        }
                    }
            );
        }
    }

    /**
     * Same confirm-and-dial flow as dialCustomer, keyed on websiteMobilePhoneXs and its label.
     */
    private void dialWebsiteXs(View clickedView) {
        if (detail != null && !TextUtils.isEmpty(detail.websiteMobilePhoneXs)) {
            DialogUtils.showConfirmDialogInContext(getContext(),
                    "拨号",
                    String.format("是否拨打%s(%s)的电话？",
                            getString(R.string.sds_website_phone_xs),
                            detail.websiteMobilePhoneXs),
                    "取消",
                    "确定",
                    new DialogUtils.ButtonCallback() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.websiteMobilePhoneXs));
                            startActivity(intent);
                        }
                    }
            );
        }
    }

    /**
     * Same confirm-and-dial flow as dialCustomer, keyed on websiteMobilePhoneAz and its label.
     */
    private void dialWebsiteAz(View clickedView) {
        if (detail != null && !TextUtils.isEmpty(detail.websiteMobilePhoneAz)) {
            DialogUtils.showConfirmDialogInContext(getContext(),
                    "拨号",
                    String.format("是否拨打%s(%s)的电话？",
                            getString(R.string.sds_website_phone_az),
                            detail.websiteMobilePhoneAz),
                    "取消",
                    "确定",
                    new DialogUtils.ButtonCallback() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.websiteMobilePhoneAz));
                            startActivity(intent);
                        }
                    }
            );
        }
    }

    /**
     * Same confirm-and-dial flow as dialCustomer, keyed on workerMobileAz and its label.
     */
    private void dialWorker(View clickedView) {
        if (detail != null && !TextUtils.isEmpty(detail.workerMobileAz)) {
            DialogUtils.showConfirmDialogInContext(getContext(),
                    "拨号",
                    String.format("是否拨打%s(%s)的电话？",
                            getString(R.string.sds_worker_phone_az),
                            detail.workerMobileAz),
                    "取消",
                    "确定",
                    new DialogUtils.ButtonCallback() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.workerMobileAz));
                            startActivity(intent);
                        }
                    }
            );
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_detail_basic;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Fills supervisoryTicketId from the arguments. It must run before the id is published
        // below, or the event would carry the field's default 0.
        ARouter.getInstance().inject(this);

        // Binds to contentChildView after super.initView has run, and before any binding field is
        // used below.
        binding = SuperviseDetailBinding.bind(contentChildView);

        // Publishes the injected ticket id as the ticketId event of the shared view state.
        getViewState().eventHolder.ticketId.setValue(supervisoryTicketId);

        // Each phone field starts its own dial flow when tapped. The handlers themselves check
        // whether a number is available.
        binding.customerPhoneText.setOnClickListener(v -> {
            dialCustomer(v);
        });
        binding.websitePhoneXsText.setOnClickListener(v -> {
            dialWebsiteXs(v);
        });
        binding.websitePhoneAzText.setOnClickListener(v -> {
            dialWebsiteAz(v);
        });
        binding.workerPhoneAzText.setOnClickListener(v -> {
            dialWorker(v);
        });

        getViewState().eventHolder.ticketId.setValue(supervisoryTicketId);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        // The fragment is the lifecycle owner, so showDetail is called only while the fragment is
        // at least started and is detached when it is destroyed.
        getViewState().dataHolder.detail.observe(this, this::showDetail);
    }
}
