/*
 * A loaded sound together with the channel it last used. m_Play picks a channel or takes the one
 * given, and m_IsPlaying asks the audio module about that channel.
 */
package com.elnedor.faeriesolitaire;

class bb_framework_GameSound
{
	// null when the file could not be loaded.
	bb_audio_Sound f_sound;
	String f_name="";
	// The channel it last played on, -1 before it has played.
	int f_channel=-1;

	public bb_framework_GameSound g_new()
	{
		return this;
	}

	// channel -1 takes the first free channel.
	public int m_Play(int channel,boolean loop)
	{
		f_channel=channel;
		if(channel==-1){
			f_channel=0;
			// The search stops at 31 even when every channel is busy, so a full set reuses channel
			// 31. For example, with channels 0 to 2 busy, the sound plays on 3.
			while(f_channel<31 && bb_audio.bb_audio_ChannelState(f_channel)==1){
				f_channel=f_channel+1;
			}
		}
		bb_audio.bb_audio_PlaySound(f_sound,f_channel,loop ? 1 : 0);
		return 0;
	}

	public boolean m_IsPlaying()
	{
		// Only the most recent play is tracked.
		return f_channel!=-1 && bb_audio.bb_audio_ChannelState(f_channel)==1;
	}
}
