/*
 * Gson deserializer that turns a JSON boolean, number or string into a Boolean, and treats a
 * missing or JSON-null value as false rather than null.
 */
package com.ixravel.solosdk.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads booleans the backend may send as true/false, 1/0 or "true"/"1".
 */
public class BooleanTypeAdapter implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return false;
        }
        // Throws IllegalStateException for a JSON array or object, because only primitives are
        // handled past this point.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Any non-zero number is true: 2 gives true and 0 gives false.
            return primitive.getAsInt() != 0;
        }
        String text = primitive.getAsString();
        // Case is ignored only for "true", so "TRUE" gives true. "1" must match exactly, so "yes"
        // and " 1" give false.
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }
}
