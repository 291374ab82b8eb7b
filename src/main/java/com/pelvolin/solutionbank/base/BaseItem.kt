package com.pelvolin.solutionbank.base

/* Базовый Item для Recycler View*/

open class BaseItem (
        @BaseItemViewType.Type open val viewType: Int,
        var id: String,
        var titleText: String = ""
)
