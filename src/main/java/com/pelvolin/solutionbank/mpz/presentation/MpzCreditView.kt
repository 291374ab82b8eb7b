/*
 * Contract the credit screen's presenter drives. Through it the presenter replaces the whole list
 * of form items, moves to the next step with a new model, toggles item errors, patches or adds and
 * removes single rows, and opens dictionaries, files, dialogs and a date picker. Results that need
 * user input come back through callbacks, not return values.
 */
package com.pelvolin.solutionbank.mpz.presentation

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.controls.BottomSheetDialog
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.items.BaseInputCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DateCreditItem
import com.pelvolin.solutionbank.mpz.data.items.GridCreditItem
import com.pelvolin.solutionbank.units.BSDItem
import java.util.Date

interface MpzCreditView : BaseViewInterface {

    fun setItems(items: List<BaseItem>, isFirstStep: Boolean?)

    /**
     * Returns the current items through the callback, and the list passed to it may be null.
     */
    fun getItems(items: (List<BaseItem>?) -> Unit)

    fun onBack()

    /**
     * The model may be null; withReplace and externalShopId are handed on to the next step along
     * with it.
     */
    fun nextStep(model: CreditTransferModel?, withReplace: Boolean, externalShopId: String?)

    fun messageResult(message: String?)

    fun showItemErrors(show: Boolean)

    fun setDate(item: DateCreditItem)

    fun setDictionaryValue(item: BaseInputCreditItem)

    fun showDictionary(title: String, items: List<BSDItem>, callback: BottomSheetDialog.BSDListener)

    fun checkMultiSelection(item: GridCreditItem)

    fun deleteItems(itemsForDel: List<BaseCreditItem>)

    fun addItems(itemsForAdd: List<BaseCreditItem>, item: BaseCreditItem)

    fun showFile(fileName: String, value: String)

    /**
     * The chosen Date comes back through the listener, bounded by the max and min Long values
     * passed in.
     */
    fun showDatePicker(max: Long, min: Long, listener: (Date) -> Unit)

    fun showDlgMsg(message: String)

    fun showDlgMessage(messageId: Int, titleId: Int)
}
