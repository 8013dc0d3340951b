/*
 * Shows a scrolling list of ten player statistics, each a box with a localized label and a
 * formatted value, over a background with a bottom bar, a title and a menu button. m_Start
 * prepares the fade, background, font and list. It creates the menu button once and then calls
 * m_OnResize, which needs that button to exist. m_buildScrollList builds the list once, laying out
 * each row with m_AddListItemBox and filling it with m_AddContentListItem3. Several methods call
 * listAtlas.m_FindPattern first, because the width and height they read come from the atlas's
 * shared f_Pattern field, set by the latest lookup.
 */
package com.elnedor.faeriesolitaire;

class bb_Stats_StatsScreen extends bb_FaerieEngine_FaeScrollScreen {
	/**
	 * Created in m_Start on first use and then reused; m_OnResize, m_Render and m_Update2
	 * dereference it, so none of them may run before m_Start.
	 */
	bb_ToolChest_AtlasButton menuButton = null;

	public bb_Stats_StatsScreen g_new() {
		super.g_new();
		f_name = "stats";
		return this;
	}

	public void m_OnResize() {
		// Loads f_Pattern with the button's size, so the button is centred half its width and
		// height in from the bottom-right corner.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_menu");
		menuButton.m_Set10(bb_framework.bb_framework_SCREEN_WIDTH - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width / 2, bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2);
		// Switches f_Pattern to the bottom bar so the list height below leaves room for the bar.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		f_scrollList.m_setMaxDrag(0);
		// The 64 is taken off after setMaxDrag(0) runs, on every resize.
		f_scrollList.f_maxDrag -= 64.0f;
		// The left offset is 62.5% of the width beyond 960: a 1280-wide screen gives (1280 - 960)
		// * 0.625 = 200, and a screen narrower than 960 gives a negative offset.
		f_scrollList.f_x = (int)((bb_framework.bb_framework_SCREEN_WIDTH - 960.0f) * 0.625f);
		f_scrollList.f_w = bb_framework.bb_framework_SCREEN_WIDTH;
		f_scrollList.f_h = bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height;
		// Places the scroll bar 44 scaled units in from the right edge and 80 scaled units down.
		f_scrollList.f_scrollBar.f_x = bb_framework.bb_framework_SCREEN_WIDTH - 44.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNX_RATIO;
		f_scrollList.f_scrollBar.f_y = 80.0f * bb_FaerieEngine.bb_FaerieEngine_IDEAL_SCNY_RATIO;
	}

	public void m_Start() {
		bb_framework.bb_framework_game.f_screenFade.m_Start2(15.0f,false,false,false,true);
		// The background is looked up only on the first start and kept for later starts.
		if(f_background == null) {
			f_background = bb_framework.bb_framework_game.f_images.m_Find("bg3");
		}
		// Creates the MP_30 font only if the shared font list lacks it, and otherwise reuses the
		// loaded one. Either way it becomes the engine-wide current font that m_Render draws with.
		if(!bb_angelfont_AngelFont.g_fontList.m_Contains("fonts/MP_30")) {
			bb_FaerieEngine.bb_FaerieEngine_currentFont = (new bb_angelfont_AngelFont()).g_new("fonts/MP_30");
		} else {
			bb_FaerieEngine.bb_FaerieEngine_currentFont = bb_angelfont_AngelFont.g_fontList.m_Get("fonts/MP_30");
		}
		m_RefreshScrollList("");
		if(menuButton == null) {
			bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("btn_menu");
			menuButton = (new bb_ToolChest_AtlasButton()).g_new(bb_framework.bb_framework_SCREEN_WIDTH - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Width / 2, bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2, bb_FaerieEngine.bb_FaerieEngine_listAtlas, "btn_menu", "btn_menu_down", "btn_menu_over");
		}
		// Runs last so the newly created button and the list are laid out for the current screen
		// size.
		m_OnResize();
	}

