/*
 * A swipeable tutorial image viewer that keeps three loaded slots around the f_current index and
 * loads neighbours from the name list on demand. m_Update2 turns a drag of touch 0 into f_xOffset.
 * On release, m_setImages moves to a neighbour when the drag passed half the image width, and the
 * offset then returns to 0. m_Render draws the visible part of each slot shifted by the offset,
 * then the frame on top. m_pItem and m_nItem step without a drag.
 */
package com.elnedor.faeriesolitaire;

class bb_Tutorial_TutImg extends bb_framework_Sprite {
	bb_Tutorial_TutFrame f_tutFrame = null;
	String[] f_imgList = new String[0];
	int f_maxNum = 0;
	// slots: 0 = previous, 1 = current, 2 = next image
	bb_graphics_Image[] f_img = new bb_graphics_Image[3];
	float f_w = .0f;
	float f_h = .0f;
	int f_current = 0;
	float f_xOffset = .0f;
	String f_updateLogic = "";
	float f_mouseDownX = .0f;
	float f_startX = .0f;	

	public void m_initLoad(){
		// Slot 0 stays null because nothing comes before index 0, and slots 1 and 2 get list
		// entries 0 and 1.
		for(int t_i = 1; t_i < 3; t_i = t_i + 1){
			f_img[t_i] = bb_graphics.bb_graphics_LoadImage(f_imgList[t_i-1],1,1);
		}
	}
	public bb_Tutorial_TutImg g_new(String[] t_imgList,bb_Tutorial_TutFrame t_tutFrame,float t_x,float t_y){
		super.g_new2();
		f_tutFrame=t_tutFrame;
		f_x=t_x;f_y=t_y;
		f_visible = true;
		f_imgList=t_imgList;
		f_maxNum=bb_std_lang.arrayLength(t_imgList);
		m_initLoad();
		// This size comes from the first image and sets the hit area used by m_Click3.
		f_w=f_img[1].m_Width();
		f_h=f_img[1].m_Height();
		return this;
	}
	@Override
	public bb_Tutorial_TutImg g_new2(){
		super.g_new2();
		return this;
	}
	public void m_drawCropping(bb_graphics_Image t_im,float t_num){
		float t_ = t_num;
		// For example, with an image width of 400 and an offset of +100, the last 100 pixels of
		// the previous image are drawn at f_x, and the current image's first 300 pixels are drawn
		// from f_x+100.
		if(t_==0.0f){
			if(f_xOffset>0.0f){
				bb_graphics.bb_graphics_DrawImageRect(t_im,(int)f_x,(int)f_y,(int)(t_im.m_Width()-f_xOffset),0,(int)f_xOffset,t_im.m_Height(),0);
			}
		}else if(t_==1.0f){
			if(f_xOffset<0.0f){
				bb_graphics.bb_graphics_DrawImageRect(t_im,(int)f_x,(int)f_y,(int)-f_xOffset,0,(int)(t_im.m_Width()+f_xOffset),t_im.m_Height(),0);
			}else if(f_xOffset>0.0f){
				bb_graphics.bb_graphics_DrawImageRect(t_im,(int)(f_x+f_xOffset),(int)f_y,0,0,(int)(t_im.m_Width()-f_xOffset),t_im.m_Height(),0);
			}else{
				bb_graphics.bb_graphics_DrawImage(t_im,f_x,f_y,0);
			}
		}else if(t_==2.0f){
			if(f_xOffset<0.0f){
				// With a width of 400 and an offset of -100, the next image's first 100 pixels
				// land at f_x+300, filling the gap the current image left.
				bb_graphics.bb_graphics_DrawImageRect(t_im,(int)(f_x+t_im.m_Width()+f_xOffset),(int)f_y,0,0,(int)-f_xOffset,t_im.m_Height(),0);
			}
		}
	}
	public void m_Render(){
		for(int t_i=0;t_i<bb_std_lang.arrayLength(f_img);t_i=t_i+1){
			if(f_img[t_i]!= null){
				m_drawCropping(f_img[t_i],(float)(t_i));
			}
		}
		f_tutFrame.m_Render3((int)f_x,(int)f_y);
	}

