// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// CardsList, a customer's saved cards (as tokens).
package company.tap.gosellapi.open.models;

import java.util.ArrayList;
import java.util.List;

import company.tap.gosellapi.internal.api.models.Token;

public class CardsList {
    private final List<Token> cards;

    public CardsList(List<Token> cards) {
        this.cards = cards == null ? new ArrayList<Token>() : cards;
    }

    public List<Token> getCards() {
        return cards;
    }
}
