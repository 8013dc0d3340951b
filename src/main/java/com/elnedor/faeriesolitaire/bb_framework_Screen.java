/*
 * The base for the game's screens. Subclasses supply Start, Render and Update2, and PreStart is
 * how a screen becomes current, after which the app calls it every frame.
 */
package com.elnedor.faeriesolitaire;

abstract class bb_framework_Screen
{
	String f_name="";

	public bb_framework_Screen g_new()
	{
		return this;
	}

	abstract public void m_Start();

	abstract public void m_Render();

	abstract public void m_Update2();

	// Makes this the app's current screen, then starts it.
	public void m_PreStart()
	{
		bb_framework.bb_framework_game.f_currentScreen=this;
		m_Start();
	}
}
