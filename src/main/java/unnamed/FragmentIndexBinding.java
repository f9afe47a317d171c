/*
 * Binds the fragment_index layout, whose root is a SmartRefreshLayout, and exposes fifteen child
 * and root references as public final fields. inflate inflates the layout detached and passes the
 * root to bind. bind resolves each view by ID in a fixed order and throws NullPointerException
 * naming the first ID it cannot find. Because of that check, a constructed instance never holds a
 * null view. The root itself is exposed twice, through getRoot and through refreshLayout.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIndexBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final SmartRefreshLayout rootView;

    @androidx.annotation.NonNull
    public final ShapeableImageView ivCurrentUser;

    @androidx.annotation.NonNull
    public final LinearLayout llAppoint;

    @androidx.annotation.NonNull
    public final LinearLayout llFinish;

    @androidx.annotation.NonNull
    public final LinearLayout llNonFinish;

    @androidx.annotation.NonNull
    public final LinearLayout llToday;

    @androidx.annotation.NonNull
    public final LinearLayout llUser;

    /**
     * The root view itself, not a child found by ID. It is the same object that getRoot returns.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final RecyclerView rvIndexTools;

    @androidx.annotation.NonNull
    public final TextView tvAppointmentNum;

    @androidx.annotation.NonNull
    public final TextView tvCompanyName;

    @androidx.annotation.NonNull
    public final TextView tvFinishNum;

    @androidx.annotation.NonNull
    public final TextView tvNonFinishNum;

    @androidx.annotation.NonNull
    public final TextView tvTodayNum;

    @androidx.annotation.NonNull
    public final TextView tvUserWorkStatus;

    @androidx.annotation.NonNull
    public final TextView tvWelUser;

    /**
     * Private so that only bind builds instances, after every lookup has succeeded. Its argument
     * order must match the call at the end of bind.
     */
    private FragmentIndexBinding(@androidx.annotation.NonNull SmartRefreshLayout rootView, @androidx.annotation.NonNull ShapeableImageView ivCurrentUser, @androidx.annotation.NonNull LinearLayout llAppoint, @androidx.annotation.NonNull LinearLayout llFinish, @androidx.annotation.NonNull LinearLayout llNonFinish, @androidx.annotation.NonNull LinearLayout llToday, @androidx.annotation.NonNull LinearLayout llUser, @androidx.annotation.NonNull SmartRefreshLayout refreshLayout, @androidx.annotation.NonNull RecyclerView rvIndexTools, @androidx.annotation.NonNull TextView tvAppointmentNum, @androidx.annotation.NonNull TextView tvCompanyName, @androidx.annotation.NonNull TextView tvFinishNum, @androidx.annotation.NonNull TextView tvNonFinishNum, @androidx.annotation.NonNull TextView tvTodayNum, @androidx.annotation.NonNull TextView tvUserWorkStatus, @androidx.annotation.NonNull TextView tvWelUser) {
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
    @androidx.annotation.NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentIndexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout parameters and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentIndexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. LayoutInflater uses parent only to create layout
        // parameters for the root, and attaching is done by the explicit addView below.
        @androidx.annotation.NonNull View root = inflater.inflate(R.layout.fragment_index, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentIndexBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup writes its ID to id before searching, so breaking out of this block leaves
        // id set to the first view that is missing. The views are checked in field order, so a
        // layout lacking both ll_finish and tv_wel_user reports ll_finish.
        missingId: {
            // Lookups search the whole subtree under rootView, not just its direct children.
            id = R.id.iv_current_user;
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

            // This needs no lookup or null check because it is the root itself. If the layout root
            // is not a SmartRefreshLayout, this cast throws ClassCastException before any later
            // view is checked.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            // Because of the cast above, a root of the wrong type fails here with a cast error
            // rather than a missing-ID message, even when rv_index_tools would also be missing.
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

            // rootView is passed twice, once as the root and once as refreshLayout, so both fields
            // end up referring to the same object.
            return new FragmentIndexBinding((SmartRefreshLayout) rootView, ivCurrentUser, llAppoint,
                    llFinish, llNonFinish, llToday, llUser, refreshLayout, rvIndexTools,
                    tvAppointmentNum, tvCompanyName, tvFinishNum, tvNonFinishNum, tvTodayNum,
                    tvUserWorkStatus, tvWelUser);
        }
        // Reached only by a break. It converts the recorded ID to its resource name so the message
        // identifies the view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
