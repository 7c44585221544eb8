/*
 * Empty interface with no methods; it serves only as a type name.
 */
package com.obreto.santa.clipboard.ui.view.recyclerview;

public interface IManager {
}
