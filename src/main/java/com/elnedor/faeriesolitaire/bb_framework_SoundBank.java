/*
 * Keeps GameSounds under lower-cased keys, with the sounds loaded from the sounds folder.
 */
package com.elnedor.faeriesolitaire;

/**
 * Sounds by key; keys are stored lower-case, so any case of a key finds its sound.
 */
class bb_framework_SoundBank extends bb_map_Map<bb_framework_GameSound>
{
	public bb_framework_SoundBank g_new()
	{
		return this;
	}

	/**
	 * Loads "sounds/"+file under key. A missing file still gives a GameSound, with a null
	 * f_sound. The other arguments are not acted on (every caller passes false, 0 or "").
	 */
	public bb_framework_GameSound m_Load4(String file,String key,boolean flag1,int value1,boolean flag2,String text)
	{
		bb_framework_GameSound t_gs=(new bb_framework_GameSound()).g_new();
		t_gs.f_sound=bb_audio.bb_audio_LoadSound("sounds/"+file);
		t_gs.f_name=key;
		// The entry is stored even when f_sound is null, so Find cannot tell a missing file apart
		// from a loaded one; check f_sound instead.
		m_Set(key.toLowerCase(),t_gs);
		return t_gs;
	}

	// null when no sound was loaded under key.
	public bb_framework_GameSound m_Find(String key)
	{
		return m_Get(key.toLowerCase());
	}
}
