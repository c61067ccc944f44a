package com.quadadex.main

import api.ApiClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixravel.solosdk.api.models.objects.Rating
import headers.ApiHeaders

/**
 * The main screen's listener on its order-ratings sheet; [kind] names the main-screen action it
 * stands for.
 */
class RatingsCallback(val activity: MainActivity, val kind: Int) {

    /**
     * Sends the customer's answers to the rating topics of the last order (the topics left at 0
     * stars are not sent); OrderCallback's rating kind (4) tells the customer they were sent.
     */
    fun onRated(ratings: List<Rating>) {
        val presenter = activity.mainPresenter
        val answers = JsonArray()
        for (rating in ratings) {
            if (rating.attributes.rating > 0) {
                val answer = JsonObject()
                answer.addProperty("topic", rating.attributes.name)
                answer.addProperty("rating", rating.attributes.rating)
                answers.add(answer)
            }
        }
        val body = JsonObject()
        body.add("ratings", answers)
        val client = ApiClient.getInstance()
        client.enqueue(client.service.rateOrder(ApiHeaders.getHeaders(), presenter.order.id, body), OrderCallback(presenter, 4))
    }
}
