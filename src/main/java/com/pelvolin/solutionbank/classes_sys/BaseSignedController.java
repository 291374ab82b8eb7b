/*
 * Controller base for signed-in activities. It builds its own AsyncTaskManager with a no-op
 * completion listener. When both ClMainSys and a screen manager are present, it registers a
 * lifetime callback so that screen activity calls ClMainSys.setLifeTime.
 */
package com.pelvolin.solutionbank.classes_sys;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.interfaces.OnTaskCompleteListener;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;

import java.lang.ref.WeakReference;

public abstract class BaseSignedController<AT extends BaseSignedActivity, ScrMgrType extends ScreenManager> extends BaseController<AT, ScrMgrType> {

    private WeakReference<AT> mActivityRef;

    public BaseSignedController(ClMainSys clMainSys, ScrMgrType screenManager, AT activity) {
        super(clMainSys, new AsyncTaskManager(activity, new OnTaskCompleteListener() {
            @Override
            public void onTaskComplete(BaseTask baseTask) {}

            @Override
            public void onTaskCompleteError(UrlErr urlErr, boolean requestOK, BaseTask errBaseTask) {}
        }), screenManager, activity);

        // Assigned before the screen manager lookup below, because getScreenManager may call
        // initScreenManager(getActivity()), and the override of getActivity reads this field.
        mActivityRef = new WeakReference<>(activity);

        if (clMainSys != null && getScreenManager() != null) {
            getScreenManager().setLifetimeCallback(new Runnable() {
                @Override
                public void run() {
                    getClMainSys().setLifeTime();
                }
            });
        }
    }

    @Override
    public AT getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

}
