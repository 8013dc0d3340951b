/*
 * Holds one scrollable row of images, static text fields, input fields and buttons, each placed at
 * an offset from the row's own base position. Every add method appends a tag and an index to
 * f_listItems and grows the matching typed array, so that list keeps insertion order across all
 * kinds and drives the update, render and click loops. An update turns the frame origin plus the
 * base offset (and, in m_Update5, the global vertical scroll) into an absolute position. It then
 * decides whether the row overlaps the frame vertically and pushes the frame bounds and position
 * down to the children. m_Render and m_Click act only when the last update found the row in frame,
 * so an update must run before them each frame.
 */
package com.elnedor.faeriesolitaire;

class bb_ScrollElements_ScrollElement extends bb_framework_Sprite {
    /**
     * Offsets of the row from the frame origin; each update adds the frame position to these to
     * get f_x and f_y.
     */
    float f_baseX = 0.0f;
    float f_baseY = 0.0f;
    /**
     * Grows by one per added image; a ListItem's f_num is the index into this array, never a
     * position in f_listItems.
     */
    bb_ScrollElements_ImageList[] f_imgList = new bb_ScrollElements_ImageList[0];
    /**
     * Insertion order here sets draw order (later items are drawn after earlier ones) and click
     * priority (the first matching button wins).
     */
    bb_list_List4 f_listItems = new bb_list_List4().g_new();
    /**
     * Extent of the row, grown only by m_setSize from image items and never shrunk; f_h feeds the
     * vertical visibility test.
     */
    float f_w = 0.0f;
    float f_h = 0.0f;
    bb_ScrollElements_ScrollTextField[] f_txtList = new bb_ScrollElements_ScrollTextField[0];
    bb_ToolChest_MyButton[] f_btnList = new bb_ToolChest_MyButton[0];
    /**
     * Starts true and is recomputed on every update; gates child updates, m_Render and m_Click.
     */
    boolean f_inFrame = true;
    bb_ScrollElements_ScrollInputTextField[] f_inputList = new bb_ScrollElements_ScrollInputTextField[0];

    public bb_ScrollElements_ScrollElement g_new(float baseX, float baseY) {
        super.g_new2();
        this.f_baseX = baseX;
        this.f_baseY = baseY;
        return this;
    }

    /**
     * Widens f_w and f_h to the right and bottom edge of every loaded image. For example, an image
     * 64 wide at x 10 makes f_w at least 74. Text, input and button items do not count toward the
     * size.
     */
    public void m_setSize() {
        bb_list_Enumerator3 it = this.f_listItems.m_ObjectEnumerator();
        while (it.m_HasNext()) {
            bb_ScrollElements_ListItem listItem = it.m_NextObject();
            String itemType = listItem.f_item;
            if (itemType.compareTo("image") == 0) {
                // Skips indexes past the array end and images whose f_image is null, so those add
                // nothing to the size.
                if (listItem.f_num < bb_std_lang.arrayLength(this.f_imgList) && this.f_imgList[listItem.f_num].f_image != null) {
                    if (this.f_imgList[listItem.f_num].f_image.f_w + this.f_imgList[listItem.f_num].f_x > this.f_w) {
                        this.f_w = this.f_imgList[listItem.f_num].f_image.f_w + this.f_imgList[listItem.f_num].f_x;
                    }
                    if (this.f_imgList[listItem.f_num].f_image.f_h + this.f_imgList[listItem.f_num].f_y > this.f_h) {
                        this.f_h = this.f_imgList[listItem.f_num].f_image.f_h + this.f_imgList[listItem.f_num].f_y;
                    }
                }
            } else if (itemType.compareTo("text") == 0) {
            }
        }
    }

