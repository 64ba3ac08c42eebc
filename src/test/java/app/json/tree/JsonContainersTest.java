/*
 * Builds small JSON trees by filling the items list and members map directly, then checks that
 * arrays, objects and nulls compare and hash by value, and checks the text that toString writes.
 * Primitives come from the p helper in JsonPrimitiveTest.
 */
package app.json.tree;

import static app.json.tree.JsonPrimitiveTest.p;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JsonArray, JsonObject and JsonNull: equality, hash, and toString through internal.Streams. */
@RunWith(RobolectricTestRunner.class)
public class JsonContainersTest {
    /**
     * Adds the items in the order given, straight into the list.
     */
    static JsonArray array(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) array.items.add(item);
        return array;
    }

    @Test
    public void arraysEqualByItemsInOrder() {
        // Items are compared in pairs by position, so 1 as an int and 1 as a long are equal and
        // hash the same, while swapping the order breaks equality.
        assertEquals(array(p("a"), p(1)), array(p("a"), p(1L)));
        assertEquals(array(p("a"), p(1)).hashCode(), array(p("a"), p(1L)).hashCode());
        assertNotEquals(array(p("a"), p(1)), array(p(1), p("a")));
    }

    @Test
    public void objectsEqualByMembersAndNullsAllEqual() {
        JsonObject x = new JsonObject();
        x.members.put("k", p(true));
        JsonObject y = new JsonObject();
        y.members.put("k", p(true));
        assertEquals(x, y);
        assertEquals(x.hashCode(), y.hashCode());
        // A new JsonNull replaces the boolean, so the objects now differ, and the new value equals
        // the shared INSTANCE.
        y.members.put("k", new JsonNull());
        assertNotEquals(x, y);
        assertEquals(JsonNull.INSTANCE, y.members.get("k"));
        assertEquals(JsonNull.INSTANCE.hashCode(), new JsonNull().hashCode());
    }

    @Test
    public void toStringWritesTreeLeniently() {
        JsonObject object = new JsonObject();
        object.members.put("list", array(p(1), p("x\""), p(false), JsonNull.INSTANCE));
        object.members.put("nan", p(Double.NaN));
        object.members.put("empty", new JsonObject());
        // The output is compact, escapes the quote in x", writes NaN bare instead of rejecting it,
        // and keeps the insertion order list, nan, empty.
        assertEquals("{\"list\":[1,\"x\\\"\",false,null],\"nan\":NaN,\"empty\":{}}", object.toString());
    }
}
