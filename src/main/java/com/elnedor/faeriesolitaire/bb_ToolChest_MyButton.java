/*
 * An image button for menus and scroll lists, with a normal image and optional down and over
 * images, taken either by name from a packed atlas or from an image array. It can hold a text
 * label centred on the button, and it can clip its image to a scrolling viewport through a
 * BorderClip computed during update. f_midhandled picks whether f_x and f_y are the top-left
 * corner or the centre in hit tests. An update reports a click once, when a touch that went down
 * over the button is released still over it. f_hideBtn removes the button from both update and
 * render, while f_active blocks input and draws it dimmed.
 */
package com.elnedor.faeriesolitaire;

class bb_ToolChest_MyButton extends bb_framework_GameImage {
	bb_graphics_Image f_normal = null;
	bb_graphics_Image f_down = null;
	bb_graphics_Image f_over = null;
	float f_midX = 1.0f;
	float f_midY = 1.0f;
	bb_ScrollElements_ScrollTextField f_btnText = null;
	float f_x = 0.0f;
	float f_y = 0.0f;
	String f_btnAction = "";
	boolean f_hideBtn = false;
	boolean f_clipImg = false;
	bb_char_BorderClip f_bClip = new bb_char_BorderClip().g_new(0.0f, 0.0f, 0.0f, 0.0f);
	boolean f_active = false;
	boolean f_overState = false;
	boolean f_pressedState = false;
	float f_xScale = 1.0f;
	float f_yScale = 1.0f;
	public bb_ToolChest_MyButton g_new(bb_PackedImage_TPackedTexture atlas, String[] names, boolean midHandled) {
		super.g_new();
		// names[0] is required; a second and third name add the down and over images, and a
		// shorter array leaves them null.
		this.f_normal = atlas.m_grab(names[0]);
		this.f_w = this.f_normal.m_Width();
		this.f_h = this.f_normal.m_Height();
		if (bb_std_lang.arrayLength(names) > 1) {
			this.f_down = atlas.m_grab(names[1]);
		}
		if (bb_std_lang.arrayLength(names) > 2) {
			this.f_over = atlas.m_grab(names[2]);
		}
		this.f_midhandled = (midHandled ? 1 : 0);
		if (midHandled) {
			this.f_midX = 0.5f;
			this.f_midY = 0.5f;
		}
		return this;
	}

	public bb_ToolChest_MyButton g_new2(bb_graphics_Image[] imgGroup, boolean midHandled) {
		super.g_new();
		this.f_midhandled = (midHandled ? 1 : 0);
		if (midHandled) {
			this.f_midX = 0.5f;
			this.f_midY = 0.5f;
		}
		// Unlike the atlas constructor, this one also sets each image's handle from f_midX and
		// f_midY.
		this.f_normal = imgGroup[0];
		this.f_normal.m_SetHandle(this.f_midX, this.f_midY);
		this.f_w = this.f_normal.m_Width();
		this.f_h = this.f_normal.m_Height();
		if (bb_std_lang.arrayLength(imgGroup) > 1) {
			this.f_down = imgGroup[1];
			this.f_down.m_SetHandle(this.f_midX, this.f_midY);
		}
		if (bb_std_lang.arrayLength(imgGroup) > 2) {
			this.f_over = imgGroup[2];
			this.f_over.m_SetHandle(this.f_midX, this.f_midY);
		}
		return this;
	}

	public bb_ToolChest_MyButton g_new3() {
		super.g_new();
		return this;
	}

	public void m_setBtnText(String targetFont, String text) {
		// An empty font name leaves the button without a label.
		if (targetFont.compareTo("") != 0) {
			this.f_btnText = new bb_ScrollElements_ScrollTextField().g_new(targetFont, text);
			// Centres the label inside the button using half of the button's size minus half of
			// the text's size, as offsets from the button's position.
			this.f_btnText.f_baseX = this.f_w / 2 - this.f_btnText.f_font.m_TextWidth(this.f_btnText.f_text) / 2;
			this.f_btnText.f_baseY = this.f_h / 2 - this.f_btnText.f_font.m_TextHeight(this.f_btnText.f_text) / 2;
		}
	}

