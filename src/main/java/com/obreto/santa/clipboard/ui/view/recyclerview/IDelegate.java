package com.obreto.santa.clipboard.ui.view.recyclerview;

/**
 *
 * 用于Adapter Item相关的实现
 *
 */
public interface IDelegate {
}
