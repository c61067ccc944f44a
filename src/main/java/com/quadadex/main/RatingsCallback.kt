package com.quadadex.main

/**
 * The main screen's listener on its order-ratings sheet; [kind] names the main-screen action it
 * stands for.
 */
class RatingsCallback(val activity: MainActivity, val kind: Int)
