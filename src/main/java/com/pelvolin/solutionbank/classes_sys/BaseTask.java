/*
 * Base for the app's network tasks. Subclasses do their work in the background and call the
 * protected request helpers, and each helper passes its URL through makeRequestUrl before handing
 * it to OkHttpHelper. In demo mode that rewrite points requests at the demo backend, except for
 * task types listed in DEMO_TASK_EXCLUDES. Completion is reported to an optional IProgressTracker,
 * and the boolean result is kept so that a tracker attached after completion is still told. When
 * bSend is set, getErr builds diagnostic text from the task class, its request values, the session
 * and device details.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolin.solutionbank.interfaces.IProgressTracker;
import com.pelvolin.solutionbank.utils.MainTask;
import com.pelvolin.solutionbank.utils.OkHttpHelper;
import com.pelvolin.solutionbank.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class BaseTask extends MainTask {

    public enum TaskObjective {
        OBJECTIVE_REGULAR,
        OBJECTIVE_FOR_FINANCE
    }

    /**
     * One XML Persister shared by every task and handed out through getPersister.
     */
    private static final Persister PERSISTER = new Persister();

    // Task types that are never redirected to the demo backend
    private static final List<Integer> DEMO_TASK_EXCLUDES = new ArrayList<Integer>() {{
        add(57);
        add(58);
    }};

    private IProgressTracker mProgressTracker;
    /**
     * Null until onPostExecute runs; once set, it tells setProgressTracker that the task has
     * already finished.
     */
    private Boolean mResult = null;

    protected Context cnt;
    protected String sessionId;
    protected Map<String, String> values;

    protected UrlErr urlErr = null;
    /**
     * Holds the error text. getErr appends to it rather than rebuilding it, so each call made
     * while bSend is set adds another block.
     */
    protected StringBuilder builder = new StringBuilder();
    protected boolean bSend;
    private TaskObjective mTaskObjective = TaskObjective.OBJECTIVE_REGULAR;

    private boolean isDemoMode = false;

    protected BaseTask(Context cnt, Map<String, String> values,
                       String sessionIdStr) {
        this.cnt = cnt;
        this.values = values;
        this.sessionId = sessionIdStr;
        bSend = false;
    }

    public UrlErr getUrlErr() {
        return this.urlErr;
    }

    public StringBuilder getBuilder() {
        return this.builder;
    }

    protected BaseTask(Context cnt) {
        this(cnt, null, null);
    }

    protected BaseTask(Context cnt, String sessionIdStr) {
        this(cnt, null, sessionIdStr);
    }

    @Override
    public int getTaskType() {
        // The base type is 0 and subclasses override it; the value decides whether demo rewriting
        // in makeRequestUrl applies.
        return 0;
    }

    @Override
    public String getErr() {

        if (bSend) {
            builder.append("\n");
            // For a task declared as an anonymous or nested class, the enclosing class name is
            // written, which names the calling class rather than the task's own class.
            Class taskClass = getClass().getEnclosingClass();
            if (taskClass != null) {
                builder.append(taskClass.getName());
            } else {
                builder.append(getClass().getName());
            }
            builder.append("\n");

            if (values != null) {

                for (Map.Entry<String, String> entry : values.entrySet()) {
                    String key = entry.getKey();

                    // Keys holding credentials, device identifiers and similar fields are left
                    // out, matched case-insensitively; every other entry is written as key:value;.
                    if (!key.equalsIgnoreCase("password")
                            && !key.equalsIgnoreCase("DeviceUDID")
                            && !key.equalsIgnoreCase("lang")
                            && !key.equalsIgnoreCase("ExtraClientId")
                            && !key.equalsIgnoreCase("payCode")
                            && !key.equalsIgnoreCase("diType")
                            && !key.equalsIgnoreCase("new_pass")) {
                        builder.append(key);
                        builder.append(":");
                        builder.append(entry.getValue());
                        builder.append(";");
                    }
                }
            }
            if (sessionId != null) {
                builder.append("\n");
                builder.append("sessionId:");
                builder.append(sessionId);
            }
            builder.append("\n");
            builder.append("myVersion:");
            builder.append(Build.VERSION.RELEASE);
            builder.append("\n");
            builder.append("locale:");
            builder.append(Locale.getDefault());
            builder.append("\n");
            builder.append("system_time:");

            // Local time at which the text was built, to millisecond precision.
            SimpleDateFormat sdf = Utils.createNewSimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", null);
            builder.append(sdf.format(System.currentTimeMillis()));

        }

        return builder.toString();
    }

    @Override
    public void setProgressTracker(IProgressTracker tracker) {
        mProgressTracker = tracker;

        // A newly attached tracker hears about progress at once, and also about completion if the
        // task has already finished, so a screen recreated after the task ended still gets
        // onComplete.
        if (mProgressTracker != null) {
            mProgressTracker.onProgress();

            if (mResult != null) {
                mProgressTracker.onComplete();
            }
        }
    }

    @Override
    protected Boolean doInBackground(Void... unused) {
        // The base does nothing and returns null; subclasses supply the real work.
        return null;
    }

    @Override
    protected void onCancelled() {
        mProgressTracker = null;
    }

    @Override
    protected void onProgressUpdate(Integer... params) {
        if (mProgressTracker != null) {
            mProgressTracker.onProgress();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The result is stored before notifying so that a tracker attached later still sees
        // completion. The tracker is then dropped so that it is told only once.
        mResult = result;

        if (mProgressTracker != null) {
            mProgressTracker.onComplete();
        }
        mProgressTracker = null;
    }

    public boolean isbSend() {
        return this.bSend;
    }

    public void setbSend(boolean bSend) {
        this.bSend = bSend;
    }

    public Map<String, String> getValues() {
        return this.values;
    }

    public void setDemoMode(boolean isDemoMode) {
        this.isDemoMode = isDemoMode;
    }

    public boolean isDemoMode() {
        return this.isDemoMode;
    }

    // In demo mode the last path segment of the URL is sent to the demo backend instead
    private String makeRequestUrl(String url) {
        // Example: in demo mode with a task type that is not excluded, a/b/GetList becomes the
        // demo base followed by GetList. Outside demo mode, and for an empty or null URL, the URL
        // passes through unchanged.
        if (isDemoMode() && !DEMO_TASK_EXCLUDES.contains(getTaskType())) {
            if (!TextUtils.isEmpty(url)) {
                int lastIndex = url.lastIndexOf("/");
                // lastIndexOf gives -1 when there is no slash, so the whole URL is kept; a
                // trailing slash leaves an empty segment.
                if (lastIndex >= 0 && url.length() > lastIndex) {
                    url = url.substring(lastIndex + 1);
                }
                url = "https://demo-functions.example/" + url;
            }
        }
        return url;
    }

    protected final JSONObject getStringPost(String urlStr, String sendBack) throws UrlErr {
        return OkHttpHelper.getStringPost(makeRequestUrl(urlStr), sendBack);
    }

    protected final JSONObject getStringPost(String urlStr, String sendBack, String sId) throws UrlErr {
        return getStringPost(urlStr, sendBack, sId, null, null, false);
    }

    protected final JSONObject getStringPost(String urlStr, String sendBack, String sId, boolean isMultiRequest) throws UrlErr {
        return getStringPost(urlStr, sendBack, sId, null, null, isMultiRequest);
    }

    protected final JSONObject getStringPost(String urlStr, String sendBack, String sId, String udid, String quickPay) throws UrlErr {
        return getStringPost(urlStr, sendBack, sId, udid, quickPay, false);
    }

    /**
     * Every longer overload ends here; the shorter ones pass null udid and quickPay, and false for
     * the multi-request flag unless they are given one.
     */
    protected final JSONObject getStringPost(String urlStr, String sendBack, String sId, String udid, String quickPay, boolean isMultiRequest) throws UrlErr {
        return OkHttpHelper.getStringPost(makeRequestUrl(urlStr), sendBack, sId, udid, quickPay, isMultiRequest);
    }

    protected final String getResponseFromUrl(String urlStr) throws IOException {
        return OkHttpHelper.getResponseFromUrl(makeRequestUrl(urlStr));
    }

    protected final String getStringResponse(String urlStr, String map, String sId) throws UrlErr {
        return OkHttpHelper.getStringResponse(makeRequestUrl(urlStr), map, sId);
    }

    protected final JSONObject getJObjectGet(String urlStr) throws UrlErr {
        return OkHttpHelper.getJObjectGet(makeRequestUrl(urlStr));
    }

    public void setTaskObjective(TaskObjective taskObjective) {
        this.mTaskObjective = taskObjective;
    }

    public TaskObjective getTaskObjective() {
        return mTaskObjective;
    }

    public Context getContext() {
        return cnt;
    }

    protected Persister getPersister() {
        return PERSISTER;
    }

    public String getSessionId() {
        return sessionId;
    }
}
