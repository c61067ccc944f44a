/*
 * Central table of int resource IDs, with one nested holder per resource kind, laid out like the
 * platform's R class. Other code passes these numbers to platform lookups instead of holding
 * resources itself. The binding classes hand layout IDs to LayoutInflater.inflate and id values to
 * ViewBindings.findChildViewById. Each int field is a constant expression, so a class that reads
 * one keeps its own copy of the number from when it was built, and a changed value reaches that
 * class only after it is rebuilt.
 */
package com.beldedor.android.sdk;

public final class SdkResources {
    /**
     * The outer class and every nested holder have only a private constructor, so none can be
     * instantiated; fields are read statically, e.g. SdkResources.layout.fragment_payment_auth.
     */
    private SdkResources(){
    }

    /**
     * Drawable resource IDs. An int here is a handle, not a Drawable, and becomes one only through
     * the platform, e.g. ImageView.setImageResource or ContextCompat.getDrawable.
     */
    public static final class drawable {
        private drawable(){
        }

        public static final int beldedor_bt_disabled_background = 2131231605;

        public static final int beldedor_bt_enabled_background = 2131231606;

        public static final int beldedor_bt_purple_disabled_background = 2131231607;

        public static final int beldedor_bt_purple_enabled_background = 2131231608;

        public static final int beldedor_ic_saudi_riyal_symbol = 2131231611;

        public static final int bg_beldedor_edittext_background_error = 2131230961;

        public static final int bg_beldedor_edittext_background = 2131230960;

        public static final int bg_beldedor_progress_white = 2131230962;

        public static final int ic_calendar = 2131231242;

        public static final int ic_card = 2131231255;

        public static final int ic_lock = 2131231363;

        public static final int ic_beldedor_amex = 2131231379;

        public static final int ic_beldedor_mada = 2131231380;

        public static final int ic_beldedor_mastercard = 2131231381;

        public static final int ic_beldedor_visa = 2131231382;

        public static final int ic_name = 2131231387;

        public static final int ic_supported_cards = 2131231475;

        public static final int beldedor_error_et_background = 2131231609;

        public static final int beldedor_et_background = 2131231610;
    }

    /**
     * String resource IDs for labels, hints and validation messages. Resolve them with
     * Context.getString or pass them to TextView.setText(int); String.valueOf on one yields the
     * digits, not the text.
     */
    public static final class string {
        private string(){
        }

        public static final int unsupported_network = 2132017778;

        public static final int security_code_label = 2132017716;

        public static final int name_on_card_label = 2132017637;

        public static final int name_is_required = 2132017636;

        public static final int mobile_number_is_required = 2132017572;

        public static final int lbl_beldedor_button_topup = 2132017531;

        public static final int lbl_beldedor_button_support = 2132017530;

        public static final int lbl_beldedor_button_rent = 2132017529;

        public static final int lbl_beldedor_button_plain = 2132017528;

        public static final int lbl_beldedor_button_pay = 2132017527;

        public static final int lbl_beldedor_button_order = 2132017526;

        public static final int lbl_beldedor_button_donate = 2132017525;

        public static final int lbl_beldedor_button_continue = 2132017524;

        public static final int lbl_beldedor_button_buy = 2132017523;

        public static final int lbl_beldedor_button_book = 2132017522;

        public static final int lbl_confirm_button = 2132017519;

        public static final int invalid_stc_pay_otp = 2132017513;

        public static final int invalid_mobile_number = 2132017512;

        public static final int invalid_expiry = 2132017511;

        public static final int invalid_cvc = 2132017510;

        public static final int invalid_card_number = 2132017509;

        public static final int only_english_alpha = 2132017647;

        public static final int expired_card = 2132017466;

        public static final int expiry_is_required = 2132017467;

        public static final int expiration_date_label = 2132017465;

        public static final int cvc_required = 2132017334;

        public static final int credit_card_label = 2132017333;

        public static final int card_label = 2132017228;

        public static final int card_number_required = 2132017229;

        public static final int both_names_required = 2132017191;

        public static final int one_time_password = 2132017646;

        public static final int lbl_mobile_number_hint = 2132017521;

        public static final int lbl_mobile_number = 2132017520;
    }

    /**
     * View IDs passed to child lookups. The mobile-number binding looks up
     * enter_mobile_fragment_content, etMobileNumberInput, fl_button_container, mobileNumberInput,
     * payButton, progress_bar and tv_mobile_number. The OTP binding reuses fl_button_container,
     * payButton, progress_bar and tv_mobile_number, and adds etOTPInput and otpInput. The auth
     * binding looks up circularProgressIndicator and webView. Changing one of these changes which
     * view those bind methods find.
     */
    public static final class id {
        private id(){
        }

        public static final int img_amex = 2131362909;

        public static final int img_master = 2131362914;

        public static final int img_visa = 2131362915;

        public static final int img_mada = 2131362913;

        public static final int enter_mobile_fragment_content = 2131362617;

        public static final int enter_mobile_fragment_container = 2131362616;

        public static final int inputEditTextCardCvc = 2131362933;

        public static final int inputEditTextCardExpiryDate = 2131362934;

        public static final int inputEditTextCardNumber = 2131362935;

        public static final int et_card_holder = 2131362625;

        public static final int errorTextView = 2131362618;

