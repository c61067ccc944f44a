package elvetro;

import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of the chosen-car card on the order type screen (curbside pickup): the car's colour
 * and maker image, its name and plate, the "no car chosen yet" hint and the remove button.
 */
public final class ElvetroCarBinding {
    public final CircleImageView carColor;
    public final CircleImageView carImage;
    public final TextView carName;
    public final TextView noCarChosenYet;
    public final TextView carPlate;
    public final TextView removeButton;

    public ElvetroCarBinding(CircleImageView carColor, CircleImageView carImage, TextView carName, TextView noCarChosenYet, TextView carPlate, TextView removeButton) {
        this.carColor = carColor;
        this.carImage = carImage;
        this.carName = carName;
        this.noCarChosenYet = noCarChosenYet;
        this.carPlate = carPlate;
        this.removeButton = removeButton;
    }
}
