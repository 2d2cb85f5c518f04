/*
 * Retrofit converter factory that handles only ApiResponse. Request bodies are written as UTF-8
 * JSON through Gson. Responses are scraped from an HTML page, with the chosen option's data-link
 * put into a JsonObject under "url" and read back through Gson's adapter for the requested type.
 * Both methods return null for any other type, so Retrofit moves on to its other factories.
 */
package com.music.four;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ByteString;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson, only for {@link ApiResponse} types;
 * for all other types it returns null. Responses are read from HTML option tags, not JSON.
 */
public class DownloadLinkConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static DownloadLinkConverterFactory create() {
        // Uses a Gson with default settings; createFrom lets a caller supply one.
        return createFrom(new Gson());
    }

    /**
     * Static accessor that the inner response converter calls with its enclosing factory.
     */
    public static Gson getGson(DownloadLinkConverterFactory factory) {
        return factory.gson;
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static DownloadLinkConverterFactory createFrom(Gson gson) {
        return new DownloadLinkConverterFactory(gson);
    }

    public final Gson gson;

    public DownloadLinkConverterFactory(Gson gson) {
        // Gson is required here so the converters never receive a null.
        this.gson = Objects.requireNonNull(gson, "gson == null");
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Any type other than ApiResponse yields null, so this factory declines it.
        if(TypeToken.get(type).getRawType()!= ApiResponse.class) return null;
        // The adapter is looked up for the full type, including any generic arguments, not only
        // the raw class that was tested.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {

        // Same raw-type test as for requests: only ApiResponse bodies are handled here.
        if(TypeToken.get(type).getRawType() != ApiResponse.class)return null;
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return  new GsonResponseBodyConverter<>(gson, adapter);
    }
    /**
     * Not static, so it reaches the outer factory's Gson through getGson.
     */
    public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        public final TypeAdapter<T> adapter;

        /**
         * The gson argument is not stored; reading uses the enclosing factory's Gson instead.
         */
        public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }
        public final Reader toReader(String res) {
            return new StringReader(res);
        }
        @Override
        public T convert(ResponseBody value) throws IOException {
            // Group 2 captures the data-link value and group 3 the kbps figure before
            // "kbps</option>".
            String regex = "<option.*data-size=\"(.*?)\"\\s*data-link=\"(.*?)\".*;([0-9]*)kbps</option>";
            // Because the leading .* is greedy and . stops at line ends, each match spans one
            // line, taking groups 2 and 3 from the last option and kbps on it; e.g. <option
            // data-size="3" data-link="a">x;128kbps</option> gives "a" and "128".
            Pattern pattern = Pattern.compile(regex);
            // value.string() reads the whole body into memory and closes it.
            String jsonStr = value.string();
            JsonObject object = new JsonObject();
            Matcher matcher = pattern.matcher(jsonStr);
            // Each match overwrites url, so the result is the 128 kbps link if one appears,
            // otherwise the last matching option; with no match the object stays empty.
            while (matcher.find()) {
                object.addProperty("url", matcher.group(2));
                // Group 3 may be an empty string when no digits come before kbps, which never
                // equals "128"; TextUtils.equals also tolerates null.
                if (TextUtils.equals(matcher.group(3), "128"))
                    break;
            }

            // The built object is serialized and parsed back through the adapter so the result has
            // the requested type.
            Reader reader=toReader(object.toString());
            // The reader is made by the factory's Gson, so it follows that Gson's reader settings.
            JsonReader jsonReader = getGson(DownloadLinkConverterFactory.this).newJsonReader(reader);

            try {
                // With no match the text read is {}, so the result carries no url.
                return adapter.read(jsonReader);
            } finally {
                reader.close();
                jsonReader.close();
            }
        }
    }

    public static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        /**
         * Every request body is sent as application/json in UTF-8.
         */
        public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        /**
         * Closing the JsonWriter flushes the UTF-8 writer into the buffer before its bytes are
         * read out.
         */
        @Override public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            // readByteString drains the buffer, so content holds exactly the serialized JSON.
            ByteString content = buffer.readByteString();
            return RequestBody.create(MEDIA_TYPE, content);
        }
    }
}
