// Stand-in for the shrinker's enum-as-int helper: an enum of n constants is kept as the ints 1..n.
package s;

public final class g_2 {
    private g_2() {
    }

    /** The values 1..n of an enum of n constants, in order. */
    public static int[] d(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of a value; 0 stands for null. */
    public static int c(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
