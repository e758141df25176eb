package com.draviza.whatsappstatusmaker;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int color_names = 2130903048;

    public static int colors = 2130903049;

    public static int drawable_sticker_options_icons_list = 2130903053;

    public static int drawable_sticker_options_list = 2130903054;

    public static int filters_image = 2130903057;

    public static int image_bottom_list = 2130903059;

    public static int image_bottom_list_icons = 2130903060;

    public static int text_sticker_options_icons_list = 2130903071;

    public static int text_sticker_options_list = 2130903072;

    public static int typeface = 2130903073;

    public static int video_bottom_icons_list = 2130903076;

    public static int video_bottom_list = 2130903077;
  }

  public static final class color {
    private color() {}

    public static int azure = 2131099712;

    public static int backgroundColor = 2131099713;

    public static int backgroundColor2 = 2131099714;

    public static int black = 2131099719;

    public static int blue = 2131099720;

    public static int bottom_recycler_color = 2131099721;

    public static int bright_pink = 2131099728;

    public static int chartreuse = 2131099739;

    public static int color_btn_cancel = 2131099740;

    public static int color_btn_choose = 2131099741;

    public static int cyan = 2131099753;

    public static int edit_frag_bg = 2131099797;

    public static int green = 2131099812;

    public static int grey = 2131099813;

    public static int ic_launcher_background = 2131099816;

    public static int inVisible = 2131099817;

    public static int item_color = 2131099819;

    public static int item_color_unselected = 2131099820;

    public static int lightGrey = 2131099821;

    public static int magenta = 2131100235;

    public static int my_color = 2131100548;

    public static int orange = 2131100553;

    public static int primary = 2131100558;

    public static int purple = 2131100567;

    public static int purple_200 = 2131100568;

    public static int purple_500 = 2131100569;

    public static int purple_700 = 2131100570;

    public static int red = 2131100571;

    public static int secondary = 2131100574;

    public static int shallow_transparent = 2131100579;

    public static int spring_green = 2131100587;

    public static int teal_200 = 2131100594;

    public static int teal_700 = 2131100595;

    public static int toolbarColor = 2131100596;

    public static int toolbar_color = 2131100597;

    public static int trans_grey = 2131100601;

    public static int trans_primary = 2131100602;

    public static int trans_white = 2131100603;

    public static int transparent = 2131100604;

    public static int transparent_bg_color = 2131100605;

    public static int unselect = 2131100660;

    public static int variant = 2131100661;

    public static int violet = 2131100662;

    public static int white = 2131100663;

    public static int yellow = 2131100664;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int range_thumb_width = 2131166107;
  }

  public static final class drawable {
    private drawable() {}

    public static int add_img = 2131230858;

    public static int align_centre = 2131230906;

    public static int align_icon = 2131230907;

    public static int align_left = 2131230908;

    public static int align_right = 2131230909;

    public static int animated_templated_loader = 2131230910;

    public static int arrow_down_icon = 2131230994;

    public static int arrow_down_icon_selected = 2131230995;

    public static int arrow_left_icon = 2131230996;

    public static int arrow_left_icon_selected = 2131230997;

    public static int arrow_right = 2131230998;

    public static int arrow_right_icon = 2131230999;

    public static int arrow_right_icon_selected = 2131231000;

    public static int arrow_up_icon = 2131231001;

    public static int arrow_up_icon_selected = 2131231002;

    public static int arts = 2131231003;

    public static int back_button_background = 2131231006;

    public static int back_icon = 2131231007;

    public static int background = 2131231008;

    public static int background_banner = 2131231009;

    public static int background_list = 2131231010;

    public static int bg = 2131231012;

    public static int bg_image = 2131231013;

    public static int bg_responsive_circle = 2131231014;

    public static int black_white = 2131231016;

    public static int bottom_add_drawable_sticker_icon = 2131231017;

    public static int bottom_add_text_icon = 2131231018;

    public static int bottom_sticker_icon = 2131231020;

    public static int bottom_text_art_icon = 2131231021;

    public static int bottombar_item_background = 2131231022;

    public static int brand = 2131231023;

    public static int brightness = 2131231024;

    public static int btn_bg = 2131231025;

    public static int bulge_distortion = 2131231034;

    public static int button_background = 2131231035;

    public static int button_custom_bg = 2131231036;

    public static int camera_icon = 2131231037;

    public static int camera_img = 2131231038;

    public static int cancel_btn_custom_bg = 2131231039;

    public static int chnage_background_icon = 2131231042;

    public static int circle = 2131231043;

    public static int color_dialogue_button_background = 2131231044;

    public static int color_palette = 2131231045;

    public static int color_style = 2131231047;

    public static int contrast = 2131231067;

    public static int crop_icon = 2131231068;

    public static int cross = 2131231072;

    public static int cross_icon = 2131231073;

    public static int cut_icon = 2131231074;

    public static int default_filter = 2131231075;

    public static int design = 2131231077;

    public static int discount_bg = 2131231083;

    public static int done_icon = 2131231084;

    public static int down_arrow = 2131231085;

    public static int down_img = 2131231086;

    public static int drag_drop_background = 2131231087;

    public static int drag_recycler_bg = 2131231088;

    public static int edit = 2131231089;

    public static int edit_icon = 2131231090;

    public static int edit_icon_frag = 2131231091;

    public static int edit_icon_frag_selected = 2131231092;

    public static int edit_image_drawable = 2131231093;

    public static int edit_responsive = 2131231094;

    public static int edit_video_drawable = 2131231095;

    public static int end_time_icon = 2131231097;

    public static int exposure = 2131231177;

    public static int filter_icon = 2131231180;

    public static int font_bg = 2131231182;

    public static int fonts_background_unselected = 2131231183;

    public static int fonts_icon = 2131231184;

    public static int gausian_blur = 2131231185;

    public static int grain = 2131231188;

    public static int grey_rounded_tv_bg = 2131231189;

    public static int highlight_shadow = 2131231190;

    public static int home_icon = 2131231191;

    public static int hue = 2131231192;

    public static int ic_bottom_bar_bg = 2131231194;

    public static int ic_gallery_icon_svg = 2131231197;

    public static int ic_home = 2131231198;

    public static int ic_launcher_background = 2131231200;

    public static int ic_launcher_foreground = 2131231201;

    public static int ic_share = 2131231210;

    public static int image = 2131231222;

    public static int image_vector = 2131231223;

    public static int invert = 2131231225;

    public static int layer_icon = 2131231226;

    public static int layers_banner = 2131231227;

    public static int layers_icon = 2131231228;

    public static int layers_img = 2131231229;

    public static int layers_line = 2131231230;

    public static int left_arrow = 2131231231;

    public static int letter_spacing = 2131231232;

    public static int lightness = 2131231233;

    public static int limit_exceed_drawable = 2131231234;

    public static int line = 2131231235;

    public static int line_spacing_icon = 2131231236;

    public static int loader = 2131231237;

    public static int loader_icon_placeholder = 2131231238;

    public static int loading_placeholder = 2131231239;

    public static int logo_icon = 2131231240;

    public static int lowercase = 2131231241;

    public static int lumiance = 2131231242;

    public static int merge_icon = 2131231423;

    public static int move_icon = 2131231424;

    public static int music_icon = 2131231462;

    public static int no_ads_icon = 2131231465;

    public static int opacity_icon = 2131231482;

    public static int overlay = 2131231483;

    public static int dorberia_logo = 2131231484;

    public static int pixalate = 2131231491;

    public static int posteriize = 2131231492;

    public static int rate_us = 2131231493;

    public static int redo_img = 2131231499;

    public static int remove_ads_btn = 2131231500;

    public static int remove_ads_cross = 2131231501;

    public static int remove_ads_request = 2131231502;

    public static int resize_icon = 2131231503;

    public static int responsive_cap = 2131231504;

    public static int responsive_centre_align = 2131231505;

    public static int responsive_check_box = 2131231506;

    public static int responsive_down = 2131231507;

    public static int responsive_left = 2131231508;

    public static int responsive_left_align = 2131231509;

    public static int responsive_right_align = 2131231510;

    public static int responsive_small = 2131231511;

    public static int responsive_top = 2131231512;

    public static int responsive_underline = 2131231513;

    public static int restart_app = 2131231514;

    public static int reverse_icon = 2131231515;

    public static int right_responsive = 2131231516;

    public static int rotate_icon = 2131231517;

    public static int rounded_bg = 2131231518;

    public static int saturation = 2131231520;

    public static int save_icon = 2131231521;

    public static int selected_cap_icon = 2131231522;

    public static int selected_centre_icon = 2131231523;

    public static int selected_check_box = 2131231524;

    public static int selected_circle = 2131231525;

    public static int selected_icon_bg_circle = 2131231526;

    public static int selected_left_icon = 2131231527;

    public static int selected_right_icon = 2131231528;

    public static int selected_small_icon = 2131231529;

    public static int selected_underline_icon = 2131231530;

    public static int sepia_effect = 2131231531;

    public static int seprator_line = 2131231532;

    public static int shadow_icon = 2131231533;

    public static int shapes = 2131231534;

    public static int sharpen = 2131231536;

    public static int small_bg_bottom_view = 2131231558;

    public static int sociocamwatermark = 2131231559;

    public static int speed_icon = 2131231560;

    public static int speed_selected_bg = 2131231561;

    public static int square_pallete = 2131231562;

    public static int start_time_icon = 2131231563;

    public static int stickers_list_background_image = 2131231568;

    public static int template_upper_img = 2131231569;

    public static int text = 2131231571;

    public static int text_color_icon = 2131231572;

    public static int text_sticker_icon = 2131231573;

    public static int textview_background = 2131231574;

    public static int textview_bg = 2131231575;

    public static int threshold = 2131231576;

    public static int thumb_drawable = 2131231577;

    public static int tick = 2131231578;

    public static int tone = 2131231579;

    public static int underline = 2131231775;

    public static int undo_img = 2131231776;

    public static int unselect_bg = 2131231777;

    public static int unselected_check_box = 2131231778;

    public static int unselected_circle_bg = 2131231779;

    public static int up_arrow = 2131231780;

    public static int uppercase = 2131231781;

    public static int v1 = 2131231782;

    public static int vibrance = 2131231783;

    public static int view_ad_icon = 2131231784;

    public static int vintage = 2131231785;

    public static int watch_ad_icon = 2131231786;
  }

  public static final class id {
    private id() {}

    public static int ad_advertiser = 2131361872;

    public static int ad_app_icon = 2131361873;

    public static int ad_body = 2131361874;

    public static int ad_call_to_action = 2131361875;

    public static int ad_headline = 2131361878;

    public static int ad_media = 2131361882;

    public static int ad_price = 2131361885;

    public static int ad_stars = 2131361886;

    public static int ad_store = 2131361887;

    public static int add_drawable_stickerView = 2131361890;

    public static int add_stickers_image = 2131361891;

    public static int align_centre = 2131361937;

    public static int align_left = 2131361938;

    public static int align_right = 2131361939;

    public static int animation = 2131361950;

    public static int animation_container = 2131361951;

    public static int audio_reverse_btn = 2131361977;

    public static int audio_seekbar = 2131361978;

    public static int audio_tv = 2131361979;

    public static int back = 2131361985;

    public static int back_arrow = 2131361986;

    public static int back_btn = 2131361987;

    public static int background_custom_image = 2131361988;

    public static int background_rv = 2131361989;

    public static int banner_ad = 2131361990;

    public static int banner_adView = 2131361991;

    public static int bottom_bar_bg = 2131362003;

    public static int bottom_layout = 2131362004;

    public static int bottom_rv = 2131362006;

    public static int browse = 2131362011;

    public static int btn = 2131362017;

    public static int camera_fab = 2131362028;

    public static int color_circle = 2131362056;

    public static int color_view = 2131362057;

    public static int colors_recycler = 2131362058;

    public static int colors_rv = 2131362059;

    public static int created_image = 2131362074;

    public static int crop_container = 2131362076;

    public static int crop_info_text = 2131362083;

    public static int crop_panel = 2131362084;

    public static int cropper = 2131362085;

    public static int cross_icon_iv = 2131362088;

    public static int cv = 2131362093;

    public static int description_txt = 2131362104;

    public static int dialog_et = 2131362119;

    public static int done = 2131362127;

    public static int down_btn = 2131362129;

    public static int drag_drop_custom_img = 2131362138;

    public static int drag_drop_img = 2131362139;

    public static int drag_drop_recycler = 2131362140;

    public static int end_time = 2131362154;

    public static int end_time_tv = 2131362155;

    public static int filter_frag_rv = 2131362224;

    public static int filter_image_view = 2131362225;

    public static int font_recyclerView = 2131362238;

    public static int fonts_fragment = 2131362239;

    public static int fonts_textView = 2131362240;

    public static int frag_container = 2131362242;

    public static int fragment_container = 2131362243;

    public static int frame_layout = 2131362245;

    public static int gallery_fab = 2131362248;

    public static int graphic_frag_container = 2131362255;

    public static int graphics_rv = 2131362256;

    public static int guideline = 2131362260;

    public static int guideline1 = 2131362261;

    public static int guideline2 = 2131362262;

    public static int guideline_frag = 2131362263;

    public static int home = 2131362268;

    public static int icon = 2131362272;

    public static int image = 2131362278;

    public static int imageView2 = 2131362280;

    public static int imageView3 = 2131362281;

    public static int imageView4 = 2131362282;

    public static int image_btn = 2131362283;

    public static int image_frame = 2131362284;

    public static int image_linear_layout = 2131362285;

    public static int image_sticker_options_rv = 2131362286;

    public static int info_tag = 2131362293;

    public static int innerList_image = 2131362294;

    public static int item = 2131362303;

    public static int ivImage = 2131362305;

    public static int layers = 2131362311;

    public static int layers_info = 2131362312;

    public static int left_btn = 2131362316;

    public static int letter_spacing_bar = 2131362318;

    public static int line = 2131362320;

    public static int line_iv = 2131362323;

    public static int line_spacing_bar = 2131362324;

    public static int linearLayout2 = 2131362326;

    public static int lowercase = 2131362338;

    public static int main_activity_container = 2131362341;

    public static int main_frame = 2131362344;

    public static int main_linear = 2131362345;

    public static int menu_green = 2131362585;

    public static int mirror_radio = 2131362590;

    public static int myCoordinatorLayout = 2131362625;

    public static int name = 2131362626;

    public static int native_ad = 2131362627;

    public static int no = 2131362649;

    public static int no_ads_btn = 2131362652;

    public static int no_thanks_tv = 2131362654;

    public static int ok_btn = 2131362666;

    public static int opacityBar = 2131362671;

    public static int options_frame = 2131362672;

    public static int options_frame2 = 2131362673;

    public static int photo_view = 2131362693;

    public static int pick_image = 2131362694;

    public static int player_view = 2131362696;

    public static int progress = 2131362706;

    public static int progress_bar = 2131362709;

    public static int range_rv = 2131362715;

    public static int range_slider = 2131362716;

    public static int rate = 2131362717;

    public static int ratio_list_group = 2131362719;

    public static int recyclerView = 2131362722;

    public static int redo = 2131362723;

    public static int remove_ads = 2131362728;

    public static int right_btn = 2131362740;

    public static int rotationBar = 2131362743;

    public static int rv_background_img = 2131362747;

    public static int save = 2131362748;

    public static int shadow_bar = 2131362787;

    public static int share = 2131362788;

    public static int share_to_whatsapp = 2131362790;

    public static int show_in_gallery = 2131362800;

    public static int size_seekBar = 2131362806;

    public static int small_bottom_bar_bg = 2131362812;

    public static int snackbar = 2131362813;

    public static int speed_frag_rv = 2131362822;

    public static int speed_tv = 2131362823;

    public static int start_time = 2131362839;

    public static int start_time_tv = 2131362840;

    public static int stickerView_background_img = 2131362845;

    public static int sticker_image = 2131362846;

    public static int sticker_view = 2131362847;

    public static int sv_container = 2131362854;

    public static int tabLayout = 2131362855;

    public static int tab_layout = 2131362857;

    public static int tag1 = 2131362858;

    public static int tag2 = 2131362859;

    public static int temp_custom_rv = 2131362873;

    public static int temp_custom_tv = 2131362874;

    public static int temp_recycler = 2131362875;

    public static int textSticker_rv = 2131362882;

    public static int textView = 2131362884;

    public static int textView1 = 2131362885;

    public static int textView2 = 2131362886;

    public static int textView3 = 2131362887;

    public static int textView4 = 2131362888;

    public static int textView5 = 2131362889;

    public static int text_linear_layout = 2131362893;

    public static int text_sticker_options_rv = 2131362894;

    public static int title = 2131362903;

    public static int toolbar = 2131362907;

    public static int toolbar_title = 2131362908;

    public static int toolbar_top = 2131362909;

    public static int top_image_banner = 2131362913;

    public static int tv_180 = 2131362927;

    public static int tv_270 = 2131362928;

    public static int tv_90 = 2131362929;

    public static int underline = 2131362931;

    public static int undo = 2131362932;

    public static int up_btn = 2131362936;

    public static int uppercase = 2131362937;

    public static int video_btn = 2131362941;

    public static int video_music_tv = 2131362943;

    public static int video_reverse_btn = 2131362944;

    public static int video_seekbar = 2131362945;

    public static int viewPager = 2131362947;

    public static int view_pager = 2131362949;

    public static int view_rewarded_ad_tv = 2131362950;

    public static int waiting_sticker_layout = 2131362958;

    public static int watch_ad = 2131362960;

    public static int water_mark = 2131362961;

    public static int yes = 2131362974;
  }

  public static final class layout {
    private layout() {}

    public static int activity_image_cropping = 2131558430;

    public static int activity_main = 2131558431;

    public static int activity_options = 2131558432;

    public static int activity_remove_water_mark = 2131558434;

    public static int activity_result = 2131558435;

    public static int activity_save_image_screen = 2131558436;

    public static int activity_select_image = 2131558437;

    public static int activity_splash = 2131558438;

    public static int activity_video_main = 2131558439;

    public static int ad_loading_dialog = 2131558440;

    public static int ad_unified = 2131558445;

    public static int custom_add_sticker = 2131558465;

    public static int custom_background_image = 2131558466;

    public static int custom_bottom_bar = 2131558467;

    public static int custom_colors = 2131558468;

    public static int custom_dialoge = 2131558470;

    public static int custom_font = 2131558471;

    public static int custum_background_color = 2131558473;

    public static int fragment_add_drawable_sticker = 2131558507;

    public static int fragment_add_music = 2131558508;

    public static int fragment_add_text_sticker = 2131558509;

    public static int fragment_animation = 2131558510;

    public static int fragment_b_g_color_and_image = 2131558511;

    public static int fragment_change_background = 2131558512;

    public static int fragment_color = 2131558513;

    public static int fragment_crop = 2131558514;

    public static int fragment_custom_dialog = 2131558515;

    public static int fragment_dialog = 2131558516;

    public static int fragment_edit = 2131558517;

    public static int fragment_filters = 2131558519;

    public static int fragment_font = 2131558520;

    public static int fragment_graphics = 2131558521;

    public static int fragment_letter_spacing = 2131558522;

    public static int fragment_opacity = 2131558523;

    public static int fragment_reverse = 2131558524;

    public static int fragment_rotate = 2131558525;

    public static int fragment_rotation = 2131558526;

    public static int fragment_shadow = 2131558527;

    public static int fragment_size = 2131558528;

    public static int fragment_speed_control = 2131558529;

    public static int fragment_stickers = 2131558530;

    public static int fragment_stickers_view_pager = 2131558531;

    public static int fragment_style = 2131558532;

    public static int fragment_vertical_spacing = 2131558533;

    public static int fragment_video_slider = 2131558534;

    public static int fragment_view_pager = 2131558535;

    public static int items_recycler = 2131558541;

    public static int purchase_remove_ads_dialog = 2131558697;

    public static int sample_filter_item = 2131558698;

    public static int sample_speed_item = 2131558699;

    public static int sample_sticker_item_layout = 2131558700;

    public static int temp_custom_layout = 2131558707;

    public static int temp_inner_list_layout = 2131558708;
  }

  public static final class menu {
    private menu() {}

    public static int custom_menu = 2131689474;

    public static int fragment_menu = 2131689476;

    public static int main_menu = 2131689477;

    public static int simple_frag_menu = 2131689479;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;

    public static int logo_icon = 2131755011;
  }

  public static final class raw {
    private raw() {}

    public static int sticker_loader = 2131951625;
  }

  public static final class string {
    private string() {}

    public static int add_sticker = 2132017183;

    public static int allow_permissions_manually = 2132017239;

    public static int app_exit = 2132017242;

    public static int app_name = 2132017243;

    public static int are_you_sure_you_want_to_exit = 2132017257;

    public static int audio_text = 2132017258;

    public static int audio_volume = 2132017259;

    public static int backgrounds = 2132017260;

    public static int banner_id = 2132017261;

    public static int base_url = 2132017262;

    public static int browse_in_gallery = 2132017269;

    public static int bucket_name = 2132017270;

    public static int cancel = 2132017274;

    public static int choose = 2132017279;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017281;

    public static int default_web_client_id = 2132017311;

    public static int detail_dialog_box_warning_left_work_unsaved = 2132017313;

    public static int detail_reason_for_to_access_read_write_permission = 2132017314;

    public static int directory_name_in_gallery = 2132017317;

    public static int done = 2132017318;

    public static int done_text = 2132017319;

    public static int drag_and_select_area_to_crop = 2132017320;

    public static int end = 2132017339;

    public static int enter_text_here = 2132017340;

    public static int exception_message = 2132017346;

    public static int exit_confirmation = 2132017347;

    public static int exit_title = 2132017348;

    public static int fail_to_add_sticker = 2132017405;

    public static int fail_to_apply_filer = 2132017406;

    public static int fail_to_crop = 2132017407;

    public static int fail_to_perform_any_video_editing_task = 2132017408;

    public static int fail_to_trim = 2132017409;

    public static int fonts = 2132017418;

    public static int from = 2132017419;

    public static int gcm_defaultSenderId = 2132017420;

    public static int google_api_key = 2132017421;

    public static int google_app_id = 2132017422;

    public static int google_crash_reporting_api_key = 2132017423;

    public static int google_storage_bucket = 2132017424;

    public static int hello_blank_fragment = 2132017425;

    public static int help_us_get_rid_of_ads_by_purchasing_n_remove_ads = 2132017427;

    public static int iamutkarshtiwari_github_io_ananas_fit_image = 2132017429;

    public static int iamutkarshtiwari_github_io_ananas_free_size = 2132017430;

    public static int iamutkarshtiwari_github_io_ananas_ratio16_9 = 2132017431;

    public static int iamutkarshtiwari_github_io_ananas_ratio3_4 = 2132017432;

    public static int iamutkarshtiwari_github_io_ananas_ratio4_3 = 2132017433;

    public static int iamutkarshtiwari_github_io_ananas_ratio9_16 = 2132017434;

    public static int iamutkarshtiwari_github_io_ananas_square = 2132017435;

    public static int image_background = 2132017437;

    public static int image_status = 2132017438;

    public static int image_sticker_default_text = 2132017439;

    public static int key_name = 2132017446;

    public static int letter_spacing = 2132017447;

    public static int letterspacing = 2132017448;

    public static int loading = 2132017450;

    public static int mirror_the_video = 2132017563;

    public static int no_internet_connect_message = 2132017631;

    public static int no_text = 2132017632;

    public static int no_thanks = 2132017633;

    public static int non_selected_font_text = 2132017634;

    public static int ok_text = 2132017647;

    public static int on_no_angle_selected = 2132017648;

    public static int on_no_speed_selected = 2132017649;

    public static int on_rewarded_not_available = 2132017650;

    public static int opacity = 2132017651;

    public static int dorberia_apps = 2132017658;

    public static int project_id = 2132017669;

    public static int restart_detail = 2132017670;

    public static int reverse_audio = 2132017672;

    public static int reverse_video = 2132017673;

    public static int reverse_video_options = 2132017674;

    public static int rotate = 2132017676;

    public static int rotation = 2132017677;

    public static int save = 2132017685;

    public static int save_confirmation = 2132017686;

    public static int save_title = 2132017687;

    public static int saved = 2132017688;

    public static int savee = 2132017689;

    public static int select_aspect_ratio = 2132017696;

    public static int select_filter = 2132017697;

    public static int select_from_gallery = 2132017698;

    public static int select_image = 2132017699;

    public static int select_rotation_angle = 2132017700;

    public static int select_the_speed = 2132017701;

    public static int share = 2132017702;

    public static int share_to_whatsapp = 2132017703;

    public static int size = 2132017708;

    public static int so_we_can_make_the_app_more_nfeature_rich_for_you_thanks = 2132017718;

    public static int some_permission_denied = 2132017719;

    public static int speed = 2132017720;

    public static int start = 2132017721;

    public static int start_title = 2132017722;

    public static int stickers = 2132017724;

    public static int stickers_loading = 2132017725;

    public static int take_photo = 2132017726;

    public static int text = 2132017727;

    public static int text_art = 2132017728;

    public static int text_sticker_warning_msg = 2132017729;

    public static int thanks_for_supporting_us = 2132017730;

    public static int title_dialog_box_warning_left_work_unsaved = 2132017733;

    public static int title_ending_time = 2132017734;

    public static int title_selected_audio = 2132017735;

    public static int title_selected_video = 2132017736;

    public static int title_starting_time = 2132017737;

    public static int too_short_video = 2132017738;

    public static int toolbar_title_category = 2132017739;

    public static int top_banner_text = 2132017740;

    public static int trim = 2132017741;

    public static int video_status = 2132017894;

    public static int video_volume = 2132017895;

    public static int view_rewarded_ad = 2132017896;

    public static int wait_while_sponsored_content_is_loading = 2132017897;

    public static int watch_ad_to_share = 2132017899;

    public static int watch_video = 2132017900;

    public static int whatsapp_not_install_message = 2132017902;

    public static int yes_text = 2132017903;

    public static int you_have_reached_the_daily_limit = 2132017906;
  }

  public static final class style {
    private style() {}

    public static int Theme_MainActivity = 2132083309;

    public static int Theme_WhatsAppStatusMaker = 2132083385;
  }

  public static final class xml {
    private xml() {}

    public static int provider_paths = 2132213764;

    public static int remote_config_defaults = 2132213765;
  }
}
