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
		GameRun.run(dir.resolve("state.json"), "wait 100\nsuspend\nwait 300\n");
		assertEquals("splash", GameRun.screen());
		GameRun.run(dir.resolve("state.json"), "wait 100\nsuspend\nwait 300\nresume\nwait 100\n");
		assertEquals("tutorial", GameRun.screen());
	}
}
