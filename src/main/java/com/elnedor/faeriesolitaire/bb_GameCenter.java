/*
 * Achievement reporting hook whose method body is empty, so calls have no effect.
 */
package com.elnedor.faeriesolitaire;

class bb_GameCenter
{
	public static void bb_GameCenter_SendAchievement( String scAchName, float scPercent)
	{
	}
}
