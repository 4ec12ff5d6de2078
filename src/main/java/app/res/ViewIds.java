/*
 * Named int ids held as public static final fields of one final class, with no methods or instance
 * state. Most fields get a literal in their declaration and so are compile-time constants that the
 * compiler copies into the classes that read them. Six fields are blank finals, and the static
 * block at the end assigns their values. Checked field by field, the values are all distinct and
 * rise in declaration order, including the six set in the static block.
 */
package app.res;

/**
 * Every value here is larger than every value in DrawableIds: the smallest here is 2131296300 and
 * the largest there is 2131230853. An id taken from one class therefore never equals an id taken
 * from the other.
 */
public final class ViewIds {

  /**
   * The values start at 2131296300 and rise in declaration order to 2131296583 on wrap_content. If
   * a field is added or changed out of order, that ordering no longer holds.
   */
  public static final int action_bar = 2131296300;

  public static final int action_bar_activity_content = 2131296301;

  public static final int action_bar_container = 2131296302;

  public static final int action_bar_root = 2131296303;

  public static final int action_bar_spinner = 2131296304;

  public static final int action_bar_subtitle = 2131296305;

  public static final int action_bar_title = 2131296306;

  public static final int action_container = 2131296307;

  public static final int action_context_bar = 2131296308;

  public static final int action_divider = 2131296309;

  public static final int action_image = 2131296310;

  public static final int action_menu_divider = 2131296311;

  public static final int action_menu_presenter = 2131296312;

  public static final int action_mode_bar = 2131296313;

  public static final int action_mode_bar_stub = 2131296314;

  public static final int action_mode_close_button = 2131296315;

  /**
   * The sequence skips 2131296316 here, and gaps of different sizes appear throughout.
   * Neighbouring fields do not differ by a fixed step, so no id can be worked out from another.
   */
  public static final int action_text = 2131296317;

  public static final int actions = 2131296318;

  public static final int activity_chooser_view_content = 2131296320;

  public static final int add = 2131296321;

  public static final int alertTitle = 2131296322;

  /**
   * The values jump from 2131296322 to 2131296329 here, which is one of the larger gaps in the
   * sequence.
   */
  public static final int async = 2131296329;

  public static final int auto = 2131296330;

  public static final int blocking = 2131296338;

  public static final int bottom = 2131296339;

  public static final int buttonPanel = 2131296344;

  public static final int center = 2131296346;

  public static final int checkbox = 2131296351;

  public static final int chronometer = 2131296353;

  public static final int container = 2131296357;

  public static final int content = 2131296358;

  public static final int contentPanel = 2131296359;

  public static final int coordinator = 2131296360;

  public static final int custom = 2131296362;

  public static final int customPanel = 2131296363;

  public static final int decor_content_parent = 2131296366;

  public static final int default_activity_button = 2131296367;

  public static final int design_bottom_sheet = 2131296370;

  public static final int design_menu_item_action_area = 2131296371;

  // Assigned in the static initializer, so not a compile-time constant.
  public static final int design_menu_item_action_area_stub;

  /**
   * This is a blank final like the stub field above it, so its value comes only from the static
   * block. When another class reads it, that read makes ViewIds initialize at run time.
   */
  public static final int design_menu_item_text;

  /**
   * This field is 2131296374 and follows the two blank finals, which get 2131296372 and 2131296373
   * in the static block. That keeps the three in ascending order.
   */
  public static final int design_navigation_view = 2131296374;

  public static final int edit_query = 2131296390;

  public static final int end = 2131296391;

  public static final int expand_activities_button = 2131296395;

  public static final int expanded_menu = 2131296396;

  public static final int fill = 2131296397;

  public static final int filled = 2131296400;

  public static final int fixed = 2131296401;

  public static final int forever = 2131296403;

  public static final int ghost_view = 2131296404;

  public static final int group_divider = 2131296408;

  public static final int home = 2131296411;

  public static final int icon = 2131296414;

  public static final int icon_group = 2131296416;

  public static final int image = 2131296420;

  public static final int info = 2131296421;

  public static final int italic = 2131296423;

  public static final int item_touch_helper_previous_elevation = 2131296424;

  public static final int labeled = 2131296427;

  public static final int largeLabel = 2131296428;

  public static final int left = 2131296431;

  public static final int line1 = 2131296433;

  public static final int line3 = 2131296434;

  public static final int listMode = 2131296436;

  public static final int list_item = 2131296437;

  public static final int masked = 2131296438;

  public static final int message = 2131296439;

  public static final int mini = 2131296441;

