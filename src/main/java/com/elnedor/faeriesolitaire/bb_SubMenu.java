/*
 * Queues a notification string on the registered "SubMenuScn" screen, if that screen exists and is
 * a SubMenuScreen; otherwise the string is silently dropped.
 */
package com.elnedor.faeriesolitaire;

class bb_SubMenu {
	public static void bb_SubMenu_AddNotification(String newAchievement) {
		bb_SubMenu_SubMenuScreen menu = null;
		if (bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Contains("SubMenuScn")) {
			bb_FaerieEngine_FaeScreen _p = bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn");
			menu = ((_p instanceof bb_SubMenu_SubMenuScreen) ? (bb_SubMenu_SubMenuScreen)_p : null);
			if (menu != null) {
				// Skip the notification if it repeats the one shown or queued last
				boolean nah = false;
				if (menu.f_notifications.m_Count() == 0) {
					if (menu.f_notificationText.compareTo(newAchievement) == 0) {
						nah = true;
					}
				} else {
					if (menu.f_notifications.m_Last().compareTo(newAchievement) == 0) {
						nah = true;
					}
				}
				if (!nah) {
					if (menu.f_notifications.m_Count() == 0) {
						// When the queue was empty before this add, f_lastNotificationMS is
						// backdated by 10000 ms, so the time elapsed since it already reads as at
						// least ten seconds.
						menu.f_lastNotificationMS = bb_app.bb_app_Millisecs() - 10000;
					}
					menu.f_notifications.m_AddLast9(newAchievement);
				}
			}
		}
	}
}
