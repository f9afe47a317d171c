/*
 * Maps pager positions to fragments. Position 0 is always an empty Fragment and position n shows
 * tabs.get(n - 1), so the pager has one page more than there are tabs. getItem reads the stored
 * user type each time it creates a page and picks the main-account or sub-account fragment for
 * three tab types.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalmelio.gelivable.constant.UserType;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.fragment.IndexFragment;
import com.jalmelio.gelivable.fragment.IndexMainFragment;
import com.jalmelio.gelivable.fragment.MineFragment;
import com.jalmelio.gelivable.fragment.StagingFragment;
import com.jalmelio.gelivable.fragment.StagingMainFragment;
import com.jalmelio.gelivable.fragment.WorkOrderFragment;
import com.jalmelio.gelivable.fragment.WorkOrderMainFragment;
import com.jalmelio.gelivable.util.LoginStorage;

import java.util.List;

/**
 * Pages of the main screen: a blank page at position 0, then one page per tab. The main account
 * gets the station pages, a sub account the engineer pages; MINE is shared.
 */
public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Held as given; changing it needs notifyDataSetChanged.
     */
    private final List<TabInfo> tabs;

    public TabPagerAdapter(FragmentManager fm, List<TabInfo> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // For 4 tabs this gives 5 pages, positions 0 to 4.
        return 1 + tabs.size();
    }

    /**
     * The superclass detach is skipped, so each created page stays attached for the adapter's
     * life.
     */
    @Override
    public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
        // Pages are kept.
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new Fragment();
        }
        // Read only when a page is first created; FragmentPagerAdapter reuses existing fragments,
        // so a later user type change does not swap pages already made.
        boolean main = LoginStorage.getUserType() == UserType.MAIN_ACCOUNT;
        switch (tabs.get(position - 1).type) {
            case INDEX:
                return main ? new IndexMainFragment() : new IndexFragment();
            case WORK_ORDER:
                return main ? new WorkOrderMainFragment() : new WorkOrderFragment();
            case STAGING:
                return main ? new StagingMainFragment() : new StagingFragment();
            case MINE:
                return new MineFragment();
            // Any other tab type gets a blank fragment.
            default:
                return new Fragment();
        }
    }
}
