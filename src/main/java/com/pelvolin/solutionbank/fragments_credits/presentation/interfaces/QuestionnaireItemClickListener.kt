/*
 * Click callbacks a questionnaire row raises toward its host; on top of HeaderClickListener they
 * cover date, dictionary and header fields, a base64 string, and adding or deleting window
 * entries.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.base.HeaderClickListener
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowPlaceholderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowQuestionnaireItem

interface QuestionnaireItemClickListener : HeaderClickListener {
    fun onClickDate(item: DateQuestionnaireItem)
    /**
     * Receives only the base64 string, not the item, so the handler cannot tell which field it
     * came from.
     */
    fun onClickBase64(base64: String)
    fun onClickDictionary(item: DictionaryQuestionnaireItem)
    fun onClickHeader(item: HeaderQuestionnaireItem)
    fun onAddWindow(item: WindowQuestionnaireItem)
    fun onDeleteWindowPlaceholder(item: WindowPlaceholderQuestionnaireItem)
}
