/*
 * Abstract DialogsFragment subclass that declares no members of its own.
 */
package com.quadadex.cart.views;

import app.di.DialogsFragment;

public abstract class CartSchedFragment extends DialogsFragment  {
}
