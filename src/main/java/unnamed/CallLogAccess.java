package unnamed;

import android.database.Cursor;

/**
 * A probe that finds out whether a permission is really granted by using it; test throws or
 * returns false when access is denied.
 */
interface CallLogAccess {
    boolean test() throws Throwable;

    class CursorTest {
        /**
         * Reads the first value of a query, which fails when the provider denies access.
         */
        public static void read(Cursor cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int type = cursor.getType(0);
                if (type != Cursor.FIELD_TYPE_BLOB && type != Cursor.FIELD_TYPE_NULL) {
                    cursor.getString(0);
                }
            }
        }
    }
}
