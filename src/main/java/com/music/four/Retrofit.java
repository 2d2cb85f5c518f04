/*
 * Builds a dynamic proxy for a service interface: each invoked method is parsed once into a
 * ServiceMethod, cached per Method, and turned into an OkHttpCall wrapped by the first matching
 * call adapter. Converters and adapters are picked by scanning their factory lists in order, so
 * registration order decides which factory handles a type. The HTTP request is built only when the
 * call is first used, not when the interface method is invoked. Builder.build fixes the final
 * converter order: ConverterFactory first, then the added factories, then
 * OptionalConverterFactory.
 */
package com.music.four;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Turns the methods of a service interface (MusicApi) into HTTP calls on OkHttp. Each method
 * carries {@link Endpoint} (form-encoded POST with {@link Field}s) or {@link POST} (with
 * {@link EncodingParam} on the method: multipart, the {@link Body} being a FormFields.Part), and
 * optionally {@link Headers}. It returns {@code ApiCall<Response<T>>} (one Response per
 * subscription, whatever its HTTP code) or {@code ApiCall<T>} (the body; a non-2xx code becomes a
 * RxHttpException error). The call runs on the subscribing thread.
 */
public final class Retrofit {
    public final okhttp3.Call.Factory callFactory;
    public final HttpUrl baseUrl;
    public final List<Converter.Factory> converterFactories;
    public final List<CallAdapter.Factory> callAdapterFactories;
    /**
     * Keyed by reflected Method; each entry holds parsing results that are reused on every later
     * invocation of that method.
     */
    public final Map<Method, ServiceMethod> serviceMethodCache = new ConcurrentHashMap<>();

    public Retrofit(okhttp3.Call.Factory callFactory, HttpUrl baseUrl,
                    List<Converter.Factory> converterFactories, List<CallAdapter.Factory> callAdapterFactories) {
        this.callFactory = callFactory;
        this.baseUrl = baseUrl;
        // Both lists are wrapped unmodifiable, so no caller can reorder or extend the factories
        // through these fields after construction.
        this.converterFactories = Collections.unmodifiableList(converterFactories);
        this.callAdapterFactories = Collections.unmodifiableList(callAdapterFactories);
    }

