/*
 * Gives typed access to the views of the sighting layout, so callers use fields instead of
 * repeated findViewById calls. Both inflate methods expand R.layout.sighting and pass the result
 * to bind. bind searches the tree for each required id in a fixed order and, only when all of them
 * are found, hands them with the root to the private constructor. The finished object cannot be
 * changed: every field is final and set once. If a view is absent, bind throws a
 * NullPointerException that names the first absent id, and the root must be a RelativeLayout
 * because bind casts it to one.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

/**
 * Implements ViewBinding, whose only required member here is getRoot. Instances come only from
 * inflate or bind because the constructor is private. A binding stays tied to the one view tree it
 * was built from, so inflating the layout again needs a new binding rather than reuse of an old
 * one.
 */
public final class SightingBinding implements ViewBinding {

    /**
     * The same object that was passed to bind, held under the RelativeLayout type. If the layout's
     * root element changes to another class, bind fails with a ClassCastException before any field
     * is set.
     */
    @NonNull
    private final RelativeLayout rootView;



    @NonNull
    public final TextView address;

    @NonNull
    public final RelativeLayout addressLayout;

    @NonNull
    public final RelativeLayout appActionBar;

    @NonNull
    public final TextView arrow;

    /**
     * Typed as TextView because bind stores the R.id.btn_change_quipment lookup in a TextView
     * variable. Only TextView members are reachable through this field without a further cast,
     * even if the layout uses a subclass there.
     */
    @NonNull
    public final TextView btnChangeQuipment;

    @NonNull
    public final ImageButton btnMenu;

    @NonNull
    public final ImageButton btnNaturalist;

    @NonNull
    public final Button btnSubmit;

    /**
     * camVideoIcon and galleryVideoIcon are both plain ImageViews; bind looks them up by camelCase
     * ids that match the field names exactly, unlike the snake_case ids used by most other fields.
     */
    @NonNull
    public final ImageView camVideoIcon;

    /**
     * First of five same-typed views whose index matches the digit in their id. The cancelImage,
     * cbFeatured, cropImage, errorImage and speciesImage groups each have five members, so
     * cancelImage3 comes from R.id.cancel_image_3. Code that walks a group by index has to keep
     * the number 5 in step with the layout.
     */
    @NonNull
    public final ImageView cancelImage1;

    @NonNull
    public final ImageView cancelImage2;

    @NonNull
    public final ImageView cancelImage3;

    @NonNull
    public final ImageView cancelImage4;

    @NonNull
    public final ImageView cancelImage5;

    @NonNull
    public final RelativeLayout categoryLayout;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final TextView categorySubtitle;

    /**
     * Looked up by R.id.cbFeatured_1; the id keeps an underscore before the digit while the field
     * name drops it, so a text search for the field name does not find the id.
     */
    @NonNull
    public final CheckBox cbFeatured1;

    @NonNull
    public final CheckBox cbFeatured2;

    @NonNull
    public final CheckBox cbFeatured3;

    @NonNull
    public final CheckBox cbFeatured4;

    @NonNull
    public final CheckBox cbFeatured5;

    /**
     * The crop group is typed as ImageButton, while the cancel group above uses ImageView. Only
     * the crop fields expose ImageButton's type without a cast.
     */
    @NonNull
    public final ImageButton cropImage1;

    @NonNull
    public final ImageButton cropImage2;

    @NonNull
    public final ImageButton cropImage3;

    @NonNull
    public final ImageButton cropImage4;

    @NonNull
    public final ImageButton cropImage5;

    @NonNull
    public final LinearLayout depthIdLayout;

    @NonNull
    public final RelativeLayout equipmentLayout;

    @NonNull
    public final RelativeLayout equipmentRatingsLayout;

    /**
     * The error group is typed as TextView, one per image slot, looked up by R.id.error_image_1 to
     * R.id.error_image_5.
     */
    @NonNull
    public final TextView errorImage1;

    @NonNull
    public final TextView errorImage2;

    @NonNull
    public final TextView errorImage3;

    @NonNull
    public final TextView errorImage4;

    @NonNull
    public final TextView errorImage5;

    @NonNull
    public final ImageView galleryVideoIcon;

