// Stands in for the phone: its display, clock, touch screen, keys and joystick, speaker and
// saved-state storage. The display shows nothing and the speaker only records what it plays.
package com.elnedor.faeriesolitaire;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Runs the app frame by frame on a virtual clock, with the input read from a script, so a run is
 * the same every time and takes no real time. A frame applies its input, updates the app (while
 * the update rate is above 0), renders it and moves the clock on by 1000/rate ms (1000/60 while
 * the rate is 0).
 *
 * Script: one command a line, "#" starts a comment, coordinates in device pixels. A command is
 * the input of one frame unless said otherwise.
 *   wait N                    N frames with no new input
 *   down X Y / up             the finger pressed at X,Y and held / released
 *   tap X Y                   down at X,Y for 3 frames, then up for 1
 *   drag X1 Y1 X2 Y2 N        pressed at X1,Y1, moved to X2,Y2 over N frames, released
 *   key CODE                  key CODE hit for the frame; 8, 13 and 27 also type their character
 *   hold CODE / release CODE  key CODE held down / let go
 *   type TEXT                 one character of TEXT a frame into the keyboard queue
 *   joy N                     joystick button N hit for the frame
 *   axis N VALUE              joystick axis N (0..5, see bb_input) set to VALUE
 *   suspend / resume          the app sent to the background / brought back (its OnSuspend /
 *                             OnResume), then one frame
 * After the script one more frame runs.
 */
class bb_device {
	static int bb_device_width = 1024;
	static int bb_device_height = 768;
	static String bb_device_statePath = "state.json";

	static bb_app_App bb_device_app;
	static int bb_device_updateRate;
	static double bb_device_clock;
	static int bb_device_frame;
	static float bb_device_touchX;
	static float bb_device_touchY;
	static float[] bb_device_axes;
	// The sounds played, in order, and the music playing ("" for none).
	static bb_list_List9 bb_device_sounds;
	static String bb_device_music;
	// The frame the last sound on each channel started in; -1 once stopped.
	static int[] bb_device_channelFrames;

	static {
		bb_device_Reset();
	}

	/**
	 * Forgets the app, the clock, the input and what was played.
	 */
	public static void bb_device_Reset() {
		bb_device_app = null;
		bb_device_updateRate = 0;
		bb_device_clock = 0.0;
		bb_device_frame = 0;
		bb_device_touchX = 0.0f;
		bb_device_touchY = 0.0f;
		bb_device_axes = new float[6];
		bb_input.bb_input_down = new int[512];
		bb_input.bb_input_hit = new int[512];
		bb_input.bb_input_chars = "";
		bb_device_sounds = new bb_list_List9().g_new();
		bb_device_music = "";
		bb_device_channelFrames = new int[32];
		java.util.Arrays.fill(bb_device_channelFrames, -1);
	}

