@file:JvmName("CopyActionKt")

package com.obreto.santa.clipboard.data.model

/**
 * define some static final property
 */
val CLIP_LABEL = "clip_everywhere"
