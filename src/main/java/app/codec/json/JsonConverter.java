/*
 * Pluggable JSON mapping the value codecs use for types that have no native Intent extra.
 */
package app.codec.json;

public interface JsonConverter {
    <T> T fromJson(String json, Class<T> classOfT);

    String toJson(Object object);
}
