// Stand-in for the Play Billing library: one product id of a product query.
package u2;

public final class m_2 {
    public final String a;

    public m_2(String sku) {
        this.a = sku;
    }
}
