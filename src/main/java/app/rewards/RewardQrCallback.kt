package app.rewards

/**
 * What the reward QR dialog runs when its code expires.
 */
interface RewardQrCallback : () -> Unit
