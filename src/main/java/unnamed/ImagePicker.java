package unnamed;

import java.io.File;

/**
 * Image picking with chained setup calls. Each setter returns an ImagePicker, and start launches
 * the pick.
 */
public interface ImagePicker {

    ImagePicker onSuccess(com.jalmelio.gelivable.base.util.permissions.Consumer<File> consumer);

    ImagePicker onFailure(com.jalmelio.gelivable.base.util.permissions.Action<File> consumer);

    ImagePicker onCancel(com.jalmelio.gelivable.base.util.permissions.Action<File> consumer);

    /**
     * @param file 文件
     */
    ImagePicker setFile(File file);

    void start();
}
