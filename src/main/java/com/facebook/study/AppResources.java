/*
 * Mirrors the generated Android R class: each nested holder gives one resource kind (drawables,
 * view ids, layouts, strings, styles, colors) a public static final int that equals the R entry of
 * the same name. No method runs here; each value is either inlined from R or set when its holder
 * class is initialised. Adding, renaming or deleting a resource means editing the matching line,
 * because a field that points at an R entry which no longer exists stops the build. Names repeat
 * across holders but the values do not: each holder reads from a different R subclass.
 */
package com.facebook.study;

/**
 * Has only nested holders and no members of its own, so callers write
 * AppResources.Strings.app_name where they would otherwise write R.string.app_name.
 */
public final class AppResources {

  /**
   * Holds drawable resource ids; for example, Drawables.home_ok holds the same int as
   * R.drawable.home_ok.
   */
  public static final class Drawables {

    /**
     * Drawable names come from the image file names, so these snake case names with a _24 ending
     * must match the files exactly.
     */
    public static final int facebook_icons_circle_2_filled_24 = R.drawable.facebook_icons_circle_2_filled_24;
    public static final int facebook_icons_download_filled_24 = R.drawable.facebook_icons_download_filled_24;
    public static final int facebook_icons_envelope_outline_24 = R.drawable.facebook_icons_envelope_outline_24;
    public static final int facebook_icons_key_outline_24 = R.drawable.facebook_icons_key_outline_24;
    public static final int facebook_icons_nav_arrow_left_outline_24 = R.drawable.facebook_icons_nav_arrow_left_outline_24;
    public static final int facebook_icons_nav_cross_outline_24 = R.drawable.facebook_icons_nav_cross_outline_24;
    public static final int facebook_icons_nav_navicon_outline_24 = R.drawable.facebook_icons_nav_navicon_outline_24;
    public static final int facebook_icons_pause_circle_filled_24 = R.drawable.facebook_icons_pause_circle_filled_24;
    public static final int facebook_icons_privacy_filled_24 = R.drawable.facebook_icons_privacy_filled_24;
    public static final int facebook_icons_question_circle_filled_24 = R.drawable.facebook_icons_question_circle_filled_24;
    public static final int facebook_icons_star_filled_24 = R.drawable.facebook_icons_star_filled_24;
    /**
     * The holder is sorted alphabetically, so home_error, home_ok and home_warning sit between the
     * icon entries and notification_icon, not in a group of their own.
     */
    public static final int home_error = R.drawable.home_error;
    public static final int home_ok = R.drawable.home_ok;
    public static final int home_warning = R.drawable.home_warning;
    /**
     * A new drawable belongs at its sorted place, and its R.drawable field exists only after the
     * image file has been added to the resources.
     */
    public static final int notification_icon= R.drawable.notification_icon;
  }

