/*
 * Marker class with no fields, so only its type carries meaning.
 */
package com.pelvolin.solutionbank.fragments_deposits.wrapper

class UpdateDepositFilterWrapper
