// Stand-in for the Play Billing library: the fixed results the client reports.
package u2;

public final class l_2 {
    public static final e_2 b = new e_2(3, "Billing service unavailable on device.");
    public static final e_2 c = new e_2(5, "Client is already in the process of connecting to billing service.");
    public static final e_2 d = new e_2(5, "Invalid SKU type.");
    public static final e_2 e = new e_2(-2, "Client does not support extra params.");
    public static final e_2 f = new e_2(-2, "Client does not support offer id token.");
    public static final e_2 g = new e_2(6, "An internal error occurred.");
    public static final e_2 h = new e_2(0, "");
    public static final e_2 i = new e_2(-1, "Service connection is disconnected.");
    public static final e_2 j = new e_2(-3, "Timeout communicating with service.");
    public static final e_2 k = new e_2(-2, "Client does not support subscriptions.");
    public static final e_2 l = new e_2(-2, "Client does not support multi-item purchases.");

    private l_2() {
    }
}
