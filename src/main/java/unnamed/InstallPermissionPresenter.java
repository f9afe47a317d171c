/*
 * Task for the package-install permission. start() reports success and calls installApk() right
 * away if host2 says installs may be requested. Otherwise it calls requestInstall(this), and
 * execute() opens PermissionActivity's install request. When that request returns, the check runs
 * again 100 ms later: success installs, failure notifies. cancel() always reports failure.
 */
package unnamed;

import com.jalmelio.gelivable.base.util.permissions.PermissionActivity;
import com.jalmelio.gelivable.base.util.permissions.RationaleController;

/**
 * 权限检测：安装
 */

class InstallPermissionPresenter extends BaseTask implements RationaleController, PermissionActivity.PermissionSettingListener {
  /**
   * Static, so one runner is shared by every instance.
   */
  private static final DelayedRunner delayedRunner = new DelayedRunner();

  InstallPermissionPresenter(PermissionHelper host) {
    super(host);
    // The host is also kept here as a PermissionHelper, for its permission check and context.
    this.host2 = host;
  }

  private void checkAndProceed() {
    if (host2.canRequestPackageInstalls()) {
      notifySuccess();
      installApk();
    } else {
      notifyFailure();
    }
  }

  @Override
  public void cancel() {
    notifyFailure();
  }

  @Override
  public void onRequestCallback() {
    // The re-check is posted with a 100 ms delay instead of running inline.
    delayedRunner.postDelayed(new Runnable() {
      @Override
      public void run() {
        checkAndProceed();
      }
    }, 100L);
  }

  @Override
  public void execute() {
    PermissionActivity.requestInstall(host2.getContext(), this);
  }

  private PermissionHelper host2;

  @Override
  public void start() {
    if (host2.canRequestPackageInstalls()) {
      notifySuccess();
      installApk();
    } else {
      requestInstall(this);
    }
  }
}
