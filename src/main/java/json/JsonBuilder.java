/*
 * configure returns the builder itself so calls can chain, and create makes a new JsonSerializer
 * on each call.
 */
package json;

/**
 * Builder of a JSON serializer; the serializer takes no options.
 */
public final class JsonBuilder {

    public JsonBuilder configure() {
        return this;
    }

    public JsonSerializer create() {
        return new JsonSerializer();
    }
}
