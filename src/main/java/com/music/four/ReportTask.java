/*
 * Background task that renders its stored JSON as text and delivers it to listeners.
 * doInBackground produces the string, onPostExecute passes it to onResult, and onResult dispatches
 * it before the superclass handler runs. Dispatch sends the string and the task's params to each
 * listener of the shared ReportManager whose tag is in this task's tag set.
 */
package com.music.four;

import java.util.HashSet;

import org.json.JSONObject;

public class ReportTask extends BaseTask {
    public ReportTask(Reporter.Callback callback, HashSet<String> tags,
                      JSONObject resultValue, long params) {
        super(callback, tags, resultValue, params);
    }

    @Override
    public Object doInBackground(Object[] objects) {
        return resultString(objects);
    }

    @Override
    public void onResult(String string) {
        dispatchResult(string);
        super.onResult(string);
    }

    @Override
    public void onPostExecute(Object obj) {
        onResult((String) obj);
    }

    /**
     * The arguments are ignored; the result is the JSON's text form.
     */
    public String resultString(Object... objects) {
        return resultValue.toString();
    }

    public final void dispatchResult(String result) {
        ReportManager manager = ReportManager.getInstance();
        // With no manager instance, nothing is dispatched.
        if (manager != null) {
            for (ReportListener listener : manager.getListeners()) {
                // A listener is called once for each pass over the manager's list, so a duplicate
                // listener entry is called twice.
                if (tags.contains(listener.getTag())) {
                    listener.getHandler().handle(result, params);
                }
            }
        }
    }
}
