package formatting

import com.quadadex.utils.helper.AppUtils

/**
 * Typed text as requests expect it: Arabic-Indic digits and separators in Latin form (see
 * AppUtils.normalizeDigits); null reads as empty.
 */
fun String?.normalizeInput(): String = AppUtils.normalizeDigits(this ?: "")
