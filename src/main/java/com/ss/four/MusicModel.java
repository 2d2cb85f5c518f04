/*
 * Keeps the app's songs, song lists, list membership, download marks and search history in the
 * greenDAO session from BaseApplication.getInstance(), and posts an event bus message after most
 * writes so views can refresh. Songs are looked up by Id and stored with insertOrReplace when
 * unknown. They are joined to lists through JoinMusicList rows that hold the list key LId, the
 * song row key MId and a Sort value. The lists FAVORITES_LIST_ID, RECENT_LIST_ID and
 * DOWNLOADS_LIST_ID are addressed by those constants. syncDatabase imports another package's
 * database and audio files through that package's content provider.
 */
package com.ss.four;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.library.musicplay.greendao.DaoMaster;
import com.library.musicplay.greendao.DaoSession;
import com.library.musicplay.greendao.HistoryEntity;
import com.library.musicplay.greendao.HistoryEntityDao;
import com.library.musicplay.greendao.JoinMusicList;
import com.library.musicplay.greendao.JoinMusicListDao;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.MusicEntityDao;
import com.library.musicplay.greendao.SongListEntity;
import com.library.musicplay.greendao.SongListEntityDao;
import com.music.four.AppConstants;
import com.music.four.BaseApplication;
import com.music.four.DatabaseWrapper;
import com.music.four.DownloadProgressEvent;
import com.music.four.EmptyPlaceholder;
import com.music.four.EventBusHelper;
import com.music.four.GeoInfo;
import com.music.four.HistoryUpdateEvent;
import com.music.four.Logger2;
import com.music.four.MusicChangeEvent;
import com.music.four.MyDbOpenHelper;
import com.music.four.ObservableCreator;
import com.music.four.PlayCountEvent;
import com.music.four.PlayerSettings;
import com.music.four.QueryBuilder;
import com.music.four.ResFrom;
import com.music.four.Response;
import com.music.four.SearchParams;
import com.music.four.SongListHost;
import com.music.four.SongListManager;
import com.safedk.android.internal.partials.ButterKnifeFilesBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Apart from host, the class keeps no state of its own. Each method fetches the DAO session from
 * the application singleton at call time, so what it reads is whatever any other code has written
 * to the same database.
 */
public class MusicModel implements SongListManager {

    public SongListHost host;

    /**
     * Only host is kept. The application argument is not stored, because the methods reach the
     * app's own session through BaseApplication.getInstance() instead.
     */
    public MusicModel(BaseApplication application, SongListHost host){
        this.host=host;
    }

