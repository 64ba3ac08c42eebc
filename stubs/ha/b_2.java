// Stand-in for the GDPR consent dialog library: a consent state. Consent is kept as a value 1..5
// (unknown, no consent, non-personalised only, personalised, automatic personalised), location as
// 1..3 (undefined, in the EEA, outside it).
package ha;

public final class b_2 {
    private static final String[] CONSENT = {"unknown", "no consent", "non-personalised only",
            "personalised", "automatic personalised"};

    public final int a;
    public final int b;
    public final long c;
    public final int d;

    public b_2(int consent, int location, long date, int version) {
        this.a = consent;
        this.b = location;
        this.c = date;
        this.d = version;
    }

    /** The consent in words. */
    public String a() {
        return CONSENT[s.g_2.c(a)];
    }
}
