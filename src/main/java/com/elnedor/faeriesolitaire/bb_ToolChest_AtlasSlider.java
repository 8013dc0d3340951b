/*
 * A horizontal slider built from three atlas images: a background, a fill bar shown only up to
 * f_fGWidth pixels of its full width f_oWidth, and a draggable nub tracked by f_nubUI. f_slide
 * holds the value from 0 to 1. The constructor reads the image sizes and then calls m_init to
 * place the nub from f_slide, which starts at 0.75. m_Update2 moves the nub and the value from the
 * touch X. Nothing is drawn until f_visible is set.
 */
package com.elnedor.faeriesolitaire;

class bb_ToolChest_AtlasSlider extends bb_ToolChest_UIElement {
	bb_PackedImage_TPackedTexture f_atlas = null;
	String f_imgBg = "";
	String f_imgSlider = "";
	String f_imgNub = "";
	float f_fGWidth = 0.0f;
	float f_oWidth = 0.0f;
	bb_ToolChest_UIElement f_nubUI = new bb_ToolChest_UIElement().g_new(0.0f, 0.0f, 1, 1);
	float f_slide = 0.75f;
	boolean f_visible = false;
	public void m_init() {
		// Rebuilds the fill width and nub X from f_slide, with fixed offsets at the two ends; for
		// example, 0.75 with a 200-pixel fill puts the nub at x + 150.
		this.f_fGWidth = this.f_oWidth * this.f_slide;
		if (this.f_slide == 0.0f) {
			this.f_nubUI.f_x = this.f_x + 24.0f;
		} else {
			if (this.f_slide == 1.0f) {
				this.f_nubUI.f_x = (this.f_x + this.f_w) - 5.0f;
			} else {
				this.f_nubUI.f_x = this.f_x + this.f_fGWidth;
			}
		}
	}

	public bb_ToolChest_AtlasSlider g_new(bb_PackedImage_TPackedTexture aAtlas, String bgImg, String sliderImg, String nubImg, float x, float y) {
		super.g_new2();
		this.f_atlas = aAtlas;
		this.f_centered = false;
		this.f_x = x;
		this.f_y = y;
		this.f_imgBg = bgImg;
		this.f_imgSlider = sliderImg;
		this.f_imgNub = nubImg;
		// Each m_FindPattern overwrites f_Pattern, so each size must be read right after its
		// lookup: bar size from the background, full fill width from the slider image, nub size
		// from the nub image.
		this.f_atlas.m_FindPattern(bgImg);
		this.f_w = (this.f_atlas.f_Pattern.f_Width);
		this.f_h = (this.f_atlas.f_Pattern.f_Height);
		this.f_atlas.m_FindPattern(sliderImg);
		this.f_fGWidth = (float)(this.f_atlas.f_Pattern.f_Width);
		this.f_oWidth = this.f_fGWidth;
		this.f_atlas.m_FindPattern(nubImg);
		this.f_nubUI.f_w = (this.f_atlas.f_Pattern.f_Width);
		this.f_nubUI.f_h = (this.f_atlas.f_Pattern.f_Height);
		// Vertically, the nub sits half its height plus 4.5 below the bar's top; m_Set10 repeats
		// this so the nub follows a moved bar.
		this.f_nubUI.f_y = ((float)(this.f_nubUI.f_h / 2) + y) + 4.5f;
		this.m_init();
		return this;
	}

	public bb_ToolChest_AtlasSlider g_new2() {
		super.g_new2();
		return this;
	}

	public void m_Set10(float xx, float yy) {
		this.f_x = xx;
		this.f_y = yy;
		this.f_nubUI.f_y = (this.f_y + (float)(this.f_nubUI.f_h / 2)) + 4.5f;
	}

	public void m_Render() {
		if (this.f_visible) {
			this.f_atlas.m_Draw6(this.f_imgBg, (int)(this.f_x), (int)(this.f_y), 0.0f, 1.0f, 1.0f, 0.0f, 0.0f);
			// The last argument clips oWidth - fGWidth pixels off the fill image, so only the left
			// fGWidth pixels show.
			this.f_atlas.m_DrawClip(this.f_imgSlider, (int)(this.f_x), (int)(this.f_y), 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, this.f_oWidth - this.f_fGWidth);
			this.f_atlas.m_Draw6(this.f_imgNub, (int)(this.f_nubUI.f_x), (int)(this.f_nubUI.f_y), 0.0f, 1.0f, 1.0f, 0.5f, 0.5f);
		}
	}

	public void m_Update2() {
		// Reads only the touch X; the caller decides when a drag applies. Take x=100, w=200 and a
		// nub 20 wide: a touch strictly between 125 and 295 moves the nub there and sets the value
		// to (touch - 120) / 175, so a touch at 207.5 gives 0.5.
		if (bb_ToolChest.bb_ToolChest_vTouchX() > (this.f_x + this.f_nubUI.f_w + 5.0f) && bb_ToolChest.bb_ToolChest_vTouchX() < (this.f_x + this.f_w) - 5.0f) {
			this.f_nubUI.f_x = bb_ToolChest.bb_ToolChest_vTouchX();
			this.f_slide = (bb_ToolChest.bb_ToolChest_vTouchX() - (this.f_x + (float)(this.f_nubUI.f_w / 2) + 10.0f)) / (float)((this.f_w - 5) - (this.f_nubUI.f_w / 2 + 10));
			// The fill width is proportional to the touch position across the whole bar, not to
			// f_slide, so the two can differ slightly.
			this.f_fGWidth = this.f_oWidth * ((bb_ToolChest.bb_ToolChest_vTouchX() - this.f_x) / this.f_w);
		} else {
			// At or left of 125 in the example, the value snaps to 0 and the fill is empty; at or
			// past 295 the next branch snaps it to 1, with the nub at 290.
			if (bb_ToolChest.bb_ToolChest_vTouchX() <= (this.f_x + this.f_nubUI.f_w + 5.0f)) {
				this.f_nubUI.f_x = this.f_x + (float)(this.f_nubUI.f_w / 2) + 10.0f;
				this.f_slide = 0.0f;
				this.f_fGWidth = 0.0f;
			} else {
				if (bb_ToolChest.bb_ToolChest_vTouchX() >= (this.f_x + this.f_w) - 10.0f) {
					this.f_nubUI.f_x = (this.f_x + this.f_w) - 10.0f;
					this.f_slide = 1.0f;
					this.f_fGWidth = this.f_oWidth;
				}
			}
		}
	}
}
