/*
 * Checks that each token class reports the generic type it captures, compared with what an
 * anonymous Gson TypeToken gives for the same type. ReplyListToken captures List<String>, the same
 * as StringListToken.
 */
package types;

import static org.junit.Assert.*;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.media.AppDataToken;
import app.media.MediaFileListToken;
import app.media.ReplyListToken;
import app.media.StringListToken;
import data.MediaFile;

@RunWith(RobolectricTestRunner.class)
public class TypeCaptureTest {

    @Test
    public void eachTokenGivesItsTypeArgument() {
        assertEquals(new TypeToken<List<String>>() {}.getType(), new StringListToken().getType());
        assertEquals(new TypeToken<List<String>>() {}.getType(), new ReplyListToken().getType());
        assertEquals(new TypeToken<List<MediaFile>>() {}.getType(), new MediaFileListToken().getType());
    }

    /**
     * Without a type argument the token reports Object.class.
     */
    @Test
    public void rawTokenGivesObject() {
        assertEquals(Object.class, new AppDataToken().getType());
    }
}
