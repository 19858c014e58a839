/*
 * Implements the JSON converter with one default-configured Gson instance shared by both
 * directions; malformed input makes fromJson throw JsonSyntaxException.
 */
package app.codec.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonJsonConverter implements JsonConverter {

    public Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return gson.fromJson(json, classOfT);
    }

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

}
