/*
 * A sprite's draw state. m_Draw2 applies the sprite's colour and alpha, draws its image frame at
 * its position and scale, then sets the colour back to white and the alpha back to its earlier
 * value, so later drawing is unaffected. The setters only store values, and the hit box is kept
 * for other code to test against.
 */
package com.elnedor.faeriesolitaire;

/**
 * A positioned GameImage with colour, alpha, scale, a frame and an optional hit box.
 */
class bb_framework_Sprite
{
	float f_x=0.0f;
	float f_y=0.0f;
	// Handle as a fraction of the image size (0.5 = centre); read by the subclasses that draw it.
	float f_dx=0.0f;
	float f_dy=0.0f;
	bb_framework_GameImage f_image;
	boolean f_visible=true;
	float f_red=255.0f;
	float f_green=255.0f;
	float f_blue=255.0f;
	float f_alpha=1.0f;
	float f_scaleX=1.0f;
	float f_scaleY=1.0f;
	int f_frame=0;
	// Millisecs() time of the next frame step; the screens that animate sprites keep it.
	int f_frameTimer=0;
	bb_framework_HitBox f_hitBox;

	public bb_framework_Sprite g_new(bb_framework_GameImage gi,float x,float y)
	{
		g_new2();
		f_x=x;
		f_y=y;
		m_SetImage(gi);
		return this;
	}

	public bb_framework_Sprite g_new2()
	{
		return this;
	}

	public void m_SetImage(bb_framework_GameImage gi)
	{
		f_image=gi;
	}

	/**
	 * Draws at the position less the offset (so an offset of -x moves it by x), floored to whole
	 * pixels when rounded. The colour is left white and the alpha as it was.
	 */
	public void m_Draw2(float offsetX,float offsetY,boolean rounded)
	{
		float t_x=f_x-offsetX;
		float t_y=f_y-offsetY;
		if(rounded){
			// floor always rounds down: 10.7 becomes 10 and -0.5 becomes -1.
			t_x=(float)Math.floor(t_x);
			t_y=(float)Math.floor(t_y);
		}
		// The alpha is saved and restored because f_alpha replaces the current alpha rather than
		// multiplying it.
		float t_alpha=bb_graphics.bb_graphics_GetAlpha();
		bb_graphics.bb_graphics_SetColor(f_red,f_green,f_blue);
		bb_graphics.bb_graphics_SetAlpha(f_alpha);
		// Rotation is always 0, and f_dx and f_dy are not applied here; the handle set on the
		// image places the sprite.
		f_image.m_Draw(t_x,t_y,0.0f,f_scaleX,f_scaleY,f_frame);
		bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
		bb_graphics.bb_graphics_SetAlpha(t_alpha);
	}

	public void m_SetRGB(int red,int green,int blue)
	{
		f_red=(float)(red);
		f_green=(float)(green);
		f_blue=(float)(blue);
	}

	public void m_SetScaleXY(float scaleX,float scaleY)
	{
		f_scaleX=scaleX;
		f_scaleY=scaleY;
	}

	public void m_SetHitBox(int x,int y,int w,int h)
	{
		// Each call replaces the box with a new object.
		f_hitBox=(new bb_framework_HitBox()).g_new(x,y,w,h);
	}
}
