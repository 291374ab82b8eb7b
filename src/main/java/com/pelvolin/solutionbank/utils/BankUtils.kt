/*
 * Markers for an inline link written as @{link=URL|title=TEXT}.
 */
package com.pelvolin.solutionbank.utils

object BankUtils {
    const val KEY_MAP_START = "@{"
    const val KEY_MAP_END = "}"
    const val KEY_LINK_START = "link="
    const val KEY_TITLE_START = "|title="
}
