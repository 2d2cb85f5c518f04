/*
 * Converts Retrofit response bodies. A String type gets the raw body text. Every other type goes
 * through a Gson TypeAdapter, which is looked up once for each responseBodyConverter call. The
 * returned converter reads the body stream, rejects trailing content and then closes the body.
 */
package com.music.four;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * The generic Gson converter, registered after PlaylistsConverterFactory to DownloadLinkConverterFactory so
 * it takes every type they decline: the body is read as JSON into the declared type with Gson's
 * field names. A String type gets the body text as it is.
 */
public final class JsonConverterFactory extends Converter.Factory {
    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        // Fails at construction with a NullPointerException whose message names the argument,
        // rather than failing later while a response is being read.
        this.gson = Objects.requireNonNull(gson, "gson == null");
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return ResponseBody::string;
        }
        // The adapter is looked up here, outside the lambda, so it happens once per converter
        // instead of once per response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return value -> {
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                Object result = adapter.read(jsonReader);
                // Once the value is read, anything other than the end of the document, such as a
                // second object after the first, fails the conversion instead of being ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                // Closing in finally releases the body on success and on every failure, including
                // the trailing-content check.
                value.close();
            }
        };
    }
}
