package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_index. The root is the SmartRefreshLayout itself, and every other view
 * field is found once in bind.
 */
public final class FragmentIndexBinding implements jb {
    @androidx.annotation.l0
    private final SmartRefreshLayout rootView;

    @androidx.annotation.l0
    public final ShapeableImageView ivCurrentUser;

    @androidx.annotation.l0
    public final LinearLayout llAppoint;

    @androidx.annotation.l0
    public final LinearLayout llFinish;

    @androidx.annotation.l0
    public final LinearLayout llNonFinish;

    @androidx.annotation.l0
    public final LinearLayout llToday;

    @androidx.annotation.l0
    public final LinearLayout llUser;

    /**
     * Same object as rootView. bind takes it from the root cast, not from an id lookup.
     */
    @androidx.annotation.l0
    public final SmartRefreshLayout refreshLayout;

    @androidx.annotation.l0
    public final RecyclerView rvIndexTools;

    @androidx.annotation.l0
    public final TextView tvAppointmentNum;

    @androidx.annotation.l0
    public final TextView tvCompanyName;

    @androidx.annotation.l0
    public final TextView tvFinishNum;

    @androidx.annotation.l0
    public final TextView tvNonFinishNum;

    @androidx.annotation.l0
    public final TextView tvTodayNum;

    @androidx.annotation.l0
    public final TextView tvUserWorkStatus;

    @androidx.annotation.l0
    public final TextView tvWelUser;

    private FragmentIndexBinding(@androidx.annotation.l0 SmartRefreshLayout rootView, @androidx.annotation.l0 ShapeableImageView ivCurrentUser, @androidx.annotation.l0 LinearLayout llAppoint, @androidx.annotation.l0 LinearLayout llFinish, @androidx.annotation.l0 LinearLayout llNonFinish, @androidx.annotation.l0 LinearLayout llToday, @androidx.annotation.l0 LinearLayout llUser, @androidx.annotation.l0 SmartRefreshLayout refreshLayout, @androidx.annotation.l0 RecyclerView rvIndexTools, @androidx.annotation.l0 TextView tvAppointmentNum, @androidx.annotation.l0 TextView tvCompanyName, @androidx.annotation.l0 TextView tvFinishNum, @androidx.annotation.l0 TextView tvNonFinishNum, @androidx.annotation.l0 TextView tvTodayNum, @androidx.annotation.l0 TextView tvUserWorkStatus, @androidx.annotation.l0 TextView tvWelUser) {
        this.rootView = rootView;
        this.ivCurrentUser = ivCurrentUser;
        this.llAppoint = llAppoint;
        this.llFinish = llFinish;
        this.llNonFinish = llNonFinish;
        this.llToday = llToday;
        this.llUser = llUser;
        this.refreshLayout = refreshLayout;
        this.rvIndexTools = rvIndexTools;
        this.tvAppointmentNum = tvAppointmentNum;
        this.tvCompanyName = tvCompanyName;
        this.tvFinishNum = tvFinishNum;
        this.tvNonFinishNum = tvNonFinishNum;
        this.tvTodayNum = tvTodayNum;
        this.tvUserWorkStatus = tvUserWorkStatus;
        this.tvWelUser = tvWelUser;
    }

    @Override
    @androidx.annotation.l0
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.l0
    public static FragmentIndexBinding inflate(@androidx.annotation.l0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only provides layout params. The view is added
     * afterwards only when attachToParent is true. A null parent with attachToParent true makes
     * addView throw.
     */
    @androidx.annotation.l0
    public static FragmentIndexBinding inflate(@androidx.annotation.l0 LayoutInflater inflater, @androidx.annotation.n0 ViewGroup parent, boolean attachToParent) {
        @androidx.annotation.l0 View root = inflater.inflate(R.layout.fragment_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.l0
    public static FragmentIndexBinding bind(@androidx.annotation.l0 View rootView) {
        // Lookups run in field order and stop at the first null. id keeps that lookup's id, so the
        // message names only the first missing view even if several are absent.
        int id;
        missingId: {
            id = R.id.iv_current_user;
            // A view found under this id but of another class throws ClassCastException, not the
            // missing-view NullPointerException.
            ShapeableImageView ivCurrentUser = (ShapeableImageView) rootView.findViewById(id);
            if (ivCurrentUser == null) {
                break missingId;
            }

            id = R.id.ll_appoint;
            LinearLayout llAppoint = (LinearLayout) rootView.findViewById(id);
            if (llAppoint == null) {
                break missingId;
            }

            id = R.id.ll_finish;
            LinearLayout llFinish = (LinearLayout) rootView.findViewById(id);
            if (llFinish == null) {
                break missingId;
            }

            id = R.id.ll_non_finish;
            LinearLayout llNonFinish = (LinearLayout) rootView.findViewById(id);
            if (llNonFinish == null) {
                break missingId;
            }

            id = R.id.ll_today;
            LinearLayout llToday = (LinearLayout) rootView.findViewById(id);
            if (llToday == null) {
                break missingId;
            }

            id = R.id.ll_user;
            LinearLayout llUser = (LinearLayout) rootView.findViewById(id);
            if (llUser == null) {
                break missingId;
            }

            // No id check here because the refresh layout is the root. A root of any other type
            // fails at this cast before rv_index_tools is looked up.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.rv_index_tools;
            RecyclerView rvIndexTools = (RecyclerView) rootView.findViewById(id);
            if (rvIndexTools == null) {
                break missingId;
            }

            id = R.id.tv_appointment_num;
            TextView tvAppointmentNum = (TextView) rootView.findViewById(id);
            if (tvAppointmentNum == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = (TextView) rootView.findViewById(id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_finish_num;
            TextView tvFinishNum = (TextView) rootView.findViewById(id);
            if (tvFinishNum == null) {
                break missingId;
            }

            id = R.id.tv_non_finish_num;
            TextView tvNonFinishNum = (TextView) rootView.findViewById(id);
            if (tvNonFinishNum == null) {
                break missingId;
            }

            id = R.id.tv_today_num;
            TextView tvTodayNum = (TextView) rootView.findViewById(id);
            if (tvTodayNum == null) {
                break missingId;
            }

            id = R.id.tv_user_work_status;
            TextView tvUserWorkStatus = (TextView) rootView.findViewById(id);
            if (tvUserWorkStatus == null) {
                break missingId;
            }

            id = R.id.tv_wel_user;
            TextView tvWelUser = (TextView) rootView.findViewById(id);
            if (tvWelUser == null) {
                break missingId;
            }

            // rootView is passed twice on purpose: once as the root and once as refreshLayout.
            return new FragmentIndexBinding((SmartRefreshLayout) rootView, ivCurrentUser, llAppoint,
                    llFinish, llNonFinish, llToday, llUser, refreshLayout, rvIndexTools,
                    tvAppointmentNum, tvCompanyName, tvFinishNum, tvNonFinishNum, tvTodayNum,
                    tvUserWorkStatus, tvWelUser);
        }
        // getResourceName turns the int id into a readable "package:type/name" string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
