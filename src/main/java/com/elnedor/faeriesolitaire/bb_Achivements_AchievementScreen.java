/*
 * Shows the achievement list screen. The list is built once per screen instance, because
 * m_buildScrollList does nothing once f_scrollList exists. It adds one framed box per entry in the
 * achievement lookup, holding an icon, a title, a description and, for achievements not yet
 * completed, a progress text. m_Start fades the screen in, loads the background and font,
 * refreshes the list, creates the menu button and then calls m_OnResize, which needs both the list
 * and the button to exist. Several methods first call listAtlas.m_FindPattern and then read the
 * shared listAtlas.f_Pattern, so the lookup must come before each read.
 */
package com.elnedor.faeriesolitaire;

class bb_Achivements_AchievementScreen extends bb_FaerieEngine_FaeScrollScreen
{
	bb_ToolChest_AtlasButton f_MenuButton = null;
	String f_bottomLeftText = "?/?";
	
	public bb_Achivements_AchievementScreen g_new()
	{
		super.g_new();
		this.f_name = "achive";
		return this;
	}

	public void m_OnResize()
	{
		// m_FindPattern sets listAtlas.f_Pattern, which the next line reads to centre the button
		// half a pattern in from the bottom-right corner.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern ("btn_menu");
		this.f_MenuButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width / 2, bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2);
		// The bottom bar's height is read below to end the list above the bar.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern ("bottom_bar");
		// The maximum drag is recomputed, then cut by 64 pixels.
		this.f_scrollList.m_setMaxDrag(0);
		this.f_scrollList.f_maxDrag -= 64.0f;
		// Same offset as at build time; e.g. a width of 1024 gives (1024 - 960) * 0.625 = 40.
		this.f_scrollList.f_x = ((int)((bb_framework.bb_framework_SCREEN_WIDTH - 960.0f) * 0.625f));
		this.f_scrollList.f_w = bb_framework.bb_framework_SCREEN_WIDTH;
		this.f_scrollList.f_h = bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height;
		this.f_scrollList.f_scrollBar.f_x = (bb_framework.bb_framework_SCREEN_WIDTH - 44.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO);
		this.f_scrollList.f_scrollBar.f_y = 80.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;		
	}

	public void m_Start()
	{
		bb_framework.bb_framework_game.f_screenFade.m_Start2(15.0f, false, false, false, true);
		// The background image is looked up only the first time the screen starts.
		if (this.f_background == null)
			this.f_background = bb_framework.bb_framework_game.f_images.m_Find("bg3");
		// Reuses the font from the shared font list when it is there, and loads it otherwise.
		if (!bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30"))
			bb_FaerieEngine.bb_FaerieEngine_currentFont = new bb_angelfont_AngelFont().g_new("fonts/MP_30");
		else
			bb_FaerieEngine.bb_FaerieEngine_currentFont = bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		
		this.m_RefreshScrollList("");				
		
		// The button is created only once, at a position that m_OnResize then sets again on every
		// start.
		if (this.f_MenuButton == null)
		{
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern ("btn_menu");
			this.f_MenuButton = new bb_ToolChest_AtlasButton().g_new(bb_framework.bb_framework_SCREEN_WIDTH - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width / 2, bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2, bb_FaerieEngine.bb_FaerieEngine_listAtlas, "btn_menu", "btn_menu_down", "btn_menu_over");
		}
		this.m_OnResize();
	}

	public void m_Render()
	{
		// Drawn at the screen centre with the same width / 1024 factor on both axes, keeping its
		// proportions; e.g. a width of 2048 gives a scale of 2.
		this.f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2, 0.0f, bb_framework.bb_framework_SCREEN_WIDTH / 1024.0f, bb_framework.bb_framework_SCREEN_WIDTH / 1024.0f, 0);
		this.f_scrollList.m_Render();
		// This puts the bottom bar in f_Pattern, whose height also places the title and the
		// completion count below.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern ("bottom_bar");
		// Drawn one pixel below the top edge of a bar-high strip at the bottom of the screen, and
		// stretched horizontally by SCREEN_WIDTH.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("bottom_bar", 0, (int)((bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height) + 1.0f), 0.0f, bb_framework.bb_framework_SCREEN_WIDTH, 1.0f, 0.0f, 0.0f);
		this.f_MenuButton.m_Render();
		
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("achievements_title"), (int)bb_framework.bb_framework_SCREEN_WIDTH2, (int)(bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2), 1.0f, 0.5f, 0.45f);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(this.f_bottomLeftText, 16, (int)(bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2), 1.0f, 0.0f, 0.45f);
		
		// The submenu screen is rendered last, so it appears over everything else.
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Render();
	}

	public void m_Update2()
	{
		// While the submenu is active, the Escape key (27) and list scrolling are ignored, but the
		// menu button is still checked.
		if (!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive)
		{
			if (bb_input.bb_input_KeyHit(27) != 0 )
			{
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu", true);
			}
			this.f_scrollList.m_Update2();
		}
		if (this.f_MenuButton.m_IsMouseUp())
		{
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Start();
		}
	}
	
	/**
	 * Builds the box background from a left cap, a middle image and a right cap, and sets the
	 * element's baseY so that it stacks under the earlier elements.
	 */
	public void m_AddListItemBox(bb_ScrollElements_ScrollElement scrollEle, int index)
	{
		scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left"), 0.0f, 0.0f, 1, 1.0f, false);
		// Each box sits below all previous boxes, separated by the list border
		if (index == 0)
		{
			this.f_scrollList.f_scrollElements[index].f_baseY = 16.0f;
		}
		else if (index == 1)
		{
			this.f_scrollList.f_scrollElements[index].f_baseY = 16.0f + (this.f_scrollList.f_scrollElements[0].f_h + bb_Scroll_ScrollList.g_fBorder.f_up);
		}
		else
		{
			// Sums every earlier height plus border; e.g. heights of 100 with a border of 12 give
			// element 2 a baseY of 16 + 112 + 112 = 240.
			this.f_scrollList.f_scrollElements[index].f_baseY = 16.0f;
			
			for (int ii = 0; ii <= index-1;ii++)
			{
				this.f_scrollList.f_scrollElements[index].f_baseY += (this.f_scrollList.f_scrollElements[ii].f_h + bb_Scroll_ScrollList.g_fBorder.f_up);
			}
		}
		
		// m_lastElementNum("image", index) is used as the index of the image added last, so the
		// middle image starts at the left cap's width.
		scrollEle.m_addImage2("graphics/listui/box_middle_880px.png", scrollEle.f_imgList[this.m_lastElementNum("image", index)].f_image.f_w, 0.0f, 1, false);
		bb_graphics_Image image = bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right");
		float imageX = scrollEle.f_imgList[this.m_lastElementNum("image", index)].f_x;
		// The right cap's x is the middle image's x plus its width times its scaleX, so the cap
		// meets the stretched middle.
		scrollEle.m_addImage(image, (imageX + ((float)(scrollEle.f_imgList[this.m_lastElementNum("image", index)].f_image.f_w) * this.f_scrollList.f_scrollElements[index].f_imgList[this.m_lastElementNum("image", index)].f_scaleX)), 0.0f, 1, 1.0f, false);		
	}
	
	public void m_AddContentListItem2(bb_ScrollElements_ScrollElement scrollEle, int index, bb_jsondata_JSONObject currentJSON)
	{
		boolean achievementCompleted;
		
		// A status of 1 counts as completed; any other value counts as not completed.
		if (bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetAchievementStatus(index + 1, bb_FaerieEngine.bb_FaerieEngine_currentGameName) == 1)
			achievementCompleted = true;
		else
			achievementCompleted = false;
				
		// Achievement icons are keyed by the 1-based achievement number.
		scrollEle.m_addImage(this.f_iconAtlas.m_grab(String.valueOf(index + 1)), 23.0f, 23.0f, 1, 1.0f, false);
		
		if (!achievementCompleted)
		{
			// Incomplete achievements have their icon tinted down to 48 on each channel.
			this.m_getLastImageElement(index).f_red = 48;
			this.m_getLastImageElement(index).f_blue = 48;
			this.m_getLastImageElement(index).f_green = 48;
		}

		scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("icon_frame"), 14.0f, 14.0f, 1, 1.0f, false);				
		scrollEle.m_addTextField("fonts/MP_30", 144.0f, 15.0f, "");
		scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text = currentJSON.m_GetItem("title").m_ToString2();
		// A leading "$" marks a localization key: the "$" is removed and the rest is looked up
		// through GetLS.
		if (scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text.startsWith("$"))
			scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text = bb_FaerieEngine.bb_FaerieEngine_GetLS(bb_std_lang.replace(scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text, "$", ""));
		
		scrollEle.m_addTextField("fonts/MP_18", 144.0f, 48.0f, "");
		scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_fixedWidth = true;
		scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_lineGap = -1;
		
		scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_width = 550;
		// Completed achievements show the "after" text and others show the "before" text, each
		// resolved through "$" the same way.
		if (achievementCompleted)
			scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text = currentJSON.m_GetItem("after").m_ToString2();
		else
			scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text = currentJSON.m_GetItem("before").m_ToString2();			
		
		if (scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text.startsWith("$"))
			scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text = bb_FaerieEngine.bb_FaerieEngine_GetLS(bb_std_lang.replace(scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text, "$", ""));
		
		if (!achievementCompleted)
		{
			String rightMostText = "42/613";
			
			// The literal default stays unless the current game name is "fs1", which computes a
			// completion string for this player.
			if (bb_FaerieEngine.bb_FaerieEngine_currentGameName.compareTo("fs1") == 0)
				rightMostText = bb_Stats_And_Achievements_ACHIEVEMENT_FS1.g_GetCompletionString(index+1, bb_FaerieEngine.bb_FaerieEngine_currentPlayer);
			
			// Added at x = 886 with align 2, only for incomplete achievements.
			scrollEle.m_addTextField("fonts/MP_50", 886.0f, 40.0f, "");
			scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_text = rightMostText;
			scrollEle.f_txtList[this.m_lastElementNum("text", index)].f_align = 2;
		}
	}
	
	public void m_buildScrollList()
	{
		if (this.f_scrollList == null)
		{
			if (this.f_iconAtlas == null)
			{
				// The icon atlas is filled from a folder named after the current game and is kept
				// across rebuilds.
				this.f_iconAtlas = new bb_PackedImage_TPackedTexture().g_new("", -1);
				this.f_iconAtlas.m_addTexture("achievements/" + bb_FaerieEngine.bb_FaerieEngine_currentGameName + "/", 0);
			}
			
			int num = 0;
			int completedAchivements = 0;
			// One list element per value in the lookup; entries are fetched by the keys "1" to
			// listLength.
			int listLength = bb_FaerieEngine.bb_FaerieEngine_AchivementLookup.f_values.m_Count();
			bb_jsondata_JSONDataItem dt;
			bb_jsondata_JSONObject currentJSON;
			
			this.f_scrollList = new bb_Scroll_ScrollList().g_new((int)((bb_framework.bb_framework_SCREEN_WIDTH - 960.0f) * 0.625f), 0.0f, bb_framework.bb_framework_SCREEN_WIDTH, bb_framework.bb_framework_SCREEN_HEIGHT);
			this.f_scrollList.m_resizeList(listLength, 0.0f, 0.0f);
			
			// The border between boxes scales with the screen height ratio, and m_AddListItemBox
			// uses it for stacking.
			bb_Scroll_ScrollList.g_fBorder.f_up = 12.0f * bb_framework.bb_framework_SCREENY_RATIO;
			
			// The bottom-left text is built in two parts: "/N" now, and the completed count put in
			// front after the loop, e.g. "5/20".
			this.f_bottomLeftText = "/" + String.valueOf(listLength);
			
			while (num < listLength)
			{
				this.m_AddListItemBox(this.f_scrollList.f_scrollElements[num], num);
				dt = bb_FaerieEngine.bb_FaerieEngine_AchivementLookup.m_GetItem(String.valueOf(num+1));
				// A lookup item that is not a JSON object is passed on as null.
				currentJSON = dt instanceof bb_jsondata_JSONObject ? ((bb_jsondata_JSONObject)(dt)) : null;
				this.m_AddContentListItem2(this.f_scrollList.f_scrollElements[num], num, currentJSON);
				
				if (bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetAchievementStatus(num+1, bb_FaerieEngine.bb_FaerieEngine_currentGameName) == 1)
					completedAchivements += 1;
				
				num = num + 1;
				// The list width grows to fit the widest element.
				if (this.f_scrollList.f_scrollElements[num-1].f_w > this.f_scrollList.f_w)
					this.f_scrollList.f_w = this.f_scrollList.f_scrollElements[num-1].f_w;
			}
			
			// The scroll bar sits 44 scaled pixels in from the right edge and 80 scaled pixels
			// down.
			this.f_scrollList.f_scrollBar = new bb_Scroll_ScrollBar().g_new2(bb_FaerieEngine.bb_FaerieEngine_listAtlas, new String[] { "slider_bg_top", "slider_bg_bottom" }, bb_framework.bb_framework_SCREEN_WIDTH - 44.0f * bb_framework.bb_framework_SCREENX_RATIO, 80.0f * bb_framework.bb_framework_SCREENY_RATIO);
			this.f_scrollList.f_scrollBar.m_setNub2(bb_FaerieEngine.bb_FaerieEngine_listAtlas, "slider_nub");
			this.f_scrollList.m_setMaxDrag(0);

			this.f_bottomLeftText = String.valueOf(completedAchivements) + this.f_bottomLeftText;
		}
	}	
}
