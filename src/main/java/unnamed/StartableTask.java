package unnamed;

/**
 ** start() reports the install as allowed and then installs, in that order.
 */
class StartableTask extends BaseTask {

    StartableTask(PermissionHelper host) {
        super(host);
    }

    @Override
    public void start() {
        notifySuccess();
        installApk();
    }
}
