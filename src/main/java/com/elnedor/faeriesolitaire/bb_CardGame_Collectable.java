/*
 * Represents a 96×96 card-field collectible drawn from a texture atlas by its type, and animated
 * by one timeline value, f_effect. The sprite chosen by type is ct_wood (0), ct_stone (1),
 * ct_magic (2), a numbered ct_egg (3), ct_wild (4) or ct_coin (5). m_Update2 advances f_effect and
 * emits sparkles or golden particles through the owning game screen. m_Draw4 reads the same value
 * to fade the sprite and a glow, and stops drawing once the value turns negative.
 */
package com.elnedor.faeriesolitaire;

class bb_CardGame_Collectable extends bb_ToolChest_UIElement
{
	public bb_CardGame_Collectable g_new(bb_CardGame_CardGameScreen gamescrn, bb_PackedImage_TPackedTexture atlas, int xx, int yy, int fieldID, int ttype, int nnum)
	{
		super.g_new2();
		this.f_GameScn = gamescrn;
		this.f_atlas = atlas;
		this.f_x = xx;
		this.f_y = yy;
		this.f_w = 96;
		this.f_h = 96;
		this.f_cardID = fieldID;
		this.f_type = ttype;
		this.f_num = nnum;
		return this;
	}
	
	public bb_CardGame_Collectable g_new2()
	{
		super.g_new2();
		return this;
	}
	
	boolean f_visible = false;
	/**
	 * 0 means idle; from 0 to 3 the effect plays; -1 means finished.
	 */
	float f_effect = 0.0f;
	int f_type = 0;
	bb_PackedImage_TPackedTexture f_atlas = null;
	int f_num = 0;
	int f_cardID = 0;
	bb_CardGame_CardGameScreen f_GameScn = null;

	public void m_Draw4()
	{
		if (this.f_visible)
		{
			if (this.f_effect < 0.0f) return;
			bb_graphics.bb_graphics_SetColor(255.0f, 255.0f, 255.0f);
			bb_graphics.bb_graphics_SetAlpha(1.0f);
			// Fades out between effect 2 and 3; e.g. 2.5 gives an alpha of 0.5.
			if (this.f_effect > 2.0f)
				bb_graphics.bb_graphics_SetAlpha(3.0f - this.f_effect);
			
			String lscale = "";
			// On iPad Retina the sprite name takes a "_2x" suffix.
			if (bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina)
				lscale = "_2x";
			
			int type = this.f_type;
			if (type == 4)
			{
				this.f_atlas.m_Draw6("ct_wild" + lscale, (int)(this.f_x + 5.0f), (int)this.f_y, 0.0f, 1.0f, 1.0f, 0.5f, 0.5f);
			}
			else if (type == 1)
			{
				this.f_atlas.m_Draw6("ct_stone" + lscale, (int)this.f_x, (int)this.f_y, 0.0f, 1.0f, 1.0f, 0.5f, 0.5f);
			}
			else if (type == 0)
			{
				this.f_atlas.m_Draw6("ct_wood" + lscale, (int)this.f_x, (int)this.f_y, 0.0f, 1.0f, 1.0f, 0.5f, 0.5f);
			}
			else if (type == 2)
			{
				this.f_atlas.m_Draw6("ct_magic" + lscale, (int)this.f_x, (int)this.f_y, 0.0f, 1.0f, 1.0f, 0.5f, 0.5f);
			}
			else if (type == 3)
			{
				this.f_atlas.m_Draw6("ct_egg_" + String.valueOf(this.f_num) + lscale, (int)this.f_x, (int)this.f_y, 0.0f, 1.0f, 1.0f, 0.5f, 0.5f);
			}
			else if (type == 5)
			{
				this.f_atlas.m_Draw6("ct_coin" + lscale, (int)(this.f_x + 4.0f), (int)(this.f_y + 6.0f), 0.0f, 1.0f, 1.0f, 0.5f, 0.5f);
			}
			
			// The glow is drawn only for types other than coin and wild: its alpha rises from 0 to
			// 1, holds at 1 between 1 and 2, then fades until 3.
			if ((this.f_effect > 0.0f) && (this.f_type != 5) && (this.f_type != 4))
			{
				if (this.f_effect > 2.0f)
					bb_graphics.bb_graphics_SetAlpha(3.0f - this.f_effect);
				else if (this.f_effect > 1.0f)
					bb_graphics.bb_graphics_SetAlpha(1.0f);
				else
					bb_graphics.bb_graphics_SetAlpha(this.f_effect);
				
				if (bb_FaerieEngine.bb_FaerieEngine_isUsingiPadRetina)
					this.f_atlas.m_Draw6("pt_resource_glow", (int)this.f_x, (int)(this.f_y - 8.0f), 0.0f, 2.0f, 2.0f, 0.5f, 0.5f);
				else
					this.f_atlas.m_Draw6("pt_resource_glow", (int)this.f_x, (int)(this.f_y - 8.0f), 0.0f, 1.0f, 1.0f, 0.5f, 0.5f);
			}
			// Alpha is reset so that later drawing is not left faded.
			bb_graphics.bb_graphics_SetAlpha(1.0f);
		}
	}
	
	public void m_Update2()
	{
		if (this.f_effect > 0.0f)
		{
			// E.g. a delta of 1 adds 0.025 per update, so passing from 1 to 2 takes 40 updates.
			this.f_effect = this.f_effect + bb_framework.bb_framework_dt.f_delta * 0.025f;
			if (this.f_effect > 3.0f)
				this.f_effect = -1.0f;
			if ((this.f_effect > 1.0f) && (this.f_effect < 2.0f))
			{
				if (((this.f_type == 5) || (this.f_type == 4)) && (this.f_effect < 2.0f))
				{
					int type = this.f_type;
					if (type == 5)
						this.f_GameScn.m_MakeSparkles((int)this.f_x, (int)this.f_y, 15, 1.5f, 255, 255, 215);
					else
						this.f_GameScn.m_MakeSparkles((int)this.f_x, (int)this.f_y, 15, 1.5f, 225, 128, 255);
					// Jumping to 2 makes the coin and wild sparkle burst happen once, followed by
					// the fade.
					this.f_effect = 2.0f;
				}
				else
				{
					// Other types emit one golden curved particle on each update between 1 and 2,
					// rising 192 to 256 pixels with random sideways drift.
					this.f_GameScn.f_particles.m_AddLast7(bb_beizerParticle_BeizerEffect.g_GetNew("pt_golden", bb_FaerieEngine.bb_FaerieEngine_cardAtlas, this.f_x + bb_random.bb_random_Rnd2(-16.0f, 16.0f), this.f_y + 16.0f, this.f_x + bb_random.bb_random_Rnd2(-24.0f, 24.0f), this.f_y - bb_random.bb_random_Rnd2(24.0f, 32.0f), this.f_x + bb_random.bb_random_Rnd2(-32.0f, 32.0f), this.f_y - bb_random.bb_random_Rnd2(192.0f, 256.0f), bb_random.bb_random_Rnd2(1.1f, 1.5f), 15.0f, 1.0f, 0.0f));
					this.f_GameScn.f_particles.m_Last().f_scale = bb_random.bb_random_Rnd2(0.25f, 1.0f);
				}
			}
		}
	}

}
