package com.elnedor.faeriesolitaire;

/**
 * Marks a class that writes itself to JSON and reads itself back. No member is called through it.
 */
interface bb_jsoninterface_JSONPackable {
}
