// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry).
package company.tap.gosellapi.open.enums;

public enum TransactionMode { PURCHASE, AUTHORIZE_CAPTURE, SAVE_CARD, TOKENIZE_CARD }
