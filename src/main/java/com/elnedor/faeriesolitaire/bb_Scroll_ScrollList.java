/*
 * Scrolls a vertical list of elements by touch, with a scroll bar, a fling that slows down, and
 * tap detection. m_Update2 runs once per frame as a state machine keyed on f_updateLogic: ""
 * (idle, or coasting on momentum), "pressed" (dragging the list) and "nub pressed" (dragging the
 * bar's nub). f_yScroll is kept between f_maxDrag (most negative) and 0 and is copied into the
 * static g_gYScroll. f_scrollBar and the static g_fBorder must be set before m_setMaxDrag, and
 * m_setMaxDrag must run before scrolling so the bounds exist.
 */
package com.elnedor.faeriesolitaire;

class bb_Scroll_ScrollList extends bb_framework_Sprite
{
	static bb_char_BorderClip g_fBorder;
	
	float f_yScroll;
	float f_h;
	float f_w;
	float f_baseX;
	/**
	 * Any null slot is skipped by m_Render and m_Update2, but m_clickLogic and m_setMaxDrag expect
	 * every slot to be filled.
	 */
	bb_ScrollElements_ScrollElement[] f_scrollElements;
	float f_maxDrag;
	bb_Scroll_ScrollBar f_scrollBar;
	bb_graphics_Image f_border;
	bb_ScrollElements_ListItem f_buttonResult;
	String f_updateLogic;
	float f_oldY;
	/**
	 * Recent per-frame touch y deltas, at most 11, used to work out the fling speed on release.
	 */
	bb_list_List11 f_yMomentum;
	float f_oldYOffset;
	float f_startPress;
	float f_momentum;
	static float g_gYScroll;
	
	public bb_Scroll_ScrollList()
	{
		f_yScroll = 0.0f;
		f_h = 0.0f;
		f_w = 0.0f;
		f_baseX = 0.0f;
		f_scrollElements = new bb_ScrollElements_ScrollElement[0];
		f_maxDrag = 0.0f;
		f_scrollBar = null;
		f_border = null;
		f_buttonResult = null;
		f_updateLogic = "";
		f_oldY = 0.0f;
		f_yMomentum = (new bb_list_List11()).g_new();
		f_oldYOffset = 0.0f;
		f_startPress = 0.0f;
		f_momentum = 0.0f;
	}
		
	public bb_Scroll_ScrollList g_new(float x, float y, float w, float h)
	{
		super.g_new2();
		f_y = y;
		f_x = x;
		f_h = h;
		f_w = w;
		f_baseX = x;
		f_visible = true;
		return this;
	}
	
	public void m_resizeList(int size, float x, float y)
	{
		f_scrollElements = (bb_ScrollElements_ScrollElement[])bb_std_lang.resizeArray(f_scrollElements, size);
		for(int i = 0; i < bb_std_lang.arrayLength(f_scrollElements); i++)
		{
			// Every slot that is null after resizing gets a new element at (0,0), so later loops
			// can read any index.
			if(f_scrollElements[i] == null)f_scrollElements[i] = (new bb_ScrollElements_ScrollElement()).g_new(0.0f, 0.0f);
		}
	}
	
	public void m_setMaxDrag(int maxOffset)
	{
		int realListH = 0;
		for(int i = 0; i < bb_std_lang.arrayLength(f_scrollElements); i++)
		{
			// Each element adds its height plus the border's top inset, with int truncation at
			// each step.
			realListH = (int)(realListH + (f_scrollElements[i].f_h + g_fBorder.f_up));
		}
		realListH += maxOffset;
		if(realListH > f_h)
		{
			// Example: f_y 100, f_h 400 and a total of 600 give f_maxDrag = 100 - 200 = -100; a
			// list that fits gets 0 and a hidden nub.
			f_maxDrag = f_y - (realListH - f_h);
			f_scrollBar.f_useNub = true;
		}
		else 
		{
			f_maxDrag = 0.0f;
			f_scrollBar.f_useNub = false;	
		}	
	}
	
