/*
 * Base for an install flow that stores a target file, a rationale handler and two optional result
 * callbacks, each set through chained setters that return this. Subclasses drive the flow:
 * requestInstall lets the handler decide whether to go on, and installApk launches the system
 * package installer for the stored file. notifySuccess and notifyFailure pass the file to
 * whichever callback is set and do nothing when it is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalmelio.gelivable.base.util.permissions.Permissions;
import com.jalmelio.gelivable.base.util.permissions.RationaleController;
import com.jalmelio.gelivable.base.util.permissions.RationaleHandler;
import com.jalmelio.gelivable.base.util.permissions.ResultCallback;

import java.io.File;

abstract class BaseTask implements ImagePicker {

    /**
     * The default handler shows nothing and calls execute at once, so requestInstall proceeds
     * immediately unless another handler is set.
     */
    private RationaleHandler<File> permissionHandler = new RationaleHandler<File>() {
        @Override
        public void showRationale(Context context, File data, RationaleController executor) {
            executor.execute();
        }
    };

    private ResultCallback<File> successCallback, failureCallback;
    private PermissionHelper host;
    private File apkFile;

    BaseTask(PermissionHelper host) {
        this.host = host;
    }

    @Override
    public final ImagePicker onSuccess(RationaleHandler<File> handler) {
        this.permissionHandler = handler;
        return this;
    }

    @Override
    public final ImagePicker onFailure(ResultCallback<File> callback) {
        this.successCallback = callback;
        return this;
    }

    @Override
    public final ImagePicker onCancel(ResultCallback<File> callback) {
        this.failureCallback = callback;
        return this;
    }

    @Override
    public final ImagePicker setFile(File file) {
        this.apkFile = file;
        return this;
    }

    final void notifySuccess() {
        if (successCallback != null) {
            successCallback.accept(apkFile);
        }
    }

    final void notifyFailure() {
        if (failureCallback != null) {
            failureCallback.accept(apkFile);
        }
    }

    final void installApk() {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Permissions.getUri turns the file into a Uri, and the read-grant flag lets the installer
        // open it. FLAG_ACTIVITY_NEW_TASK is required when the start comes from a non-Activity
        // Context.
        intent.setDataAndType(Permissions.getUri(host.getContext(), apkFile), "application/vnd.android.package-archive");
        host.startActivity(intent);
    }

    final void requestInstall(RationaleController executor) {
        // The handler receives null, not apkFile, as its data argument.
        permissionHandler.showRationale(host.getContext(), null, executor);
    }
}
