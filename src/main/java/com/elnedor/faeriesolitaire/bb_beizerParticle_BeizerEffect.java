/*
 * Moves a sprite from a texture atlas along a quadratic Bezier curve while spinning and fading it,
 * and keeps a static pool of particles for reuse. g_GetNew takes a pooled particle or makes a new
 * one, then sets its curve and timing and leaves it at the start point. m_Update advances a 0-to-1
 * timer and recomputes spin and position from it. m_Draw4 renders the particle with interpolated
 * alpha and then restores the default graphics state. g_Add returns a spent particle to the pool,
 * which holds at most 100.
 */
package com.elnedor.faeriesolitaire;

class bb_beizerParticle_BeizerEffect
{
		// pool of finished particles, reused by g_GetNew
		static bb_list_List7 g_particleList;

		float f_effecttimer = 0.0f;
		float f_startAlpha = 1.0f;
		float f_endAlpha = 1.0f;
		int f_r = 255;
		int f_g = 255;
		int f_b = 255;
		int f_blend = 0;
		bb_PackedImage_TPackedTexture f_atlas = null;
		String f_img = "";
		float f_curX = -1024f;
		float f_curY = -1024f;
		float f_spin = 0f;
		float f_scale = 1f;
		
		// start, control and end points of the quadratic Bezier curve
		float f_x0 = 0f;
		float f_y0 = 0f;
		float f_x1 = 0f;
		float f_y1 = 0f;
		float f_x2 = 0f;
		float f_y2 = 0f;
		float f_rotationSpeed = 0f;
		float f_deltatime = 0f;
		/**
		 * Set to +1 when the end point is at or right of the start and to -1 when it lies left; it
		 * gives the sign of each spin step.
		 */
		float f_direction = 0;
		
		public void m_Draw4()
		{
			if (this.f_effecttimer < 0) return;
			
			if (this.f_startAlpha == this.f_endAlpha)
			{
				bb_graphics.bb_graphics_SetAlpha(this.f_startAlpha);
			}
			else
			{
				// Linear fade driven by the timer: with startAlpha 1, endAlpha 0 and timer 0.25
				// the alpha is 0.75.
				bb_graphics.bb_graphics_SetAlpha(this.f_startAlpha * (1-this.f_effecttimer) + this.f_endAlpha * this.f_effecttimer);
			}
			bb_graphics.bb_graphics_SetColor(this.f_r, this.f_g, this.f_b);
			bb_graphics.bb_graphics_SetBlend(this.f_blend);
			
			if (this.f_atlas != null)
			{
				// The position is truncated to whole pixels, and the image is drawn around its
				// center with the same scale on both axes.
				this.f_atlas.m_Draw6(this.f_img, (int)this.f_curX, (int)this.f_curY, this.f_spin, this.f_scale, this.f_scale, 0.5f, 0.5f);
			}
			
			// Restores blend, white color and full alpha so that later drawing does not inherit
			// this particle's settings.
			bb_graphics.bb_graphics_SetBlend(0);
			bb_graphics.bb_graphics_SetColor(255.0f, 255.0f, 255.0f);
			bb_graphics.bb_graphics_SetAlpha(1.0f);
		}
		
		public bb_beizerParticle_BeizerEffect g_new(String imgName, bb_PackedImage_TPackedTexture targetAtlas, float ox0, float oy0, float ox1, float oy1, float ox2, float oy2, float time, float rotation, float startfade, float endfade)
		{
			this.f_img = imgName;
			this.f_atlas = targetAtlas;
			this.f_x0 = ox0;
			this.f_y0 = oy0;
			this.f_x1 = ox1;
			this.f_y1 = oy1;
			this.f_x2 = ox2;
			this.f_y2 = oy2;
			this.f_rotationSpeed = rotation;
			// The timer reaches 1 after 66*time units of deltaT; for example time 2 gives 1/132
			// per unit, so 132 updates with deltaT 1.
			this.f_deltatime = 1f / (66f * time);
			
			this.f_startAlpha = startfade;
			this.f_endAlpha = endfade;
			
			this.f_spin = 0;
			
			if (this.f_x0 <= this.f_x2)
			{
				this.f_direction = 1;
			}
			else
			{
				this.f_direction = -1;
				// A particle moving right to left starts turned by 180 degrees and spins the other
				// way.
				this.f_spin = 180f;
			}
			
			this.f_effecttimer = 0f;
			return this;
		}
		
