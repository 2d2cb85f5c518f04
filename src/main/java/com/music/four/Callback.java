package com.music.four;

/**
 * Receives the outcome of {@link Call#enqueue}: exactly one of the two methods is called once.
 */
public interface Callback<T> {
    /**
     * Any HTTP response arrives here, including 404 or 500; check {@link Response#isSuccessful()}.
     */
    void onResponse(Call<T> call, Response<T> response);

    /**
     * A network failure, or an error while creating the request or converting the response.
     */
    void onFailure(Call<T> call, Throwable t);
}
