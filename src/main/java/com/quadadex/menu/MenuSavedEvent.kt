package com.quadadex.menu

/**
 * Posted on the EventBus when a newer menu has been saved; the menu home reloads on it.
 */
class MenuSavedEvent
