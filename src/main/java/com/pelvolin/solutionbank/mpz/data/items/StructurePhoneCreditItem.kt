/*
 * Phone input that holds region and zone as separate mutable strings beside the inherited value,
 * with validation left to BaseInputCreditItem.
 */
package com.pelvolin.solutionbank.mpz.data.items

class StructurePhoneCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String = "",
    mandatory: Boolean,
    var valueRegion: String,
    var valueZone: String
) : BaseInputCreditItem(viewType, id, titleText, editable, parentId, value, mandatory)
