/*
 * Stores the callback, tags, JSON value and a long given at construction as final fields for
 * subclasses to use in doInBackground; onResult and onPostExecute are empty here, so all reporting
 * is up to the subclass.
 */
package com.music.four;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * A background task that reports a JSON value to the listeners of its tags.
 */
public abstract class BaseTask extends AsyncTask<Object, Void, Object> {

    public final Reporter.Callback callback;
    public final HashSet<String> tags;
    public final JSONObject resultValue;
    public final long params;

    public BaseTask(Reporter.Callback callback, HashSet<String> tags, JSONObject resultValue, long params) {
        this.callback = callback;
        this.tags = tags;
        this.resultValue = resultValue;
        this.params = params;
    }

    @Override
    public abstract Object doInBackground(Object[] objects);

    public void onResult(String result) {
    }

    @Override
    public void onPostExecute(Object result) {
    }
}
