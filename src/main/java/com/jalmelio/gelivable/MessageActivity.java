/*
 * Message page with one tab per MessageType and a vertical list of messages. Tab selection runs in
 * a loop through the view state. A tab click writes its index to the event holder,
 * MessageController copies it into selectedIndex, and the selectedIndex observer here selects that
 * tab. Tabs are built when the controller sets tabsLoaded.
 */
package com.jalmelio.gelivable;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.constant.MessageType;
import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.MessageAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/page/message")
public class MessageActivity extends BizViewExtraActivity<MessageViewState, MessageController> {

    private TabLayout tabLayout;
    private LinearLayout emptyView;
    private RecyclerView messageList;
    private MessageAdapter adapter;
    private View.OnClickListener tabClickListener;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        getViewExtras().getTitleBar().setTitle("我的消息");
        tabLayout = findViewById(R.id.tab_msg_type);

        // Reads the int index that addTabs stores as the plain tag of each tab's custom view.
        tabClickListener = new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                int tabIdx = (int) v.getTag();
                ((MessageViewState.ActionState) getViewState().eventHolder).tabIndex.setValue(tabIdx);
            }
        };

        emptyView = findViewById(R.id.ll_empty_msg);
        messageList = findViewById(R.id.rv_msg);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        messageList.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter(this);
        messageList.setAdapter(adapter);
        // Every item gets 12dp below it, and only the first also gets 12dp above, so the list
        // opens with the same 12dp gap as between items.
        messageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtil.dp2px(12.0F);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DensityUtil.dp2px(12.0F);
                }
            }
        });
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // Fires when the controller sets tabsLoaded; each firing appends a full set of tabs.
        getViewState().dataHolder.tabsLoaded.observe(this, aBoolean -> {
            addTabs(createTabInfos());
        });

        // A null tab, meaning an index outside the built tabs, is ignored.
        getViewState().dataHolder.selectedIndex.observe(MessageActivity.this, tabIndex -> {
            TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
            if (tab != null){
                tab.select();
            }
        });
    }

    /**
     * One entry per MessageType constant in declaration order, so tab i matches
     * MessageType.values()[i]. Each entry takes the type's title and 0 as its second value.
     */
    private List<TabInfo> createTabInfos() {
        List<TabInfo> list = new ArrayList<>();
        for (int i = 0; i < MessageType.values().length; i++) {
            TabInfo tabInfo = new TabInfo(TabType.MESSAGE_TYPE);
            tabInfo.setData(MessageType.values()[i].getTitle(), 0);
            list.add(tabInfo);
        }
        return list;
    }

    private void addTabs(List<TabInfo> tabInfos) {
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            TabLayout.Tab newTab = tabLayout.newTab();
            // The tab's own view is made unclickable, so taps reach the custom view's listener and
            // selection goes through the view state.
            newTab.view.setClickable(false);

            TabHolder holder = createTabHolder();
            holder.titleView.setText(tabInfo.name);
            holder.statusView.setSelected(false);
            newTab.setCustomView(holder.view);
            newTab.setTag(tabInfo);

            // The plain tag holds the index that tabClickListener reads; the keyed tag keeps the
            // TabInfo.
            holder.view.setTag(i);
            holder.view.setTag(R.id.tag, tabInfo);
            holder.view.setOnClickListener(tabClickListener);
            // Added unselected; the selectedIndex observer selects a tab once the controller sets
            // index 0.
            tabLayout.addTab(newTab, false);
        }
    }

    private TabHolder createTabHolder() {
        TabHolder holder = new TabHolder();
        // Inflated without a parent, so the layout params on the XML root are not applied.
        holder.view = LayoutInflater.from(this).inflate(R.layout.layout_msg_tab_item, null);
        holder.titleView = holder.view.findViewById(R.id.tv_msg_type);
        holder.statusView = holder.view.findViewById(R.id.view_select_status);
        return holder;
    }

    static class TabHolder {
        View view;
        TextView titleView;
        ImageView statusView;
    }
}
