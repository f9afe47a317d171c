/*
 * Reports usable external storage only when its root directory exists, is readable, has a positive
 * last-modified time, and can be listed.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

class ExternalStorageCheck implements CallLogAccess {

    @Override
    public boolean test() throws Throwable {
        File file = Environment.getExternalStorageDirectory();
        if (file.exists() == false || file.canRead() == false) {
            return false;
        }
        long modifyTime = file.lastModified();
        String[] files = file.list();
        if (modifyTime <= 0 || files == null) {
            return false;
        }
        return true;
    }
}
