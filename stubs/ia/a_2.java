// Stand-in for the GDPR consent dialog library: the preparation task's result, the user's location
// (1 undefined, 2 in the EEA, 3 outside it).
package ia;

public final class a_2 {
    public final int a;

    public a_2(int location) {
        this.a = location;
    }
}
