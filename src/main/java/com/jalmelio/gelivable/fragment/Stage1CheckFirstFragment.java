/*
 * Shows step one of the stage-one supervision check: the customer name, phone and address checks,
 * the sales and install contract photos, and whether a worker was assigned. fillBasicBean loads a
 * BasicBean into the checks and keeps its id, and buildBasicBean reads them back into a new bean
 * with that id. validateChecks and resetChecks cover only the three contact checks. The save
 * button asks the parent fragment to submit without checks, and the next button calls goBack on
 * whichever of two parent types holds this page.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.BaseContentFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.supervise.InputExtraView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.FragmentSuperviseStage1CheckFirstBinding;

public class Stage1CheckFirstFragment extends BaseContentFragment<BaseStage1CheckFirstViewState, BaseStage1CheckFirstController> {
    /**
     * Holds only the name, phone and address checks, which are added in initView.
     */
    private final List<SimpleCheckView> checkViews = new ArrayList<>();

    @SafeVarargs
    private final <E> void addAllViews(@NonNull List<E> targetList, @NonNull E... toAddItems) {
        Collections.addAll(targetList, toAddItems);
    }

    protected FragmentSuperviseStage1CheckFirstBinding binding;

    /**
     * Carried from fillBasicBean into buildBasicBean, and null until a bean is filled.
     */
    private Integer id;

    public SuperviseStage1Body.BasicBean buildBasicBean() {
        SuperviseStage1Body.BasicBean data = new SuperviseStage1Body.BasicBean();
        data.id = id;
        data.customerNameJudge = this.binding.nameCheck.getButton();
        data.customerNameUpdate = this.binding.nameCheck.getValue();
        data.mobileJudge = this.binding.phoneCheck.getButton();
        data.mobileUpdate = this.binding.phoneCheck.getValue();
        data.addressJudge = this.binding.addressCheck.getButton();
        data.addressUpdate = this.binding.addressCheck.getValue();
        data.salesContractOwn = this.binding.saleAgreement.getButton();
        data.salesContractIndexImg = this.binding.saleAgreement.getPhoto1();
        data.salesContractMarkImg = this.binding.saleAgreement.getPhoto2();
        data.installContractOwn = this.binding.installAgreement.getButton();
        data.installContractIndexImg = this.binding.installAgreement.getPhoto1();
        data.installContractMarkImg = this.binding.installAgreement.getPhoto2();
        // assignWorker stays unset when no button is checked. With button "2" checked, the reason
        // typed into its input extra becomes assignWorkerDetail; with "1" or "0", no detail is
        // read.
        if (this.binding.workerCheck.hasCheckedButton()) {
            data.assignWorker = this.binding.workerCheck.getCheckedButton().asInt();
            if (data.assignWorker == 2) {
                data.assignWorkerDetail = ((InputExtraView) this.binding.workerCheck.getFirstExtraView()).getValue();
            }
        }
        return data;
    }

    public void fillBasicBean(SuperviseStage1Body.BasicBean data) {
        this.id = data.id;
        // A shown value changes only for non-empty input, but the judge and reason are always
        // passed on. Only the three contact checks are filled from the bean.
        if (!StringUtils.isEmpty(data.customerName)) {
            this.binding.nameCheck.setValue(data.customerName);
        }
        this.binding.nameCheck.setButtonWithReason(data.customerNameJudge, data.customerNameUpdate);

        if (!StringUtils.isEmpty(data.mobile)) {
            this.binding.phoneCheck.setValue(data.mobile);
        }
        this.binding.phoneCheck.setButtonWithReason(data.mobileJudge, data.mobileUpdate);

        if (!StringUtils.isEmpty(data.address)) {
            this.binding.addressCheck.setValue(data.address);
        }
        this.binding.addressCheck.setButtonWithReason(data.addressJudge, data.addressUpdate);
    }

    /**
     * Read for every check in initView, so an override must be ready to answer before initView
     * runs.
     */
    protected boolean isEditable() {
        return true;
    }

    /**
     * Marks every contact check, valid or not, then scrolls the root to the first unfilled item.
     */
    public void resetChecks() {
        for (SimpleCheckView view : checkViews) {
            view.markInvalid();
        }
        AppUtils.scrollToFirstUnfilled(binding.getRoot());
    }

    /**
     * Stops at the first invalid check.
     */
    public boolean validateChecks() {
        for (SimpleCheckView view : checkViews) {
            if (!view.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage1_check_first;
    }

    @Override
    public void initView(View v) {
        super.initView(v);

        this.binding = FragmentSuperviseStage1CheckFirstBinding.bind(contentChildView);

        // Only these three checks are validated; the contract and worker checks set up below never
        // enter the list.
        addAllViews(checkViews,
                this.binding.nameCheck, this.binding.phoneCheck, this.binding.addressCheck
        );

        this.binding.nameCheck.setDataDefault(true, isEditable()); // 客户姓名判断与修改
        this.binding.phoneCheck.setDataWithValidator(true, isEditable(), new InputExtraView.Validator() {
            @Override
            public boolean validate(String val) {
                // Accepts 11 to 13 characters inclusive: 10 or 14 fail, while 11 and 13 pass. Only
                // the length is checked.
                return val.length() >= 11 && val.length() <= 13;
            }

            @Override
            public String getErrorMessage() {
                return "输入联系方式有误，请检查";
            }
        }); // 联系方式判断和修改
        this.binding.addressCheck.setDataDefault(true, isEditable()); // 联系地址判断和修改

        this.binding.saleAgreement.setupData(false, isEditable()); // 购货合同文件
        this.binding.installAgreement.setupData(false, isEditable()); // 安装协议等文件
        // The buttons carry the codes "1", "0" and "2". Only "2" has an editable input extra, and
        // buildBasicBean reads it.
        this.binding.workerCheck.setData(new SimpleCheckView.CheckViewData(true, isEditable(),
                "是否工单指派安装师傅",
                null,
                new ButtonInfo("1", "是", ButtonInfo.Style.BLUE),
                new ButtonInfo("0", "非", ButtonInfo.Style.BLUE),
                new ButtonInfo("2", "无法确认", ButtonInfo.Style.BLUE,
                        new CheckInfo[]{new CheckInfo(CheckInfo.Type.INPUT, true, new InputExtraView.InputConfig(isEditable(), "请输入无法确认原因"))})
        ));

        // Saving skips validation because submit is called with false. The parent is cast to
        // BaseStage1CheckFragment.
        this.binding.saveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((BaseStage1CheckFragment) getParentFragment()).submit(false);
            }
        });
        this.binding.nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // With a parent of neither type, the tap does nothing.
                if (getParentFragment() instanceof SuperviseStage1CheckMainFragment) {
                    ((SuperviseStage1CheckMainFragment) getParentFragment()).goBack();
                } else if (getParentFragment() instanceof SuperviseStage1CheckFragment) {
                    ((SuperviseStage1CheckFragment) getParentFragment()).goBack();
                }
            }
        });
    }
}
