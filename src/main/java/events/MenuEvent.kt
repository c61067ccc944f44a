package events

/**
 * Posted (sticky) when the menu changed the cart from outside the cart screen; the cart answers by
 * asking for a new order price.
 */
class MenuEvent
