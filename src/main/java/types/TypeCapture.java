package types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's type tokens: a subclass fixes T in its generic superclass and the token gives
 * that type back, e.g. for Gson's fromJson(json, type). A raw subclass fixes nothing, so its type
 * is Object, the bound of T.
 */
public abstract class TypeCapture<T> {

    public final Type type;

    protected TypeCapture() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0]
                : Object.class;
    }

    public final Type getType() {
        return type;
    }
}