  /**
   * Holds view ids as R.id declares them; these are the values that findViewById-style lookups
   * take.
   */
  public static final class Ids {
    public static final int customAlertET = R.id.customAlertET;
    public static final int customAlertMsg =R.id.customAlertMsg;
    public static final int customAlertNegativeBtn = R.id.customAlertNegativeBtn;
    public static final int customAlertPositiveBtn = R.id.customAlertPositiveBtn ;
    public static final int customAlertTitle = R.id.customAlertTitle;
    /**
     * These two ids share their names with entries in Strings, but the Ids value names a view and
     * the Strings value names a text resource, and one cannot replace the other.
     */
    public static final int dataCollectionDownYourInfoText = R.id.dataCollectionDownYourInfoText;
    public static final int dataCollectionDownYourInfoTitle = R.id.dataCollectionDownYourInfoTitle;
    /**
     * aapt builds resource ids as 0xPPTTEEEE with a separate type byte for each resource kind, so
     * Ids.dataCollectionFooter and Strings.dataCollectionFooter never share a value; the holder
     * prefix decides which kind of resource a call asks for.
     */
    public static final int dataCollectionFooter = R.id.dataCollectionFooter;
    /**
     * drawerItemIcon and drawerItemText match Layouts.drawer_item only by name; nothing here links
     * an id to the layout that declares it.
     */
    public static final int drawerItemIcon = R.id.drawerItemIcon;
    public static final int drawerItemText = R.id.drawerItemText;
    public static final int drawerLinearLayout = R.id.drawerLinearLayout;
    /**
     * R.id entries are global, so a header id returns the same int whichever layout declares a
     * view with that id.
     */
    public static final int headerBg = R.id.headerBg;
    public static final int headerBgBottom = R.id.headerBgBottom;
    public static final int headerIcon = R.id.headerIcon;
    public static final int headerLogo = R.id.headerLogo;
    public static final int headerTitle = R.id.headerTitle;
    /**
     * Five login view ids; their text resources are the loginCode entries in Strings, which share
     * no exact names with them.
     */
    public static final int loginConfirmBtn = R.id.loginConfirmBtn;
    public static final int loginInputET = R.id.loginInputET;
    public static final int loginSmallTextTV = R.id.loginSmallTextTV;
    public static final int loginTextTV = R.id.loginTextTV;
    public static final int loginTitleTV = R.id.loginTitleTV;
    public static final int pairedDevicesConsentAllowBtn = R.id.pairedDevicesConsentAllowBtn;
    public static final int pairedDevicesConsentDenyBtn = R.id.pairedDevicesConsentDenyBtn;
    public static final int pairedDevicesConsentText1 = R.id.pairedDevicesConsentText1;
    public static final int pairedDevicesContent =R.id.pairedDevicesContent;
    public static final int pairedDevicesDoneFooter = R.id.pairedDevicesDoneFooter;
    public static final int pairedDevicesGoToVpBtn = R.id.pairedDevicesGoToVpBtn;
    /**
     * pauseBtn and the pause ids below match Strings.pauseCurrentPauseEndTxt and
     * Strings.pauseRadioItem1 to 4 by name, but each such pair holds two different ints.
     */
    public static final int pauseBtn = R.id.pauseBtn;
    public static final int pauseCurrentPauseEndTxt = R.id.pauseCurrentPauseEndTxt;
    /**
     * pauseRadioGroup is the only group id here; adding pauseRadioItem5 compiles only after that
     * id has been declared in a resource, so that R.id gains the field.
     */
    public static final int pauseRadioGroup = R.id.pauseRadioGroup;
    public static final int pauseRadioItem1 = R.id.pauseRadioItem1;
    public static final int pauseRadioItem2 = R.id.pauseRadioItem2;
    public static final int pauseRadioItem3 = R.id.pauseRadioItem3 ;
    public static final int pauseRadioItem4 = R.id.pauseRadioItem4 ;
    /**
     * Four permission ids; the view id permissionImgFooterTxt matches Strings.permissionImgFooter
     * only by prefix, because the string has no Txt ending.
     */
    public static final int permissionBtn = R.id.permissionBtn;
    public static final int permissionFooter = R.id.permissionFooter;
    public static final int permissionImgFooterTxt = R.id.permissionImgFooterTxt;
    public static final int permissionTitle = R.id.permissionTitle;
    /**
     * Seven status ids, including statusFooterTextLayout beside statusFooterText1 and 2; sorting
     * places statusSubtitle after the footer ids.
     */
    public static final int statusFooterBtn = R.id.statusFooterBtn;
    public static final int statusFooterText1 = R.id.statusFooterText1;
    public static final int statusFooterText2 = R.id.statusFooterText2;
    public static final int statusFooterTextLayout = R.id.statusFooterTextLayout;
    public static final int statusSubtitle = R.id.statusSubtitle;
    public static final int statusText1 = R.id.statusText1 ;
    public static final int statusText2 = R.id.statusText2;
    /**
     * Each tos screen has an accept id numbered tos1AcceptBtn to tos4AcceptBtn; only tos3 also has
     * a deny id, and these numbers match Layouts tos1 to tos4 by name only.
     */
    public static final int tos1AcceptBtn = R.id.tos1AcceptBtn;
    public static final int tos2AcceptBtn = R.id.tos2AcceptBtn;
    public static final int tos2Bullet2 = R.id.tos2Bullet2;
    public static final int tos2Bullet5 = R.id.tos2Bullet5;
    public static final int tos3AcceptBtn = R.id.tos3AcceptBtn;
    public static final int tos3DenyBtn= R.id.tos3DenyBtn;
    public static final int tos3LearnMoreFooter = R.id.tos3LearnMoreFooter;
    public static final int tos3RetosCard= R.id.tos3RetosCard;
    public static final int tos3Text3 = R.id.tos3Text3;
    public static final int tos4AcceptBtn =R.id.tos4AcceptBtn;
    public static final int tos4Bullet5 = R.id.tos4Bullet5;
    /**
     * The last two ids, which share the welcome prefix with Layouts.welcome1 and the welcome1
     * strings.
     */
    public static final int welcomeAcceptBtn = R.id.welcomeAcceptBtn;
    public static final int welcomeTermsAndPolicy = R.id.welcomeTermsAndPolicy;
  }

