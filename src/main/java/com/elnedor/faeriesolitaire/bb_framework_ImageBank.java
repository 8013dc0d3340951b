/*
 * A map from keys to GameImages, with images loaded from the graphics folder. Every entry point
 * here lower-cases the key before it reaches the map; a new method that skipped that step would
 * miss entries.
 */
package com.elnedor.faeriesolitaire;

/**
 * Images by key; keys are stored lower-case, so any case of a key finds its image.
 */
class bb_framework_ImageBank extends bb_map_Map<bb_framework_GameImage>
{
	public bb_framework_ImageBank g_new()
	{
		return this;
	}

	/**
	 * Loads "graphics/"+file under key, replacing an image already there. The trailing arguments
	 * go to GameImage.m_Load.
	 */
	public bb_framework_GameImage m_Load2(String file,String key,boolean midhandle,boolean flag2,boolean flag3,int value1,int value2,int value3,boolean flag4,String text)
	{
		bb_framework_GameImage t_gi=(new bb_framework_GameImage()).g_new();
		t_gi.m_Load("graphics/"+file,midhandle,flag2,value1,value2,value3,flag4,text);
		// The name keeps the key's case as it was given; only the map key is lower-cased.
		t_gi.f_name=key;
		m_Set(key.toLowerCase(),t_gi);
		return t_gi;
	}

	public bb_framework_GameImage m_Find(String key)
	{
		return m_Get(key.toLowerCase());
	}

	@Override
	public boolean m_Contains(String key)
	{
		return super.m_Contains(key.toLowerCase());
	}

	@Override
	public int m_Remove(String key)
	{
		return super.m_Remove(key.toLowerCase());
	}
}
