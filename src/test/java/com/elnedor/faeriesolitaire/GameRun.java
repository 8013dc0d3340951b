/*
 * Drives the whole game from a text script. run clears the device, points it at the given state
 * file and resets statics that would otherwise carry over from an earlier run in the same JVM. It
 * then sends System.out to a buffer while bb_Main_Run reads the script, and returns what was
 * printed. screen reads the name of whatever screen is current once a run has ended.
 */
package com.elnedor.faeriesolitaire;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Path;

/**
 * Runs the game through its start, as the README does, with a script and a state file; gives back
 * what it printed.
 */
class GameRun {
	static String run(Path state, String script) throws Exception {
		return run(state, script, () -> {});
	}

	/** As run, calling atMark at each script line "#@". */
	static String run(Path state, String script, Runnable atMark) throws Exception {
		bb_device.bb_device_Reset();
		bb_device.bb_device_statePath = state.toString();
		// Left over from an earlier run in this JVM: the music schedule, the open submenu, XL, the store
		bb_MusicCon_MusicController.g_CurSongNum = 0;
		bb_MusicCon_MusicController.g_NextSongNum = 0;
		bb_MusicCon_MusicController.g_isMusicPlaying = false;
		bb_MusicCon_MusicController.g_isMusicStopped = false;
		bb_MusicCon_MusicController.g_startNewMusicMS = 0;
		bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive = false;
		bb_FaerieEngine.bb_FaerieEngine_isUsingXL = false;
		bb_iap.bb_iap_purchased.clear();
		bb_iap.bb_iap_buyEnds = 0;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so everything printed is in the buffer by the time run returns.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			bb_Main.bb_Main_Run(new BufferedReader(new StringReader(script)) {
				public String readLine() throws IOException {
					String l = super.readLine();
					// The marker line is still handed back to the reader, so atMark runs at the
					// moment the script reaches "#@" and sees the game state as it stands then.
					if ("#@".equals(l)) atMark.run();
					return l;
				}
			});
		} finally {
			// Restored in finally so a run that throws does not leave later tests printing into
			// this buffer.
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	static String screen() {
		return bb_framework.bb_framework_game.f_currentScreen.f_name;
	}
}
