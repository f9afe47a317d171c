package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.l0;
import androidx.annotation.n0;

import com.jalmelio.gelivable.R;

public final class ToolsItemBinding implements ViewBinding {
  @l0
  private final LinearLayout rootView;

  @l0
  public final ImageView indexImage;

  @l0
  public final TextView toolNameText;

  private ToolsItemBinding(@l0 LinearLayout rootView, @l0 ImageView indexImage,
      @l0 TextView toolNameText) {
    this.rootView = rootView;
    this.indexImage = indexImage;
    this.toolNameText = toolNameText;
  }

  @Override
  @l0
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0
  public static ToolsItemBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static ToolsItemBinding inflate(@l0 LayoutInflater inflater, @n0 ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false uses the parent only for layout params. The addView below does the
    // attaching and throws if the parent is null.
    View root = inflater.inflate(R.layout.rv_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static ToolsItemBinding bind(@l0 View rootView) {
    int id;
    // The id is reassigned before each lookup. On break it holds the first missing view, the image
    // being checked before the name text.
    missingId: {
      id = R.id.iv_index_tool;
      ImageView indexImage = rootView.findViewById(id);
      if (indexImage == null) {
        break missingId;
      }

      id = R.id.tv_tool_name;
      TextView toolNameText = rootView.findViewById(id);
      if (toolNameText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ToolsItemBinding((LinearLayout) rootView, indexImage, toolNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
