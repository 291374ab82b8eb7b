/*
 * Date input item holding max and min bounds as strings and an optional format; isValid checks no
 * bounds and keeps the base presence check.
 */
package com.pelvolin.solutionbank.mpz.data.items

class DateCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String,
    mandatory: Boolean,
    val isTime: Boolean, //true  DATETIME | false - только дата
    val dateFormat: String? = null, //**MM:MM    |    **/**/****
    val max: String,
    val min: String
) : BaseInputCreditItem(
    viewType,
    id,
    titleText,
    editable,
    parentId,
    value,
    mandatory
)
