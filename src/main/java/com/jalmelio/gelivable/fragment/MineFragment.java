/*
 * Builds the account page. It shows menu rows that depend on the stored user type, lets the user
 * log out after a confirmation, and fills a profile header from one of two data sources. initView
 * finds every view and wires the rows. observeViewState then registers observers that write into
 * those same views, so it relies on initView having run first. Logout is a round trip through the
 * view state: the confirm button posts to eventHolder.logoutTrigger, and the page reacts only when
 * dataHolder.logoutResult changes. workerInfo and workerMainInfo both fill the shared name and
 * company text views, so whichever updates last decides what is shown.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.MineController;
import com.jalmelio.gelivable.MineViewState;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.constant.UserType;
import com.jalmelio.gelivable.data.model.WorkerInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;
import com.jalmelio.gelivable.util.LoginStorage;
import com.jalmelio.gelivable.view.SelectItemView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.mmkv.MMKV;

import unnamed.DialogUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;

public class MineFragment extends LazyViewPagerFragment<MineViewState, MineController> {
    private ShapeableImageView avatarImage;
    private SelectItemView passwordQueryItem;
    private SelectItemView statusItem;
    private SelectItemView achievementItem;
    /**
     * Which rows get assigned depends on the branch in initView. passwordQueryItem is set only for
     * main accounts, while statusItem, achievementItem and identifyItem are set only for other
     * accounts, so one group always stays null.
     */
    private SelectItemView identifyItem;
    private SelectItemView settingItem;
    private SelectItemView logoutItem;
    private TextView companyNameText;
    private TextView companyNoText;
    private TextView userNameText;
    private TextView expireTimeText;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getViewExtras().getTitleBar().setTitle(getString(R.string.mine));
        // The back arrow is hidden. The right icon becomes the entry point to the message page,
        // wired just below.
        getViewExtras().getTitleBar().setBackVisible(false);
        getViewExtras().getTitleBar().setRightIcon(R.drawable.ic_mine_msg);
        // The Boolean that is delivered is never read. Any right-click notification opens the
        // message page.
        getViewExtras().getTitleBar().getStateHolder().observeRightClick(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                ARouter.getInstance()
                        .build("/page/message")
                        .navigation();
            }
        });

        // Only the rows for the current user type are made visible here. The other group keeps
        // whatever visibility the layout gives it.
        if (LoginStorage.getUserType() == UserType.MAIN_ACCOUNT) {
            passwordQueryItem = (SelectItemView) findChildView(R.id.rl_mine_password_query);
            passwordQueryItem.setVisibility(View.VISIBLE);
            passwordQueryItem.setItem(getString(R.string.mine_password_query), R.drawable.ic_mine_identify);
            passwordQueryItem.setItemClickListener(v -> ToastUtils.show("TODO"));
        } else {
            statusItem = (SelectItemView) findChildView(R.id.rl_mine_status);
            statusItem.setVisibility(View.VISIBLE);
            statusItem.setItem(getString(R.string.mine_status), R.drawable.ic_mine_status);
            statusItem.setItemClickListener(new SelectItemView.ItemClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            achievementItem = (SelectItemView) findChildView(R.id.rl_mine_achievement);
            achievementItem.setVisibility(View.VISIBLE);
            achievementItem.setItem(getString(R.string.mine_achievement), R.drawable.ic_mine_achievement);
            achievementItem.setItemClickListener(new SelectItemView.ItemClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            identifyItem = (SelectItemView) findChildView(R.id.rl_mine_identify);
            identifyItem.setVisibility(View.VISIBLE);
            identifyItem.setItem(getString(R.string.mine_identify), R.drawable.ic_mine_identify);
            identifyItem.setItemClickListener(new SelectItemView.ItemClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        // The setting and logout rows are wired for every user type, and their visibility is left
        // as the layout defines it.
        settingItem = (SelectItemView) findChildView(R.id.rl_mine_setting);
        settingItem.setItem(getString(R.string.mine_setting), R.drawable.ic_mine_setting);
        settingItem.setItemClickListener(new SelectItemView.ItemClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/page/setting")
                        .navigation();
            }
        });

        logoutItem = (SelectItemView) findChildView(R.id.rl_mine_logout);
        logoutItem.setItem(getString(R.string.mine_logout), R.drawable.ic_mine_logout);
        logoutItem.setItemClickListener(new SelectItemView.ItemClickListener() {
            @Override
            public void onClick(View v) {
                // Logout only starts after the user confirms. Posting true to logoutTrigger starts
                // it, and the outcome arrives through logoutResult in observeViewState.
                DialogUtils.showConfirmDialog(getActivity(),
                        getString(R.string.kindly_reminder),
                        getString(R.string.confirm_logout),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        new DialogUtils.ButtonCallback() {
                            @Override
                            public void onPositive() {
                                getViewState().eventHolder.logoutTrigger.setValue(true);
                            }
                        });
            }
        });

        // These header views are looked up last. The workerInfo and workerMainInfo observers write
        // into them.
        companyNameText = (TextView) findChildView(R.id.tv_user_company_name);
        companyNoText = (TextView) findChildView(R.id.tv_user_company_no);
        userNameText = (TextView) findChildView(R.id.tv_user_name);
        expireTimeText = (TextView) findChildView(R.id.tv_user_expire_time);
        avatarImage = (ShapeableImageView) findChildView(R.id.iv_user_avatar);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // The Boolean is not checked, so any update to logoutResult, including false, sends the
        // user to the login page.
        getViewState().dataHolder.logoutResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // 跳转登录页
                ARouter.getInstance().build("/page/login").navigation();
                // The hosting activity is finished after the login page is started, which takes it
                // off the back stack.
                getActivity().finish();
            }
        });

        // account数据
        getViewState().dataHolder.workerInfo.observe(this, new Observer<WorkerInfo>() {
            @Override
            public void onChanged(WorkerInfo workerInfo) {
                // The header is updated only when all three nested parts are present. Otherwise
                // every view keeps its previous text and avatar.
                if (workerInfo == null || workerInfo.account == null
                        || workerInfo.network == null
                        || workerInfo.employee == null) {
                    return;
                }

                companyNameText.setText(workerInfo.network.wdmc);
                userNameText.setText(workerInfo.account.usnm);
                expireTimeText.setText(DateUtils.formatDate(workerInfo.employee.gmbxyxq));
                Glide.with(getContext())
                        .load(String.format("%sapi/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", System.getProperty("gelivable.host", "https://api.service.example/"),
                                workerInfo.account.picture, MMKV.defaultMMKV().decodeString("gree_access_token")))
                        .circleCrop()
                        .into(avatarImage);
            }
        });

        // 主账户 数据
        getViewState().dataHolder.workerMainInfo.observe(this, workerMainInfo -> showWorkerInfo(workerMainInfo));
    }

    /**
     * The name is shfzr followed directly by account with no separator, so "A" and "B" display as
     * "AB". The company number is shown and the expiry line is hidden, which is the reverse of the
     * workerInfo layout.
     */
    private void showWorkerInfo(WorkerMainInfo workerMainInfo) {
        userNameText.setText(String.format("%s%s",
                workerMainInfo.shfzr, workerMainInfo.account));
        companyNoText.setVisibility(View.VISIBLE);
        companyNoText.setText(workerMainInfo.wdno);
        companyNameText.setText(workerMainInfo.wdnm);
        expireTimeText.setVisibility(View.GONE);
    }
}
