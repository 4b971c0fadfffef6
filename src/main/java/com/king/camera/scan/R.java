package com.king.camera.scan;

public final class R {

	public static final class color {

		public static int camera_scan_navigation_bar_color = 2131099716;

		public static int camera_scan_status_bar_color = 2131099717;

		private color() {
		}
	}

	public static final class dimen {

		public static int camera_scan_flashlight_margin_top = 2131165271;

		private dimen() {
		}
	}

	public static final class drawable {

		public static int camera_scan_flashlight_off = 2131230874;

		public static int camera_scan_flashlight_on = 2131230875;

		public static int camera_scan_flashlight_selector = 2131230876;

		private drawable() {
		}
	}

	public static final class id {

		public static int ivFlashlight = 2131362171;

		public static int previewView = 2131362498;

		private id() {
		}
	}

	public static final class layout {

		public static int camera_scan = 2131558481;

		private layout() {
		}
	}

	public static final class raw {

		public static int camera_scan_beep = 2131886080;

		private raw() {
		}
	}

	public static final class style {

		public static int CameraScanTheme = 2132017440;

		private style() {
		}
	}
}
