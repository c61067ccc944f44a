package com.ixravel.solosdk.api.models.objects

/** Where the currency stands relative to an amount, e.g. currencySymbolAmount gives "$ 5.00". */
@Suppress("EnumEntryName")
enum class CurrencyFormat {
    currencySymbolAmount,
    currencyCodeAmount,
    amountCurrencySymbol,
    amountCurrencyCode;
}
