package unnamed;

import android.content.Context;

import com.jalmelio.gelivable.base.AppGlobals;

import java.io.File;

/**
 * The app's file storage: files and directories under the app's external files directory (the
 * internal one when there is none).
 */
public final class CoreInitializer {

    public static final CoreInitializer storage = new CoreInitializer();

    private File root;

    private CoreInitializer() {
    }

    public static void init() {
        storage.getRoot();
    }

    private synchronized File getRoot() {
        if (root == null) {
            Context context = AppGlobals.getAppContext();
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        return root;
    }

    /**
     * The file at the given path under the storage root; its parent directories are created.
     */
    public File getFile(String path) {
        File file = new File(getRoot(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * The directory of that name under the storage root, created if missing.
     */
    public File getDir(String name) {
        File dir = new File(getRoot(), name);
        dir.mkdirs();
        return dir;
    }
}
