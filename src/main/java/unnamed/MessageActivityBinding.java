/*
 * View binding for activity_message. inflate builds the layout first. bind looks up an empty-state
 * LinearLayout, a message RecyclerView and a TabLayout, and keeps them with the ScrollView root.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.google.android.material.tabs.TabLayout;

public final class MessageActivityBinding implements ViewBinding {

    @NonNull
    private final ScrollView root;

    /**
     * Found under ll_empty_msg; like the other fields, it is set once in the constructor and never
     * changes.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final TabLayout messageTypeTabs;

    private MessageActivityBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llEmptyMsg,
            @NonNull RecyclerView rvMsg, @NonNull TabLayout tabMsgType) {
        this.root = rootView;
        this.emptyLayout = llEmptyMsg;
        this.messageList = rvMsg;
        this.messageTypeTabs = tabMsgType;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the XML root's layout params are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching is left to addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to that view's ID, so the message names
        // it.
        missingId:
        {
            // Lookup order is ll_empty_msg, rv_msg, tab_msg_type; with several missing, the
            // earliest is the one reported.
            id = R.id.ll_empty_msg;
            LinearLayout llEmptyMsg = rootView.findViewById(id);
            if (llEmptyMsg == null) {
                break missingId;
            }

            id = R.id.rv_msg;
            RecyclerView rvMsg = rootView.findViewById(id);
            if (rvMsg == null) {
                break missingId;
            }

            id = R.id.tab_msg_type;
            TabLayout tabMsgType = rootView.findViewById(id);
            if (tabMsgType == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ScrollView.
            return new MessageActivityBinding((ScrollView) rootView, llEmptyMsg, rvMsg, tabMsgType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The readable resource name is appended to the message before throwing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