  /**
   * This field and the next are blank finals. They get 2131296443 and 2131296444 in the static
   * block, which places them between mini at 2131296441 and multiply at 2131296445.
   */
  public static final int mtrl_child_content_container;

  public static final int mtrl_internal_children_alpha_tag;

  public static final int multiply = 2131296445;

  public static final int navigation_header_container = 2131296446;

  public static final int none = 2131296448;

  public static final int normal = 2131296449;

  public static final int notification_background = 2131296450;

  public static final int notification_main_column = 2131296451;

  public static final int notification_main_column_container = 2131296452;

  public static final int outline = 2131296455;

  public static final int parallax = 2131296457;

  public static final int parentPanel = 2131296459;

  public static final int parent_matrix = 2131296461;

  public static final int pin = 2131296465;

  public static final int progress_circular = 2131296468;

  public static final int progress_horizontal = 2131296469;

  public static final int radio = 2131296470;

  public static final int right = 2131296475;

  public static final int right_icon = 2131296476;

  public static final int right_side = 2131296477;

  public static final int save_image_matrix = 2131296478;

  public static final int save_non_transition_alpha = 2131296479;

  public static final int save_scale_type = 2131296480;

  public static final int screen = 2131296482;

  public static final int scrollIndicatorDown = 2131296484;

  public static final int scrollIndicatorUp = 2131296485;

  public static final int scrollView = 2131296486;

  public static final int scrollable = 2131296487;

  public static final int search_badge = 2131296488;

  public static final int search_bar = 2131296489;

  public static final int search_button = 2131296490;

  public static final int search_close_btn = 2131296491;

  public static final int search_edit_frame = 2131296492;

  public static final int search_go_btn = 2131296493;

  public static final int search_mag_icon = 2131296494;

  public static final int search_plate = 2131296495;

  public static final int search_src_text = 2131296496;

  public static final int search_voice_btn = 2131296497;

  public static final int select_dialog_listview = 2131296500;

  public static final int selected = 2131296501;

  public static final int shortcut = 2131296505;

  public static final int smallLabel = 2131296510;

  /**
   * This field and the next are blank finals. They get 2131296511 and 2131296512 in the static
   * block, which places them between smallLabel at 2131296510 and spacer at 2131296515.
   */
  public static final int snackbar_action;

  public static final int snackbar_text;

  public static final int spacer = 2131296515;

  public static final int split_action_bar = 2131296518;

  public static final int src_atop = 2131296522;

  public static final int src_in = 2131296523;

  public static final int src_over = 2131296524;

  public static final int start = 2131296526;

  public static final int stretch = 2131296532;

  public static final int submenuarrow = 2131296533;

  public static final int submit_area = 2131296534;

  public static final int tabMode = 2131296536;

  public static final int tag_transition_group = 2131296542;

  public static final int tag_unhandled_key_event_manager = 2131296543;

  public static final int tag_unhandled_key_listeners = 2131296544;

  public static final int text = 2131296545;

  public static final int text2 = 2131296546;

  public static final int textSpacerNoButtons = 2131296547;

  public static final int textSpacerNoTitle = 2131296548;

  public static final int text_input_password_toggle = 2131296550;

  public static final int textinput_counter = 2131296551;

  public static final int textinput_error = 2131296552;

  public static final int textinput_helper_text = 2131296553;

  public static final int time = 2131296554;

  public static final int title = 2131296556;

  public static final int titleDividerNoCustom = 2131296557;

  public static final int title_template = 2131296558;

  public static final int top = 2131296560;

  public static final int topPanel = 2131296561;

  public static final int touch_outside = 2131296562;

  public static final int transition_current_scene = 2131296565;

  public static final int transition_layout_save = 2131296566;

  public static final int transition_position = 2131296567;

  public static final int transition_scene_layoutid_cache = 2131296568;

  public static final int transition_transform = 2131296569;

  public static final int uniform = 2131296573;

  public static final int unlabeled = 2131296574;

  public static final int up = 2131296575;

  public static final int view_offset_helper = 2131296577;

  public static final int visible = 2131296578;

  public static final int wrap_content = 2131296583;

  static {
    // Java's definite-assignment rule means each of the six blank finals must be assigned exactly
    // once here, so dropping or repeating a line fails compilation. Unlike the inline constants,
    // these six cannot be switch case labels, and other classes read them at run time rather than
    // having them copied in at compile time.
    design_menu_item_action_area_stub = 2131296372;
    design_menu_item_text = 2131296373;
    mtrl_child_content_container = 2131296443;
    mtrl_internal_children_alpha_tag = 2131296444;
    snackbar_action = 2131296511;
    snackbar_text = 2131296512;
  }
}
