/*
 * Turns the next JSON value of a JsonReader into Maps, Lists, Longs, Doubles, Strings, Booleans
 * and null by recursing through parse, one call per value. Each call consumes exactly one complete
 * value, so when it returns the reader sits on the following name or value, which the object and
 * array loops rely on.
 */
package app.dns;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one JSON value into plain Java objects.
 */
public final class JsonCodec {
    private JsonCodec() {
    }

    /** Turns the JSON read from a JsonReader into an object. */
    public interface JsonConverter {
        Object read(JsonReader reader) throws IOException;
    }

    /**
     * Objects become a Map (in key order), arrays a List, numbers a Long when whole and a Double
     * otherwise; strings, booleans and null stay as they are.
     */
    public static Object parse(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    // Names are read before their values; a repeated key overwrites the earlier
                    // value but keeps the position where the key first appeared, as LinkedHashMap
                    // does.
                    map.put(reader.nextName(), parse(reader));
                }
                reader.endObject();
                return map;
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parse(reader));
                }
                reader.endArray();
                return list;
            case NUMBER:
                String number = reader.nextString();
                try {
                    // Whole numbers that fit a long stay exact: "42" gives 42L, while "42.0",
                    // "1e3" or "9223372036854775808" fail here and become Doubles.
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
