package com.mivaro.service.ebuy.utils;

import android.os.AsyncTask;

/**
 * The app's background task: an AsyncTask, run on its serial or its pooled executor.
 */
public abstract class SuningEbuyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
