/*
 * Takes the screen's two fields and sends them through the model on an I/O thread, with the result
 * on the main thread and tied to the view's lifecycle; a successful response calls
 * showFeedbackSuccess.
 */
package com.music.four;

import com.ss.four.SiteRequests;

/**
 * Sends feedback to the server (/Boxmus/feedback).
 */
public class SendPresenter extends BasePresenter<SendView, SongRemoteModel> {
    public SendPresenter(SongRemoteModel model, SiteRequests siteRequests) {
        super(model, siteRequests);
    }

    /**
     * The contact comes first, the message second (the screen passes its fields in that order).
     * The view hears of success only.
     */
    public void sendFeedback(String contact, String content) {
        // The model takes the message first and the contact second, the reverse of this method's
        // parameters; swapping them here would store each in the other's field.
        model.sendFeedback(content, contact)
                .compose(RxSchedulers.ioToMain())
                .compose(view.bindToLifecycle())
                .subscribe(new BaseObserver<Response<String>>(view, true) {
                    @Override
                    public void onNext(Response<String> response) {
                        super.onNext(response);
                        // A null or unsuccessful response ends with no report to the view;
                        // BaseObserver still receives it first through super.
                        if (response != null && response.isSuccessful()) {
                            view.showFeedbackSuccess();
                        }
                    }
                });
    }
}
