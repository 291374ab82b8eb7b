/*
 * Callback contract through which rows of the credit form report taps to an implementer, with one
 * method per row kind: date, button, dictionary input, pay-pass info, grid check, deleting an
 * editing-grid row, and file. Implementers also take on the BaseItemClickListener methods.
 */
package com.pelvolin.solutionbank.mpz.presentation

import com.pelvolin.solutionbank.base.BaseItemClickListener
import com.pelvolin.solutionbank.mpz.data.items.BaseInputCreditItem
import com.pelvolin.solutionbank.mpz.data.items.ButtonCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DateCreditItem
import com.pelvolin.solutionbank.mpz.data.items.EditingGridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.FileCreditItem
import com.pelvolin.solutionbank.mpz.data.items.GridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.PayPassCreditItem

interface MpzCreditItemClickListener : BaseItemClickListener {

    fun clickDate(item: DateCreditItem)

    fun clickButton(item: ButtonCreditItem)

    /**
     * Takes the base input item type, so any input row can ask for a dictionary.
     */
    fun clickDictionary(itemDictionary: BaseInputCreditItem)

    fun clickInfoPayPass(item: PayPassCreditItem)

    fun clickCheckGrid(item: GridCreditItem)

    fun clickDelete(item: EditingGridCreditItem)

    fun clickFile(item: FileCreditItem)
}