	public void m_Render()
	{
		for(int i = 0; i < bb_std_lang.arrayLength(f_scrollElements); i++)
		{
			if(f_scrollElements[i] != null)
			{
				f_scrollElements[i].m_Render();
			}	
		}
		if(f_border != null)
		{
			bb_graphics.bb_graphics_DrawImage(f_border, f_x, f_y, 0);
		}
		if(f_scrollBar != null)
		{
			f_scrollBar.m_Render();
		}
	}
	
	public void m_addMomentumPoint()
	{
		if(bb_ToolChest.bb_ToolChest_vTouchY() != f_oldY)
		{
			// The oldest sample is dropped, so only the last 11 moves count.
			if(f_yMomentum.m_Count() >= 11)
			{
				f_yMomentum.m_RemoveFirst();
			}
			f_yMomentum.m_AddLast11(bb_ToolChest.bb_ToolChest_vTouchY() - f_oldY);
			f_oldY = bb_ToolChest.bb_ToolChest_vTouchY();
		}
		else
		{
			// A frame without movement clears the history, so holding still before release gives
			// no fling.
			f_yMomentum.m_Clear();
		}
	}
	
	public void m_dragLogic()
	{
		m_addMomentumPoint();
		// Scroll is the offset at press plus the drag distance, clamped to [f_maxDrag, 0]; e.g.
		// offset -50 with a 30-pixel upward drag gives -80.
		if(f_oldYOffset + (bb_ToolChest.bb_ToolChest_vTouchY() - f_startPress) > 0.0f)
		{
			f_yScroll = 0.0f;
		}
		else if(f_oldYOffset + (bb_ToolChest.bb_ToolChest_vTouchY() - f_startPress) < f_maxDrag)
		{
			f_yScroll = f_maxDrag;
		}
		else
		{
			f_yScroll = f_oldYOffset + (bb_ToolChest.bb_ToolChest_vTouchY() - f_startPress);
		}
	}
	
	public void m_setReleaseMomentum()
	{

		// Three samples or fewer keep the momentum at 0, the value set at press.
		if(f_yMomentum.m_Count() > 3)
		{
			f_momentum = 0.0f;
			boolean positiveSign;
			if(bb_ToolChest.bb_ToolChest_vTouchY() > f_startPress)
			{
				positiveSign = true;
			}
			else
			{
				positiveSign = false;
			}
			int num = 0;
			bb_list_Enumerator10 iterator = f_yMomentum.m_ObjectEnumerator();
			while(iterator.m_HasNext())
			{
				float value = iterator.m_NextObject();
				// Only deltas matching the overall drag direction are averaged, e.g. downward
				// deltas 5, 6, -1, 7 give (5 + 6 + 7) / 3 = 6.
				if (positiveSign && value > 0.0f)
				{
					f_momentum += value;
					num ++;
				}
				else if (!positiveSign && value < 0.0f)
				{
					f_momentum += value;
					num ++;
				}
			}
			if(f_momentum != 0.0f)
			{
				f_momentum = f_momentum / (float)num;
			}
		}
		
		f_yMomentum.m_Clear();
	}
	
	public bb_ScrollElements_ListItem m_clickLogic()
	{
		for(int i = 0; i < bb_std_lang.arrayLength(f_scrollElements); i++)
		{
			// The first element that returns a non-empty string wins and is reported with its
			// index.
			String result = f_scrollElements[i].m_Click(f_x, f_y);	
			if(result.compareTo("") != 0)
			{
				bb_ScrollElements_ListItem item = (new bb_ScrollElements_ListItem()).g_new(result, i);
				return item;
			}
		}
		return null;
	}
	
