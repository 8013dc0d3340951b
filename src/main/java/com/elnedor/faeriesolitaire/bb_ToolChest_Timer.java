/*
 * A stopwatch built on the app's millisecond clock, reporting elapsed time in milliseconds or
 * seconds. A new timer starts stopped, so m_Start must be called before the readings move. While
 * it is stopped, f_timer is frozen, and m_Resume shifts the start time so that the stopped span is
 * not counted.
 */
package com.elnedor.faeriesolitaire;

class bb_ToolChest_Timer {
	boolean f_stopped = false;
	boolean f_paused = false;
	float f_timer = .0f;
	float f_starttime = .0f;
	float f_stoptime = .0f;

	public bb_ToolChest_Timer g_new(){
		f_stopped = true;
		return this;
	}
	public void m_Reset2(){
		if (!f_stopped && !f_paused) { f_timer = bb_app.bb_app_Millisecs(); }
		f_starttime=f_timer;
	}
	public void m_Resume(){
		if (f_paused==true) { f_paused=false; }
		if (f_stopped==true) {
			f_stopped=false;
			// Moving the start forward by the stopped span leaves it out of the count; for
			// example, stopped at 5000 ms and resumed at 7000 ms moves the start 2000 ms later.
			f_starttime+=bb_app.bb_app_Millisecs()-f_stoptime;
		}
	}
	public void m_Start(){
		m_Reset2();
		m_Resume();
	}
	public float m_GetSecs(){
		if (!f_stopped && !f_paused) { f_timer = bb_app.bb_app_Millisecs(); }
		return (f_timer - f_starttime) / 1000.0f;
	}
	public void m_Stop(){
		if (!f_stopped) {
			f_stopped = true;
			f_stoptime = bb_app.bb_app_Millisecs();
			if (!f_paused) { f_timer = bb_app.bb_app_Millisecs(); }
		}
	}
	public float m_GetMili(){
		if (!f_stopped && !f_paused) { f_timer = bb_app.bb_app_Millisecs(); }
		return f_timer - f_starttime;
	}
}
