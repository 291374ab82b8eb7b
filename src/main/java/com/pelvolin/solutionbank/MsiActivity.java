/*
 * Hosts the login-related screens under a toolbar with a back arrow. Its controller is a
 * LoginController built over this activity; if the shared task manager cannot be obtained, a new
 * one is created. The Up button first pops the fragment back stack and closes the activity only
 * when that stack is empty.
 */
package com.pelvolin.solutionbank;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.NoInetException;

public class MsiActivity extends BaseTypizedActivity<MsiActivity, ScreenManager, LoginController<MsiActivity>> {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Example: with two fragments on the back stack, two Up presses pop them and a third press
        // calls finish().
        FragmentManager fm = getSupportFragmentManager();
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            if (fm.getBackStackEntryCount() > 0) {
                // popBackStackImmediate runs the pop at once, so the back stack is already updated
                // when true is returned.
                fm.popBackStackImmediate();
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView(Bundle savedInstanceState) {
        // The layout must be set before findViewById, or the toolbar lookup returns null.
        setContentView(R.layout.activity_msi);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set after setSupportActionBar, which itself can install a navigation icon.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_cover);

        if (findViewById(R.id.content) != null) {
            if (savedInstanceState != null) {
                return;
            }
        }
    }

    @Override
    protected LoginController<MsiActivity> initController() {
        // getmAsyncTaskManager may throw NoInetException; the fallback builds a new
        // AsyncTaskManager with this activity as both arguments, so the controller always gets a
        // task manager.
        try {
            return new LoginController<>(getMainSys(),
                    getmAsyncTaskManager(),
                    new ScreenManager(this), this);
        } catch (NoInetException ex) {
            return new LoginController<>(getMainSys(),
                    new AsyncTaskManager(this, this),
                    new ScreenManager(this), this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public MainController getMainController() {
        // Returns null; this activity has no MainController.
        return null;
    }
}
