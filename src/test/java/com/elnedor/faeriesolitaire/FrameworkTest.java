/*
 * Tests the screen framework through a small app. TestApp puts two TestScreens into the screen map
 * under fixed keys and pre-starts the first. The device loop then runs a scripted number of
 * frames, and the static frame counter, bumped in m_OverrideUpdate, is the clock all screens
 * share. The first screen asks for a switch from frame 20 on, and the test measures how long the
 * second screen takes to start. Two smaller tests check the screen size and ratio globals that
 * SetupScreen derives from the device size, and key lookup in the image bank.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.StringReader;
import org.junit.jupiter.api.Test;

class FrameworkTest {
	/**
	 * Shared by the screens and the app, and reset to 0 at the start of the switch test so the
	 * frame numbers it records count from that run.
	 */
	static int frame;

	static class TestScreen extends bb_FaerieEngine_FaeScreen {
		String target;
		int starts;
		int startFrame = -1;
		int switchFrame = -1;
		int updatesDuringFade;
		boolean fadeOverAtStart;

		TestScreen(String name, String target) {
			f_name = name;
			this.target = target;
		}

		public void m_OnResize() {
		}

		public void m_Start() {
			starts++;
			startFrame = frame;
			// Read before this screen starts its own fade, so it tells whether the previous
			// fade-out had already ended when this screen was started.
			fadeOverAtStart = !bb_framework.bb_framework_game.f_screenFade.f_active;
			bb_framework.bb_framework_game.f_screenFade.m_Start2(15, false, false, false, true);
		}

		public void m_Render() {
		}

		// Like the splash screen: once it wants to leave, it asks for the switch every frame.
		public void m_Update2() {
			if (target != null && frame >= 20) {
				// Only the first request sets switchFrame; later requests count as updates only
				// while the fade is still active, which shows the old screen kept updating under
				// it.
				if (switchFrame == -1) {
					switchFrame = frame;
				} else if (bb_framework.bb_framework_game.f_screenFade.f_active) {
					updatesDuringFade++;
				}
				bb_FaerieEngine.bb_FaerieEngine_switchScreens(target, true);
			}
		}
	}

	static class TestApp extends bb_framework_DiddyApp {
		TestScreen first = new TestScreen("first", "menu");
		TestScreen second = new TestScreen("second", null);

		public int m_OnCreate() {
			super.m_OnCreate();
			bb_FaerieEngine.bb_FaerieEngine_GameScreens = new bb_map_StringMap5().g_new();
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("SplashScn", first);
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Insert("LocScn", second);
			first.m_PreStart();
			return 0;
		}

		public void m_OverrideUpdate() {
			frame++;
		}
	}

	@Test
	void switchStartsTheTargetOnlyWhenTheFadeOutIsOver() {
		frame = 0;
		TestApp app = new TestApp();
		app.g_new();
		bb_device.bb_device_Run(new BufferedReader(new StringReader("wait 60\n")));
		assertSame(app.second, app.f_currentScreen);
		assertEquals(1, app.second.starts);
		assertTrue(app.second.fadeOverAtStart);
		// A 15-frame fade at 60 updates a second, with the old screen updating under it.
		int waited = app.second.startFrame - app.first.switchFrame;
		// For example, a switch asked at frame 20 and a start about 15 frames later gives waited
		// near 15; the range allows a frame or two either way.
		assertTrue(waited >= 14 && waited <= 17, "waited " + waited);
		assertTrue(app.first.updatesDuringFade >= 13, "updates " + app.first.updatesDuringFade);
	}

	@Test
	void setScreenGivesTheScreenSizeAndRatios() {
		new bb_framework_DiddyApp().g_new();
		bb_framework.bb_framework_DEVICE_WIDTH = 1024;
		bb_framework.bb_framework_DEVICE_HEIGHT = 768;
		bb_FaerieEngine.bb_FaerieEngine_SetupScreen();
		// At 1024 by 768 the screen equals the device, its halves are 512 and 384, and both ratios
		// are 1.
		assertArrayEquals(new float[] {1024, 768, 512, 384, 1, 1}, screen());
		bb_framework.bb_framework_DEVICE_WIDTH = 480;
		bb_framework.bb_framework_DEVICE_HEIGHT = 320;
		bb_FaerieEngine.bb_FaerieEngine_SetupScreen();
		// At 480 by 320 the screen size comes out as 960 by 640, its halves match the device size,
		// and the ratios are 0.5.
		assertArrayEquals(new float[] {960, 640, 480, 320, 0.5f, 0.5f}, screen());
	}

	static float[] screen() {
		return new float[] {bb_framework.bb_framework_SCREEN_WIDTH, bb_framework.bb_framework_SCREEN_HEIGHT,
			bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2,
			bb_framework.bb_framework_SCREENX_RATIO, bb_framework.bb_framework_SCREENY_RATIO};
	}

	@Test
	void imageBankFindsAnImageWhateverTheCaseOfItsKey() {
		bb_framework_ImageBank bank = new bb_framework_ImageBank().g_new();
		bb_framework_GameImage image = bank.m_Load2("splash.jpg", "Splash", false, false, false, 0, 0, 0, false, "");
		assertNotNull(image.f_image);
		// The image was stored under "Splash", yet both all-upper and all-lower case keys return
		// the same object.
		assertSame(image, bank.m_Find("SPLASH"));
		assertSame(image, bank.m_Find("splash"));
	}
}
