package unnamed;

class ArrayUtils {

    static final int[] EMPTY_INTS = new int[0];
    static final long[] EMPTY_LONGS = new long[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    private ArrayUtils() { /* cannot be instantiated */ }

    /**
     * 二分法查找
     *
     * @return 找到时返回下标，否则返回插入位置取反
     */
    static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        // Only the first size entries are searched, and they must be sorted ascending. With
        // duplicates, any matching index may be returned.
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else {
                // Here midVal >= value, so this test is true only on equality.
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            }
        }
        // Negative result encodes the insertion point. For example, {1, 3, 5} searched for 4 ends
        // with lo = 2 and returns ~2 = -3.
        return ~lo;
    }

    /**
     * 二分法查找
     *
     * @return 找到时返回下标，否则返回插入位置取反
     */
    static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    /**
     * Null-safe equality check.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Returns an ideal int array size for the requested element count.
     * Note that the returned value may be less than the argument
     * if the argument is already close to overflowing the int used to represent it.
     */
    public static int idealIntArraySize(int need) {
        // For example, need 10 becomes 40 bytes, which rounds to 52 bytes, which gives 13 ints.
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * Given a requested size of an array, returns an ideal size to allocate:
     * the smallest value of the form 2^i - 12 (i from 4 to 31) that is at least
     * the requested size, or the requested size itself if there is none.
     */
    public static int idealByteArraySize(int need) {
        // For example, need 100 returns 116 (2^7 - 12). A need of zero or less returns 4.
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }
}
