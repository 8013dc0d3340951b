/*
 * Wraps a loaded image. m_Load reads a file and m_LoadAnim cuts frames from an image already in
 * memory; both then record the frame size and put the handle at the centre or at the top-left.
 * m_Draw hands drawing to the graphics module with the given frame.
 */
package com.elnedor.faeriesolitaire;

/**
 * An image with its frame size and handle.
 */
class bb_framework_GameImage
{
	bb_graphics_Image f_image;
	// The bank key it was loaded under.
	String f_name="";
	int f_w=0;
	int f_h=0;
	// 1 when the handle is at the centre, else 0.
	int f_midhandled=0;

	public bb_framework_GameImage g_new()
	{
		return this;
	}

	/**
	 * Loads file, a path relative to the data folder. Only midhandle is acted on: every caller
	 * passes false, 0 or "" for the rest.
	 */
	public void m_Load(String file,boolean midhandle,boolean flag2,int value1,int value2,int value3,boolean flag3,String text)
	{
		// The image is loaded as one frame, so its size is the whole picture. A missing file gives
		// a null image, and m_CalcSize then throws.
		f_image=bb_graphics.bb_graphics_LoadImage(file,1,bb_graphics_Image.g_DefaultFlags);
		m_CalcSize();
		m_MidHandle(midhandle);
	}

	/**
	 * Cuts frames of frameWidth x frameHeight, side by side, from image (already loaded from
	 * file). Only midhandle of the trailing flags is acted on.
	 */
	public void m_LoadAnim(String file,int frameWidth,int frameHeight,int frames,bb_graphics_Image image,boolean midhandle,boolean flag2,int value1,int value2,int value3,boolean flag3,String text)
	{
		// The frames start at the picture's top-left corner, and the size kept is that of one
		// frame, not of the whole strip.
		f_image=image.m_GrabImage(0,0,frameWidth,frameHeight,frames,bb_graphics_Image.g_DefaultFlags);
		m_CalcSize();
		m_MidHandle(midhandle);
	}

	public void m_CalcSize()
	{
		// This must run before m_MidHandle, which halves these sizes.
		f_w=f_image.m_Width();
		f_h=f_image.m_Height();
	}

	public void m_Draw(float x,float y,float rotation,float scaleX,float scaleY,int frame)
	{
		bb_graphics.bb_graphics_DrawImage2(f_image,x,y,rotation,scaleX,scaleY,frame);
	}

	public void m_MidHandle(boolean midhandle)
	{
		if(midhandle){
			// For example, a 64x48 frame gets its handle at 32,24, so drawing at x,y centres the
			// frame on that point.
			f_image.m_SetHandle((float)(f_w)/2.0f,(float)(f_h)/2.0f);
			f_midhandled=1;
		}else{
			f_image.m_SetHandle(0.0f,0.0f);
			f_midhandled=0;
		}
	}

	// x and y in pixels from the image's top-left corner.
	public void m_SetHandle(float x,float y)
	{
		f_image.m_SetHandle(x,y);
	}
}