    /**
     * A HorizontalScrollView accepts only one direct child, so any views shown inside it must
     * share a single container.
     */
    @NonNull
    public final HorizontalScrollView imagesLayout;

    @NonNull
    public final ImageView imgEquipment;

    @NonNull
    public final TextView labelAddress;

    @NonNull
    public final TextView labelOptions;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final LinearLayout layoutTop;

    /**
     * Typed as the project's StyleableTextView. Assigning the generic findViewById result to this
     * type inserts a runtime cast, so a different view class at R.id.lbl_depth_id throws
     * ClassCastException inside bind.
     */
    @NonNull
    public final StyleableTextView lblDepthId;

    @NonNull
    public final StyleableTextView lblResponseTime;

    @NonNull
    public final StyleableTextView lblSigtingRemain;

    @NonNull
    public final StyleableTextView lblYourEquipment;

    @NonNull
    public final TextView msgCountToolbar;

    @NonNull
    public final RelativeLayout optionsLayout;

    @NonNull
    public final RelativeLayout questLayout;

    @NonNull
    public final LinearLayout questSpeciesLayout;

    /**
     * Grouped by name with lblDepthId and depthIdLayout, but its id is R.id.rating_dept_id,
     * spelled without the h, so a search for depth does not reach it.
     */
    @NonNull
    public final RatingBar ratingDeptId;

    @NonNull
    public final RatingBar ratingResponseTime;

    /**
     * The four RadioButton fields are bound one by one. This class records nothing about which
     * RadioGroup holds them; RadioGroup keeps one choice at a time only among its own RadioButton
     * children.
     */
    @NonNull
    public final RadioButton rbCommunityID;

    @NonNull
    public final RadioButton rbMyID;

    @NonNull
    public final RadioButton rbPhoto;

    @NonNull
    public final RadioButton rbVideo;

    @NonNull
    public final ImageView removeVideo;

    @NonNull
    public final LinearLayout responseLayout;

    @NonNull
    public final LinearLayout sightingRemain;

    @NonNull
    public final ImageView speciesImage1;

    @NonNull
    public final ImageView speciesImage2;

    @NonNull
    public final ImageView speciesImage3;

    @NonNull
    public final ImageView speciesImage4;

    @NonNull
    public final ImageView speciesImage5;

    @NonNull
    public final RelativeLayout speciesLayout;

    /**
     * Looked up by R.id.tabs as a RadioGroup. Reading its checked id gives the id of the chosen
     * RadioButton, or -1 when none is checked.
     */
    @NonNull
    public final RadioGroup tabs;

    @NonNull
    public final ToggleButton tbPhotoGalleryCamera;

    @NonNull
    public final ToggleButton tbVideoGalleryCamera;

    @NonNull
    public final StyleableTextView title;

    /**
     * An appcompat SwitchCompat, not the platform Switch. The layout must declare this class or a
     * subclass, or the cast in bind fails.
     */
    @NonNull
    public final SwitchCompat toggleObscureLocation;

    /**
     * The androidx.appcompat Toolbar, not android.widget.Toolbar. A platform Toolbar at
     * R.id.toolbar makes bind throw ClassCastException even though the id is present.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvQuestTitle;

    @NonNull
    public final TextView tvSpeciesText;

    @NonNull
    public final TextView tvTextAdded;

    @NonNull
    public final StyleableTextView txtEquipmentName;

    @NonNull
    public final StyleableTextView txtSigtingsLeft;

    @NonNull
    public final FrameLayout videoLayout;

    /**
     * Last field in alphabetical order; bind also looks it up last, so when several views are
     * absent it is never the one the exception names unless it is the only one.
     */
    @NonNull
    public final VideoView videoView;