	public void m_Render() {
		// Centres the background and scales it by width/1024 on both axes, which keeps its aspect
		// ratio.
		this.f_background.m_Draw(bb_framework.bb_framework_SCREEN_WIDTH2, bb_framework.bb_framework_SCREEN_HEIGHT2, 0.0f, bb_framework.bb_framework_SCREEN_WIDTH / 1024.0f, bb_framework.bb_framework_SCREEN_WIDTH / 1024.0f, 0);
		this.f_scrollList.m_Render();
		// Sets f_Pattern to the bottom bar; the bar and both text lines below read its height.
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_FindPattern("bottom_bar");
		bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_Draw6("bottom_bar",0,(int)(bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height + 1.0f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH,1.0f,0.0f,0.0f);
		menuButton.m_Render();
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale("Stats",(int)bb_framework.bb_framework_SCREEN_WIDTH2,(int)(bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2),1.0f,0.5f,0.45f);
		bb_FaerieEngine.bb_FaerieEngine_currentFont.m_DrawTextScale("v154",48,(int)(bb_framework.bb_framework_SCREEN_HEIGHT - bb_FaerieEngine.bb_FaerieEngine_listAtlas.f_Pattern.f_Height / 2),0.75f,0.5f,0.375f);
		// The submenu screen renders last, so it draws over everything else here.
		bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Render();
	}

	public void m_Update2() {
		// While the submenu is open, key input and list scrolling are skipped, but the menu button
		// is still polled below.
		if(!bb_FaerieEngine.bb_FaerieEngine_isSubmenuActive) {
			if(bb_input.bb_input_KeyHit(27) != 0) {
				bb_FaerieEngine.bb_FaerieEngine_switchScreens("menu",true);
			}
			this.f_scrollList.m_Update2();
		}
		// Opens the submenu when the menu button reports a release.
		if(menuButton.m_IsMouseUp()) {
			bb_FaerieEngine.bb_FaerieEngine_GameScreens.m_Get("SubMenuScn").m_Start();
		}
	}

	/**
	 * Builds a row's box from a left cap, a middle image and a right cap, and sets the row's
	 * vertical position from the rows before it.
	 */
	public void m_AddListItemBox(bb_ScrollElements_ScrollElement scrollEle,int index) {
		scrollEle.m_addImage(bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_left"),0.0f,0.0f,1,1.0f,false);
		// baseY is 16 plus each earlier row's height and g_fBorder.f_up, so earlier rows must
		// already have heights and rows are built in ascending order. With heights of 100 and a
		// border of 12, row 2 gets 16 + 2 * 112 = 240. Row 1's branch gives the same result the
		// loop would.
		if(index == 0) {
			this.f_scrollList.f_scrollElements[index].f_baseY = 16.0f;
		} else {
			if(index == 1) {
				this.f_scrollList.f_scrollElements[index].f_baseY = 16.0f + (f_scrollList.f_scrollElements[0].f_h + bb_Scroll_ScrollList.g_fBorder.f_up);
			} else {
				this.f_scrollList.f_scrollElements[index].f_baseY = 16.0f;
				for(int j = 0; j <= index - 1; j = j + 1) {
					this.f_scrollList.f_scrollElements[index].f_baseY += f_scrollList.f_scrollElements[j].f_h + bb_Scroll_ScrollList.g_fBorder.f_up;
				}
			}
		}
		// The middle image starts at the left cap's width.
		scrollEle.m_addImage2("graphics/listui/box_middle_880px.png" , scrollEle.f_imgList[this.m_lastElementNum("image",index)].f_image.f_w,0.0f,1 , false);
		bb_graphics_Image image = bb_FaerieEngine.bb_FaerieEngine_listAtlas.m_grab("box_right");
		// The right cap goes at the middle image's x plus its scaled width, so it sits flush with
		// the middle's right edge.
		float imageX = scrollEle.f_imgList[this.m_lastElementNum("image",index)].f_x;
		scrollEle.m_addImage(image,scrollEle.f_imgList[this.m_lastElementNum("image",index)].f_image.f_w * this.f_scrollList.f_scrollElements[index].f_imgList[this.m_lastElementNum("image",index)].f_scaleX + imageX,0.0f,1,1.0f,false);
	}

	/**
	 * Picks a localized label and a formatted value from the current player's data for rows 0 to
	 * 9; any other index keeps the placeholder label and 0.
	 */
	public void m_AddContentListItem3(bb_ScrollElements_ScrollElement scrollEle,int index) {
		String name = "Stats Name Here";
		String amount = "0";
		int t = index;
		if(t == 0) {
			name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_tcash");
			amount = bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("fs1_stats_cashearned")) + " " + bb_FaerieEngine.bb_FaerieEngine_GetLS("gold");
		} else {
			if(t == 1) {
				name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_hcard");
				amount = bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("stats_highestcombo"));
			} else {
				if(t == 2) {
					name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_tperf");
					amount = bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("fs1_stats_perfecthands"));
				} else {
					if(t == 3) {
						name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_tcard");
						amount = bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("fs1_stats_playedcards"));
					} else {
						if(t == 4) {
							name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_tice");
							amount = bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("fs1_stats_icewalls"));
						} else {
							if(t == 5) {
								name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_trose");
								amount = bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("fs1_stats_thornroses"));
							} else {
								if(t == 6) {
									name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_taura");
									amount = bb_ToolChest.bb_ToolChest_formatGold2(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("stats_aurablasts"));
								} else {
									if(t == 7) {
										name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_ttime");
										// Total play time comes from timePlayed and is formatted
										// by secToTime.
										amount = bb_ToolChest.bb_ToolChest_secToTime(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataInt("timePlayed"));
									} else {
										if(t == 8) {
											name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_fperf");
											// Values above 119 show as whole minutes, truncated,
											// so 150 gives 2; values up to 119 show as whole
											// seconds, so 45.7 gives 45.
											if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat("stats_fastestperfect") > 119.0f) {
												amount = String.valueOf((int)(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat("stats_fastestperfect") / 60.0f)) + " " + bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_minute");
											} else {
												amount = String.valueOf((int)bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat("stats_fastestperfect")) + " " + bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_seconds");
											}
										} else {
											if(t == 9) {
												name = bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_ahand");
												// Same minutes-or-seconds rule as row 8, applied to
												// stats_fastesthand.
												if(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat("stats_fastesthand") > 119.0f) {
													amount = String.valueOf((int)(bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat("stats_fastesthand") / 60.0f)) + " " + bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_minute");
												} else {
													amount = String.valueOf((int)bb_FaerieEngine.bb_FaerieEngine_currentPlayer.m_GetDataFloat("stats_fastesthand")) + " " + bb_FaerieEngine.bb_FaerieEngine_GetLS("stats_seconds");
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Each field is added empty and its text is set afterwards through m_lastElementNum. The
		// label goes at x 64, and the value at x 846 with f_align 2.
		scrollEle.m_addTextField("fonts/MP_50",64.0f,40.0f,"");
		scrollEle.f_txtList[this.m_lastElementNum("text",index)].f_text = name;
		scrollEle.m_addTextField("fonts/MP_50",846.0f,40.0f,"");
		scrollEle.f_txtList[this.m_lastElementNum("text",index)].f_text = amount;
		scrollEle.f_txtList[this.m_lastElementNum("text",index)].f_align = 2;
	}

	/**
	 * Builds the list only while f_scrollList is null, so later calls keep the existing rows and
	 * the values they were filled with.
	 */
	public void m_buildScrollList() {
		if(f_scrollList == null) {
			int count = 0;
			// Ten rows, matching the indices 0 to 9 that m_AddContentListItem3 fills.
			int listLength = 10;
			f_scrollList = (new bb_Scroll_ScrollList()).g_new((int)((bb_framework.bb_framework_SCREEN_WIDTH - 960.0f) * 0.625f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
			this.f_scrollList.m_resizeList(listLength,0.0f,0.0f);
			// Must be set before the loop, because m_AddListItemBox adds this border between rows
			// when computing baseY.
			bb_Scroll_ScrollList.g_fBorder.f_up = 12.0f * bb_framework.bb_framework_SCREENY_RATIO;
			for(count = 0; count < listLength; count = count + 1){
				m_AddListItemBox(f_scrollList.f_scrollElements[count],count);
				m_AddContentListItem3(f_scrollList.f_scrollElements[count],count);
				// The list grows to the width of its widest row.
				if(this.f_scrollList.f_scrollElements[count].f_w > this.f_scrollList.f_w) {
					this.f_scrollList.f_w = this.f_scrollList.f_scrollElements[count].f_w;
				}
			}
			this.f_scrollList.f_scrollBar = (new bb_Scroll_ScrollBar()).g_new2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,new String[]{
				"slider_bg_top",
				"slider_bg_bottom"},bb_framework.bb_framework_SCREEN_WIDTH - 44.0f * bb_framework.bb_framework_SCREENX_RATIO,80.0f * bb_framework.bb_framework_SCREENY_RATIO);
			this.f_scrollList.f_scrollBar.m_setNub2(bb_FaerieEngine.bb_FaerieEngine_listAtlas,"slider_nub");
			this.f_scrollList.m_setMaxDrag(0);
		}
	}

	public bb_Stats_StatsScreen() {
	}
}
