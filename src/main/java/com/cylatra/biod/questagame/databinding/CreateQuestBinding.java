/*
 * Holds typed references to the views of the create_quest layout, so callers reach them as fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also be called directly on a tree inflated elsewhere. It finds every required
 * view by ID in a fixed order and passes them all to the private constructor. The first absent ID
 * stops the lookups and ends in a NullPointerException naming that resource, so a binding is built
 * only when all twenty-one child views exist. Every field is final and set once, which ties a
 * binding to the one tree it was made from.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class CreateQuestBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView address;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Button btnAddSpecies;

  @NonNull
  public final Button btnCreateQuest;

  @NonNull
  public final RelativeLayout daysLeftHeader;

  @NonNull
  public final EditText editQuestDescription;

  @NonNull
  public final EditText editQuestName;

  @NonNull
  public final ImageButton ibAddQuestDuration;

  @NonNull
  public final LinearLayout mapLayout;

  @NonNull
  public final LinearLayout questInfoLayout;

  @NonNull
  public final View rule02;

  @NonNull
  public final View rule03;

  @NonNull
  public final View rule11;

  @NonNull
  public final RelativeLayout speciesHeader;

  @NonNull
  public final LinearLayout speciesItemLayout;

  @NonNull
  public final RelativeLayout speciesLayout;

  @NonNull
  public final StyleableTextView tvQuestCost;

  @NonNull
  public final StyleableTextView tvQuestDays;

  @NonNull
  public final StyleableTextView tvSpeciesText;

  @NonNull
  public final TextView viewQuestRequest;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor only stores references and checks nothing itself.
   */
  private CreateQuestBinding(@NonNull RelativeLayout rootView, @NonNull StyleableTextView address,
      @NonNull RelativeLayout addressLayout, @NonNull ImageView arrow,
      @NonNull Button btnAddSpecies, @NonNull Button btnCreateQuest,
      @NonNull RelativeLayout daysLeftHeader, @NonNull EditText editQuestDescription,
      @NonNull EditText editQuestName, @NonNull ImageButton ibAddQuestDuration,
      @NonNull LinearLayout mapLayout, @NonNull LinearLayout questInfoLayout, @NonNull View rule02,
      @NonNull View rule03, @NonNull View rule11, @NonNull RelativeLayout speciesHeader,
      @NonNull LinearLayout speciesItemLayout, @NonNull RelativeLayout speciesLayout,
      @NonNull StyleableTextView tvQuestCost, @NonNull StyleableTextView tvQuestDays,
      @NonNull StyleableTextView tvSpeciesText, @NonNull TextView viewQuestRequest) {
    this.rootView = rootView;
    this.address = address;
    this.addressLayout = addressLayout;
    this.arrow = arrow;
    this.btnAddSpecies = btnAddSpecies;
    this.btnCreateQuest = btnCreateQuest;
    this.daysLeftHeader = daysLeftHeader;
    this.editQuestDescription = editQuestDescription;
    this.editQuestName = editQuestName;
    this.ibAddQuestDuration = ibAddQuestDuration;
    this.mapLayout = mapLayout;
    this.questInfoLayout = questInfoLayout;
    this.rule02 = rule02;
    this.rule03 = rule03;
    this.rule11 = rule11;
    this.speciesHeader = speciesHeader;
    this.speciesItemLayout = speciesItemLayout;
    this.speciesLayout = speciesLayout;
    this.tvQuestCost = tvQuestCost;
    this.tvQuestDays = tvQuestDays;
    this.tvSpeciesText = tvSpeciesText;
    this.viewQuestRequest = viewQuestRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, the one to hand to setContentView or to add
    // to a container.
    return rootView;
  }

  @NonNull
  public static CreateQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and is not
    // attached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it;
    // attachToRoot stays false, so attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.create_quest, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the root is already inside the parent even if bind then
    // throws for a missing ID.
    return bind(root);
  }

  @NonNull
  public static CreateQuestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID last tried. For example, if btn_add_species is absent, the first three
    // lookups succeed, id is left at R.id.btn_add_species, and only that name is reported.
    missingId: {
      id = R.id.address;
      // findViewById searches the whole subtree under rootView. Assigning the generic result to a
      // typed local inserts a cast, so a view of another class under this ID fails here with
      // ClassCastException rather than being reported as missing.
      StyleableTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_layout;
      RelativeLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_add_species;
      Button btnAddSpecies = rootView.findViewById(id);
      if (btnAddSpecies == null) {
        break missingId;
      }

      id = R.id.btnCreateQuest;
      Button btnCreateQuest = rootView.findViewById(id);
      if (btnCreateQuest == null) {
        break missingId;
      }

      id = R.id.days_left_header;
      RelativeLayout daysLeftHeader = rootView.findViewById(id);
      if (daysLeftHeader == null) {
        break missingId;
      }

      id = R.id.edit_quest_description;
      EditText editQuestDescription = rootView.findViewById(id);
      if (editQuestDescription == null) {
        break missingId;
      }

      id = R.id.edit_quest_name;
      EditText editQuestName = rootView.findViewById(id);
      if (editQuestName == null) {
        break missingId;
      }

      id = R.id.ibAddQuestDuration;
      ImageButton ibAddQuestDuration = rootView.findViewById(id);
      if (ibAddQuestDuration == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      LinearLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.quest_info_layout;
      LinearLayout questInfoLayout = rootView.findViewById(id);
      if (questInfoLayout == null) {
        break missingId;
      }

      // These three lookups are typed as plain View, so any view class is accepted under these
      // IDs.
      id = R.id.rule02;
      View rule02 = rootView.findViewById(id);
      if (rule02 == null) {
        break missingId;
      }

      id = R.id.rule03;
      View rule03 = rootView.findViewById(id);
      if (rule03 == null) {
        break missingId;
      }

      id = R.id.rule11;
      View rule11 = rootView.findViewById(id);
      if (rule11 == null) {
        break missingId;
      }

      id = R.id.species_header;
      RelativeLayout speciesHeader = rootView.findViewById(id);
      if (speciesHeader == null) {
        break missingId;
      }

      id = R.id.species_item_layout;
      LinearLayout speciesItemLayout = rootView.findViewById(id);
      if (speciesItemLayout == null) {
        break missingId;
      }

      id = R.id.species_layout;
      RelativeLayout speciesLayout = rootView.findViewById(id);
      if (speciesLayout == null) {
        break missingId;
      }

      id = R.id.tvQuestCost;
      StyleableTextView tvQuestCost = rootView.findViewById(id);
      if (tvQuestCost == null) {
        break missingId;
      }

      id = R.id.tvQuestDays;
      StyleableTextView tvQuestDays = rootView.findViewById(id);
      if (tvQuestDays == null) {
        break missingId;
      }

      id = R.id.tvSpeciesText;
      StyleableTextView tvSpeciesText = rootView.findViewById(id);
      if (tvSpeciesText == null) {
        break missingId;
      }

      id = R.id.viewQuestRequest;
      TextView viewQuestRequest = rootView.findViewById(id);
      if (viewQuestRequest == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast requires the root of the tree to be a
      // RelativeLayout and otherwise throws ClassCastException.
      return new CreateQuestBinding((RelativeLayout) rootView, address, addressLayout, arrow,
          btnAddSpecies, btnCreateQuest, daysLeftHeader, editQuestDescription, editQuestName,
          ibAddQuestDuration, mapLayout, questInfoLayout, rule02, rule03, rule11, speciesHeader,
          speciesItemLayout, speciesLayout, tvQuestCost, tvQuestDays, tvSpeciesText,
          viewQuestRequest);
    }
    // Runs only after a break and turns the numeric ID into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
