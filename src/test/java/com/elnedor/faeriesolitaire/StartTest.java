/*
 * Tests the start of a run with no saved state: the splash shows first and gives way to the
 * tutorial, and the splash holds while the app is suspended.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir
	Path dir;

	@Test
	void firstRunGoesFromTheSplashToTheTutorial() throws Exception {
		String printed = GameRun.run(dir.resolve("state.json"), "wait 10\n");
		assertTrue(printed.contains("Successfully Created Screens\nSplash Started"));
		assertEquals("splash", GameRun.screen());
		GameRun.run(dir.resolve("state.json"), "wait 200\n");
		assertEquals("tutorial", GameRun.screen());
	}

	@Test
	void theSplashWaitsWhileThePhoneIsSuspended() throws Exception {
		String[] suspended = new String[1];
		// The "#@" line is blank to bb_device_Command, because everything after "#" is cut off, so
		// it adds no frame of its own.
		GameRun.run(dir.resolve("state.json"), "wait 100\nsuspend\nwait 300\n#@\nresume\nwait 100\n", () -> suspended[0] = GameRun.screen());
		assertEquals("splash", suspended[0]);
		assertEquals("tutorial", GameRun.screen());
	}
}
