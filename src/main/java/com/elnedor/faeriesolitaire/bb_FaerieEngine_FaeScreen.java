/*
 * Abstract base for engine screens, adding a background image slot and a resize hook that each
 * screen must supply.
 */
package com.elnedor.faeriesolitaire;

abstract class bb_FaerieEngine_FaeScreen extends bb_framework_Screen
{
	bb_framework_GameImage f_background=null;
	
	bb_FaerieEngine_FaeScreen(){
		
	}
	
	abstract public void m_OnResize();
	
	@Override
	public bb_FaerieEngine_FaeScreen g_new(){
		super.g_new();
		return this;
	}
}
