/*
 * Saves a new card order: it builds a settings screen manager for the activity and runs a
 * CardSortingTask through the inherited setupTask, handing the caller's callback to the response
 * handler.
 */
package com.pelvolin.solutionbank.cards_sorting.domain

import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.classes_sys.BaseSignedController
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.response.BaseResponseHandler
import com.pelvolin.solutionbank.settings.SettingsScreenManager

class CardSortingController(clMainSys: ClMainSys, screenManager: SettingsScreenManager, activity: BaseSignedActivity): BaseSignedController<BaseSignedActivity, SettingsScreenManager>(clMainSys, screenManager, activity) {

    override fun initScreenManager(activity: BaseSignedActivity): SettingsScreenManager {
        return SettingsScreenManager(activity)
    }


    fun applyCardsSorting(cardsIds: ArrayList<String>, callback:() -> Unit)  {
        setupTask(CardSortingTask(activity, sessionId, cardsIds), object : BaseResponseHandler<CardSortingTask>() {
            override fun handleResponse(task: CardSortingTask) {
                // The callback gets no data; callers read state they already hold, such as the
                // presenter's card list.
                callback.invoke()
            }

        })
    }

}
