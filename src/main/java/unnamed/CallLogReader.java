/*
 * Checks whether the call log can be read by querying it through the ContentResolver and handing
 * the resulting cursor to the shared row reader.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

class CallLogReader implements CallLogAccess {

    private ContentResolver contentResolver;

    CallLogReader(Context context) {
        contentResolver = context.getContentResolver();
    }

    @Override
    public boolean test() throws Throwable {
        // Three columns are requested with no filter and no sort order, so the query covers every
        // call log row.
        String[] projection = new String[] {
                CallLog.Calls._ID,
                CallLog.Calls.NUMBER,
                CallLog.Calls.TYPE
        };

        Cursor cursor = contentResolver.query(
                CallLog.Calls.CONTENT_URI, projection,
                null, null, null
        );

        // A null cursor counts as a failed test. Exceptions from query or from the reader are not
        // caught here; they reach the caller instead of turning into false.
        if (cursor == null) {
            return false;
        }
        else {
            try {
                CallLogAccess.CursorTest.read(cursor);
            }
            finally {
                // The cursor is closed in finally, so it is released even when reading it throws.
                cursor.close();
            }

            return true;
        }
    }
}
