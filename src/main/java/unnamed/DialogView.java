/*
 * Declares what a dialog-style page view must support beyond BaseView: showing and hiding itself,
 * empty or reloadable empty states, and setting its tip, icon, colours and action button.
 */
package unnamed;

import android.view.View;

public interface DialogView<P> extends BaseView<P> {
  void show();

  void setEmptyContentWithReload();

  void setPositiveListener(final View.OnClickListener listener);

  public void setTipText(String title);

  public void setBackgroundRes(int colorRes);

  public void setActionText(String message);

  public void setIcon(int iconRes);

  public void hidePage();

  public void setEmptyContent();

  void setIconRes(int iconRes);

  void setBackgroundColor(int color);

  void setTipColor(int color);

  void setActionVisible(boolean enable);
}
