/*
 * Runs a scrollable shop screen that lists items read from a per-game powerups JSON file and lets
 * the player buy them with gold. m_Start loads the background and font, refreshes the list,
 * creates the menu button once and then calls m_OnResize, which dereferences that button, so
 * m_Start must run first. m_Update2 plays and recycles the sparkle particles and handles Escape,
 * list clicks and the menu button. A click whose item string holds "buy_<cost>" deducts gold,
 * records the purchase and fires m_OohAhhEffects, whose particles m_Render then draws. Several
 * steps call m_FindPattern on the shared list atlas and then read its f_Pattern, so each lookup
 * must come just before the sizes it supplies.
 */
package com.elnedor.faeriesolitaire;

class bb_FS1Inventory_FS1InventoryScreen extends bb_FaerieEngine_FaeScrollScreen
{
	/**
	 * Live sparkle effects: m_OohAhhEffects adds them, m_Update2 advances and removes them,
	 * m_Render draws them, and each m_Start clears them.
	 */
	bb_list_List7 f_particles;
	/**
	 * Stays null until the first m_Start builds it; later starts reuse the same button.
	 */
	bb_ToolChest_AtlasButton f_MenuButton;
	
	public bb_FS1Inventory_FS1InventoryScreen()
	{
		super();
		f_particles = (new bb_list_List7()).g_new();
		f_MenuButton = null;
	}
	@Override
	public bb_FS1Inventory_FS1InventoryScreen g_new()
	{
		super.g_new();
		super.f_name = "fs1inventoryscreen";
		return this;
	}
	@Override
	public void m_OnResize()
	{
		// The button's centre sits half its pattern size in from the bottom-right corner, so it
		// lies flush there; with a 1024x768 screen and a 128x64 pattern the centre is (960, 736).
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_menu");
		f_MenuButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width / 2, bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2);
		// Selects the bar pattern so f_Pattern.f_Height below is the bar's height, which the list
		// height excludes.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		f_scrollList.m_setMaxDrag(0);
		// The 64-pixel trim applies only when the list has any drag range, so a list that fits
		// keeps maxDrag at 0.
		if (f_scrollList.f_maxDrag != 0.0f) {
			f_scrollList.f_maxDrag = f_scrollList.f_maxDrag - 64.0f;
		}
		// The offset is 62.5% of the width beyond 960, e.g. 1280 gives 200 and 960 gives 0, while
		// an 800-wide screen gives -100 after the cast truncates.
		f_scrollList.f_x = (int)((bb_framework.bb_framework_SCREEN_WIDTH - 960.0f) * 0.625f);
		f_scrollList.f_w = bb_framework.bb_framework_SCREEN_WIDTH;
		f_scrollList.f_h = bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height;
		f_scrollList.f_scrollBar.f_x = bb_framework.bb_framework_SCREEN_WIDTH - 44.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO;
		f_scrollList.f_scrollBar.f_y = 80.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
	}
	@Override
	public void m_Start()
	{
		bb_framework.bb_framework_game.f_screenFade.m_Start2((float)15, false, false, false, true);
		// The background is looked up once and kept across later starts.
		if (f_background == null) {
			f_background = bb_framework.bb_framework_game.f_images.m_Find("bg3");
		}
		// Reuses the font already in the global font list rather than building a second copy;
		// m_AddContentListItem2 later fetches this font from that list.
		if (!bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30")) {
			bb_FaerieEngine.bb_FaerieEngine_currentFont = (new bb_angelfont_AngelFont()).g_new("fonts/MP_30");
		} else {
			bb_FaerieEngine.bb_FaerieEngine_currentFont = bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		}
		m_RefreshScrollList("");
		f_particles.m_Clear();
		if (f_MenuButton == null) {
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_menu");
			f_MenuButton = (new bb_ToolChest_AtlasButton()).g_new(bb_framework.bb_framework_SCREEN_WIDTH - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width / 2, bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2, bb_FaerieEngine.bb_FaerieEngine_listAtlas, "btn_menu", "btn_menu_down", "btn_menu_over");
		}
		// Lays out the button, list and scroll bar for the current screen size now that the button
		// exists.
		m_OnResize();
	}
	@Override
	public void m_Render()
	{
		// Centres the background and scales it by width/1024 on both axes, keeping its aspect: 1.0
		// at 1024 wide, 2.0 at 2048.
		f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2, 0.0f, bb_framework.bb_framework_SCREEN_WIDTH / 1024.0f, bb_framework.bb_framework_SCREEN_WIDTH / 1024.0f, 0);
		f_scrollList.m_Render();
		// Draw order sets layering: particles over the list, then the bar, button and texts, with
		// the submenu screen last on top.
		if (f_particles.m_Count() > 0) {
			bb_list_Enumerator8 t_p = f_particles.m_ObjectEnumerator();
			while (t_p.m_HasNext()) {
				bb_beizerParticle_BeizerEffect t_e = t_p.m_NextObject();
				t_e.m_Draw4();
			}
		}
		// Selects the bar pattern so its height places the bar and vertically centres the title
		// and gold texts within it.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("bottom_bar", 0, (int)(bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height + 1.0f), 0.0f, bb_framework.bb_framework_SCREEN_WIDTH, 1.0f, 0.0f, 0.0f);
		f_MenuButton.m_Render();
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("inv_title"), (int)(bb_framework.bb_framework_SCREEN_WIDTH2), (int)(bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2), 1.0f, 0.5f, 0.45f);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale(bb_FaerieEngine.bb_FaerieEngine_GetLS("gold") + ": " + bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash), 16, (int)(bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2), 1.0f, 0.0f, 0.45f);
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Render();
	}
	public void m_OohAhhEffects()
	{
		// Plays a sound and spawns one sparkle at each step across the width.
		bb_FaerieEngine.bb_FaerieEngine_PlaySoundProtected("HatchPet");
		{
			int t_xx = 0;
			// The loop runs t_steps + 1 times, spacing sparkles from x = 0 up to x = SCREEN_WIDTH,
			// because the last pass computes SCREEN_WIDTH / t_steps * t_steps.
			int t_steps = (int)(bb_framework.bb_framework_SCREEN_WIDTH2 / 2.0f);
			for (;(t_xx <= t_steps);) {
				bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x = bb_framework.bb_framework_SCREEN_WIDTH / t_steps * t_xx;
				// Values above 8 pick a large sparkle variant, the rest a medium one; each starts
				// at (x, 8), passes a point above the top edge and ends at a horizontally jittered
				// point below the bottom edge.
				if (bb_random.bb_random_Rnd3(10.0f) > 8.0f) {
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_large_sparkles_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0f, 3.0f)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x, 8.0f, bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x, -bb_random.bb_random_Rnd2(32.0f, bb_framework.bb_framework_SCREEN_HEIGHT2 / 2.0f), bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x + bb_random.bb_random_Rnd2(-bb_framework.bb_framework_SCREEN_WIDTH2 / 3.0f, bb_framework.bb_framework_SCREEN_WIDTH2 / 3.0f), bb_framework.bb_framework_SCREEN_HEIGHT + bb_random.bb_random_Rnd2(0.0f, 128.0f), bb_random.bb_random_Rnd2(1.8f, 3.75f), bb_random.bb_random_Rnd2(-25.0f, 25.0f), 1.0f, 0.0f));
				} else {
					f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_medium_sparkles_" + String.valueOf((int)bb_random.bb_random_Rnd2(1.0f, 5.0f)), bb_FaerieEngine.bb_FaerieEngine_cardAtlas, bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x, 8.0f, bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x, -bb_random.bb_random_Rnd2(32.0f, bb_framework.bb_framework_SCREEN_HEIGHT2 / 2.0f), bb_FaerieEngine.bb_FaerieEngine_tmpElement.f_x + bb_random.bb_random_Rnd2(-bb_framework.bb_framework_SCREEN_WIDTH2 / 3.0f, bb_framework.bb_framework_SCREEN_WIDTH2 / 3.0f), bb_framework.bb_framework_SCREEN_HEIGHT + bb_random.bb_random_Rnd2(0.0f, 256.0f), bb_random.bb_random_Rnd2(1.8f, 3.5f), bb_random.bb_random_Rnd2(-25.0f, 25.0f), 1.0f, 0.0f));
				}
				t_xx++;
			}
		}
	}
	@Override
	public void m_Update2()
	{
		// Effects whose effecttimer passes 1.0 are taken off the list and handed back through
		// g_Add.
		if (f_particles.m_Count() > 0) {
			bb_list_Enumerator8 t_p = f_particles.m_ObjectEnumerator();
			while (t_p.m_HasNext()) {
				bb_beizerParticle_BeizerEffect t_e = t_p.m_NextObject();
				t_e.m_Update(bb_framework.bb_framework_dt.f_delta);
				if (t_e.f_effecttimer > 1.0f) {
					f_particles.m_Remove5(t_e);
					bb_beizerParticle_BeizerEffect.g_Add(t_e);
				}
			}
		}
		// While the submenu is active, Escape and list clicks are ignored, but the menu button
		// below is still polled.
		if (!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive) {
			// 27 = Escape
			if (bb_input.bb_input_KeyHit(27) != 0) {
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu", true);
			}
			bb_ScrollElements_ListItem t_result = f_scrollList.m_Update2();
			if (t_result != null) {
				if (t_result.f_item.toLowerCase().indexOf("buy_") != -1) {
					// The cost comes from the action text, e.g. "buy_250" becomes 250; text that
					// is not a number after removing "buy_" throws NumberFormatException.
					int t_cost = Integer.parseInt(bb_std_lang.replace(t_result.f_item.toLowerCase(), "buy_", "").trim());
					// The purchase is stored under the current game name plus "_invitem_" and the
					// item number. With too little gold nothing is bought, but the game is still
					// saved.
					if (bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash >= t_cost) {
						bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_SetData(bb_FaerieEngine.bb_FaerieEngine_currentGameName + "_invitem_" + String.valueOf(t_result.f_num), "bought");
						bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash -= t_cost;
						m_OohAhhEffects();
					}
					bb_FaerieEngine.bb_FaerieEngine_SaveGame();
				}
				// The list is rebuilt after any click so button states follow the new gold total.
				m_RefreshScrollList("");
			}
		}
		// Pressing the menu button starts the submenu screen, which m_Render draws every frame.
		if (f_MenuButton.m_IsMouseUp()) {
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Start();
		}
	}
	/**
	 * Builds an item's box from a left cap, an 880px middle and a right cap, and sets its baseY.
	 * baseY is 16 plus each earlier element's height and top border, e.g. heights of 100 and a
	 * border of 12 give 16, 128 and 240. Earlier heights must therefore already be set, so items
	 * are built in index order.
	 */
	public void m_AddListItemBox(bb_ScrollElements_ScrollElement t_scr,int t_item)
	{
		t_scr.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left"), (float)0, (float)0, 1, 1.0f, false);
		if (t_item == 0) {
			f_scrollList.f_scrollElements[t_item].f_baseY = (float)(16);
		} else {
			if (t_item == 1) {
				f_scrollList.f_scrollElements[t_item].f_baseY = (float)16 + (f_scrollList.f_scrollElements[0].f_h + bb_Scroll_ScrollList.g_fBorder.f_up);
			} else {
				f_scrollList.f_scrollElements[t_item].f_baseY = (float)(16);
				for (int t_i = 0; t_i <= t_item - 1; t_i = t_i + 1) {
					f_scrollList.f_scrollElements[t_item].f_baseY = f_scrollList.f_scrollElements[t_item].f_baseY + (f_scrollList.f_scrollElements[t_i].f_h + bb_Scroll_ScrollList.g_fBorder.f_up);
				}
			}
		}
		t_scr.m_addImage2("graphics/listui/box_middle_880px.png", t_scr.f_imgList[m_lastElementNum("image", t_item)].f_image.f_w, (float)0, 1, false);
		bb_graphics_Image t_img = bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right");
		float t_x = t_scr.f_imgList[m_lastElementNum("image", t_item)].f_x;
		// The right cap starts at the middle's x plus its scaled width, so it abuts the middle at
		// any scale.
		t_scr.m_addImage(t_img, t_x + t_scr.f_imgList[m_lastElementNum("image", t_item)].f_image.f_w * f_scrollList.f_scrollElements[t_item].f_imgList[m_lastElementNum("image", t_item)].f_scaleX, (float)0, 1, 1.0f, false);
	}
	/**
	 * Fills an item with its icon, frame, title with cost, and body text; an unowned item also
	 * gets a buy button, or a dimmed image when the player can't afford it.
	 */
	public void m_AddContentListItem2(bb_ScrollElements_ScrollElement t_scr,int t_item,bb_jsondata_JSONObject t_json)
	{
		int t_cost = t_json.m_GetItem("cost").m_ToInt();
		// Icon names are 1-based to match the JSON keys "1", "2" and so on.
		t_scr.m_addImage(f_iconAtlas.m_grab(String.valueOf(t_item + 1)), (float)23, (float)23, 1, 1.0f, false);
		t_scr.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("icon_frame"), (float)14, (float)14, 1, 1.0f, false);
		t_scr.m_addTextField("fonts/MP_30", 144.0f, 15.0f, "");
		t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text = t_json.m_GetItem("title").m_ToString2();
		// Text containing "$" is a localisation key: the "$" is removed and the rest passed to
		// GetLS.
		if (t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text.indexOf("$") != -1) {
			t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text = bb_FaerieEngine.bb_FaerieEngine_GetLS(bb_std_lang.replace(t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text, "$", ""));
		}
		t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text = t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text + " - " + bb_ToolChest.bb_ToolChest_formatGold2(t_cost);
		t_scr.m_addTextField("fonts/MP_18", 144.0f, 55.0f, "");
		t_scr.f_txtList[m_lastElementNum("text", t_item)].f_fixedWidth = true;
		t_scr.f_txtList[m_lastElementNum("text", t_item)].f_lineGap = -1;
		t_scr.f_txtList[m_lastElementNum("text", t_item)].f_width = 550;
		t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text = t_json.m_GetItem("body").m_ToString2();
		if (t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text.indexOf("$") != -1) {
			t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text = bb_FaerieEngine.bb_FaerieEngine_GetLS(bb_std_lang.replace(t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text, "$", ""));
		}
		// Items the player does not own have their body text dimmed to half alpha.
		if (!bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(t_item, "fs1")) {
			t_scr.f_txtList[m_lastElementNum("text", t_item)].f_alpha = 0.5f;
		}
		if (!bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_HasItem(t_item, "fs1")) {
			// With too little gold, a plain half-alpha image stands where the button would be, so
			// there is nothing to click; otherwise the button's action "buy_<cost>" is what
			// m_Update2 parses.
			if (bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash < t_cost) {
				t_scr.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("btn_generic"), 702.0f, 32.0f, 1, 1.0f, false);
				t_scr.f_imgList[m_lastElementNum("image", t_item)].f_alpha = 0.5f;
			} else {
				t_scr.m_addButton(bb_FaerieEngine.bb_FaerieEngine_listAtlas, new String[]{"btn_generic", "btn_generic_down", "btn_generic_over"}, 702.0f, 32.0f, "", "");
				t_scr.f_btnList[m_lastElementNum("button", t_item)].f_btnAction = "buy_" + String.valueOf(t_cost);
			}
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_generic");
			String t_s = bb_FaerieEngine.bb_FaerieEngine_GetLS("inv_buy");
			// Centres the label over the button: 702 plus half the pattern width minus half the
			// text width, e.g. 200 and 80 give 762. This needs the m_FindPattern call just above.
			t_scr.m_addTextField("fonts/MP_30", 702.0f - bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30").m_TextWidth(t_s) * 0.5f + bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width / 2, 48.0f, "");
			t_scr.f_txtList[m_lastElementNum("text", t_item)].f_fixedWidth = false;
			t_scr.f_txtList[m_lastElementNum("text", t_item)].f_lineGap = -1;
			t_scr.f_txtList[m_lastElementNum("text", t_item)].f_width = 256;
			t_scr.f_txtList[m_lastElementNum("text", t_item)].f_text = t_s;
			if (bb_FaerieEngine.bb_FaerieEngine_currentPlayer.f_cash < t_cost) {
				t_scr.f_txtList[m_lastElementNum("text", t_item)].f_alpha = 0.5f;
			}
		}
	}
	@Override
	public void m_buildScrollList()
	{
		// The list is built only once, from strings/<game>/powerups.json with icons from
		// powerups/<game>/, and is reused after that.
		if (f_scrollList == null) {
			if (f_iconAtlas == null) {
				f_iconAtlas = (new bb_PackedImage_TPackedTexture()).g_new("", -1);
				f_iconAtlas.m_addTexture("powerups/" + bb_FaerieEngine.bb_FaerieEngine_currentGameName + "/", 0);
			}
			bb_jsondata_JSONDataItem t_dataItem2 = null;
			bb_jsondata_JSONObject t_dataItem = null;
			t_dataItem2 = bb_jsondata_JSONData.g_ReadJSON(bb_app.bb_app_LoadString("strings/" + bb_FaerieEngine.bb_FaerieEngine_currentGameName + "/powerups.json"));
			if (t_dataItem2 instanceof bb_jsondata_JSONObject) {
				t_dataItem = (bb_jsondata_JSONObject)t_dataItem2;
			} else {
				t_dataItem = null;
			}
			f_scrollList = (new bb_Scroll_ScrollList()).g_new((int)((bb_framework.bb_framework_SCREEN_WIDTH - 960.0f) * 0.625f), (float)(0), bb_framework.bb_framework_SCREEN_WIDTH, bb_framework.bb_framework_SCREEN_HEIGHT);
			// Sized to the number of JSON values, with items fetched by keys "1" to N, so the keys
			// must be consecutive.
			f_scrollList.m_resizeList(t_dataItem.f_values.m_Count(), (float)(0), (float)(0));
			// Set before items are built because m_AddListItemBox adds this border into each
			// baseY.
			bb_Scroll_ScrollList.g_fBorder.f_up = (float)12 * bb_framework.bb_framework_SCREENY_RATIO;
			// t_j stays 0, so every element index equals t_i.
			int t_j = 0;
			for (int t_i = 0; t_i < t_dataItem.f_values.m_Count(); t_i = t_i + 1) {
				bb_jsondata_JSONDataItem t_item2 = t_dataItem.m_GetItem(String.valueOf(t_i + 1));
				bb_jsondata_JSONObject t_item = null;
				if (t_item2 instanceof bb_jsondata_JSONObject) {
					t_item = (bb_jsondata_JSONObject)t_item2;
				} else {
					t_item = null;
				}
				m_AddListItemBox(f_scrollList.f_scrollElements[t_i + t_j], t_i + t_j);
				m_AddContentListItem2(f_scrollList.f_scrollElements[t_i + t_j], t_i + t_j, t_item);
				// The list widens to fit its widest element.
				if (f_scrollList.f_scrollElements[t_i + t_j].f_w > f_scrollList.f_w) {
					f_scrollList.f_w = f_scrollList.f_scrollElements[t_i + t_j].f_w;
				}
			}
			f_scrollList.f_scrollBar = (new bb_Scroll_ScrollBar()).g_new2(bb_FaerieEngine.bb_FaerieEngine_listAtlas, new String[]{"slider_bg_top", "slider_bg_bottom"}, bb_framework.bb_framework_SCREEN_WIDTH - 44.0f * bb_framework.bb_framework_SCREENX_RATIO, 80.0f * bb_framework.bb_framework_SCREENY_RATIO);
			f_scrollList.f_scrollBar.m_setNub2(bb_FaerieEngine.bb_FaerieEngine_listAtlas, "slider_nub");
			f_scrollList.m_setMaxDrag(0);
		}
	}
}