    private SightingBinding(@NonNull RelativeLayout rootView,
                            @NonNull TextView address,
                            @NonNull RelativeLayout addressLayout,
                            @NonNull RelativeLayout appActionBar,
                            @NonNull TextView arrow,
                            @NonNull TextView btnChangeQuipment,
                            @NonNull ImageButton btnMenu,
                            @NonNull ImageButton btnNaturalist,
                            @NonNull Button btnSubmit,
                            @NonNull ImageView camVideoIcon,
                            @NonNull ImageView cancelImage1,
                            @NonNull ImageView cancelImage2,
                            @NonNull ImageView cancelImage3,
                            @NonNull ImageView cancelImage4,
                            @NonNull ImageView cancelImage5,
                            @NonNull RelativeLayout categoryLayout,
                            @NonNull TextView categoryName,
                            @NonNull TextView categorySubtitle,
                            @NonNull CheckBox cbFeatured1,
                            @NonNull CheckBox cbFeatured2,
                            @NonNull CheckBox cbFeatured3,
                            @NonNull CheckBox cbFeatured4,
                            @NonNull CheckBox cbFeatured5,
                            @NonNull ImageButton cropImage1,
                            @NonNull ImageButton cropImage2,
                            @NonNull ImageButton cropImage3,
                            @NonNull ImageButton cropImage4,
                            @NonNull ImageButton cropImage5,
                            @NonNull LinearLayout depthIdLayout,
                            @NonNull RelativeLayout equipmentLayout,
                            @NonNull RelativeLayout equipmentRatingsLayout,
                            @NonNull TextView errorImage1,
                            @NonNull TextView errorImage2,
                            @NonNull TextView errorImage3,
                            @NonNull TextView errorImage4,
                            @NonNull TextView errorImage5,
                            @NonNull ImageView galleryVideoIcon,
                            @NonNull HorizontalScrollView imagesLayout,
                            @NonNull ImageView imgEquipment,
                            @NonNull TextView labelAddress,
                            @NonNull TextView labelOptions,
                            @NonNull LinearLayout layoutActions,
                            @NonNull LinearLayout layoutTop,
                            @NonNull StyleableTextView lblDepthId,
                            @NonNull StyleableTextView lblResponseTime,
                            @NonNull StyleableTextView lblSigtingRemain,
                            @NonNull StyleableTextView lblYourEquipment,
                            @NonNull TextView msgCountToolbar,
                            @NonNull RelativeLayout optionsLayout,
                            @NonNull RelativeLayout questLayout,
                            @NonNull LinearLayout questSpeciesLayout,
                            @NonNull RatingBar ratingDeptId,
                            @NonNull RatingBar ratingResponseTime,
                            @NonNull RadioButton rbCommunityID,
                            @NonNull RadioButton rbMyID,
                            @NonNull RadioButton rbPhoto,
                            @NonNull RadioButton rbVideo,
                            @NonNull ImageView removeVideo,
                            @NonNull LinearLayout responseLayout,
                            @NonNull LinearLayout sightingRemain,
                            @NonNull ImageView speciesImage1,
                            @NonNull ImageView speciesImage2,
                            @NonNull ImageView speciesImage3,
                            @NonNull ImageView speciesImage4,
                            @NonNull ImageView speciesImage5,
                            @NonNull RelativeLayout speciesLayout,
                            @NonNull RadioGroup tabs,
                            @NonNull ToggleButton tbPhotoGalleryCamera,
                            @NonNull ToggleButton tbVideoGalleryCamera,
                            @NonNull StyleableTextView title,
                            @NonNull SwitchCompat toggleObscureLocation,
                            @NonNull Toolbar toolbar,
                            @NonNull TextView tvQuestTitle,
                            @NonNull TextView tvSpeciesText,
                            @NonNull TextView tvTextAdded,
                            @NonNull StyleableTextView txtEquipmentName,
                            @NonNull StyleableTextView txtSigtingsLeft,
                            @NonNull FrameLayout videoLayout,
                            @NonNull VideoView videoView) {
        // The root is stored apart from the public fields and is reachable only through getRoot.
        this.rootView = rootView;

        this.address = address;
        this.addressLayout = addressLayout;
        this.appActionBar = appActionBar;
        this.arrow = arrow;
        this.btnChangeQuipment = btnChangeQuipment;
        this.btnMenu = btnMenu;
        this.btnNaturalist = btnNaturalist;
        this.btnSubmit = btnSubmit;
        this.camVideoIcon = camVideoIcon;
        this.cancelImage1 = cancelImage1;
        this.cancelImage2 = cancelImage2;
        this.cancelImage3 = cancelImage3;
        this.cancelImage4 = cancelImage4;
        this.cancelImage5 = cancelImage5;
        this.categoryLayout = categoryLayout;
        this.categoryName = categoryName;
        this.categorySubtitle = categorySubtitle;
        this.cbFeatured1 = cbFeatured1;
        this.cbFeatured2 = cbFeatured2;
        this.cbFeatured3 = cbFeatured3;
        this.cbFeatured4 = cbFeatured4;
        this.cbFeatured5 = cbFeatured5;
        this.cropImage1 = cropImage1;
        this.cropImage2 = cropImage2;
        this.cropImage3 = cropImage3;
        this.cropImage4 = cropImage4;
        this.cropImage5 = cropImage5;
        this.depthIdLayout = depthIdLayout;
        this.equipmentLayout = equipmentLayout;
        this.equipmentRatingsLayout = equipmentRatingsLayout;
        this.errorImage1 = errorImage1;
        this.errorImage2 = errorImage2;
        this.errorImage3 = errorImage3;
        this.errorImage4 = errorImage4;
        this.errorImage5 = errorImage5;
        this.galleryVideoIcon = galleryVideoIcon;
        this.imagesLayout = imagesLayout;
        this.imgEquipment = imgEquipment;
        this.labelAddress = labelAddress;
        this.labelOptions = labelOptions;
        this.layoutActions = layoutActions;
        this.layoutTop = layoutTop;
        this.lblDepthId = lblDepthId;
        this.lblResponseTime = lblResponseTime;
        this.lblSigtingRemain = lblSigtingRemain;
        this.lblYourEquipment = lblYourEquipment;
        this.msgCountToolbar = msgCountToolbar;
        this.optionsLayout = optionsLayout;
        this.questLayout = questLayout;
        this.questSpeciesLayout = questSpeciesLayout;
        this.ratingDeptId = ratingDeptId;
        this.ratingResponseTime = ratingResponseTime;
        this.rbCommunityID = rbCommunityID;
        this.rbMyID = rbMyID;
        this.rbPhoto = rbPhoto;
        this.rbVideo = rbVideo;
        this.removeVideo = removeVideo;
        this.responseLayout = responseLayout;
        this.sightingRemain = sightingRemain;
        this.speciesImage1 = speciesImage1;
        this.speciesImage2 = speciesImage2;
        this.speciesImage3 = speciesImage3;
        this.speciesImage4 = speciesImage4;
        this.speciesImage5 = speciesImage5;
        this.speciesLayout = speciesLayout;
        this.tabs = tabs;
        this.tbPhotoGalleryCamera = tbPhotoGalleryCamera;
        this.tbVideoGalleryCamera = tbVideoGalleryCamera;
        this.title = title;
        this.toggleObscureLocation = toggleObscureLocation;
        this.toolbar = toolbar;
        this.tvQuestTitle = tvQuestTitle;
        this.tvSpeciesText = tvSpeciesText;
        this.tvTextAdded = tvTextAdded;
        this.txtEquipmentName = txtEquipmentName;
        this.txtSigtingsLeft = txtSigtingsLeft;
        this.videoLayout = videoLayout;
        this.videoView = videoView;

    }

