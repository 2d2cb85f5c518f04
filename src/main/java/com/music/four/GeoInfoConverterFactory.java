/*
 * Lets Retrofit turn responses into GeoInfo and GeoInfo into JSON request bodies. Each converter
 * method checks the raw type, so only GeoInfo gets a converter and every other type falls through
 * to later factories. A response body is read into a string once: if it begins with "{", Gson's
 * adapter reads it; otherwise nested regular expressions pull labelled values out of an HTML page
 * into a fresh GeoInfo. Request bodies are always UTF-8 JSON.
 */
package com.music.four;

import com.google.gson.Gson;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * A {@linkplain Converter.Factory converter} for {@link GeoInfo} only. Bodies starting with
 * "{" are read as JSON with Gson; any other body is parsed as an HTML page.
 */

public class GeoInfoConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GeoInfoConverterFactory createDefault() {
        // Uses a Gson with default settings; create(Gson) lets the caller supply its own naming or
        // adapter rules.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GeoInfoConverterFactory create(Gson gson) {
        return new GeoInfoConverterFactory(gson);
    }

    public final Gson gson;

    public GeoInfoConverterFactory(Gson gson) {
        // Fails here instead of at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only GeoInfo is handled. Any other type returns null so Retrofit moves on to the next
        // factory.
        Class subType = TypeToken.get(type).getRawType();
        if (subType != GeoInfo.class) {
            return null;
        }
        // The adapter is built once per converter and reused for every value it writes.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // The raw types are compared with !=, so only GeoInfo itself matches; a subclass of
        // GeoInfo also gets null.
        Class subType = TypeToken.get(type).getRawType();
        if (subType != GeoInfo.class) {
            return null;
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new IpInfoBodyConverter<>(gson, adapter);
    }

    public static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        /**
         * Every request body is labelled as JSON in UTF-8, which matches the charset the writer
         * encodes with.
         */
        public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        /**
         * convert writes through the adapter and uses gson only to create the JsonWriter, so
         * gson's writer settings, such as pretty printing or null serialization, apply.
         */
        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The body is written into an in-memory buffer as UTF-8. Closing the JsonWriter
            // flushes the writer before the buffer's bytes are read.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            // readByteString drains the buffer into an immutable copy, so the returned body does
            // not depend on the buffer.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    /**
     * This is an inner class, so it parses JSON with the enclosing factory's gson field.
     */
    public class IpInfoBodyConverter<T> implements Converter<ResponseBody, T> {

        /**
         * Reads JSON bodies; the HTML path never uses it.
         */
        public final TypeAdapter<T> adapter;

        public IpInfoBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        /**
         * Wraps the whole body string, so the JSON path reads from memory after the body has been
         * consumed.
         */
        public final Reader newReader(String responseBodyString) {
            return new StringReader(responseBodyString);
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            Reader reader = null;
            // string() consumes the whole body, so the body cannot be read again after this.
            String responseBodyString = value.string();
            // Built up front but returned only by the HTML path; the JSON path returns the
            // adapter's own object.
            GeoInfo result = new GeoInfo();
            // JSON is detected only by a leading "{". Anything else, including JSON with leading
            // whitespace, takes the HTML path.
            if (responseBodyString.startsWith("{")) {
                reader = newReader(responseBodyString);
                JsonReader jsonReader = gson.newJsonReader(reader);
                try {
                    // Whatever the adapter reads is returned, so a JSON body with none of
                    // GeoInfo's keys gives a GeoInfo with every field null.
                    return adapter.read(jsonReader);
                } finally {
                    // Both readers are closed even when adapter.read throws.
                    reader.close();
                    jsonReader.close();
                }
            } else {
                // The HTML path scans each div with class "inner", then each p with class
                // "information" inside it, then each label/value span pair.
                Pattern innerPattern = Pattern.compile("<div\\s*class\\s*=\\s*\"inner\">([\\s\\S]+?)</div>");
                Matcher innerMatcher = innerPattern.matcher(responseBodyString);
                while (innerMatcher.find()) {
                    String inner = innerMatcher.group(1);
                    Pattern informationPattern = Pattern.compile("<p\\s*class\\s*=\\s*\"information\">([\\s\\S]+?)</p>");
                    Matcher informationMatcher = informationPattern.matcher(inner);
                    while (informationMatcher.find()) {
                        String information = informationMatcher.group(1);
                        // The label must sit on one line and end with a colon inside its span,
                        // while the value may span lines. Example: a span holding ISP: followed by
                        // a span holding X gives name ISP and param X, with the value kept
                        // untrimmed.
                        Pattern spanPattern = Pattern.compile("<span>(.+?):</span>\\s*<span>([\\s\\S]+?)</span>");
                        Matcher spanMatcher = spanPattern.matcher(information);
                        while (spanMatcher.find()) {
                            // An exception in one pair is swallowed, and the scan carries on with
                            // the next pair.
                            try {
                                // group(1) is the label without its colon, and group(2) is the raw
                                // text of the value span.
                                String name = spanMatcher.group(1);
                                String param = spanMatcher.group(2);
                                // Labels are compared ignoring case. Any label containing "region"
                                // sets the region, and a later match overwrites an earlier one.
                                if (name.equalsIgnoreCase("ASN")) {
                                    result.setAsn(param);
                                } else if (name.equalsIgnoreCase("ISP")) {
                                    result.setIsp(param);
                                } else if (name.equalsIgnoreCase("Country")) {
                                    result.setCountry(param);
                                } else if (name.toLowerCase().contains("region")) {
                                    result.setRegion(param);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // The IP is taken from the first dotted-quad link found anywhere in the page. If
                // there is none, the IP stays as new GeoInfo() left it.
                Pattern ipPattern = Pattern.compile("https://whatismyipaddress.com/ip/(\\d+\\.\\d+\\.\\d+\\.\\d+)");
                Matcher ipMatcher = ipPattern.matcher(responseBodyString);
                if (ipMatcher.find()) {
                    result.setIp(ipMatcher.group(1));
                }
            }
            // This cast holds for the HTML path because the factory only claims GeoInfo. Fields
            // that were not found keep their initial values.
            return (T) result;
        }
    }

}
