/*
 * Declares no methods, so implementing it adds no obligation.
 */
package com.quadadex.order;

public interface OrderCallback {
}
