package onboarding;

import com.quadadex.R;

/**
 * The brands as the onboarding pages tell them apart: the first page's header and content images.
 * Burgerizzr shows one static image instead; every other concept is Default.
 */
public enum Concept {
    Burgerizzr(R.drawable.img_onboarding_1, R.drawable.img_onboarding_2),
    Default(R.drawable.img_onboarding_1, R.drawable.img_onboarding_2);

    public final int firstImage;
    public final int secondImage;

    Concept(int firstImage, int secondImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
