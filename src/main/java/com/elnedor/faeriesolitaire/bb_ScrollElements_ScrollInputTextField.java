/*
 * A text input field placed inside a scrolling row: its base offset plus the row position gives an
 * integer screen position, and drawing goes to the inherited m_Draw4.
 */
package com.elnedor.faeriesolitaire;

class bb_ScrollElements_ScrollInputTextField extends bb_simpleinput_SimpleInput {
    float f_baseX = 0.0f;
    float f_baseY = 0.0f;

    public void m_UpdateXY(float offsetX, float offsetY) {
        // The cast truncates toward zero, so 10.7 becomes 10.
        this.f_x = (int) (this.f_baseX + offsetX);
        this.f_y = (int) (this.f_baseY + offsetY);
    }

    public void m_Render() {
        m_Draw4();
    }

    public bb_ScrollElements_ScrollInputTextField g_new(String fontName, String text) {
        super.g_new2();
        this.f_font = bb_angelfont_AngelFont.g_checkNew(fontName);
        this.f_text = text;
        this.f_height = this.f_font.f_height;
        this.f_heightOffset = this.f_font.f_heightOffset;
        // Puts the cursor after the last character of the initial text.
        this.f_cursorPos = text.length();
        return this;
    }

    @Override
    public bb_ScrollElements_ScrollInputTextField g_new2() {
        super.g_new2();
        return this;
    }
}
