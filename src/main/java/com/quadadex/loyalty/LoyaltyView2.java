package com.quadadex.loyalty;

/**
 * Declares no members.
 */
public interface LoyaltyView2 {
}
