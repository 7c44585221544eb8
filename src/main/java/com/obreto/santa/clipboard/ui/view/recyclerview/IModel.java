/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package com.obreto.santa.clipboard.ui.view.recyclerview;

public class IModel {
}