    /**
     * The app's Retrofit: base URL from {@link ApiConstants#getBaseUrl(Context)} (the site URLs in
     * ApiConstants are set from the same base), the given client,
     * and the converters in order: the built-in ones, PlaylistsConverterFactory to DownloadLinkConverterFactory
     * (each claims one type), then the generic Gson converter for every other type.
     */
    public static Retrofit forServer(Builder builder, OkHttpClient client, Context context) {
        // One Gson instance is shared by every converter factory created below.
        Gson gson = new Gson();
        // Runs before ApiConstants.BASE_URL is read in the next statement, so the base URL used is
        // the one set up from this context.
        ApiConstants.init(context);
        // JsonConverterFactory is added last among the app's factories, so it only sees types that
        // none of the specialised ones claimed.
        return builder.baseUrl(ApiConstants.BASE_URL)
                .client(client)
                .addConverterFactory(PlaylistsConverterFactory.create(gson))
                .addConverterFactory(SingerListConverterFactory.create(gson))
                .addConverterFactory(GeoInfoConverterFactory.create(gson))
                .addConverterFactory(DownloadLinkConverterFactory.createFrom(gson))
                .addConverterFactory(JsonConverterFactory.create(gson))
                .build();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        // Proxy.newProxyInstance only accepts interfaces, so a class is rejected early with a
        // clearer message.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    // Object methods such as toString, equals and hashCode run on this Retrofit
                    // instance instead of being parsed as endpoints.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // The proxy passes null args for a no-argument method, so an empty array is
                    // substituted to keep toRequest's loop valid.
                    return loadServiceMethod(method).invoke(args != null ? args : new Object[0]);
                });
    }

    public ServiceMethod loadServiceMethod(Method method) {
        // The get and put are separate steps: if two threads parse the same method at once, each
        // builds a ServiceMethod and the later put replaces the earlier one.
        ServiceMethod result = serviceMethodCache.get(method);
        if (result == null) {
            result = new ServiceMethod(this, method);
            serviceMethodCache.put(method, result);
        }
        return result;
    }

    public okhttp3.Call.Factory callFactory() {
        return callFactory;
    }

    public CallAdapter<?, ?> callAdapter(Type returnType, Annotation[] annotations) {
        // Builder registers only ApiCallAdapterFactory, so with a built instance any return type
        // other than ApiCall ends in the exception below.
        for (CallAdapter.Factory factory : callAdapterFactories) {
            CallAdapter<?, ?> adapter = factory.getCallAdapter(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    /** The first registered factory that claims the type wins. */
    @SuppressWarnings("unchecked")
    public <T> Converter<ResponseBody, T> responseBodyConverter(Type type, Annotation[] annotations) {
        // With forServer's list, a type claimed by both a specialised factory and
        // JsonConverterFactory goes to the specialised one, because it is asked first.
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<ResponseBody, T>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations) {
        // Scans the same ordered list as the response converters; it is reached only for Body
        // arguments that are not added as multipart parts.
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter =
                    factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, RequestBody>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type);
    }

    public static final class Builder {
        @Nullable public okhttp3.Call.Factory callFactory;
        @Nullable public HttpUrl baseUrl;
        public final List<Converter.Factory> converterFactories = new ArrayList<>();

        public Builder() {
        }

        public Builder client(OkHttpClient client) {
            // The client is stored as a plain Call.Factory, so build can fall back to a fresh
            // OkHttpClient when none was given.
            this.callFactory = Objects.requireNonNull(client, "client == null");
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL string.
            return baseUrl(HttpUrl.get(Objects.requireNonNull(baseUrl, "baseUrl == null")));
        }

        /** Must end in '/', so relative paths resolve below it. */
        public Builder baseUrl(HttpUrl baseUrl) {
            List<String> pathSegments = baseUrl.pathSegments();
            // A base whose path is /api/ ends with an empty segment and passes; /api ends with the
            // segment "api" and is rejected, because resolving relative paths against it would
            // drop that segment.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(Objects.requireNonNull(factory, "factory == null"));
            return this;
        }

        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            // Without client(), a new default OkHttpClient is used.
            okhttp3.Call.Factory factory = callFactory != null ? callFactory : new OkHttpClient();
            // The built-in converters come first so ResponseBody and Void are never handed to Gson;
            // the Optional one comes last, after every added factory.
            List<Converter.Factory> converters = new ArrayList<>();
            converters.add(new ConverterFactory());
            converters.addAll(converterFactories);
            converters.add(OptionalConverterFactory.INSTANCE);
            List<CallAdapter.Factory> adapters = new ArrayList<>();
            // The only call adapter registered, so every service method must return ApiCall.
            adapters.add(new ApiCallAdapterFactory());
            return new Retrofit(factory, baseUrl, converters, adapters);
        }
    }

    /**
     * One parsed interface method: the request it builds from its arguments, the converter for the
     * response body and the adapter that makes the ApiCall.
     */
    public static final class ServiceMethod {
        public final Retrofit retrofit;
        public final Method method;
        /**
         * Set while scanning method annotations; it stays null when neither Endpoint nor POST is
         * present, which the constructor rejects.
         */
        public String httpMethod;
        public String relativeUrl;
        @Nullable public okhttp3.Headers headers;
        @Nullable public MediaType contentType;
        public boolean isFormEncoded;
        public boolean isMultipart;
        public final Annotation[][] parameterAnnotations;
        public final CallAdapter<Object, ?> callAdapter;
        public final Converter<ResponseBody, Object> responseConverter;

        @SuppressWarnings("unchecked")
        public ServiceMethod(Retrofit retrofit, Method method) {
            this.retrofit = retrofit;
            this.method = method;
            // If both Endpoint and POST appear, whichever is visited last sets relativeUrl, while
            // isFormEncoded stays true once Endpoint has been seen.
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof Endpoint) {
                    httpMethod = "POST";
                    relativeUrl = ((Endpoint) annotation).value();
                    isFormEncoded = true;
                } else if (annotation instanceof POST) {
                    httpMethod = "POST";
                    relativeUrl = ((POST) annotation).value();
                } else if (annotation instanceof EncodingParam) {
                    isMultipart = true;
                } else if (annotation instanceof Headers) {
                    parseHeaders(((Headers) annotation).value());
                }
            }
            if (httpMethod == null) {
                throw new IllegalArgumentException("HTTP method annotation is required (e.g., @Endpoint). " + method);
            }
            // Indexed by parameter position, matching the args array in toRequest.
            parameterAnnotations = method.getParameterAnnotations();
            // The adapter is chosen first because its responseType is the type the body converter
            // must produce, e.g. Foo for both ApiCall<Foo> and ApiCall<Response<Foo>>.
            callAdapter = (CallAdapter<Object, ?>) retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
            responseConverter = retrofit.responseBodyConverter(callAdapter.responseType(), method.getAnnotations());
        }

        public void parseHeaders(String[] values) {
            okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
            for (String header : values) {
                int colon = header.indexOf(':');
                // Rejects a missing or leading colon and a colon at the very end: ":x", "Name" and
                // "Name:" all fail, while "Name: " passes this check and yields an empty value
                // after trim.
                if (colon <= 0 || colon == header.length() - 1) {
                    throw new IllegalArgumentException("@Headers value must be in the form \"Name: Value\". Found: \"" + header + "\"");
                }
                String name = header.substring(0, colon).trim();
                String value = header.substring(colon + 1).trim();
                // Content-Type is kept apart as contentType and passed to HttpRequestBuilder
                // separately instead of being added to headers.
                if ("Content-Type".equalsIgnoreCase(name)) {
                    // MediaType.get throws IllegalArgumentException for an unparsable type, so a
                    // bad annotation fails when the method is first parsed.
                    contentType = MediaType.get(value);
                } else {
                    builder.add(name, value);
                }
            }
            headers = builder.build();
        }

        public Request toRequest(Object[] args) throws IOException {
            HttpRequestBuilder builder = new HttpRequestBuilder(httpMethod, retrofit.baseUrl, relativeUrl,
                    headers, contentType, true, isFormEncoded, isMultipart);
            // Each argument is matched against its own annotations; a parameter with neither Field
            // nor Body contributes nothing.
            for (int p = 0; p < args.length; p++) {
                Object value = args[p];
                for (Annotation annotation : parameterAnnotations[p]) {
                    if (annotation instanceof Field) {
                        // A null Field argument is skipped, leaving that form field out; non-null
                        // values are sent as String.valueOf(value), so 42 becomes "42".
                        if (value != null) {
                            Field field = (Field) annotation;
                            builder.addFormField(field.value(), String.valueOf(value), field.encoded());
                        }
                    } else if (annotation instanceof Body) {
                        // Only a FormFields.Part on a multipart method is added as a part;
                        // anything else, including a Part on a non-multipart method, goes through
                        // a request body converter.
                        if (isMultipart && value instanceof FormFields.Part) {
                            builder.addMultipart(((FormFields.Part) value).part);
                        } else {
                            Converter<Object, RequestBody> converter = retrofit.requestBodyConverter(
                                    method.getGenericParameterTypes()[p], parameterAnnotations[p], method.getAnnotations());
                            // Any exception from convert leaves toRequest, so it appears when
                            // OkHttpCall first builds its raw call, not when invoke runs.
                            builder.setBody(converter.convert(value));
                        }
                    }
                }
            }
            // The first build() yields an intermediate builder; the second produces the final
            // Request.
            return builder.build().build();
        }

        public Object invoke(Object[] args) {
            // toRequest is deferred in a lambda capturing args, so the request is built only when
            // the call is first executed, enqueued or asked for its request, and each invocation
            // gets a fresh OkHttpCall.
            return callAdapter.adapt(new OkHttpCall<>(retrofit.callFactory, () -> toRequest(args), responseConverter));
        }
    }

    /** Builds the request of a call; may fail while converting an argument. */
    public interface RequestFactory {
        Request create() throws IOException;
    }

    /**
     * A {@link Call} on OkHttp: the request is built on first use, sent once, and a 2xx body goes
     * through the converter. Other codes give a Response without a body.
     */
    public static final class OkHttpCall<T> implements Call<T> {
        public final okhttp3.Call.Factory callFactory;
        public final RequestFactory requestFactory;
        public final Converter<ResponseBody, ? extends T> converter;
        /**
         * Created lazily by getRawCall and then reused, so request(), execute() and cancel() all
         * act on the same okhttp3.Call.
         */
        @Nullable public okhttp3.Call rawCall;
        /**
         * Guarded by this object's lock; once set it blocks any second execute or enqueue on this
         * instance.
         */
        public boolean executed;
        /**
         * Volatile because cancel writes it outside the lock, while execute and enqueue read it
         * after leaving theirs.
         */
        public volatile boolean canceled;

        public OkHttpCall(okhttp3.Call.Factory callFactory, RequestFactory requestFactory,
                          Converter<ResponseBody, ? extends T> converter) {
            this.callFactory = callFactory;
            this.requestFactory = requestFactory;
            this.converter = converter;
        }

        public synchronized okhttp3.Call getRawCall() throws IOException {
            if (rawCall == null) {
                // If requestFactory throws, rawCall stays null, so a later call builds the request
                // again.
                rawCall = callFactory.newCall(requestFactory.create());
            }
            return rawCall;
        }

        @Override
        public synchronized Request request() {
            try {
                return getRawCall().request();
            } catch (IOException e) {
                // This override declares no IOException, so a failure to build the request is
                // rethrown as a RuntimeException.
                throw new RuntimeException("Unable to create request.", e);
            }
        }

        @Override
        public Response<T> execute() throws IOException {
            okhttp3.Call call;
            synchronized (this) {
                if (executed) throw new IllegalStateException("Already executed.");
                executed = true;
                call = getRawCall();
            }
            // Checked after leaving the lock: a cancel that ran before rawCall existed only set
            // the flag, so it is applied to the new call here.
            if (canceled) {
                call.cancel();
            }
            // Blocks the calling thread; the raw response is converted before this returns.
            return parseResponse(call.execute());
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            Objects.requireNonNull(callback, "callback == null");
            okhttp3.Call call;
            synchronized (this) {
                if (executed) throw new IllegalStateException("Already executed.");
                executed = true;
                try {
                    call = getRawCall();
                } catch (Throwable t) {
                    callback.onFailure(this, t);
                    return;
                }
            }
            if (canceled) {
                call.cancel();
            }
            // OkHttp runs these callbacks on its own dispatcher threads, so the given callback is
            // invoked off the caller's thread.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(okhttp3.Call rawCall, okhttp3.Response rawResponse) {
                    Response<T> response;
                    try {
                        response = parseResponse(rawResponse);
                    } catch (Throwable e) {
                        callback.onFailure(OkHttpCall.this, e);
                        return;
                    }
                    callback.onResponse(OkHttpCall.this, response);
                }

                @Override
                public void onFailure(okhttp3.Call rawCall, IOException e) {
                    callback.onFailure(OkHttpCall.this, e);
                }
            });
        }

        public Response<T> parseResponse(okhttp3.Response rawResponse) throws IOException {
            ResponseBody rawBody = rawResponse.body();
            int code = rawResponse.code();
            // Any non-2xx code, e.g. 404 or 500, closes the body unread and yields an error
            // Response without a body.
            if (code < 200 || code >= 300) {
                rawBody.close();
                return Response.error(rawResponse);
            }
            // 204 and 205 carry no content to convert, so a success with a null body is returned
            // without calling the converter.
            if (code == 204 || code == 205) {
                rawBody.close();
                return Response.success(null, rawResponse);
            }
            return Response.success(converter.convert(rawBody), rawResponse);
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            // Set before rawCall is read, so an execute or enqueue that creates the call
            // afterwards still sees the flag and cancels it.
            canceled = true;
            okhttp3.Call call;
            synchronized (this) {
                call = rawCall;
            }
            if (call != null) {
                call.cancel();
            }
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public OkHttpCall<T> clone() {
            // Copies only the factories and converter, so the clone is unexecuted and uncanceled
            // and builds its own raw call, which allows running a used call again.
            return new OkHttpCall<>(callFactory, requestFactory, converter);
        }
    }

    /**
     * Adapts calls for methods returning ApiCall: {@code ApiCall<Response<T>>} emits the Response
     * (CallObservable), {@code ApiCall<T>} emits the body (BodyObservable around it).
     */
    public static final class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> getCallAdapter(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets callAdapter move on to the next factory.
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("ApiCall return type must be parameterized as ApiCall<Foo> or ApiCall<Response<Foo>>");
            }
            // For ApiCall<Response<Foo>>, observableType is Response<Foo>, isResponse is true and
            // responseType is Foo; for ApiCall<Foo>, responseType is Foo directly.
            Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
            final boolean isResponse = getRawType(observableType) == Response.class;
            if (isResponse && !(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo>");
            }
            final Type responseType = isResponse
                    ? getParameterUpperBound(0, (ParameterizedType) observableType) : observableType;
            return new CallAdapter<Object, ApiCall<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public ApiCall<?> adapt(Call<Object> call) {
                    // A new CallObservable is built on each adapt, so every service invocation
                    // gets its own stream around its own call.
                    ObservableCreator<Response<Object>> responses = new CallObservable<>(call);
                    if (isResponse) {
                        return ApiCall.wrap(responses);
                    }
                    return ApiCall.wrap(new BodyObservable<>(responses));
                }
            };
        }
    }
}