		public bb_beizerParticle_BeizerEffect g_new2()
		{
			return this;
		}
		
		public void m_Update(float deltaT)
		{
			this.f_spin += this.f_rotationSpeed * deltaT*this.f_direction;
			
			// The timer advances only while it is at most 1, so its last step can overshoot 1
			// slightly, and the curve then reaches a little past the end point.
			if (this.f_effecttimer <= 1.0f) {
				this.f_effecttimer += this.f_deltatime * deltaT;
			}
			
			// At t = 0 the position is not recomputed. It keeps its previous value, which g_GetNew
			// sets to the start point.
			if (this.f_effecttimer > 0)
			{
				// point on the quadratic Bezier curve at t = f_effecttimer
				this.f_curX = (
						(float)Math.pow( (1 - this.f_effecttimer) , 2) * this.f_x0) + 
						(1 - this.f_effecttimer) * 2 * this.f_effecttimer * this.f_x1 +						
						(float)Math.pow(this.f_effecttimer, 2) * this.f_x2;
				
				// Uses the same weights as for x; at t 0.5 they are 0.25, 0.5 and 0.25, so y0 0,
				// y1 100 and y2 0 give 50.
				this.f_curY = (((float)Math.pow(1 - this.f_effecttimer, 2) * this.f_y0) +
						(1 - this.f_effecttimer) * 2 * this.f_effecttimer * this.f_y1 +						
						(float)Math.pow(this.f_effecttimer, 2) * this.f_y2);
			}
			
		}
		
		
		public static bb_beizerParticle_BeizerEffect g_GetNew(String imgName, bb_PackedImage_TPackedTexture targetAtlas, float ox0, float oy0, float ox1, float oy1, float ox2, float oy2, float time, float rotation, float startfade, float endfade)
		{
			bb_beizerParticle_BeizerEffect tmp = null;
			if (g_particleList.m_Count() == 0)
			{
				tmp = new bb_beizerParticle_BeizerEffect().g_new(imgName,  targetAtlas,  ox0,  oy0,  ox1,  oy1,  ox2,  oy2,  time,  rotation,  startfade,  endfade);
			}
			else
			{
				// A recycled particle keeps the color and blend last set by m_color, because
				// neither is reset below.
				tmp = g_particleList.m_RemoveLast();
			}
			
			tmp.f_img = imgName;
			tmp.f_atlas = targetAtlas;
			tmp.f_x0 = ox0;
			tmp.f_y0 = oy0;
			// g_new does not set curX and curY, so they are placed at the start point here.
			tmp.f_curX = ox0;
			tmp.f_curY = oy0;
			tmp.f_x1 = ox1;
			tmp.f_y1 = oy1;
			tmp.f_x2 = ox2;
			tmp.f_y2 = oy2;
			tmp.f_rotationSpeed = rotation;
			tmp.f_deltatime = 1f / (66f * time);
			
			tmp.f_startAlpha = startfade;
			tmp.f_endAlpha = endfade;
			
			tmp.f_spin = 0;
			
			if (tmp.f_x0 <= tmp.f_x2)
			{
				tmp.f_direction = 1;
			}
			else
			{
				tmp.f_direction = -1;
				tmp.f_spin = 180f;
			}
			
			tmp.f_effecttimer = 0;
			
			// With deltaT 0 the timer stays 0 and the spin is unchanged, so the particle stays at
			// its start point.
			tmp.m_Update(0);
			
			return tmp;
		}
		
		public int m_color(int red, int green, int blue, int blend)
		{
			this.f_r = red;
			this.f_g = green;
			this.f_b = blue;
			this.f_blend = blend;
			return 0;
		}
		
		public static bb_card_Card g_Add(bb_beizerParticle_BeizerEffect oldParticle)
		{
			// Particles beyond the 100-entry cap are not kept. The method always returns null.
			if (g_particleList.m_Count() < 100)
			{
				g_particleList.m_AddLast7(oldParticle);
			}
			return null;
		}
}