	public void m_setNextImg(){
		f_current += 1;
		// Slot 2 is refilled with the image after the new current one, or cleared at the end of
		// the list.
		if(f_img[2]!= null){
			f_img[0] = f_img[1];
			f_img[1] = f_img[2];
		}
		if((f_current + 1) < f_maxNum){
			f_img[2] = bb_graphics.bb_graphics_LoadImage(f_imgList[f_current+1],1,1);
		}else{
			f_img[2]=null;
		}
	}
	public void m_setPrevImg(){
		f_current -= 1;
		if(f_img[0]!= null){
			f_img[2] = f_img[1];
			f_img[1] = f_img[0];
		}
		if((f_current - 1) >= 0){
			f_img[0] = bb_graphics.bb_graphics_LoadImage(f_imgList[f_current-1],1,1);
		}else{
			f_img[0]=null;
		}
	}
	public void m_setImages(){
		// A page change happens only once the drag passes half the width; for example, with a
		// width of 400, an offset below -200 goes next and one above 200 goes back.
		if( f_xOffset < (-(f_img[1].m_Width() / 2)) ){
			if(f_current < f_maxNum - 1){
				m_setNextImg();
			}
		}else if(f_xOffset > (f_img[1].m_Width() / 2) ){
			if(f_current > 0){
				m_setPrevImg();
			}
		}
	}
	public boolean m_Click3(){
		return bb_ToolChest.bb_ToolChest_vTouchX() > (f_x - (f_w / 2.0f)) && bb_ToolChest.bb_ToolChest_vTouchX() < f_x + (f_w / 2.0f) && bb_ToolChest.bb_ToolChest_vTouchY() > f_y - (f_h / 2.0f) && bb_ToolChest.bb_ToolChest_vTouchY() < f_y + (f_h / 2.0f);
	}
	public void m_Update2(){
		if(f_updateLogic.compareTo("pressed")==0){
			// On release, the page is decided before the offset is zeroed, because m_setImages
			// reads f_xOffset.
			if(bb_input.bb_input_TouchDown(0)==0){
				f_updateLogic="";
				m_setImages();
				f_xOffset=0.0f;
			}else if(bb_ToolChest.bb_ToolChest_vTouchX() - f_mouseDownX > 0.0f){
				if(f_current > 0){
					f_xOffset = f_startX + (bb_ToolChest.bb_ToolChest_vTouchX() - f_mouseDownX);
					if(f_xOffset > f_img[1].m_Width()){
						f_xOffset = f_img[1].m_Width();
					}
				}else{
					f_xOffset=0.0f;
					f_startX=0.0f;
				}
			}else if(bb_ToolChest.bb_ToolChest_vTouchX() - f_mouseDownX < 0.0f){
				if(f_current < (f_maxNum - 1)){
					f_xOffset = f_startX + (bb_ToolChest.bb_ToolChest_vTouchX() - f_mouseDownX);
					if(f_xOffset < (-(f_img[1].m_Width()))){
						f_xOffset = (-(f_img[1].m_Width()));
					}
				}else{
					f_xOffset=0.0f;
					f_startX=0.0f;
				}
			}
		}else{
			// A press starts a drag only inside the hit area, and f_startX keeps any current
			// offset so the drag continues from it.
			if(bb_input.bb_input_TouchDown(0)!=0){
				if(m_Click3()){
					f_updateLogic="pressed";
					f_mouseDownX=bb_ToolChest.bb_ToolChest_vTouchX();
					f_startX=f_xOffset;
				}
			}
		}
	}

	/**
	 * The offset is cleared so that the new current image is drawn unshifted.
	 */
	public void m_pItem(){
		if(f_current > 0){
			m_setPrevImg();
			f_xOffset = 0.0f;
		}
	}
	public void m_nItem(){
		if((f_current + 1) < f_maxNum){
			m_setNextImg();
			f_xOffset = 0.0f;
		}
	}	
}
