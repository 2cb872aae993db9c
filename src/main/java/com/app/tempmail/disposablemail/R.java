package com.app.tempmail.disposablemail;

public final class R {
  private R() {}

  public static final class color {
    public static int black=0x7f050021;

    public static int error=0x7f05007f;

    public static int ic_launcher_background=0x7f05004f;

    public static int purple_200=0x7f050068;

    public static int purple_500=0x7f050069;

    public static int purple_700=0x7f05006a;

    public static int push_notification_color=0x7f05006b;

    public static int teal_200=0x7f050078;

    public static int teal_700=0x7f050079;

    public static int white=0x7f05007e;

    private color() {}
  }

  public static final class drawable {
    public static int cloud_down=0x7f07005b;

    public static int cloud_top=0x7f07005c;

    public static int ic_autorenew=0x7f070076;

    public static int ic_change=0x7f07007d;

    public static int ic_history=0x7f07007e;

    public static int ic_home=0x7f07007f;

    public static int ic_inbox=0x7f070080;

    public static int ic_launcher_background=0x7f070081;

    public static int ic_launcher_foreground=0x7f070082;

    public static int ic_lock=0x7f070086;

    public static int ic_mail=0x7f070083;

    public static int ic_new=0x7f070084;

    public static int ic_splash_screen_icon=0x7f070085;

    public static int ic_visibility_off=0x7f070087;

    public static int ic_visibility_on=0x7f070088;

    private drawable() {}
  }

  public static final class font {
    public static int roboto_bold=0x7f100000;

    private font() {}
  }

  public static final class id {
    public static int adContainerLayout=0x7f080043;

    public static int ad_advertiser=0x7f080044;

    public static int ad_app_icon=0x7f080045;

    public static int ad_body=0x7f080046;

    public static int ad_call_to_action=0x7f080047;

    public static int ad_headline=0x7f080048;

    public static int ad_media=0x7f080049;

    public static int ad_price=0x7f08004b;

    public static int ad_stars=0x7f08004c;

    public static int ad_store=0x7f08004d;

    public static int admob_nativead_template_medium=0x7f080051;

    public static int admob_nativead_template_small=0x7f080052;

    private id() {}
  }

  public static final class layout {
    public static int admob_native_ad_medium=0x7f0b001d;

    public static int admob_native_ad_small=0x7f0b001e;

    public static int native_ads_medium=0x7f0b0026;

    public static int native_ads_small=0x7f0b0027;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0c0000;

    public static int ic_launcher_foreground=0x7f0c0001;

    public static int ic_launcher_round=0x7f0c0002;

    private mipmap() {}
  }

  public static final class string {
    public static int adBanner_id=0x7f0e001c;

    public static int adInterstitial_id=0x7f0e001d;

    public static int adInterstitial_video_id=0x7f0e001e;

    public static int adNative_id=0x7f0e001f;

    public static int adRewardInterstitial_id=0x7f0e0020;

    public static int app_name=0x7f0e0022;

    public static int banner_item_inbox=0x7f0e009e;

    public static int ca_app_pub=0x7f0e0024;

    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f0e002e;

    public static int default_notification_channel_desc=0x7f0e0043;

    public static int default_notification_channel_id=0x7f0e0044;

    public static int default_notification_channel_name=0x7f0e0045;

    public static int gcm_defaultSenderId=0x7f0e004c;

    public static int google_api_key=0x7f0e004d;

    public static int google_app_id=0x7f0e004e;

    public static int google_crash_reporting_api_key=0x7f0e004f;

    public static int google_storage_bucket=0x7f0e0050;

    public static int project_id=0x7f0e009d;

    private string() {}
  }

  public static final class style {
    public static int ShapeAppearanceOverlay=0x7f0f00c8;

    public static int Theme_App_Starting=0x7f0f0101;

    public static int Theme_TempMail=0x7f0f011c;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules=0x7f110000;

    public static int data_extraction_rules=0x7f110001;

    public static int network_security_config=0x7f110003;

    public static int remote_config_defaults=0x7f110004;

    private xml() {}
  }
}
