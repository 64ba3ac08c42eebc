/*
 * Checks JsonPrimitive equality and hashCode across kinds of value: integral numbers compare as
 * long, other numbers as double with NaN equal to NaN, and strings and booleans by their own
 * equality.
 */
package app.json.tree;

import static org.junit.Assert.*;

import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonPrimitiveTest {
    /**
     * Picks the String, Boolean or Number constructor from the runtime type; any other type fails
     * the Number cast.
     */
    static JsonPrimitive p(Object v) {
        return v instanceof String ? new JsonPrimitive((String) v)
                : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive((Number) v);
    }

    @Test
    public void integralValuesCompareAndHashAsLong() {
        assertEquals(p(1), p(1L));
        // BigInteger.ONE equals int 1, and byte 1 hashes the same as int 1.
        assertEquals(p(1), p(BigInteger.ONE));
        assertEquals(p(1).hashCode(), p((byte) 1).hashCode());
        assertNotEquals(p(1), p(2));
    }

    @Test
    public void otherNumbersCompareAsDoubleWithNaNEqual() {
        // Double 1.0 equals integer 1, so a mix of integral and floating values is compared as
        // double.
        assertEquals(p(1), p(1.0));
        assertEquals(p(1.5f), p(1.5));
        assertEquals(p(1.5).hashCode(), p(1.5f).hashCode());
        // Here NaN equals NaN, unlike the primitive == comparison of doubles.
        assertEquals(p(Double.NaN), p(Float.NaN));
    }

    @Test
    public void stringsAndBooleansUseTheirOwnEquality() {
        // The string "1" never equals the number 1, and "true" never equals boolean true.
        assertNotEquals(p("1"), p(1));
        assertEquals("a".hashCode(), p("a").hashCode());
        assertEquals(p(true), p(Boolean.TRUE));
        assertNotEquals(p(true), p("true"));
    }
}
