/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.quadadex.loyalty;

public interface LoyaltyViewContract {

}
