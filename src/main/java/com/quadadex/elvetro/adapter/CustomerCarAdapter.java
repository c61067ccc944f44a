/*
 * Binds a list of CustomerCar objects to cards that show a name, a maker image or maker-name text,
 * and a color swatch, in one of two modes. With editMode off, the card whose id equals
 * selectedCarId gets a stroke and a selected mark. With editMode on, each card offers edit and
 * delete controls wired to CarClickListener. Every tap on the card body goes through a
 * ClickDispatcher built from this adapter, the car and its position. The caller sets cars,
 * context, editMode and selectedCarId, and changes take effect on the next bind.
 */
package com.quadadex.elvetro.adapter;

import app.callbacks.LayoutInflaterHelper;

import app.order.ImageLoadListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quadadex.utils.helper.AppUtils;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import app.menu.adapter.ClickDispatcher;

import app.elvetro.carlist.CarClickListener;

import com.quadadex.elvetro.ElvetroView;

import com.bumptech.glide.request.RequestOptions;

public final class CustomerCarAdapter extends RecyclerView.Adapter {

  public List cars;

  public boolean editMode;

  public ElvetroView clickListener;

  public Context context;

  /**
   * Compared with equals against each car's id, so null leaves every card unselected; each car's
   * id must be non-null.
   */
  public String selectedCarId;

  @Override
  public final int getItemCount() {
    return this.cars.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CustomerCarAdapter$ViewHolderData view = (CustomerCarAdapter$ViewHolderData) holder;
    CustomerCar model = (CustomerCar) cars.get(position);
    LayoutInflaterHelper.setTranslatedText("color", "Color", view.carColorLabel);
    LayoutInflaterHelper.setTranslatedText("maker", "Maker", view.itemCarMakerLabel);
    String plateNumber = model.attributes.plateNumber;
    // Cars without a plate number are shown by their maker's name
    String isOther = plateNumber != null && !plateNumber.isEmpty() ? model.attributes.plateNumber
            : model.attributes.carMakerName;
    String carMakerId = model.attributes.carMakerId;
    // A null or empty maker id shows carMakerName as text instead of an image; each branch sets
    // the visibility of both views so a recycled card does not keep the other state.
    if (carMakerId != null && !carMakerId.isEmpty()) {
      view.makerImage.setVisibility(View.VISIBLE);
      view.makerOtherText.setVisibility(View.GONE);
      String carMakerImageUri = model.attributes.carMakerImageUri;
      // Fall back to the default image when no usable URI is set
      String imageUri = carMakerImageUri == null || carMakerImageUri.equalsIgnoreCase("null")
              || carMakerImageUri.isEmpty() || carMakerImageUri.toLowerCase().contains("default-image.png")
              ? "https://cdn.images.example/system/default-image.png" : carMakerImageUri;
      ((RequestBuilder) Glide.with(this.context).load(imageUri).apply(new RequestOptions().override(80, 80)).diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions.circleCropTransform())
              .listener(new ImageLoadListener(4))
              .into(view.makerImage);
    } else {
      view.makerImage.setVisibility(View.GONE);
      view.makerOtherText.setVisibility(View.VISIBLE);
      view.makerOtherText.setText(model.attributes.carMakerName);
    }

    // The color attribute must be non-null; a value with or without a leading '#' ends up as a
    // single '#' followed by the rest.
    view.colorImage.setImageDrawable(AppUtils.colorDrawable("#" + model.attributes.color.replace("#", "")));
    view.itemCarName.setText(isOther);
    view.mainConstraint.setOnClickListener(new ClickDispatcher(this, model, position, 21));
    // In edit mode each car offers edit and delete actions instead of the selection mark
    if(editMode){
      view.mainLayout.setStrokeWidth(0);
      view.editableLayout.setVisibility(View.VISIBLE);
      view.itemCarSelected.setVisibility(View.GONE);
      view.editVehicleConstraint.setOnClickListener(new CarClickListener(this,model,position,0));
      view.deleteVehicleConstraint.setOnClickListener(new CarClickListener(this,model,position,1));
    }else{
      // A stroke width of 2 and the first mark image flag the selected car; every other card gets
      // a width of 0 and the second image.
      if(model.id.equals(this.selectedCarId)){
        view.mainLayout.setStrokeWidth(2);
        view.itemCarSelected.setImageResource(2131231534);
      }
      else{
        view.itemCarSelected.setImageResource(2131231434);
        view.mainLayout.setStrokeWidth(0);
      }
      view.itemCarSelected.setVisibility(View.VISIBLE);
      view.editableLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = LayoutInflaterHelper.inflate(parent, 2131558714, parent, false);
    CustomerCarAdapter$ViewHolderData holder = new CustomerCarAdapter$ViewHolderData(inflate);
    ButterKnife.bind(holder, inflate);
    return holder;
  }
}