  /**
   * Holds layout resource ids, one for each layout file and named in snake case after that file;
   * these are the values that setContentView and LayoutInflater.inflate take.
   */
  public static final class Layouts {
    /**
     * The extra space after = changes nothing; each value still equals the R.layout entry of the
     * same name.
     */
    public static final int custom_alert =  R.layout.custom_alert;
    public static final int data_collection =  R.layout.data_collection;
    /**
     * drawer and drawer_item are two separate layout files with two separate ids, sorted next to
     * each other.
     */
    public static final int drawer =  R.layout.drawer;
    public static final int drawer_item =  R.layout.drawer_item;
    public static final int learn_more =  R.layout.learn_more;
    public static final int login =  R.layout.login;
    public static final int paired_devices_collecting =  R.layout.paired_devices_collecting;
    public static final int paired_devices_consent =  R.layout.paired_devices_consent;
    public static final int paired_devices_done =  R.layout.paired_devices_done;
    public static final int pause =  R.layout.pause;
    public static final int permission =  R.layout.permission;
    public static final int splash =  R.layout.splash;
    public static final int status =  R.layout.status;
    /**
     * Four numbered tos layouts, tos1 to tos4, which match by number the tos ActionBarTitle
     * strings and the accept ids.
     */
    public static final int tos1 =  R.layout.tos1;
    public static final int tos2 =  R.layout.tos2;
    public static final int tos3 =  R.layout.tos3;
    public static final int tos4 =  R.layout.tos4;
    public static final int welcome1 =  R.layout.welcome1;
  }

  /**
   * Holds string resource ids; each int is a key for Context.getString or Resources.getText, not
   * the text itself, so printing a field shows a number, not a message.
   */
  public static final class Strings {

    /**
     * Entries are in ASCII order, so the capitalised PairedDevices names come before every
     * lowercase name, including the separate pairedDevicesDeny set further down.
     */
    public static final int PairedDevicesFailedAlertMsg = R.string.PairedDevicesFailedAlertMsg;
    public static final int PairedDevicesFailedAlertNegative = R.string.PairedDevicesFailedAlertNegative;
    public static final int PairedDevicesFailedAlertPositive = R.string.PairedDevicesFailedAlertPositive;
    public static final int PairedDevicesFailedAlertTitle = R.string.PairedDevicesFailedAlertTitle;
    /**
     * Alert strings come in sets of four named Title, Msg, Positive and Negative;
     * PairedDevicesFailedAlert, PairedDevicesNoInternetAlert and pairedDevicesDenyAlert each have
     * all four.
     */
    public static final int PairedDevicesNoInternetAlertMsg = R.string.PairedDevicesNoInternetAlertMsg;
    public static final int PairedDevicesNoInternetAlertNegative = R.string.PairedDevicesNoInternetAlertNegative;
    public static final int PairedDevicesNoInternetAlertPositive = R.string.PairedDevicesNoInternetAlertPositive;
    public static final int PairedDevicesNoInternetAlertTitle = R.string.PairedDevicesNoInternetAlertTitle;
    public static final int appUpdateNotificationMsg = R.string.appUpdateNotificationMsg;
    public static final int appUpdateNotificationTitle = R.string.appUpdateNotificationTitle;
    /**
     * app_name sorts after appUpdate because U comes before underscore in ASCII, and it is the
     * only snake case name in this holder.
     */
    public static final int app_name = R.string.app_name;

