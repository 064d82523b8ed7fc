// Stand-in for com.z048.common.utils.GsonTools (outside code that cannot be had): JSON helpers
// over Gson.
package com.z048.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonTools {

    /** A JSON array as a list of clazz, or null when the text is not such an array. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getDatas(String json, Class<T> clazz) {
        try {
            return (List<T>) new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            Logger.e("GsonTools parse failed: %s", e);
            return null;
        }
    }
}
