/*
 * Fluent contract: each setter returns an ImagePicker so success, failure and cancel callbacks and
 * the File can be chained before start().
 */
package unnamed;

import java.io.File;

public interface ImagePicker {

    ImagePicker onSuccess(com.jalmelio.gelivable.base.util.permissions.RationaleHandler<File> consumer);

    ImagePicker onFailure(com.jalmelio.gelivable.base.util.permissions.ResultCallback<File> consumer);

    ImagePicker onCancel(com.jalmelio.gelivable.base.util.permissions.ResultCallback<File> consumer);

    /**
     * @param file 文件
     */
    ImagePicker setFile(File file);

    void start();
}
