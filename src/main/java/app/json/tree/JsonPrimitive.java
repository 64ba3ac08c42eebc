/*
 * Wraps one JSON boolean, number or string. Each constructor rejects null, so value always holds
 * one of those three kinds. Equality treats numbers by value rather than by class: integral types
 * compare as longs and other numbers as doubles. hashCode picks between the same integral,
 * other-number and plain cases.
 */
package app.json.tree;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement 
{
    public final Serializable value;
    
    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        value = bool;
    }
    
    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        value = number;
    }
    
    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        value = str;
    }

    /**
     * Integral means a Number that is a BigInteger, Long, Integer, Short or Byte, so a digit
     * string, a Double or a Boolean is not integral.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Object value = primitive.value;
        if ((value instanceof Number)) {
            Number number = (Number)value;
            return ((number instanceof BigInteger)) || ((number instanceof Long)) || ((number instanceof Integer)) || ((number instanceof Short)) || ((number instanceof Byte));
        }
        return false;
    }
    
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }
        JsonPrimitive otherPrimitive = (JsonPrimitive)other;
        if (value == null) {
            return otherPrimitive.value == null;
        }
        if ((isIntegral(this)) && (isIntegral(otherPrimitive))) {
            // Comparing by longValue makes Integer 5 equal Long 5 even though their classes
            // differ.
            return getAsNumber().longValue() == otherPrimitive.getAsNumber().longValue();
        }
        // Any other pair of numbers compares as doubles, so Integer 5 and Double 5.0 both become
        // 5.0 and are equal.
        if ((value instanceof Number) && (otherPrimitive.value instanceof Number)) {
            double a = getAsNumber().doubleValue();
            double b = otherPrimitive.getAsNumber().doubleValue();
            // NaN never equals itself under ==, so two NaN values are matched explicitly.
            return (a == b) || ((Double.isNaN(a)) && (Double.isNaN(b)));
        }
        // Strings, booleans and a number set against a non-number use the stored object's own
        // equals, so the string "5" does not equal the number 5.
        return (value.equals(otherPrimitive.value));
    }
      
    public boolean getAsBoolean() {
        if (value instanceof Boolean) {
            return ((Boolean)value).booleanValue();
        }
        // Non-boolean values go through their string form, and parseBoolean is true only for
        // "true" in any case, so the number 1 gives false.
        return Boolean.parseBoolean(getAsString());
    }

    public Number getAsNumber() {
        // A string is wrapped in a LazilyParsedNumber, which parses only when a numeric accessor
        // is called, so a non-numeric string fails then rather than here; a Boolean value fails
        // the cast to Number.
        return (value instanceof String) ? new LazilyParsedNumber((String)value) : (Number)value;
    }

    public String getAsString() {
        if ((value instanceof Number)) {
            return getAsNumber().toString();
        }
        if ((value instanceof Boolean)) {
            return ((Boolean)value).toString();
        }
        return (String)value;
    }

    public int hashCode() {
        if (value == null) {
            return 31;
        }
        // This local shadows the field, which is why the lines below read this.value.
        long value;
        if (isIntegral(this)) {
            value = getAsNumber().longValue();
            // Folds the 64-bit long into an int by XORing its high and low halves; for 5 the high
            // half is 0, so the hash is 5.
            return (int)(value ^ value >>> 32);
        }
        if ((this.value instanceof Number)) {
            // Non-integral numbers hash their IEEE 754 bit pattern, folded the same way.
            value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int)(value ^ value >>> 32);
        }
        return this.value.hashCode();
    }
}
