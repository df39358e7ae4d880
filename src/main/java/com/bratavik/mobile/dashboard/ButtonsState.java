/*
 * Enumerates three states: none, only left, or only right visible.
 */
package com.bratavik.mobile.dashboard;

enum ButtonsState {
	GONE,
	LEFT_VISIBLE,
	RIGHT_VISIBLE
}
