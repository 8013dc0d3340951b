/*
 * Abstract screen that owns one scroll list, which is built only when absent and can be rebuilt
 * while keeping its scroll offset. Subclasses override the JSON builder, and the base version
 * ignores the JSON and builds an empty list. The accessors reach into the list's elements to fetch
 * the newest image, button or text entry.
 */
package com.elnedor.faeriesolitaire;

abstract class bb_FaerieEngine_FaeScrollScreen extends bb_FaerieEngine_FaeScreen
{
	
	bb_Scroll_ScrollList f_scrollList = null;
	int f_currentSelectedItem = 0;
	bb_PackedImage_TPackedTexture f_iconAtlas = null;

	bb_FaerieEngine_FaeScrollScreen(){
		
	}
	
	@Override
	public bb_FaerieEngine_FaeScrollScreen g_new(){
		super.g_new();
		return this;
	}
	
	/**
	 * Builds only when no list exists. The left edge is 0.625 of the width beyond 960, so a width
	 * of 1280 gives 200.
	 */
	public void m_buildScrollList(){
		if (f_scrollList==null) {
			f_scrollList=new bb_Scroll_ScrollList().g_new((int)((bb_framework.bb_framework_SCREEN_WIDTH-960.0f)*0.625f),0.0f,bb_framework.bb_framework_SCREEN_WIDTH,bb_framework.bb_framework_SCREEN_HEIGHT);
			f_scrollList.m_resizeList(10,0.0f,0.0f);
			bb_Scroll_ScrollList.g_fBorder.f_up=12*bb_framework.bb_framework_SCREENY_RATIO;
		}
	}
	
	public void m_buildScrollListFromJSON( String j)
	{
		m_buildScrollList();
	}
	
	/**
	 * Clears the list first so the builder's null check passes, then restores the old vertical
	 * scroll; an empty string picks the plain builder.
	 */
	public void m_RefreshScrollList( String j)
	{
		float scroll=0.0f;
		if (f_scrollList!=null){scroll=f_scrollList.f_yScroll;}
		f_scrollList = null;
		bb_std_lang.print(this.f_name+" :: Rebuilding Scroll List");
		if (j.compareTo("")!=0){
			m_buildScrollListFromJSON(j);
		}else{
			m_buildScrollList();
		}
		f_scrollList.f_yScroll=scroll;
	}
	
	/**
	 * Returns the index of the last entry of the named kind, 0 for an unknown kind, and -1 when
	 * the list for that kind is empty.
	 */
	public int m_lastElementNum(String target, int targetElement) {
		int value = 0;
		if (target.compareTo("image")==0) {
			value = bb_std_lang.arrayLength(f_scrollList.f_scrollElements[targetElement].f_imgList)-1;
		} else if (target.compareTo("button")==0) {
			value = bb_std_lang.arrayLength(f_scrollList.f_scrollElements[targetElement].f_btnList)-1;
		} else if (target.compareTo("text")==0) {
			value = bb_std_lang.arrayLength(f_scrollList.f_scrollElements[targetElement].f_txtList)-1;
		}
		return value;
	}
	
	public bb_ScrollElements_ScrollTextField m_getLastTextElement(int scrollEleID) {
		return f_scrollList.f_scrollElements[scrollEleID].f_txtList[bb_std_lang.arrayLength(f_scrollList.f_scrollElements[scrollEleID].f_txtList)-1];
	}
	
	public bb_ToolChest_MyButton m_getLastButtonElement(int scrollEleID) {
		return f_scrollList.f_scrollElements[scrollEleID].f_btnList[bb_std_lang.arrayLength(f_scrollList.f_scrollElements[scrollEleID].f_btnList)-1];
	}
	
	public bb_ScrollElements_ImageList m_getLastImageElement(int scrollEleID) {
		return f_scrollList.f_scrollElements[scrollEleID].f_imgList[bb_std_lang.arrayLength(f_scrollList.f_scrollElements[scrollEleID].f_imgList)-1];
	}
}
