/*
 * Assembles an OkHttp Request.Builder from a base URL, a relative URL template with {name}
 * placeholders, headers, and one of an explicit, form or multipart body. Path parameters must be
 * filled in with addPathParam before any addQueryParam. The first query parameter resolves
 * relativeUrl against baseUrl into urlBuilder and sets relativeUrl to null, after which
 * addPathParam throws. build() takes the URL from urlBuilder if present, else resolves
 * relativeUrl. It then picks a body and applies contentType, either by wrapping the body or as a
 * header when there is no body.
 */
package com.music.four;

import java.io.EOFException;
import java.io.IOException;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

/** Builds an HTTP request. */
public final class HttpRequestBuilder {
  /**
   * Upper-case digits used by percentEncodeInto to write each UTF-8 byte as '%' and two hex
   * characters.
   */
  public static final char[] HEX_DIGITS = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
  };
  /** Matches paths that contain '.' or '..' segments. */
  public static final Pattern PATH_TRAVERSAL_PATTERN = Pattern.compile("(.*/)?(\\.|%2e|%2E){1,2}(/.*)?");

  public final String method;

  public final HttpUrl baseUrl;
  public final Request.Builder requestBuilder;
  public final Headers.Builder headersBuilder;
  public final boolean hasBody;

  @Nullable public MediaType contentType;
  /**
   * Null until the first addQueryParam; from then on relativeUrl is null and this builder holds
   * the resolved URL.
   */
  @Nullable public HttpUrl.Builder urlBuilder;
  @Nullable public String relativeUrl;
  @Nullable public MultipartBody.Builder multipartBuilder;
  @Nullable public FormBody.Builder formBuilder;
  /**
   * An explicit body set here is used by build() in place of any form or multipart body.
   */
  @Nullable public RequestBody body;

  public HttpRequestBuilder(
      String method,
      HttpUrl baseUrl,
      @Nullable String relativeUrl,
      @Nullable Headers headers,
      @Nullable MediaType contentType,
      boolean hasBody,
      boolean isFormEncoded,
      boolean isMultipart) {
    this.method = method;
    this.baseUrl = baseUrl;
    this.relativeUrl = relativeUrl;
    this.requestBuilder = new Request.Builder();
    this.contentType = contentType;
    this.hasBody = hasBody;

    // newBuilder copies the given headers, so later additions go into this builder and not into
    // the caller's Headers.
    if (headers != null) {
      headersBuilder = headers.newBuilder();
    } else {
      headersBuilder = new Headers.Builder();
    }

    // The form flag is checked first, so if both flags are true only the form builder exists and
    // multipart calls will fail.
    if (isFormEncoded) {
      // Will be set to 'body' in 'build'.
      formBuilder = new FormBody.Builder();
    } else if (isMultipart) {
      multipartBuilder = new MultipartBody.Builder();
      // FORM makes the built body multipart/form-data.
      multipartBuilder.setType(MultipartBody.FORM);
    }
  }

  /**
   * Returns the input itself when no code point needs encoding. Otherwise it copies the clean
   * prefix and percent-encodes the rest. With alreadyEncoded false, "a b/c" becomes "a%20b%2Fc";
   * with it true, '/' and '%' are kept, so "a%20b/c" is returned unchanged.
   */
  public static String canonicalizeForPath(String input, boolean alreadyEncoded)
      throws EOFException {
    int codePoint;
    // Steps by Character.charCount so a surrogate pair is read as one code point and not split
    // into two.
    for (int i = 0, limit = input.length(); i < limit; i += Character.charCount(codePoint)) {
      codePoint = input.codePointAt(i);
      if (codePoint < 0x20
          || codePoint >= 0x7f
          || PATH_SEGMENT_ENCODE_SET.indexOf(codePoint) != -1
          || (!alreadyEncoded && (codePoint == '/' || codePoint == '%'))) {
        Buffer out = new Buffer();
        out.writeUtf8(input, 0, i);
        // Starts at i, the first character that needs encoding; everything before it was already
        // written verbatim.
        percentEncodeInto(out, input, i, limit, alreadyEncoded);
        return out.readUtf8();
      }
    }

    return input;
  }

  /**
   * Characters that are always percent-encoded in a path value, whatever alreadyEncoded says.
   */
  private static final String PATH_SEGMENT_ENCODE_SET = " \"<>^`{}|\\?#";

  /**
   * Appends input[pos, limit) to out, encoding each flagged code point as its UTF-8 bytes. For
   * example 'é' (U+00E9) becomes bytes C3 A9 and is written "%C3%A9". When alreadyEncoded is true,
   * tab, LF, FF and CR are dropped rather than encoded. The scratch buffer is created once on
   * first use and drained after each code point.
   */
  public static void percentEncodeInto(
      Buffer out,
      String input,
      int pos,
      int limit,
      boolean alreadyEncoded) throws EOFException {
    Buffer buffer = null;
    int codePoint;
    for (int i = pos; i < limit; i += Character.charCount(codePoint)) {
      codePoint = input.codePointAt(i);
      if (alreadyEncoded
          && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
        // Skip this character.
      } else if (codePoint < 0x20
          || codePoint >= 0x7f
          || PATH_SEGMENT_ENCODE_SET.indexOf(codePoint) != -1
          || (!alreadyEncoded && (codePoint == '/' || codePoint == '%'))) {
        // Percent encode the code point.
        if (buffer == null) {
          buffer = new Buffer();
        }
        buffer.writeUtf8CodePoint(codePoint);
        while (!buffer.exhausted()) {
          // Masking with 0xff turns the signed byte into 0..255, so both nibble lookups fall
          // within HEX_DIGITS.
          int b = buffer.readByte() & 0xff;
          out.writeByte('%');
          out.writeByte(HEX_DIGITS[(b >> 4) & 0xf]);
          out.writeByte(HEX_DIGITS[b & 0xf]);
        }
      } else {
        out.writeUtf8CodePoint(codePoint);
      }
    }
  }

  /**
   * Requires urlBuilder to exist already or relativeUrl to be set; with both null, urlBuilder is
   * dereferenced while null. The encoded flag chooses between adding the name and value as given
   * or letting HttpUrl encode them.
   */
  public void addQueryParam(String name, @Nullable String value, boolean encoded) {
    if (relativeUrl != null) {
      // Do a one-time combination of the built relative URL and the base URL.
      urlBuilder = baseUrl.newBuilder(relativeUrl);
      if (urlBuilder == null) {
        throw new IllegalArgumentException(
            "Malformed URL. Base: " + baseUrl + ", Relative: " + relativeUrl);
      }
      // Clearing relativeUrl marks the merge as done, so later calls reuse urlBuilder; it is also
      // what makes addPathParam throw from now on.
      relativeUrl = null;
    }

    if (encoded) {
      urlBuilder.addEncodedQueryParameter(name, value);
    } else {
      urlBuilder.addQueryParameter(name, value);
    }
  }

  /**
   * Only usable when the builder was constructed with isFormEncoded true, since formBuilder is
   * otherwise null.
   */
  public void addFormField(String name, String value, boolean encoded) {
    if (encoded) {
      formBuilder.addEncoded(name, value);
    } else {
      formBuilder.add(name, value);
    }
  }

  /**
   * Requires the multipart builder, which exists only when isMultipart was true and isFormEncoded
   * false.
   */
  public void addMultipart(MultipartBody.Part part) {
    multipartBuilder.addPart(part);
  }

  /**
   * The encodeValue flag is passed as canonicalizeForPath's alreadyEncoded argument, so when it is
   * true '/' and '%' in the value are left as-is. String.replace substitutes every "{name}"
   * occurrence. The traversal check runs on the whole resulting URL: filling "users/{id}" with
   * ".." gives "users/.." and throws. A value of "%2e" matches the pattern in the same way.
   */
  public void addPathParam(String name, String value, boolean encodeValue) throws EOFException {
    if (relativeUrl == null) {
      // The relative URL is cleared when the first query parameter is set.
      throw new AssertionError();
    }
    String replacement = canonicalizeForPath(value, encodeValue);
    String newRelativeUrl = relativeUrl.replace("{" + name + "}", replacement);
    if (PATH_TRAVERSAL_PATTERN.matcher(newRelativeUrl).matches()) {
      throw new IllegalArgumentException(
          "@Path parameters shouldn't perform path traversal ('.' or '..'): " + value);
    }
    relativeUrl = newRelativeUrl;
  }

  /**
   * A Content-Type header is not added to the headers; it replaces contentType, so the last one
   * given wins and build() applies it to the body.
   */
  public void addHeader(String name, String value) {
    if ("Content-Type".equalsIgnoreCase(name)) {
      try {
        contentType = MediaType.parse(value);
      } catch (IllegalArgumentException e) {
        throw new IllegalArgumentException("Malformed content type: " + value, e);
      }
    } else {
      headersBuilder.add(name, value);
    }
  }

  /**
   * Replaces the whole relative URL, including any placeholders, with the argument's toString().
   */
  public void setRelativeUrl(Object relativeUrl) {
    this.relativeUrl = relativeUrl.toString();
  }

  public void addHeaders(Headers headers) {
    headersBuilder.addAll(headers);
  }

  public void setBody(RequestBody body) {
    this.body = body;
  }

  public void addPart(Headers headers, RequestBody body) {
    multipartBuilder.addPart(headers, body);
  }

  /** Set a tag value with the given type. */
  public <T> void addTag(Class<T> type, @Nullable T value) {
    requestBuilder.tag(type, value);
  }

  /**
   * Can be called more than once; each call writes url, headers and method into the same
   * requestBuilder instance.
   */
  public Request.Builder build() {
    HttpUrl url;
    HttpUrl.Builder urlBuilder = this.urlBuilder;
    if (urlBuilder != null) {
      url = urlBuilder.build();
    } else {
      // No query parameters triggered builder creation, just combine the relative URL and base URL.
      //noinspection ConstantConditions Non-null value is present if urlBuilder is null.
      url = baseUrl.resolve(relativeUrl);
      // resolve returns null when the relative URL cannot be combined with the base.
      if (url == null) {
        throw new IllegalArgumentException(
            "Malformed URL. Base: " + baseUrl + ", Relative: " + relativeUrl);
      }
    }

    RequestBody body = this.body;
    // Precedence: explicit body, then form, then multipart, then an empty body only when hasBody
    // is true; otherwise the body stays null.
    if (body == null) {
      // Try to pull from one of the builders.
      if (formBuilder != null) {
        body = formBuilder.build();
      } else if (multipartBuilder != null) {
        body = multipartBuilder.build();
      } else if (hasBody) {
        // Body is absent, make body non-null to send zero-length body for http method which has body.
        body = RequestBody.create(null, new byte[0]);
      }
    }

    MediaType contentType = this.contentType;
    if (contentType != null) {
      if (body != null) {
        // Wrapping makes the body report the given media type, while its length and bytes still
        // come from the original body.
        body = new ContentTypedRequestBody(body, contentType);
      } else {
        // With no body, such as for a GET, the content type can only be sent as a header.
        headersBuilder.add("Content-Type", contentType.toString());
      }
    }

    Request.Builder requestBuilder = this.requestBuilder;
    requestBuilder.url(url);
    requestBuilder.headers(headersBuilder.build());
    // OkHttp's method() rejects a null body for methods that require one, which is why hasBody
    // supplies a zero-length body.
    requestBuilder.method(method, body);
    return requestBuilder;
  }

  /**
   * Overrides only contentType(); contentLength() and writeTo() pass through to the delegate
   * unchanged.
   */
  public static class ContentTypedRequestBody extends RequestBody {
    public final RequestBody delegate;
    public final MediaType contentType;

    public ContentTypedRequestBody(RequestBody delegate, MediaType contentType) {
      this.delegate = delegate;
      this.contentType = contentType;
    }

    @Override public long contentLength() throws IOException {
      return delegate.contentLength();
    }

    @Override public MediaType contentType() {
      return contentType;
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
      delegate.writeTo(sink);
    }
  }
}
