/*
 * Screen callbacks for checking user data before the application form: render fields, update a
 * date field, react to header clicks, show dialogs, request a base64 permission, and open the
 * form.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.common.PairValue
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import java.util.ArrayList

interface VerifyUserDataView : BaseViewInterface {
    fun setData(items: List<BaseItem>)
    fun setDate(item: DateQuestionnaireItem)
    fun clickHeader(item: HeaderQuestionnaireItem)
    fun showDialog(title: String, text: String)
    /**
     * Takes a java.util.ArrayList rather than a List, so callers must hand over that concrete
     * type.
     */
    fun showFillingApplication(listPairValue: ArrayList<PairValue>)
    fun requestPermission(base64: String)
}
