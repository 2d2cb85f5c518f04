/*
 * Runs music downloads as a foreground service and reports their status to clients bound through
 * an AIDL binder. A request goes through startDownload, which puts a null placeholder for the id
 * into downloadTasks. It then either has the resolver find a stream URL or uses the entity's own
 * URL; this service is attached as the resolver's view and handles onResolveSuccess and
 * onResolveFailed. startDownloadTask then builds the okdownload task into that slot. The listener
 * removes the id on completion or on final failure, and each removal is followed by stopIfIdle,
 * which stops the service once the map is empty.
 */
package com.music.four;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.library.musicplay.greendao.MusicEntity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DownloadService<T extends SongListManager> extends BaseLifecycleService implements MusicPlayView {
  /**
   * Clients registered through the binder; each beginBroadcast must be paired with
   * finishBroadcast, which is why every loop below finishes in a finally block.
   */
  public RemoteCallbackList<IDownloadCallback> callbacks = new RemoteCallbackList<>();
  /**
   * Assigned in onCreate and again on each startForegroundNotification call; stopIfIdle uses it to
   * cancel notification 2.
   */
  public NotificationManager notificationManager;
  /**
   * Maps an entity id to its task. A key with a null value means the download is accepted but its
   * URL is still being resolved; the key alone is what blocks duplicates and what isDownloading
   * reports.
   */
  public Map<String, DownloadTask> downloadTasks = new HashMap<>();
  public SongUrlPresenter<T> resolver;
  /**
   * Time in milliseconds at which the current URL resolution stage started; set in startDownload
   * and reset on each resolve failure, so each stage is timed on its own.
   */
  public long lastRequestTime;
  /**
   * Tag key set on a task that failed once and was enqueued again.
   */
  private static final int RETRIED_TAG = 0x52455452;


  /**
   * Receives the download record writes and deletes, which run on the io scheduler.
   */
  public T presenter;

  /**
   * Runs in onCreate just before resolver is checked and attached, so assigning resolver here is
   * what lets it report back to this service.
   */
  public abstract void initResolver();

  //获取是否在第一级执行
  public abstract boolean isPrimaryResolverEnabled();

  //如果下载次数已经被使用完毕
  public abstract void showDownloadLimitReached();

  /**
   * Shared by every enqueue, re-enqueues after a failure included, so all tasks report to the same
   * callbacks.
   */
  public final TaskDownloadListener downloadListener = new TaskDownloadListener(new TaskDownloadListener.Callback() {
    @Override
    public void onStatus(String id, int action, String msg) {
      broadcastStatus(id, action, msg);
    }

    @Override
    public void onCompleted(DownloadTask task, String id) {
      // Removing the id first lets stopIfIdle see an empty map when this was the last download.
      if (downloadTasks.containsKey(id)) {
        downloadTasks.remove(id);
      }
      // The tag is the entity set in startDownloadTask; passing true records it as a completed
      // download.
      MusicEntity entity = (MusicEntity) task.getTag();
      addDownloadMusicAsync(entity, true);
      stopIfIdle();
      int n = callbacks.beginBroadcast();

      // 遇到 RemoteException 时停止广播
      try {
        for (int i = 0; i < n; i++) {
          callbacks.getBroadcastItem(i).onDownloadComplete(id);
        }
      } catch (RemoteException e) {
        e.printStackTrace();
      } finally {
        callbacks.finishBroadcast();
      }
    }

    @Override
    public void onFailed(DownloadTask task, String id, String errCode) {
      // A task is retried once and stays in downloadTasks while it runs again.
      boolean retry = task.getTag(RETRIED_TAG) == null;
      // Read-then-set: the first failure sees null and may retry, and any later failure sees true
      // and falls through to the else branch.
      task.addTag(RETRIED_TAG, true);
      // SSL 错误时重新入队
      if (retry && errCode != null && errCode.contains("Failure in SSL library")) {
        // These two errors re-enqueue the same task once, like other errors below.
        task.enqueue(downloadListener);
        return;
      }

      if (retry && errCode != null && errCode.contains("unexpected end of stream")) {
        task.enqueue(downloadListener);
        return;
      }

      // 任务仍在下载列表中时，重新入队
      if (retry && downloadTasks.containsKey(id)) {

        // The first other failure retries once. A second failure takes the else branch, which
        // removes the id and reports the error.
        task.enqueue(downloadListener);

        Logger2.log(errCode + "===下载失败==1=" + id);

      } else {
        // Final failure: dropping the id makes isDownloading false and lets the service stop once
        // nothing else is tracked.
        downloadTasks.remove(id);
        stopIfIdle();
        Logger2.log(errCode + "===下载失败==2=" + id);

        MusicEntity entity = (MusicEntity) task.getTag();
        // Clears the start flag on the entity carried by the task, as cancelTask and
        // onDownloadFailed also do.
        entity.setStartDownload(false);

        int n = callbacks.beginBroadcast();

        try {
          for (int i = 0; i < n; i++) {
            callbacks.getBroadcastItem(i).onDownloadError(id);
          }
        } catch (RemoteException e) {
          e.printStackTrace();
        } finally {
          callbacks.finishBroadcast();
        }
      }
    }
  });
  /**
   * Entry points for bound clients. isDownloading is true from the moment startDownload stores the
   * placeholder, before any task exists.
   */
  public final IRemoteService.Stub binder = new IRemoteService.Stub() {

    @Override
    public List<MusicEntity> getDownloadList() throws RemoteException {
      return null;
    }

    @Override
    public boolean isDownloading(MusicEntity entity) throws RemoteException {
      return downloadTasks.containsKey(entity.getId());
    }

    @Override
    public void download(MusicEntity entity) throws RemoteException {
      enqueueDownload(entity);
    }

    @Override
    public void downloadNow(MusicEntity entity) throws RemoteException {
      DownloadService.this.startDownload(entity, true);//直接下载
      AdManager.logEvent("下载", "下载一次");


      // Reads the stored count with a default of 20 and does not change it; only an exact 0 calls
      // showDownloadLimitReached, after the download has already been started above.
      int downloadCount = PrefsUtil.getInt(DownloadService.this, "DOWNLOAD_COUNT", 20);
      if (downloadCount == 0) {
        AdManager.logEvent("下载", "下载次数用完");
        showDownloadLimitReached();
      }
    }

    @Override
    public void cancelOnly(MusicEntity entity) throws RemoteException {
      cancelTask(entity, false);
    }

    @Override
    public void cancelAndDelete(MusicEntity entity) throws RemoteException {
      cancelTask(entity, true);
    }

    @Override
    public void requestIdle() throws RemoteException {
      notifyIdle();
    }

    @Override
    public void registerCallback(IDownloadCallback cb) throws RemoteException {
      callbacks.register(cb);
    }

    @Override
    public void unregisterCallback(IDownloadCallback cb) throws RemoteException {
      callbacks.unregister(cb);
    }

    @Override
    public void downloadAll(List<MusicEntity> entities) throws RemoteException {
      enqueueAll(entities);
    }
  };

  //入队
  public final void enqueueAll(List<MusicEntity> list) {
    // Each entity goes through startDownload, so ids already in downloadTasks are skipped one by
    // one.
    for (MusicEntity entity : list) {
      startDownload(entity, true);
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void showMessage(String message) {

  }

  public final void startDownload(MusicEntity entity, boolean isUI) {

    //如果我当前下载列表中包含这个就不下载
    if (downloadTasks.containsKey(entity.getId())) {
      return;
    }

    //开启前台服务
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startForegroundService(new Intent(DownloadService.this, getClass()));
    } else {
      startService(new Intent(DownloadService.this, getClass()));
    }
    this.addDownloadMusicAsync(entity, false);

    // The null value blocks repeated requests and marks the id for startDownloadTask, which builds
    // a task only for a key that is still present with a null value.
    downloadTasks.put(entity.getId(), null);

    broadcastStatus(entity.getId(), 0, "");

    Math.random();

    // Offline requests fail at once through onDownloadFailed, which removes the placeholder just
    // stored and reports the error.
    if (!AppUtils.isNetworkAvailable()) {
      ToastUtils.show(getString(StringIds.network_error));
      onDownloadFailed(entity);
      return;
    }
    // Start of the resolution timing that onResolveSuccess logs.
    lastRequestTime = System.currentTimeMillis();
    // Entities with is_mv 1, or whose picture URL contains i.ytimg.com, need a stream URL resolved
    // first; the primary flag picks playH5Song as the first stage, otherwise playSong. Other
    // entities download their own URL directly.
    if (entity.getIs_mv() == 1 || (!TextUtils.isEmpty(entity.getPic()) && entity.getPic().contains("i.ytimg.com"))) {
      if (isPrimaryResolverEnabled()) {
        resolver.playH5Song(false, entity);
      } else {
        resolver.playSong(false, entity);
      }
    } else {
      startDownloadTask(entity);
    }
  }

  /**
   * A task is created only while the id is still tracked and has no task yet. A cancel during
   * resolution (key removed) or a repeated resolve success (task already stored) therefore creates
   * nothing.
   */
  public final void startDownloadTask(MusicEntity entity) {
    Logger2.log("===download=url==" + entity.getUrl());
    if (downloadTasks.containsKey(entity.getId())) {
      if (downloadTasks.get(entity.getId()) == null) {//尚未创建下载任务时才创建

        // Saves to AppConstants.MUSIC_DIR_PATH under the id as file name, over one connection,
        // with callbacks on the UI thread at most every 20 ms; an already completed file counts as
        // done only when is_mv is 0.
        DownloadTask task = new DownloadTask.Builder(entity.getUrl(), AppConstants.MUSIC_DIR_PATH, entity.getId())
            .setConnectionCount(1)
            .setAutoCallbackToUIThread(true)
            .setPassIfAlreadyCompleted(entity.getIs_mv() == 0)
            .setMinIntervalMillisCallbackProcess(20)
            .build();
        // The entity rides on the task so that onCompleted and onFailed can read it back with
        // getTag.
        task.setTag(entity);
        task.enqueue(downloadListener);

        // Replaces the null placeholder, so cancelTask can now cancel the running task.
        downloadTasks.put(entity.getId(), task);
      }
    }
  }


  /**
   * Writes the record through the presenter on the io scheduler: false records a pending download
   * from startDownload, true the finished one from onCompleted. Local music is skipped.
   */
  public final void addDownloadMusicAsync(MusicEntity entity, boolean completed) {
    if (entity.getIsLocalMusic()) {
      return;
    }

    // The mapped string only gives the stream a value; the work is the presenter call inside map.
    ObservableCreator.just(entity)
        .map(music -> addDownloadMusic(entity, completed, music))
        .subscribeOn(SchedulerUtils.io())
        .subscribe(new BaseObserver<String>(null) {


          @Override
          public void onNext(String value) {
            super.onNext(value);
          }
        });
  }

  private String addDownloadMusic(MusicEntity music, boolean completed, MusicEntity entity) throws Throwable {
    presenter.addDownloadMusic(music, completed);
    return "";
  }


  private String deleteDownloadedMusic(MusicEntity music, MusicEntity entity) throws Throwable {
    presenter.deleteDownloadedMusic(music);
    return "";
  }

  /**
   * With delete true, presenter.deleteDownloadedMusic also runs after the task is cancelled.
   */
  public final void cancelTask(MusicEntity entity, boolean delete) {
    // A null entity is ignored. An entity that is not tracked still has its flag cleared and
    // stopIfIdle run, and with delete its record is still removed.
    if (entity == null) {
      return;
    }
    entity.setStartDownload(false);
    if (downloadTasks.containsKey(entity.getId())) {
      // The value is null while the URL is still resolving; removing the key is then enough, since
      // startDownloadTask will find no key and build nothing.
      if (downloadTasks.get(entity.getId()) != null) {
        downloadTasks.get(entity.getId()).cancel();
      }
      downloadTasks.remove(entity.getId());
    }
    stopIfIdle();
    if (delete) {
      deleteDownloadedMusicAsync(entity);
    }
  }

  /**
   * 删除已下载的音乐
   */
  public final void deleteDownloadedMusicAsync(MusicEntity music) {
    ObservableCreator.just(music)
        .map(entity -> deleteDownloadedMusic(music, entity))
        .subscribeOn(SchedulerUtils.io())
        .subscribe(new BaseObserver<String>(null) {


          @Override
          public void onNext(String value) {
            super.onNext(value);

          }
        });

  }

  @Override
  public void hideLoading() {

  }

  public final void notifyIdle() {
  }

  /**
   * Stops only when no id is tracked, placeholders included. On API 26 and 27 notification 2 is
   * also cancelled directly before stopForeground(true) removes the foreground notification.
   */
  public final void stopIfIdle() {
    if (downloadTasks.isEmpty()) {
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
        notificationManager.cancel(2);
      }
      stopForeground(true);
      stopSelf();
    }
  }

  /**
   * Handles failures that happen before any task exists, such as no network or the last resolver
   * stage failing.
   */
  public final void onDownloadFailed(MusicEntity entity) {

    entity.setStartDownload(false);

    if (downloadTasks.containsKey(entity.getId())) {
      downloadTasks.remove(entity.getId());
    }
    stopIfIdle();
    int n = callbacks.beginBroadcast();

    // beginBroadcast must be paired with finishBroadcast even when no client is registered.
    if (n == 0) {
      callbacks.finishBroadcast();
      return;
    }

    try {
      for (int i = 0; i < n; i++) {
        callbacks.getBroadcastItem(i).onDownloadError(entity.getId());
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    } finally {
      callbacks.finishBroadcast();
    }
  }

  @Override
  public void onResolveSuccess(MusicEntity entity, String url, int type) {
    // Types other than 0, 1, 2 and 4 log nothing but still start the task, from the resolved URL.
    entity.setUrl(url);
    // Elapsed milliseconds since lastRequestTime divided by 100 with integer division, so 2350 ms
    // logs 23 after the method label.
    if (type == 2) {
      AdManager.logEvent("获取URL时长", "YT5S方式" + (System.currentTimeMillis() - lastRequestTime) / 100);
    } else if (type == 0) {
      AdManager.logEvent("获取URL时长", "YTCC方式" + (System.currentTimeMillis() - lastRequestTime) / 100);
    } else if (type == 4) {
      AdManager.logEvent("获取URL时长", "MP3NOW方式" + (System.currentTimeMillis() - lastRequestTime) / 100);
    } else if (type == 1) {
      AdManager.logEvent("获取URL时长", "H5方式" + (System.currentTimeMillis() - lastRequestTime) / 100);
    }
    startDownloadTask(entity);
  }

  @Override
  public void onResolveFailed(MusicEntity entity, int type) {
    // Restarts the timer so the next stage is timed without this failed one.
    lastRequestTime = System.currentTimeMillis();
    // Type 4 ends with an error report. Type 1 goes on to playSong when the primary flag is set,
    // else to playMp3Song. Types 0 and 3 go on to playMp3Song, else to playH5Song.
    if (type == 4) {
      AdManager.logEvent("获取URL时长", "MP3NOW方式失败");
      onDownloadFailed(entity);
    } else if (type == 1) {
      if (isPrimaryResolverEnabled()) {
        resolver.playSong(false, entity);
        AdManager.logEvent("获取URL时长", "H5方式第一级失败");
      } else {
        resolver.playMp3Song(false, entity);
        AdManager.logEvent("获取URL时长", "H5方式第二级失败");
      }
    } else if (type == 0) {
      if (isPrimaryResolverEnabled()) {
        resolver.playMp3Song(false, entity);
        AdManager.logEvent("获取URL时长", "YTCC方式第二级失败");
      } else {
        resolver.playH5Song(false, entity);
        AdManager.logEvent("获取URL时长", "YTCC方式第一级失败");
      }
    } else if (type == 3) {
      if (isPrimaryResolverEnabled()) {
        resolver.playMp3Song(false, entity);
        AdManager.logEvent("获取URL时长", "FASTCONV方式第二级失败");
      } else {
        resolver.playH5Song(false, entity);
        AdManager.logEvent("获取URL时长", "FASTCONV方式第一级失败");
      }
    }

  }

  @Override
  public void handleIntent(Intent intent) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public <V> LifeTransformer<V> bindLifecycle() {
    // Streams bound through this end at the service's DESTROY event.
    return bindUntil(ServiceLifeEvent.DESTROY);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Bound clients get the AIDL stub; binding alone starts no download.
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    new Handler();
    // Set here too, as stopIfIdle may run before any start command (a cancel, an offline failure).
    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // resolver has to be assigned by initResolver before the null check below, or it is never
    // attached to this view.
    initResolver();

    if (resolver != null) {
      resolver.attachView(this);
    }

    // 限制同时下载的任务数
    DownloadDispatcher.setMaxParallelRunningCount(5);
  }

  @Override
  public void onDestroy() {
    // Detached before the base onDestroy, the reverse of attaching after super.onCreate.
    if (resolver != null) {
      resolver.detachView();
    }
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger2.log("====xiazai=ser=" + this.toString());
    // Every start command enters the foreground, even when no entity is passed, and leaves it
    // again when no download is left (one that failed or was cancelled before this command ran).
    startForegroundNotification(true);
    // An intent carrying INTENT_KEY starts that entity through the same path as the binder's
    // download call.
    MusicEntity entity = intent.getParcelableExtra("INTENT_KEY");
    if (entity != null) {
      enqueueDownload(entity);
    }
    stopIfIdle();
    return super.onStartCommand(intent, flags, startId);
  }

  public final void enqueueDownload(MusicEntity entity) {
    startDownload(entity, true);
  }

  public final void startForegroundNotification(boolean startForeground) {
    // Looked up again because this can run from onStartCommand; the channel is created only when
    // it is missing on API 26+.
    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationManager.getNotificationChannel(ChannelConfig.DOWNLOAD_CHANNEL_ID) == null) {
        NotificationChannel notificationChannel = new NotificationChannel(ChannelConfig.DOWNLOAD_CHANNEL_ID, "FM_MUSIC", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setShowBadge(false);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
      }
    }

    final NotificationSupport.Builder builder = new NotificationSupport.Builder(this, ChannelConfig.DOWNLOAD_CHANNEL_ID);
    builder.setSmallIcon(DrawableIds.ic_notification);
    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), MipmapIds.ic_launcher));//大图标
    builder.setAutoCancel(false);
    builder.setContentTitle(getString(StringIds.download_title));//标题
    builder.setShowWhen(false);
    builder.setOngoing(true);
    builder.setNotificationFlags(Notification.FLAG_ONLY_ALERT_ONCE);
    builder.setVibrate(new long[]{0});
    builder.setSound(null);
    builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      builder.setPriority(3);
    } else {
      builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }
    Notification notification = builder.build();
    // Posted, then used for startForeground under the same id 2 that stopIfIdle cancels.
    notificationManager.notify(2, notification);

    if (startForeground) {
      startForeground(2, notification);
    }
  }

  public final void broadcastStatus(String id, int action, String msg) {

    // A RemoteException from one client ends the loop for the clients after it; finishBroadcast
    // still runs.
    int n = callbacks.beginBroadcast();

    try {
      for (int i = 0; i < n; i++) {
        callbacks.getBroadcastItem(i).onDownloadStatus(id, action, msg);
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    } finally {
      callbacks.finishBroadcast();
    }
  }
}
