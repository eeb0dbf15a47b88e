package com.facebook;

public final class R {
    /**
     * Values rise with the character order of the names, not with their place in this list, and
     * they leave gaps. For example, accessibility_custom_action_19 is 2131296268 and
     * accessibility_custom_action_2 is 2131296269, because "19" sorts before "2". No two fields
     * share a value. The lowest is accessibility_action_clickable_span at 2131296256 and the
     * highest is welcomeTermsAndPolicy at 2131296431.
     */
    public static final class id {
        /**
         * Every field with an initializer is a compile-time constant, which other classes copy
         * into their own code when they are compiled. A changed value here reaches them only after
         * they are recompiled.
         */
        public static final int info = 2131296340;
        public static final int actions = 2131296294;
        public static final int cancel_action = 2131296302;
        public static final int action_divider = 2131296291;
        public static final int action_container = 2131296290;
        public static final int time = 2131296409;
        /**
         * These two fields are declared without a value and assigned in the static block below.
         * Unlike the fields with initializers, they are not compile-time constants. Other classes
         * therefore read them at run time instead of copying the number, and cannot use them as
         * switch case labels.
         */
        public static final int jobscheduler_analytics2_normal_pri;
        public static final int jobscheduler_analytics2_high_pri;
        /**
         * This value sits between the two fields set in the static block. high_pri gets 2131296342
         * and normal_pri gets 2131296344, matching the name order high, micro, normal.
         */
        public static final int jobscheduler_analytics2_micro_batch = 2131296343;
        public static final int customAlertPositiveBtn = 2131296312;
        public static final int customAlertNegativeBtn = 2131296311;
        public static final int customAlertET = 2131296309;
        public static final int customAlertMsg = 2131296310;
        public static final int customAlertTitle = 2131296313;
        public static final int welcomeAcceptBtn = 2131296430;
        public static final int welcomeTermsAndPolicy = 2131296431;
        public static final int headerBg = 2131296331;
        public static final int headerBgBottom = 2131296332;
        public static final int headerIcon = 2131296333;
        public static final int headerLogo = 2131296334;
        public static final int headerTitle = 2131296335;
        public static final int notification_background = 2131296360;
        public static final int action_image = 2131296292;
        public static final int action_text = 2131296293;
        public static final int end_padder = 2131296324;
        public static final int notification_main_column = 2131296361;
        public static final int media_actions = 2131296356;
        public static final int chronometer = 2131296306;
        public static final int line3 = 2131296350;
        public static final int text = 2131296407;
        public static final int status_bar_latest_event_content = 2131296393;
        public static final int text2 = 2131296408;
        public static final int icon = 2131296336;
        public static final int notification_main_column_container = 2131296362;
        public static final int action0 = 2131296289;
        public static final int right_icon = 2131296381;
        public static final int right_side = 2131296382;
        public static final int title = 2131296410;
        public static final int line1 = 2131296349;
        public static final int tos1AcceptBtn = 2131296412;
        public static final int tos2AcceptBtn = 2131296413;
        public static final int tos2Bullet5 = 2131296415;
        public static final int tos2Bullet2 = 2131296414;
        public static final int permissionBtn = 2131296376;
        public static final int permissionImgFooterTxt = 2131296378;
        public static final int permissionFooter = 2131296377;
        public static final int permissionTitle = 2131296379;
        public static final int dataCollectionDownYourInfoText = 2131296315;
        public static final int dataCollectionDownYourInfoTitle = 2131296316;
        public static final int dataCollectionFooter = 2131296317;
        public static final int statusText2 = 2131296392;
        public static final int statusSubtitle = 2131296390;
        public static final int statusFooterText2 = 2131296388;
        public static final int statusFooterText1 = 2131296387;
        public static final int statusText1 = 2131296391;
        public static final int statusFooterBtn = 2131296386;
        public static final int statusFooterTextLayout = 2131296389;
        public static final int tos3RetosCard = 2131296419;
        public static final int tos3Text3 = 2131296421;
        public static final int tos3AcceptBtn = 2131296416;
        public static final int tos3LearnMoreFooter = 2131296418;
        public static final int tos3DenyBtn = 2131296417;
        public static final int tos4AcceptBtn = 2131296423;
        public static final int tos4Bullet5 = 2131296425;
        public static final int pairedDevicesDoneFooter = 2131296367;
        public static final int pairedDevicesContent = 2131296366;
        public static final int pairedDevicesGoToVpBtn = 2131296368;
        public static final int drawerItemIcon = 2131296320;
        public static final int drawerItemText = 2131296321;
        public static final int drawerLinearLayout = 2131296322;
        public static final int loginInputET = 2131296352;
        public static final int loginConfirmBtn = 2131296351;
        public static final int loginSmallTextTV = 2131296353;
        public static final int loginTitleTV = 2131296355;
        public static final int loginTextTV = 2131296354;
        public static final int pairedDevicesConsentText1 = 2131296365;
        public static final int pairedDevicesConsentDenyBtn = 2131296364;
        public static final int pairedDevicesConsentAllowBtn = 2131296363;
        public static final int pauseBtn = 2131296369;
        public static final int pauseCurrentPauseEndTxt = 2131296370;
        public static final int pauseRadioGroup = 2131296371;
        public static final int pauseRadioItem2 = 2131296373;
        public static final int pauseRadioItem1 = 2131296372;
        public static final int pauseRadioItem4 = 2131296375;
        public static final int pauseRadioItem3 = 2131296374;
        public static final int fragment_container_view_tag = 2131296329;
        public static final int media_controller_compat_view_tag = 2131296357;
        public static final int visible_removing_fragment_view_tag = 2131296429;
        public static final int special_effects_controller_view_tag = 2131296383;
        public static final int accessibility_custom_action_0 = 2131296257;
        public static final int accessibility_custom_action_1 = 2131296258;
        public static final int accessibility_custom_action_10 = 2131296259;
        public static final int accessibility_custom_action_11 = 2131296260;
        public static final int accessibility_custom_action_12 = 2131296261;
        public static final int accessibility_custom_action_13 = 2131296262;
        public static final int accessibility_custom_action_14 = 2131296263;
        public static final int accessibility_custom_action_15 = 2131296264;
        public static final int accessibility_custom_action_16 = 2131296265;
        public static final int accessibility_custom_action_17 = 2131296266;
        public static final int accessibility_custom_action_18 = 2131296267;
        public static final int accessibility_custom_action_19 = 2131296268;
        public static final int accessibility_custom_action_2 = 2131296269;
        public static final int accessibility_custom_action_20 = 2131296270;
        public static final int accessibility_custom_action_21 = 2131296271;
        public static final int accessibility_custom_action_22 = 2131296272;
        public static final int accessibility_custom_action_23 = 2131296273;
        public static final int accessibility_custom_action_24 = 2131296274;
        public static final int accessibility_custom_action_25 = 2131296275;
        public static final int accessibility_custom_action_26 = 2131296276;
        public static final int accessibility_custom_action_27 = 2131296277;
        public static final int accessibility_custom_action_28 = 2131296278;
        public static final int accessibility_custom_action_29 = 2131296279;
        public static final int accessibility_custom_action_3 = 2131296280;
        public static final int accessibility_custom_action_30 = 2131296281;
        public static final int accessibility_custom_action_31 = 2131296282;
        public static final int accessibility_custom_action_4 = 2131296283;
        public static final int accessibility_custom_action_5 = 2131296284;
        public static final int accessibility_custom_action_6 = 2131296285;
        public static final int accessibility_custom_action_7 = 2131296286;
        public static final int accessibility_custom_action_8 = 2131296287;
        public static final int accessibility_custom_action_9 = 2131296288;
        public static final int accessibility_action_clickable_span = 2131296256;
        /**
         * The tag_ entries run from 2131296394 to 2131296406 in name order. As a result,
         * tag_accessibility_actions and tag_accessibility_clickable_spans, listed last, hold the
         * lowest two.
         */
        public static final int tag_accessibility_heading = 2131296396;
        public static final int tag_accessibility_pane_title = 2131296397;
        public static final int tag_screen_reader_focusable = 2131296401;
        public static final int tag_on_receive_content_mime_types = 2131296400;
        public static final int tag_on_receive_content_listener = 2131296399;
        public static final int tag_on_apply_window_listener = 2131296398;
        public static final int tag_transition_group = 2131296403;
        public static final int tag_unhandled_key_listeners = 2131296405;
        public static final int tag_unhandled_key_event_manager = 2131296404;
        public static final int view_tree_lifecycle_owner = 2131296426;
        public static final int view_tree_view_model_store_owner = 2131296428;
        public static final int view_tree_saved_state_registry_owner = 2131296427;
        public static final int tag_state_description = 2131296402;
        public static final int tag_window_insets_animation_callback = 2131296406;
        public static final int tag_accessibility_actions = 2131296394;
        public static final int tag_accessibility_clickable_spans = 2131296395;

        static {
            // Runs once when the class is initialised, so any read of these two fields sees the
            // assigned values.
            jobscheduler_analytics2_high_pri = 2131296342;
            jobscheduler_analytics2_normal_pri = 2131296344;
        }
    }
}
