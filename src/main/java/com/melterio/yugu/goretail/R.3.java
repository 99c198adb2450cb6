package com.melterio.yugu.goretail;

/** This file is an excerpt of the R class. It holds the nested resource-id classes
 * for strings, styles, styleable attributes and XML resources. */
public final class R {

    public static final class string {
        public static int you_can_add_multiple_new_payment_types_once_you_have_named_a_new_payment_type_a_new_payment_method_will_appear_on_the_button_of_payment = 0x7f10063f;
        public static int you_can_search_the_keyword_for_this_item = 0x7f100640;
        public static int you_cannot_add_items_to_the_cart_please_tap_start_shift_to_begin_a_new_shift = 0x7f100641;
        public static int you_cannot_leave_an_order_with_a_negative_balance_please_adjust_your_moved_items_to_make_the_order_balance_equal_to_or_greater_than_0 = 0x7f100642;
        public static int you_dont_have_permission_to_access = 0x7f100643;
        public static int zaoshang = 0x7f100644;

        private string() {}
    }

    public static final class style {
        public static int ActivityDialogTheme = 0x7f110003;
        public static int AppCompatActivityDialogTheme = 0x7f11000d;
        public static int AppTheme = 0x7f11000e;
        public static int AppTheme_AppBarOverlay = 0x7f11000f;
        public static int AppTheme_NoActionBar = 0x7f110010;
        public static int AppTheme_PopupOverlay = 0x7f110011;
        public static int AutoShowSoftInputDialog = 0x7f110015;
        public static int BackgroundDimAmountZeroDialog = 0x7f110016;
        public static int BaseDialog = 0x7f11011e;
        public static int DialogAc = 0x7f11013d;
        public static int LeftAnimStyle = 0x7f110150;
        public static int MyDialog = 0x7f110170;
        public static int RadioButton = 0x7f1101a5;
        public static int SplashTheme = 0x7f1101f4;
        public static int SwitchButtonStyle = 0x7f110202;
        public static int Toolbar_TitleText = 0x7f110360;
        public static int Toolbar_White = 0x7f110361;
        public static int TranslucentBackgroundDialog = 0x7f110363;
        public static int bottom_animation = 0x7f1104da;
        public static int btn_circle_bg = 0x7f1104db;
        public static int btn_circle_bg_wrap = 0x7f1104dc;
        public static int button_bg_black = 0x7f1104dd;
        public static int button_bg_blue = 0x7f1104de;
        public static int button_bg_green = 0x7f1104df;
        public static int button_bg_red = 0x7f1104e0;
        public static int dialog = 0x7f1104e2;
        public static int dialogWindowAnim = 0x7f1104e3;
        public static int labelkey_btn = 0x7f1104e4;
        public static int lable_Wrap = 0x7f1104e5;
        public static int left_right_view = 0x7f1104e6;
        public static int line_h = 0x7f1104e7;
        public static int line_w = 0x7f1104e8;
        public static int my_edittext_style = 0x7f1104e9;
        public static int reports_tv_left = 0x7f1104ec;
        public static int reports_tv_right = 0x7f1104ed;
        public static int text_10_color222 = 0x7f1104ee;
        public static int text_10_color333 = 0x7f1104ef;
        public static int text_10_color666 = 0x7f1104f0;
        public static int text_10_color999 = 0x7f1104f1;
        public static int text_10_white = 0x7f1104f2;
        public static int text_12_color333 = 0x7f1104f3;
        public static int text_12_color666 = 0x7f1104f4;
        public static int text_12_color999 = 0x7f1104f5;
        public static int text_12_white = 0x7f1104f6;
        public static int text_14_white = 0x7f1104f7;
        public static int text_16_color333 = 0x7f1104f8;
        public static int text_16_color666 = 0x7f1104f9;
        public static int text_16_color999 = 0x7f1104fa;
        public static int text_16_white = 0x7f1104fb;
        public static int text_18_color333 = 0x7f1104fc;
        public static int text_18_color666 = 0x7f1104fd;
        public static int text_18_color999 = 0x7f1104fe;
        public static int text_18_white = 0x7f1104ff;
        public static int text_22_color333 = 0x7f110500;
        public static int text_8_color222 = 0x7f110501;
        public static int text_8_color333 = 0x7f110502;
        public static int text_8_color666 = 0x7f110503;
        public static int text_8_color666666 = 0x7f110504;
        public static int text_8_color999 = 0x7f110505;
        public static int text_8_white = 0x7f110506;
        public static int titlestyle = 0x7f110507;
        public static int toolBar = 0x7f110508;
        public static int tv_left_info = 0x7f110509;
        public static int tv_right_info = 0x7f11050a;
        public static int view_w = 0x7f11050b;

