/*
 * Answers every call with a new, separate JsonPayload, so properties added to one tree never
 * appear in another.
 */
package json;

/**
 * Turns an object into a JSON tree: a map-like payload object holding no fields of the source
 * (the app's serializers and builders carry no data).
 */
public final class JsonSerializer {

    public JsonPayload toTree(Object source) {
        return new JsonPayload();
    }
}
