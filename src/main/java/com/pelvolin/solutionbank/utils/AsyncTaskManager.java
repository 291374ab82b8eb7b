/*
 * Runs one BaseTask at a time, shows a progress dialog while it works, and passes its outcome to
 * the task's own response handler or, if it has none, to the listener. setupTask gives the task
 * the demo flag and this tracker before starting it; the task calls onProgress to show the dialog
 * and onComplete when it finishes. onComplete clears the current task and closes the dialog. It
 * then handles session errors itself and posts every other outcome to the thread that created this
 * manager. retainTask and handleRetainedTask detach and reattach a running task.
 */
package com.pelvolin.solutionbank.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDialog;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.interfaces.IProgressTracker;
import com.pelvolin.solutionbank.interfaces.ISessionT;
import com.pelvolin.solutionbank.interfaces.OnTaskCompleteListener;

public class AsyncTaskManager implements IProgressTracker, DialogInterface.OnCancelListener {
    /**
     * The running task; null means idle, which isWork and getStatus report.
     */
    private BaseTask mAsyncTask;
    private AppCompatDialog mProgressDialog;
    private OnTaskCompleteListener mTaskCompleteListener;
    private Context context;
    private Handler handler;
    private boolean isDemoMode = false;
    /**
     * When false, setupDlg builds no dialog; it is true except during a setupTask(task, false)
     * call.
     */
    private boolean bShow = true;

    public AsyncTaskManager(Context context, OnTaskCompleteListener mTaskCompleteListener) {
        this.mTaskCompleteListener = mTaskCompleteListener;
        this.context = context;
        this.handler = new Handler();
    }

    public void setmTaskCompleteListener(OnTaskCompleteListener mTaskCompleteListener) {
        this.mTaskCompleteListener = mTaskCompleteListener;
    }

    /**
     * Demo mode and the tracker are set before execute so the task sees them from its first step.
     * The dialog is only built here and is shown later in onProgress.
     */
    public void setupTask(BaseTask asyncTask) {
        mAsyncTask = asyncTask;
        mAsyncTask.setDemoMode(isDemoMode);
        setupDlg();
        mAsyncTask.setProgressTracker(this);
        mAsyncTask.execute();
    }

    public void setupTask(BaseTask asyncTask, boolean bShow) {
        this.bShow = bShow;
        // The flag is restored right after setup, so only this one call is affected and later
        // setupTask calls show the dialog again.
        setupTask(asyncTask);
        this.bShow = true;
    }

    public boolean isWork() {
        return mAsyncTask != null;
    }

