/*
 * Helpers for the detail-page tests, which drive a detail activity's tabbed pager and its action
 * menu. tab selects a pager page by title and polls its texts until an expected text appears.
 * menu, choose and tap open the action menu and click its entries. click presses a dialog button.
 * Each click first advances the looper past the click debounce and idles afterwards, so the
 * dialogs it opens are the newest dialog when callers look.
 */
package com.jalmelio.gelivable;

import static com.jalmelio.gelivable.AppHost.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the main account's install and repair detail pages: their tabs, the action menu and its dialogs. */
final class DetailPages {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private DetailPages() {
    }

    /** Selects the tab and returns what its page shows, once it shows `expected`. */
    static List<String> tab(Activity detail, String title, String expected) throws Exception {
        TabLayout tabs = detail.findViewById(R.id.tl_acso_tab);
        int index = -1;
        // The loop does not stop at a match, so if two tabs share a title the last one is
        // selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) index = i;
        }
        assertTrue(title, index >= 0);
        tabs.getTabAt(index).select();
        ViewPager pager = detail.findViewById(R.id.vp_acso);
        // The pager's fragment tag follows FragmentPagerAdapter's android:switcher:<pager
        // id>:<position> naming.
        String tag = "android:switcher:" + pager.getId() + ":" + index;
        List<String> shown = new ArrayList<>();
        // Each poll rebuilds the list from the current fragment, because the page may be created
        // or refilled only after the tab is selected.
        AppHost.waitFor(() -> {
            Fragment page = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag(tag);
            shown.clear();
            if (page != null && page.getView() != null) {
                // Lists must be laid out on each poll so that rows bound from newly arrived data
                // show their texts.
                laidOut(page.getView());
                shown.addAll(texts(page.getView()));
            }
            // The match is against the joined text of the list, so expected may be any substring
            // of a shown text.
            return shown.toString().contains(expected);
        });
        return shown;
    }

    /**
     * Lays out every RecyclerView under the view, but does not descend into a RecyclerView's own
     * rows.
     */
    static void laidOut(View view) {
        if (view instanceof RecyclerView) {
            // Measure specs of 0 mean UNSPECIFIED with no size, and the fixed layout then gives
            // the list room for many rows.
            view.measure(0, 0);
            view.layout(0, 0, 1080, 4000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) laidOut(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Opens the action menu and returns it. */
    static Dialog menu(Activity detail) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the button's debounce
        detail.findViewById(R.id.btn_acso_next).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    static List<String> menuItems(Activity detail) {
        Dialog menu = menu(detail);
        // The entries are read before dismissing, so the menu is closed when this returns.
        List<String> items = texts(menu.findViewById(R.id.ll_ds_container));
        menu.dismiss();
        return items;
    }

    /** Chooses a menu item and returns the dialog it opened. */
    static Dialog choose(Activity detail, String item) {
        // The menu's entry opens its own dialog, which then is the newest one.
        tap(menu(detail), item);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the entry of a selector dialog. */
    static void tap(Dialog selector, String entry) {
        // Every child of the container must be a TextView, or the cast below throws.
        ViewGroup items = selector.findViewById(R.id.ll_ds_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Every entry with exactly this text is clicked, not just the first.
            if (entry.contentEquals(((TextView) items.getChildAt(i)).getText())) items.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    static void click(Dialog dialog, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the button's debounce
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
