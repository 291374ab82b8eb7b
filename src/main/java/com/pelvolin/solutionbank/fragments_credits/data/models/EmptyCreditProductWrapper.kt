/*
 * Has no fields, so instances differ only by identity, not value.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

class EmptyCreditProductWrapper
