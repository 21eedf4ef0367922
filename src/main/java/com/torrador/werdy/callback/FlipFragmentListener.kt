package com.torrador.werdy.callback

/**
 * to make a flip effect between fragments
 */
interface FlipFragmentListener {
    /**
     * There are two sides only, and each flip lands on one of them.
     */
    enum class FlipDirection {
        BACK, FRONT
    }

    fun flip(direction: FlipDirection)
}