    /**
     * Strings ending in Link or Click share a prefix with a base string, for example
     * dataCollectionFooter with dataCollectionFooterClick1 and Click2.
     */
    public static final int dataCollectionDownYourInfoLink = R.string.dataCollectionDownYourInfoLink;
    public static final int dataCollectionDownYourInfoText = R.string.dataCollectionDownYourInfoText;
    public static final int dataCollectionDownYourInfoTitle = R.string.dataCollectionDownYourInfoTitle;
    public static final int dataCollectionFooter = R.string.dataCollectionFooter;
    public static final int dataCollectionFooterClick1 = R.string.dataCollectionFooterClick1;
    public static final int dataCollectionFooterClick2 = R.string.dataCollectionFooterClick2;
    /**
     * The disqualified strings form one group: a Notif pair plus Text1, Text2, Text2Click and
     * Title.
     */
    public static final int disqualifiedNotifMsg = R.string.disqualifiedNotifMsg;
    public static final int disqualifiedNotifTitle = R.string.disqualifiedNotifTitle;
    public static final int disqualifiedText1 = R.string.disqualifiedText1;
    public static final int disqualifiedText2 = R.string.disqualifiedText2;
    public static final int disqualifiedText2Click = R.string.disqualifiedText2Click;
    public static final int disqualifiedTitle = R.string.disqualifiedTitle;
    /**
     * Six drawer strings; drawerDownYourInfo sorts first and lacks the Item part that the other
     * five share.
     */
    public static final int drawerDownYourInfo = R.string.drawerDownYourInfo;
    public static final int drawerItemContact = R.string.drawerItemContact;
    public static final int drawerItemPause = R.string.drawerItemPause;
    public static final int drawerItemRate = R.string.drawerItemRate;
    public static final int drawerItemStatus = R.string.drawerItemStatus;
    public static final int drawerItemTos= R.string.drawerItemTos;
    /**
     * forceUpdate and generalError each form a set of three with Btn, Text and Title.
     */
    public static final int forceUpdateBtn = R.string.forceUpdateBtn;
    public static final int forceUpdateText = R.string.forceUpdateText;
    public static final int forceUpdateTitle = R.string.forceUpdateTitle;
    public static final int generalErrorBtn = R.string.generalErrorBtn;
    public static final int generalErrorText = R.string.generalErrorText;
    public static final int generalErrorTitle = R.string.generalErrorTitle;
    public static final int homeActionBarTitle = R.string.homeActionBarTitle;
    public static final int homeNetworkText = R.string.homeNetworkText;
    public static final int homeNetworkTitle = R.string.homeNetworkTitle;
    /**
     * homeOkPushWakeUp with a capital U sorts before homeOkPushWakeup with a lowercase u; both
     * spellings exist in R and name different resources, so the case must match exactly.
     */
    public static final int homeOkPushWakeUpAlertCloseBtn = R.string.homeOkPushWakeUpAlertCloseBtn;
    public static final int homeOkPushWakeUpAlertMsgSamsungText = R.string.homeOkPushWakeUpAlertMsgSamsungText;
    public static final int homeOkPushWakeUpAlertSamsungBatteryBtn = R.string.homeOkPushWakeUpAlertSamsungBatteryBtn;
    public static final int homeOkPushWakeupAlertMsgGeneric = R.string.homeOkPushWakeupAlertMsgGeneric;
    public static final int homeOkPushWakeupAlertTitle = R.string.homeOkPushWakeupAlertTitle;
    public static final int homeOkText1 = R.string.homeOkText1;
    public static final int homeOkText2 = R.string.homeOkText2;
    public static final int homeOkText2Click = R.string.homeOkText2Click;
    public static final int homeOkTitle = R.string.homeOkTitle;

