package com.galravia.snake;

public final class R {
	public static final class dimen {
	    public static final int padding_large=0x7f060000;
		public static final int padding_medium=0x7f060001;
		public static final int padding_small=0x7f060002;
	}
	public static final class drawable {
		public static final int ic_action_search=0x7f020002;
		public static final int progressbar=0x7f020003;
	}
	public static final class id {
	    public static final int layout=0x7f0a0011;
		public static final int menu_settings=0x7f0a0014;
		public static final int net_webview=0x7f0a0007;
		public static final int progressBar1=0x7f0a0012;
		public static final int usdk_dialog_view=0x7f0a0010;
		public static final int usdk_tipTextView=0x7f0a0013;
	}
	public static final class layout {
		public static final int activity_net=0x7f040002;
		public static final int activity_splash=0x7f040004;
		public static final int usdk_loading=0x7f040005;
	}
	public static final class menu {
		public static final int activity_splash=0x7f090000;
	}
	public static final class string {
		public static final int app_name=0x7f050001;
		public static final int login_verify=0x7f050000;
		public static final int hello_world=0x7f050002;
		public static final int menu_settings=0x7f050003;
		public static final int title_activity_splash=0x7f050004;
		public static final int usdk_permission_access_failed=0x7f050005;
	}
	public static final class style {
		public static final int usdk_loading_dialog = 0x7f080002;
	}
}
