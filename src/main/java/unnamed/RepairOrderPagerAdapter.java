/*
 * ViewPager adapter for a repair order screen. Page 0 is a bare placeholder Fragment, and each
 * later page is built from one TabInfo according to its type. The order status, id, detail and
 * appointment time given to the constructor are copied into each tab fragment's argument Bundle
 * under fixed keys. destroyItem is overridden to do nothing, so the base class never detaches
 * pages that leave the pager's range.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.RepairDetail;
import com.jalmelio.gelivable.fragment.RepairDataCollectFragment;
import com.jalmelio.gelivable.fragment.RepairDataCollectedFragment;
import com.jalmelio.gelivable.fragment.RepairFinishFragment;
import com.jalmelio.gelivable.fragment.RepairOrderDetailFragment;

import java.util.List;

public class RepairOrderPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so getCount reads the list's current size.
     */
    private List<TabInfo> tabs;
    private OrderStatus status;
    private String orderId;
    private RepairDetail repairDetail;
    private String appointTime;

    public RepairOrderPagerAdapter(FragmentManager fm, List<TabInfo> tabs, OrderStatus status, String orderId, RepairDetail repairDetail,String appointTime) {
        super(fm);
        this.tabs = tabs;
        this.status = status;
        this.orderId = orderId;
        this.repairDetail = repairDetail;
        this.appointTime = appointTime;
    }

    @Override
    public int getCount() {
        // The extra one is the placeholder at position 0; with three tabs the count is 4 and
        // positions 1 to 3 map to tabs 0 to 2.
        return 1 + tabs.size();
    }

    /**
     * Without the super call, fragments that scroll out of range keep their views attached in the
     * FragmentManager.
     */
    @Override
    public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        // Intentionally does nothing.
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
     * position yet, so later changes to the constructor fields do not reach pages already built.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // The placeholder gets no arguments.
            return new Fragment();
        } else {
            Fragment fragment;
            // Shifted by one because position 0 is the placeholder; position 2 reads tabs.get(1).
            TabInfo info = tabs.get(position - 1);
            // Switching on an enum means a null info.type throws NullPointerException.
            switch (info.type) {
                case REPAIR_DATA_COLLECT:
                    fragment = new RepairDataCollectFragment();
                    Bundle dcBundle = new Bundle();
                    // The same four keys are used by every tab case, so the receiving fragments
                    // must read them under these exact strings; status and repairDetail go in as
                    // Serializable.
                    dcBundle.putSerializable("repair_order_status_param", status);
                    dcBundle.putString("repair_order_id_param", orderId);
                    dcBundle.putSerializable("repair_order_detail_param", repairDetail);
                    dcBundle.putString("appoint_time",appointTime);
                    fragment.setArguments(dcBundle);
                    break;
                case REPAIR_DATA_COLLECTED:
                    fragment = new RepairDataCollectedFragment();
                    Bundle dcdBundle = new Bundle();
                    dcdBundle.putSerializable("repair_order_status_param", status);
                    dcdBundle.putString("repair_order_id_param", orderId);
                    dcdBundle.putSerializable("repair_order_detail_param", repairDetail);
                    dcdBundle.putString("appoint_time",appointTime);
                    fragment.setArguments(dcdBundle);
                    break;
                case REPAIR_ORDER_GO_FINISH:
                    fragment = new RepairFinishFragment();
                    Bundle gfBundle = new Bundle();
                    gfBundle.putSerializable("repair_order_status_param", status);
                    gfBundle.putString("repair_order_id_param", orderId);
                    gfBundle.putSerializable("repair_order_detail_param", repairDetail);
                    gfBundle.putString("appoint_time",appointTime);
                    fragment.setArguments(gfBundle);
                    break;
                case REPAIR_ORDER_DETAIL:
                    // Same four arguments as the other cases, only put in a different order, which
                    // a Bundle ignores.
                    fragment =new RepairOrderDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("repair_order_status_param", status);
                    bundle.putSerializable("repair_order_detail_param", repairDetail);
                    bundle.putString("repair_order_id_param", orderId);
                    bundle.putString("appoint_time",appointTime);
                    fragment.setArguments(bundle);
                    break;
                default:
                    // Any other tab type gets an empty Fragment instead of an error.
                    fragment = new Fragment();
                    break;
            }
            return fragment;
        }
    }
}
