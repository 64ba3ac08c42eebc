// Stand-in for the Play Billing library: BillingResult, a response code and a debug message.
package u2;

public final class e_2 {
    /** The response code: 0 is OK, anything else a failure. */
    public int a;
    public String b = "";

    public e_2() {
    }

    public e_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
