/*
 * Draws an atlas-based button, positioned by its centre, that picks among up, down and over images
 * based on hover and press state. An image name of "-1" means that image is absent, and rendering
 * falls back to another image at reduced alpha. The button counts as pressed only on the frame
 * where the engine's global mouse-up flag is set while the pointer is over it. An optional fading
 * "hit" flash redraws the down image at an opacity that m_IsMouseUp raises to 1 and m_UpdateEffect
 * lowers over time.
 */
package com.elnedor.faeriesolitaire;

class bb_ToolChest_AtlasButton extends bb_ToolChest_UIElement {
	bb_PackedImage_TPackedTexture f_atlas = null;
	String f_imgButtonDown = "";
	String f_imgButtonUp = "";
	String f_imgButtonOver = "";
	float f_xScale = 1.0f;
	float f_yScale = 1.0f;
	boolean f_mouseHitEffectOn = false;
	float f_mouseHitOpacity = 0.0f;
	public bb_ToolChest_AtlasButton g_new(float xx, float yy, bb_PackedImage_TPackedTexture buttonAtlas, String buttonUp, String buttonDown, String buttonOver) {
		super.g_new2();
		this.f_x = xx;
		this.f_y = yy;
		this.f_atlas = buttonAtlas;
		this.f_imgButtonDown = buttonDown;
		this.f_imgButtonUp = buttonUp;
		this.f_imgButtonOver = buttonOver;
		// "-1" marks a missing image
		if (buttonUp.compareTo("-1") == 0) {
			// Size comes from the up image, or from the down image when up is "-1"; m_FindPattern
			// leaves the match in f_Pattern, which the next two lines read.
			this.f_atlas.m_FindPattern(this.f_imgButtonDown);
		} else {
			this.f_atlas.m_FindPattern(this.f_imgButtonUp);
		}
		this.f_w = (this.f_atlas.f_Pattern.f_Width);
		this.f_h = (this.f_atlas.f_Pattern.f_Height);
		return this;
	}

	public bb_ToolChest_AtlasButton g_new2() {
		super.g_new2();
		return this;
	}

	public void m_Render() {
		if (this.f_mouseOver) {
			// While the hit effect is on, the pressed look is left to the fading overlay below
			// instead of this branch.
			if ((this.f_pressed) && (!(this.f_mouseHitEffectOn))) {
				if (this.f_imgButtonDown.compareTo("-1") == 0) {
					if (this.f_imgButtonUp.compareTo("-1") != 0) {
						bb_graphics.bb_graphics_SetAlpha(0.75f);
						this.f_atlas.m_Draw6(this.f_imgButtonUp, (int)(this.f_x), (int)(this.f_y), 0.0f, this.f_xScale, this.f_yScale, 0.5f, 0.5f);
						bb_graphics.bb_graphics_SetAlpha(1.0f);
					}
				} else {
					this.f_atlas.m_Draw6(this.f_imgButtonDown, (int)(this.f_x), (int)(this.f_y), 0.0f, this.f_xScale, this.f_yScale, 0.5f, 0.5f);
				}
			} else {
				// With no over image, hovering shows the down image at 75% alpha, or the up image
				// at 85% if there is no down image either.
				if (this.f_imgButtonOver.compareTo("-1") == 0) {
					if (this.f_imgButtonDown.compareTo("-1") != 0) {
						bb_graphics.bb_graphics_SetAlpha(0.75f);
						this.f_atlas.m_Draw6(this.f_imgButtonDown, (int)(this.f_x), (int)(this.f_y), 0.0f, this.f_xScale, this.f_yScale, 0.5f, 0.5f);
						bb_graphics.bb_graphics_SetAlpha(1.0f);
					} else {
						if (this.f_imgButtonUp.compareTo("-1") != 0) {
							bb_graphics.bb_graphics_SetAlpha(0.85f);
							this.f_atlas.m_Draw6(this.f_imgButtonUp, (int)(this.f_x), (int)(this.f_y), 0.0f, this.f_xScale, this.f_yScale, 0.5f, 0.5f);
							bb_graphics.bb_graphics_SetAlpha(1.0f);
						}
					}
				} else {
					this.f_atlas.m_Draw6(this.f_imgButtonOver, (int)(this.f_x), (int)(this.f_y), 0.0f, this.f_xScale, this.f_yScale, 0.5f, 0.5f);
				}
			}
		} else {
			if (this.f_imgButtonUp.compareTo("-1") != 0) {
				this.f_atlas.m_Draw6(this.f_imgButtonUp, (int)(this.f_x), (int)(this.f_y), 0.0f, this.f_xScale, this.f_yScale, 0.5f, 0.5f);
			}
		}
		// Draws the flash on top of the normal image; the outer SetAlpha is replaced at once when
		// only the up image exists, so that case draws at 75% of the flash opacity.
		if ((this.f_mouseHitEffectOn) && (this.f_mouseHitOpacity > 0.0f)) {
			bb_graphics.bb_graphics_SetAlpha(this.f_mouseHitOpacity);
			if (this.f_imgButtonDown.compareTo("-1") == 0) {
				if (this.f_imgButtonUp.compareTo("-1") != 0) {
					bb_graphics.bb_graphics_SetAlpha(this.f_mouseHitOpacity * 0.75f);
					this.f_atlas.m_Draw6(this.f_imgButtonUp, (int)(this.f_x), (int)(this.f_y), 0.0f, this.f_xScale, this.f_yScale, 0.5f, 0.5f);
					bb_graphics.bb_graphics_SetAlpha(1.0f);
				}
			} else {
				this.f_atlas.m_Draw6(this.f_imgButtonDown, (int)(this.f_x), (int)(this.f_y), 0.0f, this.f_xScale, this.f_yScale, 0.5f, 0.5f);
			}
			bb_graphics.bb_graphics_SetAlpha(1.0f);
		}
	}

	public void m_UpdateEffect() {
		// Calling this switches the flash on for good, which is what lets m_IsMouseUp restart it
		// at full opacity.
		this.f_mouseHitEffectOn = true;
		if (this.f_mouseHitOpacity > 0.0f) {
			// Fades by 0.05 per unit of frame delta; with a delta of 1 per frame, a flash that
			// starts at 1.0 lasts 20 frames. The clamp below stops it going negative.
			this.f_mouseHitOpacity = this.f_mouseHitOpacity - bb_framework.bb_framework_dt.f_delta * 0.05f;
		}
		if (this.f_mouseHitOpacity < 0.0f) {
			this.f_mouseHitOpacity = 0.0f;
		}
	}

	public boolean m_IsMouseOver() {
		// Uses the absolute scaled size, so a negative scale used for flipping still gives a
		// positive hit box.
		this.f_mouseOver = bb_ToolChest.bb_ToolChest_clickHitAreaCentered(this.f_x, this.f_y, bb_math.bb_math_Abs2(this.f_w * this.f_xScale), bb_math.bb_math_Abs2(this.f_h * this.f_yScale));
		return this.f_mouseOver;
	}

	public boolean m_IsMouseUp() {
		// Cleared on every call, so f_pressed is true only on the frame where the mouse-up is
		// seen.
		this.f_pressed = false;
		if ((this.m_IsMouseOver()) && (bb_FaerieEngine.bb_FaerieEngine_isMouseUp)) {
			this.f_pressed = true;
			if (this.f_mouseHitEffectOn) {
				this.f_mouseHitOpacity = 1.0f;
			}
		}
		return this.f_pressed;
	}
}
