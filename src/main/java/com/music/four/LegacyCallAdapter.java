package com.music.four;

@Deprecated
public final class LegacyCallAdapter extends HttpException {

    /**
     * Only forwards the response to the base class and adds no behaviour.
     */
    public LegacyCallAdapter(Response<?> legacyCallReceived) {
        super(legacyCallReceived);
    }

}
