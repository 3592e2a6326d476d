/*
 * A second do-nothing Int callback, with its own shared companion instance.
 */
package cn.zenlavel.footprintmap.ui.home

class NoOpIntCallbackAlt : Function1<Int, Unit> {
    override fun invoke(index: Int) = consumeIndex(index)
    private fun consumeIndex(idx: Int) {}

    companion object {
        val instance = NoOpIntCallbackAlt()
    }
}
