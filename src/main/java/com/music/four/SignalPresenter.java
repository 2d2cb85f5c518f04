/*
 * Sends a signal request through SignalApi off the main thread and hides the view's loading
 * indicator once the result or an error arrives on the main thread.
 */
package com.music.four;

public class SignalPresenter extends BasePresenter<MainView, SongRemoteModel> {

  public SignalPresenter(SongRemoteModel model, MusicApiRequests api) {
    super(model, api);
  }

  /**
   * Emits the single Boolean result and then completes; a Throwable from send propagates out of
   * the subscribe action.
   */
  private void emitSignal(String id, String sign, String user, Emitter<Boolean> emitter)
      throws Throwable {
    Boolean sent = SignalApi.send(id, sign, user);
    emitter.onNext(sent);
    emitter.onComplete();
  }

  public void loadSignal(String id, String sign, String user) {
    // The view's lifecycle binding is composed after the switch to the main thread.
    ObservableCreator.create(emitter -> emitSignal(id, sign, user, emitter))
        .compose(SchedulerUtils.ioToMain())
        .compose(view.bindLifecycle())
        .subscribe(new BaseObserver<Boolean>(view) {
          @Override
          public void onNext(Boolean sent) {
            // Loading is hidden on the single result and on errors, but not on completion.
            super.onNext(sent);
            view.hideLoading();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
          }
        });
  }
}
