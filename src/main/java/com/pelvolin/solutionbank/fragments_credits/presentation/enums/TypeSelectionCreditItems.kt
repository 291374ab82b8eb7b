/*
 * Three selection kinds, each carrying a distinct negative id from -1 to -3.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.enums

import androidx.annotation.Keep

@Keep
enum class TypeSelectionCreditItems(val id: Int) {
    CREDIT(-1),
    OVERDRAFT(-2),
    CARD(-3)
}
