/*
 * Turns a questionnaire server response into a flat, ordered list of form items, then adjusts that
 * list in later passes. applyResponse walks steps and question groups. For each named group it
 * emits a header, followed by that group's questions, each built by applyQuestionnaire from the
 * question's type string. addHardPayPass, applyValueDictionary, applyGridPhone and hideGroup
 * change the items in place and return the list they were given. They share no state except the
 * list and its item objects, so each pass sees the changes made by passes run before it.
 */
package com.pelvolin.solutionbank.fragments_credits.domains

import com.pelvolin.solutionbank.base.common.boolFromServer
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.DictionaryDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionGroupListDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import com.pelvolin.solutionbank.fragments_credits.data.items.AmountQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.BaseQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.BooleanQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.NumberQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.PayPassQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.PhoneGridQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.PhoneQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.TextQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.ExpressionsModel
import com.pelvolin.solutionbank.fragments_credits.presentation.enums.TypeFieldsQuestionnaire
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.Utils
import org.json.JSONArray
import org.json.JSONException

/**
 * Stateless singleton, so its functions can be called from any caller in any order, though the
 * later passes expect a list built by applyResponse.
 */
object QuestionMapper {
    /**
     * A null response, or a null step or group list at any level, yields an empty list rather than
     * an error.
     */
    fun applyResponse(response: QuestionnaireResponse?): ArrayList<BaseQuestionnaireItem> {
        val responseQuestions = ArrayList<BaseQuestionnaireItem>()
        // Steps and groups are visited in server order, and that order becomes the display order
        // of the flat list.
        response?.questionnaire?.stepList?.forEach { step ->
            step.listQuestionGroupListDto?.forEach { groupList ->
                groupList.displayName?.also { groupName ->
                    val newItems = HeaderQuestionnaireItem(
                        TypeFieldsQuestionnaire.HEADER.viewType,
                        groupList.displayName,
                        groupName,
                        "",
                        false,
                        groupList.visible?.let { it.boolFromServer } ?: false,
                        true,
                        ""
                    )
                    // A header's visibility defaults to false when the group gives no visible
                    // flag, while questions in the same group default to true. A group with no
                    // display name gets no header, but its questions are still added.
                    responseQuestions.add(newItems)
                }
                // Questions are appended straight after their group's header, so each header sits
                // immediately before its own questions.
                groupList.listQuestionDto?.forEach { question ->
                    val currentQuestion = applyQuestionnaire(question, groupList)
                    // applyQuestionnaire returns null for unknown types, and such questions are
                    // dropped silently.
                    currentQuestion?.also {
                        responseQuestions.add(it)
                    }
                }
            }
        }
        return responseQuestions
    }

