/*
 * Binds the typed activity base to this class, plain ScreenManager and MainController.
 */
package com.pelvolin.solutionbank;

import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;

public abstract class BaseSignedActivity extends BaseTypizedActivity<BaseSignedActivity, ScreenManager, MainController> {
}
