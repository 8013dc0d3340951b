/*
 * Maps the audio calls onto the device, which tracks each channel's state and the current music
 * path. Volumes and the flags arguments are not passed on.
 */
package com.elnedor.faeriesolitaire;

/**
 * mojo's audio module: hands sounds and music to the device's speaker.
 */
class bb_audio {
	/**
	 * Null when the file is missing from the data folder.
	 */
	public static bb_audio_Sound bb_audio_LoadSound(String path) {
		// The file is read only to check that it exists; the Sound keeps just the path.
		if (bb_device.bb_device_ReadData(path) == null) {
			return null;
		}
		return new bb_audio_Sound().g_new(path);
	}

	public static int bb_audio_PlaySound(bb_audio_Sound sound, int channel, int flags) {
		// sound must be non-null, because its f_path is read. The loop flag is not passed on.
		bb_device.bb_device_PlaySound(sound.f_path, channel);
		return 0;
	}

	public static int bb_audio_StopChannel(int channel) {
		bb_device.bb_device_StopChannel(channel);
		return 0;
	}

	/**
	 * Returns the device's state for the channel; callers treat 1 as playing.
	 */
	public static int bb_audio_ChannelState(int channel) {
		return bb_device.bb_device_ChannelState(channel);
	}

	/**
	 * The stand-in speaker plays nothing aloud, so volumes change nothing.
	 */
	public static int bb_audio_SetChannelVolume(int channel, float volume) {
		return 0;
	}

	public static int bb_audio_SetMusicVolume(float volume) {
		return 0;
	}

	/**
	 * A missing file plays nothing.
	 */
	public static int bb_audio_PlayMusic(String path, int flags) {
		// The device marks no music with an empty path, the same value StopMusic sets.
		bb_device.bb_device_music = bb_device.bb_device_ReadData(path) == null ? "" : path;
		return 0;
	}

	public static int bb_audio_StopMusic() {
		bb_device.bb_device_music = "";
		return 0;
	}
}
