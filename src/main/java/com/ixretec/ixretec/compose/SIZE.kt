/*
 * Two size options, SMALL and NORMAL, for the compose package.
 */
package com.ixretec.ixretec.compose

enum class SIZE {
	SMALL,
	NORMAL
}
