/*
 * Plugs PlaylistChangedEvent handling into Retrofit. Requests of that type are written as Gson
 * JSON, and responses are walked by hand. convert finds the JSON object, collects MusicItems into
 * one list from tabbed shelves, two-column item sections, shelf continuations and appended
 * continuation items, and leaves the last continuation token it saw on the event. The entry
 * parsers skip whatever they cannot read one entry at a time, so a bad entry does not fail the
 * whole page.
 */
package com.music.four;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Supplies converters only for PlaylistChangedEvent. It returns null for every other type, so the
 * next registered factory is asked.
 */
public class PlaylistsConverterFactory extends Converter.Factory {
    public static PlaylistsConverterFactory create(Gson gson) {
        return new PlaylistsConverterFactory(gson);
    }

    /**
     * Uses a Gson with default settings, so request bodies use plain field names such as items and
     * nextPageToken.
     */
    public static PlaylistsConverterFactory createDefault() {
        return create(new Gson());
    }

    public final Gson gson;

    public PlaylistsConverterFactory(Gson gson) {
        // Fails at construction, rather than at the first conversion, when no Gson is given.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit)
    {
        // Compares the raw type, so type arguments do not affect the match.
        if (TypeToken.get(type).getRawType() != PlaylistChangedEvent.class) {
            return null;  // Let Retrofit handle it.
        }
        // The adapter is looked up for the full declared type, so it is the one Gson would use for
        // that exact type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson,adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        if (TypeToken.get(type).getRawType() != PlaylistChangedEvent.class) {
            return null;  // Let Retrofit handle it.
        }
        // Returns a new response converter for every matching method; it is an inner class, so
        // each instance belongs to this factory.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);

    }

    /**
     * Builds a PlaylistChangedEvent from a search response. Any of three layouts may be present:
     * tabbed search, two-column search, or continuation commands. Each layout is read
     * independently. A missing or malformed layout adds nothing, so an unrecognised body gives an
     * event with an empty item list.
     */
    public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // Reads the whole body into memory as one string.
            String response = value.string();
            Matcher matcher = ApiConstants.RESPONSE_JSON_PATTERN.matcher(response);

            // If the pattern matches, only its first group is parsed; otherwise the whole body is
            // parsed. A body that is not a JSON object throws here and is not caught.
            if (matcher.find()) response = matcher.group(1);

            JsonObject contents = new JsonParser().parse(response).getAsJsonObject();
            PlaylistChangedEvent result = new PlaylistChangedEvent();
            // One list is shared by every parser call below; the event receives it only at the
            // end.
            List<MusicItem> items = new ArrayList<>();

            // getAsJsonObject returns null when the key is absent, so a body with only
            // continuation data skips this block.
            JsonObject contentsObj = contents.getAsJsonObject("contents");
            if (contentsObj != null) {
                JsonArray tabsJson = null;
                try {
                    // A missing tabbedSearchResultsRenderer makes this chain throw, and the catch
                    // leaves tabsJson null.
                    tabsJson = contentsObj
                            .getAsJsonObject("tabbedSearchResultsRenderer")
                            .getAsJsonArray("tabs");
                } catch (Exception ignored) {
                }

                // A null tabsJson from the previous step throws here and is swallowed, skipping
                // this layout.
                try {
                    // Only the first tab's sections are read; later tabs are never visited.
                    JsonArray sectionListContentsJson = tabsJson
                            .get(0)
                            .getAsJsonObject()
                            .getAsJsonObject("tabRenderer")
                            .getAsJsonObject("content")
                            .getAsJsonObject("sectionListRenderer")
                            .getAsJsonArray("contents");

                    // Every element must be a JSON object, or the cast fails and the remaining
                    // sections are skipped.
                    for (JsonObject obj : (Iterable<JsonObject>) (Iterable) sectionListContentsJson) {
                        // Sections without a musicShelfRenderer pass null, which parseShelf
                        // ignores, so only shelves add items here.
                        parseShelf(obj.getAsJsonObject("musicShelfRenderer"), result, items);
                    }
                } catch (Exception ignored) {
                }

                try {
                    // Tried even when the tabbed layout succeeded, so a body carrying both layouts
                    // contributes items from both, tabbed ones first.
                    JsonArray sectionListContentsJson = contentsObj
                            .getAsJsonObject("twoColumnSearchResultsRenderer")
                            .getAsJsonObject("primaryContents")
                            .getAsJsonObject("sectionListRenderer")
                            .getAsJsonArray("contents");

                    for (JsonObject obj : (Iterable<JsonObject>) (Iterable) sectionListContentsJson) {
                        // Each section may hold an item section with playlists, a continuation
                        // entry carrying the next token, or both.
                        parseItemSection(obj, result, items);
                    }
                } catch (Exception ignored) {
                }
            }


