package com.solnomex.xmzj.uc;

public final class R {
	public static final class attr {
	}
	public static final class id {
		public static final int layout=0x7f070002;
		public static final int net_webview=0x7f070000;
		public static final int menu_settings=0x7f070005;
		public static final int progressBar1=0x7f070003;
		public static final int usdk_tipTextView=0x7f070004;
		public static final int usdk_dialog_view=0x7f070001;
	}
	public static final class drawable {
		public static final int app_banner=0x7f020000;
		public static final int app_icon=0x7f020001;
		public static final int ic_launcher=0x7f020002;
		public static final int icon_normal_qct=0x7f020003;
		public static final int splash_img_0=0x7f020004;
		public static final int ic_action_search=0x7f020005;
		public static final int progressbar=0x7f020006;
	}
	public static final class string {
		public static final int app_name=0x7f030000;
		public static final int login_verify=0x7f030001;
		public static final int hello_world=0x7f030002;
		public static final int menu_settings=0x7f030003;
		public static final int title_activity_splash=0x7f030004;
		public static final int usdk_permission_access_failed=0x7f030005;
	}
	public static final class dimen {
	    public static final int padding_large=0x7f060000;
		public static final int padding_medium=0x7f060001;
		public static final int padding_small=0x7f060002;
	}
	public static final class layout {
		public static final int activity_splash=0x7f050001;
		public static final int activity_net=0x7f050000;
		public static final int usdk_loading=0x7f050002;
	}
	public static final class menu {
		public static final int activity_splash=0x7f080000;
	}
	public static final class style {
		public static final int UnityThemeSelector = 0x7f040000;
		public static final int usdk_loading_dialog = 0x7f040001;
	}
}