    /**
     * The ListItem takes the array length before the array grows, which is exactly the index of
     * the new last slot. Offsets and alpha are set before m_Center, and the size is recomputed
     * last so it sees the final position.
     */
    public void m_addImage(bb_graphics_Image image, float xOffset, float yOffset, int frameNum, float alpha, boolean centered) {
        this.f_listItems.m_AddLast4(new bb_ScrollElements_ListItem().g_new("image", bb_std_lang.arrayLength(this.f_imgList)));
        this.f_imgList = (bb_ScrollElements_ImageList[]) bb_std_lang.resizeArray(this.f_imgList, bb_std_lang.arrayLength(this.f_imgList) + 1);
        this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1] = new bb_ScrollElements_ImageList().g_new(image, frameNum);
        this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1].f_x = xOffset;
        this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1].f_y = yOffset;
        this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1].f_alpha = alpha;
        if (centered) {
            this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1].m_Center();
        }
        m_setSize();
    }

    /**
     * Same as m_addImage, except that the image is built from a path and loaded through m_Load5
     * before its offsets are set.
     */
    public void m_addImage2(String imagePath, float xOffset, float yOffset, int frameNum, boolean centered) {
        this.f_listItems.m_AddLast4(new bb_ScrollElements_ListItem().g_new("image", bb_std_lang.arrayLength(this.f_imgList)));
        this.f_imgList = (bb_ScrollElements_ImageList[]) bb_std_lang.resizeArray(this.f_imgList, bb_std_lang.arrayLength(this.f_imgList) + 1);
        this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1] = new bb_ScrollElements_ImageList().g_new2(imagePath, frameNum);
        this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1].m_Load5();
        this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1].f_x = xOffset;
        this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1].f_y = yOffset;
        if (centered) {
            this.f_imgList[bb_std_lang.arrayLength(this.f_imgList) - 1].m_Center();
        }
        m_setSize();
    }

    /**
     * Text fields keep their offsets in f_baseX/f_baseY and are positioned in each update; they do
     * not change f_w or f_h.
     */
    public void m_addTextField(String fontName, float xOffset, float yOffset, String text) {
        this.f_listItems.m_AddLast4(new bb_ScrollElements_ListItem().g_new("text", bb_std_lang.arrayLength(this.f_txtList)));
        this.f_txtList = (bb_ScrollElements_ScrollTextField[]) bb_std_lang.resizeArray(this.f_txtList, bb_std_lang.arrayLength(this.f_txtList) + 1);
        this.f_txtList[bb_std_lang.arrayLength(this.f_txtList) - 1] = new bb_ScrollElements_ScrollTextField().g_new(fontName, text);
        this.f_txtList[bb_std_lang.arrayLength(this.f_txtList) - 1].f_baseX = xOffset;
        this.f_txtList[bb_std_lang.arrayLength(this.f_txtList) - 1].f_baseY = yOffset;
    }

    /**
     * Builds the button from a texture atlas, then places it and sets its font and label through
     * m_setBtnText.
     */
    public void m_addButton(bb_PackedImage_TPackedTexture atlas, String[] imageNames, float xOffset, float yOffset, String btnFont, String btnText) {
        this.f_listItems.m_AddLast4(new bb_ScrollElements_ListItem().g_new("button", bb_std_lang.arrayLength(this.f_btnList)));
        this.f_btnList = (bb_ToolChest_MyButton[]) bb_std_lang.resizeArray(this.f_btnList, bb_std_lang.arrayLength(this.f_btnList) + 1);
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1] = new bb_ToolChest_MyButton().g_new(atlas, imageNames, false);
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].f_x = xOffset;
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].f_y = yOffset;
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].m_setBtnText(btnFont, btnText);
    }

    /**
     * Loads each named image as a single frame with the default flags, so images has the same
     * length as imageNames.
     */
    public void m_addButton2(String[] imageNames, float xOffset, float yOffset, String btnFont, String btnText) {
        this.f_listItems.m_AddLast4(new bb_ScrollElements_ListItem().g_new("button", bb_std_lang.arrayLength(this.f_btnList)));
        this.f_btnList = (bb_ToolChest_MyButton[]) bb_std_lang.resizeArray(this.f_btnList, bb_std_lang.arrayLength(this.f_btnList) + 1);
        bb_graphics_Image[] images = new bb_graphics_Image[bb_std_lang.arrayLength(imageNames)];
        for (int index = 0; index < bb_std_lang.arrayLength(images); index++) {
            images[index] = bb_graphics.bb_graphics_LoadImage(imageNames[index], 1, bb_graphics_Image.g_DefaultFlags);
        }
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1] = new bb_ToolChest_MyButton().g_new2(images, false);
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].f_x = xOffset;
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].f_y = yOffset;
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].m_setBtnText(btnFont, btnText);
    }

    /**
     * Same as m_addButton2, but uses images already supplied by the caller.
     */
    public void m_addButton3(bb_graphics_Image[] images, float xOffset, float yOffset, String btnFont, String btnText) {
        this.f_listItems.m_AddLast4(new bb_ScrollElements_ListItem().g_new("button", bb_std_lang.arrayLength(this.f_btnList)));
        this.f_btnList = (bb_ToolChest_MyButton[]) bb_std_lang.resizeArray(this.f_btnList, bb_std_lang.arrayLength(this.f_btnList) + 1);
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1] = new bb_ToolChest_MyButton().g_new2(images, false);
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].f_x = xOffset;
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].f_y = yOffset;
        this.f_btnList[bb_std_lang.arrayLength(this.f_btnList) - 1].m_setBtnText(btnFont, btnText);
    }

    /**
     * Tests vertical overlap only, with strict bounds. With frameY 100 and frameH 300, a row at y
     * 390 with h 50 is in frame (440 > 100, 390 < 400), while a row at y 400 is out.
     */
    public boolean m_CheckInFrame(float frameY, float frameH) {
        return this.f_y + this.f_h > frameY && this.f_y < frameY + frameH;
    }

    /**
     * Children are updated only while the row is in frame, so children of a row outside the frame
     * keep the positions from the last update that reached them.
     */
    public void m_Update5(float frameX, float frameY, float frameW, float frameH) {
        this.f_x = this.f_baseX + frameX;
        // Example: baseY 20, frameY 100 and g_gYScroll -50 give f_y 70.
        this.f_y = this.f_baseY + frameY + bb_Scroll_ScrollList.g_gYScroll;
        this.f_inFrame = m_CheckInFrame(frameY, frameH);
        if (this.f_inFrame) {
            bb_list_Enumerator3 it = this.f_listItems.m_ObjectEnumerator();
            while (it.m_HasNext()) {
                bb_ScrollElements_ListItem listItem = it.m_NextObject();
                String itemType = listItem.f_item;
                if (itemType.compareTo("image") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_imgList) && this.f_imgList[listItem.f_num].f_image != null) {
                        this.f_imgList[listItem.f_num].m_Update6(frameX, frameY, frameW, frameH, this.f_x, this.f_y);
                    }
                } else if (itemType.compareTo("text") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_txtList)) {
                        // Each text field's font receives the frame rectangle before the field is
                        // moved to the row's new position.
                        this.f_txtList[listItem.f_num].f_font.f_frameX = frameX;
                        this.f_txtList[listItem.f_num].f_font.f_frameY = frameY;
                        this.f_txtList[listItem.f_num].f_font.f_frameW = frameW;
                        this.f_txtList[listItem.f_num].f_font.f_frameH = frameH;
                        this.f_txtList[listItem.f_num].m_Update7(this.f_x, this.f_y);
                    }
                } else if (itemType.compareTo("input") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_inputList)) {
                        this.f_inputList[listItem.f_num].f_font.f_frameX = frameX;
                        this.f_inputList[listItem.f_num].f_font.f_frameY = frameY;
                        this.f_inputList[listItem.f_num].f_font.f_frameW = frameW;
                        this.f_inputList[listItem.f_num].f_font.f_frameH = frameH;
                        this.f_inputList[listItem.f_num].m_UpdateXY(this.f_x, this.f_y);
                        // Input fields are repositioned first and then given their own per-frame
                        // update.
                        this.f_inputList[listItem.f_num].m_Update2();
                    }
                } else if (itemType.compareTo("button") == 0 && listItem.f_num < bb_std_lang.arrayLength(this.f_btnList)) {
                    this.f_btnList[listItem.f_num].m_Update6(frameX, frameY, frameW, frameH, this.f_x, this.f_y);
                }
            }
        }
    }

    /**
     * Draws children in insertion order, using the positions and the f_inFrame flag from the most
     * recent update.
     */
    public void m_Render() {
        if (this.f_inFrame) {
            bb_list_Enumerator3 it = this.f_listItems.m_ObjectEnumerator();
            while (it.m_HasNext()) {
                bb_ScrollElements_ListItem listItem = it.m_NextObject();
                String itemType = listItem.f_item;
                if (itemType.compareTo("image") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_imgList) && this.f_imgList[listItem.f_num].f_image != null) {
                        this.f_imgList[listItem.f_num].m_Render2(this.f_x, this.f_y);
                    }
                } else if (itemType.compareTo("text") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_txtList)) {
                        this.f_txtList[listItem.f_num].m_Render();
                    }
                } else if (itemType.compareTo("input") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_inputList)) {
                        this.f_inputList[listItem.f_num].m_Render();
                    }
                } else if (itemType.compareTo("button") == 0 && listItem.f_num < bb_std_lang.arrayLength(this.f_btnList)) {
                    this.f_btnList[listItem.f_num].m_Render2(this.f_x, this.f_y);
                }
            }
        }
    }

    /**
     * Same as m_Update5, but the position ignores g_gYScroll, so the row stays fixed while others
     * scroll.
     */
    public void m_nogYScrollUpdate(float frameX, float frameY, float frameW, float frameH) {
        this.f_x = this.f_baseX + frameX;
        this.f_y = this.f_baseY + frameY;
        this.f_inFrame = m_CheckInFrame(frameY, frameH);
        if (this.f_inFrame) {
            bb_list_Enumerator3 it = this.f_listItems.m_ObjectEnumerator();
            while (it.m_HasNext()) {
                bb_ScrollElements_ListItem listItem = it.m_NextObject();
                String itemType = listItem.f_item;
                if (itemType.compareTo("image") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_imgList) && this.f_imgList[listItem.f_num].f_image != null) {
                        this.f_imgList[listItem.f_num].m_Update6(frameX, frameY, frameW, frameH, this.f_x, this.f_y);
                    }
                } else if (itemType.compareTo("text") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_txtList)) {
                        this.f_txtList[listItem.f_num].f_font.f_frameX = frameX;
                        this.f_txtList[listItem.f_num].f_font.f_frameY = frameY;
                        this.f_txtList[listItem.f_num].f_font.f_frameW = frameW;
                        this.f_txtList[listItem.f_num].f_font.f_frameH = frameH;
                        this.f_txtList[listItem.f_num].m_Update7(this.f_x, this.f_y);
                    }
                } else if (itemType.compareTo("input") == 0) {
                    if (listItem.f_num < bb_std_lang.arrayLength(this.f_inputList)) {
                        this.f_inputList[listItem.f_num].f_font.f_frameX = frameX;
                        this.f_inputList[listItem.f_num].f_font.f_frameY = frameY;
                        this.f_inputList[listItem.f_num].f_font.f_frameW = frameW;
                        this.f_inputList[listItem.f_num].f_font.f_frameH = frameH;
                        this.f_inputList[listItem.f_num].m_UpdateXY(this.f_x, this.f_y);
                        this.f_inputList[listItem.f_num].m_Update2();
                    }
                } else if (itemType.compareTo("button") == 0 && listItem.f_num < bb_std_lang.arrayLength(this.f_btnList)) {
                    // In this variant buttons get only the frame bounds through m_StaticUpdate,
                    // not the row position.
                    this.f_btnList[listItem.f_num].m_StaticUpdate(frameX, frameY, frameW, frameH);
                }
            }
        }
    }

    /**
     * Returns the f_btnAction of the first button, in insertion order, whose m_Click2 reports a
     * hit at the row's current position. Returns the empty string when nothing is hit or the row
     * was out of frame at the last update.
     */
    public String m_Click(float clickX, float clickY) {
        if (this.f_inFrame) {
            bb_list_Enumerator3 it = this.f_listItems.m_ObjectEnumerator();
            while (it.m_HasNext()) {
                bb_ScrollElements_ListItem listItem = it.m_NextObject();
                if (listItem.f_item.compareTo("button") == 0 && listItem.f_num < bb_std_lang.arrayLength(this.f_btnList) && this.f_btnList[listItem.f_num].m_Click2(clickX, clickY, this.f_x, this.f_y)) {
                    return this.f_btnList[listItem.f_num].f_btnAction;
                }
            }
        }
        return "";
    }

    /**
     * Input fields are tagged "input" and indexed into f_inputList the same way the other kinds
     * are indexed into their arrays.
     */
    public void m_addInputTextField(String fontName, float xOffset, float yOffset, String text) {
        this.f_listItems.m_AddLast4(new bb_ScrollElements_ListItem().g_new("input", bb_std_lang.arrayLength(this.f_inputList)));
        this.f_inputList = (bb_ScrollElements_ScrollInputTextField[]) bb_std_lang.resizeArray(this.f_inputList, bb_std_lang.arrayLength(this.f_inputList) + 1);
        this.f_inputList[bb_std_lang.arrayLength(this.f_inputList) - 1] = new bb_ScrollElements_ScrollInputTextField().g_new(fontName, text);
        this.f_inputList[bb_std_lang.arrayLength(this.f_inputList) - 1].f_baseX = xOffset;
        this.f_inputList[bb_std_lang.arrayLength(this.f_inputList) - 1].f_baseY = yOffset;
    }
}
