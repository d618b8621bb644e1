/*
 * Declares named int constants for dimension entries, one per field, with no methods or other
 * state. Each is a compile-time constant, so a class that reads one gets the number inlined when
 * it is compiled and keeps the old number until it is recompiled after a change here. The 49
 * values are all distinct and fill the consecutive block from 2131361792 to 2131361840, so any
 * added entry needs a number outside that block to keep them distinct.
 */
package com.garveren.voiceinfos.trial;

/**
 * Final and holding only static fields, so nothing can extend it; with no declared constructor
 * Java supplies a public no-argument one, whose instances carry nothing.
 */
public final class Dimens {
    /**
     * Values do not follow name order: action_bar_offset is 2131361823 while button_margin on the
     * next line is 2131361821.
     */
    public static final int action_bar_offset = 2131361823;
    public static final int button_margin = 2131361821;
    /**
     * The 29 com_facebook_ constants take the low end of the block, 2131361792 through 2131361820,
     * with no other constant among those values.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 2131361813;
    public static final int com_facebook_likeboxcountview_border_width = 2131361814;
    public static final int com_facebook_likeboxcountview_caret_height = 2131361812;
    public static final int com_facebook_likeboxcountview_caret_width = 2131361811;
    public static final int com_facebook_likeboxcountview_text_padding = 2131361816;
    public static final int com_facebook_likeboxcountview_text_size = 2131361815;
    public static final int com_facebook_likebutton_compound_drawable_padding = 2131361809;
    public static final int com_facebook_likebutton_padding_bottom = 2131361808;
    public static final int com_facebook_likebutton_padding_left = 2131361805;
    public static final int com_facebook_likebutton_padding_right = 2131361806;
    public static final int com_facebook_likebutton_padding_top = 2131361807;
    public static final int com_facebook_likebutton_text_size = 2131361810;
    public static final int com_facebook_likeview_edge_padding = 2131361803;
    public static final int com_facebook_likeview_internal_padding = 2131361804;
    public static final int com_facebook_likeview_text_size = 2131361802;
    public static final int com_facebook_loginview_compound_drawable_padding = 2131361800;
    public static final int com_facebook_loginview_padding_bottom = 2131361799;
    public static final int com_facebook_loginview_padding_left = 2131361796;
    public static final int com_facebook_loginview_padding_right = 2131361797;
    public static final int com_facebook_loginview_padding_top = 2131361798;
    public static final int com_facebook_loginview_text_size = 2131361801;
    public static final int com_facebook_picker_divider_width = 2131361793;
    public static final int com_facebook_picker_place_image_size = 2131361792;
    public static final int com_facebook_profilepictureview_preset_size_large = 2131361819;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131361818;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131361817;
    public static final int com_facebook_tooltip_horizontal_padding = 2131361820;
    public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131361795;
    public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131361794;
    /**
     * Together with action_bar_offset and button_margin, the constants from here to the end hold
     * the 20 values above the com_facebook_ range, 2131361821 through 2131361840.
     */
    public static final int fragment_list_padding = 2131361837;
    public static final int intro_text_size = 2131361835;
    public static final int list_item_padding = 2131361838;
    public static final int list_padding = 2131361831;
    public static final int margin_text_view = 2131361839;
    public static final int padding_checkbox = 2131361836;
    public static final int padding_large = 2131361829;
    public static final int padding_medium = 2131361828;
    public static final int padding_small = 2131361827;
    public static final int shadow_width = 2131361832;
    /**
     * showcase_radius and its inner and outer variants take the consecutive values 2131361824,
     * 2131361825 and 2131361826.
     */
    public static final int showcase_radius = 2131361824;
    public static final int showcase_radius_inner = 2131361825;
    public static final int showcase_radius_outer = 2131361826;
    public static final int slider_width = 2131361840;
    public static final int slider_width_left = 2131361834;
    public static final int slider_width_right = 2131361833;
    public static final int slidingmenu_offset = 2131361830;
    public static final int text_padding = 2131361822;
}
