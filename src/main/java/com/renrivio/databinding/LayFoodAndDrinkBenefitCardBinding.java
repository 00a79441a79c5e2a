package com.renrivio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivio.R;

/**
 * One food-and-drink benefit card: title, summary, the details anchor, and either the redeemed
 * status or the redeem action.
 */
public final class LayFoodAndDrinkBenefitCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView benefitAnchor;

  @NonNull
  public final TextView benefitSummary;

  @NonNull
  public final TextView benefitTitle;

  @NonNull
  public final Button redeemAction;

  @NonNull
  public final TextView redeemedStatus;

  private LayFoodAndDrinkBenefitCardBinding(@NonNull CardView rootView,
      @NonNull TextView benefitAnchor, @NonNull TextView benefitSummary,
      @NonNull TextView benefitTitle, @NonNull Button redeemAction,
      @NonNull TextView redeemedStatus) {
    this.rootView = rootView;
    this.benefitAnchor = benefitAnchor;
    this.benefitSummary = benefitSummary;
    this.benefitTitle = benefitTitle;
    this.redeemAction = redeemAction;
    this.redeemedStatus = redeemedStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFoodAndDrinkBenefitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_food_and_drink_benefit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFoodAndDrinkBenefitCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.benefit_anchor;
      TextView benefitAnchor = ViewBindings.findChildViewById(rootView, id);
      if (benefitAnchor == null) {
        break missingId;
      }

      id = R.id.benefit_summary;
      TextView benefitSummary = ViewBindings.findChildViewById(rootView, id);
      if (benefitSummary == null) {
        break missingId;
      }

      id = R.id.benefit_title;
      TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle == null) {
        break missingId;
      }

      id = R.id.redeem_action;
      Button redeemAction = ViewBindings.findChildViewById(rootView, id);
      if (redeemAction == null) {
        break missingId;
      }

      id = R.id.redeemed_status;
      TextView redeemedStatus = ViewBindings.findChildViewById(rootView, id);
      if (redeemedStatus == null) {
        break missingId;
      }

      return new LayFoodAndDrinkBenefitCardBinding((CardView) rootView, benefitAnchor,
          benefitSummary, benefitTitle, redeemAction, redeemedStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
