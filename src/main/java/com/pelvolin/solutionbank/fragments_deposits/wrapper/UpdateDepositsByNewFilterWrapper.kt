/*
 * Wraps a NewDepositFilterModel so it can be passed around as one value.
 */
package com.pelvolin.solutionbank.fragments_deposits.wrapper

import com.pelvolin.solutionbank.fragments_deposits.data.NewDepositFilterModel

class UpdateDepositsByNewFilterWrapper(val depositFilterModel: NewDepositFilterModel)