            // Shelf continuation pages carry their items under continuationContents rather than
            // contents.
            JsonObject continuationContentsJson = contents.getAsJsonObject("continuationContents");
            // Read after the contents layouts, so a token found here replaces any token set by
            // them.
            if (continuationContentsJson != null) {
                parseShelf(
                        continuationContentsJson.getAsJsonObject("musicShelfContinuation"), result, items);
            }

            // Read last, so a token from here overrides all the others. Example: a shelf token A
            // followed by a command token B leaves B on the event.
            JsonArray continuationItemsJson = contents
                    .getAsJsonArray("onResponseReceivedCommands");
            // One try spans every command, so the first malformed command ends this loop, while
            // items already appended stay in the list.
            if (continuationItemsJson != null) {
                try {
                    for (JsonElement ce : continuationItemsJson) {
                        // Each command must be an object holding
                        // appendContinuationItemsAction.continuationItems, or this line throws to
                        // the catch.
                        JsonArray itemSectionContentsJson = ce.getAsJsonObject()
                                .getAsJsonObject("appendContinuationItemsAction")
                                .getAsJsonArray("continuationItems");

                        for (JsonObject obj : (Iterable<JsonObject>) (Iterable) itemSectionContentsJson) {
                            parseItemSection(obj, result, items);
                        }
                    }
                } catch (Exception e) {
                }
            }
            // The same list collects items from all layouts, in the order they were read.
            result.setItems(items);
            // The factory hands this converter out only for PlaylistChangedEvent, so the result
            // matches T.
            return (T) result;
        }

        /**
         * A continuation entry or an item section, appending playlists to items. A continuation
         * token overwrites any token set earlier, so the last one read wins.
         */
        public final void parseItemSection(JsonObject obj, PlaylistChangedEvent result, List<MusicItem> items) {
            if (obj != null) {
                JsonObject itemSectionRenderer = obj.getAsJsonObject("itemSectionRenderer");
                // Both keys are looked up on the same object and either may be null; the token
                // step below runs before the null check on the section.
                JsonObject continuationContainerJson = obj.getAsJsonObject("continuationItemRenderer");
                try {
                    String token = continuationContainerJson
                            .getAsJsonObject("continuationEndpoint")
                            .getAsJsonObject("continuationCommand").get("token").getAsString();
                    // Set only when the whole path reads; any missing step throws, and the earlier
                    // token stays.
                    result.setContinuation(token);
                } catch (Exception e) {
                }

                if (itemSectionRenderer == null) {
                    return;
                }

                // A missing contents array throws out of this method into the caller's catch,
                // which ends the caller's loop over sections.
                JsonArray contents = itemSectionRenderer.getAsJsonArray("contents");
                for (JsonObject videoOrPlaylistJson : (Iterable<JsonObject>) (Iterable) contents) {
                    // Entries without a playlistRenderer add nothing.
                    JsonObject playlistJson = videoOrPlaylistJson.getAsJsonObject("playlistRenderer");
                    // Every item from this path is tagged as a playlist page.
                    String type = "YT_PAGE_TYPE_PLAYLIST";
                    if (playlistJson != null) {
                        try {
                            // Greyed-out entries are skipped. A missing policy field throws, is
                            // ignored, and the entry is kept.
                            String itemRendererDisplayPolicy =
                                    playlistJson.get("musicItemRendererDisplayPolicy").getAsString();
                            // TextUtils.equals accepts a null policy; only the exact grey-out
                            // value skips the entry.
                            if (TextUtils.equals(itemRendererDisplayPolicy,
                                    "MUSIC_ITEM_RENDERER_DISPLAY_POLICY_GREY_OUT")) {
                                continue;
                            }
                        } catch (Exception e) {
                        }

                        // Built only after the policy check, so a greyed-out entry creates no
                        // item.
                        MusicItem item = new MusicItem();
                        try {
                            // The browse id comes from the link on the first run of
                            // viewPlaylistText, and the title comes from the plain simpleText
                            // field.
                            String id = playlistJson
                                    .getAsJsonObject("viewPlaylistText")
                                    .getAsJsonArray("runs").get(0).getAsJsonObject()
                                    .getAsJsonObject("navigationEndpoint")
                                    .getAsJsonObject("browseEndpoint")
                                    .get("browseId").getAsString();
                            item.setBrowseId(id);
                            item.setPageType(type);
                            item.setTitle(playlistJson.getAsJsonObject("title").get("simpleText").getAsString());
                        } catch (Exception e) {
                            // An entry without a browse id or title is skipped; later entries are
                            // still read.
                            continue;
                        }

                        try {
                            // If no run has a link, the author fields stay unset and the item is
                            // still added.
                            JsonArray shortByLineRuns = playlistJson.getAsJsonObject("shortBylineText").getAsJsonArray("runs");
                            for (JsonElement r : shortByLineRuns) {
                                JsonObject c = r.getAsJsonObject();
                                // Only the first run that links somewhere sets the author. Plain
                                // text runs such as separators are passed over.
                                if (!c.has("navigationEndpoint")) continue;
                                String text = c.get("text").getAsString();
                                String authId = c.getAsJsonObject("navigationEndpoint").getAsJsonObject("browseEndpoint").get("browseId").getAsString();
                                // Example: a base URL of /user/abc gives the user page type and
                                // /channel/xyz the channel type; the test is a substring match
                                // anywhere in the string.
                                String userType = c.getAsJsonObject("navigationEndpoint").getAsJsonObject("browseEndpoint").get("canonicalBaseUrl").getAsString();
                                // All three values are read before any setter runs, so a linking
                                // run that lacks one of them leaves the author empty rather than
                                // half set, and the catch ends the loop.
                                item.setAuthorName(text);
                                item.setAuthorId(authId);
                                // The page type is chosen from the URL path: "/user/" means a user
                                // page, anything else a channel.
                                if (userType.contains("/user/")) {
                                    item.setAuthorPageType("YT_PAGE_TYPE_USER");
                                } else {
                                    item.setAuthorPageType("YT_PAGE_TYPE_CHANNEL");
                                }
                                break;
                            }
                        } catch (Exception ignored) {
                        }

                        try {
                            JsonObject thumbnail;
                            thumbnail = playlistJson.getAsJsonObject("thumbnailRenderer");
                            // Some entries use "thumbnail" instead of "thumbnailRenderer".
                            if (thumbnail == null) {
                                thumbnail = playlistJson.getAsJsonObject("thumbnail");
                            }
                            // If neither thumbnail key exists, thumbnail is null, so this line
                            // throws into the catch and the URL stays unset.
                            JsonArray tt = thumbnail.getAsJsonObject("playlistVideoThumbnailRenderer").getAsJsonObject("thumbnail").getAsJsonArray("thumbnails");
                            // Takes the last entry of the thumbnails array. An empty array throws,
                            // and the URL is left unset.
                            item.setThumbnailUrl(tt.get(tt.size() - 1).getAsJsonObject().get("url").getAsString());
                        } catch (Exception e) {
                        }

                        // Example: "25" sets 25, while "1,234" fails parseInt and the count stays
                        // at its default.
                        try {
                            // videoCount arrives as a string. If it is missing or not numeric, the
                            // item keeps its default count.
                            item.setVideoCount(Integer.parseInt(playlistJson.get("videoCount").getAsString()));
                        } catch (Exception ignored) {
                        }
                        // Reached only once a browse id and title have been read; every field
                        // after them is optional.
                        items.add(item);
                    }
                }
            }
        }

        /**
         * Reads one music shelf, either a first page or a continuation. It sets the next-page
         * token and appends each non-greyed item.
         */
        public final void parseShelf(JsonObject shelfRendererJson, PlaylistChangedEvent result, List<MusicItem> items) {
            if (shelfRendererJson != null) {
                try {
                    // Only the first continuations entry is consulted, and a token read here
                    // replaces any earlier one.
                    String ctoken = shelfRendererJson.getAsJsonArray("continuations").get(0)
                            .getAsJsonObject()
                            .getAsJsonObject("nextContinuationData")
                            .get("continuation").getAsString();
                    result.setContinuation(ctoken);
                } catch (Exception e) {
                }
                // A missing contents array throws to the caller: into convert's catch on the
                // tabbed path, and straight out of convert for a continuation shelf.
                JsonArray contents = shelfRendererJson.getAsJsonArray("contents");
                for (JsonObject c : (Iterable<JsonObject>) (Iterable) contents) {
                    // Entries without a musicResponsiveListItemRenderer are passed over.
                    JsonObject musicItem = c.getAsJsonObject("musicResponsiveListItemRenderer");
                    if (musicItem != null) {
                        try {
                            String itemRendererDisplayPolicy =
                                    musicItem.get("musicItemRendererDisplayPolicy").getAsString();
                            if (TextUtils.equals(itemRendererDisplayPolicy,
                                    "MUSIC_ITEM_RENDERER_DISPLAY_POLICY_GREY_OUT")) {
                                continue;
                            }
                        } catch (Exception e) {
                        }

                        MusicItem item = new MusicItem();
                        try {
                            // A browse id, page type or title that cannot be read drops the whole
                            // entry, unlike the optional fields after it.
                            item.setBrowseId(musicItem.getAsJsonObject("navigationEndpoint").getAsJsonObject("browseEndpoint").get("browseId").getAsString());
                            // Unlike item sections, the page type here is taken from the response
                            // rather than fixed.
                            item.setPageType(musicItem.getAsJsonObject("navigationEndpoint").getAsJsonObject("browseEndpoint").getAsJsonObject("browseEndpointContextSupportedConfigs").getAsJsonObject("browseEndpointContextMusicConfig").get("pageType").getAsString());
                            // The title is the first run of the first flex column; the author
                            // comes from the second column below.
                            item.setTitle(musicItem.getAsJsonArray("flexColumns").get(0).getAsJsonObject().getAsJsonObject("musicResponsiveListItemFlexColumnRenderer").getAsJsonObject("text").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                        } catch (Exception e) {
                            // As with item sections, an entry that fails here is skipped and the
                            // rest of the shelf is still read.
                            continue;
                        }

                        try {
                            // Index 1 is the second flex column, so an entry with only one column
                            // throws here and keeps no author.
                            JsonArray shortByLineRuns = musicItem.getAsJsonArray("flexColumns").get(1).getAsJsonObject().getAsJsonObject("musicResponsiveListItemFlexColumnRenderer").getAsJsonObject("text").getAsJsonArray("runs");
                            for (JsonElement r : shortByLineRuns) {
                                JsonObject cc = r.getAsJsonObject();
                                if (!cc.has("navigationEndpoint")) continue;
                                String text = cc.get("text").getAsString();
                                // As in item sections, all values are read before any setter, so a
                                // failed read leaves the author unset.
                                String authId = cc.getAsJsonObject("navigationEndpoint").getAsJsonObject("browseEndpoint").get("browseId").getAsString();
                                // The author page type is copied as given, not derived from a URL.
                                String userType = cc.getAsJsonObject("navigationEndpoint").getAsJsonObject("browseEndpoint").getAsJsonObject("browseEndpointContextSupportedConfigs").getAsJsonObject("browseEndpointContextMusicConfig").get("pageType").getAsString();
                                item.setAuthorName(text);
                                item.setAuthorId(authId);
                                item.setAuthorPageType(userType);
                                break;
                            }
                        } catch (Exception ignored) {
                        }

                        try {
                            JsonObject thumbnail;
                            thumbnail = musicItem.getAsJsonObject("thumbnailRenderer");
                            if (thumbnail == null) {
                                thumbnail = musicItem.getAsJsonObject("thumbnail");
                            }

                            // Shelf items use musicThumbnailRenderer where item sections use
                            // playlistVideoThumbnailRenderer.
                            JsonArray tt = thumbnail
                                    .getAsJsonObject("musicThumbnailRenderer")
                                    .getAsJsonObject("thumbnail").getAsJsonArray("thumbnails");
                            item.setThumbnailUrl(tt.get(tt.size() - 1).getAsJsonObject().get("url").getAsString());
                        } catch (Exception e) {
                        }
                        // Added whether or not an author and a thumbnail were found.
                        items.add(item);
                    }
                }
            }
        }
    }

    /**
     * Serializes a value with the given adapter into a UTF-8 JSON request body.
     */
    public static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        /**
         * Declares UTF-8, matching the writer's charset below.
         */
        public static final MediaType MEDIA_TYPE =
                MediaType.parse("application/json; charset=UTF-8");
        public static final Charset UTF_8 = Charset.forName("UTF-8");

        public final Gson gson;
        public final TypeAdapter<T> adapter;

        public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // The writer encodes into the okio Buffer through its OutputStream, so this charset
            // must match the one declared in MEDIA_TYPE.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer into the buffer. Without it, the bytes read next could be
            // incomplete.
            jsonWriter.close();
            // readByteString drains the buffer into an immutable ByteString, which the body then
            // holds.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

}
