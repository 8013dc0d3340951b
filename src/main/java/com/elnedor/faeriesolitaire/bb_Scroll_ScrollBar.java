/*
 * Draws a vertical scroll bar made of background pieces stacked top to bottom, with an optional
 * nub sprite whose y position shows the scroll fraction. Each background image added makes f_h
 * grow by that image's height. Nub moves restart f_fadeTimer: the bar draws at full alpha for 3
 * seconds, fades over the next second and then stops drawing. The owning list sets f_useNub and
 * f_startPress and calls m_UpdateNub or m_scrollLogic each frame; a nub must be set before those
 * calls or m_Click3.
 */
package com.elnedor.faeriesolitaire;

class bb_Scroll_ScrollBar
{
	boolean f_useNub;
	float f_x;
	float f_y;
	bb_ToolChest_Timer f_fadeTimer;
	bb_list_List10 f_scrollBg;
	bb_framework_Sprite f_nub;
	float f_h;
	/**
	 * Distance from the nub's top to the touch point when the nub was grabbed, so dragging keeps
	 * that grab point under the finger.
	 */
	float f_startPress;
	/**
	 * Width of the most recently added background piece.
	 */
	float f_w;
	
	public bb_Scroll_ScrollBar()
	{
		f_useNub = true;
		f_x = 0.0f;
		f_y = 0.0f;
		f_fadeTimer = (new bb_ToolChest_Timer()).g_new();
		f_scrollBg = (new bb_list_List10()).g_new();
		f_nub = null;
		f_h = 0.0f;
		f_startPress = 0.0f;
		f_w = 0.0f;
	}
	
	public void m_Render()
	{
		if(f_useNub)
		{
			float alpha = bb_FaerieEngine.bb_FaerieEngine_relativeAlphaValue;
			// Between 3 and 4 seconds the alpha scales by the time left, e.g. at 3.5 s it is
			// multiplied by |3.5 - 4| = 0.5.
			if(f_fadeTimer.m_GetSecs() > 3.0f && f_fadeTimer.m_GetSecs() < 4.0f)
			{
				alpha *= bb_math.bb_math_Abs2(f_fadeTimer.m_GetSecs() - 4.0f);
			}
			else if(f_fadeTimer.m_GetSecs() >= 4.0f)
			{
				return;	
			}
			bb_list_Enumerator9 iterator = f_scrollBg.m_ObjectEnumerator();
			while(iterator.m_HasNext())
			{
				bb_framework_Sprite bg = iterator.m_NextObject();
				bg.f_alpha = alpha;
				// The negated bar position is passed as the draw offset for each piece and for the
				// nub.
				bg.m_Draw2(-f_x, -f_y, false);
			}
			
			if(f_nub != null && f_useNub)
			{
				f_nub.f_alpha = alpha;
				f_nub.m_Draw2(-f_x, -f_y, false);
			}	
		}
	}
	
	public void m_UpdateNub(float perc)
	{
		if(f_nub.f_image != null && f_useNub)
		{
			float lastNubY = f_nub.f_y;
			// The nub travels inside a 2-pixel margin at each end, e.g. h 200, nub 40 and perc 0.5
			// give (200 - 40 - 4) * 0.5 + 2 = 80.
			f_nub.f_y = ((f_h - f_nub.f_image.f_h - 4.0f) * perc) + 2.0f;
			// The timer restarts only on a real move, so the bar fades 3 seconds after scrolling
			// stops.
			if(f_nub.f_y != lastNubY)
			{
				f_fadeTimer.m_Start();
			}
		}
	}
	
	public float m_scrollLogic()
	{
		// The fraction is the touch y, less the bar top plus margin and the grab offset, over the
		// nub's travel length. It is returned unclamped for the caller to clamp, while the nub
		// position itself is clamped below.
		float perc = (bb_ToolChest.bb_ToolChest_vTouchY() - (f_y + 2.0f) - f_startPress) / (f_h - 4.0f - f_nub.f_image.f_h);
		if (perc < 0.0f)
		{
			f_nub.f_y = 2.0f;	
		}		
		else if (perc > 1.0f)
		{
			f_nub.f_y = (f_h - 4.0f - f_nub.f_image.f_h);
		}
		else 
		{
			f_nub.f_y = ((f_h - 4.0f - f_nub.f_image.f_h) * perc) + 2.0f;
		}
		f_fadeTimer.m_Start();
		return perc;	
	}
		
	public boolean m_Click3()
	{
		if(f_useNub == false)
		{
			return false;
		}
		// The hit box is widened by 8 pixels on each side of the nub so a thin nub is easier to
		// touch.
		return bb_ToolChest.bb_ToolChest_clickHitArea2(f_x + f_nub.f_x - 8.0f, f_y + f_nub.f_y, f_nub.f_image.f_w + 16.0f, f_nub.f_image.f_h);		
	}
	
	public bb_Scroll_ScrollBar g_new(float x, float y)
	{
		f_x = x;
		f_y = y;
		// Start with the bar already past its fade-out time
		f_fadeTimer.m_Start();
		f_fadeTimer.f_starttime -= 4000.0f;
		return this;	
	}
	