    /**
     * Builds MUSIC_DIR_PATH followed by the id, and returns that file only when its canonical path
     * starts with the canonical music directory plus a separator. In every other case it returns
     * null, including when canonicalising throws. An id containing "../" that climbs out of the
     * directory therefore resolves outside it and yields null. Callers treat null either as a
     * skipped file or as an error to log.
     */
    private static File resolveMusicFile(Object id) {
        File target = new File(AppConstants.MUSIC_DIR_PATH + id);
        try {
            String basePath = new File(AppConstants.MUSIC_DIR_PATH).getCanonicalPath();
            if (target.getCanonicalPath().startsWith(basePath + File.separator)) {
                return target;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    public ObservableCreator<Response<PlayerSettings>> searchMusic(String source, String keywords, String url, String str,
                               String str2, int page, int position, int type,
                               SearchParams searchParams, GeoInfo geoInfo) {
        throw null;
    }

    public ObservableCreator<Response<String>> searchSuggestions(String str, String str2,
                                                  String str3) {
        throw null;
    }

    //在默认歌单中添加或移除歌曲
    public boolean addFavoritePlayPage(MusicEntity music) {
        // Toggles a song in list FAVORITES_LIST_ID: adds it when no link exists, removes the link
        // otherwise. Returns true after adding and false after removing. The song is looked up by
        // Id and stored first if unknown, so musicId is always the row _id.
        MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
        QueryBuilder<MusicEntity> qb = musicEntityDao.queryBuilder();
        qb.where(MusicEntityDao.Properties.Id.eq(music.getId()));
        List<MusicEntity> list = qb.list();
        Long musicId;
        if (list == null || list.size() == 0) {
            musicId = musicEntityDao.insertOrReplace(music);
        } else {
            musicId = list.get(0).get_id();
        }
        // The list row with _id FAVORITES_LIST_ID must exist; every branch below uses songLists.get(0).
        QueryBuilder<SongListEntity> listQuery = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
        listQuery.where(SongListEntityDao.Properties._id.eq(AppConstants.FAVORITES_LIST_ID));
        List<SongListEntity> songLists = listQuery.list();
        JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();
        QueryBuilder<JoinMusicList> linkQuery = joinMusicListDao.queryBuilder();
        linkQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITES_LIST_ID), JoinMusicListDao.Properties.MId.eq(musicId));
        List<JoinMusicList> links = linkQuery.list();
        // added starts as true for the insert path and is set to false only at the end of the
        // removal branch.
        boolean added = true;
        if (links == null || links.size() == 0) {

            // Before the new link goes in, the existing entries are renumbered 1..n in ascending
            // Sort order. For example, Sorts 4, 7 and 9 become 1, 2 and 3. No Sort is set on the
            // new relation here.
            QueryBuilder<JoinMusicList> entryQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            entryQuery.where(JoinMusicListDao.Properties.LId.eq(songLists.get(0).get_id()));
            entryQuery.orderAsc(JoinMusicListDao.Properties.Sort);
            List<JoinMusicList> entries = entryQuery.list();
            if (entries != null && entries.size() > 0) {
                for (int i = 0; i < entries.size(); i++) {
                    entries.get(i).setSort(i+1);
                }
                BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().saveInTx(entries);
            }

            JoinMusicList relation = new JoinMusicList();
            relation.setLId(AppConstants.FAVORITES_LIST_ID);
            relation.setMId(musicId);
            joinMusicListDao.insert(relation);

            // The cover follows the song that was just added. A local song's url goes into pic_uri
            // and pic is blanked. A remote song's pic goes into pic and pic_uri is blanked, so the
            // other cover field is always cleared.
            if (music.getIsLocalMusic()) {
                songLists.get(0).setPic_uri(music.getUrl());
                songLists.get(0).setPic("");
            } else {
                songLists.get(0).setPic(music.getPic());
                songLists.get(0).setPic_uri("");
            }
        } else {
            // Only the first matching link is deleted; the lookup matched both LId and the stored
            // row key musicId.
            joinMusicListDao.delete(links.get(0));

            // After the removal, the cover is taken from the remaining entry with the lowest Sort,
            // whose song is loaded by its MId. When no entries remain, both cover fields are
            // cleared.
            QueryBuilder<JoinMusicList> entryQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            entryQuery.where(JoinMusicListDao.Properties.LId.eq(songLists.get(0).get_id()));
            entryQuery.orderAsc(JoinMusicListDao.Properties.Sort);
            List<JoinMusicList> entries = entryQuery.list();
            if (entries != null && entries.size() > 0) {
                MusicEntity firstSong = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().load(entries.get(0).getMId());
                if (firstSong.getIsLocalMusic()) {
                    songLists.get(0).setPic_uri(firstSong.getUrl());
                    songLists.get(0).setPic("");
                } else {
                    songLists.get(0).setPic(firstSong.getPic());
                    songLists.get(0).setPic_uri("");
                }
            } else {
                songLists.get(0).setPic_uri("");
                songLists.get(0).setPic("");
            }
            added = false;
        }
        // The list's cached song collection is reset before the save, so the next access reads the
        // membership again and sees the change made above.
        songLists.get(0).resetMusicEntities();
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));
        // One EmptyPlaceholder event is posted whichever branch ran. The favorites methods in this
        // class post this event rather than MusicChangeEvent.
        EventBusHelper.getBus().post(new EmptyPlaceholder());
        return added;
    }

    /**
     * Records one play of a song. It raises today's counter in daysPlayCount, stamps lastPlayTime
     * and makes the song the newest link of list RECENT_LIST_ID. It returns true unless a database
     * call throws.
     */
    public boolean recordPlay(MusicEntity model) {
        Long musicId;
        MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
        QueryBuilder<MusicEntity> qb = musicEntityDao.queryBuilder();
        qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
        List<MusicEntity> list = qb.list();
        // A new song is flagged isLocalSonglist before it is inserted. For a known song, model is
        // replaced by the stored row, so counts build up on that row rather than on the caller's
        // copy.
        if (list == null || list.size() == 0) {
            model.setIsLocalSonglist(true);
            musicId = musicEntityDao.insertOrReplace(model);

        } else {
            model=list.get(0);
            musicId = list.get(0).get_id();
        }

        // A row that was never played can carry a null map, so a fresh LinkedHashMap starts the
        // count history.
        LinkedHashMap<String, Integer> daysPlayCount = model.getDaysPlayCount();
        if(daysPlayCount==null)
            daysPlayCount=new LinkedHashMap<>();
        // The key joins the year and the day of the year with an underscore, so the 45th day gives
        // "<year>_45". A second play that day finds the key and raises 1 to 2. The first play on
        // the next day starts a new key at 1, so the map gains one key per day with plays.
        String day = Calendar.getInstance().get(Calendar.YEAR) + "_" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if(daysPlayCount.containsKey(day)){
            daysPlayCount.put(day,daysPlayCount.get(day)+1);
        }else {
            daysPlayCount.put(day,1);
        }
        model.setDaysPlayCount(daysPlayCount);
        model.setLastPlayTime(System.currentTimeMillis());
        // save writes the row back with the new counts and timestamp, using the key it already
        // holds.
        musicEntityDao.save(model);

        JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();
        QueryBuilder<JoinMusicList> linkQuery = joinMusicListDao.queryBuilder();
        linkQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.RECENT_LIST_ID), JoinMusicListDao.Properties.MId.eq(musicId));
        List<JoinMusicList> links = linkQuery.list();
        // A song that has no link yet gets a fresh one. Otherwise its existing link is re-created,
        // so each song appears at most once in this list.
        if (links == null || links.size() == 0) {
            JoinMusicList relation = new JoinMusicList();
            relation.setLId(AppConstants.RECENT_LIST_ID);
            relation.setMId(musicId);
            joinMusicListDao.insert(relation);
        } else {
            // Deleting and re-inserting with a null id gives the relation a fresh key, which makes
            // this song the newest entry of list RECENT_LIST_ID.
            joinMusicListDao.delete(links.get(0));
            links.get(0).setId(null);
            joinMusicListDao.insert(links.get(0));
        }
        QueryBuilder<JoinMusicList> entryQuery = joinMusicListDao.queryBuilder();
        entryQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.RECENT_LIST_ID));
        List<JoinMusicList> entries = entryQuery.list();
        // List RECENT_LIST_ID is capped at 100: at 101 rows the first row returned is removed. Only
        // one row goes per call, so the cap holds only because each call adds at most one.
        if (entries.size() > 100) {
            QueryBuilder<MusicEntity> musicQuery = musicEntityDao.queryBuilder();
            musicQuery.where(MusicEntityDao.Properties._id.eq(entries.get(0).getMId()));
            List<MusicEntity> songs = musicQuery.list();
            // The song row itself stays; only its link to list RECENT_LIST_ID is removed, and the
            // song's cached song lists are reset.
            joinMusicListDao.deleteByKey(entries.get(0).getId());
            songs.get(0).resetSongListEntities();
        } else {
            // PlayCountEvent is posted only when nothing was trimmed. A call that removes the
            // oldest link posts no event.
            EventBusHelper.getBus().post(new PlayCountEvent());
        }

        QueryBuilder<SongListEntity> listQuery = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
        listQuery.where(SongListEntityDao.Properties._id.eq(AppConstants.RECENT_LIST_ID));
        List<SongListEntity> songLists = listQuery.list();
        // The list row for RECENT_LIST_ID must exist; get(0) on an empty result throws.
        songLists.get(0).resetMusicEntities();
        return true;
    }

    /**
     * Returns the INTERNET lists in ascending Sort order. Before returning, it migrates any row
     * whose resFrom is LEGACY: artist type YT_PAGE_TYPE_CHANNEL or YT_PAGE_TYPE_USER becomes
     * CHANNEL, and any other artist type becomes PLAYLIST.
     */
    public List<SongListEntity> getInternetSongLists() {
        SongListEntityDao songListEntityDao = BaseApplication.getInstance().getDaoSession().getSongListEntityDao();
        QueryBuilder<SongListEntity> qb = songListEntityDao.queryBuilder();
        qb.where(SongListEntityDao.Properties.Type.eq("INTERNET"));
        qb.orderAsc(SongListEntityDao.Properties.Sort);
        List<SongListEntity> list = qb.list();

        boolean needUpdate = false;
        for (SongListEntity songListEntity : list) {

            if (TextUtils.equals(songListEntity.getResFrom(), ResFrom.LEGACY)) {
                if(TextUtils.equals(songListEntity.getArtistType(),"YT_PAGE_TYPE_CHANNEL") || TextUtils.equals(songListEntity.getArtistType(),"YT_PAGE_TYPE_USER")){
                    songListEntity.setResFrom(ResFrom.CHANNEL);
                }
                else{
                    songListEntity.setResFrom(ResFrom.PLAYLIST);
                }

                needUpdate = true;
            }
        }
        // All rows are written back in one transaction, but only when at least one row was
        // migrated, so a read that finds nothing to change does no writes.
        if (needUpdate) {
            BaseApplication.getInstance().getDaoSession().getSongListEntityDao().saveInTx(list);
        }
        return list;
    }

    /**
     * Returns the LOCAL lists in ascending Sort order and writes nothing.
     */
    public List<SongListEntity> getLocalSongLists() {
        SongListEntityDao songListEntityDao = BaseApplication.getInstance().getDaoSession().getSongListEntityDao();
        QueryBuilder<SongListEntity> qb = songListEntityDao.queryBuilder();
        qb.where(SongListEntityDao.Properties.Type.eq("LOCAL"));
        qb.orderAsc(SongListEntityDao.Properties.Sort);
        return qb.list();
    }

    //从本地创建歌单
    public SongListEntity createLocalSongList(String name) {
        // The existing local lists are renumbered 1..n in their current order before the new one
        // is inserted. The new row gets no Sort here. Names are not checked, so a repeated name
        // simply adds another row.
        List<SongListEntity> localSongLists = getLocalSongLists();
        for (int i = 0; i < localSongLists.size(); i++) {
            localSongLists.get(i).setSort(i + 1);
        }
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().saveInTx(localSongLists);

        SongListEntity songListEntity = new SongListEntity();
        songListEntity.setName(name);
        songListEntity.setType("LOCAL");
        // insert returns the new row key, which is copied back into the entity so the caller can
        // use _id straight away.
        long id = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().insert(songListEntity);
        songListEntity.set_id(id);

        EventBusHelper.getBus().post(new MusicChangeEvent(true));
        return songListEntity;
    }

    //把歌曲加入到歌单
    public boolean addMusicToSongList(SongListEntity songListEntity, MusicEntity model) {
        // Links one song to a list unless it is already linked, and returns true either way. The
        // list row is saved and MusicChangeEvent is posted even when nothing changed. Membership
        // is matched on the stored row key, not on the passed model's _id.
        Long musicId;
        MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
        QueryBuilder<MusicEntity> qb = musicEntityDao.queryBuilder();
        qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
        List<MusicEntity> list = qb.list();
        if (list == null || list.size() == 0) {
            musicId = musicEntityDao.insertOrReplace(model);

        } else {
            musicId = list.get(0).get_id();
        }
        JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();
        QueryBuilder<JoinMusicList> linkQuery = joinMusicListDao.queryBuilder();
        linkQuery.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()), JoinMusicListDao.Properties.MId.eq(musicId));
        List<JoinMusicList> links = linkQuery.list();
        if (links == null || links.size() == 0) {
            // 添加到 前面

            QueryBuilder<JoinMusicList> entryQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            // The existing links are renumbered 1..n by ascending Sort before the insert, and the
            // new link gets no Sort of its own.
            entryQuery.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()));
            entryQuery.orderAsc(JoinMusicListDao.Properties.Sort);
            List<JoinMusicList> entries = entryQuery.list();
            if (entries != null && entries.size() > 0) {
                for (int i = 0; i < entries.size(); i++) {
                    entries.get(i).setSort(i + 1);
                }
                BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().saveInTx(entries);
            }

            JoinMusicList relation = new JoinMusicList();
            relation.setLId(songListEntity.get_id());
            relation.setMId(musicId);
            joinMusicListDao.insert(relation);
            // audioCover is cleared only in this method, so the list's cover falls back to the
            // picture fields set just below.
            songListEntity.setAudioCover(null);
            if (model.getIsLocalMusic()) {
                songListEntity.setPic_uri(model.getUrl());
                songListEntity.setPic("");
            } else {
                songListEntity.setPic(model.getPic());
                songListEntity.setPic_uri("");
            }
            // len counts the songs in the list and rises only when a new link is made. For
            // example, a list of 4 becomes 5, and adding the same song again leaves it at 5.
            songListEntity.setLen(songListEntity.getLen() + 1);
        }
        songListEntity.resetMusicEntities();
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(songListEntity);
        EventBusHelper.getBus().post(new MusicChangeEvent(true));
        return true;
    }

    //把多首歌加入到歌单
    public boolean addMusicsToSongList(SongListEntity songListEntity, List<MusicEntity> models) {
        Long musicId;
        MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
        JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();

        // size starts from the stored len and rises once for each model that gains a new link.
        // With len 5 and three models of which one is already linked, len ends at 7.
        int size = songListEntity.getLen();
        // Models are processed from last to first, and each newly linked model overwrites the
        // cover. The cover therefore ends on the newly linked model with the lowest index. For
        // models A, B and C that are all new, the order is C, B, A and the cover comes from A.
        for(int models_i=models.size()-1;models_i>=0;models_i--){
            MusicEntity model=models.get(models_i);
            QueryBuilder<MusicEntity> qb = musicEntityDao.queryBuilder();
            qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
            List<MusicEntity> list = qb.list();
            if (list == null || list.size() == 0) {
                musicId = musicEntityDao.insertOrReplace(model);

            } else {
                musicId = list.get(0).get_id();
            }
            QueryBuilder<JoinMusicList> linkQuery = joinMusicListDao.queryBuilder();
            linkQuery.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()), JoinMusicListDao.Properties.MId.eq(musicId));
            List<JoinMusicList> links = linkQuery.list();
            if (links == null || links.size() == 0) {
                // 添加到 前面
                QueryBuilder<JoinMusicList> entryQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
                entryQuery.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()));
                entryQuery.orderAsc(JoinMusicListDao.Properties.Sort);
                List<JoinMusicList> entries = entryQuery.list();
                if (entries != null && entries.size() > 0) {
                    for (int i = 0; i < entries.size(); i++) {
                        entries.get(i).setSort(i + 1);
                    }
                    BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().saveInTx(entries);
                }

                JoinMusicList relation = new JoinMusicList();
                relation.setLId(songListEntity.get_id());
                relation.setMId(musicId);
                joinMusicListDao.insert(relation);
                if (model.getIsLocalMusic()) {
                    songListEntity.setPic_uri(model.getUrl());
                    songListEntity.setPic("");
                } else {
                    songListEntity.setPic(model.getPic());
                    songListEntity.setPic_uri("");
                }
                size++;
            }
        }
        // The list row is saved once after the loop, carrying the counted len and the last cover
        // that was set.
        songListEntity.setLen(size);
        songListEntity.resetMusicEntities();
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(songListEntity);
        EventBusHelper.getBus().post(new MusicChangeEvent(true));
        return true;
    }


    /**
     * Deletes only the list rows, in one transaction, and leaves their JoinMusicList links in
     * place, unlike deleteSongList. It posts MusicChangeEvent(false) whatever the list types are.
     */
    public boolean deleteSongListEntities(List<SongListEntity> songListEntities) {
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().deleteInTx(songListEntities);
        EventBusHelper.getBus().post(new MusicChangeEvent(false));
        return true;
    }


    /**
     * Finds the list by its key _id. When no row matches, it returns false and posts nothing.
     */
    public boolean renameSongList(Long _id, String name) {
        QueryBuilder<SongListEntity> qb = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
        qb.where(SongListEntityDao.Properties._id.eq(_id));
        List<SongListEntity> songListEntities = qb.list();
        if (songListEntities != null && songListEntities.size() > 0) {
            songListEntities.get(0).setName(name);
            BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(songListEntities.get(0));
            EventBusHelper.getBus().post(new MusicChangeEvent(true));
            return true;
        }
        return false;
    }

    //把多首歌从歌单移出
    public boolean removeMusicsFromSongList(SongListEntity songListEntity, List<MusicEntity> models) {

        JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();


        // Links are matched on each model's _id, so the models must be stored rows. size drops by
        // one for each model that had at least one link, even when several links of that model are
        // deleted together. For example, len 10 with three models of which two are linked gives 8.
        int size=songListEntity.getLen();
        for(MusicEntity model:models){
            QueryBuilder<JoinMusicList> linkQuery = joinMusicListDao.queryBuilder();
            linkQuery.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()), JoinMusicListDao.Properties.MId.eq(model.get_id()));
            List<JoinMusicList> links = linkQuery.list();
            if (links != null && links.size() > 0) {
                joinMusicListDao.deleteInTx(links);
                size--;
            }
        }
        // The new len is set on the passed entity, while the object saved below is the row re-read
        // by key.
        songListEntity.setLen(size);

        // The list row is looked up again by _id and must exist. songLists.get(0) is the object
        // that receives the new cover and gets saved.
        QueryBuilder<SongListEntity> listQuery = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
        listQuery.where(SongListEntityDao.Properties._id.eq(songListEntity.get_id()));
        List<SongListEntity> songLists = listQuery.list();

        songLists.get(0).resetMusicEntities();

        QueryBuilder<JoinMusicList> entryQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
        entryQuery.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()));
        entryQuery.orderAsc(JoinMusicListDao.Properties.Sort);
        List<JoinMusicList> entries = entryQuery.list();
        // The cover comes from the remaining entry with the lowest Sort, or is cleared when the
        // list is now empty.
        if (entries != null && entries.size() > 0) {
            MusicEntity firstSong = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().load(entries.get(0).getMId());
            if (firstSong.getIsLocalMusic()) {
                songLists.get(0).setPic_uri(firstSong.getUrl());
                songLists.get(0).setPic("");
            } else {
                songLists.get(0).setPic(firstSong.getPic());
                songLists.get(0).setPic_uri("");
            }
        } else {
            songLists.get(0).setPic_uri("");
            songLists.get(0).setPic("");
        }

        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));
        EventBusHelper.getBus().post(new MusicChangeEvent(true));
        return false;
    }

    //把单首歌从歌单移出
    public boolean removeMusicFromSongList(SongListEntity songListEntity, MusicEntity model) {
        // The link is matched on the model's stored _id and the list's _id.
        QueryBuilder<JoinMusicList> qb = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
        qb.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()), JoinMusicListDao.Properties.MId.eq(model.get_id()));
        List<JoinMusicList> list = qb.list();
        if (list != null && list.size() > 0) {
            BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(list);

            // For list RECENT_LIST_ID the method returns right after deleting the link: len, cover
            // and the event are left alone.
            if(songListEntity.get_id()==AppConstants.RECENT_LIST_ID){
                return true;
            }
            // len drops by one only when a link was found, even if the query returned more than
            // one.
            songListEntity.setLen(songListEntity.getLen() - 1);
        }

        QueryBuilder<JoinMusicList> entryQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
        entryQuery.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()));
        entryQuery.orderAsc(JoinMusicListDao.Properties.Sort);
        List<JoinMusicList> entries = entryQuery.list();
        if (entries != null && entries.size() > 0) {
            MusicEntity firstSong = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().load(entries.get(0).getMId());
            if (firstSong.getIsLocalMusic()) {
                songListEntity.setPic_uri(firstSong.getUrl());
                songListEntity.setPic("");
            } else {
                songListEntity.setPic(firstSong.getPic());
                songListEntity.setPic_uri("");
            }
        } else {
            songListEntity.setPic_uri("");
            songListEntity.setPic("");
        }

        // This part also runs when no link was found, so a call for a song that is not in the list
        // still refreshes the cover, saves the row and posts MusicChangeEvent.
        songListEntity.resetMusicEntities();
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(songListEntity);
        EventBusHelper.getBus().post(new MusicChangeEvent(true));
        return true;
    }


    //同步数据库
    public boolean syncDatabase(String sourcePackage,String oldPath,String newPath) {
        // startTime feeds the minimum-duration check at the end of the method.
        long startTime=System.currentTimeMillis();
        // One 1024-byte buffer and one len variable are shared by every copy loop below, which run
        // one after another.
        byte[] buffer = new byte[1024];
        int len = 0;
        boolean synced = true;
        try {
            //主数据库复制失败则不再继续同步
            Uri dbUri=Uri.parse("content://"+sourcePackage+".fileProvider2/db_1/"+BaseApplication.getInstance().getPackageName());
            InputStream dbInputStream =BaseApplication.getInstance().getContentResolver().openInputStream(Uri.parse(BaseApplication.getInstance().getContentResolver().getType(dbUri)));
            // The main database is copied to music.db in the app's external Downloads files
            // directory. The side files below are written next to it.
            FileOutputStream dbOut = ButterKnifeFilesBridge.fileOutputStreamCtor(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/music.db");
            while ((len = dbInputStream.read(buffer)) != -1) {
                dbOut.write(buffer, 0, len);
            }
            dbInputStream.close();
            dbOut.flush();
            dbOut.close();

            // The -shm, -wal and -journal companions come from db_2, db_3 and db_4. Each is copied
            // in its own try, so a missing one is skipped silently and the import goes ahead with
            // whatever was copied. Giving them the SQLite side-file names next to music.db lets
            // SQLite find them when the main file is opened.
            try {
                Uri uri=Uri.parse("content://"+sourcePackage+".fileProvider2/db_2/"+BaseApplication.getInstance().getPackageName());
                String uriPath=BaseApplication.getInstance().getContentResolver().getType(uri);
                Logger2.log("===tongbu=2="+uriPath);
                InputStream inputStream =BaseApplication.getInstance().getContentResolver().openInputStream(Uri.parse(uriPath));
                Logger2.log("===tongbu=2=1="+uriPath);
                FileOutputStream out = ButterKnifeFilesBridge.fileOutputStreamCtor(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/music.db-shm");
                while ((len = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                inputStream.close();
                out.flush();
                out.close();
            } catch (Exception e) {

            }
            try {
                Uri uri=Uri.parse("content://"+sourcePackage+".fileProvider2/db_3/"+BaseApplication.getInstance().getPackageName());
                InputStream inputStream =BaseApplication.getInstance().getContentResolver().openInputStream(Uri.parse(BaseApplication.getInstance().getContentResolver().getType(uri)));
                FileOutputStream out = ButterKnifeFilesBridge.fileOutputStreamCtor(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/music.db-wal");
                while ((len = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                inputStream.close();
                out.flush();
                out.close();
            } catch (Exception e) {

            }

            try {
                Uri uri=Uri.parse("content://"+sourcePackage+".fileProvider2/db_4/"+BaseApplication.getInstance().getPackageName());
                InputStream inputStream =BaseApplication.getInstance().getContentResolver().openInputStream(Uri.parse(BaseApplication.getInstance().getContentResolver().getType(uri)));
                FileOutputStream out = ButterKnifeFilesBridge.fileOutputStreamCtor(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/music.db-journal");
                while ((len = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                inputStream.close();
                out.flush();
                out.close();
            } catch (Exception e) {

            }

            SQLiteDatabase sqLiteDatabase =SQLiteDatabase.openOrCreateDatabase(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/music.db",null);
            // Both callbacks pass true as the existence flag, whatever flag they receive.
            // createAllTables then creates only tables that are missing, and dropAllTables skips
            // tables that are absent.
            MyDbOpenHelper.create(sqLiteDatabase, new MyDbOpenHelper.SchemaCallback() {
                @Override
                public void onCreateAllTables(DatabaseWrapper db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, true);
                }

                @Override
                public void onDropAllTables(DatabaseWrapper db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, true);
                }
            }, MusicEntityDao.class,JoinMusicListDao.class,SongListEntityDao.class);
            // A second DaoMaster and DaoSession read the copied file. Reads below go through
            // daoSession, and writes go to the app's own session from BaseApplication.
            DaoMaster daoMaster =new DaoMaster(sqLiteDatabase);
            DaoSession daoSession = daoMaster.newSession();
            List<SongListEntity> list = daoSession.getSongListEntityDao().queryBuilder().list();
            // Path rewriting happens only when both oldPath and newPath are non-empty; otherwise pic
            // and long_pic are imported as they are.
            if(!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)){
                for (SongListEntity songListEntity:list) {
                    String long_pic=songListEntity.getLong_pic();
                    if(!TextUtils.isEmpty(long_pic)){
                        long_pic=long_pic.replace(oldPath,newPath);
                    }
                    songListEntity.setLong_pic(long_pic);
                    String pic=songListEntity.getPic();
                    if(!TextUtils.isEmpty(pic)){
                        pic=pic.replace(oldPath,newPath);
                    }
                    songListEntity.setPic(pic);
                }
            }
            // insertOrReplaceInTx keeps the imported _id keys. A list here with the same key is
            // overwritten, and imported links that refer to those keys keep pointing at the right
            // lists.
            BaseApplication.getInstance().getDaoSession().getSongListEntityDao().insertOrReplaceInTx(list);
            List<MusicEntity> musicEntityList = daoSession.getMusicEntityDao().queryBuilder().list();
            Logger2.log("======size=="+musicEntityList.size());
            Iterator<MusicEntity> iterator = musicEntityList.iterator();
            while(iterator.hasNext()){
                MusicEntity musicEntity = iterator.next();
                Logger2.log("======size1=---="+musicEntity.getTitle());
                try{
                    // Local songs are not imported. Their links are deleted in the copied database
                    // first, so the link import at the end skips them, and iterator.remove drops
                    // them from musicEntityList. If this step throws, the error is logged and the
                    // song stays in the import.
                    if(musicEntity.getIsLocalMusic()){
                        QueryBuilder<JoinMusicList> qb = daoSession.getJoinMusicListDao().queryBuilder();
                        qb.where(JoinMusicListDao.Properties.MId.eq(musicEntity.get_id()));
                        List<JoinMusicList> links = qb.list();
                        daoSession.getJoinMusicListDao().deleteInTx(links);
                        Logger2.log("======size1=000="+musicEntity.getTitle());
                        iterator.remove();
                        Logger2.log("======size1=0300="+musicEntity.getTitle());
                        continue;
                    }
                }catch(Exception e){
                    Logger2.log("======size1=111="+e.getMessage());
                }
                try{
                    Logger2.log("======size1=222="+musicEntity.getTitle());
                    // Same rule as for song lists: url and pic are rewritten only when both oldPath
                    // and newPath are non-empty.
                    if(!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)){
                        String path=musicEntity.getUrl();
                        if(!TextUtils.isEmpty(path)){
                            path=path.replace(oldPath,newPath);
                        }
                        musicEntity.setUrl(path);
                        String pic=musicEntity.getPic();
                        if(!TextUtils.isEmpty(pic)){
                            pic=pic.replace(oldPath,newPath);
                        }
                        musicEntity.setPic(pic);
                    }
                }catch(Exception e){
                    throw e;
                }
            }
            Logger2.log("======size1=="+musicEntityList.size());
            // The remaining songs are written with their imported keys in one transaction, after
            // any path rewriting.
            BaseApplication.getInstance().getDaoSession().getMusicEntityDao().insertOrReplaceInTx(musicEntityList);
            // Links are read after the local-song deletions above, so the links copied here reach
            // only songs that were kept.
            List<JoinMusicList> joinMusicLists = daoSession.getJoinMusicListDao().queryBuilder().list();
            BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().insertOrReplaceInTx(joinMusicLists);
            // The copied database is closed before the audio files are copied. That step reads the
            // download list from the app's own session, which now holds the imported rows.
            sqLiteDatabase.close();


            // Together, this call and the one below cover every song linked to DOWNLOADS_LIST_ID,
            // finished or not, so each one gets a copy attempt. The provider path for a song is
            // its Id followed by this package's name.
            List<MusicEntity> downloadMusicList = getMusicByDownloadState(true);
            // Creates the music directory before any output stream opens in it. The result of
            // mkdirs is not checked.
            new File(AppConstants.MUSIC_DIR_PATH).mkdirs();
            for (MusicEntity song:downloadMusicList) {
                try{
                    // An Id that resolves outside the music directory throws here. The inner catch
                    // logs it, so only that song is skipped.
                    File target = resolveMusicFile(song.getId());
                    if (target == null) {
                        throw new IOException("Invalid music id: " + song.getId());
                    }
                    Uri uri=Uri.parse("content://"+sourcePackage+".fileProvider2/"+song.getId()+"/"+BaseApplication.getInstance().getPackageName());
                    InputStream inputStream =BaseApplication.getInstance().getContentResolver().openInputStream(Uri.parse(BaseApplication.getInstance().getContentResolver().getType(uri)));
                    FileOutputStream out = ButterKnifeFilesBridge.fileOutputStreamCtor(target.getPath());
                    while ((len = inputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    inputStream.close();
                    out.flush();
                    out.close();
                }catch(Exception e){
                    try {
                        Logger2.log("===copy_download=error=" + e.getMessage());
                    }catch (Exception error){
                        throw error;
                    }
                }
            }
            List<MusicEntity> musicList = getMusicByDownloadState(false);
            for (MusicEntity song : musicList) {
                try{
                    File target = resolveMusicFile(song.getId());
                    if (target == null) {
                        throw new IOException("Invalid music id: " + song.getId());
                    }
                    Uri uri=Uri.parse("content://"+sourcePackage+".fileProvider2/"+song.getId()+"/"+BaseApplication.getInstance().getPackageName());
                    InputStream inputStream =BaseApplication.getInstance().getContentResolver().openInputStream(Uri.parse(BaseApplication.getInstance().getContentResolver().getType(uri)));
                    FileOutputStream out = ButterKnifeFilesBridge.fileOutputStreamCtor(target.getPath());
                    while ((len = inputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    inputStream.close();
                    out.flush();
                    out.close();
                }catch(Exception e){
                    try {
                        Logger2.log("===copy_download=error=" + e.getMessage());
                    }catch (Exception error){
                        throw error;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log("===tongbu=error="+e.getMessage());
            e.printStackTrace();
            synced = false;
        }
        // The call lasts at least about half a second. The sleep is a full 500 ms rather than the
        // remainder, so a sync that took 200 ms returns after about 700 ms, and one that took 600
        // ms does not sleep.
        if(System.currentTimeMillis()-startTime<500){
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Returns false when the import failed and was only logged; a missing side file or
        // downloaded file does not count as a failure.
        return synced;
    }


    //绑定歌单
    public boolean toggleInternetSongList(SongListEntity songListEntity) {
        // Toggles whether a song list is bound as INTERNET, matching on Id rather than _id. If it
        // is bound, its row is deleted by the stored _id, the passed entity is unchecked and false
        // is returned. Otherwise the list is inserted and true is returned.
        SongListEntityDao songListEntityDao = BaseApplication.getInstance().getDaoSession().getSongListEntityDao();
        QueryBuilder<SongListEntity> qb = songListEntityDao.queryBuilder();
        qb.where(SongListEntityDao.Properties.Type.eq("INTERNET"), SongListEntityDao.Properties.Id.eq(songListEntity.getId()));
        List<SongListEntity> list = qb.list();
        if (list != null && list.size() > 0) {
            list.get(0).getResType();

            songListEntityDao.deleteByKey(list.get(0).get_id());
            songListEntity.setChecked(false);
            EventBusHelper.getBus().post(new MusicChangeEvent(false));
            return false;
        } else {
            // Before binding, the existing INTERNET lists are renumbered 1..n. Through
            // getInternetSongLists they may also have been migrated from LEGACY. The new row gets
            // no Sort here.
            List<SongListEntity> internetSongListEntities = getInternetSongLists();
            for (int i = 0; i < internetSongListEntities.size(); i++) {
                internetSongListEntities.get(i).setSort(i + 1);
            }
            songListEntityDao.saveInTx(internetSongListEntities);
            songListEntity.setType("INTERNET");
            songListEntity.setChecked(true);
            // If the passed entity already carries the _id of an existing row, insertOrReplace
            // overwrites that row, which now has type INTERNET.
            songListEntityDao.insertOrReplace(songListEntity);

            EventBusHelper.getBus().post(new MusicChangeEvent(false));
            return true;
        }
    }

    //查看歌单是否是绑定的
    public boolean isInternetSongList(SongListEntity songListEntity) {
        // Returns true when any INTERNET row has the same Id, whatever its _id. A LOCAL row with
        // that Id does not count.
        SongListEntityDao songListEntityDao = BaseApplication.getInstance().getDaoSession().getSongListEntityDao();
        QueryBuilder<SongListEntity> qb = songListEntityDao.queryBuilder();
        qb.where(SongListEntityDao.Properties.Type.eq("INTERNET"), SongListEntityDao.Properties.Id.eq(songListEntity.getId()));
        List<SongListEntity> list = qb.list();
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    //保存歌单排序
    public boolean saveSongListOrder(List<SongListEntity> songListEntities, boolean have_local) {

        // Positions are 0-based here, so the first list gets Sort 0, while the renumbering in
        // createLocalSongList and toggleInternetSongList starts at 1. The ascending-Sort queries
        // read either numbering in the same order.
        for (int i = 0; i < songListEntities.size(); i++) {
            songListEntities.get(i).setSort(i);
        }
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().saveInTx(songListEntities);
        // have_local is passed straight through as the MusicChangeEvent flag.
        EventBusHelper.getBus().post(new MusicChangeEvent(have_local));
        return true;
    }

    //查看歌单曲目
    public List<MusicEntity> getMusicInSongList(Long _id) {
        // Reads the links by descending Sort and inserts each song at index 0, which turns them
        // back into ascending order. Links with Sort 3, 2 and 1 yield the songs for 1, 2 and 3.
        // Each song is loaded by its MId key.
        QueryBuilder<JoinMusicList> qb = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
        qb.where(JoinMusicListDao.Properties.LId.eq(_id));
        qb.orderDesc(JoinMusicListDao.Properties.Sort);
        List<JoinMusicList> list = qb.list();
        List<MusicEntity> musicList = new ArrayList<>();
        MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
        for (JoinMusicList entry : list) {
            musicList.add(0,musicEntityDao.load(entry.getMId()));
        }
        return musicList;
    }

    //删除歌单
    public boolean deleteSongList(SongListEntity songListEntity) {
        // Both branches delete every link of the list and then the list row. They differ only in
        // the event flag: true for LOCAL lists and false for any other type.
        if (TextUtils.equals(songListEntity.getType(), "LOCAL")) {
            QueryBuilder<JoinMusicList> qb = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            qb.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()));
            List<JoinMusicList> list = qb.list();

            BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(list);
            BaseApplication.getInstance().getDaoSession().getSongListEntityDao().deleteInTx(songListEntity);
            EventBusHelper.getBus().post(new MusicChangeEvent(true));
            return true;
        } else {
            QueryBuilder<JoinMusicList> qb = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            qb.where(JoinMusicListDao.Properties.LId.eq(songListEntity.get_id()));
            List<JoinMusicList> list = qb.list();

            BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(list);
            BaseApplication.getInstance().getDaoSession().getSongListEntityDao().deleteInTx(songListEntity);
            EventBusHelper.getBus().post(new MusicChangeEvent(false));
            return true;
        }
    }

    public boolean deleteSongLists(List<SongListEntity> songListEntities) {
        // Links are removed only for LOCAL lists. Every list row is then deleted in one
        // transaction, and a single MusicChangeEvent(true) is posted.
        for (SongListEntity model : songListEntities) {
            if (TextUtils.equals(model.getType(), "LOCAL")) {
                QueryBuilder<JoinMusicList> qb = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
                qb.where(JoinMusicListDao.Properties.LId.eq(model.get_id()));
                List<JoinMusicList> list = qb.list();
                BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(list);

            }
        }
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().deleteInTx(songListEntities);
        EventBusHelper.getBus().post(new MusicChangeEvent(true));
        return true;

    }


    public boolean addMusicListToDefaultList(List<MusicEntity> lists) {
        Long musicId;

        // Adds each song to list FAVORITES_LIST_ID unless it is already there; unlike addFavoritePlayPage
        // it never removes. Each insert renumbers the list 1..n, updates the cover and saves the
        // list row, and one event is posted at the end.
        for (MusicEntity model : lists) {
            MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
            QueryBuilder<MusicEntity> qb = musicEntityDao.queryBuilder();
            qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
            List<MusicEntity> list = qb.list();
            if (list == null || list.size() == 0) {
                musicId = musicEntityDao.insertOrReplace(model);

            } else {
                musicId = list.get(0).get_id();
            }
            JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();
            QueryBuilder<JoinMusicList> linkQuery = joinMusicListDao.queryBuilder();
            linkQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITES_LIST_ID), JoinMusicListDao.Properties.MId.eq(musicId));
            List<JoinMusicList> links = linkQuery.list();
            if (links == null || links.size() == 0) {

                // 添加到 前面
                QueryBuilder<JoinMusicList> entryQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
                entryQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITES_LIST_ID));
                entryQuery.orderAsc(JoinMusicListDao.Properties.Sort);
                List<JoinMusicList> entries = entryQuery.list();
                if (entries != null && entries.size() > 0) {
                    for (int i = 0; i < entries.size(); i++) {
                        entries.get(i).setSort(i + 1);
                    }
                    BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().saveInTx(entries);
                }

                JoinMusicList relation = new JoinMusicList();
                relation.setLId(AppConstants.FAVORITES_LIST_ID);
                relation.setMId(musicId);
                joinMusicListDao.insert(relation);

                // The favorites list row is re-read on each new link and must exist. It is saved
                // each time, so the cover ends on the last newly linked song in the loop.
                QueryBuilder<SongListEntity> listQuery = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
                listQuery.where(SongListEntityDao.Properties._id.eq(AppConstants.FAVORITES_LIST_ID));
                List<SongListEntity> songLists = listQuery.list();
                if (model.getIsLocalMusic()) {
                    songLists.get(0).setPic_uri(model.getUrl());
                    songLists.get(0).setPic("");
                } else {
                    songLists.get(0).setPic(model.getPic());
                    songLists.get(0).setPic_uri("");
                }
                songLists.get(0).resetMusicEntities();
                BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));

            }
        }
        EventBusHelper.getBus().post(new EmptyPlaceholder());
        return true;
    }


    public boolean removeMusicFromDefaultList(List<MusicEntity> lists) {
        Long musicId;

        // A song that was never stored is inserted here before the link lookup, so this call can
        // add song rows even though it only removes links. Only the first matching link per song
        // is deleted.
        for (MusicEntity model : lists) {
            MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
            QueryBuilder<MusicEntity> qb = musicEntityDao.queryBuilder();
            qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
            List<MusicEntity> list = qb.list();
            if (list == null || list.size() == 0) {
                musicId = musicEntityDao.insertOrReplace(model);
            } else {
                musicId = list.get(0).get_id();
            }
            JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();
            QueryBuilder<JoinMusicList> linkQuery = joinMusicListDao.queryBuilder();
            linkQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITES_LIST_ID), JoinMusicListDao.Properties.MId.eq(musicId));
            List<JoinMusicList> links = linkQuery.list();
            if (links != null && links.size() > 0) {
                joinMusicListDao.delete(links.get(0));
            }
        }

        // The list row for FAVORITES_LIST_ID must exist. Its cover is taken from the lowest-Sort entry
        // that remains, or cleared when none remain.
        QueryBuilder<SongListEntity> listQuery = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
        listQuery.where(SongListEntityDao.Properties._id.eq(AppConstants.FAVORITES_LIST_ID));
        List<SongListEntity> songLists = listQuery.list();

        QueryBuilder<JoinMusicList> entryQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
        entryQuery.where(JoinMusicListDao.Properties.LId.eq(songLists.get(0).get_id()));
        entryQuery.orderAsc(JoinMusicListDao.Properties.Sort);
        List<JoinMusicList> entries = entryQuery.list();
        if (entries != null && entries.size() > 0) {
            MusicEntity firstSong = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().load(entries.get(0).getMId());
            if (firstSong.getIsLocalMusic()) {
                songLists.get(0).setPic_uri(firstSong.getUrl());
                songLists.get(0).setPic("");
            } else {
                songLists.get(0).setPic(firstSong.getPic());
                songLists.get(0).setPic_uri("");
            }
        } else {
            songLists.get(0).setPic_uri("");
            songLists.get(0).setPic("");
        }

        songLists.get(0).resetMusicEntities();
        BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(songLists.get(0));
        // A single EmptyPlaceholder is posted after all songs are processed, even when no link was
        // removed.
        EventBusHelper.getBus().post(new EmptyPlaceholder());

        return true;
    }

    public boolean deleteLocalMusic(Activity context, MusicEntity model) {
        // Removes the song's row and all of its links, deletes the file at path, then deletes the
        // media entry named by url through the content resolver. It returns false only when the
        // platform asks the user for consent.
        QueryBuilder<MusicEntity> qb = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().queryBuilder();
        qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
        List<MusicEntity> list = qb.list();
        // When no row matches the Id, the database part is skipped, but the file and the resolver
        // entry are still deleted.
        if (list.size() > 0) {
            QueryBuilder<JoinMusicList> linkQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            linkQuery.where(JoinMusicListDao.Properties.MId.eq(list.get(0).get_id()));
            List<JoinMusicList> links = linkQuery.list();
            BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(links);

            BaseApplication.getInstance().getDaoSession().getMusicEntityDao().delete(list.get(0));
        }

        // File errors are swallowed and the result of delete is ignored, so a file that cannot be
        // removed does not stop the resolver delete.
        try {
            if (!TextUtils.isEmpty(model.getPath())) {
                File file = new File(model.getPath());
                if (file.exists()) file.delete();
            }
        } catch (Exception e) {

        }

        Logger2.log("=deletelocal==="+model.getUrl());
        // From Android Q on, deleting media owned by another app can throw
        // RecoverableSecurityException. The system's consent screen is then started with request
        // code 100 and false is returned, with the database rows already gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            try {
                BaseApplication.getInstance().getContentResolver().delete(Uri.parse(model.getUrl()),null,null);
            } catch (RecoverableSecurityException exception) {
                IntentSender intentSender = exception.getUserAction().getActionIntent().getIntentSender();
                try {
                    context.startIntentSenderForResult(intentSender, 100, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException recoverableException) {
                    recoverableException.printStackTrace();
                }
                return false;
            }
        }else {
            // Below Q, any exception from delete goes back to the caller.
            BaseApplication.getInstance().getContentResolver().delete(Uri.parse(model.getUrl()),null,null);
        }
        return true;
    }

    public boolean isMusicInDefaultList(MusicEntity model) {
        QueryBuilder<MusicEntity> qb = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().queryBuilder();
        qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
        List<MusicEntity> list = qb.list();
        // A song that was never stored is reported as not in list FAVORITES_LIST_ID.
        if (list == null || list.size() == 0) {
            return false;
        } else {
            // The link lookup uses the stored row key, not the passed model's _id.
            Long musicId = list.get(0).get_id();
            QueryBuilder<JoinMusicList> linkQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            linkQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.FAVORITES_LIST_ID), JoinMusicListDao.Properties.MId.eq(musicId));
            List<JoinMusicList> links = linkQuery.list();
            if (links == null || links.size() == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    //查看歌曲是否在下载列表中，并同步下载状态
    public boolean isMusicDownloaded(MusicEntity model) {
        // This check also writes to the model: a song in list DOWNLOADS_LIST_ID gets isDownload set, a
        // stored song outside it has both download flags cleared. A song not stored at all is left
        // untouched.
        QueryBuilder<MusicEntity> qb = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().queryBuilder();
        qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
        List<MusicEntity> list = qb.list();
        if (list != null && list.size() != 0) {
            Long musicId = list.get(0).get_id();
            QueryBuilder<JoinMusicList> linkQuery = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            linkQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOADS_LIST_ID), JoinMusicListDao.Properties.MId.eq(musicId));
            List<JoinMusicList> links = linkQuery.list();
            if (links != null && links.size() != 0) {
                model.setIsDownload(true);
                return true;
            }
            model.setIsDownloadSuccess(false);
            model.setIsDownload(false);
        }
        return false;
    }

    public boolean deleteDownloadedMusic(MusicEntity model) {
        QueryBuilder<JoinMusicList> qb = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
        // The link is matched by _id, while the file and the music row below are found by Id.
        // Returns false, doing nothing, when the song is not in list DOWNLOADS_LIST_ID.
        qb.where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOADS_LIST_ID), JoinMusicListDao.Properties.MId.eq(model.get_id()));
        List<JoinMusicList> list = qb.list();
        if (list != null && list.size() != 0) {

            // The file is removed before the links. If resolveMusicFile returns null, the file
            // step is skipped, but the links and flags are still cleared.
            File musicFile = resolveMusicFile(model.getId());
            if (musicFile != null && musicFile.exists()) {
                musicFile.delete();
            }

            BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(list);

            QueryBuilder<MusicEntity> musicQuery = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().queryBuilder();
            musicQuery.where(MusicEntityDao.Properties.Id.eq(model.getId()));
            List<MusicEntity> songlist = musicQuery.list();
            if (songlist != null && songlist.size() > 0) {
                // The flags and progress are cleared on the stored row found by Id, not on the
                // passed model.
                songlist.get(0).setIsDownload(false);
                songlist.get(0).setIsDownloadSuccess(false);
                songlist.get(0).setProgress(null);
                BaseApplication.getInstance().getDaoSession().getMusicEntityDao().save(songlist.get(0));
            }

            // DownloadProgressEvent is posted only when a link existed and was removed.
            EventBusHelper.getBus().post(new DownloadProgressEvent());
            return true;
        }
        return false;
    }

    public boolean removeDownloadedMusic(List<MusicEntity> lists) {
        // Each song goes through the same steps as deleteDownloadedMusic: file, links, then the
        // flags on the stored row.
        for (MusicEntity model : lists) {
            QueryBuilder<JoinMusicList> qb = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
            qb.where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOADS_LIST_ID), JoinMusicListDao.Properties.MId.eq(model.get_id()));
            List<JoinMusicList> list = qb.list();
            // Songs not in list DOWNLOADS_LIST_ID are skipped; the event is posted once, even when
            // nothing matched.
            if (list == null || list.size() == 0) {
            } else {
                File musicFile = resolveMusicFile(model.getId());
                if (musicFile != null && musicFile.exists()) {
                    musicFile.delete();
                }

                BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().deleteInTx(list);

                QueryBuilder<MusicEntity> musicQuery = BaseApplication.getInstance().getDaoSession().getMusicEntityDao().queryBuilder();
                musicQuery.where(MusicEntityDao.Properties.Id.eq(model.getId()));
                List<MusicEntity> songs = musicQuery.list();
                if (songs != null && songs.size() > 0) {
                    songs.get(0).setIsDownload(false);
                    songs.get(0).setIsDownloadSuccess(false);
                    songs.get(0).setProgress(null);
                    BaseApplication.getInstance().getDaoSession().getMusicEntityDao().save(songs.get(0));
                }
            }
        }
        EventBusHelper.getBus().post(new DownloadProgressEvent());
        return true;
    }


    /**
     * downloaded true marks the song as already downloaded; false only flags it to start
     * downloading. Either way the song ends up linked to list DOWNLOADS_LIST_ID exactly once.
     */
    public boolean addDownloadMusic(MusicEntity model, boolean downloaded) {
        Long musicId;
        MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
        QueryBuilder<MusicEntity> qb = musicEntityDao.queryBuilder();
        qb.where(MusicEntityDao.Properties.Id.eq(model.getId()));
        List<MusicEntity> list = qb.list();
        // A new song gets its flags on the model and isLocalSonglist set to true. A stored song
        // gets its flags on the stored row, and the passed model is left as it was. Neither branch
        // clears startDownload when downloaded is true, or isDownloadSuccess when it is false.
        if (list == null || list.size() == 0) {
            model.setIsDownload(true);
            if (downloaded) {
                model.setIsDownloadSuccess(true);
            } else {
                model.setStartDownload(true);

            }
            model.setIsLocalSonglist(true);
            musicId = musicEntityDao.insertOrReplace(model);

        } else {
            list.get(0).setIsDownload(true);
            if (downloaded) {
                list.get(0).setIsDownloadSuccess(true);
            } else {
                list.get(0).setStartDownload(true);

            }
            musicEntityDao.save(list.get(0));
            musicId = list.get(0).get_id();
        }
        JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();
        QueryBuilder<JoinMusicList> linkQuery = joinMusicListDao.queryBuilder();
        linkQuery.where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOADS_LIST_ID), JoinMusicListDao.Properties.MId.eq(musicId));
        List<JoinMusicList> links = linkQuery.list();
        // An existing link is written back as it is with insertOrReplace, so no second link is
        // made and the link keeps its key.
        if (links != null && links.size() != 0) {
            joinMusicListDao.insertOrReplace(links.get(0));
        } else {
            JoinMusicList relation = new JoinMusicList();
            relation.setLId(AppConstants.DOWNLOADS_LIST_ID);
            relation.setMId(musicId);
            joinMusicListDao.insert(relation);
        }

        QueryBuilder<SongListEntity> listQuery = BaseApplication.getInstance().getDaoSession().getSongListEntityDao().queryBuilder();
        listQuery.where(SongListEntityDao.Properties._id.eq(AppConstants.DOWNLOADS_LIST_ID));
        List<SongListEntity> songLists = listQuery.list();

        // The list row for DOWNLOADS_LIST_ID must exist; get(0) on an empty result throws.
        songLists.get(0).resetMusicEntities();
        EventBusHelper.getBus().post(new DownloadProgressEvent());
        return true;
    }

    /**
     * downloaded true returns songs whose download succeeded, false returns the rest. Each song is
     * put at the front, so the result is in reverse of the query order.
     */
    public List<MusicEntity> getMusicByDownloadState(boolean downloaded) {


        QueryBuilder<JoinMusicList> qb = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao().queryBuilder();
        qb.where(JoinMusicListDao.Properties.LId.eq(AppConstants.DOWNLOADS_LIST_ID));
        List<JoinMusicList> list = qb.list();


        List<MusicEntity> musicList = new ArrayList<>();
        MusicEntityDao musicEntityDao = BaseApplication.getInstance().getDaoSession().getMusicEntityDao();
        // Each link's song is loaded by MId and sorted on isDownloadSuccess. With downloaded true,
        // a song counts only when that flag is set.
        for (JoinMusicList entry : list) {
            MusicEntity song = musicEntityDao.load(entry.getMId());
            if (downloaded) {
                if (song.getIsDownloadSuccess()) {
                    musicList.add(0,song);
                }
            } else {
                if (!song.getIsDownloadSuccess()) {
                    musicList.add(0,song);
                }
            }
        }
        return musicList;
    }

    /**
     * Deletes every HistoryEntity row and posts no event.
     */
    public void clearHistory() {
        BaseApplication.getInstance().getDaoSession().getHistoryEntityDao().deleteAll();
    }

    /**
     * Adds title as a history entry. If an entry with the same Data already exists, only its time
     * is refreshed, so a repeated search moves to the top instead of being stored twice.
     */
    public List<HistoryEntity> addHistory(String title) {
        QueryBuilder<HistoryEntity> qb = BaseApplication.getInstance().getDaoSession().getHistoryEntityDao().queryBuilder();
        qb.where(HistoryEntityDao.Properties.Data.eq(title));
        List<HistoryEntity> list = qb.list();
        if (list == null || list.size() == 0) {
            HistoryEntity history = new HistoryEntity(title, System.currentTimeMillis());
            BaseApplication.getInstance().getDaoSession().getHistoryEntityDao().insert(history);

        } else {
            list.get(0).setTime(System.currentTimeMillis());
            BaseApplication.getInstance().getDaoSession().getHistoryEntityDao().save(list.get(0));
        }
        QueryBuilder<HistoryEntity> historyQuery = BaseApplication.getInstance().getDaoSession().getHistoryEntityDao().queryBuilder();
        historyQuery.orderDesc(HistoryEntityDao.Properties.Time);
        List<HistoryEntity> searchList = historyQuery.list();
        // The history keeps at most 7 entries by removing the oldest, which is last in
        // time-descending order. Only one entry goes per call: 8 entries become 7, and a table
        // that already held more shrinks by one per call.
        if (searchList.size() > 7) {
            BaseApplication.getInstance().getDaoSession().getHistoryEntityDao().delete(searchList.get(searchList.size() - 1));
            searchList.remove(searchList.size() - 1);
        }
        // The event is posted and the returned list is already trimmed, newest first.
        EventBusHelper.getBus().post(new HistoryUpdateEvent());
        return searchList;
    }

    public List<HistoryEntity> getHistory() {

        // Returns every entry, newest first, with no trimming.
        QueryBuilder<HistoryEntity> qb = BaseApplication.getInstance().getDaoSession().getHistoryEntityDao().queryBuilder();
        qb.orderDesc(HistoryEntityDao.Properties.Time);
        return qb.list();

    }

    public boolean updateSongListCover(SongListEntity model, List<MusicEntity> musicEntities) {

        JoinMusicListDao joinMusicListDao = BaseApplication.getInstance().getDaoSession().getJoinMusicListDao();
        SongListEntityDao songListEntityDao = BaseApplication.getInstance().getDaoSession().getSongListEntityDao();

        // Stores the order given: the song at index i gets Sort i in this list, counting from 0.
        // Songs not linked to the list are skipped but still use up their index.
        for (int i = 0; i < musicEntities.size(); i++) {
            QueryBuilder<JoinMusicList> qb = joinMusicListDao.queryBuilder();
            qb.where(JoinMusicListDao.Properties.MId.eq(musicEntities.get(i).get_id()), JoinMusicListDao.Properties.LId.eq(model.get_id()));
            List<JoinMusicList> list = qb.list();
            if (list != null && list.size() > 0) {
                list.get(0).setSort(i);
                joinMusicListDao.insertOrReplace(list.get(0));
            }
        }
        QueryBuilder<SongListEntity> qb = songListEntityDao.queryBuilder();
        qb.where(SongListEntityDao.Properties._id.eq(model.get_id()));
        List<SongListEntity> list = qb.list();
        // When the list row exists, musicEntities must be non-empty, because the cover is read
        // from its first song.
        if (list != null && list.size() > 0) {
            if (musicEntities.get(0).getIsLocalMusic()) {
                list.get(0).setPic_uri(musicEntities.get(0).getUrl());
                list.get(0).setPic("");
            } else {
                list.get(0).setPic(musicEntities.get(0).getPic());
                list.get(0).setPic_uri("");
            }
            BaseApplication.getInstance().getDaoSession().getSongListEntityDao().save(list.get(0));
        }
        EventBusHelper.getBus().post(new MusicChangeEvent(true));
        return false;

    }

    // The names the presenters and views call for the methods above.
    public List<MusicEntity> querySongsByListId(Long _id) { return getMusicInSongList(_id); }
    public List<MusicEntity> querySongs(Long _id) { return getMusicInSongList(_id); }
    /**
     * Both isCollected and isFavorite for a list answer whether the list is bound as INTERNET,
     * through isInternetSongList.
     */
    public boolean isCollected(SongListEntity songListEntity) { return isInternetSongList(songListEntity); }
    public boolean isFavorite(SongListEntity songListEntity) { return isInternetSongList(songListEntity); }
    /**
     * saveSongLists deletes the given lists through deleteSongLists.
     */
    public boolean saveSongLists(List<SongListEntity> songListEntities) { return deleteSongLists(songListEntities); }
    public boolean removeMusicList(List<MusicEntity> lists) { return removeMusicFromDefaultList(lists); }
    public boolean removeSongs(List<MusicEntity> lists) { return removeMusicFromDefaultList(lists); }
    public boolean insertSongs(List<MusicEntity> lists) { return addMusicListToDefaultList(lists); }
    public boolean addSongsToList(SongListEntity songListEntity, List<MusicEntity> models) { return addMusicsToSongList(songListEntity, models); }
    public boolean updateSongList(SongListEntity model, List<MusicEntity> musicEntities) { return updateSongListCover(model, musicEntities); }
    public List<MusicEntity> getAllSongs(boolean downloaded) { return getMusicByDownloadState(downloaded); }
    /**
     * This isFavorite overload takes a song and checks its membership in FAVORITES_LIST_ID.
     */
    public boolean isFavorite(MusicEntity model) { return isMusicInDefaultList(model); }
    public boolean isLiked(MusicEntity model) { return isMusicInDefaultList(model); }
    /**
     * isDownloaded also updates the model's download flags, as isMusicDownloaded does.
     */
    public boolean isDownloaded(MusicEntity model) { return isMusicDownloaded(model); }

}
