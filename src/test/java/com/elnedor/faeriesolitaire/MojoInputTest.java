/*
 * Tests the input layer and asset loading. A bare App records, on each update, MouseHit, MouseDown
 * and the engine's mouse-up flag while the device runs a short script. Two more tests load missing
 * files and a real image.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.StringReader;
import org.junit.jupiter.api.Test;

class MojoInputTest {
	@Test
	void pressHeldTwoFramesHitsOnceAndIsReleasedOnce() {
		bb_device.bb_device_Reset();
		// A static the engine keeps between tests, cleared so the mouse-up flag starts from a
		// known state.
		bb_FaerieEngine.bb_FaerieEngine_wasMouseDown = false;
		StringBuilder seen = new StringBuilder();
		new bb_app_App() {
			public int m_OnCreate() {
				bb_app.bb_app_SetUpdateRate(60);
				return 0;
			}

			public int m_OnUpdate() {
				bb_FaerieEngine.bb_FaerieEngine_CheckMouseUp();
				seen.append(bb_input.bb_input_MouseHit(0)).append(bb_input.bb_input_MouseDown(0));
				seen.append(bb_FaerieEngine.bb_FaerieEngine_isMouseUp ? "U " : "- ");
				return 0;
			}
		}.g_new();
		// One frame of waiting between down and up gives two frames with the button down before
		// the release.
		bb_device.bb_device_Run(new BufferedReader(new StringReader("down 10 20\nwait 1\nup\n")));
		// hit+down, down, released, and the frame after the script
		assertEquals("11- 01- 00U 00- ", seen.toString());
	}

	@Test
	void missingFilesLoadAsEmptyOrNull() {
		// A missing text file loads as the empty string, while a missing image loads as null.
		assertEquals("", bb_app.bb_app_LoadString("test/missing.txt"));
		assertNull(bb_graphics.bb_graphics_LoadImage("test/missing.png", 1, bb_graphics_Image.g_DefaultFlags));
	}

	@Test
	void loadImageReadsThePictureSize() {
		bb_graphics_Image image = bb_graphics.bb_graphics_LoadImage("graphics/listui/box_middle_880px.png", 1, bb_graphics_Image.g_DefaultFlags);
		// The size comes from the picture file itself: 880 by 128.
		assertEquals(880, image.m_Width());
		assertEquals(128, image.m_Height());
	}
}