	public boolean m_Click2(float ox, float oy, float px, float py) {
		boolean result = false;
		// Hidden or active buttons never register a hit. f_midhandled 0 tests from the top-left
		// corner and 1 from the centre; any other value never hits.
		if ((!(this.f_hideBtn)) && (!(this.f_active))) {
			if (this.f_midhandled == 0) {
				result = bb_ToolChest.bb_ToolChest_clickHitArea(this.f_x + px, (this.f_y + py) + oy, this.f_w, this.f_h, (int)(bb_ToolChest.bb_ToolChest_vTouchX()), (int)(bb_ToolChest.bb_ToolChest_vTouchY()));
			} else {
				if (this.f_midhandled == 1) {
					result = bb_ToolChest.bb_ToolChest_clickHitAreaCentered2(this.f_x + px, (this.f_y + py) + oy, this.f_w, this.f_h, (int)(bb_ToolChest.bb_ToolChest_vTouchX()), (int)(bb_ToolChest.bb_ToolChest_vTouchY()));
				}
			}
		}
		return result;
	}

	public boolean m_Click3() {
		return this.m_Click2(0.0f, 0.0f, 0.0f, 0.0f);
	}

	public boolean m_Update6(float ox, float oy, float clipWidth, float clipHeight, float px, float py) {
		boolean result;
		if (this.f_hideBtn) {
			result = false;
		} else {
			if (this.f_btnText != null) {
				this.f_btnText.m_Update7(this.f_x + px, this.f_y + py);
			}
			// The clip is recomputed every update, before the hit test, so drawing uses the
			// viewport at its current scroll offset; a centred button first converts to its
			// top-left corner.
			if (this.f_clipImg) {
				if (this.f_midhandled != 0) {
					this.f_bClip = bb_angelfont.bb_angelfont_GrabClipping(ox, oy, clipWidth, clipHeight, (this.f_x + px) - this.f_normal.m_Width() * this.f_midX, (this.f_y + py) - this.f_normal.m_Height() * this.f_midY, this.f_normal.m_Width(), this.f_normal.m_Height());
				} else {
					this.f_bClip = bb_angelfont.bb_angelfont_GrabClipping(ox, oy, clipWidth, clipHeight, this.f_x + px, this.f_y + py, this.f_normal.m_Width(), this.f_normal.m_Height());
				}
			}
			if (!(this.f_active)) {
				// Reports a click when the touch is released over the button
				if (this.m_Click2(ox, oy, px, py)) {
					this.f_overState = true;
					// Holding the touch down marks the button pressed. Releasing over it while
					// pressed returns true once and clears the press. Moving off clears both
					// states, so a drag off the button cancels the click.
					if (bb_input.bb_input_TouchDown(0) != 0) {
						this.f_pressedState = true;
					} else {
						if (this.f_pressedState) {
							this.f_pressedState = false;
							return true;
						}
					}
				} else {
					this.f_overState = false;
					this.f_pressedState = false;
				}
			}
			result = false;
		}
		return result;
	}

