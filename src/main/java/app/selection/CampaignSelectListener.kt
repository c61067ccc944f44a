package app.selection

import com.ixravel.solosdk.api.models.objects.Campaign

/** What a campaign list does with the campaign tapped in it. */
typealias CampaignSelectListener = (Campaign) -> Unit
