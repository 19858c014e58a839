/*
 * Maps a class name and a JSON string to a result string.
 */
package app.map.util;

public interface StringMapper {
    String transform(String className, String jsonData);
}