	public boolean m_Update2() {
		return this.m_Update6(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
	}

	public void m_drawTarget(bb_graphics_Image target, float ox, float oy) {
		if (this.f_clipImg) {
			// Draws only the rows from f_bClip.f_up down to the height less f_bClip.f_down,
			// shifted down by f_up so that the visible part stays in place.
			bb_graphics.bb_graphics_DrawImageRect2(target, (float)(Math.floor(this.f_x + ox)), (float)(Math.floor((this.f_y + oy) + this.f_bClip.f_up)), 0, (int)(this.f_bClip.f_up), this.f_image.m_Width(), (int)((this.f_image.m_Height() - this.f_bClip.f_up) - this.f_bClip.f_down), 0.0f, this.f_xScale, this.f_yScale, 0);
		} else {
			// Positions are floored to whole pixels.
			bb_graphics.bb_graphics_DrawImage2(target, (float)(Math.floor(this.f_x + ox)), (float)(Math.floor(this.f_y + oy)), 0.0f, this.f_xScale, this.f_yScale, 0);
		}
	}

	public void m_oneState(float ox, float oy) {
		this.m_drawTarget(this.f_normal, ox, oy);
		// Serves buttons with no over image: the down image, if present, is laid over the normal
		// one whenever the button is hovered or pressed. This path draws no label.
		if (this.f_overState && this.f_down != null) {
			this.m_drawTarget(this.f_down, ox, oy);
		}
		if (this.f_pressedState && this.f_down != null) {
			this.m_drawTarget(this.f_down, ox, oy);
		}
	}

	/**
	 * Serves buttons that have an over image but no down image: the normal image and the label are
	 * drawn whatever the state.
	 */
	public void m_noState(float ox, float oy) {
		this.m_drawTarget(this.f_normal, ox, oy);
		if (this.f_btnText != null) {
			this.f_btnText.m_Render();
		}
	}

	public void m_threeState(float ox, float oy) {
		// Pressed wins over hovered, and hovered wins over normal; the label is drawn on top in
		// every case.
		if (this.f_pressedState) {
			this.m_drawTarget(this.f_down, ox, oy);
			if (this.f_btnText != null) {
				this.f_btnText.m_Render();
			}
		} else {
			if (this.f_overState) {
				this.m_drawTarget(this.f_over, ox, oy);
				if (this.f_btnText != null) {
					this.f_btnText.m_Render();
				}
			} else {
				this.m_drawTarget(this.f_normal, ox, oy);
				if (this.f_btnText != null) {
					this.f_btnText.m_Render();
				}
			}
		}
	}

	public void m_Render2(float ox, float oy) {
		if (!(this.f_hideBtn)) {
			if (this.f_active) {
				// Dims by a factor of 0.5 before drawing and applies 2.0 afterwards.
				bb_FaerieEngine.bb_FaerieEngine_RelAlpha(0.5f);
			}
			// The choice of draw method depends only on which of the over and down images exist.
			if (this.f_over == null) {
				this.m_oneState(ox, oy);
			} else {
				if (this.f_down == null) {
					this.m_noState(ox, oy);
				} else {
					this.m_threeState(ox, oy);
				}
			}
			if (this.f_active) {
				bb_FaerieEngine.bb_FaerieEngine_RelAlpha(2.0f);
			}
		}
	}

	public void m_Render() {
		if (!(this.f_hideBtn)) {
			if (this.f_active) {
				bb_FaerieEngine.bb_FaerieEngine_RelAlpha(0.5f);
			}
			this.m_Render2(0.0f, 0.0f);
			if (this.f_active) {
				bb_FaerieEngine.bb_FaerieEngine_RelAlpha(2.0f);
			}
		}
	}

	public boolean m_StaticUpdate(float ox, float oy, float clipWidth, float clipHeight) {
		boolean result;
		if (this.f_hideBtn) {
			result = false;
		} else {
			if (this.f_btnText != null) {
				this.f_btnText.m_Update7(this.f_x + ox, this.f_y + oy);
			}
			if (this.f_clipImg) {
				if (this.f_midhandled != 0) {
					this.f_bClip = bb_angelfont.bb_angelfont_GrabClipping(ox, oy, clipWidth, clipHeight, (this.f_x + ox) - this.f_normal.m_Width() * this.f_midX, (this.f_y + oy) - this.f_normal.m_Height() * this.f_midY, this.f_normal.m_Width(), this.f_normal.m_Height());
				} else {
					this.f_bClip = bb_angelfont.bb_angelfont_GrabClipping(ox, oy, clipWidth, clipHeight, this.f_x + ox, this.f_y + oy, this.f_normal.m_Width(), this.f_normal.m_Height());
				}
			}
			if (!(this.f_active)) {
				// Follows the same press-and-release cycle as m_Update6, but with ox and oy as the
				// only offsets; the hit test ends up at (f_x + ox, f_y + oy), and the label is
				// placed at the same spot.
				if (this.m_Click2(ox, oy, ox, 0.0f)) {
					this.f_overState = true;
					if (bb_input.bb_input_TouchDown(0) != 0) {
						this.f_pressedState = true;
					} else {
						if (this.f_pressedState) {
							this.f_pressedState = false;
							return true;
						}
					}
				} else {
					this.f_overState = false;
					this.f_pressedState = false;
				}
			}
			result = false;
		}
		return result;
	}
}
