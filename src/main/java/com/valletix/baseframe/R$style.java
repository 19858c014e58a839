/*
 * Integer constants that name style and theme resources, one public static final int per style,
 * held in a final class with no methods, no instances in use and no mutable state. Other code
 * reads these values and passes them to Android calls that take a style or theme resource ID. The
 * framework then resolves each ID against the packaged resources. Every value has the same high
 * bits, 0x7f12, so fields differ only in their low 16 bits. Each field is a compile-time constant,
 * so javac copies its value into every class that reads it, and a changed value reaches only
 * callers that are recompiled.
 */
package com.valletix.baseframe;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance would
 * carry nothing because every member is static. Callers read the fields through the class name.
 * The class is final, so IDs cannot be added or shadowed by subclassing; new styles become further
 * fields of the same shape. Fields are listed in the character-code order of their names: capitals
 * come first, then the underscore, then lower-case letters. Because the values are compile-time
 * constants they are also legal case labels in a switch over a style ID.
 */
public final class R$style {
    /**
     * This is the smallest value in the class, with low 16 bits of zero. In decimal 0x7f120000 is
     * 2131886080, the number a log line or debugger prints for this field. Every other field adds
     * its low part to that base; for example, 0x7f12000d further down is 2131886080 + 13 =
     * 2131886093. No value here is 0, which Android's resource APIs treat as meaning no resource,
     * so any field can go where a nonzero style ID is required.
     */
    public static final int ActivityTransparent = 0x7f120000;
    /**
     * This field is listed ahead of AlertDialog_AppCompat yet holds a larger value, 0x7f120003
     * against 0x7f120001, because L sorts before the underscore while the numbers were given out
     * in another order. Listing order and value order therefore disagree in this class. Code must
     * name a style by its field, never by its position in the list or by stepping from a
     * neighbouring value.
     */
    public static final int AlertDialogLight = 0x7f120003;
    public static final int AlertDialogLight_Title = 0x7f120004;
    public static final int AlertDialogLight_buttonBar = 0x7f120005;
    public static final int AlertDialog_AppCompat = 0x7f120001;
    public static final int AlertDialog_AppCompat_Light = 0x7f120002;
    public static final int AlphaAnimation = 0x7f120006;
    /**
     * The Animation_ fields are style IDs, not animation resource IDs. A value such as this one
     * fits calls that take a style whose items name animations, such as Window.setWindowAnimations
     * or PopupWindow.setAnimationStyle. AnimationUtils.loadAnimation expects an anim resource
     * rather than a style, so it is the wrong target for these numbers.
     */
    public static final int Animation_AppCompat_Dialog = 0x7f120007;
    public static final int Animation_AppCompat_DropDownUp = 0x7f120008;
    public static final int Animation_AppCompat_Tooltip = 0x7f120009;
    public static final int Animation_Design_BottomSheetDialog = 0x7f12000a;
    public static final int AppBaseTheme = 0x7f12000b;
    /**
     * AppBaseTheme is 0x7f12000b and this field is 0x7f12000d. No field in the class holds
     * 0x7f12000c, so the values do not form one contiguous run. A range test such as first <= id
     * <= last would accept numbers that name none of the styles listed here, so membership has to
     * be checked against the actual fields.
     */
    public static final int AppTheme = 0x7f12000d;
    public static final int AppTheme5 = 0x7f12000e;
    /**
     * A theme ID like this one is applied per Activity, either in the manifest or through
     * Activity.setTheme. A setTheme call has to run before setContentView and before any other
     * inflation for that Activity, because views that are already built keep the attribute values
     * they read from the previous theme.
     */
    public static final int AppThemeFullscreen = 0x7f12000f;
    public static final int AppTheme_fullscreen_translate = 0x7f120010;
    public static final int AppTheme_move_action = 0x7f120011;
    public static final int AppTheme_translate = 0x7f120012;
    public static final int AppTranslucent = 0x7f120013;
    /**
     * A style whose resource name contains dots reaches Java with each dot turned into an
     * underscore, so names in this Base_ group may correspond to dotted style names. A field name
     * alone cannot show whether an underscore was a dot or a real underscore. A text search of the
     * resource XML for one of these styles may therefore need the dotted spelling.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7f120015;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f120016;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f120017;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f120018;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7f120019;
    public static final int Base_CardView = 0x7f12001a;
    /**
     * This field holds 0x7f12001c while the next, shorter name holds 0x7f12001b. Comparing the
     * letter B with an underscore puts this one first in the listing, but the values run the other
     * way. This is another case where an ID cannot be guessed from the field beside it.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f12001c;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f12001b;
    /**
     * Base_TextAppearance fields, like the TextAppearance fields further down, suit calls that
     * apply a text appearance, such as TextViewCompat.setTextAppearance or
     * TextView.setTextAppearance(int) on API 23 and later. Those calls copy only text attributes
     * such as colour, size and typeface from the style. Layout, padding and background in the same
     * style are not applied, so a text appearance does not replace a full widget style.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f12001d;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f12001e;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f12001f;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f120020;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f120021;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f120022;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f120023;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f120024;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f120025;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f120026;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f120027;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f120028;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f120029;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f12002a;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f12002b;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f12002c;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f12002d;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f12002e;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f12002f;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f120030;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f120031;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f120032;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f120033;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f120034;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f120035;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f120036;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f120037;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f120038;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120039;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f12003a;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f12003b;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f12003c;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f12003d;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f12003e;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f12003f;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f120040;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f120041;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f120042;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f120043;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f120044;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f120045;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f120046;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120047;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f120048;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120049;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f12004a;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f12004b;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f12004c;
    /**
     * Base_ThemeOverlay_AppCompat comes after every Base_TextAppearance field and before
     * Base_Theme_AppCompat, because a capital O sorts ahead of the underscore. By value the order
     * is reversed: the Base_Theme block starts at 0x7f12004d, while this overlay block runs from
     * 0x7f12006c to 0x7f120074.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f12006c;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f12006d;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f12006e;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f12006f;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f120070;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f120071;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f120072;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f120073;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f120074;
    public static final int Base_Theme_AppCompat = 0x7f12004d;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f12004e;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f12004f;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge, at 0x7f120053, is listed before Dialog_Alert,
     * Dialog_FixedSize and Dialog_MinWidth. Those three hold 0x7f120050 to 0x7f120052, so within
     * this family of four the shorter name is listed first but takes the highest number.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f120053;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f120050;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f120051;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f120052;
    public static final int Base_Theme_AppCompat_Light = 0x7f120054;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f120055;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f120056;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f12005a;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f120057;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f120058;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f120059;
    public static final int Base_Theme_MaterialComponents = 0x7f12005b;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f12005c;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f12005d;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f12005e;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f120062;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f12005f;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f120060;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f120061;
    public static final int Base_Theme_MaterialComponents_Light = 0x7f120063;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f120064;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f120065;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120066;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f120067;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f12006b;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f120068;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f120069;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f12006a;
    /**
     * Base_Translucent holds 0x7f1200d2, one past the last Base_Widget value, 0x7f1200d1, even
     * though its name places it before the Base_V and Base_Widget fields. Reading values down the
     * list is not monotonic even inside the single Base_ prefix.
     */
    public static final int Base_Translucent = 0x7f1200d2;
    /**
     * The V14, V21, V22, V23, V26, V28 and V7 parts are ordinary characters in each field name.
     * Every such field is a separate ID, and naming one in code selects exactly that style. The
     * digits do not make the running device pick a variant; configuration-based selection chooses
     * among alternative values of one ID, not among different IDs.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f12007c;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f12007d;
    public static final int Base_V14_Theme_MaterialComponents = 0x7f120075;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f120076;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f120077;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f120078;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f120079;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f12007a;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f12007b;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f120082;
    public static final int Base_V21_Theme_AppCompat = 0x7f12007e;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f12007f;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f120080;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f120081;
    public static final int Base_V22_Theme_AppCompat = 0x7f120083;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f120084;
    public static final int Base_V23_Theme_AppCompat = 0x7f120085;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f120086;
    public static final int Base_V26_Theme_AppCompat = 0x7f120087;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7f120088;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f120089;
    public static final int Base_V28_Theme_AppCompat = 0x7f12008a;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7f12008b;
    /**
     * The Base_V7_ fields come after the Base_V28_ ones because names are compared character by
     * character, and the digit 2 precedes 7 regardless of the number the digits spell. The V7
     * block still holds the higher values, 0x7f12008c to 0x7f120093, against 0x7f12008a and
     * 0x7f12008b for the V28 pair.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f120090;
    public static final int Base_V7_Theme_AppCompat = 0x7f12008c;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f12008d;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f12008e;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f12008f;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f120091;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f120092;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f120093;
    /**
     * Base_Widget_ and Widget_ fields are styles for individual views and fit the defStyleRes
     * argument of a four-argument View constructor or of obtainStyledAttributes. The framework
     * consults defStyleRes only when the defStyleAttr argument is 0 or is not found in the theme.
     * Attributes set on the XML tag, or through the tag's style, still take precedence.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f120094;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f120095;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f120096;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f120097;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f120098;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f120099;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f12009a;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f12009b;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f12009c;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f12009d;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f12009e;
    public static final int Base_Widget_AppCompat_Button = 0x7f12009f;
    /**
     * Base_Widget_AppCompat_ButtonBar holds 0x7f1200a5, one above the five Button_ fields numbered
     * 0x7f1200a0 to 0x7f1200a4, but it is listed before them. Its AlertDialog variant takes
     * 0x7f1200a6. To match a hex ID from a log to a name, search for the exact value rather than
     * reading down the list.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1200a5;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1200a6;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1200a0;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1200a1;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1200a2;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1200a3;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1200a4;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1200a7;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1200a8;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1200a9;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1200aa;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1200ab;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1200ac;
    public static final int Base_Widget_AppCompat_EditText = 0x7f1200ad;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1200ae;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1200af;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1200b0;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1200b1;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1200b2;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1200b3;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1200b4;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1200b5;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1200b6;
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1200b7;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1200b8;
    public static final int Base_Widget_AppCompat_ListView = 0x7f1200b9;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1200ba;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1200bb;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1200bc;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1200bd;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1200be;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1200bf;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1200c0;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1200c1;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1200c2;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1200c3;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f1200c4;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1200c5;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1200c6;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1200c7;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f1200c8;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1200c9;
    public static final int Base_Widget_AppCompat_TextView = 0x7f1200ca;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1200cb;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1200cc;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1200cd;
    public static final int Base_Widget_Design_TabLayout = 0x7f1200ce;
    public static final int Base_Widget_MaterialComponents_Chip = 0x7f1200cf;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1200d0;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1200d1;
    /**
     * BottomAnimation is 0x7f1200d3 and the next field is 0x7f1200d5, so 0x7f1200d4 belongs to no
     * field here. The low 16 bits are therefore not a dense count of entries, and the number of
     * styles cannot be read off the largest value.
     */
    public static final int BottomAnimation = 0x7f1200d3;
    public static final int Bullet_Bottom_Dialog_Animation = 0x7f1200d5;
    public static final int CalendarAppTheme = 0x7f1200d6;
    public static final int CardView = 0x7f1200d8;
    public static final int CardView_Dark = 0x7f1200d9;
    public static final int CardView_Light = 0x7f1200da;
    public static final int CategoryStyle = 0x7f1200db;
    /**
     * Dialog styles such as this one can be passed as the themeResId of the Dialog(Context, int)
     * constructor. The dialog wraps its context in that theme while it is being built. The theme
     * is fixed from then on for that instance, so a different style needs a new Dialog rather than
     * a later change.
     */
    public static final int CommonDialog = 0x7f1200dc;
    public static final int ContentOverlay = 0x7f1200dd;
    public static final int DialogAlertWhiteStyle = 0x7f1200df;
    public static final int DialogAnimationRight = 0x7f1200e0;
    public static final int DialogAnimationUp = 0x7f1200e1;
    public static final int DialogFullScreen = 0x7f1200e2;
    public static final int DialogStyle = 0x7f1200e3;
    /**
     * DialogThemeStyle is listed before Dialog_BottomSheet_Transparent because T sorts ahead of
     * the underscore. Dialog_BottomSheet_Transparent, however, holds 0x7f1200de, which is below
     * every other Dialog-prefixed field around it, 0x7f1200df to 0x7f1200e4.
     */
    public static final int DialogThemeStyle = 0x7f1200e4;
    public static final int Dialog_BottomSheet_Transparent = 0x7f1200de;
    /**
     * The ECBase, ECBottom, ECHalf and ECSlide fields run from 0x7f1200e6 to 0x7f1200eb in listing
     * order. EC_Widget_Design_BottomSheet_Modal is listed last of the EC names but holds
     * 0x7f1200e5, one below the first. This follows the same pattern of capitals sorting before
     * the underscore while the numbers are ordered differently.
     */
    public static final int ECBaseDialogFragmentAnimation = 0x7f1200e6;
    public static final int ECBottomInWindowAnimation = 0x7f1200e7;
    public static final int ECBottomOutWindowAnimation = 0x7f1200e8;
    public static final int ECHalfScreenAnchorV4Anime = 0x7f1200e9;
    public static final int ECSlideInWindowAnimation = 0x7f1200ea;
    public static final int ECSlideOutWindowAnimation = 0x7f1200eb;
    public static final int EC_Widget_Design_BottomSheet_Modal = 0x7f1200e5;
    public static final int ExpandAnimation = 0x7f1200ec;
    public static final int HIAD_App_Allow_Install_msg_text = 0x7f1200ee;
    public static final int HIAD_App_Allow_Install_title_text = 0x7f1200ef;
    public static final int HIAD_Permissions_child_text = 0x7f1200f0;
    public static final int HIAD_Permissions_parent_text = 0x7f1200f1;
    public static final int HIAD_Permissions_title_text = 0x7f1200f2;
    public static final int HIAD_Video_Buffer_ProgressBar = 0x7f1200f3;
    public static final int HIAD_ad_source_text = 0x7f1200f4;
    public static final int HIAD_share_dialog = 0x7f1200f5;
    public static final int HiAdBaseThemeNoActionBar = 0x7f1200f6;
    public static final int HiAdThemeNoActionBar = 0x7f1200f7;
    public static final int HonorAdsInterstitialActivityTransparent = 0x7f12011a;
    public static final int Honor_Ads_DownloadButton_Text = 0x7f1200f8;
    public static final int Honor_Ads_DownloadButton_Text_Picture = 0x7f1200f9;
    public static final int Honor_Ads_Theme_HnProgressButton = 0x7f1200fa;
    public static final int Honor_Ads_Theme_Magic_HwButton = 0x7f1200fb;
    public static final int Honor_Ads_Theme_Magic_HwProgressBar = 0x7f1200fc;
    public static final int Honor_Ads_Theme_Magic_HwProgressButton = 0x7f1200fd;
    public static final int Honor_Ads_Theme_Magic_HwTextView = 0x7f1200fe;
    public static final int Honor_Ads_Theme_MarketDetailPage = 0x7f1200ff;
    public static final int Honor_Ads_Widget_HnProgressButton_Large = 0x7f120100;
    public static final int Honor_Ads_Widget_HnProgressButton_Large_Light = 0x7f120101;
    public static final int Honor_Ads_Widget_HnProgressButton_Large_Light_NoLimit = 0x7f120102;
    public static final int Honor_Ads_Widget_HnProgressButton_Large_NoLimit = 0x7f120103;
    public static final int Honor_Ads_Widget_HnProgressButton_Normal = 0x7f120104;
    public static final int Honor_Ads_Widget_HnProgressButton_Normal_Light = 0x7f120105;
    public static final int Honor_Ads_Widget_HnProgressButton_Normal_Light_NoLimit = 0x7f120106;
    public static final int Honor_Ads_Widget_HnProgressButton_Normal_NoLimit = 0x7f120107;
    public static final int Honor_Ads_Widget_HnProgressButton_Text = 0x7f120108;
    public static final int Honor_Ads_Widget_Magic = 0x7f120109;
    public static final int Honor_Ads_Widget_Magic_HwButton = 0x7f12010a;
    public static final int Honor_Ads_Widget_Magic_HwButton_Emphasize = 0x7f12010b;
    public static final int Honor_Ads_Widget_Magic_HwButton_Large = 0x7f12010c;
    public static final int Honor_Ads_Widget_Magic_HwButton_Large_Emphasize = 0x7f12010d;
    public static final int Honor_Ads_Widget_Magic_HwButton_Large_Emphasize_Light = 0x7f12010e;
    public static final int Honor_Ads_Widget_Magic_HwButton_Large_Light = 0x7f12010f;
    public static final int Honor_Ads_Widget_Magic_HwButton_Small = 0x7f120110;
    public static final int Honor_Ads_Widget_Magic_HwButton_Small_Emphasize = 0x7f120111;
    public static final int Honor_Ads_Widget_Magic_HwProgressBar = 0x7f120112;
    public static final int Honor_Ads_Widget_Magic_HwProgressButton = 0x7f120113;
    public static final int Honor_Ads_Widget_Magic_HwProgressButtonBar = 0x7f120116;
    public static final int Honor_Ads_Widget_Magic_HwProgressButtonBar_Button_Small = 0x7f120117;
    public static final int Honor_Ads_Widget_Magic_HwProgressButtonBar_Button_Small_Light = 0x7f120118;
    public static final int Honor_Ads_Widget_Magic_HwProgressButton_Normal = 0x7f120114;
    public static final int Honor_Ads_Widget_Magic_HwProgressButton_Normal_Light = 0x7f120115;
    public static final int Honor_Ads_Widget_Magic_HwTextView = 0x7f120119;
    public static final int LivePromotionNoAnimationStyle = 0x7f12011b;
    public static final int NoActionBar = 0x7f12011f;
    public static final int NoAnimationDialog = 0x7f120120;
    /**
     * The Platform_ run is contiguous, with fourteen fields from 0x7f120121 to 0x7f12012e rising
     * by one in listing order. Unlike the Base_ and Dialog groups above, listing order and value
     * order agree here, although the class as a whole still cannot be indexed by position.
     */
    public static final int Platform_AppCompat = 0x7f120121;
    public static final int Platform_AppCompat_Light = 0x7f120122;
    public static final int Platform_MaterialComponents = 0x7f120123;
    public static final int Platform_MaterialComponents_Dialog = 0x7f120124;
    public static final int Platform_MaterialComponents_Light = 0x7f120125;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f120126;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f120127;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f120128;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f120129;
    public static final int Platform_V21_AppCompat = 0x7f12012a;
    public static final int Platform_V21_AppCompat_Light = 0x7f12012b;
    public static final int Platform_V25_AppCompat = 0x7f12012c;
    public static final int Platform_V25_AppCompat_Light = 0x7f12012d;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f12012e;
    /**
     * A popup animation style is handed to PopupWindow.setAnimationStyle. If the popup is already
     * showing, the new style takes effect only the next time it is shown or after update() is
     * called, so the style should be set before the popup is first shown.
     */
    public static final int PopupWindowFadeAnimationStyle = 0x7f12012f;
    public static final int RadingStyle = 0x7f120130;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f120131;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f120132;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f120133;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f120134;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f120135;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f120136;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f120137;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f120138;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f120139;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon holds 0x7f12013f but is listed before the
     * five Search_DropDown fields, which hold 0x7f12013a to 0x7f12013e. The capital V in
     * SearchView sorts ahead of the underscore in Search_, while the numbers run the opposite way.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f12013f;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f12013a;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f12013b;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f12013c;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f12013d;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f12013e;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f120140;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f120141;
    public static final int SKUPanelDialogAnimation = 0x7f120142;
    public static final int SlideAnimation = 0x7f120144;
    public static final int StoreAppBottomSheetStyle = 0x7f120145;
    public static final int TableScreenTheme = 0x7f120148;
    /**
     * The TextAppearance_AppCompat run is contiguous from here down to
     * TextAppearance_AppCompat_Widget_TextView_SpinnerItem. That is 0x7f120149 to 0x7f120178, or
     * 0x178 - 0x149 + 1 = 48 values for 48 fields, each one more than the field above it.
     */
    public static final int TextAppearance_AppCompat = 0x7f120149;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f12014a;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f12014b;
    public static final int TextAppearance_AppCompat_Button = 0x7f12014c;
    public static final int TextAppearance_AppCompat_Caption = 0x7f12014d;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f12014e;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f12014f;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f120150;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f120151;
    public static final int TextAppearance_AppCompat_Headline = 0x7f120152;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f120153;
    public static final int TextAppearance_AppCompat_Large = 0x7f120154;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f120155;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f120156;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f120157;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120158;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120159;
    public static final int TextAppearance_AppCompat_Medium = 0x7f12015a;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f12015b;
    public static final int TextAppearance_AppCompat_Menu = 0x7f12015c;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f12015d;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f12015e;
    public static final int TextAppearance_AppCompat_Small = 0x7f12015f;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f120160;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f120161;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f120162;
    public static final int TextAppearance_AppCompat_Title = 0x7f120163;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f120164;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7f120165;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120166;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f120167;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120168;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f120169;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f12016a;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f12016b;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f12016c;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f12016d;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f12016e;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f12016f;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f120170;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f120171;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f120172;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f120173;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f120174;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f120175;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120176;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f120177;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120178;
    public static final int TextAppearance_Compat_Notification = 0x7f120179;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f12017a;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f12017b;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f12017c;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f12017d;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f12017e;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f12017f;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f120180;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f120181;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f120182;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f120183;
    public static final int TextAppearance_Design_Counter = 0x7f120184;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f120185;
    public static final int TextAppearance_Design_Error = 0x7f120186;
    public static final int TextAppearance_Design_HelperText = 0x7f120187;
    public static final int TextAppearance_Design_Hint = 0x7f120188;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f120189;
    public static final int TextAppearance_Design_Tab = 0x7f12018a;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f12018b;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f12018c;
    public static final int TextAppearance_MaterialComponents_Button = 0x7f12018d;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7f12018e;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7f12018f;
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f120190;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f120191;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f120192;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f120193;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f120194;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f120195;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7f120196;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f120197;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f120198;
    public static final int TextAppearance_MaterialComponents_Tab = 0x7f120199;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f12019a;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f12019b;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f12019c;
    /**
     * ThemeOverlay_ fields are meant to be layered over an existing theme rather than to replace
     * it, for example through new ContextThemeWrapper(context, id) before inflating a subtree, or
     * through a view's theme attribute. Any attribute the overlay leaves unset still resolves from
     * the base theme underneath.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f1201d5;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1201d6;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f1201d7;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1201d8;
    /**
     * DayNight styles resolve to light or dark values from the current night mode.
     * AppCompatDelegate.setDefaultNightMode changes that mode and recreates activities that are
     * already started. Any state an activity keeps outside the saved-instance-state path is lost
     * when a mode change recreates it.
     */
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f1201d9;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f1201da;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1201db;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1201dc;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f1201dd;
    /**
     * A theme can also absorb one of these IDs through Resources.Theme.applyStyle(id, force). With
     * force set to true, the style's values overwrite attributes the theme already defines; with
     * force set to false, only attributes not yet defined are filled in. The result therefore
     * depends on which of the two the caller passes.
     */
    public static final int ThemeOverlay_MaterialComponents = 0x7f1201de;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1201df;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1201e0;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1201e1;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1201e2;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1201e3;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1201e4;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1201e5;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1201e6;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1201e7;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1201e8;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1201e9;
    /**
     * The Theme_ fields hold 0x7f12019d to 0x7f1201d4, and the ThemeOverlay_ fields listed above
     * them continue from 0x7f1201d5. The overlay names come first in the listing only because a
     * capital O sorts before the underscore.
     */
    public static final int Theme_AdClick_NoActionBar = 0x7f12019d;
    public static final int Theme_AppCompat = 0x7f12019e;
    public static final int Theme_AppCompat_CompactMenu = 0x7f12019f;
    public static final int Theme_AppCompat_DayNight = 0x7f1201a0;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f1201a1;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f1201a2;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f1201a5;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f1201a3;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f1201a4;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f1201a6;
    public static final int Theme_AppCompat_Dialog = 0x7f1201a7;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f1201aa;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f1201a8;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f1201a9;
    public static final int Theme_AppCompat_Empty = 0x7f1201ab;
    public static final int Theme_AppCompat_Light = 0x7f1201ac;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f1201ad;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f1201ae;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f1201b1;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f1201af;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f1201b0;
    /**
     * When an AppCompatActivity calls setSupportActionBar with its own Toolbar, its theme must not
     * supply a window action bar, which is what the NoActionBar variants such as this one are for.
     * With a theme that does supply one, AppCompat throws IllegalStateException at that call.
     */
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f1201b2;
    public static final int Theme_AppCompat_NoActionBar = 0x7f1201b3;
    public static final int Theme_AppCompat_Translucent = 0x7f1201b4;
    public static final int Theme_AppStartLoadTranslucent = 0x7f1201b5;
    public static final int Theme_Design = 0x7f1201b6;
    public static final int Theme_Design_BottomSheetDialog = 0x7f1201b7;
    public static final int Theme_Design_Light = 0x7f1201b8;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f1201b9;
    public static final int Theme_Design_Light_NoActionBar = 0x7f1201ba;
    public static final int Theme_Design_NoActionBar = 0x7f1201bb;
    /**
     * Material Components widgets read theme attributes that the Theme_MaterialComponents themes
     * define. The Bridge variants inherit from the AppCompat themes but also define those
     * attributes, so an app can keep an AppCompat-based parent theme and still inflate the
     * components.
     */
    public static final int Theme_MaterialComponents = 0x7f1201bc;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f1201bd;
    public static final int Theme_MaterialComponents_Bridge = 0x7f1201be;
    public static final int Theme_MaterialComponents_CompactMenu = 0x7f1201bf;
    public static final int Theme_MaterialComponents_Dialog = 0x7f1201c0;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1201c3;
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1201c1;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1201c2;
    public static final int Theme_MaterialComponents_Light = 0x7f1201c4;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1201c5;
    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1201c6;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1201c7;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1201c8;
    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1201c9;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1201cc;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1201ca;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1201cb;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1201cd;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1201ce;
    public static final int Theme_MaterialComponents_NoActionBar = 0x7f1201cf;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1201d0;
    public static final int Theme_StartNewsMainActivity = 0x7f1201d2;
    public static final int Theme_Tanx_Browser_Dialog = 0x7f1201d3;
    public static final int Theme_UMDefault = 0x7f1201d4;
    public static final int TranslucentTheme = 0x7f1201ea;
    public static final int Transparent_Dialog = 0x7f1201eb;
    /**
     * Widget_AppCompat_ fields and their Base_Widget_AppCompat_ counterparts are separate IDs with
     * separate values. For example, this field is 0x7f1201ee while Base_Widget_AppCompat_ActionBar
     * is 0x7f120094, so comparing a style ID against one of them never matches the other.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f1201ee;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f1201ef;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f1201f0;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f1201f1;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f1201f2;
    public static final int Widget_AppCompat_ActionButton = 0x7f1201f3;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f1201f4;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f1201f5;
    public static final int Widget_AppCompat_ActionMode = 0x7f1201f6;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f1201f7;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f1201f8;
    public static final int Widget_AppCompat_Button = 0x7f1201f9;
    public static final int Widget_AppCompat_ButtonBar = 0x7f1201ff;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f120200;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f1201fa;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f1201fb;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1201fc;
    public static final int Widget_AppCompat_Button_Colored = 0x7f1201fd;
    public static final int Widget_AppCompat_Button_Small = 0x7f1201fe;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f120201;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f120202;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f120203;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f120204;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f120205;
    public static final int Widget_AppCompat_EditText = 0x7f120206;
    public static final int Widget_AppCompat_ImageButton = 0x7f120207;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f120208;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f120209;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f12020a;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f12020b;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f12020c;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f12020d;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f12020e;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f12020f;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f120210;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f120211;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f120212;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f120213;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f120214;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f120215;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f120216;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f120217;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f120218;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f120219;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f12021a;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f12021b;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f12021c;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f12021d;
    public static final int Widget_AppCompat_ListMenuView = 0x7f12021e;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f12021f;
    public static final int Widget_AppCompat_ListView = 0x7f120220;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f120221;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f120222;
    public static final int Widget_AppCompat_PopupMenu = 0x7f120223;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f120224;
    public static final int Widget_AppCompat_PopupWindow = 0x7f120225;
    public static final int Widget_AppCompat_ProgressBar = 0x7f120226;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f120227;
    public static final int Widget_AppCompat_RatingBar = 0x7f120228;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f120229;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f12022a;
    public static final int Widget_AppCompat_SearchView = 0x7f12022b;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f12022c;
    public static final int Widget_AppCompat_SeekBar = 0x7f12022d;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f12022e;
    public static final int Widget_AppCompat_Spinner = 0x7f12022f;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f120230;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f120231;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f120232;
    public static final int Widget_AppCompat_TextView = 0x7f120233;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f120234;
    public static final int Widget_AppCompat_Toolbar = 0x7f120235;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f120236;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f120237;
    public static final int Widget_Compat_NotificationActionText = 0x7f120238;
    public static final int Widget_Design_AppBarLayout = 0x7f120239;
    public static final int Widget_Design_BottomNavigationView = 0x7f12023a;
    public static final int Widget_Design_BottomSheet_Modal = 0x7f12023b;
    public static final int Widget_Design_CollapsingToolbar = 0x7f12023c;
    public static final int Widget_Design_FloatingActionButton = 0x7f12023d;
    public static final int Widget_Design_NavigationView = 0x7f12023e;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f12023f;
    public static final int Widget_Design_Snackbar = 0x7f120240;
    public static final int Widget_Design_TabLayout = 0x7f120241;
    public static final int Widget_Design_TextInputLayout = 0x7f120242;
    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f120243;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f120244;
    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f120245;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f120246;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f120247;
    public static final int Widget_MaterialComponents_Button = 0x7f120248;
    public static final int Widget_MaterialComponents_Button_Icon = 0x7f120249;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f12024a;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f12024b;
    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f12024c;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f12024d;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f12024e;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f12024f;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f120250;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f120251;
    public static final int Widget_MaterialComponents_CardView = 0x7f120252;
    /**
     * Widget_MaterialComponents_ChipGroup, at 0x7f120257, is listed before the four Chip_ styles
     * but follows them in value, since they hold 0x7f120253 to 0x7f120256. The capital G in
     * ChipGroup sorts ahead of the underscore in Chip_, which produces the reversal.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7f120257;
    public static final int Widget_MaterialComponents_Chip_Action = 0x7f120253;
    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f120254;
    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f120255;
    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f120256;
    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f120258;
    public static final int Widget_MaterialComponents_NavigationView = 0x7f120259;
    public static final int Widget_MaterialComponents_Snackbar = 0x7f12025a;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f12025b;
    public static final int Widget_MaterialComponents_TabLayout = 0x7f12025c;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f12025d;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f12025e;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f12025f;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f120260;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f120261;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f120262;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f120263;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f120264;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f120265;
    public static final int Widget_MaterialComponents_Toolbar = 0x7f120266;
    public static final int Widget_SeekBar_Media = 0x7f120267;
    public static final int Widget_Support_CoordinatorLayout = 0x7f120268;
    /**
     * activityAnimation1 starts the lower-case names, which come after every capitalised one
     * because lower-case letters have larger character codes. Its value, 0x7f120269, is one past
     * Widget_Support_CoordinatorLayout, so at this boundary listing order and value order agree.
     */
    public static final int activityAnimation1 = 0x7f120269;
    public static final int activity_test_main_item = 0x7f12026a;
    public static final int ad_close_styles = 0x7f12026b;
    public static final int ad_down = 0x7f12026c;
    public static final int ad_down_progresss = 0x7f12026d;
    /**
     * ad_down_progresss ends at 0x7f12026d and this field begins at 0x7f120276, a jump of 0x276 -
     * 0x26d = 9. This is one of the larger jumps between neighbouring fields in the lower-case
     * part of the list.
     */
    public static final int authsdk_activity_dialog = 0x7f120276;
    public static final int authsdk_app_theme_day = 0x7f120277;
    public static final int authsdk_app_theme_light = 0x7f120278;
    public static final int authsdk_dialog = 0x7f120279;
    public static final int authsdk_loading_dialog = 0x7f12027a;
    public static final int bd_activity_dialog_theme = 0x7f12027b;
    public static final int bd_custom_notification_text = 0x7f12027c;
    public static final int bd_custom_notification_title = 0x7f12027d;
    public static final int bd_custom_progress_bar = 0x7f12027e;
    public static final int bottom_sheet_anime = 0x7f12027f;
    public static final int browserTabLayoutStyle = 0x7f120281;
    public static final int btnNetSetStyle = 0x7f120282;
    public static final int caledarTabLayoutStyle = 0x7f120283;
    /**
     * A DialogFragment takes a theme through setStyle(style, theme), where the second argument can
     * be a field such as this one. setStyle has to be called before the fragment's dialog is
     * created, typically in onCreate, because the theme is read when the dialog is built.
     */
    public static final int calendar_dialog_fragment_style = 0x7f120284;
    public static final int commerce_dialog_dim_non_enter_animation = 0x7f120286;
    public static final int custom_share_dialog_fragment_style = 0x7f120289;
    public static final int custom_share_dialog_style = 0x7f12028a;
    public static final int dialogNoBg = 0x7f12028b;
    public static final int dialogWindowAnim = 0x7f12028d;
    public static final int dialog_change_clarity = 0x7f12028f;
    public static final int dialog_style = 0x7f120290;
    public static final int dialog_style_appUpdate = 0x7f120291;
    public static final int ec_sku_prerender_dialog_anim = 0x7f120295;
    public static final int edit_bookmark_dialog = 0x7f120296;
    public static final int festival_activities_dialog_style = 0x7f12029d;
    public static final int fifth_dialog_button = 0x7f12029e;
    public static final int fifth_dialog_style = 0x7f12029f;
    /**
     * View styles such as fill_fill, fill_wrap and wrap_wrap are read only while a view is being
     * constructed, from a style attribute in XML or the defStyleRes constructor argument. View has
     * no method that applies a whole style ID to an existing view, so using one of these later
     * means building a new view with it.
     */
    public static final int fill_fill = 0x7f1202a0;
    public static final int fill_wrap = 0x7f1202a1;
    public static final int first_dialog_style = 0x7f1202a2;
    public static final int fourth_dialog_style = 0x7f1202a6;
    public static final int hItem = 0x7f1202a7;
    public static final int hItem_wrap = 0x7f1202a8;
    public static final int honor_ads_picture_text_feed_brand_text = 0x7f1202a9;
    public static final int honor_ads_picture_text_feed_single_line = 0x7f1202aa;
    public static final int honor_ads_picture_text_feed_six_elements = 0x7f1202ab;
    public static final int honor_ads_picture_text_feed_six_elements_link = 0x7f1202ac;
    public static final int honor_ads_picture_text_feed_six_elements_tertiary = 0x7f1202ad;
    public static final int honor_ads_picture_text_feed_title_text = 0x7f1202ae;
    public static final int honor_ads_reward_dialog_style = 0x7f1202af;
    public static final int honor_adsdk_base_web_page = 0x7f1202b0;
    public static final int information_flow_ad_factor = 0x7f1202b2;
    public static final int information_flow_ad_factor_link = 0x7f1202b3;
    public static final int information_flow_ad_title = 0x7f1202b4;
    public static final int item_minivideo_list_tv_collection_style = 0x7f1202b5;
    public static final int item_minivideo_list_tv_descrip_style = 0x7f1202b6;
    public static final int item_minivideo_list_tv_play_style = 0x7f1202b7;
    public static final int lineHeightDot5Style = 0x7f1202b8;
    public static final int lineStyle = 0x7f1202b9;
    public static final int lineStyle_v = 0x7f1202bc;
    public static final int lineTitleStyle_v = 0x7f1202bd;
    public static final int list_style = 0x7f1202c0;
    public static final int member_dialog_style = 0x7f1202c2;
    public static final int mini_videoplay_ad_descrip = 0x7f1202c4;
    public static final int mini_videoplay_ad_down = 0x7f1202c5;
    public static final int mini_videoplay_ad_title = 0x7f1202c6;
    public static final int mini_videoplay_bottom_style = 0x7f1202c7;
    public static final int mini_videoplay_side_share = 0x7f1202c8;
    public static final int minivideo_fragment_title_style_select = 0x7f1202c9;
    public static final int minivideo_fragment_title_style_un_select = 0x7f1202ca;
    public static final int permission_dialog_style = 0x7f1202d4;
    public static final int permission_item_imageview_style = 0x7f1202d5;
    public static final int permission_item_text_style = 0x7f1202d6;
    public static final int picture_text_factor = 0x7f1202d7;
    public static final int picture_text_factor_link = 0x7f1202d8;
    public static final int picture_text_factor_old = 0x7f1202d9;
    public static final int picture_text_title = 0x7f1202da;
    public static final int radioBtnDefault = 0x7f1202db;
    public static final int radioBtnLeftSwithRedWht = 0x7f1202dc;
    public static final int radioBtnRightSwithRedWht = 0x7f1202dd;
    public static final int review_dialog_style = 0x7f1202df;
    public static final int second_dialog_style = 0x7f1202e0;
    public static final int seventh_dialog_style = 0x7f1202e2;
    /**
     * share_DialogStyle, at 0x7f1202e3, is listed before sharescreenshotactivity_shar_style, at
     * 0x7f1202e4, because among these lower-case names the underscore sorts ahead of the letter s.
     * Here listing order and value order agree.
     */
    public static final int share_DialogStyle = 0x7f1202e3;
    public static final int sharescreenshotactivity_shar_style = 0x7f1202e4;
    public static final int tabLayoutStyle = 0x7f1202e7;
    public static final int tabLayoutTextStyle = 0x7f1202e8;
    public static final int table_screen_ad_dialog_style = 0x7f1202e9;
    public static final int test_ad = 0x7f1202ea;
    public static final int test_ad_title = 0x7f1202eb;
    public static final int third_dialog_style = 0x7f1202ed;
    public static final int translucent = 0x7f1202ee;
    /**
     * translucentTheme, at 0x7f1202ef, and TranslucentTheme, at 0x7f1201ea, differ only in the
     * case of their first letter, yet they are two unrelated IDs. Java field names are
     * case-sensitive, so choosing the wrong one still compiles and quietly yields a different
     * style.
     */
    public static final int translucentTheme = 0x7f1202ef;
    public static final int tv_yiji_style = 0x7f1202f0;
    public static final int txtBlark = 0x7f1202f1;
    public static final int txtBlark20 = 0x7f1202f2;
    public static final int txtNormal16_hItem = 0x7f1202f3;
    public static final int txtRed16_hItem = 0x7f1202f4;
    public static final int txtWhite = 0x7f1202f5;
    public static final int txtWhite16 = 0x7f1202f6;
    public static final int txtWhite16_vItem = 0x7f1202f7;
    public static final int umeng_socialize_popup_dialog = 0x7f1202f8;
    public static final int vItem = 0x7f1202f9;
    public static final int vItem_wrap = 0x7f1202fa;
    /**
     * wrap_wrap holds the largest value in the class, 0x7f1202fd, which is 2131886080 + 765 =
     * 2131886845 in decimal. The low parts from 0 to 765 allow 766 numbers, but the class declares
     * 703 fields. That leaves 63 numbers in the range held by no field here, so the largest value
     * must not be used as a count of styles.
     */
    public static final int wrap_wrap = 0x7f1202fd;
}
