/*
 * Shows a credit form as a RecyclerView list and edits that list in place. createVH turns each
 * CreditTypeItem view type into an inflated row layout and a matching view holder, and hands each
 * one the shared listener. The other methods change the items list inherited from BaseAdapter.
 * Each of them then tells the RecyclerView what changed, either as a full refresh or only at the
 * positions they touched. Both listener and isFirstStep are read only when a holder is built, so
 * set them before the list is first laid out.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseAdapter
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.mpz.data.enums.CreditTypeItem
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.items.BaseInputCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DateCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DictionaryNumberCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DictionaryStringCreditItem
import com.pelvolin.solutionbank.mpz.data.items.EditingGridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.GridCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.AmountCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.BooleanCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.ButtonCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.CardGridCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.DateCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.DictionaryNumberCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.DictionaryStringCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.EditingGridCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.EmailCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.FileCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.GridCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.HeaderCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.NumberCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.PayPassCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.PhoneCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.PhoneNumPartCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.StaticTextCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.StringCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.StringLatinCreditViewHolder
import com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders.StructurePhoneCreditViewHolder

/**
 * isFirstStep is nullable and defaults to false, and only the button and grid holders receive it.
 */
class MpzCreditAdapter(
    context: Context,
    var isFirstStep: Boolean? = false
) : BaseAdapter(context) {

    /**
     * Each view holder gets this reference when it is built, so assigning a new listener later
     * does not reach holders that already exist.
     */
    var listener: MpzCreditItemClickListener? = null

    override fun createVH(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // viewType is matched against each CreditTypeItem's viewType, and a type with no branch
        // here falls through to the plain string row.
        return when (viewType) {
            CreditTypeItem.HEADER.viewType -> {
                // Passing parent with attachToRoot false gives the row the parent's layout params
                // while leaving the attaching to RecyclerView, which is the same in every branch
                // below.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_header_credit, parent, false)
                HeaderCreditViewHolder(view, listener)
            }

            CreditTypeItem.STRING.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_string_credit, parent, false)
                StringCreditViewHolder(view, listener)
            }

            CreditTypeItem.NUMBER.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_number_credit, parent, false)
                NumberCreditViewHolder(view, listener)
            }

            CreditTypeItem.AMOUNT.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_amount_credit, parent, false)
                AmountCreditViewHolder(view, listener)
            }

            CreditTypeItem.STATIC_TEXT.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_static_text_credit, parent, false)
                StaticTextCreditViewHolder(view, listener)
            }

            CreditTypeItem.DATE.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_date_credit, parent, false)
                DateCreditViewHolder(view, listener)
            }

            CreditTypeItem.BUTTON.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_button_credit, parent, false)
                ButtonCreditViewHolder(view, listener, isFirstStep)
            }

            CreditTypeItem.GRID.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_grid_credit, parent, false)
                GridCreditViewHolder(view, listener, isFirstStep)
            }

            CreditTypeItem.BOOLEAN.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_boolean_credit, parent, false)
                BooleanCreditViewHolder(view, listener)
            }

            CreditTypeItem.FILE.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_file_credit, parent, false)
                FileCreditViewHolder(view, listener)
            }

            CreditTypeItem.PAY_PASS.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_pay_pass_credit, parent, false)
                PayPassCreditViewHolder(view, listener)
            }

            CreditTypeItem.STRING_LATIN.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_latin_string_credit, parent, false)
                StringLatinCreditViewHolder(view, listener)
            }

            CreditTypeItem.PHONE.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_phone_credit, parent, false)
                PhoneCreditViewHolder(view, listener)
            }

            CreditTypeItem.PHONE_NUM_PART.viewType -> {
                // This branch reuses the phone layout with a different holder, in the same way
                // that the dictionary string and number branches reuse the string and number
                // layouts.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_phone_credit, parent, false)
                PhoneNumPartCreditViewHolder(view, listener)
            }

            CreditTypeItem.EMAIL.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_email_credit, parent, false)
                EmailCreditViewHolder(view, listener)
            }

            CreditTypeItem.DICTIONARY_STRING.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_string_credit, parent, false)
                DictionaryStringCreditViewHolder(view, listener)
            }

            CreditTypeItem.DICTIONARY_NUMBER.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_number_credit, parent, false)
                DictionaryNumberCreditViewHolder(view, listener)
            }

            CreditTypeItem.CARD_GRID.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_card_grid_credit, parent, false)
                CardGridCreditViewHolder(view, listener)
            }

            CreditTypeItem.STRUCTURE_PHONE.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_phone_structure, parent, false)
                StructurePhoneCreditViewHolder(view, listener)
            }

            CreditTypeItem.EDITING_GRID.viewType -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_editing_grid_credit, parent, false)
                EditingGridCreditViewHolder(view, listener)
            }

            else -> {
                // Unknown view types get a string row, so createVH never returns null or throws on
                // a type it does not know.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_string_credit, parent, false)
                StringCreditViewHolder(view, listener)
            }

        }
    }

    /**
     * Inserts itemsForAdd just before item's current position, which shifts item after them; for
     * example, [A, B, C] with item B and [X, Y] becomes [A, X, Y, B, C]. If item is missing,
     * indexOf gives -1 and addAll throws IndexOutOfBoundsException. The cast also requires the
     * inherited list to really be an ArrayList.
     */
    fun addItems(itemsForAdd : List<BaseCreditItem>, item : BaseCreditItem) {
        (items as ArrayList).addAll(items.indexOf(item), itemsForAdd)
        // Positions after the insertion point all shift, so the whole list is refreshed rather
        // than single rows.
        notifyDataSetChanged()
    }

    /**
     * removeAll drops every element equal to any entry of itemsForDel, and entries that are not in
     * the list are ignored.
     */
    fun deleteItems(itemsForDel : List<BaseCreditItem>) {
        (items as ArrayList).removeAll(itemsForDel)
        notifyDataSetChanged()
    }

    /**
     * Copies the new value into every DateCreditItem whose id equals item.id, so duplicates with
     * the same id all change, and it refreshes only their rows.
     */
    fun setDate(item: DateCreditItem) {
        val newValueItems = items.filterIsInstance(DateCreditItem::class.java)
        newValueItems.forEach {
            if (it.id == item.id) {
                (it as DateCreditItem).value = item.value
                val position = items.indexOf(it)
                // indexOf uses equality, so a position of -1 is possible only if no element equals
                // the filtered item, and in that case no refresh is sent.
                if (position != -1) notifyItemChanged(position)
            }
        }
    }

    /**
     * Copies a dictionary selection into the matching input item and refreshes one row. A match
     * needs the same id, and also the same parentId unless the incoming parentId is empty. If
     * nothing matches, the item whose id equals the incoming parentId is used instead. For
     * example, an incoming id x with parentId g, where no input item matches and an
     * EditingGridCreditItem with id g sits at position 5, refreshes position 5.
     */
    fun setDictionaryValue(item: BaseInputCreditItem) {
        var changedPosition: Int = -1
        var changedItem: BaseItem? = null
        var skipChangedPosition = false
        val newValueItems = items.filterIsInstance(BaseInputCreditItem::class.java)
        // find returns only the first match, so a later input item with the same id and parent is
        // left unchanged.
        changedItem = newValueItems.find {
            it.id == item.id &&
                (item.parentId.isEmpty() || it.parentId == item.parentId)
        }
        // No matching input item: fall back to the parent item, refreshing it if it is an editing grid
        if (changedItem == null) {
            val editingGridItem = items.find { it.id == item.parentId }
            changedItem = editingGridItem
            if (changedItem is EditingGridCreditItem) {
                changedPosition = items.indexOf(changedItem)
                // This keeps the grid's own position for the refresh, and the when branches below
                // will not overwrite it.
                skipChangedPosition = true
            }
        }
        if (changedItem != null) {
            when (changedItem) {
                is DictionaryStringCreditItem -> {
                    // The incoming item must be the same dictionary subtype as the matched one, or
                    // this cast throws ClassCastException.
                    val newValueItem = item as DictionaryStringCreditItem
                    (changedItem as DictionaryStringCreditItem).apply {
                        this.value = newValueItem.value
                        this.visibleValue = newValueItem.visibleValue
                    }
                    if (!skipChangedPosition) {
                        changedPosition = items.indexOf(changedItem)
                    }
                }

                is DictionaryNumberCreditItem -> {
                    val newValueItem = item as DictionaryNumberCreditItem
                    (changedItem as DictionaryNumberCreditItem).apply {
                        this.value = newValueItem.value
                        this.visibleValue = newValueItem.visibleValue
                    }
                    if (!skipChangedPosition) {
                        changedPosition = items.indexOf(changedItem)
                    }
                }
            }
        }
        // changedPosition stays -1 when no item matched, or when the matched item is neither a
        // dictionary item nor an editing grid, and then no row is refreshed.
        if (changedPosition != -1) notifyItemChanged(changedPosition)
    }

    /**
     * Gives single-choice behaviour within a group. Among GridCreditItems sharing item's parentId,
     * those with item's id are selected and all the others are cleared. For example, siblings a, b
     * and c with b picked end as false, true and false, and each of the three rows is refreshed.
     * Matching is by id, so the passed object need not be the instance stored in the list.
     */
    fun checkMultiSelection(item: GridCreditItem) {
        val newValueItems = items.filterIsInstance(GridCreditItem::class.java)
        val otherElements = newValueItems.filter { it.parentId == item.parentId }
        otherElements.forEach {
            if (it.id != item.id) {
                it.isSelection = false
                val position = items.indexOf(it)
                if (position != -1) notifyItemChanged(position)
            } else {
                it.isSelection = true
                val position = items.indexOf(it)
                if (position != -1) notifyItemChanged(position)
            }
        }
    }

    /**
     * Items that are not BaseCreditItem are skipped by the safe cast, and every row is redrawn so
     * the error state shows or hides at once.
     */
    fun showItemErrors(show: Boolean) {
        items.forEach {
            (it as? BaseCreditItem)?.showError = show
        }
        notifyDataSetChanged()
    }

    // Position of the first item that is not a valid credit item, or -1 if all are valid
    fun getErrorPosition(): Int? {
        // An item that is not a BaseCreditItem counts as an error, because the safe cast gives
        // null, which is not true. When every item is valid, find returns null and indexOf(null)
        // gives -1, so this code never returns null.
        val errorItem = items.find { (it as? BaseCreditItem)?.isValid() != true }
        return items.indexOf(errorItem)
    }

}
