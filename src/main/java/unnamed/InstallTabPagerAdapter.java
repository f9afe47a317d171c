/*
 * Provides the install-order pager. Position 0 is a bare Fragment, and each later position p is
 * built from tabs.get(p - 1) by its type. Four tab types get their own fragment with a bundle of
 * status, order id, detail and appointment time. Any other type also gets a bare Fragment without
 * arguments. destroyItem does nothing, so pages that have been created stay in the
 * FragmentManager.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.fragment.DataCollectDetailFragment;
import com.jalmelio.gelivable.fragment.DataCollectedFragment;
import com.jalmelio.gelivable.fragment.OrderDetailFragment;
import com.jalmelio.gelivable.fragment.OrderGoFinishFragment;

import java.util.List;

/**
 * Pages of the install order: a blank page at position 0, then one page per tab. Every page gets
 * the order status, id, detail and appointment time.
 */
public class InstallTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * The list is held by reference, so its size and order set the page count and mapping.
     */
    private final List<TabInfo> tabs;
    private final OrderStatus status;
    private final String orderId;
    private final InstallDetail installDetail;
    private final String appointTime;

    public InstallTabPagerAdapter(FragmentManager fm, List<TabInfo> tabs, OrderStatus status, String orderId, InstallDetail installDetail, String appointTime) {
        super(fm);
        this.tabs = tabs;
        this.status = status;
        this.orderId = orderId;
        this.installDetail = installDetail;
        this.appointTime = appointTime;
    }

    @Override
    public int getCount() {
        // The extra page is position 0. For example, three tabs give a count of 4.
        return 1 + tabs.size();
    }

    /**
     * The base class's detach is skipped, so a fragment that scrolls out of range keeps its view
     * and state.
     */
    @Override
    public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        // Pages are kept.
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // This blank page never receives the arguments bundle.
            return new Fragment();
        }
        Fragment fragment;
        // Positions are shifted by one to skip page 0. For example, position 2 reads tabs.get(1).
        switch (tabs.get(position - 1).type) {
            case INSTALL_ORDER_DETAIL:
                fragment = new OrderDetailFragment();
                break;
            case INSTALL_DATA_COLLECT:
                fragment = new DataCollectDetailFragment();
                break;
            case INSTALL_DATA_COLLECTED:
                fragment = new DataCollectedFragment();
                break;
            case INSTALL_ORDER_GO_FINISH:
                fragment = new OrderGoFinishFragment();
                break;
            default:
                // This returns at once, so no arguments are set for unmatched types.
                return new Fragment();
        }
        // The receiving fragments read these keys, so renaming one here would leave them reading
        // null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_status_param", status);
        bundle.putString("order_id_param", orderId);
        bundle.putSerializable("order_detail_param", installDetail);
        bundle.putString("appoint_time", appointTime);
        fragment.setArguments(bundle);
        return fragment;
    }
}
