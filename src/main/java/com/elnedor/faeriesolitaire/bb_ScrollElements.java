/*
 * Declares an empty class with no fields, methods or constructor.
 */
package com.elnedor.faeriesolitaire;

class bb_ScrollElements{

}
