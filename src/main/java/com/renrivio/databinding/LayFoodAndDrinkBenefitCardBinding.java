/*
 * View binding for a benefit card layout: inflate builds the layout and hands the root to bind,
 * which finds the title, summary, anchor, status and redeem button and keeps them in final fields.
 * bind throws when any required child is missing and names the missing id, so a binding always
 * holds all five views.
 */
package com.renrivio.databinding;

import com.renrivio.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LayFoodAndDrinkBenefitCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView benefitTitle;

    @NonNull
    public final TextView benefitSummary;

    @NonNull
    public final TextView benefitAnchor;

    @NonNull
    public final TextView redeemedStatus;

    @NonNull
    public final Button redeemAction;

    public LayFoodAndDrinkBenefitCardBinding(@NonNull CardView rootView, @NonNull TextView benefitTitle,
                                             @NonNull TextView benefitSummary, @NonNull TextView benefitAnchor,
                                             @NonNull TextView redeemedStatus, @NonNull Button redeemAction) {
        this.rootView = rootView;
        this.benefitTitle = benefitTitle;
        this.benefitSummary = benefitSummary;
        this.benefitAnchor = benefitAnchor;
        this.redeemedStatus = redeemedStatus;
        this.redeemAction = redeemAction;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayFoodAndDrinkBenefitCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayFoodAndDrinkBenefitCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflating with attach false and adding the root afterwards still lets the parent
        // generate the root's layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.lay_food_and_drink_benefit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in turn and stops at the first one that is missing.
     */
    @NonNull
    public static LayFoodAndDrinkBenefitCardBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so after a break it names the child that was not found.
        int id;
        // Each break leaves this labelled block, skipping the return and reaching the throw below.
        missingId: {
            id = R.id.benefit_title;
            // findChildViewById searches the root's children, so a root that is not a ViewGroup
            // finds nothing and fails on the title.
            TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
            if (benefitTitle == null) {
                break missingId;
            }

            id = R.id.benefit_summary;
            TextView benefitSummary = ViewBindings.findChildViewById(rootView, id);
            if (benefitSummary == null) {
                break missingId;
            }

            id = R.id.benefit_anchor;
            TextView benefitAnchor = ViewBindings.findChildViewById(rootView, id);
            if (benefitAnchor == null) {
                break missingId;
            }

            id = R.id.redeemed_status;
            TextView redeemedStatus = ViewBindings.findChildViewById(rootView, id);
            if (redeemedStatus == null) {
                break missingId;
            }

            id = R.id.redeem_action;
            Button redeemAction = ViewBindings.findChildViewById(rootView, id);
            if (redeemAction == null) {
                break missingId;
            }

            // The root is cast to CardView; any other root type throws ClassCastException here.
            return new LayFoodAndDrinkBenefitCardBinding((CardView) rootView, benefitTitle, benefitSummary, benefitAnchor, redeemedStatus, redeemAction);
        }
        // getResourceName gives the full name, package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
