/*
 * Binds the rv_tools_item layout, a LinearLayout root with an icon ImageView and a name TextView.
 * inflate creates the root and hands it to bind, which finds both views by ID and either returns
 * the binding or throws with the missing ID's resource name.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class ToolsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indexImage;

  @NonNull
  public final TextView toolNameText;

  private ToolsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView indexImage,
      @NonNull TextView toolNameText) {
    this.rootView = rootView;
    this.indexImage = indexImage;
    this.toolNameText = toolNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout parameters; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the exception after the block names it.
    int id;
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

      // Both lookups succeeded; the root must be a LinearLayout for this cast.
      return new ToolsItemBinding((LinearLayout) rootView, indexImage, toolNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
