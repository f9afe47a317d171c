package unnamed;

import android.view.View;

public interface DialogView<P> extends BaseView<P> {
  void show();

  void hide();

  void setPositiveListener(final View.OnClickListener listener);

  public void setTitle(String title);

  public void setTitleRes(int titleRes);

  public void setMessage(String msg);

  public void setIcon(int iconRes);

  public void hideIcon();

  public void dismiss();

  void setIconRes(int iconRes);

  void setMessageRes(int msgRes);

  void setButtonRes(int btnRes);

  void setCancelable(boolean cancelable);
}
