/*
 * Holds the data-folder path of a sound; playback refers to the sound by this path.
 */
package com.elnedor.faeriesolitaire;

/**
 * mojo's Sound: a loaded sound, known by its path in the data folder.
 */
class bb_audio_Sound {
	String f_path = "";

	public bb_audio_Sound g_new(String path) {
		f_path = path;
		return this;
	}
}
