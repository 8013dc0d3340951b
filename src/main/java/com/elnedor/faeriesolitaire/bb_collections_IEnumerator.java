/*
 * An empty abstract base that gives the enumerators a common type.
 */
package com.elnedor.faeriesolitaire;

abstract class bb_collections_IEnumerator {
}