    /**
     * Builds one item from a question. Visibility always comes from the group, never from the
     * question itself. editable, visible and mandatory each default to true when the server omits
     * them. Missing text fields become empty strings.
     */
    fun applyQuestionnaire(question: QuestionDto, groupList: QuestionGroupListDto): BaseQuestionnaireItem? {
        // The question's type string is compared exactly against each enum's type value. A null
        // type falls through to the else branch and yields null.
        return when (question.type) {
            TypeFieldsQuestionnaire.TEXT.type -> TextQuestionnaireItem(
                TypeFieldsQuestionnaire.TEXT.viewType,
                question.id.orEmpty(),
                question.displayName.orEmpty(),
                question.value.orEmpty(),
                question.editable?.let { it.boolFromServer } ?: true,
                groupList.visible?.let { it.boolFromServer } ?: true,
                question.mandatory?.let { it.boolFromServer } ?: true,
                groupList.displayName.orEmpty()
            )
            TypeFieldsQuestionnaire.DATE.type -> DateQuestionnaireItem(
                TypeFieldsQuestionnaire.DATE.viewType,
                question.id.orEmpty(),
                question.displayName.orEmpty(),
                question.value.orEmpty(),
                question.editable?.let { it.boolFromServer } ?: true,
                groupList.visible?.let { it.boolFromServer } ?: true,
                question.mandatory?.let { it.boolFromServer } ?: true,
                question.pattern.orEmpty(),
                groupList.displayName.orEmpty()
            )
            TypeFieldsQuestionnaire.PHONE.type -> PhoneQuestionnaireItem(
                TypeFieldsQuestionnaire.PHONE.viewType,
                question.id.orEmpty(),
                question.displayName.orEmpty(),
                question.value.orEmpty(),
                question.editable?.let { it.boolFromServer } ?: true,
                groupList.visible?.let { it.boolFromServer } ?: true,
                question.mandatory?.let { it.boolFromServer } ?: true,
                groupList.displayName.orEmpty()
            )
            // max is passed before min. The same order is used for AMOUNT, so a change to the
            // constructor order must update both branches.
            TypeFieldsQuestionnaire.NUMBER.type -> NumberQuestionnaireItem(
                TypeFieldsQuestionnaire.NUMBER.viewType,
                question.id.orEmpty(),
                question.displayName.orEmpty(),
                question.value.orEmpty(),
                question.editable?.let { it.boolFromServer } ?: true,
                groupList.visible?.let { it.boolFromServer } ?: true,
                question.mandatory?.let { it.boolFromServer } ?: true,
                groupList.displayName.orEmpty(),
                false,
                question.max?.toInt(),
                question.min?.toInt()
            )
            // Unlike NUMBER, min and max are read here as server booleans and default to false.
            // The display name goes through two Utils helpers, and the two results are passed to
            // different constructor arguments.
            TypeFieldsQuestionnaire.BOOLEAN.type -> BooleanQuestionnaireItem(
                TypeFieldsQuestionnaire.BOOLEAN.viewType,
                question.id.orEmpty(),
                Utils.parseValueForLink(question.displayName.orEmpty()),
                question.value.orEmpty(),
                question.editable?.let { it.boolFromServer } ?: true,
                groupList.visible?.let { it.boolFromServer } ?: true,
                question.mandatory?.let { it.boolFromServer } ?: true,
                groupList.displayName.orEmpty(),
                false,
                question.min?.let { it.boolFromServer } ?: false,
                question.max?.let { it.boolFromServer } ?: false,
                Utils.clearLink(question.displayName.orEmpty())
            )
            TypeFieldsQuestionnaire.AMOUNT.type -> AmountQuestionnaireItem(
                TypeFieldsQuestionnaire.AMOUNT.viewType,
                question.id.orEmpty(),
                question.displayName.orEmpty(),
                question.value.orEmpty(),
                question.editable?.let { it.boolFromServer } ?: true,
                groupList.visible?.let { it.boolFromServer } ?: true,
                question.mandatory?.let { it.boolFromServer } ?: true,
                groupList.displayName.orEmpty(),
                false,
                question.max?.toInt(),
                question.min?.toInt()
            )
            // Uploads have no dedicated subclass and are represented by a plain base item carrying
            // the upload view type.
            TypeFieldsQuestionnaire.BASE64_UPLOAD.type -> BaseQuestionnaireItem(
                TypeFieldsQuestionnaire.BASE64_UPLOAD.viewType,
                question.id.orEmpty(),
                question.displayName.orEmpty(),
                question.value.orEmpty(),
                question.editable?.let { it.boolFromServer } ?: true,
                groupList.visible?.let { it.boolFromServer } ?: true,
                question.mandatory?.let { it.boolFromServer } ?: true,
                groupList.displayName.orEmpty(),
                false
            )
            // Each expression is copied into an ExpressionsModel with null onValue, hide and show
            // turned into empty strings. An absent expression list gives an empty model list.
            TypeFieldsQuestionnaire.WINDOW.type -> {
                val windows = arrayListOf<ExpressionsModel>()
                question.listExpressionsDto?.forEach { expressionsDto ->
                    windows.add(
                        ExpressionsModel(
                            expressionsDto.onValue.orEmpty(),
                            expressionsDto.hide.orEmpty(),
                            expressionsDto.show.orEmpty()
                        )
                    )
                }
                WindowQuestionnaireItem(
                    TypeFieldsQuestionnaire.WINDOW.viewType,
                    question.id.orEmpty(),
                    question.displayName.orEmpty(),
                    question.value.orEmpty(),
                    question.editable?.let { it.boolFromServer } ?: true,
                    groupList.visible?.let { it.boolFromServer } ?: true,
                    question.mandatory?.let { it.boolFromServer } ?: true,
                    groupList.displayName.orEmpty(),
                    false,
                    windows
                )
            }
            // Expressions are built the same way as for WINDOW. applyGridPhone later reads the
            // show value of the first one to find the group holding this grid's nested questions.
            TypeFieldsQuestionnaire.PHONE_GRID.type -> {
                val windows = arrayListOf<ExpressionsModel>()
                question.listExpressionsDto?.forEach { expressionsDto ->
                    windows.add(
                        ExpressionsModel(
                            expressionsDto.onValue.orEmpty(),
                            expressionsDto.hide.orEmpty(),
                            expressionsDto.show.orEmpty()
                        )
                    )
                }
                PhoneGridQuestionnaireItem(
                    TypeFieldsQuestionnaire.PHONE_GRID.viewType,
                    question.id.orEmpty(),
                    question.displayName.orEmpty(),
                    question.value.orEmpty(),
                    question.editable?.let { it.boolFromServer } ?: true,
                    groupList.visible?.let { it.boolFromServer } ?: true,
                    question.mandatory?.let { it.boolFromServer } ?: true,
                    groupList.displayName.orEmpty(),
                    false,
                    windows
                )
            }
            else -> {
                // Only the part of the type before the first '_' identifies a dictionary field
                val type = question.type?.split("_") ?: emptyList()
                // A type equal to the dictionary type itself also matches, since split returns the
                // whole string when no '_' is present.
                when {
                    type.firstOrNull() == TypeFieldsQuestionnaire.DICTIONARY.type -> {
                        // The full, unsplit type string is passed to the item.
                        // applyValueDictionary compares dictionary keys against the item's
                        // dictionaryId. The display value starts empty.
                        DictionaryQuestionnaireItem(
                            TypeFieldsQuestionnaire.DICTIONARY.viewType,
                            question.id.orEmpty(),
                            question.displayName.orEmpty(),
                            question.value.orEmpty(),
                            question.editable?.let { it.boolFromServer } ?: true,
                            groupList.visible?.let { it.boolFromServer } ?: true,
                            question.mandatory?.let { it.boolFromServer } ?: true,
                            groupList.displayName.orEmpty(),
                            false,
                            question.type.orEmpty(),
                            ""
                        )
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Mutates the list it receives and returns that same instance. Each call appends another
     * pay-pass item at the end, after every mapped question.
     */
    fun addHardPayPass(items: ArrayList<BaseQuestionnaireItem>): List<BaseQuestionnaireItem> {
        items.add(
            PayPassQuestionnaireItem(
                TypeFieldsQuestionnaire.PAY_PASS.viewType,
                CreditProductMapper.PAY_PASS_ID,
                "",
                "",
                false,
                true,
                true,
                ""
            )
        )
        return items
    }

    /**
     * Fills displayValue for dictionary items that already have a value. Items with an empty
     * value, or a null dictionary, keep their current display value.
     */
    fun applyValueDictionary(items: ArrayList<BaseQuestionnaireItem>, dictionary: DictionaryDto?): ArrayList<BaseQuestionnaireItem> {
        items.filterIsInstance<DictionaryQuestionnaireItem>().forEach { itemFilter ->
            if (itemFilter.value.isNotEmpty() && dictionary != null) {
                // Every field whose keys include the item's dictionaryId is searched, so a code
                // found under several matching keys is applied more than once.
                dictionary.fieldsDictionaryDto?.forEach { fields ->
                    fields.keys?.forEach { key ->
                        if (key == itemFilter.dictionaryId) {
                            fields.values?.forEach { value ->
                                if (value.code == itemFilter.value) {
                                    // When several entries share the same code, the last one
                                    // visited wins. A matching entry whose value is null sets the
                                    // display value to an empty string.
                                    itemFilter.displayValue = value.value ?: ""
                                }
                            }
                        }
                    }
                }
            }
        }
        // The list is modified in place. The returned list is the argument itself.
        return items
    }

    /**
     * Gives each phone-grid item its nested questions by re-mapping the group whose id equals the
     * grid's first expression show value. The grid's listExpressionsModel must not be empty,
     * because index 0 is read for every grid item.
     */
    fun applyGridPhone(items: List<BaseQuestionnaireItem>, response: QuestionnaireResponse?): List<BaseQuestionnaireItem> {
        items.filter {
            it.viewType == TypeFieldsQuestionnaire.PHONE_GRID.viewType
        }.forEach {
            // Items are selected by view type and then cast, so only PhoneGridQuestionnaireItem
            // objects may carry the phone-grid view type.
            val phoneGridItem = it as PhoneGridQuestionnaireItem
            val currentQuestion = arrayListOf<BaseQuestionnaireItem>()
            // The whole response is searched again. If the same group id appears in several steps,
            // its questions are added once per occurrence.
            response?.questionnaire?.stepList?.forEach { step ->
                step.listQuestionGroupListDto?.forEach { groupList ->
                    if (groupList.id == phoneGridItem.listExpressionsModel[0].show) {
                        // These are new item objects, separate from the ones applyResponse already
                        // put in the flat list for the same group.
                        groupList.listQuestionDto?.forEach { question ->
                            val current = applyQuestionnaire(question, groupList)
                            // Nested items are forced visible regardless of the group's own
                            // visible flag.
                            current?.visible = true
                            current?.also {
                                // Nested values come from the first object of the grid's JSON value
                                try {
                                    // The grid's value is parsed again for every nested question.
                                    // It must be a JSON array whose first element is an object
                                    // keyed by question id.
                                    val json = JSONArray(phoneGridItem.value)
                                    val item = json.getJSONObject(0)
                                    item?.also { jsonObject ->
                                        current.value = jsonObject.getString(current.id)
                                    }
                                    // An item is added only after its value lookup succeeds or
                                    // fails. It is added in both cases, so nested questions are
                                    // never lost.
                                    currentQuestion.add(current)
                                } catch (exp: JSONException) {
                                    // A non-array value, an empty array or a missing key all throw
                                    // JSONException. The question then keeps the value it was
                                    // mapped with.
                                    currentQuestion.add(current)
                                    exp.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
            // Replaces rather than extends the nested list, so repeated calls do not accumulate
            // duplicates from earlier runs.
            phoneGridItem.listItems = currentQuestion
        }
        return items
    }

    /**
     * For each item whose parentId equals another item's id, both are hidden. Missing ids were
     * turned into empty strings by orEmpty, so an empty parentId matches any item with an empty
     * id.
     */
    fun hideGroup(items: List<BaseQuestionnaireItem>): List<BaseQuestionnaireItem> {
        for  (item in items) {
            // A linear search inside the loop makes this quadratic in list size. Only the first
            // matching item is hidden for each child.
            val group = items.find {
                item.parentId == it.id
            }
            group?.also {
                // Hiding is one-way. Nothing here sets visible back to true, so once an item is
                // hidden here it stays hidden even if a later call finds no match.
                item.visible = false
                group.visible = false
            }
        }
        return items
    }
}
