/*
 * Measures frame time with the app clock. g_new stamps the start, and each m_UpdateDelta call
 * turns the milliseconds since the previous call into a number of frames.
 */
package com.elnedor.faeriesolitaire;

/**
 * f_delta is the time since the previous update in frames of the target rate: 1.0 at 60
 * updates a second when the target is 60.
 */
class bb_framework_DeltaTimer
{
	float f_delta=1.0f;
	float f_targetFps=60.0f;
	int f_lastTicks=0;

	public bb_framework_DeltaTimer g_new(float targetFps)
	{
		f_targetFps=targetFps;
		f_lastTicks=bb_app.bb_app_Millisecs();
		return this;
	}

	public void m_UpdateDelta()
	{
		int t_now=bb_app.bb_app_Millisecs();
		// For example, 33 ms at a target of 60 gives 33 / 16.67 = 1.98 frames. Two calls in the
		// same millisecond give 0.
		f_delta=(float)(t_now-f_lastTicks)/(1000.0f/f_targetFps);
		f_lastTicks=t_now;
	}
}
