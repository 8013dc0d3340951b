/*
 * Tests the text widgets on the MP_18 font: text width against the font file, word wrapping in a
 * fixed-width box, and typed input with backspace.
 */
package com.elnedor.faeriesolitaire;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TextWidgetsTest {
	static bb_angelfont_AngelFont font = bb_angelfont_AngelFont.g_checkNew("fonts/MP_18");

	@Test
	void textWidthIsTheSumOfTheGlyphAdvances() {
		// The advances as the font file lists them: field 7 of each glyph line.
		String[] lines = bb_app.bb_app_LoadString("fonts/MP_18.txt").split("\n");
		int expected = 0;
		for (char c : "Faerie".toCharArray()) {
			for (int i = 1; i < lines.length; i++) {
				// The search starts at index 1, skipping the header line. A glyph line is matched
				// by its character code followed by a comma.
				if (lines[i].startsWith((int) c + ",")) {
					expected += Integer.parseInt(lines[i].trim().split(",")[7]);
				}
			}
		}
		assertTrue(expected > 0);
		assertEquals(expected, font.m_TextWidth("Faerie"));
	}

	@Test
	void fixedWidthBoxWrapsLongTextAtItsWidth() {
		bb_simpletextbox_SimpleTextBox box = new bb_simpletextbox_SimpleTextBox().g_new();
		box.f_font = font;
		box.f_fixedWidth = true;
		// The width is exactly that of the first three words, so they fill the first line and the
		// fourth word has to wrap.
		box.f_width = font.m_TextWidth("the faerie sets");
		String text = "the faerie sets the cards out on the grass";
		String[] lines = box.m_WrapLines(text);
		assertEquals("the faerie sets", lines[0]);
		assertTrue(lines.length > 2);
		assertEquals(text, String.join(" ", lines));
		for (String line : lines) {
			assertTrue(font.m_TextWidth(line) <= box.f_width, line);
		}
	}

	@Test
	void inputTakesTypedCharactersAndBackspaceRemovesTheLast() {
		// The character queue is static, so characters left over from earlier runs are drained
		// first.
		while (bb_input.bb_input_GetChar() != 0) {
		}
		bb_simpleinput_SimpleInput input = new bb_simpleinput_SimpleInput().g_new2();
		for (char c : "Ivy".toCharArray()) {
			bb_input.bb_input_PostChar(c);
		}
		input.m_Update2();
		assertEquals("Ivy", input.f_text);
		// Backspace (8) removes the last character, "y", and Enter (13) leaves the text as it is.
		bb_input.bb_input_PostChar(8);
		bb_input.bb_input_PostChar(13);
		input.m_Update2();
		assertEquals("Iv", input.f_text);
	}
}
