/*
 * Drives a questionnaire list. createVH maps each TypeFieldsQuestionnaire view type to its row
 * holder, and the other methods edit the shared items list in place and then tell RecyclerView
 * what changed. Headers own child rows through parentId. onClickHeader and showItemErrors set a
 * header's visible flag and copy it to every row with that parentId before rebinding all rows.
 * Date and dictionary answers are written back into the stored item matched by id, and placeholder
 * rows are inserted below, or removed from, their parent header.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseAdapter
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.BaseItemClickListener
import com.pelvolin.solutionbank.fragments_credits.data.items.BaseQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowPlaceholderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireAmountViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireBase64ViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireBooleanViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireDateViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireDictionaryViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireHeaderViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireNumberViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnairePayPassViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnairePhoneGridViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnairePhoneViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireTextViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireWindowPlaceholderViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.QuestionnaireWindowViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.enums.TypeFieldsQuestionnaire
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener

class QuestionnaireAdapter(context: Context?) : BaseAdapter(context) {

    /**
     * Handed to every view holder. For TEXT, NUMBER, BOOLEAN, PAY_PASS, AMOUNT and the fallback it
     * is cast to BaseItemClickListener?, so a non-null listener must also be of that type or the
     * cast throws.
     */
    var listener: QuestionnaireItemClickListener? = null

    override fun createVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TypeFieldsQuestionnaire.TEXT.viewType -> {
                QuestionnaireTextViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_text, parent, false), listener as BaseItemClickListener?
                )
            }
            TypeFieldsQuestionnaire.PHONE.viewType -> {
                QuestionnairePhoneViewHolder(
                    LayoutInflater.from(context).inflate( R.layout.item_attr_phone, parent, false), listener
                )
            }
            TypeFieldsQuestionnaire.DATE.viewType -> {
                QuestionnaireDateViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_date, parent, false), listener
                )
            }
            TypeFieldsQuestionnaire.NUMBER.viewType -> {
                QuestionnaireNumberViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_number, parent, false), listener as BaseItemClickListener?
                )
            }
            TypeFieldsQuestionnaire.BOOLEAN.viewType -> {
                QuestionnaireBooleanViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_boolean, parent, false), listener as BaseItemClickListener?
                )
            }
            TypeFieldsQuestionnaire.BASE64_UPLOAD.viewType -> {
                QuestionnaireBase64ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_base64, parent, false), listener
                )
            }
            TypeFieldsQuestionnaire.PAY_PASS.viewType -> {
                QuestionnairePayPassViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_pay_pass, parent, false), listener as BaseItemClickListener?
                )
            }
            TypeFieldsQuestionnaire.AMOUNT.viewType -> {
                QuestionnaireAmountViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_amount, parent, false), listener as BaseItemClickListener?
                )
            }
            TypeFieldsQuestionnaire.DICTIONARY.viewType -> {
                QuestionnaireDictionaryViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_dictionary, parent, false), listener
                )
            }
            TypeFieldsQuestionnaire.HEADER.viewType -> {
                QuestionnaireHeaderViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_header, parent, false), listener
                )
            }
            TypeFieldsQuestionnaire.WINDOW.viewType -> {
                QuestionnaireWindowViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_window, parent, false), listener
                )
            }
            TypeFieldsQuestionnaire.WINDOW_PLACEHOLDER.viewType -> {
                QuestionnaireWindowPlaceholderViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_placeholder, parent, false), listener
                )
            }
            TypeFieldsQuestionnaire.PHONE_GRID.viewType -> {
                QuestionnairePhoneGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attr_phone_grid,
                    parent, false
                ), listener)
            } else -> {
                QuestionnaireTextViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_attr_text, parent, false), listener as BaseItemClickListener?
                )
            }
        }
    }

    /**
     * Copies item.value into each stored DateQuestionnaireItem with the same id and refreshes only
     * that position. The incoming item can therefore be a separate instance from the one in the
     * list.
     */
    fun setDate(item: DateQuestionnaireItem) {
        items.forEach {
            if ((it as? DateQuestionnaireItem)?.let{ i -> i.id == item.id } == true) {
                (it as? DateQuestionnaireItem)?.value = item.value
                if (items.indexOf(it) != -1 ) {
                    notifyItemChanged(items.indexOf(it))
                }
            }
        }
    }

    /**
     * Matches on both id and parentId, so the same id under two headers stays distinct. first
     * throws NoSuchElementException if no row matches. Otherwise value and displayValue are
     * overwritten and only that position rebinds.
     */
    fun setDictionaryValue(id: String, parentId: String, value: String, displayValue: String){
        items.first {
            it is DictionaryQuestionnaireItem && it.parentId == parentId && it.id == id
        }.let {
            (it as DictionaryQuestionnaireItem).apply {
                this.value = value
                this.displayValue = displayValue
            }
            if (items.indexOf(it) != -1 ) {
                notifyItemChanged(items.indexOf(it))
            }
        }
    }

    /**
     * Inserts the placeholder directly below each header whose id equals item.parentId. For
     * example, a header at index 3 puts it at index 4 and shifts later rows down by one. items
     * must be backed by an ArrayList for the cast to succeed.
     */
    fun addWindowPlaceHolder(item: WindowPlaceholderQuestionnaireItem) {
        items.filter {
            it.viewType == TypeFieldsQuestionnaire.HEADER.viewType
        }.forEach {
            if (item.parentId == (it as HeaderQuestionnaireItem).id) {
                val indexHeader = items.indexOf(it)
                if (indexHeader != -1) {
                    (items as ArrayList<BaseItem>).add(indexHeader + 1, item)
                    notifyItemInserted(indexHeader + 1)
                }
            }
        }
    }

    /**
     * Removes the first row whose id equals item.id, casting each row checked to
     * BaseQuestionnaireItem. first throws if nothing matches. items is replaced by a new list
     * rather than changed in place.
     */
    fun removeWindowPlaceHolder(item: WindowPlaceholderQuestionnaireItem) {
        items.first {
            (it as BaseQuestionnaireItem).id == item.id
        }.let {
            val index = items.indexOf(it)
            if (index != -1) {
                items = items - it
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Flips the matching header's visible flag and applies the new state to its child rows, so a
     * second click on the same header undoes the first.
     */
    fun onClickHeader(item: HeaderQuestionnaireItem) {
        items.filterIsInstance<HeaderQuestionnaireItem>()
            .forEach { itt ->
                if (itt.id == item.id) {
                    if (itt.visible) {
                        itt.visible = false
                        visibleChildItems(item, false)
                    } else {
                        itt.visible = true
                        visibleChildItems(item, true)
                    }
                }
            }
    }

    /**
     * Sets visible on every row whose parentId equals the header's id, then rebinds all rows. Each
     * row is cast to BaseQuestionnaireItem. With a null header, item?.id is null, so rows whose
     * parentId is null are the ones changed.
     */
    private fun visibleChildItems(item: HeaderQuestionnaireItem?, visible: Boolean) {
        items.forEach{ x ->
            (x as BaseQuestionnaireItem).let {
                if (item?.id == it.parentId) {
                    it.visible = visible
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Sets error to show on every questionnaire row, not only on item, and then expands item's
     * parent header so its rows are on screen.
     */
    fun showItemErrors(item: BaseItem, show: Boolean) {
        items.forEach {
            if (it is BaseQuestionnaireItem) {
                it.error = show
            }
        }
        // A non-questionnaire item gives a null parentId, which only matches a header whose id is
        // null.
        val header = items.filterIsInstance<HeaderQuestionnaireItem>()
            .find { it.id == ((item as? BaseQuestionnaireItem)?.parentId) }

        header?.visible = true
        visibleChildItems(header, true)

        notifyDataSetChanged()
    }
}
