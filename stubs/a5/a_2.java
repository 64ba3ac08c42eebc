// Stand-in for the GDPR consent dialog library: the location checks that tell whether the user is
// in the EEA (1 telephony country, 2 locale country, 3 time zone), and the default set of them.
package a5;

public final class a_2 {
    public static final int TELEPHONY = 1;
    public static final int LOCALE = 2;
    public static final int TIMEZONE = 3;

    /** The default checks, in the order they are tried. */
    public static final int[] a = {TELEPHONY, LOCALE, TIMEZONE};

    private a_2() {
    }
}
