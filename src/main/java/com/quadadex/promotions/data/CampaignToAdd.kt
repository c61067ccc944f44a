/*
 * Immutable holder for an optional campaign, promotion and menu item, each defaulting to null.
 */
package com.quadadex.promotions.data

import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Promotion

data class CampaignToAdd (
    val campaign : Campaign? = null,
    val promotion : Promotion? = null,
    val menuItem : MenuItem? = null
)
