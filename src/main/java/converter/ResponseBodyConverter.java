package converter;

import gson.Gson;
import gson.JsonDocumentException;
import gson.TypeAdapter;

import gsonstream.JsonReader;
import gsonstream.JsonToken;

import http.ResponseBody;

import retrofit.Converter;

import java.io.IOException;

final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Anything left after the first value, such as a second object, fails the conversion
            // instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonDocumentException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed on every path, including parse failures and the check above.
            value.close();
        }
    }

}
