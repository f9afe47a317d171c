/*
 * The assistant tab: it titles the page, hides the back button and shows the tool list in a
 * two-column grid with spacing done by an item decoration.
 */
package com.jalmelio.gelivable.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.StagingController;
import com.jalmelio.gelivable.StagingViewState;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.DensityUtil;

import unnamed.ToolListAdapter;

public class StagingFragment extends LazyViewPagerFragment<StagingViewState, StagingController> {

    private ToolListAdapter toolsAdapter;
    private RecyclerView toolsRecyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_staging;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        getViewExtras().getTitleBar().setTitle("助手");
        getViewExtras().getTitleBar().setBackVisible(false);

        toolsRecyclerView = findChildView(R.id.rv_tools);
        toolsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        toolsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Two columns: spacing above the first row, between columns and below every row
                if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1)
                    outRect.top = DensityUtil.dp2px(12.0F);
                // Worked example: position 0 gets 12dp top, 6dp right and 12dp bottom; position 3
                // gets 6dp left and 12dp bottom. Adjacent columns are therefore 12dp apart, and
                // rows are 12dp apart.
                if (parent.getChildAdapterPosition(view) % 2 == 0)
                    outRect.right = DensityUtil.dp2px(6.0F);
                if (parent.getChildAdapterPosition(view) % 2 == 1)
                    outRect.left = DensityUtil.dp2px(6.0F);
                outRect.bottom = DensityUtil.dp2px(12.0F);
            }
        });
        // The adapter is also kept in a field; it is built only from the context.
        toolsRecyclerView.setAdapter(toolsAdapter = new ToolListAdapter(getContext()));
    }

}