	public void m_addBg(bb_graphics_Image target)
	{
		float nextTop = 0.0f;
		if(f_scrollBg.m_Count() > 0)
		{
			// Each new piece starts where the last one ends, e.g. pieces 100 and 50 high get tops
			// 0 and 100 and make f_h 150.
			nextTop = f_scrollBg.m_Last().f_y + f_scrollBg.m_Last().f_image.f_h;
		}
		bb_framework_GameImage targetGI = (new bb_framework_GameImage()).g_new();
		targetGI.f_image = target;
		targetGI.m_CalcSize();
		targetGI.m_MidHandle(false);
		f_h += (float) targetGI.f_image.m_Height();	
		f_w = (float) targetGI.f_image.m_Width();
		f_scrollBg.m_AddLast10((new bb_framework_Sprite()).g_new(targetGI, 0.0f, nextTop));
	}
	
	public void m_addBg2(bb_PackedImage_TPackedTexture atlas, String[] names)
	{
		float nextTop = 0.0f;
		bb_framework_GameImage targetGI = (new bb_framework_GameImage()).g_new();
		for(int i = 0; i < bb_std_lang.arrayLength(names); i++)
		{
			// The running top is computed again for every name, so each atlas piece stacks under
			// the previous one.
			nextTop = 0.0f;
			if(f_scrollBg.m_Count() > 0)
			{
				nextTop = f_scrollBg.m_Last().f_y + f_scrollBg.m_Last().f_image.f_h;
			}
			targetGI = (new bb_framework_GameImage()).g_new();
			targetGI.f_image = atlas.m_grab(names[i]);
			targetGI.m_CalcSize();
			targetGI.m_MidHandle(false);
			f_h += (float) targetGI.f_image.m_Height();	
			f_w = (float) targetGI.f_image.m_Width();
			f_scrollBg.m_AddLast10((new bb_framework_Sprite()).g_new(targetGI, 0.0f, nextTop));
		}
	}
	
	public void m_addBg3(bb_PackedImage_TPackedTexture atlas, String name)
	{
		String[] tempNames = new String[]{name};
		m_addBg2(atlas, tempNames);	
	}
	
	public void m_addBg4(String target)
	{
		bb_graphics_Image tempTarget =  bb_graphics.bb_graphics_LoadImage(target, 1, bb_graphics_Image.g_DefaultFlags);
		m_addBg(tempTarget);
	}
		
	public bb_Scroll_ScrollBar g_new2(bb_PackedImage_TPackedTexture atlas, String[] names, float x, float y)
	{
		f_x = x;
		f_y = y;
		m_addBg2(atlas, names);
		// As in g_new, the timer is pushed back so the bar starts hidden until the first nub move.
		f_fadeTimer.m_Start();
		f_fadeTimer.f_starttime -= 4000.0f;
		return this;
	}
	
	public bb_Scroll_ScrollBar g_new3(bb_PackedImage_TPackedTexture atlas, String name, float x, float y)
	{
		f_x = x;
		f_y = y;
		m_addBg3(atlas, name);
		f_fadeTimer.m_Start();
		f_fadeTimer.f_starttime -= 4000.0f;
		return this;
	}
	
	public bb_Scroll_ScrollBar g_new4(String target, float x, float y)
	{
		f_x = x;
		f_y = y;
		m_addBg4(target);
		f_fadeTimer.m_Start();
		f_fadeTimer.f_starttime -= 4000.0f;
		return this;	
	}
	
	public bb_Scroll_ScrollBar g_new5(bb_graphics_Image target, float x, float y)
	{
		f_x = x;
		f_y = y;
		m_addBg(target);
		f_fadeTimer.m_Start();
		f_fadeTimer.f_starttime -= 4000.0f;
		return this;
	}
	
	public void m_setNub(bb_graphics_Image target)
	{
		bb_framework_GameImage targetGI = (new bb_framework_GameImage()).g_new();
		targetGI.f_image = target;
		targetGI.m_CalcSize();
		targetGI.m_MidHandle(false);
		// The nub starts 2 pixels down, at the top of the travel range m_UpdateNub uses.
		f_nub = (new bb_framework_Sprite()).g_new(targetGI, 1.0f, 2.0f);	
	}

	public void m_setNub2(bb_PackedImage_TPackedTexture atlas, String name)
	{
		bb_framework_GameImage targetGI = (new bb_framework_GameImage()).g_new();
		targetGI.f_image = atlas.m_grab(name);
		targetGI.m_CalcSize();
		targetGI.m_MidHandle(false);
		f_nub = (new bb_framework_Sprite()).g_new(targetGI, 1.0f, 2.0f);	
	}
	
	public void m_setNub3(String target)
	{
		bb_graphics_Image tempTarget = bb_graphics.bb_graphics_LoadImage(target, 1, bb_graphics_Image.g_DefaultFlags);
		// A failed load leaves the current nub unchanged.
		if(tempTarget != null)
		{
			m_setNub(tempTarget);
		}	
	}
}
