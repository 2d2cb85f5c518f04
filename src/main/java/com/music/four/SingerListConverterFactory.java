/*
 * Plugs into Retrofit so that only the SingerListResponse type is handled here: responses are
 * built by hand from the music site's JSON, and request bodies are written with Gson. Every other
 * type returns null and falls through to later converters. The response converter finds the search
 * tab's shelves or a continuation shelf. parseShelf turns each artist row into a SingerInfo,
 * appends it to one shared list and records the next-page token on the same response object. Rows
 * are read in order, and a shelf stops at its first row that is not a complete artist.
 */
package com.music.four;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 歌手列表实体类返回
 */
public class SingerListConverterFactory extends Converter.Factory {

  /**
   * Uses a default Gson with no custom adapters.
   */
  public static SingerListConverterFactory create() {
    return create(new Gson());
  }

  public static SingerListConverterFactory create(Gson gson) {
    return new SingerListConverterFactory(gson);
  }

  public final Gson gson;

  public SingerListConverterFactory(Gson gson) {
    // Fails at construction rather than at the first conversion.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
    // Only SingerListResponse is handled here. Every other type gets null.
    if (TypeToken.get(type).getRawType() != SingerListResponse.class) {
      return null;
    }

    // The adapter is passed on, but the response converter does not keep it, so Gson settings do
    // not change how responses are parsed.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Same type gate as for responses; this converter does use the adapter, so the request JSON
    // follows Gson's mapping of SingerListResponse.
    if (TypeToken.get(type).getRawType() != SingerListResponse.class) {
      return null;
    }

    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  /**
   * Not static, so each instance belongs to a SingerListConverterFactory.
   */
  public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * The gson and adapter arguments are not kept. convert walks the JSON tree by hand.
     */
    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {

    }

    @Override
    public T convert(ResponseBody value) throws IOException {
      // string() reads the whole body into memory and closes it, so the body cannot be read a
      // second time.
      String json = value.string();

      // If JSON_PATTERN matches, only its first group is parsed. Otherwise the whole body is
      // parsed as is.
      Matcher jsonMatcher = ApiConstants.JSON_PATTERN.matcher(json);
      if (jsonMatcher.find()) {
        json = jsonMatcher.group(1);
      }

      // A body that is not a JSON object makes getAsJsonObject throw, and the error leaves
      // convert.
      JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
      SingerListResponse singerListResponse = new SingerListResponse();
      List<SingerInfo> items = new ArrayList<>();

      // contents and continuationContents are both read when present, and both append into one
      // items list. The continuation token from the last shelf that has one wins.
      JsonObject contents = jsonObject.getAsJsonObject("contents");
      if (contents != null) {
        // Every key on this path is required. A missing one throws out of convert rather than
        // giving an empty list.
        JsonArray sectionListRendererContents = contents.getAsJsonObject("tabbedSearchResultsRenderer")
                .getAsJsonArray("tabs")
                .get(0).getAsJsonObject().getAsJsonObject("tabRenderer")
                .getAsJsonObject("content").getAsJsonObject("sectionListRenderer")
                .getAsJsonArray("contents");
        // The raw cast assumes every element is a JSON object. A section without
        // musicShelfRenderer passes null, and parseShelf skips it.
        for (JsonObject sectionListRendererContent : (Iterable<JsonObject>) (Iterable) sectionListRendererContents) {
          JsonObject musicShelfRenderer = sectionListRendererContent.getAsJsonObject("musicShelfRenderer");
          parseShelf(musicShelfRenderer, singerListResponse, items);
        }
      }

      // A continuation response carries its next shelf here instead of under contents.
      JsonObject continuationContents = jsonObject.getAsJsonObject("continuationContents");
      if (continuationContents != null) {
        JsonObject musicShelfContinuation = continuationContents.getAsJsonObject("musicShelfContinuation");
        parseShelf(musicShelfContinuation, singerListResponse, items);
      }

      // If neither key is present, the result has an empty list and a null nextPageToken.
      singerListResponse.setItems(items);
      // This unchecked cast holds because responseBodyConverter creates this converter only for
      // SingerListResponse.
      return (T) singerListResponse;
    }

    /**
     * Appends one shelf's artist rows to items and may overwrite the response's token; a null
     * shelf changes nothing.
     */
    public final void parseShelf(JsonObject shelfObject, SingerListResponse singerListResponse, List<SingerInfo> items) {
      if (shelfObject == null) {
        return;
      }

      // The continuation token is optional. If it is absent, the value set by an earlier shelf
      // stays.
      try {
        singerListResponse.setContinuation(shelfObject.getAsJsonArray("continuations")
                .get(0).getAsJsonObject().getAsJsonObject("nextContinuationData")
                .get("continuation").getAsString());
      } catch (Exception ignore) {
      }

      // contents is required: a shelf without it makes the loop throw NullPointerException out of
      // convert.
      JsonArray songItemContents = shelfObject.getAsJsonArray("contents");
      for (JsonObject songItemContent : (Iterable<JsonObject>) (Iterable) songItemContents) {
        // Rows of other renderer kinds are skipped without ending the shelf.
        JsonObject musicResponsiveListItemRenderer = songItemContent.getAsJsonObject("musicResponsiveListItemRenderer");
        if (musicResponsiveListItemRenderer == null) {
          continue;
        }

        try {
          // Entries with no display-policy field are kept. Only entries marked greyed out are
          // skipped.
          if (TextUtils.equals(musicResponsiveListItemRenderer.get("musicItemRendererDisplayPolicy").getAsString(), "MUSIC_ITEM_RENDERER_DISPLAY_POLICY_GREY_OUT")) {
            continue; //跳过置灰的条目
          }
        } catch (Exception ignore){}

        // Every parsed singer gets DEFAULT_TYPE.
        SingerInfo singerInfo = new SingerInfo();
        singerInfo.setType(ApiConstants.DEFAULT_TYPE);

        try {
          singerInfo.setId(musicResponsiveListItemRenderer.getAsJsonObject("navigationEndpoint")
                  .getAsJsonObject("browseEndpoint")
                  .get("browseId").getAsString());

          // For a shelf of artist A, playlist P and artist B, A is added, P ends the loop, and B
          // is never read.
          String pageType = musicResponsiveListItemRenderer.getAsJsonObject("navigationEndpoint")
                  .getAsJsonObject("browseEndpoint")
                  .getAsJsonObject("browseEndpointContextSupportedConfigs")
                  .getAsJsonObject("browseEndpointContextMusicConfig")
                  .get("pageType").getAsString();

          // This is break, not continue. The first non-artist entry, or any entry missing its id,
          // page type or name, ends the whole shelf, and that entry is dropped.
          if (!TextUtils.equals(pageType, "MUSIC_PAGE_TYPE_ARTIST")) {
            break; //不是歌手
          }

          singerInfo.setPageType(pageType);

          // The name is the first text run of the first flex column; with runs "Artist A" and " •
          // ", the name is "Artist A".
          singerInfo.setName(musicResponsiveListItemRenderer.getAsJsonArray("flexColumns")
                  .get(0)
                  .getAsJsonObject()
                  .getAsJsonObject("musicResponsiveListItemFlexColumnRenderer")
                  .getAsJsonObject("text")
                  .getAsJsonArray("runs")
                  .get(0)
                  .getAsJsonObject()
                  .get("text")
                  .getAsString());
        } catch (Exception ignore) {
          break;
        }

        // The thumbnail is optional. thumbnailRenderer falls back to the "thumbnail" key, and the
        // last array element is used. An entry without a thumbnail is still added.
        try {
          JsonObject thumbnailRenderer = musicResponsiveListItemRenderer.getAsJsonObject("thumbnailRenderer");
          if (thumbnailRenderer == null) {
            thumbnailRenderer = musicResponsiveListItemRenderer.getAsJsonObject("thumbnail");
          }
          JsonArray thumbnails = thumbnailRenderer.getAsJsonObject("musicThumbnailRenderer")
                  .getAsJsonObject("thumbnail")
                  .getAsJsonArray("thumbnails");
          // With three thumbnails, index 2 is taken; an empty array throws here and the avatar
          // stays null.
          singerInfo.setThumbnail(thumbnails.get(thumbnails.size() - 1).getAsJsonObject().get("url").getAsString());
        } catch (Exception ignore) {
        }

        // Reached only after id, the artist page type and name were all read.
        items.add(singerInfo);

      }
    }
  }


  /**
   * Writes the value as UTF-8 JSON with the adapter from the factory's Gson.
   */
  public static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
      // The JSON goes into an in-memory okio Buffer, whose bytes become the request body.
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
      JsonWriter jsonWriter = gson.newJsonWriter(writer);
      adapter.write(jsonWriter, value);
      // Closing the JsonWriter flushes the UTF-8 writer into the buffer before its bytes are read.
      jsonWriter.close();
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
  }
}