    /**
     * Cancels the task and clears it at once, then reports a cancellation error asynchronously, to
     * the task's response handler if it has one and otherwise to the listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        final BaseTask task = mAsyncTask;
        mAsyncTask.cancel(true);
        mAsyncTask = null;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (task.getResponseHandler() == null) {
                    mTaskCompleteListener.onTaskCompleteError(new UrlErr("task canceld", true), false, null);
                } else {
                    task.getResponseHandler().handleErrorResponse(
                            new UrlErr("task canceld", true), false, context, task);
                }
            }
        });
    }

    /**
     * Takes the finished task and clears the field first; a second call, or a call after onCancel,
     * finds null and returns without reporting twice.
     */
    @Override
    public void onComplete() {
        final BaseTask task = mAsyncTask;
        if (task == null)
            return;
        mAsyncTask = null;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        mProgressDialog = null;
        ISessionT sessionT = null;
        // A context that does not implement ISessionT throws ClassCastException here, which is
        // caught and leaves sessionT null, so the session steps are skipped.
        if (context != null) try {
            sessionT = (ISessionT) context;
        } catch (Exception e) {
        }

        if (task.getUrlErr() != null) {
            // A fatal error only marks the task as sent and still goes on to be reported. A
            // session error stops here: demo mode shows a warning, otherwise the user is logged
            // out, and neither the handler nor the listener hears about it.
            if (task.getUrlErr().isFatalErr())
                task.setbSend(true);
            else if (task.getUrlErr().isSessionErr()) {
                if (task.isDemoMode()) {
                    DialogManager.showAlertMessage(context, R.string.demo_warn);
                } else if (sessionT != null) {
                    sessionT.LogOut(true);
                }
                return;
            }
        }
        // The session lifetime is refreshed only when the task did not end with a session error.
        if (sessionT != null) {
            sessionT.setLifeTime();
        }
        {
            // Results are delivered through the handler, which was created in the constructor, so
            // callbacks run on that thread after onComplete has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (task.getResponseHandler() != null) {
                        try {
                            // The task result is read as a Boolean success flag. true sends it to
                            // handleResponse; false builds an error from the task's UrlErr or
                            // error text. Any exception here, including a failed cast, becomes a
                            // "task canceled" error carrying the exception text.
                            if ((boolean) task.get()) {
                                task.setbSend(false);
                                task.getResponseHandler().handleResponse(task);
                            } else {
                                UrlErr urlErr = task.getUrlErr();
                                if (urlErr == null) {
                                    urlErr = new UrlErr(task.getErr());
                                }
                                // For a task marked as sent, the error description is replaced
                                // with the task's own error text before it is reported.
                                if (task.isbSend()) {
                                    urlErr.setErrDescString(task.getErr());
                                }
                                task.getResponseHandler().handleErrorResponse(urlErr, task.isbSend(), context, task);
                            }
                        } catch (Exception ex) {
                            task.getResponseHandler().handleErrorResponse(new UrlErr("task canceled"+ex, true), false, context, task);
                        }
                    } else {
                        // With no response handler and no listener, the outcome is dropped.
                        if (mTaskCompleteListener != null) {
                            try {
                                if ((boolean) task.get()) {
                                    task.setbSend(false);
                                    mTaskCompleteListener.onTaskComplete(task);
                                } else {
                                    UrlErr urlErr = task.getUrlErr();
                                    if (urlErr == null) {
                                        urlErr = new UrlErr(task.getErr());
                                    }
                                    if (task.isbSend()) {
                                        urlErr.setErrDescString(task.getErr());
                                    }
                                    mTaskCompleteListener.onTaskCompleteError(urlErr, task.isbSend(), task);
                                }
                            } catch (Exception e) {
                                if (mTaskCompleteListener != null) {
                                    mTaskCompleteListener.onTaskCompleteError(new UrlErr("task canceled" + e, true), false, task);
                                } else {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Detaches this manager as tracker so the task stops calling back until handleRetainedTask
     * attaches a manager again; returns null when idle.
     */
    public Object retainTask() {
        if (mAsyncTask != null)
            mAsyncTask.setProgressTracker(null);
        return mAsyncTask;
    }

    /**
     * Only a MainTask instance is taken over; any other object, including null, leaves the current
     * task unchanged.
     */
    public void handleRetainedTask(Object instance) {
        if (instance instanceof MainTask) {
            mAsyncTask = (BaseTask) instance;
            mAsyncTask.setProgressTracker(this);
        }
    }

    public void closeDlg() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Builds the dialog at most once per task; onComplete and closeDlg reset it to null so the
     * next task gets a new one. It is not cancellable by the user.
     */
    private void setupDlg() {
        if (!bShow)
            return;

        if (mProgressDialog != null)
            return;

        mProgressDialog = new AppCompatDialog(context);
        mProgressDialog.setContentView(R.layout.progress_diallog);
        mProgressDialog.setCancelable(false);
    }

    /**
     * Each progress report shows the dialog only if it is not already showing. The window
     * background is made transparent so only the layout content is visible.
     */
    @Override
    public void onProgress() {
        setupDlg();
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    /**
     * Returns null rather than a status when no task is running.
     */
    public AsyncTask.Status getStatus() {
        return mAsyncTask == null ? null : mAsyncTask.getStatus();
    }

    /**
     * Returns this for chaining; only tasks set up after the call get the new value.
     */
    public AsyncTaskManager setDemoMode(boolean demoMode) {
        isDemoMode = demoMode;
        return this;
    }
}