        private style() {}
    }

    public static final class styleable {
        public static int[] AmountView = {0x7f04010d, 0x7f04010e, 0x7f040988, 0x7f040989};
        public static int AmountView_btnTextSize = 0;
        public static int AmountView_btnWidth = 1;
        public static int AmountView_tvTextSize = 2;
        public static int AmountView_tvWidth = 3;
        public static int[] AutoLinkStyleTextView = {0x7f040001, 0x7f040002, 0x7f040003, 0x7f040004, 0x7f040005};
        public static int AutoLinkStyleTextView_AutoLinkStyleTextView_default_color = 0;
        public static int AutoLinkStyleTextView_AutoLinkStyleTextView_has_under_line = 1;
        public static int AutoLinkStyleTextView_AutoLinkStyleTextView_start_image = 2;
        public static int AutoLinkStyleTextView_AutoLinkStyleTextView_text_value = 3;
        public static int AutoLinkStyleTextView_AutoLinkStyleTextView_type = 4;
        public static int[] CenterItemView = {0x7f040184, 0x7f040185};
        public static int CenterItemView_centerItemViewIcon = 0;
        public static int CenterItemView_centerItemViewName = 1;
        public static int[] CenterTitleTopBar = {0x7f040186};
        public static int CenterTitleTopBar_centerTitleTopBarTitleContent = 0;
        public static int[] ComActionTopBar = {0x7f040200, 0x7f040201, 0x7f040202, 0x7f040203, 0x7f040204};
        public static int ComActionTopBar_comActionTopBarActionTitle = 0;
        public static int ComActionTopBar_comActionTopBarActionTitleVisibility = 1;
        public static int ComActionTopBar_comActionTopBarSubActionTitle = 2;
        public static int ComActionTopBar_comActionTopBarSubActionTitleVisibility = 3;
        public static int ComActionTopBar_comActionTopBarTitle = 4;
        public static int[] ComEditOptionItem = {0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208};
        public static int ComEditOptionItem_comEditOptionItemEditEnable = 0;
        public static int ComEditOptionItem_comEditOptionItemLineVisibility = 1;
        public static int ComEditOptionItem_comEditOptionItemTitle = 2;
        public static int ComEditOptionItem_comEditOptionItemValue = 3;
        public static int[] ComOptionItem = {0x7f040209, 0x7f04020a, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e};
        public static int ComOptionItem_comOptionItemIcon = 0;
        public static int ComOptionItem_comOptionItemIconVisibility = 1;
        public static int ComOptionItem_comOptionItemLineVisibility = 2;
        public static int ComOptionItem_comOptionItemNextIconVisibility = 3;
        public static int ComOptionItem_comOptionItemTitle = 4;
        public static int ComOptionItem_comOptionItemValue = 5;
        public static int[] ComSearchCancelView = {0x7f04020f, 0x7f040210};
        public static int ComSearchCancelView_comSearchCancelCancelTitle = 0;
        public static int ComSearchCancelView_comSearchCancelViewHint = 1;
        public static int[] ComSearchClearView = {0x7f040211};
        public static int ComSearchClearView_comSearchClearViewHint = 0;
        public static int[] ComStartTopBar = {0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216,
                0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a};
        public static int ComStartTopBar_comStartTopBarAfterActionTextColor = 0;
        public static int ComStartTopBar_comStartTopBarAfterActionTitle = 1;
        public static int ComStartTopBar_comStartTopBarAfterActionVisibility = 2;
        public static int ComStartTopBar_comStartTopBarCloseColor = 3;
        public static int ComStartTopBar_comStartTopBarCloseSrc = 4;
        public static int ComStartTopBar_comStartTopBarTitleContent = 5;
        public static int ComStartTopBar_comStartTopBarTitleSize = 6;
        public static int ComStartTopBar_comStartTopBarTitleStyle = 7;
        public static int ComStartTopBar_comStartTopBarTitleTextColor = 8;
        public static int[] ComSwitchOptionItem = {0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220};
        public static int ComSwitchOptionItem_comSwitchOptionItemIcon = 0;
        public static int ComSwitchOptionItem_comSwitchOptionItemIconVisibility = 1;
        public static int ComSwitchOptionItem_comSwitchOptionItemLineVisibility = 2;
        public static int ComSwitchOptionItem_comSwitchOptionItemSubTitle = 3;
        public static int ComSwitchOptionItem_comSwitchOptionItemSubTitleVisibility = 4;
        public static int ComSwitchOptionItem_comSwitchOptionItemTitle = 5;
        public static int[] ComTopBar = {0x7f040009, 0x7f040950};
        public static int ComTopBar_ComTopBarTitleStyle = 0;
        public static int ComTopBar_titleContent = 1;
        public static int[] EditTextTipsItem = {0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca};
        public static int EditTextTipsItem_editTextTipsItemHint = 0;
        public static int EditTextTipsItem_editTextTipsItemMust = 1;
        public static int EditTextTipsItem_editTextTipsItemTips = 2;
        public static int EditTextTipsItem_editTextTipsItemTipsVisibility = 3;
        public static int EditTextTipsItem_editTextTipsItemTitle = 4;
        public static int[] IosSwitchView = {0x7f0403c2, 0x7f0403c3, 0x7f0403c4};
        public static int IosSwitchView_iosSwitchStatus = 0;
        public static int IosSwitchView_iosSwitchSwitchOffColor = 1;
        public static int IosSwitchView_iosSwitchSwitchOnColor = 2;
        public static int[] ItemView = {0x7f0403e7, 0x7f0403e8, 0x7f0403e9};
        public static int ItemView_itemViewContent = 0;
        public static int ItemView_itemViewIcon = 1;
        public static int ItemView_itemViewSubContent = 2;
        public static int[] MaxLimitRecyclerView = {0x7f040454, 0x7f040455};
        public static int MaxLimitRecyclerView_limit_maxHeight = 0;
        public static int MaxLimitRecyclerView_limit_maxWidth = 1;
        public static int[] MyImageTextView = {0x7f0400fe, 0x7f0400ff, 0x7f040100, 0x7f040964};
        public static int MyImageTextView_bottomText = 0;
        public static int MyImageTextView_bottomTextColor = 1;
        public static int MyImageTextView_bottomTextSize = 2;
        public static int MyImageTextView_topImage = 3;
        public static int[] MyRadioButton = {0x7f040611, 0x7f040618};
        public static int MyRadioButton_rb_height = 0;
        public static int MyRadioButton_rb_width = 1;
        public static int[] NumberKeyBoard = {0x7f040014};
        public static int NumberKeyBoard_PassWordContentStyle = 0;
        public static int[] NumberKeyboardView = {0x7f0409d9, 0x7f0409da, 0x7f0409db, 0x7f0409dc};
        public static int NumberKeyboardView_xnkv_deleteBackgroundColor = 0;
        public static int NumberKeyboardView_xnkv_deleteDrawable = 1;
        public static int NumberKeyboardView_xnkv_deleteHeight = 2;
        public static int NumberKeyboardView_xnkv_deleteWidth = 3;
        public static int[] ProgressView = {0x7f0400f5};
        public static int ProgressView_borderWidth = 0;
        public static int[] RadiusView = {0x7f040603, 0x7f040604, 0x7f040605, 0x7f040606, 0x7f040607, 0x7f040608};
        public static int RadiusView_radiusViewAll = 0;
        public static int RadiusView_radiusViewAllType = 1;
        public static int RadiusView_radiusViewLeftBottom = 2;
        public static int RadiusView_radiusViewLeftTop = 3;
        public static int RadiusView_radiusViewRightBottom = 4;
        public static int RadiusView_radiusViewRightTop = 5;
        public static int[] SegmentedGroup = {0x7f04072f, 0x7f040730, 0x7f040731, 0x7f040732, 0x7f040733,
                0x7f040734, 0x7f040735};
        public static int SegmentedGroup_sc_border_width = 0;
        public static int SegmentedGroup_sc_checked_color = 1;
        public static int SegmentedGroup_sc_checked_text_color = 2;
        public static int SegmentedGroup_sc_corner_radius = 3;
        public static int SegmentedGroup_sc_other_tint_color = 4;
        public static int SegmentedGroup_sc_pressed_text_color = 5;
        public static int SegmentedGroup_sc_tint_color = 6;
        public static int[] ShortPassWordTextView = {0x7f0400de, 0x7f0400df, 0x7f0400e0, 0x7f0402a9, 0x7f0402aa,
                0x7f0405b5, 0x7f0405b6, 0x7f0405b7, 0x7f0405b8, 0x7f04098a, 0x7f04098b};
        public static int ShortPassWordTextView_bgColor = 0;
        public static int ShortPassWordTextView_bgCorner = 1;
        public static int ShortPassWordTextView_bgSize = 2;
        public static int ShortPassWordTextView_divisionLineColor = 3;
        public static int ShortPassWordTextView_divisionLineSize = 4;
        public static int ShortPassWordTextView_passwordBgStyle = 5;
        public static int ShortPassWordTextView_passwordColor = 6;
        public static int ShortPassWordTextView_passwordLength = 7;
        public static int ShortPassWordTextView_passwordRadius = 8;
        public static int ShortPassWordTextView_underlineColor = 9;
        public static int ShortPassWordTextView_underlineSize = 10;
        public static int[] TextTipsItem = {0x7f04092d, 0x7f04092e, 0x7f04092f, 0x7f040930, 0x7f040931};
        public static int TextTipsItem_textTipsItemHint = 0;
        public static int TextTipsItem_textTipsItemMust = 1;
        public static int TextTipsItem_textTipsItemTips = 2;
        public static int TextTipsItem_textTipsItemTipsVisibility = 3;
        public static int TextTipsItem_textTipsItemTitle = 4;
        public static int[] TitleBar = {0x7f0408bb, 0x7f0408bc, 0x7f0408bd, 0x7f0408be, 0x7f0408bf, 0x7f0408c0,
                0x7f0408c1, 0x7f0408c2, 0x7f0408c3, 0x7f0408c4, 0x7f0408c5, 0x7f0408c6, 0x7f0408c7, 0x7f0408c8,
                0x7f0408c9, 0x7f0408ca, 0x7f0408cb, 0x7f0408cc, 0x7f0408cd, 0x7f0408ce, 0x7f0408e0, 0x7f0408e1,
                0x7f0408e2, 0x7f040932};
        public static int TitleBar_tb_actionPadding = 0;
        public static int TitleBar_tb_actionTextColor = 1;
        public static int TitleBar_tb_actionTextSize = 2;
        public static int TitleBar_tb_barHeight = 3;
        public static int TitleBar_tb_centerGravity = 4;
        public static int TitleBar_tb_dividerColor = 5;
        public static int TitleBar_tb_dividerHeight = 6;
        public static int TitleBar_tb_immersive = 7;
        public static int TitleBar_tb_leftImageResource = 8;
        public static int TitleBar_tb_leftText = 9;
        public static int TitleBar_tb_sideTextColor = 10;
        public static int TitleBar_tb_sideTextPadding = 11;
        public static int TitleBar_tb_sideTextSize = 12;
        public static int TitleBar_tb_subTitleText = 13;
        public static int TitleBar_tb_subTitleTextColor = 14;
        public static int TitleBar_tb_subTitleTextSize = 15;
        public static int TitleBar_tb_titleText = 16;
        public static int TitleBar_tb_titleTextColor = 17;
        public static int TitleBar_tb_titleTextSize = 18;
        public static int TitleBar_tb_useThemeColor = 19;
        public static int TitleBar_textActionOne = 20;
        public static int TitleBar_textActionTwo = 21;
        public static int TitleBar_textActionTwoVisibility = 22;
        public static int TitleBar_textTitle = 23;

        private styleable() {}
    }

    public static final class xml {
        public static int device_filter = 0x7f130000;
        public static int file_paths = 0x7f130001;
        public static int filepaths = 0x7f130002;
        public static int network_security_config = 0x7f130003;
        public static int num_keyboard = 0x7f130004;

        private xml() {}
    }
}