    /**
     * Returns the RelativeLayout that was given to bind. After inflate with attachToParent set to
     * true, this is the inflated layout itself, not the parent it was added to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_width, layout_height and other layout_ attributes
     * get no LayoutParams until a caller adds the view to a container.
     */
    @NonNull
    public static SightingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is called on it
     * directly. A null parent with false is valid and behaves like the one-argument form.
     */
    @NonNull
    public static SightingBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Always inflates with attachToRoot false. LayoutInflater.inflate with true returns the
        // parent instead of the new view, and bind would then search and cast the parent. Passing
        // parent still lets the root's layout_ attributes produce LayoutParams suited to that
        // parent.
        View root = inflater.inflate(R.layout.sighting, parent, false);
        if (attachToParent) {
            // Adds the inflated root as the parent's last child, using the LayoutParams created
            // during inflation.
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is absent the exception is thrown after
        // the root has already been attached to parent.
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, for example a view passed in from a fragment or
     * adapter. findViewById checks rootView and then its descendants and returns the first match,
     * so if an id appears twice in the tree, such as through an included layout, the earlier one
     * is bound.
     */
    @NonNull
    public static SightingBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one ends the block
        // and its id is reported in the exception below.
        int id;
        // The labelled block acts as a forward jump. On success, control reaches the return inside
        // it and never leaves it normally, so arriving after the block means some lookup failed.
        // For example, if address and address_layout are found but app_action_bar is not, id
        // equals R.id.app_action_bar when the block exits.
        missingId: {
            // id is set before each lookup, not after it, so the value seen after a break always
            // belongs to the view whose lookup just returned null.
            id = R.id.address;
            TextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address_layout;
            RelativeLayout addressLayout = rootView.findViewById(id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.app_action_bar;
            RelativeLayout appActionBar = rootView.findViewById(id);
            if (appActionBar == null) {
                break missingId;
            }

            id = R.id.arrow;
            TextView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            // The view at R.id.btn_change_quipment may be any TextView subclass, such as a Button.
            // A view of an unrelated class fails here with ClassCastException rather than the
            // NullPointerException at the end.
            id = R.id.btn_change_quipment;
            TextView btnChangeQuipment = rootView.findViewById(id);
            if (btnChangeQuipment == null) {
                break missingId;
            }

            id = R.id.btn_menu;
            ImageButton btnMenu = rootView.findViewById(id);
            if (btnMenu == null) {
                break missingId;
            }

            id = R.id.btn_naturalist;
            ImageButton btnNaturalist = rootView.findViewById(id);
            if (btnNaturalist == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of the field names, with case taken into account,
            // which is why camVideoIcon comes just before the cancel group.
            id = R.id.camVideoIcon;
            ImageView camVideoIcon = rootView.findViewById(id);
            if (camVideoIcon == null) {
                break missingId;
            }

            // Each numbered group is looked up from 1 to 5. If cancel_image_3 is absent, the
            // exception names it even when 4 and 5 are absent too, because the scan stops at the
            // first gap.
            id = R.id.cancel_image_1;
            ImageView cancelImage1 = rootView.findViewById(id);
            if (cancelImage1 == null) {
                break missingId;
            }

            id = R.id.cancel_image_2;
            ImageView cancelImage2 = rootView.findViewById(id);
            if (cancelImage2 == null) {
                break missingId;
            }

            id = R.id.cancel_image_3;
            ImageView cancelImage3 = rootView.findViewById(id);
            if (cancelImage3 == null) {
                break missingId;
            }

            id = R.id.cancel_image_4;
            ImageView cancelImage4 = rootView.findViewById(id);
            if (cancelImage4 == null) {
                break missingId;
            }

            id = R.id.cancel_image_5;
            ImageView cancelImage5 = rootView.findViewById(id);
            if (cancelImage5 == null) {
                break missingId;
            }

            // Three category views come one after another; categoryLayout is a RelativeLayout,
            // while categoryName and categorySubtitle are TextViews.
            id = R.id.category_layout;
            RelativeLayout categoryLayout = rootView.findViewById(id);
            if (categoryLayout == null) {
                break missingId;
            }

            id = R.id.category_name;
            TextView categoryName = rootView.findViewById(id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.category_subtitle;
            TextView categorySubtitle = rootView.findViewById(id);
            if (categorySubtitle == null) {
                break missingId;
            }

            id = R.id.cbFeatured_1;
            CheckBox cbFeatured1 = rootView.findViewById(id);
            if (cbFeatured1 == null) {
                break missingId;
            }

            id = R.id.cbFeatured_2;
            CheckBox cbFeatured2 = rootView.findViewById(id);
            if (cbFeatured2 == null) {
                break missingId;
            }

            id = R.id.cbFeatured_3;
            CheckBox cbFeatured3 = rootView.findViewById(id);
            if (cbFeatured3 == null) {
                break missingId;
            }

            id = R.id.cbFeatured_4;
            CheckBox cbFeatured4 = rootView.findViewById(id);
            if (cbFeatured4 == null) {
                break missingId;
            }

            id = R.id.cbFeatured_5;
            CheckBox cbFeatured5 = rootView.findViewById(id);
            if (cbFeatured5 == null) {
                break missingId;
            }

            // The crop lookups store their results in ImageButton variables, so the layout must
            // use ImageButton or a subclass at each crop_image id.
            id = R.id.crop_image_1;
            ImageButton cropImage1 = rootView.findViewById(id);
            if (cropImage1 == null) {
                break missingId;
            }

            id = R.id.crop_image_2;
            ImageButton cropImage2 = rootView.findViewById(id);
            if (cropImage2 == null) {
                break missingId;
            }

            id = R.id.crop_image_3;
            ImageButton cropImage3 = rootView.findViewById(id);
            if (cropImage3 == null) {
                break missingId;
            }

            id = R.id.crop_image_4;
            ImageButton cropImage4 = rootView.findViewById(id);
            if (cropImage4 == null) {
                break missingId;
            }

            id = R.id.crop_image_5;
            ImageButton cropImage5 = rootView.findViewById(id);
            if (cropImage5 == null) {
                break missingId;
            }

            // depthIdLayout is a LinearLayout, while the equipment layouts that follow are
            // RelativeLayouts; each lookup checks its type through the variable it is assigned to.
            id = R.id.depth_id_layout;
            LinearLayout depthIdLayout = rootView.findViewById(id);
            if (depthIdLayout == null) {
                break missingId;
            }

            id = R.id.equipment_layout;
            RelativeLayout equipmentLayout = rootView.findViewById(id);
            if (equipmentLayout == null) {
                break missingId;
            }

            id = R.id.equipment_ratings_layout;
            RelativeLayout equipmentRatingsLayout = rootView.findViewById(id);
            if (equipmentRatingsLayout == null) {
                break missingId;
            }

            // The error group is typed as TextView, so each error_image id must resolve to a
            // TextView or a subclass.
            id = R.id.error_image_1;
            TextView errorImage1 = rootView.findViewById(id);
            if (errorImage1 == null) {
                break missingId;
            }

            id = R.id.error_image_2;
            TextView errorImage2 = rootView.findViewById(id);
            if (errorImage2 == null) {
                break missingId;
            }

            id = R.id.error_image_3;
            TextView errorImage3 = rootView.findViewById(id);
            if (errorImage3 == null) {
                break missingId;
            }

            id = R.id.error_image_4;
            TextView errorImage4 = rootView.findViewById(id);
            if (errorImage4 == null) {
                break missingId;
            }

            id = R.id.error_image_5;
            TextView errorImage5 = rootView.findViewById(id);
            if (errorImage5 == null) {
                break missingId;
            }

            id = R.id.galleryVideoIcon;
            ImageView galleryVideoIcon = rootView.findViewById(id);
            if (galleryVideoIcon == null) {
                break missingId;
            }

            // The id is imagesLayout in camelCase, unlike img_equipment just below; both are
            // spelled exactly as in R.id.
            id = R.id.imagesLayout;
            HorizontalScrollView imagesLayout = rootView.findViewById(id);
            if (imagesLayout == null) {
                break missingId;
            }

            id = R.id.img_equipment;
            ImageView imgEquipment = rootView.findViewById(id);
            if (imgEquipment == null) {
                break missingId;
            }

            id = R.id.label_address;
            TextView labelAddress = rootView.findViewById(id);
            if (labelAddress == null) {
                break missingId;
            }

            id = R.id.label_options;
            TextView labelOptions = rootView.findViewById(id);
            if (labelOptions == null) {
                break missingId;
            }

            id = R.id.layout_actions;
            LinearLayout layoutActions = rootView.findViewById(id);
            if (layoutActions == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            LinearLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            // The four lbl views are all StyleableTextView, so each of these ids must resolve to
            // that class or a subclass.
            id = R.id.lbl_depth_id;
            StyleableTextView lblDepthId = rootView.findViewById(id);
            if (lblDepthId == null) {
                break missingId;
            }

            id = R.id.lbl_response_time;
            StyleableTextView lblResponseTime = rootView.findViewById(id);
            if (lblResponseTime == null) {
                break missingId;
            }

            id = R.id.lbl_sigting_remain;
            StyleableTextView lblSigtingRemain = rootView.findViewById(id);
            if (lblSigtingRemain == null) {
                break missingId;
            }

            id = R.id.lbl_your_equipment;
            StyleableTextView lblYourEquipment = rootView.findViewById(id);
            if (lblYourEquipment == null) {
                break missingId;
            }

            // The id msgCountToolbar matches the field name exactly, so no underscore-to-camelCase
            // change applies.
            id = R.id.msgCountToolbar;
            TextView msgCountToolbar = rootView.findViewById(id);
            if (msgCountToolbar == null) {
                break missingId;
            }

            id = R.id.options_layout;
            RelativeLayout optionsLayout = rootView.findViewById(id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.questLayout;
            RelativeLayout questLayout = rootView.findViewById(id);
            if (questLayout == null) {
                break missingId;
            }

            id = R.id.quest_species_layout;
            LinearLayout questSpeciesLayout = rootView.findViewById(id);
            if (questSpeciesLayout == null) {
                break missingId;
            }

            // Both rating lookups require RatingBar; ratingDeptId sorts before ratingResponseTime
            // alphabetically, which fixes which one is named first if both are absent.
            id = R.id.rating_dept_id;
            RatingBar ratingDeptId = rootView.findViewById(id);
            if (ratingDeptId == null) {
                break missingId;
            }

            id = R.id.rating_response_time;
            RatingBar ratingResponseTime = rootView.findViewById(id);
            if (ratingResponseTime == null) {
                break missingId;
            }

            // These ids keep the capital ID of the field names, such as rbCommunityID and rbMyID.
            id = R.id.rbCommunityID;
            RadioButton rbCommunityID = rootView.findViewById(id);
            if (rbCommunityID == null) {
                break missingId;
            }

            id = R.id.rbMyID;
            RadioButton rbMyID = rootView.findViewById(id);
            if (rbMyID == null) {
                break missingId;
            }

            id = R.id.rbPhoto;
            RadioButton rbPhoto = rootView.findViewById(id);
            if (rbPhoto == null) {
                break missingId;
            }

            id = R.id.rbVideo;
            RadioButton rbVideo = rootView.findViewById(id);
            if (rbVideo == null) {
                break missingId;
            }

            id = R.id.removeVideo;
            ImageView removeVideo = rootView.findViewById(id);
            if (removeVideo == null) {
                break missingId;
            }

            id = R.id.response_layout;
            LinearLayout responseLayout = rootView.findViewById(id);
            if (responseLayout == null) {
                break missingId;
            }

            id = R.id.sighting_remain;
            LinearLayout sightingRemain = rootView.findViewById(id);
            if (sightingRemain == null) {
                break missingId;
            }

            // The species group is looked up from 1 to 5, just before speciesLayout, following the
            // same alphabetical order as the constructor's parameters.
            id = R.id.species_image_1;
            ImageView speciesImage1 = rootView.findViewById(id);
            if (speciesImage1 == null) {
                break missingId;
            }

            id = R.id.species_image_2;
            ImageView speciesImage2 = rootView.findViewById(id);
            if (speciesImage2 == null) {
                break missingId;
            }

            id = R.id.species_image_3;
            ImageView speciesImage3 = rootView.findViewById(id);
            if (speciesImage3 == null) {
                break missingId;
            }

            id = R.id.species_image_4;
            ImageView speciesImage4 = rootView.findViewById(id);
            if (speciesImage4 == null) {
                break missingId;
            }

            id = R.id.species_image_5;
            ImageView speciesImage5 = rootView.findViewById(id);
            if (speciesImage5 == null) {
                break missingId;
            }

            id = R.id.species_layout;
            RelativeLayout speciesLayout = rootView.findViewById(id);
            if (speciesLayout == null) {
                break missingId;
            }

            // tabs, tbPhotoGalleryCamera and tbVideoGalleryCamera follow one another because "ta"
            // sorts before "tb".
            id = R.id.tabs;
            RadioGroup tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tb_photo_gallery_camera;
            ToggleButton tbPhotoGalleryCamera = rootView.findViewById(id);
            if (tbPhotoGalleryCamera == null) {
                break missingId;
            }

            id = R.id.tb_video_gallery_camera;
            ToggleButton tbVideoGalleryCamera = rootView.findViewById(id);
            if (tbVideoGalleryCamera == null) {
                break missingId;
            }

            // The id R.id.title must resolve to a StyleableTextView.
            id = R.id.title;
            StyleableTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // A SwitchCompat lookup; a platform Switch at this id would throw ClassCastException
            // here.
            id = R.id.toggle_obscure_location;
            SwitchCompat toggleObscureLocation = rootView.findViewById(id);
            if (toggleObscureLocation == null) {
                break missingId;
            }

            // Resolved against the appcompat Toolbar class imported above, not
            // android.widget.Toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvQuestTitle;
            TextView tvQuestTitle = rootView.findViewById(id);
            if (tvQuestTitle == null) {
                break missingId;
            }

            id = R.id.tvSpeciesText;
            TextView tvSpeciesText = rootView.findViewById(id);
            if (tvSpeciesText == null) {
                break missingId;
            }

            id = R.id.tvTextAdded;
            TextView tvTextAdded = rootView.findViewById(id);
            if (tvTextAdded == null) {
                break missingId;
            }

            id = R.id.txt_equipment_name;
            StyleableTextView txtEquipmentName = rootView.findViewById(id);
            if (txtEquipmentName == null) {
                break missingId;
            }

            // The field and id keep the spelling sigtings, as does lblSigtingRemain; renaming only
            // one side breaks the match with R.id.
            id = R.id.txt_sigtings_left;
            StyleableTextView txtSigtingsLeft = rootView.findViewById(id);
            if (txtSigtingsLeft == null) {
                break missingId;
            }

            id = R.id.videoLayout;
            FrameLayout videoLayout = rootView.findViewById(id);
            if (videoLayout == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means all of the views before it were found.
            id = R.id.videoView;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // This unchecked cast is why the root element of R.layout.sighting must be a
            // RelativeLayout. The arguments follow the alphabetical lookup order and must stay in
            // step with the constructor's parameter list.
            return new SightingBinding((RelativeLayout) rootView,
                    address,
                    addressLayout,
                    appActionBar,
                    arrow,
                    btnChangeQuipment,
                    btnMenu,
                    btnNaturalist,
                    btnSubmit,
                    camVideoIcon,
                    cancelImage1,
                    cancelImage2,
                    cancelImage3,
                    cancelImage4,
                    cancelImage5,
                    categoryLayout,
                    categoryName,
                    categorySubtitle,
                    cbFeatured1,
                    cbFeatured2,
                    cbFeatured3,
                    cbFeatured4,
                    cbFeatured5,
                    cropImage1,
                    cropImage2,
                    cropImage3,
                    cropImage4,
                    cropImage5,
                    depthIdLayout,
                    equipmentLayout,
                    equipmentRatingsLayout,
                    errorImage1,
                    errorImage2,
                    errorImage3,
                    errorImage4,
                    errorImage5,
                    galleryVideoIcon,
                    imagesLayout,
                    imgEquipment,
                    labelAddress,
                    labelOptions,
                    layoutActions,
                    layoutTop,
                    lblDepthId,
                    lblResponseTime,
                    lblSigtingRemain,
                    lblYourEquipment,
                    msgCountToolbar,
                    optionsLayout,
                    questLayout,
                    questSpeciesLayout,
                    ratingDeptId,
                    ratingResponseTime,
                    rbCommunityID,
                    rbMyID,
                    rbPhoto,
                    rbVideo,
                    removeVideo,
                    responseLayout,
                    sightingRemain,
                    speciesImage1,
                    speciesImage2,
                    speciesImage3,
                    speciesImage4,
                    speciesImage5,
                    speciesLayout,
                    tabs,
                    tbPhotoGalleryCamera,
                    tbVideoGalleryCamera,
                    title,
                    toggleObscureLocation,
                    toolbar,
                    tvQuestTitle,
                    tvSpeciesText,
                    tvTextAdded,
                    txtEquipmentName,
                    txtSigtingsLeft,
                    videoLayout,
                    videoView);
        }
        // Reached only through a break. getResourceName returns the full name in
        // package:type/entry form, so the message names the exact id, for example the package
        // prefix followed by :id/address.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException, not a checked exception. A caller that wants to
        // recover from a layout without one of these views must catch that type, and the failing
        // id appears only in the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