    /**
     * homePaused is a Text and Title pair; homePermission adds a Btn and a second text.
     */
    public static final int homePausedText = R.string.homePausedText;
    public static final int homePausedTitle = R.string.homePausedTitle;
    public static final int homePermissionBtn = R.string.homePermissionBtn;
    public static final int homePermissionText1 = R.string.homePermissionText1;
    public static final int homePermissionText2 = R.string.homePermissionText2;
    public static final int homePermissionTitle = R.string.homePermissionTitle;
    /**
     * invalidCountryError and noSimError are each a Msg and Title pair.
     */
    public static final int invalidCountryErrorMsg = R.string.invalidCountryErrorMsg;
    public static final int invalidCountryErrorTitle = R.string.invalidCountryErrorTitle;
    /**
     * Five loginCode strings, sorted by suffix: BtnTxt, Error, InputHint, Text and Title.
     */
    public static final int loginCodeBtnTxt = R.string.loginCodeBtnTxt;
    public static final int loginCodeError = R.string.loginCodeError;
    public static final int loginCodeInputHint = R.string.loginCodeInputHint;
    public static final int loginCodeText = R.string.loginCodeText;
    public static final int loginCodeTitle = R.string.loginCodeTitle;
    public static final int noSimErrorMsg = R.string.noSimErrorMsg;
    public static final int noSimErrorTitle = R.string.noSimErrorTitle;
    public static final int notificationsChannelName = R.string.notificationsChannelName;
    public static final int notificationsChannelSilentName = R.string.notificationsChannelSilentName;
    /**
     * Each ongoing notification has a Msg and Title pair, one set for the paused state and one for
     * the ok state.
     */
    public static final int ongoingPausedNotificationMsg = R.string.ongoingPausedNotificationMsg;
    public static final int ongoingPausedNotificationTitle = R.string.ongoingPausedNotificationTitle;
    public static final int ongoingStatusOkNotificationMsg = R.string.ongoingStatusOkNotificationMsg;
    public static final int ongoingStatusOkNotificationTitle = R.string.ongoingStatusOkNotificationTitle;
    public static final int pairedDevicesDenyAlertMsg = R.string.pairedDevicesDenyAlertMsg;
    public static final int pairedDevicesDenyAlertNegative = R.string.pairedDevicesDenyAlertNegative;
    public static final int pairedDevicesDenyAlertPositive = R.string.pairedDevicesDenyAlertPositive;
    public static final int pairedDevicesDenyAlertTitle = R.string.pairedDevicesDenyAlertTitle;
    /**
     * Shares its name with Ids.pairedDevicesDoneFooter; the Link string that follows has no
     * matching view id.
     */
    public static final int pairedDevicesDoneFooter = R.string.pairedDevicesDoneFooter;
    public static final int pairedDevicesDoneFooterLink = R.string.pairedDevicesDoneFooterLink;
    public static final int pairedDevicesProgramName = R.string.pairedDevicesProgramName;
    public static final int pairedDevicesTxt1 = R.string.pairedDevicesTxt1;
    public static final int pauseActionBarTitle = R.string.pauseActionBarTitle;
    public static final int pauseCurrentPauseEndTxt = R.string.pauseCurrentPauseEndTxt;

    /**
     * Strings.pauseRadioItem1 to 4 and Ids.pauseRadioItem1 to 4 are eight distinct values: four
     * text ids and four view ids.
     */
    public static final int pauseRadioItem1 = R.string.pauseRadioItem1;
    public static final int pauseRadioItem2 = R.string.pauseRadioItem2;
    public static final int pauseRadioItem3 = R.string.pauseRadioItem3;
    public static final int pauseRadioItem4 = R.string.pauseRadioItem4;
    public static final int permissionBtn = R.string.permissionBtn;
    public static final int permissionFooter = R.string.permissionFooter;
    public static final int permissionFooterLink = R.string.permissionFooterLink;

    public static final int permissionImgFooter = R.string.permissionImgFooter;
    public static final int permissionTitle = R.string.permissionTitle;
    /**
     * The retos strings form two pairs, one for Alert and one for Notification, each with Msg and
     * Title.
     */
    public static final int retosAlertMsg = R.string.retosAlertMsg;
    public static final int retosAlertTitle = R.string.retosAlertTitle;

    public static final int retosNotificationMsg = R.string.retosNotificationMsg;

