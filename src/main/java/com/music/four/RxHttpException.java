/*
 * A final HttpException subclass carrying the failed Response; RxSchedulers.handleResult throws it
 * for non-2xx responses.
 */
package com.music.four;

@Deprecated
public final class RxHttpException extends HttpException {

    /**
     * Only forwards the response to the base class and adds no behaviour.
     */
    public RxHttpException(Response<?> response) {
        super(response);
    }

}
