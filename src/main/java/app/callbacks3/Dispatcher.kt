package app.callbacks3

/**
 * A screen handed to something that calls back into it later; kind says which: 3 is the guest
 * sign-in screen's activity (its progress dialog's host), 23 the sign-up sheet, told when the
 * reward dialog it opened closes (RewardCollectDialogFragment.dismissListener).
 */
class Dispatcher(@JvmField val host: Any?, @JvmField val kind: Int)