    public static final int retosNotificationTitle = R.string.retosNotificationTitle;
    /**
     * sessionExpired has two Message and Title pairs, one for Notif and one for Popup.
     */
    public static final int sessionExpiredNotifMessage = R.string.sessionExpiredNotifMessage;
    public static final int sessionExpiredNotifTitle = R.string.sessionExpiredNotifTitle;
    public static final int sessionExpiredPopupMessage = R.string.sessionExpiredPopupMessage;
    public static final int sessionExpiredPopupTitle = R.string.sessionExpiredPopupTitle;
    /**
     * statusFooterText has Click1 and Click2 companions, and Ids has no view id named
     * statusFooterTitle.
     */
    public static final int statusFooterText = R.string.statusFooterText;
    public static final int statusFooterTextClick1 = R.string.statusFooterTextClick1;
    public static final int statusFooterTextClick2 = R.string.statusFooterTextClick2;
    public static final int statusFooterTitle = R.string.statusFooterTitle;

    /**
     * syncingNotificationMsg is the only Notification string here without a Title partner.
     */
    public static final int syncingNotificationMsg = R.string.syncingNotificationMsg;
    /**
     * There is one ActionBarTitle for each tos screen, tos1 to tos4, between the syncing entry and
     * the bullet strings.
     */
    public static final int tos1ActionBarTitle = R.string.tos1ActionBarTitle;
    public static final int tos2ActionBarTitle = R.string.tos2ActionBarTitle;
    /**
     * tos2Bullet2 and tos2Bullet5 each have one companion, Click and Link, and each shares its
     * base name with a view id in Ids.
     */
    public static final int tos2Bullet2 = R.string.tos2Bullet2;
    public static final int tos2Bullet2Click = R.string.tos2Bullet2Click;
    public static final int tos2Bullet5 = R.string.tos2Bullet5;

    public static final int tos2Bullet5Link = R.string.tos2Bullet5Link;
    public static final int tos3ActionBarTitle = R.string.tos3ActionBarTitle;
    public static final int tos3DenyBtn = R.string.tos3DenyBtn;
    public static final int tos3LearnMore = R.string.tos3LearnMore;
    public static final int tos3RetosCard = R.string.tos3RetosCard;
    public static final int tos3Text3 = R.string.tos3Text3;
    public static final int tos3Text3Link = R.string.tos3Text3Link;
    public static final int tos4ActionBarTitle = R.string.tos4ActionBarTitle;
    /**
     * tos4Bullet5 is the only string with two suffixed companions; both sort after it.
     */
    public static final int tos4Bullet5 = R.string.tos4Bullet5;
    public static final int tos4Bullet5HelpCenterLink = R.string.tos4Bullet5HelpCenterLink;
    public static final int tos4Bullet5MetaViewpoints = R.string.tos4Bullet5MetaViewpoints;
    /**
     * A Notification pair with Msg and Title; the holder ends with the welcome1 button and footer
     * strings.
     */
    public static final int ustPermissionOffNotificationMsg = R.string.ustPermissionOffNotificationMsg;
    public static final int ustPermissionOffNotificationTitle = R.string.ustPermissionOffNotificationTitle;
    public static final int welcome1AsBtn = R.string.welcome1AsBtn;
    public static final int welcome1FooterText = R.string.welcome1FooterText;
    public static final int welcome1FooterTextClick1 = R.string.welcome1FooterTextClick1;
    public static final int welcome1FooterTextClick2 = R.string.welcome1FooterTextClick2;
  }

  /**
   * Holds two style resource ids, for places where Android takes a style or theme resource.
   */
  public static final class Style {
    public static final int Text = R.style.Text;
    public static final int TranslucentDialog = R.style.TranslucentDialog;
  }

  /**
   * Holds color resource ids, not color values; getting an ARGB int takes a lookup such as
   * Resources.getColor or ContextCompat.getColor.
   */
  public static final class Colors {
    public static final int colorActionBarText = R.color.colorActionBarText;
    public static final int colorError = R.color.colorError;
    public static final int colorErrorDark = R.color.colorErrorDark;
    /**
     * colorPrimary, colorError and colorWarning each have a Dark partner with the same base name.
     */
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorPrimaryDark = R.color.colorPrimaryDark;
    public static final int colorTxtDrawableTint = R.color.colorTxtDrawableTint;
    public static final int colorTxtGrey45 = R.color.colorTxtGrey45;
    public static final int colorWarning = R.color.colorWarning;
    public static final int colorWarningDark = R.color.colorWarningDark;
  }
}
