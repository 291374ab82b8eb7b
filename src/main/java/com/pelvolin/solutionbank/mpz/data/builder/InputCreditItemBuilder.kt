/*
 * Turns one server widget description into credit input items and collects them in a list shared
 * by the builder. setParams looks up the field declaration, then picks the CreditItemMapper call
 * that matches the field's data type. Calls can be chained to append items from several widgets,
 * and build returns everything gathered. Missing declarations, unknown types and null mapper
 * results add nothing.
 */
package com.pelvolin.solutionbank.mpz.data.builder

import com.pelvolin.solutionbank.base.common.boolFromServer
import com.pelvolin.solutionbank.mpz.data.CreditResponse
import com.pelvolin.solutionbank.mpz.data.enums.DataType
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.mapper.CreditItemMapper

class InputCreditItemBuilder() {
    val items = ArrayList<BaseCreditItem>()

    companion object {
        fun newBuilder(): Builder = InputCreditItemBuilder().Builder()
    }

    open inner class Builder() {
        fun setParams(
            widget: CreditResponse.Widget?,
            fields: CreditResponse.Object?,
            listObject: CreditResponse.Data?,
            name: String? = null,
            forceParentId: String? = null
        ) = apply {
            // The explicit name wins over the widget's input field; for example, name null and
            // input field "amount" select the first declared field named "amount".
            val field = fields?.declaration?.fields?.listField?.find {
                it.name == (name ?: widget?.input?.field)
            }

            // Checking fields here lets the compiler treat it as non-null below, where
            // fields.rowSet is read.
            if (field == null || fields == null) return@apply

            // Any data type other than these four falls through the when and adds no item.
            when (field.dataType) {
                DataType.NUMBER.dataType -> {
                    // editable is the inverse of readOnly and is true when readOnly is absent;
                    // parentId takes forceParentId first, then the widget's input object, then an
                    // empty string.
                    val item = CreditItemMapper.applyNumber(
                        field = field,  // Используем оригинальное поле
                        title = field.caption ?: widget?.caption ?: "",  // Используем оригинальный caption
                        editable = widget?.readOnly?.boolFromServer?.not() ?: true,  // Всегда пробрасываем readOnly
                        parentId = forceParentId ?: widget?.input?.objectStr ?: "",
                        listObject?.listObjects,
                        fields.rowSet
                    )
                    if (item != null) items.add(item)
                }
                DataType.STRING.dataType -> {
                    val item = CreditItemMapper.applyString(
                        field = field,  // Используем оригинальное поле
                        title = field.caption ?: widget?.caption ?: "",  // Используем оригинальный caption
                        editable = widget?.readOnly?.boolFromServer?.not() ?: true,  // Всегда пробрасываем readOnly
                        parentId = forceParentId ?: widget?.input?.objectStr ?: "",
                        listObject?.listObjects,
                        fields.rowSet
                    )
                    if (item != null) items.add(item)
                }
                // The date-time and boolean mappers get no object list or row set, unlike number
                // and string.
                DataType.DATETIME.dataType -> {
                    val item = CreditItemMapper.applyDateTime(
                        field = field,  // Используем оригинальное поле
                        title = field.caption ?: widget?.caption ?: "",  // Используем оригинальный caption
                        editable = widget?.readOnly?.boolFromServer?.not() ?: true,  // Всегда пробрасываем readOnly
                        parentId = forceParentId ?: widget?.input?.objectStr ?: ""
                    )
                    if (item != null) items.add(item)
                }
                DataType.BOOLEAN.dataType -> {
                    val item = CreditItemMapper.applyBoolean(
                        field = field,  // Используем оригинальное поле
                        title = widget?.caption ?: field.caption ?: "",  // Используем оригинальный caption
                        editable = widget?.readOnly?.boolFromServer?.not() ?: true,  // Всегда пробрасываем readOnly
                        parentId = forceParentId ?: widget?.input?.objectStr ?: ""
                    )
                    if (item != null) items.add(item)
                }
            }
        }

        /**
         * Returns the shared list itself, so it holds the items from every chained setParams call.
         */
        fun build(): ArrayList<BaseCreditItem> = items
    }
}
