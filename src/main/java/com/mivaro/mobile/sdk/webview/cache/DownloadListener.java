package com.mivaro.mobile.sdk.webview.cache;

/** Told how a download goes. Each step does nothing unless overridden. */
public abstract class DownloadListener<Progress, Task> {

    public void onAdd(Task task) {
    }

    public void onDelete(Task task) {
    }

    public void onStop(Task task) {
    }

    public void onStart() {
    }

    @SuppressWarnings("unchecked")
    public void onProgressUpdate(Progress... values) {
    }

    public void onSuccess(Task task) {
    }

    public void onCancelled() {
    }

    public void onError(Task task, Throwable error) {
    }

    public void onFinish() {
    }
}
