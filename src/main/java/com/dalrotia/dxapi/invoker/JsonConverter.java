/*
 * Holds one Gson instance with adapters for Joda DateTime and LocalDate. The API client uses it
 * both to write request bodies and to read answers. Wrapping each adapter in nullSafe() lets a
 * JSON null and a Java null pass through without reaching the adapters' read and write.
 */
package com.dalrotia.dxapi.invoker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Converts the API's JSON to and from the model classes, with Joda dates and times in ISO 8601.
 */
public class JsonConverter {

    /**
     * Built once and reused. Gson instances can be shared across threads, so the HTTP client's
     * threads and the caller's thread can use it at once.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeAdapter().nullSafe())
            .registerTypeAdapter(LocalDate.class, new LocalDateAdapter().nullSafe())
            .create();

    public String serialize(Object object) {
        return gson.toJson(object);
    }

    public <T> T deserialize(String body, Type returnType) {
        return gson.fromJson(body, returnType);
    }

    private static final class DateTimeAdapter extends TypeAdapter<DateTime> {
        @Override
        public void write(JsonWriter out, DateTime value) throws IOException {
            // The value is written with milliseconds and its own offset.
            out.value(ISODateTimeFormat.dateTime().print(value));
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            // withOffsetParsed keeps the offset found in the text as the zone of the result,
            // instead of converting to the default zone. Text that is not ISO throws
            // IllegalArgumentException, and ApiClient catches that as a RuntimeException and turns
            // it into ApiError.
            return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(in.nextString());
        }
    }

    private static final class LocalDateAdapter extends TypeAdapter<LocalDate> {
        @Override
        public void write(JsonWriter out, LocalDate value) throws IOException {
            out.value(ISODateTimeFormat.date().print(value));
        }

        @Override
        public LocalDate read(JsonReader in) throws IOException {
            return ISODateTimeFormat.localDateParser().parseLocalDate(in.nextString());
        }
    }
}
