/*
 * An empty ViewModel subclass that adds no state or behaviour.
 */
package com.quadadex.menu

import androidx.lifecycle.ViewModel

class MenuViewModel : ViewModel()