	public bb_ScrollElements_ListItem m_Update2()
	{
		g_gYScroll = f_yScroll;
		f_buttonResult = null;
		String updateLogic = f_updateLogic;
		if(updateLogic.compareTo("pressed") == 0)
		{
			m_dragLogic();
			f_scrollBar.m_UpdateNub(f_yScroll / f_maxDrag);
			if(bb_input.bb_input_TouchDown(0) == 0)
			{
				m_setReleaseMomentum();
				
				// A release within 10 pixels of the press counts as a tap instead of a scroll.
				if (bb_math.bb_math_Abs2(f_startPress - bb_ToolChest.bb_ToolChest_vTouchY()) < 10.0f)
				{
					f_buttonResult = m_clickLogic();
				}
				f_updateLogic = "";
			}
		}
		else if(updateLogic.compareTo("nub pressed") == 0)
		{
			if(bb_input.bb_input_TouchDown(0) == 0)
			{
				f_updateLogic = "";	
			}
			// On the release frame the nub position is still applied once before returning to
			// idle.
			if(f_scrollBar.m_scrollLogic() < 0.0f)
			{
				f_yScroll = 0.0f;	
			}		
			else if(f_scrollBar.m_scrollLogic() > 1.0f)
			{
				f_yScroll = f_maxDrag;	
			}
			else
			{
				f_yScroll = f_maxDrag * f_scrollBar.m_scrollLogic();
			}
		}
		else
		{				
			if(bb_input.bb_input_TouchDown(0) != 0)
			{				
				// The nub is tested before the list area, so a touch on the nub drags the bar
				// rather than the list.
				if(f_scrollBar.m_Click3())
				{
					f_updateLogic = "nub pressed";
					f_scrollBar.f_startPress = bb_ToolChest.bb_ToolChest_vTouchY() - (f_scrollBar.f_y + f_scrollBar.f_nub.f_y);
				}
				else if(bb_ToolChest.bb_ToolChest_clickHitArea2(f_x, f_y, f_w, f_h))
				{
					f_momentum = 0.0f;
					f_oldY = bb_ToolChest.bb_ToolChest_vTouchY();
					f_startPress = bb_ToolChest.bb_ToolChest_vTouchY();
					f_oldYOffset = f_yScroll;
					f_updateLogic = "pressed";
				}
			}
			
			// Momentum moves the list and stops it dead at either bound.
			if(f_momentum < 0)
			{
				if(f_yScroll + f_momentum < f_maxDrag)
				{
					f_momentum = 0.0f;
					f_yScroll = f_maxDrag;	
				}	
				else
				{
					f_yScroll += f_momentum;
				}
			}
			else
			{
				if(f_yScroll + f_momentum > 0)
				{
					f_momentum = 0.0f;
					f_yScroll = 0.0f;
				}
				else
				{
					f_yScroll += f_momentum;
				}
			}
			// Momentum decays by 4% per frame and stops below 0.3 in size, e.g. 6 becomes 5.76 and
			// then 5.53.
			if(f_momentum > -0.3f && f_momentum < 0.3f)
			{
				f_momentum = 0.0f;
			}
			else
			{
				f_momentum = f_momentum * 0.96f;
			}
			if(f_scrollBar != null)
			{
				f_scrollBar.m_UpdateNub(f_yScroll / f_maxDrag);
			}
		}
		// Stored again so g_gYScroll holds this frame's final offset before the elements update.
		g_gYScroll = f_yScroll;
		for(int i = 0; i < bb_std_lang.arrayLength(f_scrollElements); i++)
		{
			if(f_scrollElements[i] != null)	
			{
				f_scrollElements[i].m_Update5(f_x, f_y, f_w, f_h);	
			}	
		}
		// Non-null only on the frame a tap is released over an element.
		return f_buttonResult;
	}
	
	public int m_Length()
	{
		return bb_std_lang.arrayLength(f_scrollElements);
	}
	
	public void m_addNewElement()
	{
		f_scrollElements = (bb_ScrollElements_ScrollElement[])bb_std_lang.resizeArray(f_scrollElements, bb_std_lang.arrayLength(f_scrollElements) + 1);
		f_scrollElements[bb_std_lang.arrayLength(f_scrollElements)-1] = (new bb_ScrollElements_ScrollElement()).g_new(0.0f,0.0f);
	}

}