	/**
	 * Runs the app created last: its OnCreate, then the script's frames. The app calling
	 * bb_std_lang.error("") ends the run early.
	 */
	public static void bb_device_Run(java.io.BufferedReader script) {
		try {
			bb_device_app.m_OnCreate();
			String line = script.readLine();
			while (line != null) {
				bb_device_Command(line);
				line = script.readLine();
			}
			bb_device_Frame();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (RuntimeException e) {
			if (e.getClass() != RuntimeException.class || !"".equals(e.getMessage())) {
				throw e;
			}
		}
	}

	static void bb_device_Command(String line) {
		int hash = line.indexOf('#');
		if (hash != -1) {
			line = line.substring(0, hash);
		}
		line = line.trim();
		if (line.length() == 0) {
			return;
		}
		String[] words = line.split("\\s+");
		switch (words[0]) {
		case "wait":
			for (int i = Integer.parseInt(words[1]); i > 0; i = i - 1) {
				bb_device_Frame();
			}
			break;
		case "down":
			bb_device_Touch(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			bb_input.bb_input_PostKey(384, true);
			bb_device_Frame();
			break;
		case "up":
			bb_input.bb_input_PostKey(384, false);
			bb_device_Frame();
			break;
		case "tap":
			bb_device_Command("down " + words[1] + " " + words[2]);
			bb_device_Frame();
			bb_device_Frame();
			bb_device_Command("up");
			break;
		case "drag":
			float x1 = Float.parseFloat(words[1]);
			float y1 = Float.parseFloat(words[2]);
			float x2 = Float.parseFloat(words[3]);
			float y2 = Float.parseFloat(words[4]);
			int frames = Integer.parseInt(words[5]);
			bb_device_Touch(x1, y1);
			bb_input.bb_input_PostKey(384, true);
			bb_device_Frame();
			for (int i = 1; i <= frames; i = i + 1) {
				bb_device_Touch(x1 + (x2 - x1) * i / frames, y1 + (y2 - y1) * i / frames);
				bb_device_Frame();
			}
			bb_input.bb_input_PostKey(384, false);
			bb_device_Frame();
			break;
		case "key":
			int key = Integer.parseInt(words[1]);
			bb_input.bb_input_PostKey(key, true);
			if (key == 8 || key == 13 || key == 27) {
				bb_input.bb_input_PostChar(key);
			}
			bb_device_Frame();
			bb_input.bb_input_PostKey(key, false);
			break;
		case "hold":
			bb_input.bb_input_PostKey(Integer.parseInt(words[1]), true);
			bb_device_Frame();
			break;
		case "release":
			bb_input.bb_input_PostKey(Integer.parseInt(words[1]), false);
			bb_device_Frame();
			break;
		case "type":
			String text = line.substring(4).trim();
			for (int i = 0; i < text.length(); i = i + 1) {
				bb_input.bb_input_PostChar(text.charAt(i));
				bb_device_Frame();
			}
			break;
		case "joy":
			int button = 256 + Integer.parseInt(words[1]);
			bb_input.bb_input_PostKey(button, true);
			bb_device_Frame();
			bb_input.bb_input_PostKey(button, false);
			break;
		case "axis":
			bb_device_axes[Integer.parseInt(words[1])] = Float.parseFloat(words[2]);
			bb_device_Frame();
			break;
		case "suspend":
			bb_device_app.m_OnSuspend();
			bb_device_Frame();
			break;
		case "resume":
			bb_device_app.m_OnResume();
			bb_device_Frame();
			break;
		default:
			throw new IllegalArgumentException("unknown script command: " + line);
		}
	}

	static void bb_device_Touch(float x, float y) {
		bb_device_touchX = x;
		bb_device_touchY = y;
	}

	static void bb_device_Frame() {
		if (bb_device_updateRate > 0) {
			bb_device_app.m_OnUpdate();
		}
		bb_device_app.m_OnRender();
		bb_input.bb_input_EndFrame();
		bb_device_frame = bb_device_frame + 1;
		bb_device_clock = bb_device_clock + 1000.0 / (bb_device_updateRate > 0 ? bb_device_updateRate : 60);
	}

	public static int bb_device_Millisecs() {
		return (int)Math.round(bb_device_clock);
	}

	/**
	 * A file of the app's data folder (classpath data/), null when it is missing.
	 */
	public static byte[] bb_device_ReadData(String path) {
		try (java.io.InputStream in = bb_device.class.getClassLoader().getResourceAsStream("data/" + path)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The width and height of a picture in the data folder, null when it is missing.
	 */
	public static int[] bb_device_PictureSize(String path) {
		byte[] data = bb_device_ReadData(path);
		if (data == null) {
			return null;
		}
		try {
			java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new javax.imageio.stream.MemoryCacheImageInputStream(new java.io.ByteArrayInputStream(data)));
			return new int[] {picture.getWidth(), picture.getHeight()};
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void bb_device_PlaySound(String path, int channel) {
		bb_device_sounds.m_AddLast9(path);
		bb_device_channelFrames[channel] = bb_device_frame;
	}

	/**
	 * Sounds have no length here: a sound plays only during the frame it started in.
	 */
	public static int bb_device_ChannelState(int channel) {
		return bb_device_channelFrames[channel] == bb_device_frame ? 1 : 0;
	}

	public static void bb_device_StopChannel(int channel) {
		bb_device_channelFrames[channel] = -1;
	}

	/**
	 * "" when nothing is saved.
	 */
	public static String bb_device_LoadState() {
		Path file = Paths.get(bb_device_statePath);
		try {
			return Files.exists(file) ? Files.readString(file) : "";
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void bb_device_SaveState(String state) {
		try {
			Files.writeString(Paths.get(bb_device_statePath), state);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
