/*
 * Carries a file's name, its content string, the encoding applied to it and its extension, all
 * fixed at construction.
 */
package com.pelvolin.solutionbank.mpz.data.items

import com.pelvolin.solutionbank.mpz.data.enums.EncodeType

class FileCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    val parentId: String,
    val nameFile: String,
    val value: String,
    val encode: EncodeType,
    val extType: String
) : BaseCreditItem(viewType, id, titleText, editable)
