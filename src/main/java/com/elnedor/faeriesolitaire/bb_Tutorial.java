/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.elnedor.faeriesolitaire;

class bb_Tutorial {
}
