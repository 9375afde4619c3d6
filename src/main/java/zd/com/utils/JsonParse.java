/*
 * Gson turns JSON text into an instance of the given class.
 */
package zd.com.utils;

import com.google.gson.Gson;

/**
 * Json解析
 */
public class JsonParse {
    public static <T> T getResult(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
