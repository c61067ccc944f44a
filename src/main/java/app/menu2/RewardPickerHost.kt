package app.menu2

/**
 * A screen that opens the rewards sheet and is told which reward was picked (the sheet keeps it
 * as its listener).
 */
interface RewardPickerHost
