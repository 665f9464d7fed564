package com.velvoto.titan.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * Conversions between maps, strings and org.json objects.
 */
public class JsonHelper {

    /**
     * Parses json as an object; null when it is empty or not a JSON object.
     */
    public static JSONObject stringToJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A JSON object of the map, nested maps and collections included.
     */
    public static JSONObject mapToJSON(Map<String, ?> map) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            jsonObject.put(entry.getKey(), toJsonValue(entry.getValue()));
        }
        return jsonObject;
    }

    @SuppressWarnings("unchecked")
    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof Map) {
            return mapToJSON((Map<String, ?>) value);
        } else if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value;
    }
}
