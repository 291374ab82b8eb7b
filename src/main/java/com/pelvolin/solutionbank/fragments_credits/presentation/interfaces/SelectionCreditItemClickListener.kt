/*
 * Adds nothing to HeaderClickListener; it only gives that listener a separate type.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.base.HeaderClickListener

interface SelectionCreditItemClickListener : HeaderClickListener