        public static final int otpInput = 2131363466;

        public static final int fl_button_container = 2131362742;

        public static final int progress_bar = 2131363631;

        public static final int etMobileNumberInput = 2131362620;

        public static final int etOTPInput = 2131362622;

        public static final int tv_mobile_number = 2131364238;

        public static final int payButton = 2131363499;

        public static final int inputEditText = 2131362932;

        public static final int view_card = 2131364354;

        public static final int circularProgressIndicator = 2131362247;

        public static final int webView = 2131364371;

        public static final int payment_fragment_container = 2131363514;

        public static final int labelTextView = 2131363046;

        public static final int mobileNumberInput = 2131363243;

        public static final int llContainer = 2131363117;

        public static final int linearLayout = 2131363103;
    }

    /**
     * MyView lists attribute IDs, and the MyView_* ints give positions in that list.
     */
    public static final class styleable {
        private styleable(){
        }

        /**
         * Each MyView_* constant is an index into the MyView array, not an attribute ID. For
         * example, MyView_exampleDrawable = 2 selects MyView[2] = 2130969148, which equals
         * attr.exampleDrawable. Reordering MyView without updating these indices would make an
         * index read a different attribute.
         */
        public static final int MyView_exampleDrawable = 2;

        public static final int MyView_exampleString = 3;

        public static final int MyView_exampleDimension = 1;

        public static final int MyView_exampleColor = 0;

        /**
         * Entries equal attr.exampleColor, attr.exampleDimension, attr.exampleDrawable and
         * attr.exampleString in that order, which is also ascending numeric order.
         */
        public static final int[] MyView = {2130969146, 2130969147, 2130969148, 2130969149};
    }

    /**
     * Array resource ID. The int names the array, and its entries come from Resources
     * (getStringArray, getIntArray or obtainTypedArray, depending on element type).
     */
    public static final class array {
        private array(){
        }

        public static final int months = 2130903043;
    }

    /**
     * Color resource IDs, not ARGB values. Resolve them first with ContextCompat.getColor. Handing
     * one straight to a method that takes a color int, such as setTextColor, would paint with the
     * ID's bit pattern.
     */
    public static final class color {
        private color(){
        }

        public static final int light_blue_400 = 2131099850;

        public static final int light_gray = 2131099854;

        public static final int red = 2131100914;

        public static final int light_blue_button_enabled = 2131099853;

        public static final int light_purple_button_disabled = 2131099856;

        public static final int gray_400 = 2131099837;

        public static final int light_purple_button_enabled = 2131099857;

        public static final int light_blue_button_disabled = 2131099852;

        public static final int gray_600 = 2131099838;

        public static final int light_blue_600 = 2131099851;
    }

    /**
     * Attribute IDs, each appearing once in styleable.MyView. For example, exampleDimension =
     * 2130969147 is MyView[1], matching MyView_exampleDimension = 1.
     */
    public static final class attr {
        private attr(){
        }

        public static final int exampleColor = 2130969146;

        public static final int exampleDrawable = 2130969148;

        public static final int exampleDimension = 2130969147;

        public static final int exampleString = 2130969149;
    }

    /**
     * Layout IDs. fragment_enter_mobile_number, fragment_enter_o_t_p and fragment_payment_auth are
     * the ones the binding classes' inflate methods hand to LayoutInflater. Each binding's bind
     * then expects that layout's children.
     */
    public static final class layout {
        private layout(){
        }

        public static final int view_beldedor_custom_credit_card_field = 2131558966;

        public static final int view_beldedor_custom_input_field = 2131558967;

        public static final int fragment_payment_auth = 2131558642;

        public static final int fragment_enter_mobile_number = 2131558621;

        public static final int fragment_enter_o_t_p = 2131558622;

        public static final int fragment_payment = 2131558641;
    }

    /**
     * Dimension IDs for spacing, font sizes, view heights, a margin and a progress size. The int
     * is not a size; get pixels through Resources.getDimension or getDimensionPixelSize, which
     * convert the stored unit for the device.
     */
    public static final class dimen {
        private dimen(){
        }

        public static final int beldedor_spacing_xxx_large = 2131166720;

        public static final int beldedor_font_size_xxl = 2131166712;

        public static final int beldedor_font_size_xl = 2131166711;

        public static final int beldedor_progress_s = 2131166713;

        public static final int beldedor_font_size_m = 2131166709;

        public static final int beldedor_spacing_xx_large = 2131166719;

        public static final int beldedor_views_margin_s = 2131166723;

        public static final int beldedor_view_height_m = 2131166721;

        public static final int beldedor_spacing_x_large = 2131166718;

        public static final int beldedor_spacing_tiny = 2131166717;

        public static final int beldedor_spacing_large = 2131166714;

        public static final int beldedor_spacing_small = 2131166716;

        public static final int beldedor_spacing_medium = 2131166715;

        public static final int beldedor_view_height_s = 2131166722;

        public static final int beldedor_font_size_s = 2131166710;

        public static final int beldedor_font_size_l = 2131166708;
    }

    /**
     * Style ID, applied with Context.setTheme or a ContextThemeWrapper rather than used as a
     * value.
     */
    public static final class style {
        private style(){
        }

        public static final int Theme_LibTheme = 2132083403;
    }
}
