/*
 * Activity that shows the rates layout and rates menu and whose controller is a LoginController
 * built on demand. loadRates builds a RatesTask from the given date, format flag, direction, type,
 * filial id and load flag, attaches the task objective, and submits it through the task manager.
 * If the manager reports no connection, the error is printed and the task is dropped.
 * getMainController returns null and onClick does nothing.
 */
package com.pelvolin.solutionbank;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.tasks.RatesTask;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.NoInetException;

public class ChatActivity extends BaseTypizedActivity<ChatActivity, ScreenManager, LoginController<ChatActivity>> {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_rates);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.rates_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public MainController getMainController() {
    return null;
  }

	@Override
	protected LoginController<ChatActivity> initController() {
		try {
			// getmAsyncTaskManager can throw NoInetException; the fallback passes a new
			// AsyncTaskManager so the controller still receives one.
			return new LoginController<>(getMainSys(), getmAsyncTaskManager(), new ScreenManager(this), this);
		} catch (NoInetException e) {
			return new LoginController<>(getMainSys(), new AsyncTaskManager(this, this), new ScreenManager(this), this);
		}
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void loadRates(long date, boolean isShortDateFormat, int direction, int type, int filialId, boolean needLoadFilial, BaseTask.TaskObjective taskObjective) {

		BaseTask task;
		task = new RatesTask(this, date, isShortDateFormat, direction, type, filialId, needLoadFilial);

		task.setTaskObjective(taskObjective);
		try {
			// Submitting can throw NoInetException as well, in which case the task never runs.
			getmAsyncTaskManager().setupTask(task);
		} catch (NoInetException e) {
			e.printStackTrace();
		}
	}
}
