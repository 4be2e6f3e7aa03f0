/*
 * Wraps a JSONObject, adding string properties to it and printing it as JSON text.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object to which string properties are added.
 */
public final class JsonPayload {

    public final JSONObject object = new JSONObject();

    public void addProperty(String name, String value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            // Turns the checked JSONException from put into an unchecked one, so callers need no
            // try block.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
